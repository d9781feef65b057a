/*
 * Wraps one native conference-status handle and forwards each query or command to a private native
 * method, passing the handle as its first argument. Every interface method except
 * agreeLiveStreamDisclaimer first checks the handle and, when it is zero, skips native code and
 * answers 0, false or null. Richer answers come back in three shapes: protobuf bytes that are
 * parsed here, a second native handle that is wrapped in a new Java object, or an array that is
 * turned into a list. The handle is fixed at construction, so one instance keeps addressing the
 * same native object for its whole life.
 */
package com.belrozo.videobox.confapp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.Logger2;
import java.util.Arrays;
import java.util.List;

/**
 * The live state of one joined conference as the native core keeps it (JNI bean over the conference status' native handle): chat and recording permissions, live stream, extension and elapsed time.
 */
public class CmmConfStatus implements IDefaultConfStatus {
    /**
     * Log tag for the parse failure reported by getSimuliveWebinarAutoReplyStatus.
     */
    private static final String TAG = "CmmConfStatus";

    /**
     * Address of the native status object, set once in the constructor and passed first to every
     * private native method; zero means there is no native object, and the public wrappers answer
     * defaults instead of calling native code.
     */
    private final long mNativeHandle;

    /**
     * Takes the handle as given with no check, so a zero handle still yields a usable object whose
     * queries all answer defaults.
     */
    public CmmConfStatus(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    /**
     * Returns the raw handle unchanged, without the zero check the other methods apply.
     */
    public long getNativeHandle() {
        return mNativeHandle;
    }

    @Override
    public int getAttendeeChatPriviledge() {
        // The same guard opens each interface method below but one: a zero handle returns the
        // type's default (0 here, false or null elsewhere) without touching native code, so
        // callers cannot tell a missing status object from a real zero answer.
        if (mNativeHandle == 0) {
            return 0;
        }
        return getAttendeeChatPriviledgeImpl(mNativeHandle);
    }

    @Override
    public boolean hasHostinMeeting() {
        if (mNativeHandle == 0) {
            return false;
        }
        return hasHostinMeetingImpl(mNativeHandle);
    }

    @Override
    public int getPanelistChatPrivilege() {
        if (mNativeHandle == 0) {
            return 0;
        }
        return getPanelistChatPrivilegeImpl(mNativeHandle);
    }

    @Override
    @Nullable
    public ConfAppProtos.AutoReplyInfo getSimuliveWebinarAutoReplyStatus() {
        if (mNativeHandle == 0) {
            return null;
        }
        // The reply is a serialized AutoReplyInfo message; null or empty bytes give null without
        // parsing, because protobuf would read zero bytes as a message with every field at its
        // default.
        byte[] data = getSimuliveWebinarAutoReplyStatusImpl(mNativeHandle);
        if (data == null || data.length == 0) {
            return null;
        }
        // Malformed bytes are logged under TAG and also turned into null, so null covers a zero
        // handle, no data and bad data alike.
        try {
            return ConfAppProtos.AutoReplyInfo.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, e, "getSimuliveWebinarAutoReplyStatus: cannot parse the native reply");
            return null;
        }
    }

    /**
     * text goes to native code as given, null included; the result is native code's answer, or
     * false for a zero handle.
     */
    @Override
    public boolean changeSimuliveWebinarAutoReplyStatus(boolean enable, @Nullable String text) {
        if (mNativeHandle == 0) {
            return false;
        }
        return changeSimuliveWebinarAutoReplyStatusImpl(mNativeHandle, enable, text);
    }

    @Override
    public boolean changeLocalRecordPermission(int permission) {
        if (mNativeHandle == 0) {
            return false;
        }
        return changeLocalRecordPermissionImpl(mNativeHandle, permission);
    }

