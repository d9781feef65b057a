package us.zoom.proguard

import android.content.Context
import us.zoom.prism.dialog.ZMPrismAlertDialogBuilder
import us.zoom.videomeetings.R
import us.zoom.zphone.zpbx.chatmail.ChatMailGroup

/**
 * A chat mail conversation's info: its topic as the title and its active members, one a line (a
 * member without a name shows its extension number).
 */
class ChatMailInfoDialog(private val context: Context, private val group: ChatMailGroup) {

    fun show() {
        val members = group.getActiveMembers().joinToString("\n") { it.displayName.ifEmpty { it.extensionNumber } }
        ZMPrismAlertDialogBuilder(context)
            .setTitle(group.groupName)
            .setMessage(members)
            .setPositiveButton(R.string.zm_btn_ok, null)
            .show()
    }
}
