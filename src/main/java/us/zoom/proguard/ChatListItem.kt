package us.zoom.proguard

import android.view.View
import androidx.core.content.ContextCompat
import us.zoom.videomeetings.R
import us.zoom.zmsg.view.AvatarController

/** A row of a sectioned chat list: the chat it shows. */
class ChatListItem(val session: ChatListItem2) : DataFlowItem {

    /** Shows the chat in a chat list row: avatar, title (grey while muted), badges, unread marks and mark button. */
    fun bindView(holder: ChatListItemViewHolder) {
        val item = session
        holder.avatarView?.let { view ->
            val avatar = AvatarHelper.getAvatarController(view, item.messengerInst)
            val buddy = item.buddyMetaInfo
            if (!item.isGroup && buddy != null) {
                avatar.show(buddy)
            } else {
                avatar.applyParamsBuilder(AvatarController.ParamsBuilder(0).setDefaultIcon(
                    if (item.isChannel) R.drawable.zm_ic_avatar_room else R.drawable.zm_ic_avatar_group, null))
            }
        }
        holder.titleView?.getTitleView(item.navContext)?.let { title ->
            title.text = item.title
            title.setTextColor(ContextCompat.getColor(holder.itemView.context,
                if (item.isMuted) R.color.zm_v2_txt_secondary else R.color.zm_v2_txt_primary_color))
        }
        holder.imgBell?.visibility = if (item.isMuted) View.VISIBLE else View.GONE
        holder.txtAt?.visibility = if (item.mentionCount > 0) View.VISIBLE else View.GONE
        val unread = item.unreadCount
        // A muted chat shows only that something is unread; others show the count.
        holder.txtNoteBubble?.apply {
            visibility = if (unread > 0 && !item.isMuted) View.VISIBLE else View.GONE
            text = if (unread > 99) "99+" else unread.toString()
        }
        holder.unreadBubble?.visibility = if (unread > 0 && item.isMuted) View.VISIBLE else View.GONE
        // Checked while the chat has unread messages: the button then marks it read.
        holder.checkView?.isChecked = unread > 0
        holder.itemView.contentDescription = item.title
    }
}
