package us.zoom.nativecore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.component.sdk.meetingsdk.jni.cmr.ZmCMRNative;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.RecordingManager;

/**
 * Stand-in for the native core's cloud recording of the meeting (the JNI methods of ZmCMRNative): the host of the
 * meeting (the user, in a meeting they started) may start a recording and control it (canStartCMR, canControlCMR,
 * and the recording menu's pause and resume right, RecordingManager.canPauseResumeCMR), an attendee neither; a start
 * succeeds only where the core's canStartCMR lets the user start one; the recording then runs until the user stops it,
 * and pauses and resumes; the user's recording indicator is offered while it runs. Each change is reported as the
 * meeting's record status (conference status command 98). Out of a meeting nothing records.
 */
@Implements(ZmCMRNative.class)
public class ShadowConfRecording {

    @Implementation
    protected static boolean canStartCMRImpl(byte[] data) {
        return NativeCore.isHost();
    }

    @Implementation
    protected static boolean canControlCMRImpl(byte[] data) {
        return NativeCore.isHost();
    }

    @Implementation
    protected static boolean startCMRImpl(byte[] data) {
        return NativeCore.cloudRecording() == NativeCore.RECORDING_NONE && ConfContext2.getInstance().getRecordMgr().canStartCMR()
            && NativeCore.setCloudRecording(NativeCore.RECORDING_ON);
    }

    @Implementation
    protected static boolean pauseCMRImpl(byte[] data) {
        return NativeCore.cloudRecording() == NativeCore.RECORDING_ON && NativeCore.setCloudRecording(NativeCore.RECORDING_PAUSED);
    }

    @Implementation
    protected static boolean resumeCMRImpl(byte[] data) {
        return NativeCore.cloudRecording() == NativeCore.RECORDING_PAUSED && NativeCore.setCloudRecording(NativeCore.RECORDING_ON);
    }

    /** Stops the local recording (none runs here) and, with stopCMR, the cloud recording. */
    @Implementation
    protected static boolean stopRecordImpl(byte[] data, boolean stopCMR) {
        if (!NativeCore.isInMeeting()) {
            return false;
        }
        return !stopCMR || NativeCore.cloudRecording() == NativeCore.RECORDING_NONE
            || NativeCore.setCloudRecording(NativeCore.RECORDING_NONE);
    }

    @Implementation
    protected static boolean isCMRInProgressImpl(byte[] data) {
        return NativeCore.cloudRecording() != NativeCore.RECORDING_NONE;
    }

    @Implementation
    protected static boolean isCMRPausedImpl(byte[] data) {
        return NativeCore.cloudRecording() == NativeCore.RECORDING_PAUSED;
    }

    @Implementation
    protected static boolean isRecordingInProgressImpl(byte[] data) {
        return isCMRInProgressImpl(data);
    }

    @Implementation
    protected static boolean recordingMeetingOnCloudImpl(byte[] data) {
        return isCMRInProgressImpl(data);
    }

    @Implementation
    protected static boolean theMeetingisBeingRecordingImpl(byte[] data) {
        return isCMRInProgressImpl(data);
    }

    /** The user started the recording that runs, so they may pause, resume and stop it. */
    @Implementation
    protected static boolean isMyRecordIndicatorAvailableImpl(byte[] data) {
        return isCMRInProgressImpl(data);
    }

    /** The recording menu's core answers: the host may pause and resume the recording, as they may control it. */
    @Implements(RecordingManager.class)
    public static class ShadowRecordingRights {
        @Implementation
        protected boolean canPauseResumeCMRImpl() {
            return NativeCore.isHost();
        }
    }
}
