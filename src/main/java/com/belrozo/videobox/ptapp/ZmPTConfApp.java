package com.belrozo.videobox.ptapp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MainboardGate;

import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import us.zoom.component.sdk.premeetingsdk.jni.ZmPTMeetingHelperNativeAPI;

/**
 * The conference side of the PT (main) app in the native core: the active meeting, joining from the web and call-out settings. Calls answer defaults until the mainboard's native library is loaded.
 */
public class ZmPTConfApp {
    private static final String TAG = "ZmPTConfApp";

    @Nullable
    private MeetingHelper mMeetingHelper;

    /** The pre-meeting helper (scheduled meetings, calendar, invitations), created on first use. */
    @NonNull
    public synchronized MeetingHelper getMeetingHelper() {
        if (mMeetingHelper == null) {
            mMeetingHelper = new ZmPTMeetingHelperNativeAPI();
        }
        return mMeetingHelper;
    }

    public void webJoinConfirm(@Nullable String uniqueId, boolean confirmed) {
        if (!MainboardGate.isLoaded()) {
            return;
        }
        webJoinConfirmImpl(uniqueId, confirmed);
    }

    public void setJoinMeetingScenarioLocation(int location) {
        if (!MainboardGate.isLoaded()) {
            return;
        }
        setJoinMeetingScenarioLocationImpl(location);
    }

    public long getActiveMeetingNo() {
        if (!MainboardGate.isLoaded()) {
            return 0;
        }
        return getActiveMeetingNoImpl();
    }

    @Nullable
    public String getActiveCallId() {
        if (!MainboardGate.isLoaded()) {
            return "";
        }
        return getActiveCallIdImpl();
    }

    @Nullable
    public MeetingInfoProtos.MeetingInfoProto getActiveMeetingItem() {
        if (!MainboardGate.isLoaded()) {
            return null;
        }
        byte[] data = getActiveMeetingItemImpl();
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return MeetingInfoProtos.MeetingInfoProto.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, e, "getActiveMeetingItem: cannot parse the native reply");
            return null;
        }
    }

    public void setCallOutCallerID(@Nullable String callerId) {
        if (!MainboardGate.isLoaded()) {
            return;
        }
        setCallOutCallerIDImpl(callerId);
    }

    @Nullable
    public String getCallOutCallerID() {
        if (!MainboardGate.isLoaded()) {
            return "";
        }
        return getCallOutCallerIDImpl();
    }

    public boolean isShareScreenNeedDisabled() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isShareScreenNeedDisabledImpl();
    }

    /** Whether a user joining with a preset screen name may change it. */
    public boolean canRenameWhenJoinMeeting() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return canRenameWhenJoinMeetingImpl();
    }

    /** Answers another meeting's call: the user joins the calling meeting ({@code invitation}: InvitationItem). */
    public boolean acceptVideoCall(@NonNull byte[] invitation) {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return acceptVideoCallImpl(invitation);
    }

    /** Declines another meeting's call ({@code invitation}: InvitationItem). */
    public boolean declineVideoCall(@NonNull byte[] invitation) {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return declineVideoCallImpl(invitation);
    }

    /**
     * Joins (or starts) the meeting of a join URL under {@code screenName}; {@code confidence} says the
     * user already confirmed leaving the meeting they are in.
     */
    public boolean joinFromUrl(@Nullable String url, @Nullable String screenName, boolean confidence) {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return joinFromUrlImpl(url, screenName, confidence);
    }

    /**
     * Joins a meeting by its number ({@code vanityUrl}: a personal link name when there is no number) under
     * {@code screenName}, with the join page's audio and video choices.
     */
    public boolean joinMeetingByNumber(long meetingNo, @Nullable String screenName, @Nullable String vanityUrl,
            @Nullable String password, boolean audioOff, boolean videoOff) {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return joinMeetingByNumberImpl(meetingNo, screenName, vanityUrl, password, audioOff, videoOff);
    }

    /**
     * Starts a meeting the user hosts now (the home screen's start button), with the audio and video choices of the
     * start dialog; {@code scene} tells the core where the start came from.
     */
    public boolean startMeeting(boolean audioOff, boolean videoOff, int scene) {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return startMeetingImpl(audioOff, videoOff, scene);
    }

    /** Joins the meeting a reminder named, with the reminder's audio and video choices. */
    public boolean joinMeetingFromReminder(long meetingNumber, boolean audioOff, boolean videoOff) {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return joinMeetingFromReminderImpl(meetingNumber, audioOff, videoOff);
    }

    /** The account lets a meeting be joined in this special mode (1: from a room system). */
    public boolean isJoinMeetingBySpecialModeEnabled(int mode) {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isJoinMeetingBySpecialModeEnabledImpl(mode);
    }

    /**
     * Starts sharing this device's screen to the room or meeting named by {@code shareKey} (a sharing key or a meeting
     * ID); {@code flag} is passed on as the share request gave it.
     */
    public boolean startShareScreen(@Nullable String shareKey, boolean flag) {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return startShareScreenImpl(shareKey, flag);
    }

    public void forceSyncLeaveCurrentCall() {
        if (!MainboardGate.isLoaded()) {
            return;
        }
        forceSyncLeaveCurrentCallImpl();
    }

    private native void webJoinConfirmImpl(String uniqueId, boolean confirmed);
    private native void setJoinMeetingScenarioLocationImpl(int location);
    private native long getActiveMeetingNoImpl();
    private native String getActiveCallIdImpl();
    private native byte[] getActiveMeetingItemImpl();
    private native void setCallOutCallerIDImpl(String callerId);
    private native String getCallOutCallerIDImpl();
    private native boolean isShareScreenNeedDisabledImpl();
    private native boolean canRenameWhenJoinMeetingImpl();
    private native void forceSyncLeaveCurrentCallImpl();
    private native boolean isJoinMeetingBySpecialModeEnabledImpl(int mode);
    private native boolean acceptVideoCallImpl(byte[] invitation);
    private native boolean declineVideoCallImpl(byte[] invitation);
    private native boolean joinFromUrlImpl(String url, String screenName, boolean confidence);
    private native boolean joinMeetingFromReminderImpl(long meetingNumber, boolean audioOff, boolean videoOff);
    private native boolean startShareScreenImpl(String shareKey, boolean flag);
    private native boolean startMeetingImpl(boolean audioOff, boolean videoOff, int scene);
    private native boolean joinMeetingByNumberImpl(long meetingNo, String screenName, String vanityUrl, String password,
            boolean audioOff, boolean videoOff);
}
