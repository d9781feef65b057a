/*
 * Forwards each filter event, which carries no payload, to the fragment's handleFilterEvent.
 */
package us.zoom.zphone.zpbx.ui.efax

import us.zoom.proguard.ConsumableEvent

internal class FilterEventFunction(private val receiver: PBXFaxCreateFragment) :
    (ConsumableEvent<Unit>) -> Unit {
    override fun invoke(p1: ConsumableEvent<Unit>) {
        receiver.handleFilterEvent(p1)
    }
}
