/*
 * Binds the shared custom-reminder sheet to the IM messenger, chat options and navigation context,
 * and offers a factory that stores the reminder's session id, server time and timeout in the
 * fragment arguments.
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
import us.zoom.zmsg.view.mm.CustomReminderSheetFragment

@StabilityInferred(parameters = 0)
class IMCustomReminderSheetFragment : CustomReminderSheetFragment() {

    companion object {
        /**
         * Returns the base type, so callers see only CustomReminderSheetFragment; the values live
         * in arguments, so a fragment recreated by the system keeps them, and any reader must use
         * these exact key strings.
         */
        fun newInstance(sessionId: String, serverTime: Long, timeout: Int): CustomReminderSheetFragment {
            return IMCustomReminderSheetFragment().apply {
                arguments = Bundle().apply {
                    putString("session_id", sessionId)
                    putLong("server_time", serverTime)
                    putInt("timeout", timeout)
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
}
