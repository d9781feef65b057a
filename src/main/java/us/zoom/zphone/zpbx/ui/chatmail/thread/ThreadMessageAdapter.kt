/*
 * Lists a chat mail thread through typed delegates. Message beans go to one of two row delegates,
 * chosen by their shared flag, and common list items use their own delegate. The adapter also
 * keeps the ids of messages whose entry animation has already run. It holds the attached
 * RecyclerView so refreshMessage can reach live view holders directly instead of rebinding.
 */
package us.zoom.zphone.zpbx.ui.chatmail.thread

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import us.zoom.proguard.CommonListItem
import us.zoom.proguard.CommonListItemDelegate
import us.zoom.proguard.ItemTypeLinker
import us.zoom.proguard.StringUtils
import us.zoom.proguard.TypedListAdapter
import us.zoom.zphone.zpbx.chatmail.CmmChatMailMessageBean

/**
 * Adapter for the messages of a chat mail thread.
 */
class ThreadMessageAdapter(
    val viewModel: CmmChatMailSessionThreadViewModel,
) : TypedListAdapter(
    MessageDiffCallback()
) {
    private var itemLongClickListener: OnItemLongClickListener? = null

    private var recyclerView: RecyclerView? = null

    fun dispatchItemLongClick(view: View, item: CmmChatMailMessageBean) {
        itemLongClickListener?.onItemLongClick(view, item)
    }

    fun setOnItemLongClickListener(listener: OnItemLongClickListener?) {
        itemLongClickListener = listener
    }

    interface OnItemLongClickListener {
        fun onItemLongClick(view: View, item: CmmChatMailMessageBean)
    }

    init {
        // Shared messages and own messages use different delegates
        register(
            CmmChatMailMessageBean::class.java,
            listOf(OwnMessageDelegate(), SharedMsgDetailAdapter()),
            object : ItemTypeLinker(getItemTypePool()) {
                override fun getItemViewType(position: Int, item: Any): Int {
                    getItemTypePool()
                    // The view type is the delegate's position in the type pool, so it relies on
                    // both delegates being registered in this call.
                    return if ((item as CmmChatMailMessageBean).isShared) {
                        getItemTypePool().indexOf(SharedMsgDetailAdapter::class.java)
                    } else {
                        getItemTypePool().indexOf(OwnMessageDelegate::class.java)
                    }
                }
            }
        )

        register(CommonListItem::class.java, CommonListItemDelegate())
    }

    /**
     * Ids are only ever added, never removed, so once hidden a message stays non-animating for the
     * adapter's lifetime.
     */
    private val hiddenMessageIds: MutableSet<String> = mutableSetOf()

    fun isMessageVisible(messageId: String): Boolean =
        !hiddenMessageIds.contains(messageId)

    fun hideMessage(messageId: String) {
        hiddenMessageIds.add(messageId)
    }

    /**
     * Only views currently attached as children are visited. A holder that is off screen or
     * recycled is not updated, and nothing happens while the adapter is detached.
     */
    fun refreshMessage(messageId: String) {
        val recyclerView = this.recyclerView ?: return

        for (index in 0 until recyclerView.childCount) {
            val childView = recyclerView.getChildAt(index)
            val viewHolder = recyclerView.getChildViewHolder(childView)

            // Voicemail rows toggle their transcription while other thread rows refresh it; every
            // matching child is handled, not just the first.
            if (viewHolder is VoicemailThreadViewHolder && viewHolder.getCurrentMessageId() == messageId) {
                viewHolder.toggleTranscription()
            }
            else if (viewHolder is ThreadMessageViewHolder) {
                if (viewHolder.getCurrentItemId() == messageId) {
                    viewHolder.refreshTranscription()
                }
            }
        }
    }

    fun hideMessages(messages: List<CmmChatMailMessageBean>) {
        messages.forEach { hiddenMessageIds.add(it.id) }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    class MessageDiffCallback : DiffUtil.ItemCallback<Any>() {
        /**
         * Items match by id. Anything that is not a message bean, such as a common list item,
         * never matches, so DiffUtil treats it as removed and reinserted on each update.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            (oldItem is CmmChatMailMessageBean && newItem is CmmChatMailMessageBean &&
                StringUtils.isSameString(oldItem.id, newItem.id))

        /**
         * Contents compare with the bean's equals, so any difference seen by equals rebinds the
         * row.
         */
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
            (oldItem is CmmChatMailMessageBean && newItem is CmmChatMailMessageBean &&
                oldItem == newItem)
    }
}
