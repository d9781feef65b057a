/*
 * Extends the Flutter standard codec so that the two message classes travel as tagged one-element
 * lists. Writing emits tag byte 129 or 130 and then the single field wrapped in a list. Reading
 * maps those tags back to the matching class. Any other value or tag goes to the standard codec.
 */
package unnamed

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

public class WakelockMessageCodec : StandardMessageCodec() {
  public override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? = when (type) {
    129.toByte() -> {
      (readValue(buffer) as? List<Any?>)?.let {
        // The decoded list needs at least one element; a payload that is not a list yields null
        // rather than a message.
        ToggleMessage(it[0] as kotlin.Boolean?)
      }
    }
    130.toByte() -> {
      (readValue(buffer) as? List<Any?>)?.let {
        IsEnabledMessage(it[0] as kotlin.Boolean?)
      }
    }
    else -> super.readValueOfType(type, buffer)
  }

  public override fun writeValue(stream: ByteArrayOutputStream, `value`: Any?) {
    when (value) {
      is ToggleMessage -> {
        stream.write(129)
        writeValue(stream, listOf<Any?>(value.enable))
      }
      is IsEnabledMessage -> {
        stream.write(130)
        writeValue(stream, listOf<Any?>(value.enabled))
      }
      else -> super.writeValue(stream, value)
    }
  }
}
