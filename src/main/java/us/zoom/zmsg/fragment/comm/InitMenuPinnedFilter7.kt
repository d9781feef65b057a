/*
 * Predicate returning the fragment's isTopPinMessage verdict for each message item it gets.
 */
package us.zoom.zmsg.fragment.comm

import us.zoom.proguard.MMMessageItem

internal class InitMenuPinnedFilter7(private val receiver: MMCommMsgListFragment) : (MMMessageItem) -> Boolean {
    override fun invoke(p1: MMMessageItem): Boolean = receiver.isTopPinMessage(p1)
}
