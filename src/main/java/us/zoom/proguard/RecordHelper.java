package us.zoom.proguard;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.ui.dialog.ZmRequestHostToRecordDialog;

import us.zoom.uicommon.activity.ZMActivity;

/** The recording actions the meeting sheets start that need the meeting screen. */
public class RecordHelper {

    /**
     * A participant asks the host to record: with a host in the meeting, the request dialog opens when the core lets
     * the request go now; otherwise the core's reason is shown.
     */
    public static void requestSmartRecording(@NonNull ZMActivity activity) {
        if (!RecordingManager.INSTANCE.hasHostInMeeting()) {
            return;
        }
        int reason = RecordingManager.INSTANCE.getRequestRecordUnavailableReason();
        if (reason == SmartRecordRequestStatus.STATUS_ENABLED) {
            ZmRequestHostToRecordDialog.showRequestDialog(activity.getSupportFragmentManager(), ConfMeetingUtil.getHostName());
        } else {
            ToastUtils.showToast(RecordingManager.INSTANCE.getUnavailableReasonMessage(reason));
        }
    }
}
