/*
 * Shows an information-only alert with a title, a message and an OK button. Nothing is sent
 * anywhere: OK has a null listener and only closes the dialog.
 */
package com.belrozo.videobox.dialog.conf;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/** Tells a participant that the host takes no requests for live transcription now. */
public class ZMHostDeclineRequestLiveTrascriptDialog extends ZMDialogFragment {
    private static final String TAG = "ZMHostDeclineRequestLiveTrascriptDialog";

    /**
     * Uses the activity's support fragment manager, and shouldShow decides whether a new instance
     * is added under TAG.
     */
    public static void show(@NonNull ZMActivity activity) {
        if (ZMDialogFragment.shouldShow(activity.getSupportFragmentManager(), TAG, null)) {
            new ZMHostDeclineRequestLiveTrascriptDialog().showNow(activity.getSupportFragmentManager(), TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        // With no activity an empty dialog is returned instead.
        if (activity == null) {
            return createEmptyDialog();
        }
        return new ZmAlertDialog.Builder(activity)
                .setTitle(R.string.zm_btn_request_live_transcription_254512)
                .setMessage(R.string.zm_msg_host_decline_live_transcript_mfmore)
                .setPositiveButton(R.string.zm_btn_ok, null)
                .create();
    }
}
