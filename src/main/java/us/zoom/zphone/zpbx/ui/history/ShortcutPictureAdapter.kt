/*
 * History list adapter whose item icon paths come from AvatarUtils, given the current messenger
 * instance and the item, which may be null.
 */
package us.zoom.zphone.zpbx.ui.history

import android.content.Context
import us.zoom.proguard.AvatarUtils
import us.zoom.proguard.ChatAppInfo2
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zphone.zpbx.ui.SipHistoryListAdapter

class ShortcutPictureAdapter(context: Context, description: String) : SipHistoryListAdapter<ChatAppInfo2>(context, description) {
    override fun getItemIconPath(p0: Any?): String? = AvatarUtils.getChatAppShortCutPicture(ZoomMessengerHolder.getInstance(), p0)
}
