package app.protocol;

import com.google.protobuf.j1_2;
import com.google.protobuf.l0;

public abstract class StringFieldDefaults {
  public static final l0 emptyStringField;
  static {
    j1_2 keyWiredType = j1_2.STRING;
    j1_2 valueWiredType = j1_2.STRING;
    emptyStringField = new l0(keyWiredType, valueWiredType, "");
  }
}
