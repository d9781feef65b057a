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
    @Nullable ConfAppProtos.ConfJoinerVideoAudioStatus getAudioAvailableOnVideoPrivacyWhenJoinMeeting(@NonNull ConfInstInfo c);

    void disallowUnmuteAudioPrivacy(@NonNull ConfInstInfo c);

    boolean isAllowAskQuestionAnonymously(@NonNull ConfInstInfo c);

    boolean isSeparateAudioAllowed(@NonNull ConfInstInfo c);

    boolean addAppSignalTipDisplayTimes(@NonNull ConfInstInfo c);

    @Nullable String getMeetingTopic(@NonNull ConfInstInfo c);

    boolean startLiveStreamToZoomEventLobby(@NonNull ConfInstInfo c);

    boolean isAllowAttendeeSubmitQuestion(@NonNull ConfInstInfo c);

    int canUnmuteMyself(@NonNull ConfInstInfo c);

    boolean requestToDownloadWaitingRoomVideo(@NonNull ConfInstInfo c);

    /** The scheduled start of the meeting, in seconds. */
    long getStartTime(@NonNull ConfInstInfo c);

    /** How far a simulive webinar's playback lags its scheduled start, in seconds. */
    long getSimuliveDelay(@NonNull ConfInstInfo c);

    /** The host is told when someone is waiting (waiting room / join before host notification). */
    boolean isWaitingNotificationOn(@NonNull ConfInstInfo c);

    /** The waiting notification is sent automatically, not by the host by hand. */
    boolean isNotificationUnmanual(@NonNull ConfInstInfo c);

    boolean isHostLostConnection(@NonNull ConfInstInfo c);

    /** The waiting room admits signed-in users of the account automatically. */
    boolean isAutoSignWaitingRoomOn(@NonNull ConfInstInfo c);

    /** The audio the user joins with (0 none chosen yet, 2 computer audio, 3 phone). */
    int getAudioType(@NonNull ConfInstInfo c);

    void setAudioType(@NonNull ConfInstInfo c, int audioType);

    boolean isPutOnHoldOnEntryLocked(@NonNull ConfInstInfo c);

    int getChatMessageCount(@NonNull ConfInstInfo c);

    /** Why the conference was launched (how the user came to join). */
    int getLaunchReason(@NonNull ConfInstInfo c);

    @Nullable byte[] isVideoAvailableOnCallOut(@NonNull ConfInstInfo c);

    @Nullable String getE2EMeetingSecurityCode(@NonNull ConfInstInfo c);

    long getRaiseHandAPIObjHandle(@NonNull ConfInstInfo c);

    boolean isShareDisabledByExternalLimit(@NonNull ConfInstInfo c);

    boolean admitAllSilentUsersIntoMeeting(@NonNull ConfInstInfo c);

    void agreeArchivingDisclaimer(@NonNull ConfInstInfo c);

    int getE2EMeetingSecurityCodePassedSeconds(@NonNull ConfInstInfo c);

    int getClosedCaptionMessageCount(@NonNull ConfInstInfo c);

    long getWebinarChatAPIObjHandle(@NonNull ConfInstInfo c);

    boolean continueJoinAsGuest(@NonNull ConfInstInfo c);

    boolean isAllowAttendeeViewAllQuestion(@NonNull ConfInstInfo c);

    long getRTMPActiverUniqueJoinIndex(@NonNull ConfInstInfo c);

    void agreeOnZoomJoinDisclaimer(@NonNull ConfInstInfo c);

    long getQAComponentHandle(@NonNull ConfInstInfo c);

    boolean isInZoomPhoneACRState(@NonNull ConfInstInfo c);

    boolean isMyDlpEnabled(@NonNull ConfInstInfo c);

    @Nullable ConfAppProtos.CmmProctoringModeContext getProctoringModeContext(@NonNull ConfInstInfo c);

    int getConfStatus(@NonNull ConfInstInfo c);

    boolean isAllowAttendeeUpvoteQuestion(@NonNull ConfInstInfo c);

    int getViewOnlyTelephonyUserCount(@NonNull ConfInstInfo c);

    boolean needPromptRecordingDisclaimer(ConfInstInfo c);

    boolean authenticateMyIdp(@NonNull ConfInstInfo c);

    void allowUnmuteAudioPrivacy(@NonNull ConfInstInfo c);

    @Nullable String getBindPhoneUrlForRealNameAuth(@NonNull ConfInstInfo c);

    boolean leaveImprovedCompanionMode(@NonNull ConfInstInfo c);

    boolean isJoinWithOutAudio(@NonNull ConfInstInfo c);

    boolean isEanbleZappEntry(@NonNull ConfInstInfo c);

    boolean stopLiveStreamToZoomEventLobby(@NonNull ConfInstInfo c);

    boolean isCloudWhiteboardEnabled(@NonNull ConfInstInfo c);

    @Nullable String getFloatLayoutAsXml(@NonNull ConfInstInfo c);

    boolean checkCMRPrivilege(@NonNull ConfInstInfo c);

    boolean enterCompanionMode(@NonNull ConfInstInfo c);

    boolean loginToJoinMeetingForGuest(@NonNull ConfInstInfo c);

    @Nullable byte[] isAudioAvailableOnCallOut(@NonNull ConfInstInfo c);

    boolean isMeetingFocusModeOn(@NonNull ConfInstInfo c);

    boolean needPreviewVideoWhenStartMeeting(@NonNull ConfInstInfo c);

    boolean isNeedReportProblem(@NonNull ConfInstInfo c);

    void agreeMeetingFraudWarnDisclaimer(boolean flag);

    @Nullable ConfAppProtos.CmmWaitingRoomSplashData getWaitingRoomSplashData(@NonNull ConfInstInfo c);

    int getZappEnableState(@NonNull ConfInstInfo c);

    boolean loginToJoinMeeting(@NonNull ConfInstInfo c);

    @Nullable ConfAppProtos.AVPreviewStatus getAVPreviewStatus(@NonNull ConfInstInfo c);

    @Nullable String getHybridSFUMeetingDomain(@NonNull ConfInstInfo c);

    @Nullable ConfAppProtos.ConfJoinerVideoAudioStatus getPresetAudioAvailableOnWaitingRoom(@NonNull ConfInstInfo c);

    @Nullable ConfAppProtos.ConfJoinerVideoAudioStatus getPresetAudioAvailableOnWaitingForHost(@NonNull ConfInstInfo c);

    boolean noOneIsSendingVideo(@NonNull ConfInstInfo c);

    int getLeaveReason(@NonNull ConfInstInfo c);

    long getMeshUnSignedCount(@NonNull ConfInstInfo c);

    boolean isAllowAttendeeAnswerQuestion(@NonNull ConfInstInfo c);

    void dispatchIdleMessage(@NonNull ConfInstInfo c);

    boolean isMeetingSupportDeleteChatMsg(@NonNull ConfInstInfo c);

    boolean loginToJoinMeetingForRealNameAuth(@NonNull ConfInstInfo c);

    boolean isAANAppActive(@NonNull ConfInstInfo c);

    void agreeChinaMeetingPrivacy(@NonNull ConfInstInfo c);

    boolean downloadSessionBrandingAppearanceInfo(@NonNull ConfInstInfo c);

    boolean isAllowPanelistVote(@NonNull ConfInstInfo c);

    @Nullable byte[] getSharedMeetingChatSessionData(@NonNull ConfInstInfo c);

    boolean isAskAllToUnmuteAvailable(@NonNull ConfInstInfo c);

    boolean isNeedReportDeviceTestResult(@NonNull ConfInstInfo c);

    long getUnencryptedExceptionCount(@NonNull ConfInstInfo c);

    boolean isPutInWaitingRoomByManual(@NonNull ConfInstInfo c);

    int getViewOnlyUserCount(@NonNull ConfInstInfo c);

    boolean isNoVideoMeeting(@NonNull ConfInstInfo c);

    long getFeedbackAPI(@NonNull ConfInstInfo c);

    boolean disabledAttendeeUnmuteSelf(@NonNull ConfInstInfo c);

    @Nullable String getTalkingUserName(@NonNull ConfInstInfo c);

    @Nullable ConfAppProtos.ConfJoinerVideoAudioStatus getPresetVideoAvailableOnWaitingForHost(@NonNull ConfInstInfo c);

    boolean isInviteInZoomEventAvailable(@NonNull ConfInstInfo c);

    int getAppSignalTipDisplayTimes(@NonNull ConfInstInfo c);

    void agreeZoomPhoneACRDisclaimer(@NonNull ConfInstInfo c);

    @Nullable String getDeviceTestHelpUrl(@NonNull ConfInstInfo c);

    boolean canStartDebriefSession(@NonNull ConfInstInfo c);

    int getPracticeSessionUserCount(@NonNull ConfInstInfo c);

    void agreeLiveStreamDisclaimer(@NonNull ConfInstInfo c, boolean flag);

    boolean userConfirmTosPrivacy(@NonNull ConfInstInfo c, boolean flag);

    boolean isViewOnlyMeeting(@NonNull ConfInstInfo c);

    boolean sendStartLiveTranscriptRequest(@NonNull ConfInstInfo c, boolean flag);

    boolean canJoinVoIPOnWR(@NonNull ConfInstInfo c, boolean flag);

    boolean confirmGDPR(@NonNull ConfInstInfo c, boolean flag);

    void onUserRegisterMeeting(@NonNull ConfInstInfo c, @Nullable String s, @Nullable String s2, boolean flag);

    void onUserRegisterWebinar(@NonNull ConfInstInfo c, @Nullable String s, @Nullable String s2, boolean flag);

    boolean notifyPTStartLogin(@NonNull ConfInstInfo c, @Nullable String s);

    boolean setMeetingTopic(@NonNull ConfInstInfo c, @Nullable String s);

    void userConfirmAudioTypeOnAVPreview(@NonNull ConfInstInfo c, int n);

    @Nullable String getSignUpUrlForRealNameAuth(@NonNull ConfInstInfo c);

    void setWifiParameterInfo(@NonNull ConfInstInfo c, @Nullable byte[] data);

    boolean chatMessageCanBeDelete(@NonNull ConfInstInfo c, @Nullable String s);

    @Nullable ConfAppProtos.ConfJoinerVideoAudioStatus getPresetVideoAvailableOnWaitingRoom(@NonNull ConfInstInfo c);

    void userConfirmStartArchive(@NonNull ConfInstInfo c, boolean flag);

    void setPlayChimeOnOff(@NonNull ConfInstInfo c, boolean flag);

    boolean hangUpCompliantMeetingAutoCall(@NonNull ConfInstInfo c);

    int getLastNetworkErrorCode(@NonNull ConfInstInfo c);

    void userConfirmRecoverMeeting(@NonNull ConfInstInfo c, boolean flag);

    int getClientUserCount(@NonNull ConfInstInfo c, boolean flag);

    boolean isUserOriginalorAltHost(@NonNull ConfInstInfo c, @Nullable String s);

    void agreeCaptionsDisclaimer(@NonNull ConfInstInfo c, boolean flag);

    long getPollObjHandle(@NonNull ConfInstInfo c);

    void setShowClockInMeeting(@NonNull ConfInstInfo c, boolean flag);

    boolean userPresetVideoStatusOnAVPreviewWhenJoinMeeting(@NonNull ConfInstInfo c, boolean flag);

    @Nullable ConfAppProtos.AVPreviewStatus getAVPreviewStatusOnWR(@NonNull ConfInstInfo c, boolean flag);

    void agreeStartRecordingDisclaimer(@NonNull ConfInstInfo c, boolean flag);

    void onUserConfirmUnreliableVanityURL(@NonNull ConfInstInfo c, boolean flag);

    boolean joinCompliantMeetingAutoCall(@NonNull ConfInstInfo c);

    void setConnectAudioDialogShowStatus(@NonNull ConfInstInfo c, boolean flag);

    boolean hasMeshUnSignedParticipants(@NonNull ConfInstInfo c);

    boolean isImmerseModeOn(@NonNull ConfInstInfo c);

    void confirmChangeWebinarRole(@NonNull ConfInstInfo c, boolean flag);

    @Nullable String getVerifiedPhoneNumber(@NonNull ConfInstInfo c);

    @Nullable String getSubMMrDomain(@NonNull ConfInstInfo c);

    boolean startDebrief(@NonNull ConfInstInfo c);

    boolean isShowClockEnable(@NonNull ConfInstInfo c);

    void onUserConfirmWebinarScreenName(@NonNull ConfInstInfo c, @NonNull String s, boolean flag);

    void setAndroidNetworkType(@NonNull ConfInstInfo c, int n, int n2);

    boolean sendEmojiReactionInWebinar(@NonNull ConfInstInfo c, int n, int n2);

    boolean verifyHostKey(@NonNull ConfInstInfo c, @Nullable String s);

    void agreeJoinMeetingDisclaimer(@NonNull ConfInstInfo c, boolean flag);

    boolean downloadVideoLayout(@NonNull ConfInstInfo c, @Nullable String s);

    boolean isPlayChimeOn(@NonNull ConfInstInfo c);

    boolean isE2EMeetingPQCProtected(@NonNull ConfInstInfo c);

    int getPureCallinUserCount(@NonNull ConfInstInfo c);

    boolean approveStartLiveTranscript(@NonNull ConfInstInfo c, boolean flag);

    void agreeJoinWebinarDisclaimer(@NonNull ConfInstInfo c, boolean flag);

    void cleanupConf(@NonNull ConfInstInfo c);

    @Nullable String getImmersiveTemplateID(@NonNull ConfInstInfo c);

    void agreeSmartSummaryDisclaimer(@NonNull ConfInstInfo c, boolean flag);

    boolean isMMRSupportMeetingFocusMode(@NonNull ConfInstInfo c);

    boolean userPresetAudioStatusOnAVPreviewWhenJoinMeeting(@NonNull ConfInstInfo c, boolean flag);

    void onUserConfirmOptionalVanityURLs(@NonNull ConfInstInfo c, @Nullable String s);

    long getPolicyProviderHandle(@NonNull ConfInstInfo c);

    int getVideoLayoutCropMode(@NonNull ConfInstInfo c);

    @Nullable String getHostVideoLayoutID(@NonNull ConfInstInfo c);

    void setPutOnHoldOnEntry(@NonNull ConfInstInfo c, boolean flag);

    int getVideoUserCount(@NonNull ConfInstInfo c);

    @NonNull ConfInstInfo getCurrentConfInstInfo();

    /** The meeting's parameters as the core keeps them (a JSON object of "sdk_" options); null or "" when none. */
    @Nullable String getConfParamsString(@NonNull ConfInstInfo c);

    boolean requestRealNameAuthSMS(@NonNull ConfInstInfo c, @Nullable String s, @Nullable String s2);

    void setLanguage(@NonNull ConfInstInfo c, int n);

    @Nullable byte[] getChatMessageAtProtoData(@NonNull ConfInstInfo c, int n);

    @Nullable int[] getUnreadChatMessageIndexes(@NonNull ConfInstInfo c, boolean flag);

    @Nullable byte[] updateBookMarkList(@NonNull ConfInstInfo c, @NonNull byte[] data);

    boolean deleteChatMessage(@NonNull ConfInstInfo c, @Nullable String s);

    boolean requestUserIdpInfo(@NonNull ConfInstInfo c, long value);

    void agreeMeetingConnectorGuestJoinDisclaimer(@NonNull ConfInstInfo c, boolean flag);

    int needPromotePotentialSecuritylssueDialog(@NonNull ConfInstInfo c, @Nullable String s);

    boolean canSetSessionBrandingAppearance(@NonNull ConfInstInfo c, @Nullable String filePath);

    boolean setChatMessageAsReaded(@NonNull ConfInstInfo c, @Nullable String s);

    boolean promoteAndPutIntoGR(@NonNull ConfInstInfo c, @Nullable String s);

    boolean requestLiveURL(@NonNull ConfInstInfo c, @NonNull String s);

    @Nullable byte[] getPresenterLayoutWallpaperById(@NonNull ConfInstInfo c, @NonNull String s);

    boolean isInDebriefSession(@NonNull ConfInstInfo c);

    long getUserByQAAttendeeJID(@NonNull ConfInstInfo c, @Nullable String s);

    boolean promotePanelist(@NonNull ConfInstInfo c, @Nullable String s);

    boolean isPutOnHoldOnEntryOn(@NonNull ConfInstInfo c);

    boolean downloadPresenterLayoutWallpaper(@NonNull ConfInstInfo c, @NonNull String s);

    void onUserConfirmToJoin(@NonNull ConfInstInfo c, boolean flag, @Nullable String s);

    void setLanguageID(@NonNull ConfInstInfo c, @Nullable String s);

    boolean canSaveCCForLegalNotice(@NonNull ConfInstInfo c);

    boolean sendEmojiReactionType(@NonNull ConfInstInfo c, int n, int n2);

    @Nullable String getZESessionImageData(@NonNull ConfInstInfo c, int n, int n2);

    @Nullable String[] getChatMessageIdsAndMarkAsRead(@NonNull ConfInstInfo c);

    @Nullable byte[] getCCMessageItemAtProtoData(@NonNull ConfInstInfo c, int n);

    boolean needPromptZoomPhoneACRDisclaimer(@NonNull ConfInstInfo c);

    boolean handleConfCmd(@NonNull ConfInstInfo c, int n);

    boolean turnMeetingFocusModeOnOff(@NonNull ConfInstInfo c, boolean flag);

    void expelUser(@NonNull ConfInstInfo c, long value);

    boolean notifyConfLeaveReason(@NonNull ConfInstInfo c, @Nullable String s, boolean flag, boolean flag2);

    int getClientWithoutOnHoldUserCount(@NonNull ConfInstInfo c, boolean flag);

    @Nullable byte[] getEmojiStatistics(@NonNull ConfInstInfo c, int n, boolean flag);

    boolean suspendMeeting(@NonNull ConfInstInfo c, long value);

    long getMasterUserById(@NonNull ConfInstInfo c, long value);

    int getClientUserCountWithFlags(@NonNull ConfInstInfo c, @Nullable byte[] data);

    boolean isZmDocActiveSpotlighted(@NonNull ConfInstInfo c, long value);

    long getUserByIdBeFilteredByEnterNewBO(@NonNull ConfInstInfo c, long value);

    int getEmojiReactionCount(@NonNull ConfInstInfo c, int n);

    void onUserInputPassword(@NonNull ConfInstInfo c, @Nullable String s, @Nullable String s2, boolean flag);

    @NonNull String getDocTitle(@NonNull ConfInstInfo c, long value);

    boolean downgradeToAttendee(@NonNull ConfInstInfo c, @Nullable String s);

    @Nullable byte[] dlpCheckAndReport(@NonNull ConfInstInfo c, @Nullable String s, @Nullable String s2);

    boolean changeAttendeeNamebyJID(@NonNull ConfInstInfo c, @Nullable String s, @Nullable String s2);

    boolean unbindTelephoneUser(@NonNull ConfInstInfo c, long value);

    void onUserConfirmPersonalLinkInPersonalLinkJoinFlow(ConfInstInfo c, boolean flag);

    boolean setProctoringModeContext(@NonNull ConfInstInfo c, @NonNull byte[] data);

    long getRSGWVolume(@NonNull ConfInstInfo c);

    int getClientUserCountWithFilterFlags(@NonNull ConfInstInfo c, @NonNull byte[] data);

    boolean trackingMeetingInteract(@NonNull ConfInstInfo c, @Nullable byte[] data);

    void agreeNDIBroadcastDisclaimer(@NonNull ConfInstInfo c, boolean flag);

    void grantLocalLiveStreamPrivilege(@NonNull ConfInstInfo c, @NonNull byte[] data);

    boolean hasUnencryptedData(@NonNull ConfInstInfo c);

    void getPTLoginInfo(@NonNull ConfInstInfo c, @Nullable String[] strings, @Nullable String[] strings2, @Nullable String[] strings3, @Nullable int[] ii);

    boolean getUnencryptedUsers(@NonNull ConfInstInfo c, @NonNull ArrayList<Long> list, @NonNull ArrayList<Long> list2, @NonNull ArrayList<Long> list3);

    @Nullable String[] getUnreadChatMessagesByUser(@NonNull ConfInstInfo c, long value, boolean flag);

    void setEndTestIsTestMeeting(@NonNull ConfInstInfo c, boolean flag);

    boolean userConfirmAVPreview(@NonNull ConfInstInfo c, @Nullable String s, boolean flag, boolean flag2, boolean flag3);

    boolean userConfirmRestartInstance(@NonNull ConfInstInfo c, boolean flag, @NonNull String s);

    long getChatMessageItemByID(@NonNull ConfInstInfo c, @Nullable String s);

    boolean userPresetAudioStatusOnWR(@NonNull ConfInstInfo c, boolean flag, boolean flag2, boolean flag3);

    boolean leaveCompanionMode(@NonNull ConfInstInfo c, boolean flag, boolean flag2);

    boolean isFocusModeEnding(@NonNull ConfInstInfo c);

    boolean userPresetVideoStatusOnWR(@NonNull ConfInstInfo c, boolean flag, boolean flag2);

    void agreeInternalMMRModeGuestJoinDisclaimer(@NonNull ConfInstInfo c, boolean flag);

    void rejectLocalLiveStreamPrivilege(@NonNull ConfInstInfo c, @NonNull byte[] data);

    boolean updateCallingOutAudioVideoState(@NonNull ConfInstInfo c, boolean flag, boolean flag2, boolean flag3, boolean flag4);

    boolean setRSGWVolume(@NonNull ConfInstInfo c, int n);

    boolean leaveCompanionModeWithVideoOff(@NonNull ConfInstInfo c, boolean flag, boolean flag2);

    void setWifiSignalQuality(@NonNull ConfInstInfo c, int n);

    boolean isCloudWhiteboardActiveSpotlighted(@NonNull ConfInstInfo c, long value);

    void agreeCommonDisclaimer(@NonNull ConfInstInfo c, boolean flag, @Nullable String s);

    int getAuthInfo(@NonNull ConfInstInfo c, int authType, @Nullable String s, int l, @Nullable String[] strings, @Nullable String[] strings2);

    boolean enableSpeakerTag(ConfInstInfo s, long l, boolean flag);

    boolean mmrMonitorLog(@NonNull ConfInstInfo c, @Nullable String s, @Nullable String s2);

    void onUserInputPersonalLinkInPersonalLinkJoinFlow(ConfInstInfo c, @Nullable String s, boolean flag);

    boolean downloadZESessionImage(@NonNull ConfInstInfo c, int n, int n2);

    void onUserConfirmRealNameAuth(@NonNull ConfInstInfo c, @Nullable String s, @Nullable String s2, @Nullable String s3);

    void agreeQueryDisclaimer(@NonNull ConfInstInfo c, boolean flag);

    boolean sendEmojiReaction(@NonNull ConfInstInfo c, @Nullable String s, int n);

    boolean sendEmojiReactionUnicodeInWebinar(@NonNull ConfInstInfo c, @NonNull String s, @NonNull String s2, int n);

    boolean reportIssues(@NonNull ConfInstInfo c, int n, @Nullable String s, @Nullable String s2, @Nullable long[] longs, @Nullable String[] strings);

    @Nullable String[] getChatMessagesByUser(@NonNull ConfInstInfo c, long value, boolean flag);

    void setMessagesAsReaded(@NonNull ConfInstInfo c, @NonNull String[] strings);

    boolean sendChatMessageTo(@NonNull ConfInstInfo c, long value, @Nullable String s, int n);

    boolean handleUserCmd(@NonNull ConfInstInfo c, int n, long value);

    long getUserById(@NonNull ConfInstInfo c, long value);

    boolean isShareLocked(@NonNull ConfInstInfo c);

    boolean changeUserNameByID(@NonNull ConfInstInfo c, @Nullable String s, long value);

    boolean expelAttendee(@NonNull ConfInstInfo c, @Nullable String s);

    boolean inviteRoomSystemByCallout(@NonNull ConfInstInfo c, @Nullable InviteRoomDeviceInfo info);

    boolean bindTelephoneUser(@NonNull ConfInstInfo c, long value, long value2);

    boolean trackingMeetingShareInteract(@NonNull ConfInstInfo c, @Nullable byte[] data, boolean flag);

    boolean getUnencryptedAttendees(@NonNull ConfInstInfo c, @NonNull ArrayList<Long> list, @NonNull ArrayList<Long> list2, @NonNull ArrayList<Long> list3);

    boolean setSessionBrandingAppearance(@NonNull ConfInstInfo c, @NonNull CmmSessionBrandingAppearanceConfig data);

    @Nullable String downloadDocumentByUrl(@NonNull ConfInstInfo c, @NonNull String s, @NonNull String s2, @NonNull String s3, @NonNull String s4);

    boolean checkIfMeBelongsToSession(@NonNull ConfInstInfo c, @Nullable String s, @Nullable String s2, @Nullable String s3, boolean flag);

    boolean handleLocalRecordPermissionRequest(@NonNull ConfInstInfo c, @Nullable String s, long value, boolean flag, boolean flag2);

    boolean saveDontShowDisClaimerConfig(@NonNull ConfInstInfo c, int n, boolean flag);

    boolean sendZoomInternalNavigateURLMsg(@NonNull ConfInstInfo c, int n, @NonNull String naviUrl);

    void submitDeviceTestResult(@NonNull ConfInstInfo c, @Nullable int[] ii, int n);

    void onUserInputMeetingIDInPersonalLinkJoinFlow(ConfInstInfo c, @Nullable String s, boolean flag);
}
