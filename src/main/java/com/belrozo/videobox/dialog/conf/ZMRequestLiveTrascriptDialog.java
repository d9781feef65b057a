/*
 * Asks a participant to confirm a live-transcription request. The positive button calls
 * sendRequest, which passes the current conference instance to the meeting options. Cancel only
 * closes the dialog.
 */
package com.belrozo.videobox.dialog.conf;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.Logger2;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/** Asks a participant whether to ask the host for live transcription; Request sends the request to the meeting. */
public class ZMRequestLiveTrascriptDialog extends ZMDialogFragment {
    private static final String TAG = "ZMRequestLiveTrascriptDialog";

    /**
     * Shown through the activity's support fragment manager, and only when shouldShow allows it
     * for TAG.
     */
    public static void show(@NonNull ZMActivity activity) {
        if (ZMDialogFragment.shouldShow(activity.getSupportFragmentManager(), TAG, null)) {
            new ZMRequestLiveTrascriptDialog().showNow(activity.getSupportFragmentManager(), TAG);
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
                .setMessage(R.string.zm_msg_request_live_transcript_mfmore)
                .setPositiveButton(R.string.zm_btn_request_mfmore, (dialog, which) -> sendRequest())
                .setNegativeButton(R.string.zm_btn_cancel, null)
                .create();
    }

    /**
     * Takes the meeting options from the SDK manager's native bridge and the current instance info
     * from its config, then sends the request with false as the second argument. The returned flag
     * is only logged, so a failed send is not shown to the user.
     */
    private static void sendRequest() {
        boolean sent = ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions().sendStartLiveTranscriptRequest(
                ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getCurrentConfInstInfo(), false);
        Logger2.info(TAG, "sendStartLiveTranscriptRequest: " + sent);
    }
}
