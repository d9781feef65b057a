package us.zoom.proguard

/** The mentions list's helper: keeps the ids of the mentions the user saw on screen. */
class IMMentionMessengerHelper(messengerInst: MessengerInstance) : IMMessengerHelper(messengerInst) {
    private val seenMessageIds = LinkedHashSet<String>()

    override fun onItemVisible(message: ChatMessageItem?) {
        message?.messageId?.let { seenMessageIds.add(it) }
    }
}
