package cn.edu.selnotro.ist.ops;

/**
 * Read-only accessors shared by ParentPath and its builder. Both getters read field 1.
 */
public interface ParentPathOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * <code>string path = 1;</code>
   * @return The path.
   */
  String getPath();
  /**
   * <code>string path = 1;</code>
   * @return The bytes for path.
   */
  com.google.protobuf.ByteString
      getPathBytes();
}
