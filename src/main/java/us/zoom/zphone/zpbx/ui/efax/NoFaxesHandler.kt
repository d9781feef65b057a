/*
 * Relays each Boolean no-faxes flag to the fragment's handleNoFaxes.
 */
package us.zoom.zphone.zpbx.ui.efax

class NoFaxesHandler(private val receiver: PBXFaxHistoryFragment) : Function1<Boolean, Unit> {
    override fun invoke(p0: Boolean) {
        this.receiver.handleNoFaxes(p0)
    }
}
