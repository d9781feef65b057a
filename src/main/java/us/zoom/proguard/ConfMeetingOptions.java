/*
 * Declares the queries and commands that callers put to the meeting, one conference instance at a
 * time. Every member except getCurrentConfInstInfo and agreeMeetingFraudWarnDisclaimer takes, as
 * its first argument, the ConfInstInfo naming the instance to act on; a ConfInstInfo equals
 * another only when both type and room match. getCurrentConfInstInfo takes no instance and is
 * declared never to return null, so its result can be passed straight into the other members.
 * Results come back as plain values, as nullable strings, as nullable byte or int arrays, as
 * generated ConfAppProtos messages, or through arrays and lists the caller passes in.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.belrozo.videobox.confapp.CmmSessionBrandingAppearanceConfig;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.InviteRoomDeviceInfo;
import java.util.ArrayList;

/**
 * The calls that ZmConfInstNative answers for the rest of the app; it is the one implementation.
 */
public interface ConfMeetingOptions {
    /**
     * The message may be null, so callers check it before reading its fields; the other
     * ConfJoinerVideoAudioStatus getters below are declared the same way.
     */
    @Nullable ConfAppProtos.ConfJoinerVideoAudioStatus getAudioAvailableOnVideoPrivacyWhenJoinMeeting(@NonNull ConfInstInfo confInstInfo);

    void disallowUnmuteAudioPrivacy(@NonNull ConfInstInfo confInstInfo);

    boolean isAllowAskQuestionAnonymously(@NonNull ConfInstInfo confInstInfo);

    boolean isSeparateAudioAllowed(@NonNull ConfInstInfo confInstInfo);

    boolean addAppSignalTipDisplayTimes(@NonNull ConfInstInfo confInstInfo);

    /**
     * Null is a possible answer, and setMeetingTopic likewise accepts a null string.
     */
    @Nullable String getMeetingTopic(@NonNull ConfInstInfo confInstInfo);

    boolean startLiveStreamToZoomEventLobby(@NonNull ConfInstInfo confInstInfo);

    boolean isAllowAttendeeSubmitQuestion(@NonNull ConfInstInfo confInstInfo);

    /**
     * Answers an int, not a boolean, so callers compare it against values rather than testing it
     * as true or false.
     */
    int canUnmuteMyself(@NonNull ConfInstInfo confInstInfo);

    boolean requestToDownloadWaitingRoomVideo(@NonNull ConfInstInfo confInstInfo);

    /** The scheduled start of the meeting, in seconds. */
    long getStartTime(@NonNull ConfInstInfo confInstInfo);

    /** How far a simulive webinar's playback lags its scheduled start, in seconds. */
    long getSimuliveDelay(@NonNull ConfInstInfo confInstInfo);

    /** The host is told when someone is waiting (waiting room / join before host notification). */
    boolean isWaitingNotificationOn(@NonNull ConfInstInfo confInstInfo);

    /** The waiting notification is sent automatically, not by the host by hand. */
    boolean isNotificationUnmanual(@NonNull ConfInstInfo confInstInfo);

    boolean isHostLostConnection(@NonNull ConfInstInfo confInstInfo);

    /** The waiting room admits signed-in users of the account automatically. */
    boolean isAutoSignWaitingRoomOn(@NonNull ConfInstInfo confInstInfo);

    /** The audio the user joins with (0 none chosen yet, 2 computer audio, 3 phone). */
    int getAudioType(@NonNull ConfInstInfo confInstInfo);

    /**
     * The audio type is a bare int; nothing in the signature limits it to the values getAudioType
     * documents.
     */
    void setAudioType(@NonNull ConfInstInfo confInstInfo, int audioType);

    boolean isPutOnHoldOnEntryLocked(@NonNull ConfInstInfo confInstInfo);

    int getChatMessageCount(@NonNull ConfInstInfo confInstInfo);

    /** Why the conference was launched (how the user came to join). */
    int getLaunchReason(@NonNull ConfInstInfo confInstInfo);

    /**
     * Despite the is prefix, the answer is a nullable byte array rather than a boolean and has to
     * be read as bytes; isAudioAvailableOnCallOut answers the same way.
     */
    @Nullable byte[] isVideoAvailableOnCallOut(@NonNull ConfInstInfo confInstInfo);

    @Nullable String getE2EMeetingSecurityCode(@NonNull ConfInstInfo confInstInfo);

