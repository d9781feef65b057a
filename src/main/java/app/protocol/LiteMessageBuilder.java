package app.protocol;

import com.google.protobuf.GeneratedMessageLite;

public final class LiteMessageBuilder extends GeneratedMessageLite.Builder {
  public LiteMessageBuilder(GeneratedMessageLite defaultInstance) {
    super(defaultInstance);
  }
}
