package com.belrozo.videobox.confapp;

import androidx.annotation.NonNull;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.CmrProvider;
import us.zoom.proguard.ConfInstInfo;

/**
 * The recording controls of one conference instance: cloud recording (CMR) and local recording, as
 * the meeting SDK's recording facade answers them for that instance.
 */
public class RecordMgr {
    @NonNull
    private final ConfInstInfo mConfInstInfo;

    public RecordMgr(@NonNull ConfInstInfo confInstInfo) {
        mConfInstInfo = confInstInfo;
    }

    @NonNull
    private static CmrProvider cmr() {
        return ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getCmrProvider();
    }

    public boolean canStartCMR() {
        return cmr().canStartCMR2(mConfInstInfo);
    }

    public boolean canControlCMR() {
        return cmr().canControlCMR2(mConfInstInfo);
    }

    public boolean startCMR() {
        return cmr().startCMR2(mConfInstInfo);
    }

    public boolean pauseCMR() {
        return cmr().pauseCMR2(mConfInstInfo);
    }

    public boolean resumeCMR() {
        return cmr().resumeCMR2(mConfInstInfo);
    }

    /** Stops the local recording; {@code stopCMR} stops the cloud recording too. */
    public boolean stopRecord(boolean stopCMR) {
        return cmr().stopRecord2(mConfInstInfo, stopCMR);
    }

    public boolean isRecordingInProgress() {
        return cmr().isRecordingInProgress2(mConfInstInfo);
    }

    public boolean isCMRInProgress() {
        return cmr().isCMRInProgress2(mConfInstInfo);
    }

    public boolean isCMRPaused() {
        return cmr().isCMRPaused2(mConfInstInfo);
    }

    /** Whether my recording indicator is offered (I may pause, resume or stop the recording that runs). */
    public boolean isMyRecordIndicatorAvailable() {
        return cmr().isMyRecordIndicatorAvailable2(mConfInstInfo);
    }

    /** Whether anyone records the meeting, locally or in the cloud. */
    public boolean theMeetingisBeingRecording() {
        return cmr().isMeetingBeingRecorded(mConfInstInfo);
    }
}
