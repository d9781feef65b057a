/*
 * Pairs chat messages with the reminders stored for them and draws each pair as a row. updateData
 * looks up a reminder for each message by its session and server-side time, and setItems swaps in
 * the whole row list. Each bind takes the title and highlight from the bound helper and the note
 * from the reminder. The message view is rebuilt from the messenger's current copy of the message.
 * Each bind also reports its position to the page and asks for more at either end. The
 * ListBizContext calls find rows by session and message id and replace or drop them, and a
 * replaced row keeps its reminder.
 */
package us.zoom.zimmsg.reminder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.component.features.chat.UI.message.messageview.AbsMessageView
import us.zoom.component.features.chat.UI.message.messageview.ReceiveMessageView
import us.zoom.component.features.chat.UI.message.messageview.SendMessageView
import us.zoom.proguard.ChatInputFactory
import us.zoom.proguard.ChatMessage
import us.zoom.proguard.ChatMessageData
import us.zoom.proguard.ChatMessageItem
import us.zoom.proguard.ReactiveReminderUIHelper
import us.zoom.proguard.ReminderDataSourceProvider
import us.zoom.proguard.ReminderLoadMoreListener
import us.zoom.proguard.ReminderMessageItem
import us.zoom.videomeetings.databinding.ZmMmRemindersListItemBinding
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zmsg.fragment.comm.ListBizContext
import us.zoom.zmsg.view.mm.RemindMeSheetFragment

/**
 * The reminders page's rows: each reminder (when it is due, its note, its edit / done / cancel buttons) over the
 * message it is set on, drawn as the chat draws it. Showing the first or last row asks the load-more listener for
 * the reminders before or after them. It is the page's list context: the page's message events find, redraw and
 * remove its rows.
 */
