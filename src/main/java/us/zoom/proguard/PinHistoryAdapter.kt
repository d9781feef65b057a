/*
 * Holds ChatMessageItems built from core messages. Each row is bound by looking its message up
 * again by session and message id, then drawn as a sent or received message view. One extra
 * trailing row exists only while at least one message is listed, and tapping it asks for the next
 * page unless a load is running. Items are built only after the messenger instance and nav context
 * are set. ListBizContext callbacks find rows by session and message id, while the guid methods
 * match the server message id.
 */
package us.zoom.proguard

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.component.features.chat.UI.message.messageview.AbsMessageView
import us.zoom.component.features.chat.UI.message.messageview.ReceiveMessageView
import us.zoom.component.features.chat.UI.message.messageview.SendMessageView
import us.zoom.videomeetings.R
import us.zoom.zmsg.fragment.comm.ListBizContext

/**
 * The rows of a session's pinned messages history, newest first as the core lists them: each message drawn as the
 * chat draws it (the user's own as a sent row), with a last row that loads the next page. It is the page's list
 * context: the page's message events find, redraw and remove its rows.
 */
class PinHistoryAdapter(private val context: Context?) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ListBizContext {

    /**
     * Message ids are unique in this list, because addMessages skips any item whose messageId is
     * already present.
     */
    private val items = ArrayList<ChatMessageItem>()
    private var messengerInst: MessengerInstance? = null
    private var navContext: NavContext? = null
    private var sessionId: String? = null
    private var host: AbsMessageView.OnMessageActionListener? = null
    private var pinnedGuids: Set<String> = emptySet()
    private var topPinMessage: IMProtos.PinMessageInfo? = null
    /**
     * When false, the trailing row is hidden with GONE, but it still counts in getItemCount.
     */
    private var loadMoreEnabled = true
    /**
     * While true, taps on the trailing row are ignored, so a second page request cannot start
     * during a load.
     */
    private var loading = false
    private var onLoadMoreClick: (() -> Unit)? = null

    fun setHost(host: AbsMessageView.OnMessageActionListener?) {
        this.host = host
    }

    fun setOnLoadMoreClickListener(listener: (() -> Unit)?) {
        onLoadMoreClick = listener
    }

    fun setSessionId(sessionId: String?) {
        this.sessionId = sessionId
    }

    fun setMessengerInst(messengerInst: MessengerInstance?) {
        this.messengerInst = messengerInst
    }

    fun setNavContext(navContext: NavContext?) {
        this.navContext = navContext
    }

    /** The guids still pinned (the page keeps the set); their rows show as pinned. */
    fun setPinnedGuids(guids: Set<String>) {
        pinnedGuids = guids
    }

    fun getData(): List<ChatMessageItem> = items

