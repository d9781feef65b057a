/*
 * Builds the meeting variant of the custom reminder sheet. newInstance packs the session ID,
 * server time and timeout into the arguments Bundle, and the three overrides point the inherited
 * sheet at the meeting messenger, the shared chat option and the shared navigation context.
 */
package us.zoom.zmeetingmsg.view.mm

import android.os.Bundle
import us.zoom.proguard.ChatOption
import us.zoom.proguard.ChatOptionProvider
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.NavContext
import us.zoom.proguard.NavContextProvider
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder
import us.zoom.zmsg.view.mm.CustomReminderSheetFragment

class MeetingCustomReminderSheetFragment : CustomReminderSheetFragment() {

    companion object {
        fun newInstance(sessionId: String, serverTime: Long,
                        timeout: Int): CustomReminderSheetFragment {
            return MeetingCustomReminderSheetFragment().apply {
                // The keys session_id, server_time and timeout are plain strings, so any code that
                // reads these arguments must use exactly the same spellings.
                arguments = Bundle().apply {
                    putString("session_id", sessionId)
                    putLong("server_time", serverTime)
                    putInt("timeout", timeout)
                }
            }
        }
    }

    override fun getChatOption(): ChatOption {
        return ChatOptionProvider.getChatOption()
    }

    override fun getMessengerInst(): MessengerInstance {
        return MeetingMessengerHolder.getInstance()
    }

    override fun getNavContext(): NavContext {
        return NavContextProvider.getNavContext()
    }
}
