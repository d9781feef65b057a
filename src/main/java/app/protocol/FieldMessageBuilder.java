package app.protocol;

import com.google.protobuf.GeneratedMessageLite;

public final class FieldMessageBuilder extends GeneratedMessageLite.Builder {
  public FieldMessageBuilder(GeneratedMessageLite defaultInstance) {
    super(defaultInstance);
  }

}
