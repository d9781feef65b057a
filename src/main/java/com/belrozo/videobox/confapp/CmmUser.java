/*
 * Wraps one native user handle and forwards each query to a private native method, passing the
 * handle as its first argument. Each public query except getNativeHandle, getZmUserInfo and
 * getUserNameTag returns 0, false or null for a zero handle without calling native code, while
 * getUserNameTag returns a new empty tag instead of null. Audio, video, identity-provider and
 * local live stream state come back as protobuf bytes that are parsed here, with null for a
 * missing, empty or unparsable reply. getZmUserInfo joins this user's node id and handle with the
 * conference context current in the meeting SDK manager.
 */
package com.belrozo.videobox.confapp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ConfUserInfo;
import us.zoom.proguard.Logger2;

/**
 * A participant of a conference as the native core keeps it (JNI bean over the user's native handle): names, roles, audio and video state. A user object with a zero handle answers defaults.
 */
public class CmmUser {
    /**
     * Log tag for the protobuf parse failures in the status getters.
     */
    private static final String TAG = "CmmUser";

    /**
     * Fixed at construction; zero stands for no native user, which the getters answer with
     * defaults rather than a native call.
     */
    private final long mNativeHandle;

    public CmmUser(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }

    /** The user as the meeting SDK's calls name one: this user's node id in the conference instance the user is in. */
    @NonNull
    public ConfUserInfo getZmUserInfo() {
        // Built anew on each call; the conference instance info is read from the meeting SDK's
        // context at call time rather than stored with the user, and with a zero handle the node
        // id is 0 but the object is still created.
        return new ConfUserInfo(ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getCurrentConfInstInfo(), getNodeId(), mNativeHandle);
    }

    @Nullable
    public String getScreenName() {
        if (mNativeHandle == 0) {
            return null;
        }
        return getScreenNameImpl(mNativeHandle);
    }

    public long getNodeId() {
        if (mNativeHandle == 0) {
            return 0;
        }
        return getNodeIdImpl(mNativeHandle);
    }

    public boolean inSilentMode() {
        if (mNativeHandle == 0) {
            return false;
        }
        return inSilentModeImpl(mNativeHandle);
    }