    long getRaiseHandAPIObjHandle(@NonNull ConfInstInfo confInstInfo);

    boolean isShareDisabledByExternalLimit(@NonNull ConfInstInfo confInstInfo);

    boolean admitAllSilentUsersIntoMeeting(@NonNull ConfInstInfo confInstInfo);

    void agreeArchivingDisclaimer(@NonNull ConfInstInfo confInstInfo);

    int getE2EMeetingSecurityCodePassedSeconds(@NonNull ConfInstInfo confInstInfo);

    int getClosedCaptionMessageCount(@NonNull ConfInstInfo confInstInfo);

    long getWebinarChatAPIObjHandle(@NonNull ConfInstInfo confInstInfo);

    boolean continueJoinAsGuest(@NonNull ConfInstInfo confInstInfo);

    boolean isAllowAttendeeViewAllQuestion(@NonNull ConfInstInfo confInstInfo);

    long getRTMPActiverUniqueJoinIndex(@NonNull ConfInstInfo confInstInfo);

    void agreeOnZoomJoinDisclaimer(@NonNull ConfInstInfo confInstInfo);

    long getQAComponentHandle(@NonNull ConfInstInfo confInstInfo);

    boolean isInZoomPhoneACRState(@NonNull ConfInstInfo confInstInfo);

    boolean isMyDlpEnabled(@NonNull ConfInstInfo confInstInfo);

    /**
     * Read back here as a nullable message, while setProctoringModeContext takes a non-null byte
     * array instead of this type.
     */
    @Nullable ConfAppProtos.CmmProctoringModeContext getProctoringModeContext(@NonNull ConfInstInfo confInstInfo);

    int getConfStatus(@NonNull ConfInstInfo confInstInfo);

    boolean isAllowAttendeeUpvoteQuestion(@NonNull ConfInstInfo confInstInfo);

    int getViewOnlyTelephonyUserCount(@NonNull ConfInstInfo confInstInfo);

    /**
     * The instance parameter has no nullness annotation, unlike most members, so Kotlin callers
     * see it as a platform type.
     */
    boolean needPromptRecordingDisclaimer(ConfInstInfo confInstInfo);

    boolean authenticateMyIdp(@NonNull ConfInstInfo confInstInfo);

    void allowUnmuteAudioPrivacy(@NonNull ConfInstInfo confInstInfo);

    @Nullable String getBindPhoneUrlForRealNameAuth(@NonNull ConfInstInfo confInstInfo);

    boolean leaveImprovedCompanionMode(@NonNull ConfInstInfo confInstInfo);

    boolean isJoinWithOutAudio(@NonNull ConfInstInfo confInstInfo);

    boolean isEanbleZappEntry(@NonNull ConfInstInfo confInstInfo);

    boolean stopLiveStreamToZoomEventLobby(@NonNull ConfInstInfo confInstInfo);

    boolean isCloudWhiteboardEnabled(@NonNull ConfInstInfo confInstInfo);

    @Nullable String getFloatLayoutAsXml(@NonNull ConfInstInfo confInstInfo);

    boolean checkCMRPrivilege(@NonNull ConfInstInfo confInstInfo);

    boolean enterCompanionMode(@NonNull ConfInstInfo confInstInfo);

    boolean loginToJoinMeetingForGuest(@NonNull ConfInstInfo confInstInfo);

    @Nullable byte[] isAudioAvailableOnCallOut(@NonNull ConfInstInfo confInstInfo);

    boolean isMeetingFocusModeOn(@NonNull ConfInstInfo confInstInfo);

    boolean needPreviewVideoWhenStartMeeting(@NonNull ConfInstInfo confInstInfo);

    boolean isNeedReportProblem(@NonNull ConfInstInfo confInstInfo);

    void agreeMeetingFraudWarnDisclaimer(boolean flag);

    @Nullable ConfAppProtos.CmmWaitingRoomSplashData getWaitingRoomSplashData(@NonNull ConfInstInfo confInstInfo);

    int getZappEnableState(@NonNull ConfInstInfo confInstInfo);

    boolean loginToJoinMeeting(@NonNull ConfInstInfo confInstInfo);

    /**
     * getAVPreviewStatusOnWR answers with the same nullable message type but also takes a boolean.
     */
    @Nullable ConfAppProtos.AVPreviewStatus getAVPreviewStatus(@NonNull ConfInstInfo confInstInfo);

