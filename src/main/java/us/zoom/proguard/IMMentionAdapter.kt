package us.zoom.proguard

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import us.zoom.component.features.chat.UI.message.messageview.AbsMessageView
import us.zoom.component.features.chat.UI.message.messageview.ReceiveMessageView
import us.zoom.component.features.chat.UI.message.messageview.SendMessageView
import us.zoom.zimmsg.mentions.MentionsContext
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zmsg.fragment.comm.ListBizContext
import us.zoom.zmsg.fragment.comm.MentionItem

/**
 * The mentions page's rows: each mention's message drawn as the chat draws it (the page hears its actions). In
 * unread mode the read mentions leave the list. Rows the list changes itself (removed, rebuilt) go back to
 * [listener] so the page's data keeps what is shown. It is the page's list context: the page's message events
 * find, redraw and remove its rows.
 */
class IMMentionAdapter(
    private val fragment: Fragment,
    private val listener: MentionsUpdateListener,
) : RecyclerView.Adapter<IMMentionAdapter.RowHolder>(), ListBizContext {

    private val messengerInst = ZoomMessengerHolder.getInstance()
    private val mentions = ArrayList<MentionsContext>()
    private var unreadMode = false

    /**
     * Shows [list]: instead of the rows ([replace]) or updating the rows of the same messages; [onShown] runs once
     * they are.
     */
    fun setMentions(list: List<MentionsContext>, replace: Boolean, onShown: () -> Unit) {
        if (replace) {
            mentions.clear()
            mentions.addAll(list.filter { !unreadMode || it.isUnread() })
        } else {
            for (mention in list) {
                val index = indexOf(mention.getMessageItem().sessionId, mention.getMessageItem().messageId)
                if (index >= 0) {
                    mentions[index] = mention
                }
            }
        }
        notifyDataSetChanged()
        onShown()
    }

    /** The row's mention as the comm list names one (its chat, message and message item). */
    fun getMessageAt(position: Int): MentionItem? = mentions.getOrNull(position)?.getMessageItem()?.let {
        MentionItem(it.sessionId, it.messageId, it)
    }

    fun getMessages(): List<ChatMessageItem> = mentions.map { it.getMessageItem() }

    fun isDataEmpty(): Boolean = mentions.isEmpty()

    fun isUnreadMode(): Boolean = unreadMode

    /** Unread mode on or off; [refresh]: the rows are cleared for the new answer. */
    fun applyFilter(unreadOnly: Boolean, refresh: Boolean) {
        unreadMode = unreadOnly
        if (refresh) {
            mentions.clear()
        } else if (unreadOnly) {
            mentions.removeAll { !it.isUnread() }
        }
        notifyDataSetChanged()
    }

    /** Draws every row again. */
    fun refresh() {
        notifyDataSetChanged()
    }

    /** Draws again the rows of these chats (all rows when null). */
    fun refreshSessions(sessionIds: List<String>?) {
        mentions.forEachIndexed { index, mention ->
            if (sessionIds == null || mention.getMessageItem().sessionId in sessionIds) {
                notifyItemChanged(index)
            }
        }
    }

    fun updateMessageState(sessionId: String, messageId: String, state: Int) {
        val index = indexOf(sessionId, messageId)
        if (index >= 0) {
            mentions[index].getMessageItem().messageState = state
            notifyItemChanged(index)
        }
    }

    /** Removes the mentions [matches] accepts. */
    fun removeMentions(matches: (MentionsContext) -> Boolean) {
        if (mentions.removeAll(matches)) {
            notifyDataSetChanged()
            listener.onMentionsUpdated(ArrayList(mentions))
        }
    }

    private fun indexOf(sessionId: String, messageId: String): Int = mentions.indexOfFirst {
        it.getMessageItem().sessionId == sessionId &&
            (it.getMessageItem().messageId == messageId || it.getMessageItem().serverMessageId == messageId)
    }

    // ListBizContext

    override fun findMessage(sessionId: String, messageId: String): ChatMessageItem? =
        mentions.getOrNull(indexOf(sessionId, messageId))?.getMessageItem()

    override fun buildMessageItem(sessionId: String, messageId: String): ChatMessageItem? =
        MentionItem.createItem(fragment.requireContext(), messengerInst, ChatInputFactory.getInstance(), sessionId,
            messageId)

    override fun createMessageItem(message: ChatMessage): ChatMessageItem? =
        buildMessageItem(message.sessionId, message.messageId)

    override fun updateMessage(item: ChatMessageItem, incrementUpdate: Boolean) {
        val index = indexOf(item.sessionId, item.messageId)
        if (index >= 0) {
            mentions[index] = MentionsContext(item, mentions[index].isUnread())
            notifyItemChanged(index)
        }
    }

    override fun removeMessage(sessionId: String, messageId: String) {
        val index = indexOf(sessionId, messageId)
        if (index >= 0) {
            mentions.removeAt(index)
            notifyItemRemoved(index)
            listener.onMentionsUpdated(ArrayList(mentions))
        }
    }

    override fun refreshMessage(sessionId: String?, messageId: String?, onlyUpdate: Boolean) {
        if (sessionId == null || messageId == null) {
            return
        }
        val index = indexOf(sessionId, messageId)
        if (index < 0) {
            return
        }
        val item = buildMessageItem(sessionId, messageId) ?: return
        mentions[index] = MentionsContext(item, mentions[index].isUnread())
        notifyItemChanged(index)
        listener.onMentionsUpdated(ArrayList(mentions))
    }

    override fun refreshSession(sessionId: String) {
        refreshSessions(listOf(sessionId))
    }

    override fun removeSessions(sessionIds: List<String>) {
        removeMentions { it.getMessageItem().sessionId in sessionIds }
    }

    override fun onBuddiesBlocked(jids: List<String>) {
        notifyDataSetChanged()
    }

    // rows

    override fun getItemCount(): Int = mentions.size

    override fun getItemViewType(position: Int): Int =
        if (mentions[position].getMessageItem().isOutgoing) TYPE_SEND else TYPE_RECEIVE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(if (viewType == TYPE_SEND) SendMessageView(parent.context) else ReceiveMessageView(parent.context))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = mentions[position].getMessageItem()
        val message = messengerInst.zoomMessenger?.getSessionById(item.sessionId)?.getMessageById(item.messageId) ?: return
        val data = ChatMessageData.create(message, item.sessionId, item.isGroup, false, fragment.context, null,
            item.isThreadReply) ?: return
        holder.view.setOnMessageActionListener(fragment as? AbsMessageView.OnMessageActionListener)
        holder.view.setMessageItem(data)
    }

    class RowHolder(val view: AbsMessageView) : RecyclerView.ViewHolder(view)

    companion object {
        private const val TYPE_RECEIVE = 0
        private const val TYPE_SEND = 1
    }
}
