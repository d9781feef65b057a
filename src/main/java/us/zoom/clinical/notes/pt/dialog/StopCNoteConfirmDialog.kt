/*
 * Shows a confirmation that offers to stop or continue a running clinical notes session; the back
 * button and outside taps cannot dismiss it. Stop first asks IMainService to leave the sessions of
 * all hybrid businesses and then calls the fragment's onButtonClickListener. Continue only
 * notifies that listener.
 */
package us.zoom.clinical.notes.pt.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import com.belrozo.videobox.AppHelper
import us.zoom.module.api.IMainService
import us.zoom.proguard.Logger2
import us.zoom.uicommon.dialog.ZmAlertDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R

class StopCNoteConfirmDialog : ZMDialogFragment() {

    /**
     * Makes the fragment non-cancelable, matching the dialog builder's setCancelable(false) below,
     * so the user must pick a button.
     */
    init {
        setCancelable(false)
    }

    companion object {
        private const val TAG = "StopCNoteConfirmDialog"
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity()
        Logger2.info(TAG, "onCreateDialog")
        val title = R.string.zm_clinical_notes_running_dialog_title_771655
        val message = R.string.zm_clinical_notes_running_dialog_message_771655
        val positive = R.string.zm_clinical_notes_running_dialog_stop_771655
        val negative = R.string.zm_clinical_notes_running_dialog_continue_771655

        return ZmAlertDialog.Builder(activity)
            .setVerticalOptionStyle(true)
            .setCancelable(false)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positive, object : DialogInterface.OnClickListener {
                override fun onClick(dialogInterface: DialogInterface, i: Int) {
                    // The lookup result is cast to a nullable IMainService; when it is null no
                    // session is left, but the listener is still notified.
                    val service = AppHelper.logAndGetService(
                        TAG,
                        "onClickPositiveButton",
                        arrayOf<Any>(),
                        IMainService::class.java
                    ) as IMainService?
                    service?.leaveSessionsOfAllHybridBusinesses()
                    // Runs after the leave request, so the listener is called only once that
                    // request has been issued.
                    onButtonClickListener?.onPositiveClick()
                }
            })
            .setNegativeButton(negative, object : DialogInterface.OnClickListener {
                override fun onClick(dialogInterface: DialogInterface, i: Int) {
                    Logger2.info(TAG, "onClickNegativeButton")
                    onButtonClickListener?.onNegativeClick()
                }
            })
            .create()
    }
}
