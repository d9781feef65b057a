package us.zoom.proguard;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.RecordMgr;

import us.zoom.uicommon.activity.ZMActivity;

/** Recording the meeting the user is in (locally or in the cloud). */
public final class ConfRecordingUtils {
    private ConfRecordingUtils() {
    }

    /** Whether the meeting is being recorded by this user, locally or in the cloud. */
    public static boolean isRecording() {
        RecordMgr recordMgr = ConfContext2.getInstance().getRecordMgr();
        return recordMgr.isRecordingInProgress() || recordMgr.isCMRInProgress();
    }

    /**
     * Whether recording is blocked for the user (an information barrier of the account); {@code source} is the
     * screen asking (1 a request from an attendee).
     */
    public static boolean isRecordingBlocked(int source) {
        return MainboardGate.isLoaded() && isRecordingBlockedImpl(source);
    }

    /** Starts the cloud recording when the user may. */
    public static void startRecording(@NonNull ZMActivity activity) {
        RecordMgr recordMgr = ConfContext2.getInstance().getRecordMgr();
        if (recordMgr.canStartCMR()) {
            recordMgr.startCMR();
        }
    }

    private static native boolean isRecordingBlockedImpl(int source);
}
