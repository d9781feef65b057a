package us.zoom.zphone.zpbx.ui;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.zphone.zpbx.server.ILiveTranscriptionCallListenerUI;

class PBXInCallActivity$LiveTranscriptionListener extends ILiveTranscriptionCallListenerUI.LiveTranscriptionCallListenerAdapter {
    private final PBXInCallActivity activity;

    public PBXInCallActivity$LiveTranscriptionListener(PBXInCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLiveTranscriptionResultReceived(String callID, @Nullable PhoneProtos.CmmSIPCallLiveTranscriptionResultProto liveTranscriptionResult) {
        if (liveTranscriptionResult == null) {
            return;
        }

        int errorCode = liveTranscriptionResult.getErrorCode();
        // Only results with error code 0 refresh the screen. updateUI is posted to the activity's
        // handler rather than run in this callback.
        if (errorCode == 0) {
            activity.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    updateUI();
                }
            });
        }
    }

    private void updateUI() {
        activity.updateUI();
    }
}
