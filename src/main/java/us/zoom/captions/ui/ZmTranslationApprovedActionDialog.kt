/*
 * Tells the user that a request for captions and translation was approved and offers to open the
 * translation settings. show() shows the dialog only if shouldShow approves both the
 * request-captions dialog's tag and this dialog's own tag. The start button opens
 * ZmTranslationSettingsFragment on the host activity's fragment manager. The Not now button has an
 * empty listener.
 */
package us.zoom.captions.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import us.zoom.uicommon.dialog.ZmAlertDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R

class ZmTranslationApprovedActionDialog : ZMDialogFragment() {

    /**
     * If the fragment has already lost its activity, the safe calls make the tap do nothing.
     */
    private fun openTranslationSettings() {
        getActivity()?.supportFragmentManager?.run {
            ZmTranslationSettingsFragment.show(this)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog { // androidx.fragment.app.DialogFragment
        // With no context there is nothing to build, so a placeholder dialog is returned.
        val context = getContext() ?: return createEmptyDialog()

        // Not now runs no code of its own beyond what the dialog does on a button press.
        val ignoreClick: DialogInterface.OnClickListener =
            object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                }
            }

        return ZmAlertDialog.Builder(context)
            .setTitle(R.string.zm_dlg_request_cation_and_translation_approved_title_561470)
            .setMessage(R.string.zm_dlg_request_cation_and_translation_approved_msg_561470)
            .setPositiveButton(
                R.string.zm_dlg_request_cation_and_translation_approved_start_btn_561470,
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        openTranslationSettings()
                    }
                }
            )
            .setNegativeButton(R.string.zm_btn_not_now_87408, ignoreClick)
            .setVerticalOptionStyle(true)
            .create()
    }

    companion object {
        const val TAG = "ZmTranslationApprovedActionDialog"

        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            // Both checks must pass: the first against the request-captions dialog's tag, the
            // second against this dialog's own tag.
            if (ZMDialogFragment.shouldShow(
                    fragmentManager,
                    ZmOnRequestCaptionsDialog.getDialogTag(),
                    null
                ) && ZMDialogFragment.shouldShow(fragmentManager, TAG, null)
            ) {
                ZmTranslationApprovedActionDialog().showNow(fragmentManager, TAG)
            }
        }
    }
}
