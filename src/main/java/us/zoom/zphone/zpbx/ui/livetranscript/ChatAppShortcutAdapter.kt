/*
 * Supplies the chat app shortcut picture path for each list entry through AvatarUtils, using the
 * messenger holder instance together with the given entry.
 */
package us.zoom.zphone.zpbx.ui.livetranscript

import android.content.Context
import us.zoom.proguard.AvatarUtils
import us.zoom.proguard.BaseListAdapter2
import us.zoom.proguard.LanguageMenuItem
import us.zoom.zimmsg.module.ZoomMessengerHolder

class ChatAppShortcutAdapter(context: Context?) : BaseListAdapter2<LanguageMenuItem>(context) {

    override fun getIconPath(chatAppInfo: Any?): String {
        return AvatarUtils.getChatAppShortCutPicture(ZoomMessengerHolder.getInstance(), chatAppInfo)
    }
}
