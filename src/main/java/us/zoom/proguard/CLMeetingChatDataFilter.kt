package us.zoom.proguard

import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger

/** The Meeting chats tab: the persistent chats of meetings. */
class CLMeetingChatDataFilter : DataFilter {
    override fun accept(messenger: ZoomMessenger, session: ZoomChatSession): Boolean =
        messenger.isPMCGroup(session.sessionId)
}
