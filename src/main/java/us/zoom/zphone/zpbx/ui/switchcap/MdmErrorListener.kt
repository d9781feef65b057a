/*
 * Dialog click handler that hides the fragment's loading view, then asks the main service to show
 * the IM activity.
 */
package us.zoom.zphone.zpbx.ui.switchcap

import us.zoom.prism.dialog.DialogListeners
import us.zoom.prism.dialog.ZMPrismDialog

class MdmErrorListener(private val fragment: PhoneCAPSwitchAccountFragment) : DialogListeners.OnDialogClickListener {

    override fun onClick(dialog: ZMPrismDialog, which: Int) {
        fragment.dismissLoadingView()
        fragment.mainService?.onSwitchCAUserShowImActivity()
    }
}
