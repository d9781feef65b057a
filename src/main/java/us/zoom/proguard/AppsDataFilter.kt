package us.zoom.proguard

import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger

/** The Apps tab: one-to-one chats with an app (a bot contact). */
class AppsDataFilter : DataFilter {
    override fun accept(messenger: ZoomMessenger, session: ZoomChatSession): Boolean =
        !session.isGroup && session.sessionBuddy?.isRobot == true
}
