package us.zoom.proguard

import us.zoom.component.features.chat.UI.fragment.MMCommonMsgFragment
import us.zoom.component.features.chat.UI.message.action.MessageItemAction
import us.zoom.component.features.chat.UI.message.messageview.AbsMessageView

/**
 * A message list page's component for the links in its messages: a tapped deep link of a message is opened by the
 * messenger's deep-link handling, and the page is told which message's link was opened.
 */
abstract class LinkExtensionBase(private val fragment: MMCommonMsgFragment) : LinkExtension {

    /** The messages whose links the page handles; null when it handles the links of any message. */
    abstract fun getMessages(): List<ChatMessageItem>?

    override fun actions(): Set<MessageItemAction> = setOf(MessageItemAction.MessageItemClickDeepLink)

    override fun handleAction(
        fragment: MMCommonMsgFragment,
        listener: AbsMessageView.OnMessageActionListener,
        action: MessageItemAction,
        event: MessageEvent3
    ): Boolean {
        val data = (event as? MessageItemClickEvent)?.getMessage() ?: return false
        val messages = getMessages()
        if (messages != null && messages.none { it.sessionId == data.sessionId && it.messageId == data.messageId }) {
            return false
        }
        val message = fragment.messengerInst.zoomMessenger?.getSessionById(data.sessionId)
            ?.getMessageById(data.messageId) ?: return false
        val link = message.linkUrl
        if (link.isNullOrEmpty()) {
            return false
        }
        DeepLinkProvider.getInstance().getRepository(fragment.messengerInst).handleDeepLink(link)
        onLinkClick(message.messageXMPPGuid)
        return true
    }
}
