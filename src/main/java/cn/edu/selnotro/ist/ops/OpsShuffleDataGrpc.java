/*
 * Defines a gRPC service with one bidirectional streaming call, transfer, that carries Page
 * requests and Ack replies. The method descriptor and the service descriptor are each built
 * lazily, once, under the class lock. The server side binds a subclass of OpsShuffleDataImplBase,
 * routing calls through MethodHandlers by a numeric method id. The client side opens calls through
 * stubs that wrap a Channel. The descriptor suppliers link both descriptors to the schema in
 * OpsShuffleDataProto so reflection can find them.
 */
package cn.edu.selnotro.ist.ops;

import static io.grpc.MethodDescriptor.generateFullMethodName;
import static io.grpc.stub.ClientCalls.asyncBidiStreamingCall;
import static io.grpc.stub.ServerCalls.asyncBidiStreamingCall;
import static io.grpc.stub.ServerCalls.asyncUnimplementedStreamingCall;

public final class OpsShuffleDataGrpc {

  private OpsShuffleDataGrpc() {}

  /**
   * getTransferMethod repeats this name as a literal, so the two must change together or the
   * method name will not match the service.
   */
  public static final String SERVICE_NAME = "opsshuffledata.OpsShuffleData";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<Page,
      Ack> getTransferMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "transfer",
      requestType = Page.class,
      responseType = Ack.class,
      methodType = io.grpc.MethodDescriptor.MethodType.BIDI_STREAMING)
  public static io.grpc.MethodDescriptor<Page,
      Ack> getTransferMethod() {
    // The volatile field is copied into a local so the fast path reads it only once; the second
    // check under the lock stops two racing threads from each building a descriptor.
    io.grpc.MethodDescriptor<Page, Ack> getTransferMethod;
    if ((getTransferMethod = OpsShuffleDataGrpc.getTransferMethod) == null) {
      synchronized (OpsShuffleDataGrpc.class) {
        if ((getTransferMethod = OpsShuffleDataGrpc.getTransferMethod) == null) {
          // Marshallers use the default instances as parse prototypes, and the supplier lets
          // reflection map this method back to its schema entry.
          OpsShuffleDataGrpc.getTransferMethod = getTransferMethod =
              io.grpc.MethodDescriptor.<Page, Ack>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.BIDI_STREAMING)
              .setFullMethodName(generateFullMethodName(
                  "opsshuffledata.OpsShuffleData", "transfer"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  Page.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  Ack.getDefaultInstance()))
              .setSchemaDescriptor(new OpsShuffleDataMethodDescriptorSupplier("transfer"))
              .build();
        }
      }
    }
    return getTransferMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static OpsShuffleDataStub newStub(io.grpc.Channel channel) {
    return new OpsShuffleDataStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static OpsShuffleDataBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    return new OpsShuffleDataBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static OpsShuffleDataFutureStub newFutureStub(
      io.grpc.Channel channel) {
    return new OpsShuffleDataFutureStub(channel);
  }

  /**
   * Subclasses override transfer; if they do not, calls end with an UNIMPLEMENTED status and any
   * incoming Pages are ignored.
   */
  public static abstract class OpsShuffleDataImplBase implements io.grpc.BindableService {

    public io.grpc.stub.StreamObserver<Page> transfer(
        io.grpc.stub.StreamObserver<Ack> responseObserver) {
      return asyncUnimplementedStreamingCall(getTransferMethod(), responseObserver);
    }

    /**
     * Final, so subclasses can't change the wiring; transfer is bound through MethodHandlers under
     * METHODID_TRANSFER.
     */
    @Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getTransferMethod(),
            asyncBidiStreamingCall(
              new MethodHandlers<
                Page,
                Ack>(
                  this, METHODID_TRANSFER)))
          .build();
    }
  }

  /**
   * Stubs are immutable; AbstractStub option methods such as withDeadline call build to return a
   * new stub with the changed CallOptions.
   */
  public static final class OpsShuffleDataStub extends io.grpc.stub.AbstractStub<OpsShuffleDataStub> {
    private OpsShuffleDataStub(io.grpc.Channel channel) {
      super(channel);
    }

    private OpsShuffleDataStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected OpsShuffleDataStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new OpsShuffleDataStub(channel, callOptions);
    }

    /**
     * Each call opens a new stream: the caller writes Pages to the returned observer and gets Acks
     * on responseObserver, and must call onCompleted to end its side.
     */
    public io.grpc.stub.StreamObserver<Page> transfer(
        io.grpc.stub.StreamObserver<Ack> responseObserver) {
      return asyncBidiStreamingCall(
          getChannel().newCall(getTransferMethod(), getCallOptions()), responseObserver);
    }
  }

  /**
   * Has no call methods, since the only call is bidirectional streaming, which this stub style
   * does not offer.
   */
  public static final class OpsShuffleDataBlockingStub extends io.grpc.stub.AbstractStub<OpsShuffleDataBlockingStub> {
    private OpsShuffleDataBlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    private OpsShuffleDataBlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected OpsShuffleDataBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new OpsShuffleDataBlockingStub(channel, callOptions);
    }
  }

  /**
   * Likewise empty, because future stubs carry only unary calls.
   */
  public static final class OpsShuffleDataFutureStub extends io.grpc.stub.AbstractStub<OpsShuffleDataFutureStub> {
    private OpsShuffleDataFutureStub(io.grpc.Channel channel) {
      super(channel);
    }

    private OpsShuffleDataFutureStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected OpsShuffleDataFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new OpsShuffleDataFutureStub(channel, callOptions);
    }
  }

  /**
   * Must match the case label in MethodHandlers; a mismatch makes dispatch throw AssertionError.
   */
  private static final int METHODID_TRANSFER = 0;

  /**
   * Implements all four handler types so one class can serve any kind of call; only the
   * bidirectional path is reachable here.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final OpsShuffleDataImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(OpsShuffleDataImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // No unary or server-streaming method exists, so every id lands in default and throws.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }

    @Override
    @SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_TRANSFER:
          // Unchecked casts bridge the generic Req and Resp types to the concrete Page and Ack
          // types of transfer.
          return (io.grpc.stub.StreamObserver<Req>) serviceImpl.transfer(
              (io.grpc.stub.StreamObserver<Ack>) responseObserver);
        default:
          throw new AssertionError();
      }
    }
  }

  private static abstract class OpsShuffleDataBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    OpsShuffleDataBaseDescriptorSupplier() {}

    @Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return OpsShuffleDataProto.getDescriptor();
    }

    @Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // Looks the service up by name in the schema; findServiceByName returns null if the name is
      // absent.
      return getFileDescriptor().findServiceByName("OpsShuffleData");
    }
  }

  private static final class OpsShuffleDataFileDescriptorSupplier
      extends OpsShuffleDataBaseDescriptorSupplier {
    OpsShuffleDataFileDescriptorSupplier() {}
  }

  private static final class OpsShuffleDataMethodDescriptorSupplier
      extends OpsShuffleDataBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final String methodName;

    OpsShuffleDataMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Resolves the method by the name given at construction, here always "transfer".
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Built lazily with the same locked double check; each new call must be added here with
   * addMethod to appear in the service.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (OpsShuffleDataGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new OpsShuffleDataFileDescriptorSupplier())
              .addMethod(getTransferMethod())
              .build();
        }
      }
    }
    return result;
  }
}
