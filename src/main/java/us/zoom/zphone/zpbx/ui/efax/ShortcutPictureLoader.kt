/*
 * A list adapter for action menu items that gets each item's picture path from AvatarUtils, using
 * the messenger singleton.
 */
package us.zoom.zphone.zpbx.ui.efax

import android.content.Context
import us.zoom.proguard.AvatarUtils
import us.zoom.proguard.BaseListAdapter2
import us.zoom.zimmsg.module.ZoomMessengerHolder

class ShortcutPictureLoader(context: Context) :
    BaseListAdapter2<PBXFaxCreateFragment.ActionMenuItem>(context) {
    /**
     * The path is looked up afresh on each call and is not cached here.
     */
    override fun getPicturePath(contact: PBXFaxCreateFragment.ActionMenuItem): String {
        return AvatarUtils.getChatAppShortCutPicture(
            ZoomMessengerHolder.getInstance(),
            contact
        )
    }
}
