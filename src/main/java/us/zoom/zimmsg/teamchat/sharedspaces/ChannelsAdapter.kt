/*
 * A RecyclerView adapter that shows channel rows as MMChatsListItemView items. It works on one
 * shared list of ChatListItem2, looked up by sessionId. Bulk loads replace or append items, then
 * sort by sortType and refresh the whole list. Rename, update, count and remove calls change
 * single rows. Row clicks go to the listener set with setOnItemClickListener.
 */
package us.zoom.zimmsg.teamchat.sharedspaces

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections
import us.zoom.proguard.ChatInputFactory
import us.zoom.proguard.ChatListItem
import us.zoom.proguard.ChatListItem2
import us.zoom.proguard.CollectionUtils
import us.zoom.proguard.LocaleCollator
import us.zoom.proguard.StringUtils
import us.zoom.zimmsg.view.mm.MMChatsListItemView as MMChatsListItemViewV2

class ChannelsAdapter(data: ArrayList<ChatListItem2>) :
    RecyclerView.Adapter<ChannelsAdapter.ChannelViewHolder>() {

    open class ChannelViewHolder(
        itemView: View?
    ) : RecyclerView.ViewHolder(itemView!!)

    interface OnItemClickListener {
        fun onItemClick(item: ChatListItem2) {}
        fun onItemLongClick(item: ChatListItem2): Boolean {
            return false
        }
    }

    /**
     * This is the caller's list object, not a copy, so any change made here also shows in the
     * caller's list.
     */
    private var channels: ArrayList<ChatListItem2>
    private var itemClickListener: OnItemClickListener? = null

    /**
     * Type 0 keeps the insertion order, because the comparator returns 0 and Collections.sort is
     * stable.
     */
    var sortType: Int? = 0

    init {
        this.channels = data
    }

    /**
     * Every row whose sessionId matches is renamed and redrawn, while renameChannel stops after
     * the first match.
     */
    fun updateGeneralChannelName(generalChannelId: String, generalChannelName: String) {
        for ((index, channel) in channels.withIndex()) {
            if (StringUtils.isSameString(channel.sessionId, generalChannelId)) {
                channel.setTitle(generalChannelName)
                notifyItemChanged(index)
            }
        }
    }

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        val itemView = holder.itemView
        if (itemView is MMChatsListItemViewV2) {
            itemView.also { v ->
                channels[position].also { zp ->
                    zp.setChecked(true)
                    v.bind(zp)
                    v.setOnClickListener {
                        // The position is captured at bind time, so the check only guards against
                        // the list having shrunk below it.
                        if (position < itemCount) {
                            itemClickListener?.onItemClick(zp)
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        val view =
            (MMChatsListItemViewV2(parent.context) as View).also {
                it.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        return ChannelViewHolder(view)
    }

    fun getChannel(index: Int): ChatListItem2? {
        return channels.elementAtOrNull(index)
    }

    /**
     * If loadList is true, the list is replaced; if false, the items are appended. Either way the
     * list is re-sorted and fully redrawn, since rows may move.
     */
    fun setChannels(channelsBySharedIdList: ArrayList<ChatListItem2>, loadList: Boolean) {
        if (loadList) {
            channels.clear()
        }
        channels.addAll(channelsBySharedIdList)
        sortChannels()
        notifyDataSetChanged()
    }

    fun sortChannels() {
        if (CollectionUtils.isEmpty(channels)) {
            return
        }
        // Example: with sortType 2, titles "beta" and "Alpha" end up as "Alpha" then "beta".
        Collections.sort(channels, sortType?.let { SortComparator(it) })
    }

    fun renameChannel(channelId: String?, channelName: String?) {
        if (channelId == null || channelName == null) {
            return
        }
        for (i in 0 until channels.size) {
            val channel = channels[i]
            if (StringUtils.isSameString(channel.sessionId, channelId)) {
                channel.setTitle(channelName)
                notifyItemChanged(i)
                return
            }
        }
    }

    /**
     * Only the first row with a matching sessionId is removed; if nothing matches, the list is
     * left unchanged.
     */
    fun removeChannel(channelId: String) {
        val index =
            channels.indexOfFirst { StringUtils.isSameString(it.sessionId, channelId) }
        if (index > -1) {
            channels.remove(channels[index])
            notifyItemRemoved(index)
        }
    }

    private fun onChannelClicked(
        view: View,
        position: Int,
        data: ChatListItem?
    ) {
        data?.let {
            itemClickListener?.let { listener ->
                listener.onItemClick(data.session as ChatListItem2)
            }
        }
    }

    fun updateChannel(chatsListItem: ChatListItem2) {
        for ((index, channel) in channels.withIndex()) {
            if (StringUtils.isSameString(channel.sessionId, chatsListItem.sessionId)) {
                // The incoming object replaces the stored one, so later title or count edits go to
                // the new object.
                channels[index] = chatsListItem
                notifyItemChanged(index)
            }
        }
    }

    fun updateChannelCount(sessionId: String?, count: Int) {
        for ((index, channel) in channels.withIndex()) {
            if (StringUtils.isSameString(channel.sessionId, sessionId)) {
                // Unread and mention counts are both set to the same value.
                channel.setUnreadCount(count)
                channel.setMentionCount(count)
                notifyItemChanged(index)
            }
        }
    }

    override fun getItemCount(): Int {
        return channels.size
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        itemClickListener = listener
    }

    // Sort type 1 orders through the collator, 2 orders by title ignoring case; others keep the order.
    class SortComparator(val sortType: Int) : Comparator<ChatListItem2> {

        /**
         * Under either sort type, a null item or null title compares as equal, so it keeps its
         * relative place.
         */
        override fun compare(p0: ChatListItem2?, p1: ChatListItem2?): Int {
            return when (sortType) {
                1 -> {
                    if (p0 != null && p1 != null) {
                        createComparator().compare(p0, p1)
                    } else {
                        0
                    }
                }

                2 -> {
                    val name1 = p0?.title
                    val name2 = p1?.title
                    if (name1 != null && name2 != null) {
                        name1.compareTo(name2, ignoreCase = true)
                    } else {
                        0
                    }
                }

                else -> 0
            }
        }

        /**
         * A new collator is built on every comparison.
         */
        private fun createComparator(): LocaleCollator {
            return LocaleCollator(ChatInputFactory.getInstance(), true)
        }

    }
}
