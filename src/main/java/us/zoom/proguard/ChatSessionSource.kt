package us.zoom.proguard

import us.zoom.component.features.chat.UI.fragment.MMCommonMsgFragment
import us.zoom.component.features.chat.UI.message.action.MessageItemAction
import us.zoom.component.features.chat.UI.message.messageview.AbsMessageView

/** Provides a message page's session messages ([provideMessages], read on each request); it handles no action. */
abstract class ChatSessionSource(protected val fragment: MMCommonMsgFragment) : ComponentProvider {
    abstract fun provideMessages(): List<ChatMessageData?>?

    override fun actions(): Set<MessageItemAction> = emptySet()

    override fun handleAction(
        fragment: MMCommonMsgFragment,
        listener: AbsMessageView.OnMessageActionListener,
        action: MessageItemAction,
        event: MessageEvent3
    ): Boolean = false
}
