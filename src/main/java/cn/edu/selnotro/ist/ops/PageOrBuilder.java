package cn.edu.selnotro.ist.ops;

/**
 * Read-only accessors shared by the Page message and its builder. getPath and getPathBytes expose
 * the same field.
 */
public interface PageOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * <code>bytes content = 1;</code>
   * @return The content.
   */
  com.google.protobuf.ByteString getContent();

  /**
   * <code>int32 pageNum = 2;</code>
   * @return The pageNum.
   */
  int getPageNum();

  /**
   * <code>string path = 3;</code>
   * @return The path.
   */
  String getPath();
  /**
   * <code>string path = 3;</code>
   * @return The bytes for path.
   */
  com.google.protobuf.ByteString
      getPathBytes();
}
