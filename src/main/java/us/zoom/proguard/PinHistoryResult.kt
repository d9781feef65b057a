package us.zoom.proguard

/** A page of a session's pinned messages history: the messages (as the core lists them) and their guids. */
class PinHistoryResult(private val messages: List<ChatMessage>, private val pinnedGuids: List<String>) {
    fun getMessages(): List<ChatMessage> = messages

    fun getPinnedGuids(): List<String> = pinnedGuids
}
