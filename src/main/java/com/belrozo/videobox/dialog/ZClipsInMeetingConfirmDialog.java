/*
 * Shows a blocking alert with a title, a message and a single OK button, and reports the OK press
 * to a ConfirmDialogListener2 supplied by the caller. The static showDialog stores the listener on
 * a new instance before showing it under TAG, and dismissDialog finds that instance again by the
 * same TAG, so both calls need the same FragmentManager. Cancelling is turned off both on the
 * fragment and on the built alert, so the dialog ends only through its button or dismissDialog.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.proguard.ConfirmDialogListener2;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class ZClipsInMeetingConfirmDialog extends ZMDialogFragment {
    private static final String TAG = "ZClipsInMeetingConfirmDialog";
    /**
     * Held in a plain field rather than in the arguments, so a fragment recreated by the system
     * starts with a null listener; a null listener means OK only closes the dialog.
     */
    private ConfirmDialogListener2 onButtonClickListener;

    public ZClipsInMeetingConfirmDialog() {
        setCancelable(false);
    }


    public static void showDialog(@Nullable FragmentManager fragmentManager,
            @Nullable ConfirmDialogListener2 buttonClickListener) {
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            ZClipsInMeetingConfirmDialog dialog = new ZClipsInMeetingConfirmDialog();
            // The listener is attached before showNow, so it is already in place by the time the
            // button can be pressed.
            dialog.setOnButtonClickListener(buttonClickListener);
            dialog.showNow(fragmentManager, TAG);
        }
    }

    public static void dismissDialog(@Nullable FragmentManager fragmentManager) {
        // A null manager, or no fragment registered under TAG, makes this call a no-op.
        if (fragmentManager == null) {
            return;
        }
        ZClipsInMeetingConfirmDialog dialog = (ZClipsInMeetingConfirmDialog) fragmentManager.findFragmentByTag(TAG);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Static accessor that the anonymous click handler below uses to read this instance's
     * listener.
     */
    public static ConfirmDialogListener2 getButtonClickListener(ZClipsInMeetingConfirmDialog dialog) {
        return dialog.onButtonClickListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new ZmAlertDialog.AlertDialogBuilder(requireActivity())
                .setCancelable(false)
                .setTitle(AppResources.string.zm_clips_block_start_clips_due_to_meeting_title_453189)
                .setMessage(AppResources.string.zm_clips_block_start_clips_due_to_meeting_message_453189)
                .setPositiveButton(AppResources.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener is read at click time rather than when the dialog is built,
                        // so a listener set after showing still receives the press; a null one is
                        // skipped.
                        ConfirmDialogListener2 buttonClickListener = getButtonClickListener(ZClipsInMeetingConfirmDialog.this);
                        if (buttonClickListener != null) {
                            buttonClickListener.onPositiveClick();
                        }
                    }
                })
                .create();
    }

    @Override
    public void setOnButtonClickListener(ConfirmDialogListener2 onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }
}
