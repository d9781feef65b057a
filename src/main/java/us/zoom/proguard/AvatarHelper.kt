package us.zoom.proguard

import java.util.WeakHashMap
import us.zoom.prism.avatar.ZMPrismAvatarView
import us.zoom.zimmsg.module.ZoomMessengerHolder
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
}
