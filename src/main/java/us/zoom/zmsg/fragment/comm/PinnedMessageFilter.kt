/*
 * Predicate deferring to the fragment's isTopPinMessage for each message item.
 */
package us.zoom.zmsg.fragment.comm

import us.zoom.proguard.MMMessageItem

internal class PinnedMessageFilter(private val receiver: MMCommMsgListFragment) : (MMMessageItem) -> Boolean {
    override fun invoke(p1: MMMessageItem): Boolean = receiver.isTopPinMessage(p1)
}
