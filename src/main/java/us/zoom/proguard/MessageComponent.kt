package us.zoom.proguard

import us.zoom.component.features.chat.UI.fragment.MMCommonMsgFragment
import us.zoom.component.features.chat.UI.message.action.MessageItemAction
import us.zoom.component.features.chat.UI.message.messageview.AbsMessageView

/**
 * A part of a chat message page that handles some of the rows' actions ([actions]); the page routes each action
 * to the component registered for it.
 */
interface MessageComponent<T : MessageEvent3> {
    fun actions(): Set<MessageItemAction>

    fun handleAction(
        fragment: MMCommonMsgFragment,
        listener: AbsMessageView.OnMessageActionListener,
        action: MessageItemAction,
        event: MessageEvent3
    ): Boolean
}
