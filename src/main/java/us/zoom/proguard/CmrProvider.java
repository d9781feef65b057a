package us.zoom.proguard;

import androidx.annotation.NonNull;

/**
 * The calls that ZmCMRNative answers for the rest of the app; it is the one implementation.
 */
public interface CmrProvider {
    boolean startCMR2(@NonNull ConfInstInfo stInst);

    boolean pauseCMR2(@NonNull ConfInstInfo stInst);

    boolean resumeCMR2(@NonNull ConfInstInfo stInst);

    boolean stopRecord2(@NonNull ConfInstInfo stInst, boolean bStopCMR);

    void agreeContinueRecording2(@NonNull ConfInstInfo stInst);

    void disagreeContinueRecording2(@NonNull ConfInstInfo stInst);

    boolean canStartRecord2(@NonNull ConfInstInfo stInst);

    boolean isCMRInProgress2(@NonNull ConfInstInfo stInst);

    boolean isCMRPaused2(@NonNull ConfInstInfo stInst);

    boolean canStartCMR2(@NonNull ConfInstInfo stInst);

    boolean canControlCMR2(@NonNull ConfInstInfo stInst);

    boolean isMeetingRecordedOnCloud(@NonNull ConfInstInfo stInst);

    String getCurrentRecPath2(@NonNull ConfInstInfo stInst);

    boolean isRecordingInProgress2(@NonNull ConfInstInfo stInst);

    boolean isLocalRecordingInProgress2(@NonNull ConfInstInfo stInst);

    boolean isMeetingBeingRecorded(@NonNull ConfInstInfo stInst);

    /** Answers an attendee's request that the host start a smart recording: denied, or accepted. */
    boolean respondSmartRecordingRequest(@NonNull ConfInstInfo stInst, @NonNull String requestId, long userId, boolean isDenied);

    /** Sends the host a participant's request to record the meeting. */
    boolean sendRequestHostToRecord(@NonNull ConfInstInfo stInst);

    boolean isMyRecordIndicatorAvailable2(@NonNull ConfInstInfo stInst);
}
