package us.zoom.proguard

import androidx.fragment.app.Fragment
import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.libtools.utils.ZmMimeTypeUtils
import us.zoom.zmsg.fragment.DeleteMessageConfirmDialog

/**
 * Builds a message list page's action controller: which of its messages' menu actions the page offers and what
 * carries each out (the page's own handlers for delete, reminders, jumps, forwards and the top pin; the core's calls
 * for the rest). Menu action ids are the chat menus' (72 resend, 21 copy, 18 share (forward), 6 reply, 75/78 delete,
 * 51/54 bookmark, 39/42 pin/unpin, 43 remove from the pin history, 45 reminder, 297 jump to the message). Quote, edit,
 * reaction and mark unread are offered by the chat page's own menu; no list menu names an entry for them.
 */
class ListBizContextBuilder(private val fragment: ChatContext2) {
    private var copy = false
    private var quote = false
    private var reaction = false
    private var star = false
    private var pin = false
    private var share = false
    private var edit = false
    private var remindMe = false
    private var markUnread = false
    private var threadReply = false
    private var multiplePinReceivers = false
    private var deleteDialogFactory: ((String?, String?) -> DeleteMessageConfirmDialog)? = null
    private var jumpCondition: () -> Boolean = { true }
    private var remindMeHandler: ((ChatMessageItem) -> Unit)? = null
    private var jumpHandler: ((ChatMessageItem) -> Unit)? = null
    private var forwardHandler: ((ChatMessageItem) -> Unit)? = null
    private var topPinProvider: () -> IMProtos.PinMessageInfo? = { null }
    private var filterApplied: () -> Boolean = { false }
    private var topPinHandler: ((block: (IMProtos.PinMessageInfo) -> Unit) -> Unit)? = null
    private var onActionStarted: (Int, ChatMessageItem) -> Unit = { _, _ -> }
    private var onActionFinished: (Int, ChatMessageItem) -> Unit = { _, _ -> }
    private var dismissCallback: (ChatMessageItem) -> Unit = { }

    fun withCopy() = apply { copy = true }

    fun withQuote() = apply { quote = true }

    fun withReaction() = apply { reaction = true }

    fun withStar() = apply { star = true }

    fun withPin() = apply { pin = true }

    fun withShare() = apply { share = true }

    fun withEdit() = apply { edit = true }

    fun withRemindMe() = apply { remindMe = true }

    fun withMarkUnread() = apply { markUnread = true }

    fun withThreadReply() = apply { threadReply = true }

    /** The delete confirmation of a message (its id, its session id). */
    fun withDeleteDialog(factory: (String?, String?) -> DeleteMessageConfirmDialog) = apply { deleteDialogFactory = factory }

    /** Whether the page opens a message's chat when a reply is asked for. */
    fun withJumpCondition(condition: () -> Boolean) = apply { jumpCondition = condition }

    fun onRemindMe(handler: (ChatMessageItem) -> Unit) = apply { remindMeHandler = handler }

    /** Stars and pins go to several receivers: the bookmark actions stay with the bookmark, not the pin. */
    fun withMultiplePinReceivers(multiple: Boolean) = apply { multiplePinReceivers = multiple }

    fun onJumpToMessage(handler: (ChatMessageItem) -> Unit) = apply { jumpHandler = handler }

    /** The session's pinned message as the page knows it, and whether the page's list is filtered. */
    fun withPinProviders(topPin: () -> IMProtos.PinMessageInfo?, isFilterApplied: () -> Boolean) = apply {
        topPinProvider = topPin
        filterApplied = isFilterApplied
    }

    /** Runs a step on the session's pinned message (the page finds it; nothing runs without one). */
    fun withTopPinHandler(handler: (block: (IMProtos.PinMessageInfo) -> Unit) -> Unit) = apply { topPinHandler = handler }

    fun onForward(handler: (ChatMessageItem) -> Unit) = apply { forwardHandler = handler }

    /** Told when an action on a message starts and when it has been carried out. */
    fun withStateCallbacks(started: (Int, ChatMessageItem) -> Unit, finished: (Int, ChatMessageItem) -> Unit) = apply {
        onActionStarted = started
        onActionFinished = finished
    }

    /** Told when the menu of a message is done with (its action carried out). */
    fun withDismissCallback(callback: (ChatMessageItem) -> Unit) = apply { dismissCallback = callback }

    fun build(): MessageActionController = object : MessageActionController {
        override fun onAction(fragment: Fragment, action: Int, message: ChatMessageItem) {
            onActionStarted(action, message)
            perform(fragment, action, message)
            // The row showed the action running (the star button marks it) until here.
            message.isMenuActionRunning = false
            onActionFinished(action, message)
            dismissCallback(message)
        }
    }

    private fun perform(host: Fragment, action: Int, message: ChatMessageItem) {
        val session = fragment.messengerInst.zoomMessenger?.getSessionById(message.sessionId)
        when (action) {
            72 -> session?.resendPendingMessage("", message.serverMessageId ?: message.messageId, false)
            18 -> if (share) {
                forwardHandler?.invoke(message)
            }
            21 -> if (copy) {
                ZmMimeTypeUtils.copyText(host.context, message.getMessageBody())
            }
            6 -> if (threadReply && jumpCondition()) {
                jumpHandler?.invoke(message)
            }
            75, 78 -> deleteDialogFactory?.invoke(message.messageId, message.sessionId)
                ?.show(host.parentFragmentManager, DeleteMessageConfirmDialog::class.java.name)
            51 -> if (star) {
                session?.starMessageWithMsgId(message.messageId)
            }
            54 -> if (star) {
                session?.discardStarMessageWithMsgId(message.messageId)
            }
            39 -> if (pin && !multiplePinReceivers) {
                session?.topPinMessage(message.serverSideTime)
            }
            42 -> if (pin) {
                unpin(session, message)
            }
            43 -> if (pin) {
                session?.removePinMessage(message.serverSideTime)
            }
            45 -> if (remindMe) {
                remindMeHandler?.invoke(message)
            }
            297 -> jumpHandler?.invoke(message)
        }
    }

    /** Takes the session's pinned message off the top (the page's view of it first, else the session's). */
    private fun unpin(session: us.zoom.zmsg.ptapp.jnibean.ZoomChatSession?, message: ChatMessageItem) {
        val known = topPinProvider()
        if (known != null) {
            session?.unTopPinMessage(known.message.svrTime)
            return
        }
        topPinHandler?.invoke { info -> session?.unTopPinMessage(info.message.svrTime) }
    }
}
