package us.zoom.proguard

import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger

/** The direct messages tab: one-to-one chats. */
class CLDMsDataFilter : DataFilter {
    override fun accept(messenger: ZoomMessenger, session: ZoomChatSession): Boolean = !session.isGroup
}
