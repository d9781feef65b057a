package us.zoom.proguard

/** A text message to send into a chat session, as a reply in a thread when threadId is set. */
open class SendMessageData(
    val text: String,
    val sessionId: String,
    val isPMC: Boolean = false,
    val threadId: String? = null,
    val threadServerTime: Long = 0L,
    val threadOwnerId: String? = null,
    val messageType: Int = 0
) {
    val isThreadReply: Boolean get() = !threadId.isNullOrEmpty()
}
