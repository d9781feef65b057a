/*
 * Shows a cancelable alert whose positive button ends the other meeting and whose negative button
 * leaves the current one. Dismissing by cancel also leaves the current one. Every action goes
 * through ZmPersonalMeetingMgr.getApi() and is skipped when that returns null.
 */
package us.zoom.meeting.inperson.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import us.zoom.meeting.inperson.ZmPersonalMeetingMgr
import us.zoom.uicommon.dialog.ZmAlertDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R

/**
 * Asks the user to end the other meeting or to leave this one when only a single meeting is allowed.
 */
class CloseOtherMeetingDialog : ZMDialogFragment() {

    companion object {
        /**
         * Uses the class name as the fragment tag and attaches an empty arguments bundle.
         */
        fun show(fm: FragmentManager) {
            val args = Bundle()
            val dialog = CloseOtherMeetingDialog()
            dialog.setArguments(args)
            dialog.show(fm, CloseOtherMeetingDialog::class.java.name)
        }
    }

    init {
        // Keeps back press and outside touch enabled, so onCancel below can be reached.
        isCancelable = true
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Cancelling is treated like the negative button: the user stays out of the other meeting
        // by leaving this one.
        ZmPersonalMeetingMgr.getApi()?.leaveMeetingCausedByOtherMeeting()
    }

    /**
     * When the fragment has no context, an empty dialog is returned instead of the alert.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        context
            ?.let { context ->
                ZmAlertDialog.Builder(context)
                    .setTitle(R.string.zm_alert_meeting_alert)
                    .setMessage(R.string.zm_msg_conffail_single_meeting_restricted_confirm)
                    .setPositiveButton(R.string.zm_btn_end_other_meeting, EndMeetingClickListener())
                    .setNegativeButton(R.string.zm_btn_cancel, LeaveMeetingClickListener())
                    .create()
            } ?: createEmptyDialog()

    class EndMeetingClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            ZmPersonalMeetingMgr.getApi()?.closeOtherMeeting()
        }
    }

    class LeaveMeetingClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            ZmPersonalMeetingMgr.getApi()?.leaveMeetingCausedByOtherMeeting()
        }
    }
}
