package us.zoom.zimmsg.view.mm

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.proguard.ChatInputFactory
import us.zoom.proguard.ChatOption
import us.zoom.proguard.ChatOptionImpl
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.NavContext
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zmsg.view.mm.WelcomeToZoomShareLinkFragment

/** The team chat's sheet offering to join the channel a share link names. */
class IMWelcomeToZoomShareLinkFragment : WelcomeToZoomShareLinkFragment() {

    override fun getMessengerInst(): MessengerInstance = ZoomMessengerHolder.getInstance()

    override fun getNavContext(): NavContext = ChatInputFactory.getInstance()

    override fun getChatOption(): ChatOption = ChatOptionImpl.getInstance()

    companion object {
        private const val TAG = "IMWelcomeToZoomShareLinkFragment"

        /** Shows the sheet for the channel [sessionId] reached through the link [linkId] (the sheet reads no more of [info]). */
        @JvmStatic
        fun show(fragmentManager: FragmentManager, sessionId: String?, linkId: String?, info: IMProtos.PrevewGroupInfo?) {
            if (!ZMBaseBottomSheetFragment.shouldShow(fragmentManager, TAG, null)) {
                return
            }
            val args = Bundle()
            args.putString(SESSION_ID_KEY, sessionId)
            args.putString(LINK_ID_KEY, linkId)
            val fragment = IMWelcomeToZoomShareLinkFragment()
            fragment.arguments = args
            fragment.show(fragmentManager, TAG)
        }
    }
}
