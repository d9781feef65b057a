/*
 * Answers user-list queries for a conference session by delegating each one to a matching private
 * native method. Every public method follows the same path. It returns a neutral value (null,
 * false, 0 or an empty string) while the meeting SDK manager is not initialized. Otherwise it
 * encodes the ConfInstInfo into bytes through toSessionBytes and calls native with those bytes
 * plus its other arguments. Native byte arrays are decoded by parseUser or parseUserList, and
 * primitive results pass straight through. The session is encoded afresh on every call.
 */
package us.zoom.component.sdk.meetingsdk.jni.user;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfInstInfoCodec;
import us.zoom.proguard.ConfUserInfo;
import us.zoom.proguard.UserListApi;

/**
 * Holds no per-session state, so one instance can serve any session; the session travels with
 * every call as an argument.
 */
public class ZmUserListNative implements UserListApi {

    private static final String TAG = "ZmUserListNative";

    /**
     * Decodes one encoded user record from native through ConfInstInfoCodec. Whatever the codec
     * yields, including null, is what the public lookup returns.
     */
    @Nullable
    private ConfUserInfo parseUser(@NonNull byte[] byteArray) {
        return ConfInstInfoCodec.Encoder.parseUser(byteArray);
    }

    /**
     * List counterpart of parseUser, used by every method that returns a List of ConfUserInfo.
     */
    @Nullable
    private List<ConfUserInfo> parseUserList(@NonNull byte[] byteArray) {
        return ConfInstInfoCodec.Encoder.parseUserList(byteArray);
    }

    /**
     * Native methods take the serialized session first. Those returning byte[] hand back encoded
     * user data for parseUser or parseUserList.
     */
    private native byte[] getMyselfImpl(byte[] sessionBytes);

    @Override
    @Nullable
    public ConfUserInfo getMyself(@NonNull ConfInstInfo confSession) {
        // Before initialization this returns the same null as a native miss, so callers cannot
        // tell the two apart.
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return parseUser(getMyselfImpl(toSessionBytes(confSession)));
    }

    private native boolean isHostImpl(byte[] sessionBytes);

