package us.zoom.proguard

import androidx.fragment.app.Fragment
import us.zoom.component.features.chat.UI.fragment.MMCommonMsgFragment
import us.zoom.component.features.chat.UI.message.action.MessageItemAction
import us.zoom.component.features.chat.UI.message.messageview.AbsMessageView

/**
 * A message list page's handler of some row actions ([getSupportedActions]) on list rows ([ListItemData]); the
 * page registers it with its other components, so those actions reach it.
 */
abstract class ExtensionBase : MessageComponent<MessageEvent3> {

    abstract fun onAction(
        fragment: Fragment,
        bus: AbsMessageView.OnMessageActionListener,
        action: MessageItemAction,
        data: ListItemData
    ): Boolean

    abstract fun getSupportedActions(): List<MessageItemAction>

    override fun actions(): Set<MessageItemAction> = getSupportedActions().toSet()

    /** Only list rows reach [onAction]; any other event is left unhandled. */
    override fun handleAction(
        fragment: MMCommonMsgFragment,
        listener: AbsMessageView.OnMessageActionListener,
        action: MessageItemAction,
        event: MessageEvent3
    ): Boolean = event is ListItemData && onAction(fragment, listener, action, event)
}
