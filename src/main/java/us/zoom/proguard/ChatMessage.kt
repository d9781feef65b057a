package us.zoom.proguard

/**
 * One chat message as the chat UI holds it: the session and message it is, plus the state the native
 * core reported when it was loaded.
 */
open class ChatMessage(
    @JvmField val sessionId: String,
    @JvmField val messageId: String
) {
    private var messageState: Int = 0
    private var fileCount: Int = 0
    private var e2eDecryptNeeded: Boolean = false

    fun getMessageId(): String = messageId

    fun getSessionId(): String = sessionId

    fun getMessageState(): Int = messageState

    fun setMessageState(state: Int) {
        messageState = state
    }

    fun getFileCount(): Int = fileCount

    fun setFileCount(count: Int) {
        fileCount = count
    }

    fun needE2EDecrypt(): Boolean = e2eDecryptNeeded

    fun setNeedE2EDecrypt(need: Boolean) {
        e2eDecryptNeeded = need
    }

    override fun toString(): String = "ChatMessage(sessionId=$sessionId, messageId=$messageId)"
}
