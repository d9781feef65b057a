/*
 * Passes the selected sender label, which may be null, to updateSelectSenderUI on the fragment.
 */
package us.zoom.zphone.zpbx.ui.efax

import us.zoom.zphone.zpbx.ui.sms.SmsLabelItem

internal class SenderSelectFunction(private val receiver: PBXFaxCreateFragment) :
    (SmsLabelItem?) -> Unit {
    override fun invoke(p1: SmsLabelItem?) {
        receiver.updateSelectSenderUI(p1)
    }
}