    @Nullable String getHybridSFUMeetingDomain(@NonNull ConfInstInfo confInstInfo);

    @Nullable ConfAppProtos.ConfJoinerVideoAudioStatus getPresetAudioAvailableOnWaitingRoom(@NonNull ConfInstInfo confInstInfo);

    @Nullable ConfAppProtos.ConfJoinerVideoAudioStatus getPresetAudioAvailableOnWaitingForHost(@NonNull ConfInstInfo confInstInfo);

    boolean noOneIsSendingVideo(@NonNull ConfInstInfo confInstInfo);

    int getLeaveReason(@NonNull ConfInstInfo confInstInfo);

    long getMeshUnSignedCount(@NonNull ConfInstInfo confInstInfo);

    boolean isAllowAttendeeAnswerQuestion(@NonNull ConfInstInfo confInstInfo);

    void dispatchIdleMessage(@NonNull ConfInstInfo confInstInfo);

    boolean isMeetingSupportDeleteChatMsg(@NonNull ConfInstInfo confInstInfo);

    boolean loginToJoinMeetingForRealNameAuth(@NonNull ConfInstInfo confInstInfo);

    boolean isAANAppActive(@NonNull ConfInstInfo confInstInfo);

    void agreeChinaMeetingPrivacy(@NonNull ConfInstInfo confInstInfo);

    boolean downloadSessionBrandingAppearanceInfo(@NonNull ConfInstInfo confInstInfo);

    boolean isAllowPanelistVote(@NonNull ConfInstInfo confInstInfo);

    @Nullable byte[] getSharedMeetingChatSessionData(@NonNull ConfInstInfo confInstInfo);

    boolean isAskAllToUnmuteAvailable(@NonNull ConfInstInfo confInstInfo);

    boolean isNeedReportDeviceTestResult(@NonNull ConfInstInfo confInstInfo);

    long getUnencryptedExceptionCount(@NonNull ConfInstInfo confInstInfo);

    boolean isPutInWaitingRoomByManual(@NonNull ConfInstInfo confInstInfo);

    int getViewOnlyUserCount(@NonNull ConfInstInfo confInstInfo);

    boolean isNoVideoMeeting(@NonNull ConfInstInfo confInstInfo);

    long getFeedbackAPI(@NonNull ConfInstInfo confInstInfo);

    boolean disabledAttendeeUnmuteSelf(@NonNull ConfInstInfo confInstInfo);

    @Nullable String getTalkingUserName(@NonNull ConfInstInfo confInstInfo);

    @Nullable ConfAppProtos.ConfJoinerVideoAudioStatus getPresetVideoAvailableOnWaitingForHost(@NonNull ConfInstInfo confInstInfo);

    boolean isInviteInZoomEventAvailable(@NonNull ConfInstInfo confInstInfo);

    int getAppSignalTipDisplayTimes(@NonNull ConfInstInfo confInstInfo);

    void agreeZoomPhoneACRDisclaimer(@NonNull ConfInstInfo confInstInfo);

    @Nullable String getDeviceTestHelpUrl(@NonNull ConfInstInfo confInstInfo);

    boolean canStartDebriefSession(@NonNull ConfInstInfo confInstInfo);

    int getPracticeSessionUserCount(@NonNull ConfInstInfo confInstInfo);

    void agreeLiveStreamDisclaimer(@NonNull ConfInstInfo confInstInfo, boolean flag);

    boolean userConfirmTosPrivacy(@NonNull ConfInstInfo confInstInfo, boolean flag);

    boolean isViewOnlyMeeting(@NonNull ConfInstInfo confInstInfo);

    boolean sendStartLiveTranscriptRequest(@NonNull ConfInstInfo confInstInfo, boolean flag);

    boolean canJoinVoIPOnWR(@NonNull ConfInstInfo confInstInfo, boolean flag);

    boolean confirmGDPR(@NonNull ConfInstInfo confInstInfo, boolean flag);

    /**
     * Two nullable strings are followed by a flag; the types do not tell the two strings apart, so
     * argument order is all that matters. onUserRegisterWebinar has the same shape.
     */
    void onUserRegisterMeeting(@NonNull ConfInstInfo confInstInfo, @Nullable String s, @Nullable String s2, boolean flag);

    void onUserRegisterWebinar(@NonNull ConfInstInfo confInstInfo, @Nullable String s, @Nullable String s2, boolean flag);

