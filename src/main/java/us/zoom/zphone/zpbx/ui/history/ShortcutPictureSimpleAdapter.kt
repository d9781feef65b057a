/*
 * List adapter whose shortcut picture for each chat app item comes from AvatarUtils and the
 * current messenger instance.
 */
package us.zoom.zphone.zpbx.ui.history

import android.content.Context
import us.zoom.proguard.AvatarUtils
import us.zoom.proguard.BaseListAdapter
import us.zoom.proguard.ChatAppInfo2
import us.zoom.zimmsg.module.ZoomMessengerHolder

class ShortcutPictureSimpleAdapter(context: Context): BaseListAdapter<ChatAppInfo2>(context) {
    override fun getChatAppShortCutPicture(p0: ChatAppInfo2?): String = AvatarUtils.getChatAppShortCutPicture(ZoomMessengerHolder.getInstance(), p0)
}
