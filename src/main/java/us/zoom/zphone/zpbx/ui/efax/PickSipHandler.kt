package us.zoom.zphone.zpbx.ui.efax

import us.zoom.proguard.Event
import us.zoom.proguard.FaxContact

/**
 * Forwards each picked fax contact event to the fragment, unchanged.
 */
class PickSipHandler(private val receiver: PBXFaxHistoryFragment) : Function1<Event<FaxContact>, Unit> {
    override fun invoke(p0: Event<FaxContact>) {
        this.receiver.handlePickSip(p0)
    }
}
