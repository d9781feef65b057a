package us.zoom.proguard

/** A message the user sent: where it is ([sentMessage]), the message, and its text as shown (empty: built from the message). */
class SentMessageDataItem(
    val sentMessage: SentMessageItem,
    val messageItem: ChatMessageItem,
    val messageText: CharSequence
) : BaseDataItem(1) {
    override val uniqueId: Any
        get() = "message:${sentMessage.sessionId}:${sentMessage.messageId}"
}
