package com.belrozo.videobox.confapp.qa;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.BuddyInfo;

/**
 * A person of the meeting's Q&A (JNI bean over the Q&A buddy's native handle): a webinar attendee, panelist or
 * host as the Q&A service knows them, by jid, also while they are not in the video conference. A buddy with a
 * zero handle answers defaults.
 */
public class ZoomQABuddy {
    private final long mNativeHandle;

    public ZoomQABuddy(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    @Nullable
    public String getJID() {
        if (mNativeHandle == 0) {
            return null;
        }
        return getJIDImpl(mNativeHandle);
    }

    @Nullable
    public String getName() {
        if (mNativeHandle == 0) {
            return null;
        }
        return getNameImpl(mNativeHandle);
    }

    public long getNodeID() {
        if (mNativeHandle == 0) {
            return 0;
        }
        return getNodeIDImpl(mNativeHandle);
    }

    /** The buddy's Q&A role code as the core reports it (0 for a panelist, the chat pages read). */
    public int getRole() {
        if (mNativeHandle == 0) {
            return -1;
        }
        return getRoleImpl(mNativeHandle);
    }

    /**
     * The buddy as the meeting SDK's calls name one: its unique join index (the core's) in the conference instance the
     * user is in.
     */
    @NonNull
    public BuddyInfo getBuddyInfo() {
        long joinIndex = mNativeHandle == 0 ? 0 : getUniqueJoinIndexImpl(mNativeHandle);
        return new BuddyInfo(ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getCurrentConfInstInfo(), joinIndex);
    }

    /** The buddy has left the meeting (its messages can no longer reach it). */
    public boolean isOfflineUser() {
        if (mNativeHandle == 0) {
            return true;
        }
        return isOfflineUserImpl(mNativeHandle);
    }

    private native String getJIDImpl(long nativeHandle);
    private native String getNameImpl(long nativeHandle);
    private native long getNodeIDImpl(long nativeHandle);
    private native int getRoleImpl(long nativeHandle);
    private native boolean isOfflineUserImpl(long nativeHandle);
    private native long getUniqueJoinIndexImpl(long nativeHandle);
}
