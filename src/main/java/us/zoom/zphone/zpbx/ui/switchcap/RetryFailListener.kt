/*
 * Retry button handler: it runs the retry action and only afterwards raises the fragment's
 * requestCount, so a retried sendSwitchRequest still passes its requestCount < 1 check; a null
 * action does nothing.
 */
package us.zoom.zphone.zpbx.ui.switchcap

import us.zoom.prism.dialog.DialogListeners
import us.zoom.prism.dialog.ZMPrismDialog

class RetryFailListener(
    private val retryFunction: (() -> Unit)?,
    private val fragment: PhoneCAPSwitchAccountFragment,
) : DialogListeners.OnDialogClickListener {

    override fun onClick(dialog: ZMPrismDialog, which: Int) {
        retryFunction?.let {
            it.invoke()
            fragment.requestCount++
        }
    }
}
