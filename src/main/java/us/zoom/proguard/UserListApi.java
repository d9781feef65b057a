/*
 * Declares the conference user-list queries the app calls. Each one takes the ConfInstInfo of the
 * conference instance first, so one implementation can answer for several instances. Lookups
 * return a nullable ConfUserInfo and list queries a nullable List, so callers must check for null.
 * Counts come back as int, and the has, is and hasSupport queries come back as boolean.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.List;

/**
 * The calls that ZmUserListNative answers for the rest of the app; it is the one implementation.
 */
public interface UserListApi {
    @Nullable ConfUserInfo getMyself(@NonNull ConfInstInfo confSession);

    boolean isHost(@NonNull ConfInstInfo confSession);

    boolean isShowAvatarEnabled(@NonNull ConfInstInfo confSession);

    /**
     * Unlike the lookups, this returns a non-null String for a user already in hand.
     */
    @NonNull String getDisplayName(@NonNull ConfUserInfo user);

    /**
     * Ids come in three kinds across these calls, each with its own methods: a long id
     * (getLeftUserById, getUserById), a long unique user id (getLeftUserByUniqueUserId,
     * getUserByUniqueUserId) and a String conf user id (getLeftUserByConfUserID,
     * getUserByConfUserID). Pass an id only to the methods for its kind.
     */
    @Nullable ConfUserInfo getLeftUserById(@NonNull ConfInstInfo confSession, long id);

    @Nullable ConfUserInfo getLeftUserByUniqueUserId(@NonNull ConfInstInfo confSession, long uniqueUserId);

    int getSilentModeUserCount(@NonNull ConfInstInfo confSession);

    /**
     * The same removeAudioDuplicatedUser flag shapes hasNoAudioClientUser, so pass the same value
     * to both when their answers must agree.
     */
    @Nullable List<ConfUserInfo> getNoAudioClientUsers(@NonNull ConfInstInfo confSession, boolean removeAudioDuplicatedUser);

    @Nullable ConfUserInfo getLeftUserByConfUserID(@NonNull ConfInstInfo confSession, @Nullable String userId);

    boolean isUserinviteByMe(@NonNull ConfInstInfo confSession, long nodeID);

    @Nullable ConfUserInfo getUserByUniqueJoinIndex(@NonNull ConfInstInfo confSession, long uniqueJoinIndex);

    /**
     * guid must be non-null here, while the String user ids taken by getUserByUserId and
     * getUserByConfUserID may be null.
     */
    @Nullable ConfUserInfo getUserByGuid(@NonNull ConfInstInfo confSession, @NonNull String guid);

    @Nullable List<ConfUserInfo> getLeftUsers(@NonNull ConfInstInfo confSession);

    /**
     * removeWebAndRoomSystem also appears in getPureCallInUsers and hasPureCallInUser; use one
     * value across all three to keep their answers consistent.
     */
    @Nullable ConfUserInfo getPeerUser(@NonNull ConfInstInfo confSession, boolean onlyGetPureCallInUser, boolean removeWebAndRoomSystem);

    @Nullable ConfUserInfo getUserByBeFilteredByEnterNewBOAt(@NonNull ConfInstInfo confSession, int index);

    @Nullable ConfUserInfo getUserByUserId(@NonNull ConfInstInfo confSession, @Nullable String userId);

    int getUserCountForAutoWR(@NonNull ConfInstInfo confSession);

    @Nullable List<ConfUserInfo> getPureCallInUsers(@NonNull ConfInstInfo confSession, boolean removeWebAndRoomSystem);

    /**
     * No bounds rule is declared for index, so a caller can only rely on the nullable result.
     */
    @Nullable ConfUserInfo getUserAt(@NonNull ConfInstInfo confSession, int index);

    @Nullable ConfUserInfo getUserByUniqueUserId(@NonNull ConfInstInfo confSession, long uniqueId);

    boolean hasPureCallInUser(@NonNull ConfInstInfo confSession, boolean removeWebAndRoomSystem);

    boolean hasHostCoHostUserInMeeting(@NonNull ConfInstInfo confSession, boolean needCheckWaitingRoomUser);

    @Nullable ConfUserInfo getUserByConfUserID(@NonNull ConfInstInfo confSession, @Nullable String userId);

    int getNDIBroadcastingUserCount(@NonNull ConfInstInfo confSession);

    boolean hasNoAudioClientUser(@NonNull ConfInstInfo confSession, boolean removeAudioDuplicatedUser);

    @Nullable ConfUserInfo getUserById(@NonNull ConfInstInfo confSession, long userId);

    /**
     * userConstraints must be a non-null array; this interface does not define what its int values
     * mean.
     */
    int getUserCountWithUserConstraint( @NonNull ConfInstInfo confSession, @NonNull int[] userConstraints);

    boolean hasSpeechToBoUserInMeeting(@NonNull ConfInstInfo confSession);

    @Nullable ConfUserInfo getCCEditorUser(@NonNull ConfInstInfo confSession);

    int getRaiseHandCount(@NonNull ConfInstInfo confSession);

    boolean hasCoHostUserInMeeting(@NonNull ConfInstInfo confSession);

    boolean hasSupportStartSummaryHostCohost(@NonNull ConfInstInfo confSession);

    int getLocalLiveStreamUserCount(@NonNull ConfInstInfo confSession);

    boolean hasSupportControlAICompanionHostCoHost(@NonNull ConfInstInfo confSession);

    @Nullable ConfUserInfo getSimuliveMasterVideoPlayer(@NonNull ConfInstInfo confSession);

    @Nullable ConfUserInfo getE2EELeaderUser(@NonNull ConfInstInfo confSession);

    @Nullable ConfUserInfo getHostUser(@NonNull ConfInstInfo confSession);

    @Nullable List<ConfUserInfo> getLocalLiveStreamingUserList(@NonNull ConfInstInfo confSession);

    boolean hasSupportEnableSummaryAdmin(@NonNull ConfInstInfo confSession);

    int getUserCount(@NonNull ConfInstInfo confSession);

    boolean hasSupportStartQueryHostCoHost(@NonNull ConfInstInfo confSession);
}
