package us.zoom.zphone.zpbx.ui.efax

import us.zoom.proguard.ConsumableEvent

internal class ShowTipEventFunction(private val receiver: PBXFaxCreateFragment) :
    (ConsumableEvent<String>) -> Unit {
    /**
     * Passes the event through as is; consuming it is left to the handler.
     */
    override fun invoke(p1: ConsumableEvent<String>) {
        receiver.handleShowTipOnUIEvent(p1)
    }
}
