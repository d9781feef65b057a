/*
 * Accepts every chat session, whatever its kind, so the All tab lists them all.
 */
package us.zoom.proguard

import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger

/** The All tab: every chat. */
class CLAllDataFilter : DataFilter {
    override fun accept(messenger: ZoomMessenger, session: ZoomChatSession): Boolean = true
}
