package us.zoom.proguard

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream

/** The byte form in which a [ChatMessage] crosses the JNI bridge: its session id, then its message id. */
object MessageBytesHelper {
    @JvmField
    val converter: Converter = Converter()

    class Converter {
        fun toBytes(message: ChatMessage): ByteArray {
            val buffer = ByteArrayOutputStream()
            DataOutputStream(buffer).use {
                it.writeUTF(message.sessionId)
                it.writeUTF(message.messageId)
            }
            return buffer.toByteArray()
        }
    }
}
