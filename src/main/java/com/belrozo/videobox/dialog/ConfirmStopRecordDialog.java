/*
 * The alert is built when the fragment creates its dialog, and the fragment is added under its
 * class name. Stop posts an empty bundle under RESULT_STOP on the parent fragment manager, where a
 * result listener registered for that key receives it. Cancel has no handler.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Asks before the cloud recording stops. Stop hands the answer to the meeting screen (the fragment result
 * {@link #RESULT_STOP}, which StopRecordHelper takes); Cancel leaves the recording running.
 */
public class ConfirmStopRecordDialog extends ZMDialogFragment {
    public static final String RESULT_STOP = "ConfirmStopRecordDialog.stop";

    public static void show(@NonNull ZMActivity activity) {
        new ConfirmStopRecordDialog().show(activity.getSupportFragmentManager(), ConfirmStopRecordDialog.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = getActivity();
        // Without an attached activity there is no context to build the alert, so the base class's
        // empty dialog is returned.
        if (context == null) {
            return createEmptyDialog();
        }
        return new ZmAlertDialog.AlertDialogBuilder(context)
                .setTitle(R.string.zm_msg_stop_recording_378194)
                .setPositiveButton(R.string.zm_btn_stop_245134,
                        (dialog, which) -> getParentFragmentManager().setFragmentResult(RESULT_STOP, new Bundle()))
                .setNegativeButton(R.string.zm_btn_cancel, null)
                .create();
    }
}
