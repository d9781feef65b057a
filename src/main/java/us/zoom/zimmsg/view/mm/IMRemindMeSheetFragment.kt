/*
 * Supplies the IM messenger, chat option and navigation context to RemindMeSheetFragment and opens
 * the IM custom-reminder sheet when the base class asks for it. Callers build it through the
 * FACTORY companion, which packs the session, message, time, timeout, group flag and reminder
 * action into the fragment arguments.
 */
package us.zoom.zimmsg.view.mm

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.proguard.ChatInputFactory
import us.zoom.proguard.ChatOption
import us.zoom.proguard.ChatOptionImpl
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.NavContext
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zmsg.view.mm.RemindMeSheetFragment

@StabilityInferred(parameters = 0)
class IMRemindMeSheetFragment : RemindMeSheetFragment() {

    companion object FACTORY {
        fun newInstance(
            sessionId: String,
            messageId: String?,
            serverTime: Long,
            timeout: Int,
            isMsgFromGroup: Boolean,
            reminderAction: Action
        ): RemindMeSheetFragment {
            return IMRemindMeSheetFragment().apply {
                arguments = Bundle().apply {
                    putString("session_id", sessionId)
                    putString("message_id", messageId)
                    putLong("server_time", serverTime)
                    putInt("timeout", timeout)
                    putBoolean("isMsgFromGroup", isMsgFromGroup)
                    // Action is stored with putSerializable, so it must remain Serializable for
                    // this call to compile.
                    putSerializable("reminderAction", reminderAction)
                }
            }
        }
    }

    override fun getMessengerInst(): MessengerInstance {
        return ZoomMessengerHolder.getInstance()
    }

    override fun getChatOption(): ChatOption {
        return ChatOptionImpl.getInstance()
    }

    override fun getNavContext(): NavContext {
        return ChatInputFactory.getInstance()
    }

    /**
     * Takes the session id, server time and timeout from RemindMeSheetFragment's class-level
     * values, not from this instance's arguments, and drops the message id and group flag.
     * requireActivity throws if the fragment is detached; the new sheet is shown under the tag
     * "RemindMeSheetFragment".
     */
    override fun showRemindMeSheet() {
        IMCustomReminderSheetFragment.newInstance(
            RemindMeSheetFragment.sessionId,
            RemindMeSheetFragment.serverTime,
            RemindMeSheetFragment.timeout)
            .show(requireActivity().supportFragmentManager, "RemindMeSheetFragment")
    }
}
