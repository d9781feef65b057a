package us.zoom.proguard

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The chat message a notification was posted for, handed to the notification's reply and like
 * actions: the session, the message and its thread, and what the offline reply API needs (the
 * push's token, the receiver's jid and number).
 */
@Parcelize
data class MsgBean @JvmOverloads constructor(
    val sessionId: String = "",
    val msgId: String = "",
    val msgTime: Long = 0L,
    val threadId: String? = null,
    val threadTime: Long = 0L,
    val threadOwnerJid: String? = null,
    val senderJid: String? = null,
    val token: String? = null,
    val jid: String? = null,
    val mdn: String? = null,
    val repliedMsgId: String? = null,
    val plainBody: String? = null,
    val msgContentType: Int = 0,
    val newAddedNodes: String? = null,
    /** A meeting reminder's prepared reply ("running late"...). */
    val templateText: String? = null,
    /** Meeting reminders: the reminded message, its offline-API id, type, sender and extra data. */
    val messageId: String? = null,
    val offlineMsgId: String? = null,
    val messageType: Int = 0,
    val senderName: String? = null,
    val extra: String? = null
) : Parcelable