    /** Adds a page of the history's messages (clear: instead of the rows shown). */
    fun addMessages(messages: List<ChatMessage>, clear: Boolean) {
        if (clear) {
            items.clear()
        }
        // Messages that cannot be built are skipped. For example, adding A,B and then B,C without
        // clear gives A,B,C, and the first B row is kept.
        for (message in messages) {
            val item = createMessageItem(message) ?: continue
            if (items.none { it.messageId == item.messageId }) {
                items.add(item)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * This only redraws the rows; a row's pinned flag is recomputed from pinnedGuids and the top
     * pin when it is bound, so the set has to be updated first.
     */
    fun markPinned(guids: Collection<String>) {
        for (guid in guids) {
            notifyMessageChanged(guid)
        }
    }

    fun setTopPinMessage(info: IMProtos.PinMessageInfo?) {
        topPinMessage = info
        notifyDataSetChanged()
    }

    fun setLoadMoreEnabled(enabled: Boolean) {
        loadMoreEnabled = enabled
        notifyDataSetChanged()
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
        // The trailing row sits at position items.size; for 3 messages that is position 3. It does
        // not exist when the list is empty, so nothing is redrawn then.
        if (items.isNotEmpty()) {
            notifyItemChanged(items.size)
        }
    }

    /** Redraws the row of the message with this server guid. */
    fun notifyMessageChanged(guid: String?) {
        // This matches serverMessageId, not the local messageId used by the ListBizContext
        // methods.
        val index = items.indexOfFirst { it.serverMessageId == guid }
        if (index >= 0) {
            notifyItemChanged(index)
        }
    }

    /** Removes the row of the message with this server guid; false when the list does not show it. */
    fun removeMessage(guid: String?): Boolean {
        val index = items.indexOfFirst { it.serverMessageId == guid }
        if (index < 0) {
            return false
        }
        items.removeAt(index)
        notifyItemRemoved(index)
        return true
    }

    /** Rebuilds the end-to-end encrypted rows (their text may be decrypted now). */
    fun refreshE2EMessages() {
        // If the core no longer yields the message, the old item stays in place but its row is
        // still redrawn.
        for (i in items.indices) {
            if (items[i].isE2E) {
                createMessageItem(items[i].sessionId, items[i].messageId)?.let { items[i] = it }
                notifyItemChanged(i)
            }
        }
    }

    fun updateE2EState(sessionId: String?, messageId: String?, state: Int) {
        // Only the state field of the existing item changes, and the row is redrawn in place.
        val index = items.indexOfFirst { it.sessionId == sessionId && it.messageId == messageId }
        if (index >= 0) {
            items[index].messageState = state
            notifyItemChanged(index)
        }
    }

    fun refresh() {
        notifyDataSetChanged()
    }

    fun refreshItemAt(index: Int) {
        if (index in items.indices) {
            notifyItemChanged(index)
        }
    }

    /** The index of the row whose message (or thread) has this server time; -1 for none. */
    fun indexOfServerTime(serverTime: Long): Int =
        items.indexOfFirst { it.serverSideTime == serverTime || it.threadTime == serverTime }

    /** The link previews downloaded for the rows: they are drawn again. */
    fun onLinkPreviewDownloaded(result: Int, reqId: String?) {
        // Only a result of 0 causes a redraw, and that redraws every row.
        if (result == 0) {
            notifyDataSetChanged()
        }
    }

    // ListBizContext

    override fun findMessage(sessionId: String, messageId: String): ChatMessageItem? =
        items.firstOrNull { it.sessionId == sessionId && (it.messageId == messageId || it.serverMessageId == messageId) }

    /**
     * This builds the item from the core message but does not put it in the list.
     */
    override fun buildMessageItem(sessionId: String, messageId: String): ChatMessageItem? =
        createMessageItem(sessionId, messageId)

    /**
     * Returns null until both the messenger instance and nav context are set.
     */
    override fun createMessageItem(message: ChatMessage): ChatMessageItem? {
        val inst = messengerInst ?: return null
        val nav = navContext ?: return null
        return ListBizContext.messageItemOf(inst, nav, message, context)
    }

    /**
     * Matches by messageId alone; an item that is not listed is never added.
     */
    override fun updateMessage(item: ChatMessageItem, incrementUpdate: Boolean) {
        val index = items.indexOfFirst { it.messageId == item.messageId }
        if (index >= 0) {
            items[index] = item
            notifyItemChanged(index)
        }
    }

    override fun removeMessage(sessionId: String, messageId: String) {
        val index = items.indexOfFirst { it.sessionId == sessionId && it.messageId == messageId }
        if (index >= 0) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * A null id leaves the rows unchanged; when onlyUpdate is set and the row is missing, nothing
     * is built.
     */
    override fun refreshMessage(sessionId: String?, messageId: String?, onlyUpdate: Boolean) {
        if (sessionId == null || messageId == null) {
            return
        }
        val index = items.indexOfFirst { it.sessionId == sessionId && it.messageId == messageId }
        if (index < 0 && onlyUpdate) {
            return
        }
        val item = createMessageItem(sessionId, messageId) ?: return
        // This never inserts a row: only an existing row is replaced by the rebuilt item.
        if (index >= 0) {
            items[index] = item
            notifyItemChanged(index)
        }
    }

    override fun refreshSession(sessionId: String) {
        notifyDataSetChanged()
    }

    /**
     * Drops every row of the listed sessions, and redraws only when at least one row was removed.
     */
    override fun removeSessions(sessionIds: List<String>) {
        if (items.removeAll { it.sessionId in sessionIds }) {
            notifyDataSetChanged()
        }
    }

    override fun onBuddiesBlocked(jids: List<String>) {
        notifyDataSetChanged()
    }

    private fun createMessageItem(sessionId: String, messageId: String): ChatMessageItem? {
        // Resolves to null when the messenger, the session or the message is missing.
        val message = messengerInst?.zoomMessenger?.getSessionById(sessionId)?.getMessageById(messageId) ?: return null
        return createMessageItem(message)
    }

    // rows

    override fun getItemCount(): Int = if (items.isEmpty()) 0 else items.size + 1

    /**
     * The position equal to items.size is the trailing row. With 3 messages, positions 0 to 2 are
     * messages and 3 is the load-more row.
     */
    override fun getItemViewType(position: Int): Int = when {
        position == items.size -> TYPE_LOAD_MORE
        // The user's own messages use the sent view type, and all others use the received view
        // type.
        items[position].isOutgoing -> TYPE_SEND
        else -> TYPE_RECEIVE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        TYPE_LOAD_MORE -> LoadMoreHolder(View.inflate(parent.context, R.layout.zm_mm_chats_list_empty_view, null))
        TYPE_SEND -> RowHolder(SendMessageView(parent.context))
        else -> RowHolder(ReceiveMessageView(parent.context))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LoadMoreHolder) {
            holder.itemView.visibility = if (loadMoreEnabled) View.VISIBLE else View.GONE
            // The listener is set again on every bind, and loading is checked at tap time rather
            // than at bind time.
            holder.itemView.setOnClickListener { if (!loading) onLoadMoreClick?.invoke() }
            return
        }
        val item = items[position]
        // If the core no longer has the message, binding stops and the view is left as it was.
        val message = messengerInst?.zoomMessenger?.getSessionById(item.sessionId)?.getMessageById(item.messageId) ?: return
        val data = ChatMessageData.create(message, item.sessionId, item.isGroup, false, context, null, item.isThreadReply)
            ?: return
        val view = (holder as RowHolder).view
        view.setOnMessageActionListener(host)
        view.setMessageItem(data)
        // A top pin whose guid is null never matches. Otherwise, a row is pinned when its guid is
        // in the set or equals the top pin's guid.
        item.isPinned = item.serverMessageId in pinnedGuids ||
            (topPinMessage?.message?.guid != null && topPinMessage?.message?.guid == item.serverMessageId)
    }

    private class RowHolder(val view: AbsMessageView) : RecyclerView.ViewHolder(view)

    private class LoadMoreHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * These view types tell onCreateViewHolder which view to create: a received message, a sent
     * message or the load-more row.
     */
    companion object {
        private const val TYPE_RECEIVE = 0
        private const val TYPE_SEND = 1
        private const val TYPE_LOAD_MORE = 2
    }
}
