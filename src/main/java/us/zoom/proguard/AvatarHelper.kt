package us.zoom.proguard

import android.app.Activity
import java.util.WeakHashMap
import us.zoom.prism.avatar.ZMPrismAvatarView
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.view.AvatarController
import us.zoom.zmsg.view.MessengerAvatarController

/**
 * The avatar controller of an avatar view: made once per view and messenger (the team chat's when
 * none is named) and kept while the view lives, so a list row that is bound again reuses it.
 */
object AvatarHelper {

    private val controllers = WeakHashMap<ZMPrismAvatarView, MessengerAvatarController>()

    @JvmStatic
    fun getAvatarController(view: ZMPrismAvatarView): AvatarController =
        getAvatarController(view, ZoomMessengerHolder.getInstance())

    @JvmStatic
    fun getAvatarController(view: ZMPrismAvatarView, messengerInst: MessengerInstance): AvatarController {
        val known = controllers[view]
        if (known != null && known.getMessengerInst() === messengerInst) {
            return known
        }
        val controller = MessengerAvatarController(view.context, view, messengerInst)
        controllers[view] = controller
        return controller
    }

    /**
     * Removes the contact from the user's contacts; without a good connection or a network the user is asked to
     * try again and nothing is sent. False when nothing was removed.
     */
    @JvmStatic
    fun deleteBuddy(buddy: ZmBuddyMetaInfo, activity: Activity?, messengerInst: MessengerInstance): Boolean {
        val zoomMessenger = messengerInst.zoomMessenger ?: return false
        val jid = buddy.jid ?: return false
        if (!zoomMessenger.isConnectionGood() || !NetworkUtil.hasDataNetwork(activity)) {
            ToastUtils.show(R.string.zm_msg_disconnected_try_again, 1)
            return false
        }
        return zoomMessenger.removeBuddy(jid, "")
    }
}
