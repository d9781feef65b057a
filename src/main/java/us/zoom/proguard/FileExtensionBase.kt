package us.zoom.proguard

import us.zoom.component.features.chat.UI.fragment.MMCommonMsgFragment
import us.zoom.component.features.chat.UI.message.action.MessageItemAction
import us.zoom.component.features.chat.UI.message.messageview.AbsMessageView

/**
 * A message list page's component for its messages' files: a download the user cancels on a row stops, and a row is
 * redrawn when its file finished downloading. The page tells which messages it shows and how it is shown.
 */
abstract class FileExtensionBase(private val fragment: MMCommonMsgFragment) : FileExtension {

    /** The page lists search results. */
    abstract fun isSearchMode(): Boolean

    /** Opens the chat of the message at the message. */
    abstract fun onJumpToMessage(message: ChatMessageItem?)

    abstract fun getMessages(): List<ChatMessageItem>

    /** The page lists the replies of one thread. */
    abstract fun isThreadMode(): Boolean

    override fun actions(): Set<MessageItemAction> = setOf(MessageItemAction.MessageItemCancelFileDownload)

    override fun handleAction(
        fragment: MMCommonMsgFragment,
        listener: AbsMessageView.OnMessageActionListener,
        action: MessageItemAction,
        event: MessageEvent3
    ): Boolean {
        val data = (event as? MessageItemClickEvent)?.getMessage() ?: return false
        val sessionId = data.sessionId ?: return false
        val messageId = data.messageId ?: return false
        val item = findShown(sessionId, messageId)
        val zoomMessenger = fragment.messengerInst.zoomMessenger ?: return false
        zoomMessenger.ftCancel(sessionId, messageId, item?.fileIndex ?: 0L)
        if (item != null) {
            fragment.updateMessageItem(item, true)
        }
        return true
    }

    override fun onFileDownloaded(message: ChatMessageItem?, sessionId: String?, messageId: String?, fileIndex: Long, result: Int) {
        val item = message ?: findShown(sessionId, messageId) ?: return
        fragment.updateMessageItem(item, false)
    }

    private fun findShown(sessionId: String?, messageId: String?): ChatMessageItem? =
        getMessages().firstOrNull { it.sessionId == sessionId && it.messageId == messageId }
}
