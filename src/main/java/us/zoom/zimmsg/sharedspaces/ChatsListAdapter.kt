/*
 * Shows a list of ChatListItem2 chats in a RecyclerView, one MMChatsListItemView per item, and
 * passes taps to an optional OnItemClickListener. The adapter edits the list it was given in
 * place. submitChannels adds items, re-sorts them by sortType and redraws all rows. removeChannel,
 * replaceChannel and updateGeneralChannelName find items by sessionId and notify only the rows
 * they touch.
 */
package us.zoom.zimmsg.sharedspaces

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import us.zoom.proguard.ChatInputFactory
import us.zoom.proguard.ChatListItem
import us.zoom.proguard.ChatListItem2
import us.zoom.proguard.CollectionUtils
import us.zoom.proguard.LocaleCollator
import us.zoom.proguard.StringUtils
import us.zoom.zimmsg.view.mm.MMChatsListItemView

@StabilityInferred(parameters = 0)
class ChatsListAdapter(channels: ArrayList<ChatListItem2>) :
    RecyclerView.Adapter<ChatsListAdapter.ChatsViewHolder>() {
    
    interface OnItemClickListener {
        fun onItemClick(channel: ChatListItem2) {}
        fun onItemLongClick(channel: ChatListItem2): Boolean {
            return false
        }
    }
    
    /**
     * This is the caller's list itself, not a copy, so later edits here change that list too.
     */
    private var channels: ArrayList<ChatListItem2> = channels
    /**
     * 1 uses the locale collator and 2 compares titles ignoring case. Any other value, including
     * the default 0, ranks all items equal, so the stable sort keeps their order. Null sorts
     * without a comparator.
     */
    var sortType: Int? = 0
    
    private var itemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        itemClickListener = listener
    }

    override fun getItemCount(): Int {
        return channels.size
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatsViewHolder {
        val itemView = MMChatsListItemView(parent.context)
        // 设置布局参数
        itemView.setLayoutParams(
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        return ChatsViewHolder(itemView)
    }

    public override fun onBindViewHolder(holder: ChatsViewHolder, position: Int) {
        val view = holder.itemView
        if (view is MMChatsListItemView) {
            val zp = channels.get(position)

            zp.isShown = true
            view.bind(zp)

            view.setOnClickListener(
                View.OnClickListener { _ ->
                    if (position < itemCount) {
                        itemClickListener?.onItemClick(zp)
                    }
                })
        }
    }

    fun getChannelAt(position: Int): ChatListItem2? {
        return this.channels.getOrNull(position)
    }

    fun submitChannels(newChannels: ArrayList<ChatListItem2>, isRemoveOldItems: Boolean) {
        if (isRemoveOldItems) {
            channels.clear()
        }

        // With isRemoveOldItems false, 3 existing plus 2 new items give 5, and all of them are
        // re-sorted together; sorting can move any row, hence the full refresh.
        channels.addAll(newChannels)
        sortChannels()

        notifyDataSetChanged()
    }

    fun sortChannels() {
        if (CollectionUtils.isEmpty(channels)) {
            return
        }

        var collator: SortComparator? = null
        if (this.sortType != null) {
            collator = SortComparator(this.sortType!!)
        }

        // With a null comparator, Collections.sort uses the elements' natural ordering.
        Collections.sort(channels, collator)
    }

    fun removeChannel(channelId: String?) {
        var toBeRemoveIdx = -1 // 表示没找到
        // Only the first sessionId match is removed; with no match the index stays -1 and nothing
        // is notified.
        for (i in this.channels.indices) {
            if (StringUtils.isSameString(this.channels.get(i).sessionId, channelId)) {
                toBeRemoveIdx = i
                break
            }
        }

        if (toBeRemoveIdx > -1) {
            val removeItem = channels.get(toBeRemoveIdx)
            channels.remove(removeItem)
            notifyItemRemoved(toBeRemoveIdx)

        }
    }

    private fun onItemDataClick(view: View?, position: Int, data: ChatListItem?) {
        if (data == null) {
            return
        }
        if (itemClickListener != null) {
            itemClickListener!!.onItemClick(data.session as ChatListItem2)
        }
    }

    fun replaceChannel(channel: ChatListItem2) {
        val itr = channels.iterator()
        var i = 0
        while (itr.hasNext()) {
            val item = itr.next()

            if (StringUtils.isSameString(item.sessionId, channel.sessionId)) {
                // Replaces every match, not just the first; set does not change the list's
                // structure, so the iterator stays valid while i follows its index.
                channels[i] = channel
                notifyItemChanged(i)
            }
            i++
        }
    }

    fun updateGeneralChannelName(generalChannelId: String, newName: String) {
        var i = 0
        val itr = channels.iterator()
        while (itr.hasNext()) {
            val item = itr.next()

            if (StringUtils.isSameString(item.sessionId, generalChannelId)) {
                // The title changes in place and the row is redrawn, but nothing is re-sorted, so
                // under sortType 2 the row keeps its place until sortChannels runs.
                item.title = newName
                notifyItemChanged(i)
            }
            i++
        }
    }

    open class ChatsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    
    /**
     * 支持多样的排序类型
     */
    @StabilityInferred(parameters = 1)
    class SortComparator(val sortType: Int) : Comparator<ChatListItem2?> {
        override fun compare(o1: ChatListItem2?, o2: ChatListItem2?): Int {
            if (this.sortType == 1) {
                if (o1 == null || o2 == null) {
                    return 0
                }

                val collator = this.createCollator()
                return collator.compare(o1, o2)
            } else if (sortType == 2) {
                // A null item or title counts as equal. For example, "beta" against "Alpha" is
                // compared ignoring case and gives a positive result, so Alpha sorts first.
                if (o1 == null || o1.title == null || o2 == null || o2.title == null) {
                    return 0
                }

                val title1 = o1.title
                val title2 = o2.title
                return title1!!.compareTo(title2!!, ignoreCase = true)
            }

            return 0
        }


        private fun createCollator(): LocaleCollator {
            return LocaleCollator(ChatInputFactory.getInstance(), true)
        }
    }
}
