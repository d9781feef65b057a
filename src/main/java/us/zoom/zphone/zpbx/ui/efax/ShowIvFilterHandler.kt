/*
 * Passes each Boolean value straight to the fragment's handleShowIvFilter.
 */
package us.zoom.zphone.zpbx.ui.efax

class ShowIvFilterHandler(private val receiver: PBXFaxHistoryFragment) : Function1<Boolean, Unit> {
    override fun invoke(p0: Boolean) {
        this.receiver.handleShowIvFilter(p0)
    }
}
