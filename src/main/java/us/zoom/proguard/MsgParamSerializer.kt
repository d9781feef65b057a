package us.zoom.proguard

import java.io.ByteArrayOutputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/** Turns the parameter of a message between business lines (a Serializable data class) into the bytes the IPC carries. */
object MsgParamSerializer {

    @JvmStatic
    fun serialize(param: Serializable): ByteArray {
        val bytes = ByteArrayOutputStream()
        ObjectOutputStream(bytes).use { it.writeObject(param) }
        return bytes.toByteArray()
    }
}
