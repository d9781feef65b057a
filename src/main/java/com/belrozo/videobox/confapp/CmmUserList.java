package com.belrozo.videobox.confapp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.ArrayList;
import java.util.List;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.MainboardGate;

/**
 * The participants of one conference instance (JNI): the native core looks users up by their node id; each user comes back as a CmmUser over its native handle.
 */
public class CmmUserList {
    private static final String TAG = "CmmUserList";

    private final int mConfInstType;

    public CmmUserList(int confInstType) {
        mConfInstType = confInstType;
    }

    public int getConfInstType() {
        return mConfInstType;
    }

    @Nullable
    public CmmUser getUserById(long userId) {
        if (!MainboardGate.isLoaded()) {
            return null;
        }
        long handle = getUserByIdImpl(mConfInstType, userId);
        return handle == 0 ? null : new CmmUser(handle);
    }

    @Nullable
    public CmmUser getMyself() {
        if (!MainboardGate.isLoaded()) {
            return null;
        }
        long handle = getMyselfImpl(mConfInstType);
        return handle == 0 ? null : new CmmUser(handle);
    }

    /** The user with the unique join index (the same person across the meeting's rooms). */
    @Nullable
    public CmmUser getUserByUniqueUserId(long uniqueJoinIndex) {
        for (int i = 0; i < getUserCount(); i++) {
            CmmUser user = getUserAt(i);
            if (user != null && user.getUniqueJoinIndex() == uniqueJoinIndex) {
                return user;
            }
        }
        return null;
    }

    @Nullable
    public CmmUser getUserAt(int index) {
        if (!MainboardGate.isLoaded()) {
            return null;
        }
        long handle = getUserAtImpl(mConfInstType, index);
        return handle == 0 ? null : new CmmUser(handle);
    }

    public int getUserCount() {
        if (!MainboardGate.isLoaded()) {
            return 0;
        }
        return getUserCountImpl(mConfInstType);
    }

    /** How many users of this instance have their hand raised. */
    public int getRaiseHandCount() {
        if (!MainboardGate.isLoaded()) {
            return 0;
        }
        return getRaiseHandCountImpl(mConfInstType);
    }

    @Nullable
    public CmmUser getHostUser() {
        if (!MainboardGate.isLoaded()) {
            return null;
        }
        long handle = getHostUserImpl(mConfInstType);
        return handle == 0 ? null : new CmmUser(handle);
    }

    /** How many users of this instance wait in its waiting room (silent mode). */
    public int getSilentModeUserCount() {
        ZmMeetingSDKMgr sdk = ZmMeetingSDKMgr.INSTANCE;
        return sdk.getNativeBridge().getUserListApi()
                .getSilentModeUserCount(sdk.getConfig().getConfContext().getConfInstInfo(mConfInstType, ConfInstInfo.NO_ROOM));
    }

    /** How many view-only users (webinar attendees) this instance has. */
    public int getViewOnlyUserCount() {
        ZmMeetingSDKMgr sdk = ZmMeetingSDKMgr.INSTANCE;
        return sdk.getNativeBridge().getConfMeetingOptions()
                .getViewOnlyUserCount(sdk.getConfig().getConfContext().getConfInstInfo(mConfInstType, ConfInstInfo.NO_ROOM));
    }

    /** How many users of this instance's clients match the core's user flags (BOConfigHelper.buildUserFlags). */
    public int getClientUserCountWithFlags(@Nullable byte[] flags) {
        ZmMeetingSDKMgr sdk = ZmMeetingSDKMgr.INSTANCE;
        return sdk.getNativeBridge().getConfMeetingOptions()
                .getClientUserCountWithFlags(sdk.getConfig().getConfContext().getConfInstInfo(mConfInstType, ConfInstInfo.NO_ROOM), flags);
    }

    /** The users who stream this meeting live from their own client (local live stream), in the core's order. */
    @NonNull
    public List<CmmUser> getLocalLiveStreamingUserList() {
        List<CmmUser> users = new ArrayList<>();
        if (!MainboardGate.isLoaded()) {
            return users;
        }
        long[] handles = getLocalLiveStreamingUserListImpl(mConfInstType);
        if (handles != null) {
            for (long handle : handles) {
                if (handle != 0) {
                    users.add(new CmmUser(handle));
                }
            }
        }
        return users;
    }

    /** The user whose GUID is guid, or null. */
    @Nullable
    public CmmUser getUserByGuid(@Nullable String guid) {
        if (guid == null) {
            return null;
        }
        int count = getUserCount();
        for (int i = 0; i < count; i++) {
            CmmUser user = getUserAt(i);
            if (user != null && guid.equals(user.getUserGUID())) {
                return user;
            }
        }
        return null;
    }

    private native long getUserByIdImpl(int confInstType, long userId);
    private native long getMyselfImpl(int confInstType);
    private native long getUserAtImpl(int confInstType, int index);
    private native int getUserCountImpl(int confInstType);
    private native int getRaiseHandCountImpl(int confInstType);
    private native long getHostUserImpl(int confInstType);
    private native long[] getLocalLiveStreamingUserListImpl(int confInstType);
}
