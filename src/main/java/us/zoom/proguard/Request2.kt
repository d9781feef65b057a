package us.zoom.proguard

/**
 * One text message as a [SendMessage] hands it to the native core: the session, the text, the message
 * type and, for a reply, the thread it goes into. Built by [MessageInputBuilder.build].
 */
class Request2(
    val sessionId: String,
    val text: CharSequence,
    val messageType: Int,
    val isPMC: Boolean,
    val threadInfo: ThreadInfo?
) {
    /** The thread a reply goes into: the thread's root message id, its server time and its sender's jid. */
    class ThreadInfo(val threadId: String?, val threadServerTime: Long, val threadOwnerId: String?)
}
