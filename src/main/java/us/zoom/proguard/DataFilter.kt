package us.zoom.proguard

import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger

/** Which of the core's chat sessions a chat list tab shows. */
interface DataFilter {
    fun accept(messenger: ZoomMessenger, session: ZoomChatSession): Boolean
}
