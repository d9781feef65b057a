/*
 * Supplies each chat-app menu row's icon by asking AvatarUtils for that item's shortcut picture
 * through the shared ZoomMessengerHolder instance.
 */
package us.zoom.zphone.zpbx.ui.chatmail.thread

import android.content.Context
import us.zoom.proguard.AvatarUtils
import us.zoom.proguard.BaseListAdapter2
import us.zoom.proguard.ChatAppInfo2
import us.zoom.zimmsg.module.ZoomMessengerHolder

class ChatAppMenuAdapter(context: Context?) : BaseListAdapter2<ChatAppInfo2?>(context) {
    override fun getIconPath(data: Any?): String {
        return AvatarUtils.getChatAppShortCutPicture(ZoomMessengerHolder.getInstance(), data)
    }
}
