package app.protocol;

import com.google.protobuf.I_2;
import com.google.protobuf.L_2;

public final class ProtoMessageBuilder extends I_2 {
  public ProtoMessageBuilder(L_2 defaultInstance) {
    super(defaultInstance);
  }

}
