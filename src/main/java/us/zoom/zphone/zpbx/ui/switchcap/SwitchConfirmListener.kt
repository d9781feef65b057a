/*
 * Confirm-button handler for switching to an in-use account; it only starts the switch request on
 * the fragment.
 */
package us.zoom.zphone.zpbx.ui.switchcap

import us.zoom.prism.dialog.DialogListeners
import us.zoom.prism.dialog.ZMPrismDialog

class SwitchConfirmListener(private val fragment: PhoneCAPSwitchAccountFragment) :
    DialogListeners.OnDialogClickListener {

    override fun onClick(dialog: ZMPrismDialog, which: Int) {
        fragment.sendSwitchRequest()
    }
}
