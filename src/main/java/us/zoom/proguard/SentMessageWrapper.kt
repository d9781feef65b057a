package us.zoom.proguard

/** A sent message as the core lists it: its chat, id, time, thread, the message and its text as shown. */
class SentMessageWrapper(
    val sessionId: String,
    val messageId: String,
    val messageTime: Long,
    val threadId: String?,
    val threadTime: Long,
    val messageItem: ChatMessageItem,
    val displayText: CharSequence
)
