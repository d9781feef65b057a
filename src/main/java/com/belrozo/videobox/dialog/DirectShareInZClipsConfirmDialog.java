/*
 * Warns that a running clips recording blocks starting another feature, and offers to stop
 * recording (positive) or continue (negative). showIfNeeded shows the dialog only while the clips
 * process is running. The optional listener is stored on the instance before showNow and is read
 * at click time. The positive button stops clips with cleanup before notifying the listener.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;

import us.zoom.proguard.ConfirmDialogListener2;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class DirectShareInZClipsConfirmDialog extends ZMDialogFragment {
    private static final String TAG = "DirectShareInZClipsConfirmDialog";

    /**
     * Held only in a field, not in the arguments, so an instance recreated by the framework has a
     * null listener and its clicks notify nobody.
     */
    @Nullable
    private ConfirmDialogListener2 listener;

    // Shows the dialog only while the clips process is running; returns whether it did.
    public static boolean showIfNeeded(@Nullable FragmentManager fragmentManager, @Nullable ConfirmDialogListener2 listener) {
        if (VideoBoxApplication.getNonNullSelfInstance().isZClipsProcessRunning()) {
            showDialog(fragmentManager, listener);
            return true;
        }
        return false;
    }

    public static void showDialog(@Nullable FragmentManager fragmentManager, @Nullable ConfirmDialogListener2 listener) {
        // The listener is attached before showNow, so it is already set when the dialog is created
        // and shown.
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            DirectShareInZClipsConfirmDialog dialog = new DirectShareInZClipsConfirmDialog();
            dialog.setOnButtonClickListener(listener);
            dialog.showNow(fragmentManager, TAG);
        }
    }

    public static void dismissDialog(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager != null) {
            // A null manager is ignored; the cast assumes that the fragment under TAG is this
            // class.
            DirectShareInZClipsConfirmDialog dialog = (DirectShareInZClipsConfirmDialog) fragmentManager
                    .findFragmentByTag(TAG);
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    public DirectShareInZClipsConfirmDialog() {
        // Back press and outside taps cannot close the dialog, so it ends through one of the two
        // buttons or dismissDialog.
        setCancelable(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireActivity throws when the fragment is not attached, whereas the sibling dialogs
        // return an empty dialog in that case.
        FragmentActivity activity = requireActivity();
        @StringRes int title = R.string.zm_clips_block_start_other_feature_title_453189;
        @StringRes int message = R.string.zm_clips_block_start_other_feature_message_453189;
        @StringRes int positiveButton = R.string.zm_clips_receiving_meeting_call_in_clips_stop_recording_button_453189;
        @StringRes int negativeButton = R.string.zm_clips_receiving_meeting_call_in_clips_continue_recording_button_453189;
        return new ZmAlertDialog.Builder(activity)
                .setVerticalButtons(true)
                .setCancelable(false)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clips are stopped even when no listener is set, and always before
                        // onPositiveClick runs.
                        VideoBoxApplication.getNonNullSelfInstance().stopZClipsWithCleanUp(false);
                        ConfirmDialogListener2 listener = DirectShareInZClipsConfirmDialog.this.listener;
                        if (listener != null) {
                            listener.onPositiveClick();
                        }
                    }
                })
                .setNegativeButton(negativeButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ConfirmDialogListener2 listener = DirectShareInZClipsConfirmDialog.this.listener;
                        if (listener != null) {
                            listener.onNegativeClick();
                        }
                    }
                })
                .create();
    }

    @Override
    public void setOnButtonClickListener(ConfirmDialogListener2 listener) {
        this.listener = listener;
    }
}
