/*
 * Describes the one bidirectional streaming method of the opsinternal.OpsInternal service and
 * binds it both ways. OpsInternalImplBase turns a server implementation into a service definition,
 * and OpsInternalStub opens calls over a channel. Both sides share one lazily built
 * MethodDescriptor, which fixes the full method name and marshals Chunk requests and ParentPath
 * responses. On the server, MethodHandlers routes an incoming call by its numeric id to the
 * implementation's transfer method. The descriptor suppliers expose the protobuf schema taken from
 * OpsInternalProto.
 */
package cn.edu.selnotro.ist.ops;

import static io.grpc.MethodDescriptor.generateFullMethodName;
import static io.grpc.stub.ClientCalls.asyncBidiStreamingCall;
import static io.grpc.stub.ServerCalls.asyncBidiStreamingCall;
import static io.grpc.stub.ServerCalls.asyncUnimplementedStreamingCall;

/**
 * gRPC bindings for a single bidirectional streaming method, transfer, which sends Chunk messages
 * and receives ParentPath messages. Written by hand in the form of OpsShuffleDataGrpc.
 */
public final class OpsInternalGrpc {

  private OpsInternalGrpc() {}

  /**
   * The literal in getTransferMethod repeats this name. gRPC rejects a service descriptor whose
   * methods carry a different service name, so the two must change together.
   */
  public static final String SERVICE_NAME = "opsinternal.OpsInternal";

  /**
   * Null until first use. It is volatile so that a thread seeing it non-null also sees the
   * descriptor fully built.
   */
  private static volatile io.grpc.MethodDescriptor<Chunk,
      ParentPath> getTransferMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "transfer",
      requestType = Chunk.class,
      responseType = ParentPath.class,
      methodType = io.grpc.MethodDescriptor.MethodType.BIDI_STREAMING)
  public static io.grpc.MethodDescriptor<Chunk,
      ParentPath> getTransferMethod() {
    io.grpc.MethodDescriptor<Chunk, ParentPath> getTransferMethod;
    // Double-checked locking: the unlocked read serves every call after the first, and the second
    // read under the class lock stops two racing first calls from each building a descriptor.
    if ((getTransferMethod = OpsInternalGrpc.getTransferMethod) == null) {
      synchronized (OpsInternalGrpc.class) {
        if ((getTransferMethod = OpsInternalGrpc.getTransferMethod) == null) {
          // The full name becomes opsinternal.OpsInternal/transfer, and the marshallers parse
          // bytes with the parsers of the Chunk and ParentPath default instances.
          OpsInternalGrpc.getTransferMethod = getTransferMethod =
              io.grpc.MethodDescriptor.<Chunk, ParentPath>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.BIDI_STREAMING)
              .setFullMethodName(generateFullMethodName(
                  "opsinternal.OpsInternal", "transfer"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  Chunk.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ParentPath.getDefaultInstance()))
              .setSchemaDescriptor(new OpsInternalMethodDescriptorSupplier("transfer"))
              .build();
        }
      }
    }
    return getTransferMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static OpsInternalStub newStub(io.grpc.Channel channel) {
    return new OpsInternalStub(channel);
  }

  /**
   * Subclasses override transfer; the inherited default answers any call with an UNIMPLEMENTED
   * status.
   */
  public static abstract class OpsInternalImplBase implements io.grpc.BindableService {

    public io.grpc.stub.StreamObserver<Chunk> transfer(
        io.grpc.stub.StreamObserver<ParentPath> responseObserver) {
      return asyncUnimplementedStreamingCall(getTransferMethod(), responseObserver);
    }

    /**
     * Being final, this cannot be overridden, so every implementation registers the shared
     * descriptor with a handler carrying METHODID_TRANSFER.
     */
    @Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getTransferMethod(),
            asyncBidiStreamingCall(
              new MethodHandlers<
                Chunk,
                ParentPath>(
                  this, METHODID_TRANSFER)))
          .build();
    }
  }

  public static final class OpsInternalStub extends io.grpc.stub.AbstractStub<OpsInternalStub> {
    private OpsInternalStub(io.grpc.Channel channel) {
      super(channel);
    }

    private OpsInternalStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this to make copies with new call options, such as a deadline, on the
     * same channel.
     */
    @Override
    protected OpsInternalStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new OpsInternalStub(channel, callOptions);
    }

    public io.grpc.stub.StreamObserver<Chunk> transfer(
        io.grpc.stub.StreamObserver<ParentPath> responseObserver) {
      // Each call opens a new ClientCall; the returned observer sends Chunks while
      // responseObserver receives ParentPaths.
      return asyncBidiStreamingCall(
          getChannel().newCall(getTransferMethod(), getCallOptions()), responseObserver);
    }
  }

  /**
   * The id that bindService hands to MethodHandlers and that invoke switches on.
   */
  private static final int METHODID_TRANSFER = 0;

  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final OpsInternalImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(OpsInternalImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Only id 0 exists, so any other id reaches the default branch and throws AssertionError.
      switch (methodId) {
        case METHODID_TRANSFER:
          // The casts are unchecked but hold, because bindService pairs this handler only with the
          // Chunk/ParentPath descriptor.
          return (io.grpc.stub.StreamObserver<Req>) serviceImpl.transfer(
              (io.grpc.stub.StreamObserver<ParentPath>) responseObserver);
        default:
          throw new AssertionError();
      }
    }
  }

  private static abstract class OpsInternalBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    OpsInternalBaseDescriptorSupplier() {}

    @Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return OpsInternalProto.getDescriptor();
    }

    @Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // Looks the service up by its simple name; protobuf returns null if the file has no such
      // service.
      return getFileDescriptor().findServiceByName("OpsInternal");
    }
  }

  private static final class OpsInternalFileDescriptorSupplier
      extends OpsInternalBaseDescriptorSupplier {
    OpsInternalFileDescriptorSupplier() {}
  }

  private static final class OpsInternalMethodDescriptorSupplier
      extends OpsInternalBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final String methodName;

    OpsInternalMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Resolves the method from the service by the name passed in when the transfer descriptor
      // was built.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Built once, like the method descriptor, under the same class lock.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (OpsInternalGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // getTransferMethod takes the same class lock, and Java locks are reentrant, so this
          // nested call does not block.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new OpsInternalFileDescriptorSupplier())
              .addMethod(getTransferMethod())
              .build();
        }
      }
    }
    return result;
  }
}
