package app.protocol;

import com.google.protobuf.D0_2;
import com.google.protobuf.J_2;
import com.google.protobuf.K_2;
import com.google.protobuf.L_2;
import com.google.protobuf.y0_2;

public final class FieldMessage extends L_2 {
  private FieldMessage() {
  }

  private O0_2 field_;

  public static final int FIELD_FIELD_NUMBER = 1;

  public static void setField(FieldMessage instance, O0_2 value) {
    instance.field_ = value;
    instance.bitField0_ |= 0x00000001;
  }

  @Override
  public final Object i(K_2 method) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new FieldMessage();
      }
      case NEW_BUILDER: {
        return new FieldMessageBuilder(DEFAULT_INSTANCE);
      }
      case BUILD_MESSAGE_INFO: {
        Object[] objects = new Object[]{
            "bitField0_",
            "field_",
        };
        String info =
            "";
        return new D0_2(
            DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        y0_2 parser = PARSER;
        if (parser == null) {
          synchronized (FieldMessage.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new J_2(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
    }
    throw new UnsupportedOperationException();
  }

  private static final FieldMessage DEFAULT_INSTANCE = new FieldMessage();
  private int bitField0_;

  static {
    L_2.s(FieldMessage.class, DEFAULT_INSTANCE);
  }

  public static FieldMessageBuilder newBuilder() {
    return (FieldMessageBuilder) DEFAULT_INSTANCE.h();
  }

  private static volatile y0_2 PARSER;
}
