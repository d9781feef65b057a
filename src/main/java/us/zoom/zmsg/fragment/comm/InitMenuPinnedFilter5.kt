package us.zoom.zmsg.fragment.comm

import us.zoom.proguard.ChatMessageItem

/**
 * Same top-pin test as PinnedMessageFilter, holding the fragment strongly.
 */
internal class InitMenuPinnedFilter5(private val receiver: MMCommMsgListFragment) : (ChatMessageItem) -> Boolean {
    override fun invoke(p1: ChatMessageItem): Boolean = receiver.isTopPinMessage(p1)
}
