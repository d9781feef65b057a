package us.zoom.proguard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.ListView
import us.zoom.videomeetings.databinding.ZmPbxChatmailGroupItemBinding
import us.zoom.videomeetings.databinding.ZmSipPbxHistoryItemBinding
import us.zoom.zphone.zpbx.chatmail.ChatMailGroup

/**
 * The voicemail list's rows, in the order handed in: a voicemail shows its caller and when it was
 * left; a chat mail conversation its topic, its last message's time, and its unread and draft marks.
 * While the list is in select mode each row shows its check box.
 */
class ListDataSource : BaseAdapter() {

    private val items = ArrayList<ChatMailInfo>()

    fun setItems(list: List<ChatMailInfo>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun getItems(): List<ChatMailInfo> = items

    /** The row of the voicemail or conversation with this id; -1 when the list has none. */
    fun indexOfJid(id: String?): Int = items.indexOfFirst { it.id == id }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): ChatMailInfo? = items.getOrNull(position)

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getViewTypeCount(): Int = 2

    override fun getItemViewType(position: Int): Int = if (items[position] is ChatMailGroup) 1 else 0

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val list = parent as? ListView
        val selectMode = list != null && list.choiceMode != AbsListView.CHOICE_MODE_NONE
        val checked = list?.isItemChecked(position) == true
        val inflater = LayoutInflater.from(parent.context)
        val item = items[position]
        if (item is ChatMailGroup) {
            val row = (convertView?.tag as? ZmPbxChatmailGroupItemBinding)
                ?: ZmPbxChatmailGroupItemBinding.inflate(inflater, parent, false).also { it.root.tag = it }
            row.txtBuddyName.text = item.groupName
            row.txtDate.text = TimeFormatUtil.formatDateTime(parent.context, item.lastChatmailTime)
            row.ivBubble.visibility = if (item.isRead) View.GONE else View.VISIBLE
            row.txtDraft.visibility = if (item.hasDraft) View.VISIBLE else View.GONE
            row.checkSelectItem.visibility = if (selectMode) View.VISIBLE else View.GONE
            row.checkSelectItem.isChecked = checked
            return row.root
        }
        val row = (convertView?.tag as? ZmSipPbxHistoryItemBinding)
            ?: ZmSipPbxHistoryItemBinding.inflate(inflater, parent, false).also { it.root.tag = it }
        val voicemail = (item as? VoicemailInfo)?.let { PBXCallHistory(it) }
        row.txtBuddyName.text = voicemail?.displayName
        row.txtTime.text = TimeFormatUtil.formatDateTime(parent.context, item.createTime)
        row.checkSelectItem.visibility = if (selectMode) View.VISIBLE else View.GONE
        row.checkSelectItem.isChecked = checked
        return row.root
    }
}