    boolean notifyPTStartLogin(@NonNull ConfInstInfo confInstInfo, @Nullable String s);

    boolean setMeetingTopic(@NonNull ConfInstInfo confInstInfo, @Nullable String s);

    void userConfirmAudioTypeOnAVPreview(@NonNull ConfInstInfo confInstInfo, int n);

    @Nullable String getSignUpUrlForRealNameAuth(@NonNull ConfInstInfo confInstInfo);

    /**
     * Null data is accepted.
     */
    void setWifiParameterInfo(@NonNull ConfInstInfo confInstInfo, @Nullable byte[] data);

    boolean chatMessageCanBeDelete(@NonNull ConfInstInfo confInstInfo, @Nullable String s);

    @Nullable ConfAppProtos.ConfJoinerVideoAudioStatus getPresetVideoAvailableOnWaitingRoom(@NonNull ConfInstInfo confInstInfo);

    void userConfirmStartArchive(@NonNull ConfInstInfo confInstInfo, boolean flag);

    void setPlayChimeOnOff(@NonNull ConfInstInfo confInstInfo, boolean flag);

    boolean hangUpCompliantMeetingAutoCall(@NonNull ConfInstInfo confInstInfo);

    int getLastNetworkErrorCode(@NonNull ConfInstInfo confInstInfo);

    void userConfirmRecoverMeeting(@NonNull ConfInstInfo confInstInfo, boolean flag);

    /**
     * getClientWithoutOnHoldUserCount takes the same single boolean, and the flag-based counts
     * below take a byte array instead.
     */
    int getClientUserCount(@NonNull ConfInstInfo confInstInfo, boolean flag);

    boolean isUserOriginalorAltHost(@NonNull ConfInstInfo confInstInfo, @Nullable String s);

    void agreeCaptionsDisclaimer(@NonNull ConfInstInfo confInstInfo, boolean flag);

    long getPollObjHandle(@NonNull ConfInstInfo confInstInfo);

    void setShowClockInMeeting(@NonNull ConfInstInfo confInstInfo, boolean flag);

    boolean userPresetVideoStatusOnAVPreviewWhenJoinMeeting(@NonNull ConfInstInfo confInstInfo, boolean flag);

    @Nullable ConfAppProtos.AVPreviewStatus getAVPreviewStatusOnWR(@NonNull ConfInstInfo confInstInfo, boolean flag);

    void agreeStartRecordingDisclaimer(@NonNull ConfInstInfo confInstInfo, boolean flag);

    void onUserConfirmUnreliableVanityURL(@NonNull ConfInstInfo confInstInfo, boolean flag);

    boolean joinCompliantMeetingAutoCall(@NonNull ConfInstInfo confInstInfo);

    void setConnectAudioDialogShowStatus(@NonNull ConfInstInfo confInstInfo, boolean flag);

    boolean hasMeshUnSignedParticipants(@NonNull ConfInstInfo confInstInfo);

    boolean isImmerseModeOn(@NonNull ConfInstInfo confInstInfo);

    void confirmChangeWebinarRole(@NonNull ConfInstInfo confInstInfo, boolean flag);

    @Nullable String getVerifiedPhoneNumber(@NonNull ConfInstInfo confInstInfo);

    @Nullable String getSubMMrDomain(@NonNull ConfInstInfo confInstInfo);

    boolean startDebrief(@NonNull ConfInstInfo confInstInfo);

    boolean isShowClockEnable(@NonNull ConfInstInfo confInstInfo);

    /**
     * The string here is declared non-null, unlike the nullable strings most other confirm calls
     * take.
     */
    void onUserConfirmWebinarScreenName(@NonNull ConfInstInfo confInstInfo, @NonNull String s, boolean flag);

    /**
     * Two bare ints with nothing in the types to distinguish them; swapping them still compiles.
     */
    void setAndroidNetworkType(@NonNull ConfInstInfo confInstInfo, int n, int n2);

    boolean sendEmojiReactionInWebinar(@NonNull ConfInstInfo confInstInfo, int n, int n2);

    boolean verifyHostKey(@NonNull ConfInstInfo confInstInfo, @Nullable String s);

    void agreeJoinMeetingDisclaimer(@NonNull ConfInstInfo confInstInfo, boolean flag);

    boolean downloadVideoLayout(@NonNull ConfInstInfo confInstInfo, @Nullable String s);

    boolean isPlayChimeOn(@NonNull ConfInstInfo confInstInfo);