    @Override
    public boolean isAllowWebinarEmojiReactionEnabled() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isAllowWebinarEmojiReactionEnabledImpl(mNativeHandle);
    }

    @Override
    public int getLocalRecordPermission() {
        if (mNativeHandle == 0) {
            return 0;
        }
        return getLocalRecordPermissionImpl(mNativeHandle);
    }

    @Override
    public boolean isSmartRecordingEnabled() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isSmartRecordingEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isSmartRecordingEntranceEnabled() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isSmartRecordingEntranceEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isDialIn() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isDialInImpl(mNativeHandle);
    }

    @Override
    public boolean isLobbyStart() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isLobbyStartImpl(mNativeHandle);
    }

    @Override
    public int getLiveTranscriptionStatus() {
        if (mNativeHandle == 0) {
            return 0;
        }
        return getLiveTranscriptionStatusImpl(mNativeHandle);
    }

    /**
     * Seconds remaining come straight from native code; 0 is also the zero-handle answer, so 0
     * alone does not tell a real value from a missing status object.
     */
    @Override
    public long getExtendMeetingRemainTimeInSecs() {
        if (mNativeHandle == 0) {
            return 0;
        }
        return getExtendMeetingRemainTimeInSecsImpl(mNativeHandle);
    }

    @Override
    public boolean isAllowRaiseHand() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isAllowRaiseHandImpl(mNativeHandle);
    }

    @Override
    public boolean isStartVideoDisabled() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isStartVideoDisabledImpl(mNativeHandle);
    }

    @Override
    public boolean isMeetingQAEnabled() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isMeetingQAEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isConfLocked() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isConfLockedImpl(mNativeHandle);
    }

    @Override
    public boolean disabledAttendeeUnmuteSelf() {
        if (mNativeHandle == 0) {
            return false;
        }
        return disabledAttendeeUnmuteSelfImpl(mNativeHandle);
    }

    @Override
    public boolean hangUpZoomPhone(int userId) {
        if (mNativeHandle == 0) {
            return false;
        }
        return hangUpZoomPhoneImpl(mNativeHandle, userId);
    }

    @Override
    public boolean changeMeetingQAStatus(boolean enable) {
        if (mNativeHandle == 0) {
            return false;
        }
        return changeMeetingQAStatusImpl(mNativeHandle, enable);
    }

    @Override
    public boolean setAllowWebinarEmojiReaction(boolean allow) {
        if (mNativeHandle == 0) {
            return false;
        }
        return setAllowWebinarEmojiReactionImpl(mNativeHandle, allow);
    }

    @Override
    public boolean stopLive() {
        if (mNativeHandle == 0) {
            return false;
        }
        return stopLiveImpl(mNativeHandle);
    }

    @Override
    public long getFreeMeetingElapsedTimeInSecs() {
        if (mNativeHandle == 0) {
            return 0;
        }
        return getFreeMeetingElapsedTimeInSecsImpl(mNativeHandle);
    }

    @Override
    public boolean isMeetingAlreadyExtend() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isMeetingAlreadyExtendImpl(mNativeHandle);
    }

    /**
     * Unlike every other interface method here, this one neither reads nor checks mNativeHandle:
     * it goes through the meeting SDK manager's native bridge to the meeting options and passes
     * the conference instance info current at call time, so it runs even on a zero-handle object
     * and acts on whichever conference is current then.
     */
    @Override
    public void agreeLiveStreamDisclaimer(boolean agree) {
        ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions().agreeLiveStreamDisclaimer(
                ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getCurrentConfInstInfo(), agree);
    }

    @Override
    public boolean isLiveOn() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isLiveOnImpl(mNativeHandle);
    }

    @Override
    public boolean isLiveConnecting() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isLiveConnectingImpl(mNativeHandle);
    }

    @Override
    public boolean isHostCoHost() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isHostCoHostImpl(mNativeHandle);
    }

    @Override
    public boolean isLiveUnencrypted() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isLiveUnencryptedImpl(mNativeHandle);
    }

    /**
     * Elapsed seconds from native code; as with the free-meeting variant above, a zero handle
     * gives 0, the same value as a meeting that has only just begun.
     */
    @Override
    public long getMeetingElapsedTimeInSecs() {
        if (mNativeHandle == 0) {
            return 0;
        }
        return getMeetingElapsedTimeInSecsImpl(mNativeHandle);
    }

    @Override
    @Nullable
    public ZoomRaiseHandInWebinar getRaiseHandAPIObj() {
        if (mNativeHandle == 0) {
            return null;
        }
        // The native answer is another handle: 0 maps to null, any other value is wrapped in a new
        // object of the declared return type, so each call builds a fresh wrapper and two calls
        // give distinct objects even for the same handle.
        long handle = getRaiseHandAPIObjImpl(mNativeHandle);
        return handle == 0 ? null : new ZoomRaiseHandInWebinar(handle);
    }

    @Override
    public boolean requestExtendMeeting() {
        if (mNativeHandle == 0) {
            return false;
        }
        return requestExtendMeetingImpl(mNativeHandle);
    }

    @Override
    public boolean cancelExtendMeeting() {
        if (mNativeHandle == 0) {
            return false;
        }
        return cancelExtendMeetingImpl(mNativeHandle);
    }

    @Nullable
    @Override
    public List<LiveStreamChannelItem> getLiveChannelsList() {
        if (mNativeHandle == 0) {
            return null;
        }
        LiveStreamChannelItem[] channels = getLiveChannelsListImpl(mNativeHandle);
        // Arrays.asList gives a fixed-size list backed by the returned array: set writes through
        // to the array, while add and remove throw UnsupportedOperationException; a null array
        // stays null rather than becoming an empty list.
        return channels == null ? null : Arrays.asList(channels);
    }

    @Override
    public boolean isMeetingFocusModeOn() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isMeetingFocusModeOnImpl(mNativeHandle);
    }

    /**
     * Each user is named by a pair, conference instance type and user id, and the comparison
     * itself is native; the handle guard comes first, so on a zero-handle object isSameUser(1, 5L,
     * 1, 5L) returns false even though both pairs are equal.
     */
    @Override
    public boolean isSameUser(int confInstType1, long userId1, int confInstType2, long userId2) {
        if (mNativeHandle == 0) {
            return false;
        }
        return isSameUserImpl(mNativeHandle, confInstType1, userId1, confInstType2, userId2);
    }

    /**
     * Native counterparts of the public methods; each takes the status handle first and is
     * private, so outside code reaches them only through the zero-handle guards above.
     */
    private native int getAttendeeChatPriviledgeImpl(long nativeHandle);
    private native boolean hasHostinMeetingImpl(long nativeHandle);
    private native int getPanelistChatPrivilegeImpl(long nativeHandle);
    /**
     * Returns protobuf bytes, which getSimuliveWebinarAutoReplyStatus parses.
     */
    private native byte[] getSimuliveWebinarAutoReplyStatusImpl(long nativeHandle);
    private native boolean changeSimuliveWebinarAutoReplyStatusImpl(long nativeHandle, boolean enable, @Nullable String text);
    private native boolean changeLocalRecordPermissionImpl(long nativeHandle, int permission);
    private native boolean isAllowWebinarEmojiReactionEnabledImpl(long nativeHandle);
    private native int getLocalRecordPermissionImpl(long nativeHandle);
    private native boolean isSmartRecordingEnabledImpl(long nativeHandle);
    private native boolean isSmartRecordingEntranceEnabledImpl(long nativeHandle);
    private native boolean isDialInImpl(long nativeHandle);
    private native boolean isLobbyStartImpl(long nativeHandle);
    private native int getLiveTranscriptionStatusImpl(long nativeHandle);
    private native long getExtendMeetingRemainTimeInSecsImpl(long nativeHandle);
    private native boolean isAllowRaiseHandImpl(long nativeHandle);
    private native boolean isStartVideoDisabledImpl(long nativeHandle);
    private native boolean isMeetingQAEnabledImpl(long nativeHandle);
    private native boolean isConfLockedImpl(long nativeHandle);

    private native boolean disabledAttendeeUnmuteSelfImpl(long nativeHandle);

    private native boolean hangUpZoomPhoneImpl(long nativeHandle, int userId);
    private native boolean changeMeetingQAStatusImpl(long nativeHandle, boolean enable);
    private native boolean setAllowWebinarEmojiReactionImpl(long nativeHandle, boolean allow);
    private native boolean stopLiveImpl(long nativeHandle);
    private native long getFreeMeetingElapsedTimeInSecsImpl(long nativeHandle);
    private native boolean isMeetingAlreadyExtendImpl(long nativeHandle);
    private native boolean isLiveOnImpl(long nativeHandle);
    private native boolean isLiveConnectingImpl(long nativeHandle);
    private native boolean isHostCoHostImpl(long nativeHandle);
    private native boolean isLiveUnencryptedImpl(long nativeHandle);
    private native long getMeetingElapsedTimeInSecsImpl(long nativeHandle);
    private native boolean requestExtendMeetingImpl(long nativeHandle);
    private native boolean cancelExtendMeetingImpl(long nativeHandle);
    private native boolean isMeetingFocusModeOnImpl(long nativeHandle);
    /**
     * Returns the channel items already as Java objects, which getLiveChannelsList only wraps in a
     * list.
     */
    private native LiveStreamChannelItem[] getLiveChannelsListImpl(long nativeHandle);
    private native boolean isSameUserImpl(long nativeHandle, int confInstType1, long userId1, int confInstType2, long userId2);
    /**
     * Returns a raw handle, not an object; getRaiseHandAPIObj does the wrapping and the zero
     * check.
     */
    private native long getRaiseHandAPIObjImpl(long nativeHandle);
}
