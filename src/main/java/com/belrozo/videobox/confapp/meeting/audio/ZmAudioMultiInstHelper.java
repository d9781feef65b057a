/*
 * One shared helper builds an AudioSessionMgr for a conference instance type from that type's
 * instance info, looked up with ConfInstInfo.NO_ROOM. The current and default getters differ only
 * in the type they pass.
 */
package com.belrozo.videobox.confapp.meeting.audio;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.AudioSessionMgr;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.ConfInstInfo;

/**
 * The audio sessions of the conference instances: the main meeting's (the default) and the one of the
 * instance the user is in now.
 */
public class ZmAudioMultiInstHelper {
    private static final ZmAudioMultiInstHelper INSTANCE = new ZmAudioMultiInstHelper();

    private ZmAudioMultiInstHelper() {
    }

    @NonNull
    public static ZmAudioMultiInstHelper getInstance() {
        return INSTANCE;
    }

    public int getCurrentConfInstType() {
        return ConfContext2.getInstance().getCurrentConfInstType();
    }

    /**
     * Builds a new AudioSessionMgr on every call instead of caching one, wrapping whatever info
     * the conference context returns for this type.
     */
    @Nullable
    public AudioSessionMgr getAudioObj(int confInstType) {
        return new AudioSessionMgr(ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext()
                .getConfInstInfo(confInstType, ConfInstInfo.NO_ROOM));
    }

    @Nullable
    public AudioSessionMgr getCurrentAudioObj() {
        // Reads the current type on each call, so after the user moves to another instance it
        // returns that instance's session.
        return getAudioObj(getCurrentConfInstType());
    }

    @Nullable
    public AudioSessionMgr getDefaultAudioObj() {
        return getAudioObj(ConfContext2.DEFAULT_CONF_INST_TYPE);
    }
}
