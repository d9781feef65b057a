/*
 * Shows a toast-style dialog with a message and result code when run against the schedule list
 * fragment, and only reports the action for any other target.
 */
package us.zoom.zphone.zpbx.ui.sms

import us.zoom.proguard.ErrorReporter
import us.zoom.proguard.EventTarget
import us.zoom.proguard.EventTask
import us.zoom.zphone.zpbx.ui.ZmPhoneToastMsgDialog

class ToastMsgTask(
    private val action: String?,
    private val msg: String?,
    private val errorCode: Int,
    private val fragment: SmsScheduleMsgListFragment
) : EventTask(action) {

    override fun run(toBeExecuted: EventTarget) {
        if (toBeExecuted is SmsScheduleMsgListFragment) {
            val dialogFragment = ZmPhoneToastMsgDialog.newInstance(
                msg,
                errorCode,
                true,
                false
            )
            // The dialog is shown through the activity of the fragment passed at construction, not
            // the run target; if that fragment is detached, the host is null.
            val host = fragment.activity
            dialogFragment.show(host?.supportFragmentManager, SmsScheduleMsgListFragment::class.java.name)
        } else {
            ErrorReporter.report(TAG + ' ' + action)
        }
    }

    companion object {
        private const val TAG = "SmsScheduleMsgListFragment"
    }
}
