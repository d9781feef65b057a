package us.zoom.proguard

import java.util.UUID

/**
 * A chat reply to send while the app is not connected to chat: the session (chat) it goes to,
 * the text, the message it answers (thread, time, owner) and the push's sign-in token.
 */
class OfflineMsgIQ(
    val mdn: String? = null,
    val token: String? = null,
    val body: String = "",
    val sessionId: String = "",
    val jid: String? = null,
    val msgId: String? = null,
    val msgContentType: Int = 0,
    val mBuddyJid: String? = null,
    val replyTimeStamp: Long = 0L,
    val replyFromNode: String? = null,
    val mPlainBody: String? = null
) {
    /** Unique per request; also its sequence number. */
    val requestId: String = UUID.randomUUID().toString()

    private var newAddedNodes: String? = null
    private var seqNo: String? = null
    private var msgTime: Long = 0L

    /** Extra fields of the request (JSON) the push carried. */
    var extraInfo: String? = null
        private set

    /** The chat the reply goes to (a buddy or group jid). */
    val senderId: String get() = sessionId
    val targetSessionId: String get() = sessionId

    fun applyExtra(extra: String?) {
        extraInfo = extra
    }

    fun setNewAddedNodes(nodes: String?) {
        newAddedNodes = nodes
    }

    fun getNewAddedNodes(): String? = newAddedNodes

    fun setSeqNo(seq: String?) {
        seqNo = seq
    }

    fun getSeqNo(): String? = seqNo

    fun setMsgTime(time: Long) {
        msgTime = time
    }

    fun getMsgTime(): Long = msgTime
}
