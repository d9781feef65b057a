/*
 * Forwards each ConsumableEvent carrying a FaxContact to the fragment's handlePickSip without
 * consuming it here.
 */
package us.zoom.zphone.zpbx.ui.efax

import us.zoom.proguard.ConsumableEvent
import us.zoom.proguard.FaxContact

class PickSipHandler(private val receiver: PBXFaxHistoryFragment) : Function1<ConsumableEvent<FaxContact>, Unit> {
    override fun invoke(p0: ConsumableEvent<FaxContact>) {
        this.receiver.handlePickSip(p0)
    }
}