class ReminderManager(
    private val listener: Listener,
    private val fragment: Fragment,
    private val context: Context,
) : RecyclerView.Adapter<ReminderManager.RowHolder>(), ListBizContext {

    /** What the rows ask of their page. */
    interface Listener {
        fun onLastPositionChanged(lastPosition: Int)

        fun onReminderClick(reminderInfo: IMProtos.ReminderInfo)

        fun onReminderAction(
            reminderInfo: IMProtos.ReminderInfo,
            reminderMsgIsFromGroup: Boolean,
            reminderAction: RemindMeSheetFragment.Action
        )
    }

    /**
     * The shared messenger holder; its messenger is null until the message SDK is initialized, so
     * every lookup through it below is null-checked.
     */
    private val messengerInst = ZoomMessengerHolder.getInstance()
    /**
     * Always replaced by a new list, never changed in place by this class: setItems,
     * updateMessage, removeMessage and removeSessions each assign a fresh list.
     */
    var rows: List<ReminderMessageItem> = emptyList()
        private set
    private var loadMoreListener: ReminderLoadMoreListener? = null
    private var uiHelper: ReactiveReminderUIHelper? = null
    /**
     * Null until bindHelper runs, so the done and cancel buttons do nothing before then.
     */
    private var onDismiss: ((IMProtos.ReminderInfo) -> Unit)? = null

    /** The messages of the rows, in row order. */
    val items: List<ChatMessageItem>
        get() = rows.map { it.messageItem }

    /**
     * Every row is redrawn because the new list may differ anywhere; no diff is computed.
     */
    fun setItems(items: List<ReminderMessageItem>) {
        rows = items
        notifyDataSetChanged()
    }

    /** Shows [messages] as rows, each with the reminder set on it (a message without one is left out). */
    fun updateData(messages: List<ChatMessageItem>) {
        // Each message's reminder is looked up by session id and server-side time. For example,
        // three messages of which one has no reminder give two rows, in the messages' order.
        val reminders = ReminderDataSourceProvider.get(messengerInst)
        setItems(messages.mapNotNull { item ->
            reminders.getReminderInfo(item.sessionId, item.serverSideTime)?.let { ReminderMessageItem(it, item) }
        })
    }

    fun setLoadMoreListener(listener: ReminderLoadMoreListener?) {
        loadMoreListener = listener
    }

    /** The rows' time texts and highlights come from [helper]; done and cancel close a reminder through [dismiss]. */
    fun bindHelper(helper: ReactiveReminderUIHelper, dismiss: (IMProtos.ReminderInfo) -> Unit) {
        uiHelper = helper
        onDismiss = dismiss
        // Rows already drawn took their title and highlight from the previous helper, or from
        // none, so all of them are rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rows.size

    /**
     * Outgoing messages use the send view and all others the receive view; the type keeps a
     * recycled holder from reusing the wrong kind of message view.
     */
    override fun getItemViewType(position: Int): Int = if (rows[position].messageItem.isOutgoing) TYPE_SEND else TYPE_RECEIVE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val binding = ZmMmRemindersListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The message view is chosen once per holder here, so a holder always stays with the kind
        // its view type asked for.
        val messageView = if (viewType == TYPE_SEND) SendMessageView(parent.context) else ReceiveMessageView(parent.context)
        binding.frameLayout.addView(messageView)
        return RowHolder(binding, messageView)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val row = rows[position]
        val info = row.reminderInfo
        val binding = holder.binding
        binding.reminderTitleTextView.text = uiHelper?.getTitleText(info)
        binding.reminderNoteTextView.text = info.note
        // An empty or missing note hides its text view rather than leaving a blank line.
        binding.reminderNoteTextView.visibility = if (info.note.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Without a helper, the highlight stays hidden and the title is null.
        binding.highlightBackgroundView.visibility = if (uiHelper?.isHighlighted(info) == true) View.VISIBLE else View.GONE
        binding.root.setOnClickListener { listener.onReminderClick(info) }
        binding.editReminderButton.setOnClickListener {
            listener.onReminderAction(info, row.messageItem.isGroup, RemindMeSheetFragment.Action.SET)
        }
        binding.doneReminderButton.setOnClickListener { onDismiss?.invoke(info) }
        binding.cancelReminderButton.setOnClickListener { onDismiss?.invoke(info) }
        // The message is read from the messenger again on every bind, by the reminder's session
        // and message id, rather than taken from the row's item.
        val message = messengerInst.zoomMessenger?.getSessionById(info.session)?.getMessageById(info.msgId)
        val data = message?.let {
            ChatMessageData.create(it, info.session, row.messageItem.isGroup, false, context, null,
                row.messageItem.isThreadReply)
        }
        // With no messenger, session or message, the row still shows its reminder texts and
        // buttons but hides the message view.
        if (data != null) {
            // The page hears the message view's actions (it is the message list's action listener).
            holder.messageView.setOnMessageActionListener(fragment as? AbsMessageView.OnMessageActionListener)
            holder.messageView.setMessageItem(data)
            holder.messageView.visibility = View.VISIBLE
        } else {
            holder.messageView.visibility = View.GONE
        }
        // Reported on every bind, so the page hears each position as rows scroll in, not only the
        // largest one.
        listener.onLastPositionChanged(position)
        // Row 0 asks for the reminders before it and the last row for those after it; a one-row
        // list asks both ways in the same bind. The current row count goes along each time.
        if (position == 0) {
            loadMoreListener?.onLoadMoreTop(row, rows.size)
        }
        if (position == rows.size - 1) {
            loadMoreListener?.onLoadMoreBottom(row, rows.size)
        }
    }

    // ListBizContext

    override fun findMessage(sessionId: String, messageId: String): ChatMessageItem? =
        items.firstOrNull { it.sessionId == sessionId && (it.messageId == messageId || it.serverMessageId == messageId) }

    /**
     * Null when there is no messenger, session or message; otherwise the message is wrapped
     * through createMessageItem.
     */
    override fun buildMessageItem(sessionId: String, messageId: String): ChatMessageItem? {
        val message = messengerInst.zoomMessenger?.getSessionById(sessionId)?.getMessageById(messageId) ?: return null
        return createMessageItem(message)
    }

    override fun createMessageItem(message: ChatMessage): ChatMessageItem? {
        return ListBizContext.messageItemOf(messengerInst, ChatInputFactory.getInstance(), message, context)
    }

    /**
     * Rows are matched by session id and local message id. The new item replaces the row's message
     * while the row keeps its reminder info; with no match nothing changes.
     */
    override fun updateMessage(item: ChatMessageItem, incrementUpdate: Boolean) {
        val index = rows.indexOfFirst { it.messageItem.sessionId == item.sessionId && it.messageItem.messageId == item.messageId }
        if (index >= 0) {
            rows = rows.toMutableList().also { it[index] = ReminderMessageItem(rows[index].reminderInfo, item) }
            notifyItemChanged(index)
        }
    }

    /**
     * Removes only the first row matching both ids; with no match nothing is redrawn.
     */
    override fun removeMessage(sessionId: String, messageId: String) {
        val index = rows.indexOfFirst { it.messageItem.sessionId == sessionId && it.messageItem.messageId == messageId }
        if (index >= 0) {
            rows = rows.toMutableList().also { it.removeAt(index) }
            notifyItemRemoved(index)
        }
    }

    /**
     * Both ids must be known. The message is rebuilt from the messenger and passed to
     * updateMessage, so only a message already shown in a row changes.
     */
    override fun refreshMessage(sessionId: String?, messageId: String?, onlyUpdate: Boolean) {
        if (sessionId == null || messageId == null) {
            return
        }
        val item = buildMessageItem(sessionId, messageId) ?: return
        updateMessage(item, false)
    }

    /**
     * A change in a session may touch any row, so all rows are redrawn regardless of the id.
     */
    override fun refreshSession(sessionId: String) {
        notifyDataSetChanged()
    }

    /**
     * Drops every row of the listed sessions; when no row matched, no redraw happens.
     */
    override fun removeSessions(sessionIds: List<String>) {
        val kept = rows.filter { it.messageItem.sessionId !in sessionIds }
        if (kept.size != rows.size) {
            setItems(kept)
        }
    }

    /**
     * Blocked contacts may appear in any row's message, so all rows are redrawn.
     */
    override fun onBuddiesBlocked(jids: List<String>) {
        notifyDataSetChanged()
    }

    class RowHolder(val binding: ZmMmRemindersListItemBinding, val messageView: AbsMessageView) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val TYPE_RECEIVE = 0
        private const val TYPE_SEND = 1
    }
}