    boolean isE2EMeetingPQCProtected(@NonNull ConfInstInfo confInstInfo);

    int getPureCallinUserCount(@NonNull ConfInstInfo confInstInfo);

    boolean approveStartLiveTranscript(@NonNull ConfInstInfo confInstInfo, boolean flag);

    void agreeJoinWebinarDisclaimer(@NonNull ConfInstInfo confInstInfo, boolean flag);

    void cleanupConf(@NonNull ConfInstInfo confInstInfo);

    @Nullable String getImmersiveTemplateID(@NonNull ConfInstInfo confInstInfo);

    void agreeSmartSummaryDisclaimer(@NonNull ConfInstInfo confInstInfo, boolean flag);

    boolean isMMRSupportMeetingFocusMode(@NonNull ConfInstInfo confInstInfo);

    boolean userPresetAudioStatusOnAVPreviewWhenJoinMeeting(@NonNull ConfInstInfo confInstInfo, boolean flag);

    void onUserConfirmOptionalVanityURLs(@NonNull ConfInstInfo confInstInfo, @Nullable String s);

    long getPolicyProviderHandle(@NonNull ConfInstInfo confInstInfo);

    int getVideoLayoutCropMode(@NonNull ConfInstInfo confInstInfo);

    @Nullable String getHostVideoLayoutID(@NonNull ConfInstInfo confInstInfo);

    void setPutOnHoldOnEntry(@NonNull ConfInstInfo confInstInfo, boolean flag);

    int getVideoUserCount(@NonNull ConfInstInfo confInstInfo);

    /**
     * The only member that yields a ConfInstInfo.
     */
    @NonNull ConfInstInfo getCurrentConfInstInfo();

    /** The meeting's parameters as the core keeps them (a JSON object of "sdk_" options); null or "" when none. */
    @Nullable String getConfParamsString(@NonNull ConfInstInfo confInstInfo);

    boolean requestRealNameAuthSMS(@NonNull ConfInstInfo confInstInfo, @Nullable String s, @Nullable String s2);

    void setLanguage(@NonNull ConfInstInfo confInstInfo, int n);

    @Nullable byte[] getChatMessageAtProtoData(@NonNull ConfInstInfo confInstInfo, int n);

    /**
     * The array may be null, so callers handle both a null array and an empty one.
     */
    @Nullable int[] getUnreadChatMessageIndexes(@NonNull ConfInstInfo confInstInfo, boolean flag);

    /**
     * A non-null byte array goes in and a nullable byte array comes back.
     */
    @Nullable byte[] updateBookMarkList(@NonNull ConfInstInfo confInstInfo, @NonNull byte[] data);

    boolean deleteChatMessage(@NonNull ConfInstInfo confInstInfo, @Nullable String s);

    boolean requestUserIdpInfo(@NonNull ConfInstInfo confInstInfo, long value);

    void agreeMeetingConnectorGuestJoinDisclaimer(@NonNull ConfInstInfo confInstInfo, boolean flag);

    int needPromotePotentialSecuritylssueDialog(@NonNull ConfInstInfo confInstInfo, @Nullable String s);

    boolean canSetSessionBrandingAppearance(@NonNull ConfInstInfo confInstInfo, @Nullable String filePath);

    boolean setChatMessageAsReaded(@NonNull ConfInstInfo confInstInfo, @Nullable String s);

    boolean promoteAndPutIntoGR(@NonNull ConfInstInfo confInstInfo, @Nullable String s);

    /**
     * The string must be non-null here, whereas most string parameters in this interface are
     * nullable.
     */
    boolean requestLiveURL(@NonNull ConfInstInfo confInstInfo, @NonNull String s);

    /**
     * The id must be non-null, but the result may be null; downloadPresenterLayoutWallpaper takes
     * a non-null string as well.
     */
    @Nullable byte[] getPresenterLayoutWallpaperById(@NonNull ConfInstInfo confInstInfo, @NonNull String s);

    boolean isInDebriefSession(@NonNull ConfInstInfo confInstInfo);

    long getUserByQAAttendeeJID(@NonNull ConfInstInfo confInstInfo, @Nullable String s);

    boolean promotePanelist(@NonNull ConfInstInfo confInstInfo, @Nullable String s);

    boolean isPutOnHoldOnEntryOn(@NonNull ConfInstInfo confInstInfo);

