package com.norroria.api.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.norroria.api.ChatManager
import com.norroria.api.getSenderName
import com.norroria.flydatabase.model.Message
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Pieces of the e-mailed chat export: line dates, sender names, media lines and the e-mail intent.
 */
object ExportChatUtils {

    /** msgTime is in microseconds. */
    @JvmStatic
    fun getMessageDateTime(context: Context?, msgTime: Long): String =
        SimpleDateFormat("dd/MM/yyyy, HH:mm", Locale.US).format(Date(msgTime / 1000))

    @JvmStatic
    fun getMessageSenderName(message: Message): String = message.getSenderName() + ":"

    /** "<file name> (<type> attached)" and the uri of the local file when it exists. */
    @JvmStatic
    fun prepareMediaContent(message: Message): Pair<String, Uri?> {
        val media = message.msgBody?.media
        val name = media?.fileName ?: ""
        val path = media?.localPath
        val uri = if (!path.isNullOrEmpty() && File(path).exists()) Uri.fromFile(File(path)) else null
        val label = "$name (${message.msgType} ${if (uri != null) "attached" else "omitted"})"
        return Pair(label.trim(), uri)
    }

    @JvmStatic
    fun getGoogleMapsUrlForLocationMessage(latitude: Double, longitude: Double): String =
        "https://maps.google.com/?q=$latitude,$longitude"

    /** A meeting's scheduled time (milliseconds). */
    @JvmStatic
    fun scheduledDateTimeFormat(time: Long): String =
        SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.US).format(Date(time))

    /** True when every code point of the text is an emoji (or a joiner/variation selector). */
    @JvmStatic
    fun doesStringContainsOnlyEmoji(text: String?): Boolean {
        val content = text?.trim() ?: return false
        if (content.isEmpty()) return false
        var i = 0
        while (i < content.length) {
            val cp = content.codePointAt(i)
            val emoji = cp in 0x1F000..0x1FAFF || cp in 0x2600..0x27BF || cp == 0x200D || cp in 0xFE00..0xFE0F ||
                cp in 0x1F1E6..0x1F1FF || cp in 0xE0020..0xE007F || cp == 0x20E3 || cp == 0x2B50 || cp == 0x2B55 ||
                Character.isWhitespace(cp)
            if (!emoji) return false
            i += Character.charCount(cp)
        }
        return true
    }

    /** Opens the user's mail app with the chat text and the media files. */
    @JvmStatic
    fun emailChatData(subject: String, content: String, toEmails: Array<String>, attachments: ArrayList<Uri>) {
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_EMAIL, toEmails)
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, content)
            putParcelableArrayListExtra(Intent.EXTRA_STREAM, attachments)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        val chooser = Intent.createChooser(intent, subject).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ChatManager.applicationContext.startActivity(chooser)
    }
}
