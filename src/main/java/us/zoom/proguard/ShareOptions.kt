package us.zoom.proguard

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream

/** How the user shares: the share type and whether the computer's sound goes with it. */
data class ShareOptions(val shareType: Int, val shareAudio: Boolean = false) {
    /** The form the native core reads: the type, then the audio flag. */
    fun toByteArray(): ByteArray {
        val buffer = ByteArrayOutputStream()
        DataOutputStream(buffer).use {
            it.writeInt(shareType)
            it.writeBoolean(shareAudio)
        }
        return buffer.toByteArray()
    }
}
