/*
 * Builds and holds the protobuf schema for two message types, named in the accessor tables as
 * Chunk and ParentPath, from a serialized descriptor kept in this class. The static initializer
 * parses that data into a FileDescriptor and stores it through an assigner callback. It then picks
 * each message descriptor by position and pairs it with a field accessor table. getDescriptor
 * exposes the schema, and the package-visible fields serve code in this package; all of them are
 * set once class initialization ends.
 */
package cn.edu.selnotro.ist.ops;

public final class OpsInternalProto {
  private OpsInternalProto() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Casts to the lite registry so both overloads share one body, and that body registers nothing.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_opsinternal_Chunk_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_opsinternal_Chunk_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_opsinternal_ParentPath_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_opsinternal_ParentPath_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor split across string literals; it must stay byte-exact, because any
    // edit changes the parsed schema or makes parsing fail.
    java.lang.String[] descriptorData = {
      "\n\022ops_internal.proto\022\013opsinternal\"<\n\005Chu" +
      "nk\022\024\n\014isFirstChunk\030\001 \001(\010\022\014\n\004path\030\002 \001(\t\022\017" +
      "\n\007content\030\003 \001(\014\"\032\n\nParentPath\022\014\n\004path\030\001 " +
      "\001(\t2L\n\013OpsInternal\022=\n\010transfer\022\022.opsinte" +
      "rnal.Chunk\032\027.opsinternal.ParentPath\"\000(\0010" +
      "\001B/\n\023cn.edu.sjtu.ist.opsB\020OpsInternalPro" +
      "toP\001\242\002\003OPSb\006proto3"
    };
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
          public com.google.protobuf.ExtensionRegistry assignDescriptors(
              com.google.protobuf.Descriptors.FileDescriptor root) {
            // Runs inside the build call below, so getDescriptor returns non-null before the
            // message lookups that follow.
            descriptor = root;
            return null;
          }
        };
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        }, assigner);
    // Index 0 and index 1 follow the message order in the serialized schema; reordering the
    // messages there would swap these descriptors.
    internal_static_opsinternal_Chunk_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Each name is matched to accessor methods on the message classes, one name per field in field
    // order.
    internal_static_opsinternal_Chunk_fieldAccessorTable = new
        com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
          internal_static_opsinternal_Chunk_descriptor,
          new java.lang.String[] { "IsFirstChunk", "Path", "Content", });
    internal_static_opsinternal_ParentPath_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_opsinternal_ParentPath_fieldAccessorTable = new
        com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
          internal_static_opsinternal_ParentPath_descriptor,
          new java.lang.String[] { "Path", });
  }
}
