/*
 * Chains row-tap handlers for a message page. It registers only for MessageItemClick, turns the
 * event into MessageActionParams and calls handleItemAction. By default that passes to the next
 * link, and the end of the chain returns false. Subclasses override handleItemAction and return
 * true to stop the chain.
 */
package us.zoom.proguard

import androidx.fragment.app.Fragment
import us.zoom.component.features.chat.UI.fragment.MMCommonMsgFragment
import us.zoom.component.features.chat.UI.message.action.MessageItemAction
import us.zoom.component.features.chat.UI.message.messageview.AbsMessageView

/**
 * A message page component for taps on a row's items: a handler that does not take an action hands it to [next].
 */
open class MessageItemActionHandler(private val next: MessageItemActionHandler?) : HeaderComponent {

    override fun actions(): Set<MessageItemAction> = setOf(MessageItemAction.MessageItemClick)

    open fun handleItemAction(
        fragment: Fragment,
        onMessageActionListener: AbsMessageView.OnMessageActionListener,
        messageItemAction: MessageItemAction,
        params: MessageActionParams
    ): Boolean = next?.handleItemAction(fragment, onMessageActionListener, messageItemAction, params) ?: false

    override fun handleAction(
        fragment: MMCommonMsgFragment,
        listener: AbsMessageView.OnMessageActionListener,
        action: MessageItemAction,
        event: MessageEvent3
    ): Boolean {
        // An event that already is MessageActionParams passes through unchanged. A click event is
        // wrapped with its message, which is null for a bubble-id tap. Any other event gets params
        // with a null message.
        val params = event as? MessageActionParams
            ?: MessageActionParams((event as? MessageItemClickEvent)?.getMessage(), null)
        return handleItemAction(fragment, listener, action, params)
    }
}
