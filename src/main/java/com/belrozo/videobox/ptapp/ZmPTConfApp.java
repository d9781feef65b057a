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
    private native void forceSyncLeaveCurrentCallImpl();
}
