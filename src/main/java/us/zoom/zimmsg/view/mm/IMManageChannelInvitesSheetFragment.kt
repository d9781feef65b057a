/*
 * Binds the shared channel-invite management sheet to the IM messenger, chat options and
 * navigation context, and gives callers a factory that packs the session id, link id and ttl into
 * the fragment arguments.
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
import us.zoom.zmsg.view.mm.ManageChannelInvitesSheetFragment

@StabilityInferred(parameters = 0)
class IMManageChannelInvitesSheetFragment :
    ManageChannelInvitesSheetFragment() {

    companion object {
        /**
         * Equals the class's simple name.
         */
        const val TAG = "IMManageChannelInvitesSheetFragment"

        /**
         * Both ids may be null and are stored as null; unlike the custom-reminder factory, this
         * one returns the concrete IM type.
         */
        fun newInstance(sessionId: String?, linkId: String?, ttl: Long): IMManageChannelInvitesSheetFragment {
            return IMManageChannelInvitesSheetFragment().apply {
                arguments = Bundle().apply {
                    putString("session_id", sessionId)
                    putString("link_id", linkId)
                    putLong("ttl", ttl)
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