    boolean downloadPresenterLayoutWallpaper(@NonNull ConfInstInfo confInstInfo, @NonNull String s);

    /**
     * The flag comes before the nullable string, the reverse of the order agreeCommonDisclaimer
     * uses.
     */
    void onUserConfirmToJoin(@NonNull ConfInstInfo confInstInfo, boolean flag, @Nullable String s);

    void setLanguageID(@NonNull ConfInstInfo confInstInfo, @Nullable String s);

    boolean canSaveCCForLegalNotice(@NonNull ConfInstInfo confInstInfo);

    boolean sendEmojiReactionType(@NonNull ConfInstInfo confInstInfo, int n, int n2);

    /**
     * Takes the same two ints as downloadZESessionImage and answers with a nullable string.
     */
    @Nullable String getZESessionImageData(@NonNull ConfInstInfo confInstInfo, int n, int n2);

    @Nullable String[] getChatMessageIdsAndMarkAsRead(@NonNull ConfInstInfo confInstInfo);

    @Nullable byte[] getCCMessageItemAtProtoData(@NonNull ConfInstInfo confInstInfo, int n);

    boolean needPromptZoomPhoneACRDisclaimer(@NonNull ConfInstInfo confInstInfo);

    boolean handleConfCmd(@NonNull ConfInstInfo confInstInfo, int n);

    boolean turnMeetingFocusModeOnOff(@NonNull ConfInstInfo confInstInfo, boolean flag);

    void expelUser(@NonNull ConfInstInfo confInstInfo, long value);

    /**
     * A nullable string is followed by two booleans that only their position distinguishes.
     */
    boolean notifyConfLeaveReason(@NonNull ConfInstInfo confInstInfo, @Nullable String s, boolean flag, boolean flag2);

    int getClientWithoutOnHoldUserCount(@NonNull ConfInstInfo confInstInfo, boolean flag);

    @Nullable byte[] getEmojiStatistics(@NonNull ConfInstInfo confInstInfo, int n, boolean flag);

    boolean suspendMeeting(@NonNull ConfInstInfo confInstInfo, long value);

    long getMasterUserById(@NonNull ConfInstInfo confInstInfo, long value);

    /**
     * Unlike getClientUserCountWithFilterFlags, whose byte array is declared non-null, the flags
     * here may be null.
     */
    int getClientUserCountWithFlags(@NonNull ConfInstInfo confInstInfo, @Nullable byte[] data);

    boolean isZmDocActiveSpotlighted(@NonNull ConfInstInfo confInstInfo, long value);

    long getUserByIdBeFilteredByEnterNewBO(@NonNull ConfInstInfo confInstInfo, long value);

    int getEmojiReactionCount(@NonNull ConfInstInfo confInstInfo, int n);

    void onUserInputPassword(@NonNull ConfInstInfo confInstInfo, @Nullable String s, @Nullable String s2, boolean flag);

    /**
     * Declared non-null, so callers need no null check, unlike the other string results here.
     */
    @NonNull String getDocTitle(@NonNull ConfInstInfo confInstInfo, long value);

    boolean downgradeToAttendee(@NonNull ConfInstInfo confInstInfo, @Nullable String s);

    @Nullable byte[] dlpCheckAndReport(@NonNull ConfInstInfo confInstInfo, @Nullable String s, @Nullable String s2);

    boolean changeAttendeeNamebyJID(@NonNull ConfInstInfo confInstInfo, @Nullable String s, @Nullable String s2);

    boolean unbindTelephoneUser(@NonNull ConfInstInfo confInstInfo, long value);

    /**
     * The instance parameter is unannotated, as in the two other PersonalLinkJoinFlow callbacks
     * that follow.
     */
    void onUserConfirmPersonalLinkInPersonalLinkJoinFlow(ConfInstInfo confInstInfo, boolean flag);

    boolean setProctoringModeContext(@NonNull ConfInstInfo confInstInfo, @NonNull byte[] data);

    long getRSGWVolume(@NonNull ConfInstInfo confInstInfo);

    int getClientUserCountWithFilterFlags(@NonNull ConfInstInfo confInstInfo, @NonNull byte[] data);

    boolean trackingMeetingInteract(@NonNull ConfInstInfo confInstInfo, @Nullable byte[] data);

    void agreeNDIBroadcastDisclaimer(@NonNull ConfInstInfo confInstInfo, boolean flag);

    void grantLocalLiveStreamPrivilege(@NonNull ConfInstInfo confInstInfo, @NonNull byte[] data);