    public boolean isBOModerator() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isBOModeratorImpl(mNativeHandle);
    }

    @Nullable
    public String getUserGUID() {
        if (mNativeHandle == 0) {
            return null;
        }
        return getUserGUIDImpl(mNativeHandle);
    }

    /** The user's name tag; the empty, invalid tag when the core has none. */
    @NonNull
    public CmmUserNameTag getUserNameTag() {
        if (mNativeHandle == 0) {
            return new CmmUserNameTag();
        }
        // A null native result and a zero handle both yield a fresh empty CmmUserNameTag, so
        // callers never need a null check but get a new instance each time.
        CmmUserNameTag tag = getUserNameTagImpl(mNativeHandle);
        return tag == null ? new CmmUserNameTag() : tag;
    }

    /**
     * A native query of its own, not computed from isHost and isCoHost below.
     */
    public boolean isHostCoHost() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isHostCoHostImpl(mNativeHandle);
    }

    public boolean isHost() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isHostImpl(mNativeHandle);
    }

    public boolean isCoHost() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isCoHostImpl(mNativeHandle);
    }

    public boolean isSupportPrivateChatMsg() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isSupportPrivateChatMsgImpl(mNativeHandle);
    }

    public long getUniqueJoinIndex() {
        if (mNativeHandle == 0) {
            return 0;
        }
        return getUniqueJoinIndexImpl(mNativeHandle);
    }

    @Nullable
    public String getConfUserID() {
        if (mNativeHandle == 0) {
            return null;
        }
        return getConfUserIDImpl(mNativeHandle);
    }

    /** The user's own live stream from this meeting (broadcast name and URL, whether it is live); null without one. */
    @Nullable
    public ConfAppProtos.CmmLocalLiveStreamInfo getLocalLiveStreamInfo() {
        if (mNativeHandle == 0) {
            return null;
        }
        // The reply is a serialized CmmLocalLiveStreamInfo; null or empty bytes give null without
        // parsing, because protobuf would read zero bytes as a message with every field at its
        // default.
        byte[] data = getLocalLiveStreamInfoImpl(mNativeHandle);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return ConfAppProtos.CmmLocalLiveStreamInfo.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, e, "getLocalLiveStreamInfo: cannot parse the native reply");
            return null;
        }
    }

    /**
     * Same decode path as getLocalLiveStreamInfo, here for the audio status message.
     */
    @Nullable
    public ConfAppProtos.CmmAudioStatus getAudioStatusObj() {
        if (mNativeHandle == 0) {
            return null;
        }
        byte[] data = getAudioStatusObjImpl(mNativeHandle);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return ConfAppProtos.CmmAudioStatus.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, e, "getAudioStatusObj: cannot parse the native reply");
            return null;
        }
    }

    /**
     * Same decode path as above, for the video status message.
     */
    @Nullable
    public ConfAppProtos.CmmVideoStatus getVideoStatusObj() {
        if (mNativeHandle == 0) {
            return null;
        }
        byte[] data = getVideoStatusObjImpl(mNativeHandle);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return ConfAppProtos.CmmVideoStatus.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, e, "getVideoStatusObj: cannot parse the native reply");
            return null;
        }
    }

    /**
     * Same decode path, for the identity-provider message; isIdpIdentitySharing below is its own
     * native query and does not read this message.
     */
    @Nullable
    public ConfAppProtos.CmmIdpIdentity getIdpIdentity() {
        if (mNativeHandle == 0) {
            return null;
        }
        byte[] data = getIdpIdentityImpl(mNativeHandle);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return ConfAppProtos.CmmIdpIdentity.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, e, "getIdpIdentity: cannot parse the native reply");
            return null;
        }
    }

    /**
     * Paths as native code reports them; null for a zero handle, and a null from native code
     * passes through unchanged.
     */
    @Nullable
    public String getSmallPicPath() {
        if (mNativeHandle == 0) {
            return null;
        }
        return getSmallPicPathImpl(mNativeHandle);
    }

    @Nullable
    public String getLocalPicPath() {
        if (mNativeHandle == 0) {
            return null;
        }
        return getLocalPicPathImpl(mNativeHandle);
    }

    public boolean isPureCallInUser() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isPureCallInUserImpl(mNativeHandle);
    }

    public boolean isRobot() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isRobotImpl(mNativeHandle);
    }

    public boolean isInBOMeeting() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isInBOMeetingImpl(mNativeHandle);
    }

    public boolean isH323User() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isH323UserImpl(mNativeHandle);
    }

    public boolean isSZRUser() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isSZRUserImpl(mNativeHandle);
    }

    public boolean isRSGateway() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isRSGatewayImpl(mNativeHandle);
    }

    public boolean isIdpIdentitySharing() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isIdpIdentitySharingImpl(mNativeHandle);
    }

    @Nullable
    public String getSDKKey() {
        if (mNativeHandle == 0) {
            return null;
        }
        return getSDKKeyImpl(mNativeHandle);
    }

    @Nullable
    public String getAttendeeID() {
        if (mNativeHandle == 0) {
            return null;
        }
        return getAttendeeIDImpl(mNativeHandle);
    }

    public boolean isViewOnlyUser() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isViewOnlyUserImpl(mNativeHandle);
    }

    /**
     * A separate native query; this class does not tie its answer to isViewOnlyUser.
     */
    public boolean isViewOnlyUserCanTalk() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isViewOnlyUserCanTalkImpl(mNativeHandle);
    }

    public boolean isSupportRequestLiveTranscript() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isSupportRequestLiveTranscriptImpl(mNativeHandle);
    }

    public boolean isMultiStreamUser() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isMultiStreamUserImpl(mNativeHandle);
    }

    /**
     * An int status code from native code; 0 is also the zero-handle answer, so a 0 here may come
     * from either source.
     */
    public int getAudioConnectStatus() {
        if (mNativeHandle == 0) {
            return 0;
        }
        return getAudioConnectStatusImpl(mNativeHandle);
    }

    /**
     * Read by its own native call, apart from getNodeId and getUniqueJoinIndex; all three answer 0
     * for a zero handle.
     */
    public long getUserId() {
        if (mNativeHandle == 0) {
            return 0;
        }
        return getUserIdImpl(mNativeHandle);
    }

    /**
     * Native counterparts of the public getters, private so they are reached only through the
     * zero-handle checks; each takes the user handle first.
     */
    private native String getScreenNameImpl(long nativeHandle);
    private native long getNodeIdImpl(long nativeHandle);
    private native boolean inSilentModeImpl(long nativeHandle);
    private native boolean isBOModeratorImpl(long nativeHandle);
    private native String getUserGUIDImpl(long nativeHandle);
    /**
     * Returns the tag as a Java object or null; getUserNameTag replaces null with an empty tag.
     */
    private native CmmUserNameTag getUserNameTagImpl(long nativeHandle);
    private native boolean isHostCoHostImpl(long nativeHandle);
    private native boolean isHostImpl(long nativeHandle);
    private native boolean isCoHostImpl(long nativeHandle);
    private native boolean isSupportPrivateChatMsgImpl(long nativeHandle);
    private native long getUniqueJoinIndexImpl(long nativeHandle);
    private native String getConfUserIDImpl(long nativeHandle);
    /**
     * These four return serialized protobuf bytes that the matching public getters parse.
     */
    private native byte[] getAudioStatusObjImpl(long nativeHandle);
    private native byte[] getLocalLiveStreamInfoImpl(long nativeHandle);
    private native byte[] getVideoStatusObjImpl(long nativeHandle);
    private native byte[] getIdpIdentityImpl(long nativeHandle);
    private native String getSmallPicPathImpl(long nativeHandle);
    private native String getLocalPicPathImpl(long nativeHandle);
    private native boolean isPureCallInUserImpl(long nativeHandle);
    private native boolean isRobotImpl(long nativeHandle);
    private native boolean isInBOMeetingImpl(long nativeHandle);
    private native boolean isH323UserImpl(long nativeHandle);
    private native boolean isSZRUserImpl(long nativeHandle);
    private native boolean isRSGatewayImpl(long nativeHandle);
    private native boolean isIdpIdentitySharingImpl(long nativeHandle);
    private native String getSDKKeyImpl(long nativeHandle);
    private native String getAttendeeIDImpl(long nativeHandle);
    private native boolean isViewOnlyUserImpl(long nativeHandle);
    private native boolean isViewOnlyUserCanTalkImpl(long nativeHandle);
    private native boolean isSupportRequestLiveTranscriptImpl(long nativeHandle);
    private native boolean isMultiStreamUserImpl(long nativeHandle);
    private native int getAudioConnectStatusImpl(long nativeHandle);
    private native long getUserIdImpl(long nativeHandle);
}
