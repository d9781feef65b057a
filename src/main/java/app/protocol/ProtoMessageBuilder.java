package app.protocol;

import com.google.protobuf.GeneratedMessageLite;

public final class ProtoMessageBuilder extends GeneratedMessageLite.Builder {
  public ProtoMessageBuilder(GeneratedMessageLite defaultInstance) {
    super(defaultInstance);
  }

}