    boolean hasUnencryptedData(@NonNull ConfInstInfo confInstInfo);

    /**
     * Returns nothing, so any values it reports can only come back written into the caller's
     * arrays, all four of which may be null.
     */
    void getPTLoginInfo(@NonNull ConfInstInfo confInstInfo, @Nullable String[] strings, @Nullable String[] strings2, @Nullable String[] strings3, @Nullable int[] ii);

    /**
     * The three lists are non-null ArrayList instances, a mutable type, so results can be added to
     * them in place while the boolean gives the overall answer; getUnencryptedAttendees has the
     * same shape.
     */
    boolean getUnencryptedUsers(@NonNull ConfInstInfo confInstInfo, @NonNull ArrayList<Long> list, @NonNull ArrayList<Long> list2, @NonNull ArrayList<Long> list3);

    @Nullable String[] getUnreadChatMessagesByUser(@NonNull ConfInstInfo confInstInfo, long value, boolean flag);

    void setEndTestIsTestMeeting(@NonNull ConfInstInfo confInstInfo, boolean flag);

    /**
     * Three booleans follow the string, and only their position tells them apart.
     */
    boolean userConfirmAVPreview(@NonNull ConfInstInfo confInstInfo, @Nullable String s, boolean flag, boolean flag2, boolean flag3);

    /**
     * The string is declared non-null and comes after the flag.
     */
    boolean userConfirmRestartInstance(@NonNull ConfInstInfo confInstInfo, boolean flag, @NonNull String s);

    long getChatMessageItemByID(@NonNull ConfInstInfo confInstInfo, @Nullable String s);

    /**
     * Three booleans in a row; userPresetVideoStatusOnWR takes two.
     */
    boolean userPresetAudioStatusOnWR(@NonNull ConfInstInfo confInstInfo, boolean flag, boolean flag2, boolean flag3);

    /**
     * leaveCompanionModeWithVideoOff takes the same two booleans in the same positions.
     */
    boolean leaveCompanionMode(@NonNull ConfInstInfo confInstInfo, boolean flag, boolean flag2);

    boolean isFocusModeEnding(@NonNull ConfInstInfo confInstInfo);

    boolean userPresetVideoStatusOnWR(@NonNull ConfInstInfo confInstInfo, boolean flag, boolean flag2);

    void agreeInternalMMRModeGuestJoinDisclaimer(@NonNull ConfInstInfo confInstInfo, boolean flag);

    void rejectLocalLiveStreamPrivilege(@NonNull ConfInstInfo confInstInfo, @NonNull byte[] data);

    /**
     * Four booleans that only their order distinguishes, so any change to a call site has to keep
     * the order.
     */
    boolean updateCallingOutAudioVideoState(@NonNull ConfInstInfo confInstInfo, boolean flag, boolean flag2, boolean flag3, boolean flag4);

    boolean setRSGWVolume(@NonNull ConfInstInfo confInstInfo, int n);

    boolean leaveCompanionModeWithVideoOff(@NonNull ConfInstInfo confInstInfo, boolean flag, boolean flag2);

    void setWifiSignalQuality(@NonNull ConfInstInfo confInstInfo, int n);

    boolean isCloudWhiteboardActiveSpotlighted(@NonNull ConfInstInfo confInstInfo, long value);

    /**
     * The flag comes before the nullable string.
     */
    void agreeCommonDisclaimer(@NonNull ConfInstInfo confInstInfo, boolean flag, @Nullable String s);

    /**
     * Answers an int and also takes two nullable string arrays, which are the only parameters that
     * can carry extra values back to the caller.
     */
    int getAuthInfo(@NonNull ConfInstInfo confInstInfo, int authType, @Nullable String s, int l, @Nullable String[] strings, @Nullable String[] strings2);

    /**
     * The instance parameter is unannotated.
     */
    boolean enableSpeakerTag(ConfInstInfo confInstInfo, long l, boolean flag);

    boolean mmrMonitorLog(@NonNull ConfInstInfo confInstInfo, @Nullable String s, @Nullable String s2);

    /**
     * The instance parameter is unannotated; the nullable string comes before the flag.
     */
    void onUserInputPersonalLinkInPersonalLinkJoinFlow(ConfInstInfo confInstInfo, @Nullable String s, boolean flag);

    boolean downloadZESessionImage(@NonNull ConfInstInfo confInstInfo, int n, int n2);

