/*
 * Asks whether to stop the running ZClips recording when a meeting call arrives.
 * showIfZClipsRunning checks the ZClips process and the front activity, then showReceivingCall
 * adds the dialog with an empty caller name in its arguments and the listener in a field. Stop
 * calls stopZClipsWithCleanUp(false) before notifying onPositiveClick; Continue only notifies
 * onNegativeClick. dismissIfShowing finds the dialog by TAG and dismisses it. The dialog is
 * non-cancelable.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;

import us.zoom.proguard.ConfirmDialogListener2;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * A dialog asking whether to stop the running Clips recording when a meeting call comes in.
 */
public class ReceivingCallInZClipsDialog extends ZMDialogFragment {

    /**
     * The same tag is used by the shouldShow gate, by showNow and by the lookup in
     * dismissIfShowing.
     */
    private static final String TAG = "ReceivingCallInZClipsDialog";
    private static final String ARG_CALLER_NAME = "arg_caller_name";

    /**
     * Held in a field, not in the arguments; it is set through setOnButtonClickListener before
     * showNow and stays null if it is never set, which the click handlers check.
     */
    private ConfirmDialogListener2 listener;

    /**
     * Show confirm dialog if ZClips is running
     *
     * @param listener user interaction listener.
     * @return true when the dialog was requested, false when ZClips is not running or there is no front activity.
     */
    public static boolean showIfZClipsRunning(@Nullable ConfirmDialogListener2 listener) {
        // Returns true as soon as showReceivingCall has been called, whether or not shouldShow
        // then lets the dialog be added.
        if (VideoBoxApplication.getNonNullSelfInstance().isZClipsProcessRunning()) {
            FragmentActivity topActivity =  ZMActivity.getFrontActivity();
            if (topActivity != null) {
                // This path always passes "" as the caller name.
                showReceivingCall(topActivity.getSupportFragmentManager(), listener, "");
                return true;
            }
        }
        return false;
    }

    /**
     * Dismiss if it is showing
     */
    public static void dismissIfShowing(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager != null) {
            // The cast assumes the fragment under TAG is this class; a different fragment class
            // under that tag would throw ClassCastException.
            ReceivingCallInZClipsDialog dialog
                    = (ReceivingCallInZClipsDialog)
                        fragmentManager.findFragmentByTag(TAG);
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    private static void showReceivingCall(@Nullable FragmentManager fragmentManager,
            @Nullable ConfirmDialogListener2 listener, @NonNull String callerDisplayName
    ) {
        // The dialog and its arguments are built before the gate, and the arguments are also
        // passed to shouldShow; if the gate declines, both are simply dropped.
        ReceivingCallInZClipsDialog dialog = new ReceivingCallInZClipsDialog();
        Bundle args = new Bundle();
        args.putString(ARG_CALLER_NAME, callerDisplayName);
        if (shouldShow(fragmentManager, TAG, args)) {
            dialog.setArguments(args);
            dialog.setOnButtonClickListener(listener);
            dialog.showNow(fragmentManager, TAG);
        }
    }

    public ReceivingCallInZClipsDialog() {
        // DialogFragment.setCancelable(false) keeps the back key and outside touches from closing
        // it, so one of the two buttons must be used.
        setCancelable(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The activity serves both as the source of the strings and as the context for the
        // builder.
        Context context  = getActivity();
        if (context == null) {
            return createEmptyDialog();
        }

        Bundle args = getArguments();
        // showReceivingCall always sets arguments, so this branch is reached only for a dialog
        // created some other way.
        if (args == null)  {
            return createEmptyDialog();
        }
        args.getString(ARG_CALLER_NAME);
        String title = context.getString(R.string.zm_clips_receiving_meeting_call_in_clips_title_453189);
        String message = context.getString(R.string.zm_clips_receiving_meeting_call_in_clips_message_453189);
        String postviteString =
                context.getString(R.string.zm_clips_receiving_meeting_call_in_clips_stop_recording_button_453189);
        String negativeText =
                context.getString(R.string.zm_clips_receiving_meeting_call_in_clips_continue_recording_button_453189);

        return new ZmAlertDialog.AlertDialogBuilder(context)
                .setCanceledOnTouchOutside(true)
                .setCancelable(false)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(postviteString, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Recording is stopped first, so onPositiveClick runs only after the stop
                        // call has returned.
                        VideoBoxApplication.getNonNullSelfInstance().stopZClipsWithCleanUp(false);
                        // The listener is read at click time, so a listener set after the dialog
                        // was created is still used.
                        ConfirmDialogListener2 listener = getListener(ReceivingCallInZClipsDialog.this);
                        if (listener != null) {
                            listener.onPositiveClick();
                        }
                    }
                }).setNegativeButton(negativeText, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                ConfirmDialogListener2 listener = getListener(ReceivingCallInZClipsDialog.this);
                if (listener != null) {
                    listener.onNegativeClick();
                }
            }
        }).create();
    }

    /**
     * Returns the field as it is, which may be null.
     */
    public static ConfirmDialogListener2 getListener(ReceivingCallInZClipsDialog dialog) {
        return dialog.listener;
    }

    @Override
    public void setOnButtonClickListener(ConfirmDialogListener2 listener) {
        // Stores the listener for both button handlers; the last call wins.
        this.listener = listener;
    }
}
