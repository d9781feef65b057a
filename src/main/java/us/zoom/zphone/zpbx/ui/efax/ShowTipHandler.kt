package us.zoom.zphone.zpbx.ui.efax

import us.zoom.proguard.Event

/**
 * Adapts the fragment's tip handler into a function an observer can wrap.
 */
class ShowTipHandler(private val receiver: PBXFaxHistoryFragment) : Function1<Event<String>, Unit> {
    override fun invoke(p0: Event<String>) {
        this.receiver.handleShowTipOnUI(p0)
    }
}
