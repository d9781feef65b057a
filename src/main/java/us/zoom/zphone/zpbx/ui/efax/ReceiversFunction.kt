/*
 * Wraps handleReceiversChanged as a function value, passing each new list of recipient contacts
 * directly to the fragment.
 */
package us.zoom.zphone.zpbx.ui.efax

import us.zoom.zphone.zpbx.ui.sms.PBXMessageContact

internal class ReceiversFunction(private val receiver: PBXFaxCreateFragment) :
    (List<PBXMessageContact>) -> Unit {
    override fun invoke(p1: List<PBXMessageContact>) {
        receiver.handleReceiversChanged(p1)
    }
}
