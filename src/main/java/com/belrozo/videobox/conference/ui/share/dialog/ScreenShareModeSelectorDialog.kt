/*
 * Asks the user whether to share the entire screen or a single app, and passes the answer to the
 * share handlers obtained from RenderApiHolder.di. The companion's show adds the dialog with
 * showNow only when shouldShow allows it; otherwise it dismisses whatever is registered under TAG.
 * Each button handler marks the instance as confirmed before calling its handler. Because of that,
 * onCancel reports a cancel with its second flag set to true only when no button was pressed.
 */
package com.belrozo.videobox.conference.ui.share.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import us.zoom.proguard.RenderApiHolder
import us.zoom.proguard.Logger2
import us.zoom.uicommon.dialog.ZmAlertDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.AppResources

/**
 * A dialog to ask user which mode to share screen, share entire screen or share single App.
 */
class ScreenShareModeSelectorDialog : ZMDialogFragment() {

    companion object {
        private const val TAG = "ScreenShareModeSelectorDialog"

        fun show(activity: FragmentActivity) {
            val fragmentManager = activity.supportFragmentManager
            // When shouldShow refuses, the fragment under TAG is dismissed instead of a new
            // instance being added.
            if (!shouldShow(fragmentManager, TAG, null)) {
                dismiss(fragmentManager, TAG)
                return
            }

            // showNow commits synchronously, so the fragment is attached under TAG by the time
            // show returns, and a later shouldShow check can see it.
            ScreenShareModeSelectorDialog().showNow(fragmentManager, TAG)
        }

        fun dismiss(activity: FragmentActivity) {
            val fragmentManager: FragmentManager = activity.supportFragmentManager
            dismiss(fragmentManager, TAG)
        }

        private fun onShareSingleAppClick(f: ScreenShareModeSelectorDialog, dialog: DialogInterface, which: Int) {
            Logger2.info(TAG, "[ClickDialogButton] share single app")
            f.isConfirmed = true
            // Passing true selects single-app sharing; the entire-screen handler below passes
            // false to the same method.
            RenderApiHolder.di.getShareModeHandler().onShareModeSelected(true)
        }

        private fun onShareEntireScreenClick(f: ScreenShareModeSelectorDialog, dialog: DialogInterface, which: Int) {
            Logger2.info(TAG, "[ClickDialogButton] share entire screen")
            f.isConfirmed = true
            RenderApiHolder.di.getShareModeHandler().onShareModeSelected(false)
        }

        private fun onCancelClick(f: ScreenShareModeSelectorDialog, dialog: DialogInterface, which: Int) {
            Logger2.info(TAG, "[ClickDialogButton] cancel")
            f.isConfirmed = true
            // An explicit Cancel press passes false as the second flag, while onCancel passes true
            // when nothing was chosen.
            RenderApiHolder.di.getShareStateHandler().onShareCanceled(true, false)
        }
    }

    /**
     * Set by each of the three button handlers and read only in onCancel, so a button choice is
     * not followed by a second cancel report.
     */
    private var isConfirmed = false

    override fun onCancel(dialog: DialogInterface) {
        Logger2.info(TAG, "[onCancel] isConfirmed:$isConfirmed")
        if (!isConfirmed) {
            RenderApiHolder.di.getShareStateHandler().onShareCanceled(true, true)
        }
        super.onCancel(dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        activity?.let {
            val builder = ZmAlertDialog.AlertDialogBuilder(it)
            // The dialog cannot be closed by the back key or by touching outside, so the user has
            // to choose one of the three buttons.
            builder.setCancelable(false)
            builder.setCanceledOnTouchOutside(false)
            builder.setTitle(AppResources.string.zm_dialog_share_screen_mode_title_981666)
            builder.setMessage(AppResources.string.zm_dialog_share_screen_mode_content_981666)
            builder.setVerticalButtonStyle(true)
            // The positive button means entire screen and the neutral button means single app;
            // each handler receives this fragment so it can set isConfirmed.
            builder.setPositiveButton(AppResources.string.zm_dialog_share_screen_mode_positive_981666) { dialog, which ->
                onShareEntireScreenClick(this, dialog, which)
            }
            builder.setNeutralButton(AppResources.string.zm_dialog_share_screen_mode_neutral_981666) { dialog, which ->
                onShareSingleAppClick(this, dialog, which)
            }
            builder.setNegativeButton(AppResources.string.zm_dialog_share_screen_mode_negative_981666) { dialog, which ->
                onCancelClick(this, dialog, which)
            }
            return builder.create()
        }

        // Reached only when the fragment has no activity; onCreateDialog must still return a
        // Dialog, so a placeholder from createEmptyDialog is used.
        Logger2.error(TAG, "[onCreateDialog] empty dialog")
        return createEmptyDialog()
    }
}
