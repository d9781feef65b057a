package us.zoom.proguard

import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger

/** The Starred tab: the chats the user starred. */
class CLStarredDataFilter : DataFilter {
    override fun accept(messenger: ZoomMessenger, session: ZoomChatSession): Boolean {
        val sessionId = session.sessionId ?: return false
        return messenger.isStarSession(sessionId)
    }
}
