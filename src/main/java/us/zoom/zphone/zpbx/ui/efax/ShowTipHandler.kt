/*
 * Forwards each consumable tip-text event to the fragment's handleShowTipOnUI without consuming it
 * here.
 */
package us.zoom.zphone.zpbx.ui.efax

import us.zoom.proguard.ConsumableEvent

class ShowTipHandler(private val receiver: PBXFaxHistoryFragment) : Function1<ConsumableEvent<String>, Unit> {
    override fun invoke(p0: ConsumableEvent<String>) {
        this.receiver.handleShowTipOnUI(p0)
    }
}
