package com.belrozo.videobox.confapp;

import androidx.annotation.NonNull;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.AudioSessionApi;
import us.zoom.proguard.ConfInstInfo;

/**
 * The audio session of one conference instance: the microphone and the speaker the user sends and
 * hears with, answered by the meeting SDK's audio facade for that instance.
 */
public class AudioSessionMgr {
    @NonNull
    private final ConfInstInfo mConfInstInfo;

    public AudioSessionMgr(@NonNull ConfInstInfo confInstInfo) {
        mConfInstInfo = confInstInfo;
    }

    public int getConfinstType() {
        return mConfInstInfo.getConfInstType();
    }

    @NonNull
    private static AudioSessionApi api() {
        return ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getAudioSessionApi();
    }

    /** Unmutes the user's microphone (starts sending audio). */
    public boolean startAudio() {
        return api().startAudio(mConfInstInfo);
    }

    /** Mutes the user's microphone (stops sending audio). */
    public boolean stopAudio() {
        return api().stopAudio(mConfInstInfo);
    }

    /** 0 when the user may unmute now; otherwise the reason the meeting does not allow it. */
    public int canUnmuteMyself() {
        return ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions().canUnmuteMyself(mConfInstInfo);
    }

    /** Participants must ask the host to unmute them (the meeting does not let them unmute themselves). */
    public boolean isModeratedUnmuteEnabled() {
        return canUnmuteMyself() != 0;
    }

    public boolean selectDefaultMicrophone() {
        return api().selectDefaultMicrophone(mConfInstInfo);
    }

    public void unSelectMicrophone() {
        api().unSelectMicrophone(mConfInstInfo);
    }

    public int setLoudSpeakerStatus(boolean on) {
        return api().setLoudSpeakerStatus(mConfInstInfo, on);
    }

    public boolean getLoudSpeakerStatus() {
        return api().getLoudSpeakerStatus(mConfInstInfo);
    }

    public int startPlayout() {
        return api().startPlayout(mConfInstInfo);
    }

    public int stopPlayout() {
        return api().stopPlayout(mConfInstInfo);
    }

    public boolean setIsEnableSpeakerDiarization(boolean enable) {
        return api().setIsEnableSpeakerDiarization(mConfInstInfo, enable);
    }
}
