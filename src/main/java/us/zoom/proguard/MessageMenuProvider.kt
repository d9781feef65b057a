package us.zoom.proguard

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import us.zoom.videomeetings.R
import us.zoom.zmsg.model.MMZoomFile

/**
 * The context menus of a message list page's messages, by the chat menus' rules: a message that failed to go out
 * offers resend and delete, one still going out only delete; else copy (text with a body), reply (not a reply
 * itself), share (when forwarding is on and the message is not end-to-end encrypted), delete (own messages) and
 * bookmark (not end-to-end encrypted). Entries are ordered by action id, as the chat menus order them.
 */
class MessageMenuProvider(private val navContext: NavContext, private val host: MessageMenuHost) {

    fun getMenuItems(
        activity: FragmentActivity,
        message: ChatMessageItem?,
        fromDeepLink: Boolean?,
        isTopPin: (ChatMessageItem?) -> Boolean,
        context: Context?
    ): ArrayList<ContextMenuItem> {
        val items = ArrayList<ContextMenuItem>()
        val zoomMessenger = message?.messengerInst?.zoomMessenger ?: return items
        val state = message.messageState
        if (state == 4 && message.messageType != 44 && message.messageType != 91) {
            items.add(ContextMenuItem(activity.getString(R.string.zm_mm_lbl_resend_message), 72))
        }
        if (state == 4 || state == 1 || state == 6) {
            items.add(ContextMenuItem(activity.getString(R.string.zm_lbl_delete), 78))
            return items
        }
        if (message.messageType in TEXT_TYPES && !message.getMessageBody().isNullOrEmpty()) {
            items.add(ContextMenuItem(activity.getString(R.string.zm_mm_lbl_copy_text_137127), 21))
        }
        if (!message.isThreadReply) {
            items.add(ContextMenuItem(activity.getString(R.string.zm_lbl_add_reply_88133), 6))
        }
        if (zoomMessenger.isForwardMessageEnabled() && !message.isE2E) {
            items.add(ContextMenuItem(activity.getString(R.string.zm_btn_share), 18))
        }
        if (message.isOutgoing) {
            items.add(
                ContextMenuItem(
                    activity.getString(R.string.zm_lbl_delete), 75,
                    ContextCompat.getColor(activity, R.color.zm_v2_txt_desctructive)
                )
            )
        }
        if (!message.isE2E) {
            if (message.isStarred) {
                items.add(ContextMenuItem(activity.getString(R.string.zm_mme_menu_bookmark_remove_274700), 54))
            } else {
                items.add(ContextMenuItem(activity.getString(R.string.zm_mme_menu_bookmark_274700), 51))
            }
        }
        items.sortBy { it.action }
        return items
    }

    /** The file entries are built by the chat's file menu builder; a list row's file offers none yet. */
    fun getFileMenuItems(message: ChatMessageItem, activity: FragmentActivity?, file: MMZoomFile): List<FileMenuItem> =
        emptyList()

    private companion object {
        /** The text message types (plain, rich, edited, with links) the chat menus offer copy for. */
        val TEXT_TYPES = setOf(0, 1, 34, 35, 59, 60)
    }
}
