package app.protocol;

import com.google.protobuf.MapEntryLite;
import com.google.protobuf.WireFormat;

public abstract class StringFieldDefaults {
  public static final MapEntryLite emptyStringField;
  static {
    WireFormat.FieldType keyWiredType = WireFormat.FieldType.STRING;
    WireFormat.FieldType valueWiredType = WireFormat.FieldType.STRING;
    emptyStringField = MapEntryLite.newDefaultInstance(keyWiredType, "", valueWiredType, "");
  }
}
