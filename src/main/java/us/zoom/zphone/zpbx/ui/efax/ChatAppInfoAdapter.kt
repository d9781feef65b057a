/*
 * A list adapter for ChatAppInfo2 items that takes each icon path from the chat app shortcut
 * picture, looked up through the shared messenger instance.
 */
package us.zoom.zphone.zpbx.ui.efax

import android.content.Context

import us.zoom.proguard.AvatarUtils
import us.zoom.proguard.BaseListAdapter2
import us.zoom.proguard.ChatAppInfo2
import us.zoom.zimmsg.module.ZoomMessengerHolder

class ChatAppInfoAdapter(context: Context) : BaseListAdapter2<ChatAppInfo2>(context) {
    override fun getIconPath(item: Any?): String {
        return AvatarUtils.getChatAppShortCutPicture(ZoomMessengerHolder.getInstance(), item)
    }
}
