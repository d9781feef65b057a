package com.norroria.utils

import com.norroria.flydatabase.model.Message
import java.io.File

/**
 * Tells media messages (image, video, audio, file) from the others and checks their local file.
 */
object MediaChecker {
    private val MEDIA_TYPES = setOf("image", "video", "audio", "file")

    @JvmStatic
    fun isMediaType(messageType: String?): Boolean =
        messageType != null && messageType.lowercase() in MEDIA_TYPES

    /** True when the message's media has a local path whose file exists. */
    @JvmStatic
    fun checkIfMediaFileExists(message: Message): Boolean {
        val path = message.msgBody?.media?.localPath
        return !path.isNullOrEmpty() && File(path).exists()
    }
}
