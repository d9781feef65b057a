package us.zoom.proguard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import us.zoom.videomeetings.databinding.ZmPbxChatmailGroupMemberItemLayoutBinding
import us.zoom.zphone.zpbx.chatmail.CmmChatMailGroupMemberBean

/**
 * The members of a chat-mail group: avatar and name, and a remove button on every row but the group owner's.
 */
class ChatMailMemberAdapter :
    ListAdapter<CmmChatMailGroupMemberBean, ChatMailMemberAdapter.Holder>(DIFF) {

    class Holder(val binding: ZmPbxChatmailGroupMemberItemLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    private var listener: ((CmmChatMailGroupMemberBean) -> Unit)? = null

    private var ownerId: String? = null

    /** Called with the member whose remove button was tapped. */
    fun setListener(listener: (CmmChatMailGroupMemberBean) -> Unit) {
        this.listener = listener
    }

    /** The group owner's user id: the owner's row has no remove button. */
    fun submitOwnerId(ownerId: String?) {
        if (this.ownerId != ownerId) {
            this.ownerId = ownerId
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ZmPbxChatmailGroupMemberItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val member = getItem(position)
        // A member without a name shows the extension number in its place.
        val name = member.displayName.ifEmpty { PhoneNumberFormatter.formatNumber(member.extensionNumber) }
        holder.binding.avatarView.setNameAndColor(name, member.jid)
        holder.binding.tvName.text = name
        holder.binding.btnRemove.visibility =
            if (StringUtils.isSameString(member.userId, ownerId)) View.GONE else View.VISIBLE
        holder.binding.btnRemove.setOnClickListener { listener?.invoke(member) }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<CmmChatMailGroupMemberBean>() {
            override fun areItemsTheSame(oldItem: CmmChatMailGroupMemberBean, newItem: CmmChatMailGroupMemberBean): Boolean =
                oldItem.userId == newItem.userId

            override fun areContentsTheSame(oldItem: CmmChatMailGroupMemberBean, newItem: CmmChatMailGroupMemberBean): Boolean =
                oldItem == newItem
        }
    }
}
