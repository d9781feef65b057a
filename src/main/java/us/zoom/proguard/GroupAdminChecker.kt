package us.zoom.proguard

import us.zoom.zmsg.ptapp.ZmMessengerHelper

/** Whether the signed-in user administers a group: its owner, one of its admins or sub-admins. */
object GroupAdminChecker {
    fun isAdmin(inst: MessengerInstance, groupJid: String?): Boolean {
        val messenger = inst.zoomMessenger ?: return false
        return ZmMessengerHelper.isChannelOwnerOrAdminOrSubAdmin(messenger, groupJid)
    }
}
