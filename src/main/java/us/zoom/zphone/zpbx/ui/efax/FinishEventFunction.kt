/*
 * Forwards each Boolean finish event to the fragment's handleFinishEvent, so it can be registered
 * as a callback.
 */
package us.zoom.zphone.zpbx.ui.efax

import us.zoom.proguard.ConsumableEvent

internal class FinishEventFunction(private val receiver: PBXFaxCreateFragment) :
    (ConsumableEvent<Boolean>) -> Unit {
    override fun invoke(p1: ConsumableEvent<Boolean>) {
        receiver.handleFinishEvent(p1)
    }
}
