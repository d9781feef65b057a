package us.zoom.zmsg.fragment.comm

import us.zoom.proguard.ChatMessageItem

/**
 * True only for messages the fragment reports as the top pinned one.
 */
internal class PinnedMessageFilter(private val receiver: MMCommMsgListFragment) : (ChatMessageItem) -> Boolean {
    override fun invoke(p1: ChatMessageItem): Boolean = receiver.isTopPinMessage(p1)
}