    @Override
    public boolean isHost(@NonNull ConfInstInfo confSession) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isHostImpl(toSessionBytes(confSession));
    }

    private native boolean isShowAvatarEnabledImpl(byte[] sessionBytes);

    @Override
    public boolean isShowAvatarEnabled(@NonNull ConfInstInfo confSession) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isShowAvatarEnabledImpl(toSessionBytes(confSession));
    }

    /**
     * Unlike the other natives, this returns a Java String directly, so no codec step follows.
     */
    private native String getDisplayNameImpl(byte[] sessionBytes, long userId);

    @Override
    @NonNull
    public String getDisplayName(@NonNull ConfUserInfo user) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        // The session comes from the user's own ConfInstInfo rather than a separate argument. The
        // name is therefore looked up in the conference the user record belongs to, with getUserID
        // as the key.
        String name = getDisplayNameImpl(toSessionBytes(user.getConfInstInfo()), user.getUserID());
        // A null from native becomes "", so the @NonNull contract holds; for example, an unknown
        // user id yields "" rather than null.
        return name != null ? name : "";
    }

    private native byte[] getLeftUserByIdImpl(byte[] sessionBytes, long id);

    @Override
    @Nullable
    public ConfUserInfo getLeftUserById(@NonNull ConfInstInfo confSession, long id) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        // The plain id and the unique user id go to separate native entry points (see
        // getLeftUserByUniqueUserId), so the two values must not be swapped.
        return parseUser(getLeftUserByIdImpl(toSessionBytes(confSession), id));
    }

    private native byte[] getLeftUserByUniqueUserIdImpl(byte[] sessionBytes, long uniqueUserId);

    @Override
    @Nullable
    public ConfUserInfo getLeftUserByUniqueUserId(@NonNull ConfInstInfo confSession, long uniqueUserId) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return parseUser(getLeftUserByUniqueUserIdImpl(toSessionBytes(confSession), uniqueUserId));
    }

    private native int getSilentModeUserCountImpl(byte[] sessionBytes);

    @Override
    public int getSilentModeUserCount(@NonNull ConfInstInfo confSession) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            // The count methods report 0 before initialization, which looks the same as a meeting
            // with no matching users.
            return 0;
        }
        return getSilentModeUserCountImpl(toSessionBytes(confSession));
    }

    private native byte[] getNoAudioClientUsersImpl(byte[] sessionBytes, boolean removeAudioDuplicatedUser);

    @Override
    @Nullable
    public List<ConfUserInfo> getNoAudioClientUsers(@NonNull ConfInstInfo confSession,
            boolean removeAudioDuplicatedUser) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        // The removeAudioDuplicatedUser flag is forwarded unchanged; hasNoAudioClientUser takes
        // the same flag for the yes-or-no form of this query.
        return parseUserList(
                getNoAudioClientUsersImpl(toSessionBytes(confSession), removeAudioDuplicatedUser));
    }

    private native byte[] getLeftUserByConfUserIDImpl(byte[] sessionBytes, @Nullable String userId);

    @Override
    @Nullable
    public ConfUserInfo getLeftUserByConfUserID(@NonNull ConfInstInfo confSession, @Nullable String userId) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        // userId is nullable and is forwarded as is, null included, so any null handling happens
        // on the native side.
        return parseUser(getLeftUserByConfUserIDImpl(toSessionBytes(confSession), userId));
    }

    private native boolean isUserinviteByMeImpl(byte[] sessionBytes, long nodeID);

    @Override
    public boolean isUserinviteByMe(@NonNull ConfInstInfo confSession, long nodeID) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // nodeID is passed through as a long, with no conversion or check in Java.
        return isUserinviteByMeImpl(toSessionBytes(confSession), nodeID);
    }

    private native byte[] getUserByUniqueJoinIndexImpl(byte[] sessionBytes, long uniqueJoinIndex);

    @Override
    @Nullable
    public ConfUserInfo getUserByUniqueJoinIndex(@NonNull ConfInstInfo confSession, long uniqueJoinIndex) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return parseUser(getUserByUniqueJoinIndexImpl(toSessionBytes(confSession), uniqueJoinIndex));
    }

    private native byte[] getUserByGuidImpl(byte[] sessionBytes, String guid);

    @Override
    @Nullable
    public ConfUserInfo getUserByGuid(@NonNull ConfInstInfo confSession, @NonNull String guid) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        // Unlike the String user-id lookups, guid is declared @NonNull here.
        return parseUser(getUserByGuidImpl(toSessionBytes(confSession), guid));
    }

    private native byte[] getLeftUsersImpl(byte[] sessionBytes);

    @Override
    @Nullable
    public List<ConfUserInfo> getLeftUsers(@NonNull ConfInstInfo confSession) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return parseUserList(getLeftUsersImpl(toSessionBytes(confSession)));
    }

    private native byte[] getPeerUserImpl(byte[] sessionBytes, boolean onlyGetPureCallInUser,
            boolean removeWebAndRoomSystem);

    @Override
    @Nullable
    public ConfUserInfo getPeerUser(@NonNull ConfInstInfo confSession, boolean onlyGetPureCallInUser,
            boolean removeWebAndRoomSystem) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        // Both filter flags reach native in the same order as the public signature;
        // getPureCallInUsers and hasPureCallInUser share removeWebAndRoomSystem.
        return parseUser(
                getPeerUserImpl(toSessionBytes(confSession), onlyGetPureCallInUser, removeWebAndRoomSystem));
    }

    private native byte[] getUserByBeFilteredByEnterNewBOAtImpl(byte[] sessionBytes, int index);

    @Override
    @Nullable
    public ConfUserInfo getUserByBeFilteredByEnterNewBOAt(@NonNull ConfInstInfo confSession, int index) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        // index is not range-checked in Java before the native call; a null from parseUser is the
        // only miss signal the caller sees.
        return parseUser(getUserByBeFilteredByEnterNewBOAtImpl(toSessionBytes(confSession), index));
    }

    private native byte[] getUserByUserIdImpl(byte[] sessionBytes, @Nullable String userId);

    @Override
    @Nullable
    public ConfUserInfo getUserByUserId(@NonNull ConfInstInfo confSession, @Nullable String userId) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return parseUser(getUserByUserIdImpl(toSessionBytes(confSession), userId));
    }

    private native int getUserCountForAutoWRImpl(byte[] sessionBytes);

    @Override
    public int getUserCountForAutoWR(@NonNull ConfInstInfo confSession) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getUserCountForAutoWRImpl(toSessionBytes(confSession));
    }

    private native byte[] getPureCallInUsersImpl(byte[] sessionBytes, boolean removeWebAndRoomSystem);

    @Override
    @Nullable
    public List<ConfUserInfo> getPureCallInUsers(@NonNull ConfInstInfo confSession,
            boolean removeWebAndRoomSystem) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        // Returns null before initialization, not an empty list, so callers must null-check before
        // iterating.
        return parseUserList(
                getPureCallInUsersImpl(toSessionBytes(confSession), removeWebAndRoomSystem));
    }

    private native byte[] getUserAtImpl(byte[] sessionBytes, int index);

    @Override
    @Nullable
    public ConfUserInfo getUserAt(@NonNull ConfInstInfo confSession, int index) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        // Positional lookup; as with the breakout-filtered variant, index goes to native with no
        // Java-side bounds check.
        return parseUser(getUserAtImpl(toSessionBytes(confSession), index));
    }

    private native byte[] getUserByUniqueUserIdImpl(byte[] sessionBytes, long uniqueId);

    @Override
    @Nullable
    public ConfUserInfo getUserByUniqueUserId(@NonNull ConfInstInfo confSession, long uniqueId) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        // Uses the unique-id native entry point; getUserById below uses a different one for the
        // plain user id.
        return parseUser(getUserByUniqueUserIdImpl(toSessionBytes(confSession), uniqueId));
    }

    private native boolean hasPureCallInUserImpl(byte[] sessionBytes, boolean removeWebAndRoomSystem);

    @Override
    public boolean hasPureCallInUser(@NonNull ConfInstInfo confSession, boolean removeWebAndRoomSystem) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return hasPureCallInUserImpl(toSessionBytes(confSession), removeWebAndRoomSystem);
    }

    private native boolean hasHostCoHostUserInMeetingImpl(byte[] sessionBytes, boolean needCheckWaitingRoomUser);

    @Override
    public boolean hasHostCoHostUserInMeeting(@NonNull ConfInstInfo confSession,
            boolean needCheckWaitingRoomUser) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return hasHostCoHostUserInMeetingImpl(toSessionBytes(confSession), needCheckWaitingRoomUser);
    }

    // Serializes the session for the native layer; null when the SDK is not initialized.
    @NonNull
    private byte[] toSessionBytes(@NonNull ConfInstInfo confSession) {
        // Every public caller has already passed this same check before calling here.
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        // Encodes on each call with no caching, so native always sees the session as it is at call
        // time.
        return ConfInstInfoCodec.Encoder.toBytes(confSession);
    }

    private native byte[] getUserByConfUserIDImpl(byte[] sessionBytes, @Nullable String userId);

    @Override
    @Nullable
    public ConfUserInfo getUserByConfUserID(@NonNull ConfInstInfo confSession, @Nullable String userId) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        // Current-user counterpart of getLeftUserByConfUserID; both forward a nullable userId
        // unchanged.
        return parseUser(getUserByConfUserIDImpl(toSessionBytes(confSession), userId));
    }

    private native int getNDIBroadcastingUserCountImpl(byte[] sessionBytes);

    @Override
    public int getNDIBroadcastingUserCount(@NonNull ConfInstInfo confSession) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getNDIBroadcastingUserCountImpl(toSessionBytes(confSession));
    }

    private native boolean hasNoAudioClientUserImpl(byte[] sessionBytes, boolean removeAudioDuplicatedUser);

    @Override
    public boolean hasNoAudioClientUser(@NonNull ConfInstInfo confSession,
            boolean removeAudioDuplicatedUser) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Boolean form of getNoAudioClientUsers; it skips list decoding and returns the native
        // answer directly.
        return hasNoAudioClientUserImpl(toSessionBytes(confSession), removeAudioDuplicatedUser);
    }

    private native byte[] getUserByIdImpl(byte[] sessionBytes, long userId);

    @Override
    @Nullable
    public ConfUserInfo getUserById(@NonNull ConfInstInfo confSession, long userId) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return parseUser(getUserByIdImpl(toSessionBytes(confSession), userId));
    }

    private native int getUserCountWithUserConstraintImpl(byte[] sessionBytes, int[] userConstraints);

    @Override
    public int getUserCountWithUserConstraint(
            @NonNull ConfInstInfo confSession, @NonNull int[] userConstraints) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        // The constraint codes reach native as the same int array; the count comes back unchanged,
        // or 0 before initialization.
        return getUserCountWithUserConstraintImpl(toSessionBytes(confSession), userConstraints);
    }

    private native boolean hasSpeechToBoUserInMeetingImpl(byte[] bytes);

    @Override
    public boolean hasSpeechToBoUserInMeeting(@NonNull ConfInstInfo confSession) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Returns false before initialization, which looks the same as a meeting with no such
        // user.
        return hasSpeechToBoUserInMeetingImpl(toSessionBytes(confSession));
    }

    private native byte[] getCCEditorUserImpl(byte[] sessionBytes);

    @Override
    @Nullable
    public ConfUserInfo getCCEditorUser(@NonNull ConfInstInfo confSession) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        // Single-user lookup with no key besides the session; a null from parseUser means native
        // found no such user.
        return parseUser(getCCEditorUserImpl(toSessionBytes(confSession)));
    }

    private native int getRaiseHandCountImpl(byte[] sessionBytes);

    @Override
    public int getRaiseHandCount(@NonNull ConfInstInfo confSession) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getRaiseHandCountImpl(toSessionBytes(confSession));
    }

    private native boolean hasCoHostUserInMeetingImpl(byte[] sessionBytes);

    @Override
    public boolean hasCoHostUserInMeeting(@NonNull ConfInstInfo confSession) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Unlike hasHostCoHostUserInMeeting, this takes no waiting-room flag and sends only the
        // session bytes.
        return hasCoHostUserInMeetingImpl(toSessionBytes(confSession));
    }

    private native boolean hasSupportStartSummaryHostCohostImpl(byte[] sessionBytes);

    @Override
    public boolean hasSupportStartSummaryHostCohost(@NonNull ConfInstInfo confSession) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return hasSupportStartSummaryHostCohostImpl(toSessionBytes(confSession));
    }

    private native int getLocalLiveStreamUserCountImpl(byte[] sessionBytes);

    @Override
    public int getLocalLiveStreamUserCount(@NonNull ConfInstInfo confSession) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        // Count paired with getLocalLiveStreamingUserList further down; both return their neutral
        // value before initialization (0 and null).
        return getLocalLiveStreamUserCountImpl(toSessionBytes(confSession));
    }

    private native boolean hasSupportControlAICompanionHostCoHostImpl(byte[] sessionBytes);

    @Override
    public boolean hasSupportControlAICompanionHostCoHost(@NonNull ConfInstInfo confSession) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return hasSupportControlAICompanionHostCoHostImpl(toSessionBytes(confSession));
    }

    private native byte[] getSimuliveMasterVideoPlayerImpl(byte[] sessionBytes);

    @Override
    @Nullable
    public ConfUserInfo getSimuliveMasterVideoPlayer(@NonNull ConfInstInfo confSession) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return parseUser(getSimuliveMasterVideoPlayerImpl(toSessionBytes(confSession)));
    }

    private native byte[] getE2EELeaderUserImpl(byte[] sessionBytes);

    @Override
    @Nullable
    public ConfUserInfo getE2EELeaderUser(@NonNull ConfInstInfo confSession) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        // Same session-only single-user pattern as getHostUser and getCCEditorUser.
        return parseUser(getE2EELeaderUserImpl(toSessionBytes(confSession)));
    }

    private native byte[] getHostUserImpl(byte[] sessionBytes);

    @Override
    @Nullable
    public ConfUserInfo getHostUser(@NonNull ConfInstInfo confSession) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return parseUser(getHostUserImpl(toSessionBytes(confSession)));
    }

    private native byte[] getLocalLiveStreamingUserListImpl(byte[] bytes);

    @Override
    @Nullable
    public List<ConfUserInfo> getLocalLiveStreamingUserList(@NonNull ConfInstInfo confSession) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        // The decoded list may be null both before initialization and when the codec cannot
        // produce a list.
        return parseUserList(getLocalLiveStreamingUserListImpl(toSessionBytes(confSession)));
    }

    private native boolean hasSupportEnableSummaryAdminImpl(byte[] bytes);

    @Override
    public boolean hasSupportEnableSummaryAdmin(@NonNull ConfInstInfo confSession) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return hasSupportEnableSummaryAdminImpl(toSessionBytes(confSession));
    }

    private native int getUserCountImpl(byte[] bytes);

    @Override
    public int getUserCount(@NonNull ConfInstInfo confSession) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        // Total count straight from native; 0 before initialization.
        return getUserCountImpl(toSessionBytes(confSession));
    }

    private native boolean hasSupportStartQueryHostCoHostImpl(byte[] bytes);

    @Override
    public boolean hasSupportStartQueryHostCoHost(@NonNull ConfInstInfo confSession) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Session-only boolean query, false before initialization, like the other hasSupport
        // methods.
        return hasSupportStartQueryHostCoHostImpl(toSessionBytes(confSession));
    }

}