    void onUserConfirmRealNameAuth(@NonNull ConfInstInfo confInstInfo, @Nullable String s, @Nullable String s2, @Nullable String s3);

    void agreeQueryDisclaimer(@NonNull ConfInstInfo confInstInfo, boolean flag);

    boolean sendEmojiReaction(@NonNull ConfInstInfo confInstInfo, @Nullable String s, int n);

    /**
     * Both strings are declared non-null, unlike the nullable string that sendEmojiReaction takes.
     */
    boolean sendEmojiReactionUnicodeInWebinar(@NonNull ConfInstInfo confInstInfo, @NonNull String s, @NonNull String s2, int n);

    /**
     * Takes a count-like int, two nullable strings, and nullable long and string arrays, none of
     * which the types require to be present.
     */
    boolean reportIssues(@NonNull ConfInstInfo confInstInfo, int n, @Nullable String s, @Nullable String s2, @Nullable long[] longs, @Nullable String[] strings);

    @Nullable String[] getChatMessagesByUser(@NonNull ConfInstInfo confInstInfo, long value, boolean flag);

    /**
     * The array is declared non-null, so callers pass an empty array rather than null when there
     * is nothing to mark.
     */
    void setMessagesAsReaded(@NonNull ConfInstInfo confInstInfo, @NonNull String[] strings);

    boolean sendChatMessageTo(@NonNull ConfInstInfo confInstInfo, long value, @Nullable String s, int n);

    boolean handleUserCmd(@NonNull ConfInstInfo confInstInfo, int n, long value);

    long getUserById(@NonNull ConfInstInfo confInstInfo, long value);

    boolean isShareLocked(@NonNull ConfInstInfo confInstInfo);

    /**
     * The nullable string comes before the long, the reverse of the order sendChatMessageTo uses.
     */
    boolean changeUserNameByID(@NonNull ConfInstInfo confInstInfo, @Nullable String s, long value);

    boolean expelAttendee(@NonNull ConfInstInfo confInstInfo, @Nullable String s);

    boolean inviteRoomSystemByCallout(@NonNull ConfInstInfo confInstInfo, @Nullable InviteRoomDeviceInfo info);

    /**
     * Two longs that only their position tells apart.
     */
    boolean bindTelephoneUser(@NonNull ConfInstInfo confInstInfo, long value, long value2);

    boolean trackingMeetingShareInteract(@NonNull ConfInstInfo confInstInfo, @Nullable byte[] data, boolean flag);

    boolean getUnencryptedAttendees(@NonNull ConfInstInfo confInstInfo, @NonNull ArrayList<Long> list, @NonNull ArrayList<Long> list2, @NonNull ArrayList<Long> list3);

    boolean setSessionBrandingAppearance(@NonNull ConfInstInfo confInstInfo, @NonNull CmmSessionBrandingAppearanceConfig data);

    /**
     * All four strings must be non-null, yet the result may be null, so callers check it.
     */
    @Nullable String downloadDocumentByUrl(@NonNull ConfInstInfo confInstInfo, @NonNull String s, @NonNull String s2, @NonNull String s3, @NonNull String s4);

    /**
     * Three nullable strings that only their order distinguishes, followed by a flag.
     */
    boolean checkIfMeBelongsToSession(@NonNull ConfInstInfo confInstInfo, @Nullable String s, @Nullable String s2, @Nullable String s3, boolean flag);

    /**
     * Takes a nullable string, a long and two booleans, in that order.
     */
    boolean handleLocalRecordPermissionRequest(@NonNull ConfInstInfo confInstInfo, @Nullable String s, long value, boolean flag, boolean flag2);

    boolean saveDontShowDisClaimerConfig(@NonNull ConfInstInfo confInstInfo, int n, boolean flag);

    boolean sendZoomInternalNavigateURLMsg(@NonNull ConfInstInfo confInstInfo, int n, @NonNull String naviUrl);

    /**
     * The int array may be null, and the trailing int is passed separately from it.
     */
    void submitDeviceTestResult(@NonNull ConfInstInfo confInstInfo, @Nullable int[] ii, int n);

    /**
     * Like the other PersonalLinkJoinFlow callbacks, the instance parameter carries no nullness
     * annotation.
     */
    void onUserInputMeetingIDInPersonalLinkJoinFlow(ConfInstInfo confInstInfo, @Nullable String s, boolean flag);
}
