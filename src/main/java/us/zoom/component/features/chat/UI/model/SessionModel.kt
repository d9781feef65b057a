package us.zoom.component.features.chat.UI.model

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr
import us.zoom.proguard.E2EManager
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.NavContext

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

    /** The page shows sessionId (of messengerInst; isGroup: a group chat). */
    fun init(messengerInst: MessengerInstance, navContext: NavContext, sessionId: String, isGroup: Boolean) {
        this.sessionId = sessionId
    }

    /** The session is forgotten when the page's lifecycle ends. */
    fun bindLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                sessionId = null
                threadsLoaded = false
            }
        })
    }

    /** Whether the session's messages are end-to-end encrypted. */
    fun isE2EEnabled(): Boolean = E2EManager.isE2ESession(sessionId)

    fun hasUnreadMessages(): Boolean {
        val id = sessionId ?: return false
        return ZmMessageSDKMgr.getChatDataSource().getChatSessionApi().getTotalUnreadMessageCount(id) > 0
    }
}
