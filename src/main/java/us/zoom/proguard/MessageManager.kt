package us.zoom.proguard

/** Finds the row of a message, or of a thread's message, that a message list shows. */
interface MessageManager {
    fun findMessageItem(sessionId: String, messageId: String): ChatMessageItem?

    fun findThreadItem(sessionId: String, messageId: String): ChatMessageItem?
}
