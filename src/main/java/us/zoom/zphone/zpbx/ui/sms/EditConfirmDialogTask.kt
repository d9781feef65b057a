/*
 * Defers a confirmation dialog until the schedule list fragment is the event target. Run against
 * that fragment, it shows the title and message with a positive button that hands the item and
 * error code to the fragment's handleErrorCode, plus a negative button that only closes the
 * dialog. Run against any other target, it only reports the action.
 */
package us.zoom.zphone.zpbx.ui.sms

import us.zoom.prism.dialog.ZMPrismAlertDialogBuilder
import us.zoom.prism.dialog.ZMPrismDialog
import us.zoom.proguard.ErrorReporter
import us.zoom.proguard.EventTarget
import us.zoom.proguard.EventTask

class EditConfirmDialogTask(
    private val action: String,
    private val title: String?,
    private val msg: String?,
    private val positiveBtnStr: String?,
    private val negativeStr: String?,
    private val fragment: SmsScheduleMsgListFragment,
    private val item: SmsScheduleMessageItem?,
    private val errorCode: Int
) : EventTask(action) {

    override fun run(toBeExecuted: EventTarget) {
        if (toBeExecuted is SmsScheduleMsgListFragment) {
            // Without an attached activity there is no context to build the dialog, so the task
            // does nothing.
            val activity = toBeExecuted.activity ?: return
            ZMPrismAlertDialogBuilder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(positiveBtnStr) { dialog: ZMPrismDialog, which: Int ->
                    handleDialogClick(fragment, item, errorCode, dialog, which)
                }
                .setNegativeButton(negativeStr, null)
                .show()
        } else {
            ErrorReporter.report(TAG + ' ' + action)
        }
    }

    companion object {
        private const val TAG = "SmsScheduleMsgListFragment"

        private fun handleDialogClick(
            fragment: SmsScheduleMsgListFragment,
            item: SmsScheduleMessageItem?,
            errorCode: Int,
            dialog: ZMPrismDialog,
            which: Int
        ) {
            // The dialog and button index are ignored; only the error code and item decide what
            // the fragment does.
            fragment.handleErrorCode(item, errorCode)
        }
    }
}
