/*
 * Asks whether to stop the running ZClips recording before another feature starts.
 * showIfZClipsRunning checks only the ZClips process and then hands the caller's manager and
 * listener to showConfirm, which adds the dialog under TAG when shouldShow allows it. The positive
 * button stops ZClips with stopZClipsWithCleanUp(false) and then calls onPositiveClick; the
 * negative button only calls onNegativeClick. dismissIfShowing removes the dialog by TAG.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;

import us.zoom.proguard.ConfirmDialogListener2;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * A dialog asking whether to stop the running Clips recording before starting another feature.
 */
public class SipCallInZClipsConfirmDialog extends ZMDialogFragment  {

    private static final String TAG = "SipCallInZClipsConfirmDialog";

    private ConfirmDialogListener2 listener;

    /**
     * Show confirm dialog if ZClips is running
     *
     * @param fm fragment manager
     * @param listener user interaction listener.
     * @return true when ZClips is running, false otherwise.
     */
    public static boolean showIfZClipsRunning(@Nullable FragmentManager fm,
            @Nullable ConfirmDialogListener2 listener) {
        // Returns true whenever the process is running, even if fm is null or shouldShow declines
        // to add the dialog.
        if (VideoBoxApplication.getNonNullSelfInstance().isZClipsProcessRunning()) {
            showConfirm(fm, listener);
            return true;
        }
        return false;
    }

    /**
     * Dismiss if it is showing
     */
    public static void dismissIfShowing(@Nullable FragmentManager fragmentManager) {
        // A null manager makes this a no-op; a fragment of another class under TAG would throw
        // ClassCastException at the cast.
        if (fragmentManager != null) {
            SipCallInZClipsConfirmDialog dialog
                    = (SipCallInZClipsConfirmDialog)
                    fragmentManager.findFragmentByTag(TAG);
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    public SipCallInZClipsConfirmDialog() {
        // Non-cancelable through DialogFragment, so the back key and outside touches do not close
        // it.
        setCancelable(false);
    }

    public static void showConfirm(@Nullable FragmentManager fm, @Nullable ConfirmDialogListener2 listener) {
        if (shouldShow(fm, TAG, null)) {
            SipCallInZClipsConfirmDialog dialog = new SipCallInZClipsConfirmDialog();
            // The listener is set before showNow, so it is in place before the first click is
            // possible.
            dialog.setOnButtonClickListener(listener);
            dialog.showNow(fm, TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireActivity throws IllegalStateException if the fragment is detached when the dialog
        // is built.
        FragmentActivity activity = requireActivity();

        // Resource ids are handed to the builder unresolved; the button labels reuse the
        // stop-recording and continue-recording strings of the receiving-call dialog.
        int title = R.string.zm_clips_block_start_other_feature_title_453189;
        int message = R.string.zm_clips_block_start_other_feature_message_453189;
        int positiveText = R.string.zm_clips_receiving_meeting_call_in_clips_stop_recording_button_453189;
        int negativeText = R.string.zm_clips_receiving_meeting_call_in_clips_continue_recording_button_453189;

        return new ZmAlertDialog.AlertDialogBuilder(activity)
                .setCanceledOnTouchOutside(true)
                .setCancelable(false)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Recording is stopped before the listener hears onPositiveClick.
                        VideoBoxApplication.getNonNullSelfInstance().stopZClipsWithCleanUp(false);
                        ConfirmDialogListener2 listener = getListener(SipCallInZClipsConfirmDialog.this);
                        if (listener != null) {
                            listener.onPositiveClick();
                        }
                    }
                }).setNegativeButton(negativeText, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The listener is read at click time and may be null, in which case the click only
                // closes the dialog.
                ConfirmDialogListener2 listener = getListener(SipCallInZClipsConfirmDialog.this);
                if (listener != null) {
                    listener.onNegativeClick();
                }
            }
        }).create();
    }

    public static ConfirmDialogListener2 getListener(SipCallInZClipsConfirmDialog dialog) {
        // Returns the field as it is, which may be null.
        return dialog.listener;
    }

    @Override
    public void setOnButtonClickListener(ConfirmDialogListener2 listener) {
        // Stores the listener that both button handlers read; the last call wins.
        this.listener = listener;
    }
}
