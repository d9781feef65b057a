/*
 * Builds the meeting variant of the remind-me sheet with the same arguments and dependency
 * overrides as the custom reminder sheet, and its showRemindMeSheet override opens the meeting
 * custom reminder sheet.
 */
package us.zoom.zmeetingmsg.view.mm

import android.os.Bundle
import us.zoom.proguard.ChatOption
import us.zoom.proguard.ChatOptionProvider
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.NavContext
import us.zoom.proguard.NavContextProvider
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder
import us.zoom.zmsg.view.mm.RemindMeSheetFragment

class MeetingRemindMeSheetFragment: RemindMeSheetFragment() {

    companion object {
        fun newInstance(sessionId: String, serverTime: Long, timeout: Int): RemindMeSheetFragment {
            return MeetingRemindMeSheetFragment().apply {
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


    /**
     * The three values are read through the RemindMeSheetFragment class itself, not from this
     * instance's arguments. The new sheet goes through the activity's fragment manager, so
     * requireActivity throws if this fragment is not attached.
     */
    override fun showRemindMeSheet() {
        MeetingCustomReminderSheetFragment.newInstance(
                RemindMeSheetFragment.sessionId,
                RemindMeSheetFragment.serverTime,
                RemindMeSheetFragment.timeout
        ).show(requireActivity().supportFragmentManager, "RemindMeSheetFragment")
    }
}
