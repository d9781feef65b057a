package us.zoom.component.features.chat.UI.model

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr

/**
 * The chat session a message page shows: its id, whether its threads are loaded, and (from the core) whether it
 * has unread messages.
 */
class SessionModel {
    private var sessionId: String? = null
    private var threadsLoaded = false

    fun getSessionId(): String? = sessionId

    fun setSessionId(id: String?) {
        sessionId = id
    }

    fun setThreadsLoaded(loaded: Boolean) {
        threadsLoaded = loaded
    }

    fun hasLoadedThreads(): Boolean = threadsLoaded

    fun hasUnreadMessages(): Boolean {
        val id = sessionId ?: return false
        return ZmMessageSDKMgr.getChatDataSource().getChatSessionApi().getTotalUnreadMessageCount(id) > 0
    }
}
