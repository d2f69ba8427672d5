/*
 * Builds and holds the protobuf schema for the Page and Ack messages used by the transfer stream,
 * parsed from a serialized descriptor stored in this class. The static block turns that data into
 * a FileDescriptor, which the assigner callback writes to the private field. It then takes each
 * message descriptor by its index and builds its field accessor table. getDescriptor returns the
 * parsed schema, and the descriptor suppliers in OpsShuffleDataGrpc read it to find the service.
 */
package cn.edu.selnotro.ist.ops;

public final class OpsShuffleDataProto {
  private OpsShuffleDataProto() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Widens to the lite overload, whose empty body leaves the registry unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_opsshuffledata_Page_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_opsshuffledata_Page_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_opsshuffledata_Ack_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_opsshuffledata_Ack_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized schema bytes spread over literals; they must not be edited by hand, since any
    // change alters or breaks the parsed descriptor.
    java.lang.String[] descriptorData = {
      "\n\026ops_shuffle_data.proto\022\016opsshuffledata\"" +
      "6\n\004Page\022\017\n\007content\030\001 \001(\014\022\017\n\007pageNum\030\002 \001" +
      "(\005\022\014\n\004path\030\003 \001(\t\"\026\n\003Ack\022\017\n\007pageNum\030\001 \001(\005" +
      "2M\n\016OpsShuffleData\022;\n\010transfer\022\024.opsshuf" +
      "fledata.Page\032\023.opsshuffledata.Ack\"\000(\0010\001B" +
      "2\n\023cn.edu.sjtu.ist.opsB\023OpsShuffleDataPr" +
      "otoP\001\242\002\003OPSb\006proto3"
    };
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
          public com.google.protobuf.ExtensionRegistry assignDescriptors(
              com.google.protobuf.Descriptors.FileDescriptor root) {
            // Called during the build below, before the index lookups, so the descriptor is
            // already set when they read it.
            descriptor = root;
            return null;
          }
        };
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        }, assigner);
    // Page sits at index 0 and Ack at index 1 in schema order; reordering the messages would hand
    // each table the wrong descriptor.
    internal_static_opsshuffledata_Page_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The three names map in field order to content, pageNum and path and are used to find the
    // matching accessors.
    internal_static_opsshuffledata_Page_fieldAccessorTable = new
        com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
          internal_static_opsshuffledata_Page_descriptor,
          new java.lang.String[] { "Content", "PageNum", "Path", });
    internal_static_opsshuffledata_Ack_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_opsshuffledata_Ack_fieldAccessorTable = new
        com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
          internal_static_opsshuffledata_Ack_descriptor,
          new java.lang.String[] { "PageNum", });
  }
}
