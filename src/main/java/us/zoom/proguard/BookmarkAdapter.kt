package us.zoom.proguard

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.component.features.chat.UI.message.messageview.AbsMessageView
import us.zoom.component.features.chat.UI.message.messageview.ReceiveMessageView
import us.zoom.component.features.chat.UI.message.messageview.SendMessageView
import us.zoom.zmsg.fragment.comm.ListBizContext

/**
 * The bookmarks page's rows: the starred messages, each drawn as the chat draws it (the user's own as a sent row),
 * the session's top pinned message marked pinned, the starred ones (the page's bookmark map) marked starred. Rows are drawn from their held items, or, while [setRefreshing]
 * is on, from the core's message again. It is the page's list context: the page's message events find, redraw and
 * remove its rows.
 */
class BookmarkAdapter(private val context: Context?) : RecyclerView.Adapter<BookmarkAdapter.RowHolder>(),
    ListBizContext {

    private val items = ArrayList<ChatMessageItem>()
    private var host: AbsMessageView.OnMessageActionListener? = null
    private var sessionId: String? = null
    private var navContext: NavContext? = null
    private var messengerInst: MessengerInstance? = null
    private var bookmarkMap: Map<String, Set<Long>> = emptyMap()
    private var pinMessage: IMProtos.PinMessageInfo? = null
    private var refreshing = false

    /** The ids of the link preview requests the rows' messages made (their answers redraw the rows). */
    val linkPreviewReqIds: MutableList<String> = ArrayList()

    /** The messages of the rows, in row order. */
    val data: List<ChatMessageItem>
        get() = items

    fun setHost(host: AbsMessageView.OnMessageActionListener?) {
        this.host = host
    }

    /** The chat whose starred messages the page shows (null: every chat's). */
    fun setSessionId(sessionId: String?) {
        this.sessionId = sessionId
    }

    fun setNavContext(navContext: NavContext?) {
        this.navContext = navContext
    }

    fun setMessengerInst(messengerInst: MessengerInstance?) {
        this.messengerInst = messengerInst
    }

    /** The starred messages' server times by session (the page keeps the map). */
    fun setBookmarkMap(map: Map<String, Set<Long>>) {
        bookmarkMap = map
    }

    /** The session's top pinned message: its row shows pinned. */
    fun setPinMessage(info: IMProtos.PinMessageInfo?) {
        pinMessage = info
        notifyDataSetChanged()
    }

    /** While on, rows are drawn from the core's message again (its edits and reactions). */
    fun setRefreshing(refreshing: Boolean) {
        this.refreshing = refreshing
    }

    /** Adds the page's chat's messages not shown yet (or, with [clear], instead of the rows). */
    fun addMessages(messages: List<ChatMessageItem>, clear: Boolean) {
        if (clear) {
            items.clear()
        }
        for (item in messages) {
            if ((sessionId == null || item.sessionId == sessionId) && items.none { it.sessionId == item.sessionId && it.messageId == item.messageId }) {
                items.add(item)
            }
        }
        notifyDataSetChanged()
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    private fun indexOf(sessionId: String, messageId: String): Int = items.indexOfFirst {
        it.sessionId == sessionId && (it.messageId == messageId || it.serverMessageId == messageId)
    }

    // ListBizContext

    override fun findMessage(sessionId: String, messageId: String): ChatMessageItem? = items.getOrNull(indexOf(sessionId, messageId))

    override fun buildMessageItem(sessionId: String, messageId: String): ChatMessageItem? {
        val message = messengerInst?.zoomMessenger?.getSessionById(sessionId)?.getMessageById(messageId) ?: return null
        return createMessageItem(message)
    }

    override fun createMessageItem(message: ChatMessage): ChatMessageItem? {
        val inst = messengerInst ?: return null
        val nav = navContext ?: return null
        return ListBizContext.messageItemOf(inst, nav, message, context)
    }

    override fun updateMessage(item: ChatMessageItem, incrementUpdate: Boolean) {
        val index = indexOf(item.sessionId, item.messageId)
        if (index >= 0) {
            items[index] = item
            notifyItemChanged(index)
        }
    }

    override fun removeMessage(sessionId: String, messageId: String) {
        val index = indexOf(sessionId, messageId)
        if (index >= 0) {
            items.removeAt(index)
            notifyItemRemoved(index)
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
        buildMessageItem(sessionId, messageId)?.let { updateMessage(it, false) }
    }

    override fun refreshSession(sessionId: String) {
        items.forEachIndexed { index, item -> if (item.sessionId == sessionId) notifyItemChanged(index) }
    }

    override fun removeSessions(sessionIds: List<String>) {
        if (items.removeAll { it.sessionId in sessionIds }) {
            notifyDataSetChanged()
        }
    }

    override fun onBuddiesBlocked(jids: List<String>) {
        notifyDataSetChanged()
    }

    // rows

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = if (items[position].isOutgoing) TYPE_SEND else TYPE_RECEIVE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(if (viewType == TYPE_SEND) SendMessageView(parent.context) else ReceiveMessageView(parent.context))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        if (refreshing) {
            buildMessageItem(items[position].sessionId, items[position].messageId)?.let { items[position] = it }
        }
        val item = items[position]
        val message = messengerInst?.zoomMessenger?.getSessionById(item.sessionId)?.getMessageById(item.messageId) ?: return
        val messageData = ChatMessageData.create(message, item.sessionId, item.isGroup, false, context, null,
            item.isThreadReply) ?: return
        item.isPinned = pinMessage?.message?.svrTime == item.serverSideTime
        item.isStarred = bookmarkMap[item.sessionId]?.contains(item.serverSideTime) == true
        messageData.isStarred = item.isStarred
        holder.view.setOnMessageActionListener(host)
        holder.view.setMessageItem(messageData)
    }

    class RowHolder(val view: AbsMessageView) : RecyclerView.ViewHolder(view)

    companion object {
        private const val TYPE_RECEIVE = 0
        private const val TYPE_SEND = 1
    }
}
