package com.belrozo.videobox.conference.jni.confinst;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.CmmUserNameTag;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.confapp.CustomizeInfo;
import java.util.ArrayList;
import java.util.List;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ParamsList;

/**
 * The settings of the conference the user is in, as the conference app reads them: what the meeting allows, its disclaimers, links and encryption.
 */
public interface IDefaultConfContext {
    boolean isLoginUser();

    long getConfNumber();

    boolean needUserConfirmToJoinOrStartMeeting();

    boolean needPromptJoinMeetingDisclaimer();

    boolean needPromptOnZoomJoinDisclaimer();

    boolean needPromptJoinWebinarDisclaimer();

    boolean needPromptLoginWhenJoin();

    boolean isWebinar();

    boolean isPrivateChatOFF();

    @Nullable
    MeetingInfoProtos.MeetingInfoProto getMeetingItem();

    /** The options the meeting was started with (the core's parameters of the main conference). */
    @NonNull
    default ParamsList getAppContextParams() {
        return ParamsList.parseFromString(ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions()
                .getConfParamsString(ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getMainConfInstInfo()));
    }

    boolean isDisplayWebinarChatSettingEnabled();

    boolean notSupportTelephony();

    boolean notSupportVoIP();

    boolean isE2EEncMeeting();

    boolean getOrginalHost();

    boolean isSupportLocalRecordSecuritySettings(boolean checkAccount);

    boolean isAllowParticipantStartCMR();

    @Nullable
    String getRawMeetingPassword();

    boolean isWebinarQASubsettingLocked();

    boolean isWebinarEmojiReactionEnabled();

    boolean isChatOff();

    /** Attendees (and people in the waiting room) may chat. */
    boolean isAllowAttendeeOrWaitingRoomerChat();

    /** The meeting's chat is off under the account's chat message archiving (CMA) rules. */
    boolean isChatDisabledByCMA();

    boolean isQANDAOFF();

    boolean isAllowParticipantLocalRecordLocked();

    boolean needPromptOnZoomSummitPreview();

    boolean needPromptBrandingPreview();

    @Nullable
    ArrayList<String> getDcRegions();

    int getConfEncryptionAlg();

    boolean isUnencryptedDataPromptEnabled();

    boolean isDcHybridMeeting();

    @Nullable
    String getDcHybridMeetingPrivacyURL();

    boolean isLiveTranscriptionFeatureOn();

    boolean isUseAllEmojis();

    /** The meeting lets its people use the account's custom emojis. */
    boolean isCustomEmojiEnabled();

    /** The meeting was scheduled by a third party that set no start time. */
    boolean is3rdNotSetScheduleTime();

    /** A recurring meeting that has fixed times (not the no-fixed-time kind). */
    boolean isRecurringExceptNoFixTime();

    int getMeetingInviteeCount();

    boolean isFileTransferEnabled();

    @Nullable
    String getShareDropboxFileInChatUrl();

    @Nullable
    String getShareOneDriveFileInChatUrl();

    @Nullable
    String getSharePointFileInChatUrl();

    @Nullable
    String getShareGoogleDriveFileInChatUrl();

    @Nullable
    String getShareBoxFileInChatUrl();

    int getAttendeeDefaultChatTo();

    @Nullable
    String getConfUserAccountId();

    boolean isFeedbackEnable();

    boolean hasZoomIM();

    boolean isSimuliveQAReplyTextLocked();

    boolean isAnonymousQAChangable();

    boolean isAllowAttendeeViewAllQuestionChangable();

    boolean isAllowAttendeeUpvoteQuestionChangable();

    boolean isAllowAttendeeAnswerQuestionChangable();

    boolean isQALegalNoticeAvailable();

    void agreeWebinarBODisclaimer(boolean agree);

    @Nullable
    ConfAppProtos.RecordingReminderInfo getQueryDisclaimerInfo();

    @Nullable
    ConfAppProtos.RecordingReminderInfo getOnZoomJoinDisclaimerInfo();

    @Nullable
    ConfAppProtos.RecordingReminderInfo getSmartSummaryDisclaimerInfo();

    void disAgreeViewBOActDisclaimer(boolean leaveBO);

    void agreeViewBOActDisclaimer();

    @Nullable
    String getNDIBroadcastPrivacyUrl();

    boolean isMeetingArchivingDisclaimerAvailable();

    @Nullable
    String getMeetingArchivingDisclaimerTitle();

    @Nullable
    String getMeetingArchivingDisclaimerDescription();

    @Nullable
    String getAccountPrivacyURL();

    @Nullable
    String getMyEmail();

    @Nullable
    String getRegisterTermsLink();

    boolean isAllowParticipantRenameEnabled();

    boolean isAllowParticipantRenameLocked();

    boolean supportPutUserinWaitingListUponEntryFeature();

    boolean isShowUserAvatarDisabled();

    boolean isScreenShareInMeetingDisabled();

    boolean isShareSettingTypeLocked();

    boolean isGREnable();

    boolean needShowDesignedLocalRecordTip();

    boolean isChangeMeetingTopicEnabled();

    boolean isMeetingSupportCMR();

    boolean isSuspendMeetingEnabled();

    boolean isSupportComposeLiveURLByUTK();

    @Nullable
    String getLiveUrlByKey(@Nullable String key);

    boolean isSupportAdvancedPollEnabled();

    @Nullable
    String getMeshMeetingPrivacyUrl();

    boolean isWBFeatureOFF();

    boolean isMyAccountShareIdpEnabled();

    boolean isShareMyIdpEnabled();

    @Nullable
    String getUserSettingLink();

    boolean isMeetingSupportInvite();

    boolean isNeedHideMeetingNumber();

    boolean isNeedHideMeetingPasscode();

    @Nullable
    String getEventDetailLink();

    @Nullable
    String getE2EELearnMoreLink();

    @Nullable
    String getGeoRegionNetwork();

    int getDcRegionInfoType();

    @Nullable
    String getDcNetRegion();

    boolean isPrivateModeMeeting();

    @Nullable
    ConfAppProtos.BasicPlusCredits getUserBasicPlusCredits();

    boolean isSignedInUserMeetingOn();

    boolean isWebClientSignedInUserMeetingOn();

    boolean isSpecificDomainBlockMeeting();

    @Nullable
    String getH323Password();

    boolean isPSTNPassWordProtectionOn();

    boolean isRequireEncryptionFor3rdEndpoints();

    boolean playChimeByDefault();

    boolean playChimeInHostSideOnly();

    boolean isNameAnnouncementVoiceEnabled();

    boolean isReportIssueEnabled();

    /** The vanity URLs the core found for the personal link being joined (the personal-link dialog), or null. */
    @Nullable
    ConfAppProtos.MultiVanityURLs getMultiVanityURLs();

    /** The user's own name tag in this meeting; the empty, invalid tag when the core has none. */
    @NonNull
    CmmUserNameTag getMyNameTag();

    /** The meeting asks for a screen name before joining (the preview shows the name field). */
    boolean needPromptInputScreenName();

    /** The account's customized disclaimer before a webinar attendee is allowed to talk; null when it has none. */
    @Nullable
    CustomizeInfo getWebinarUnmuteAttendeeDisclaimer();

    /** The account's customized disclaimer before joining a webinar as a panelist; null when it has none. */
    @Nullable
    CustomizeInfo getWebinarPanelistJoinDisclaimer();

    /** The account's customized disclaimer before an attendee is promoted to panelist; null when it has none. */
    @Nullable
    CustomizeInfo getWebinarPromoteDisclaimer();

    /** The account's disclaimer for a guest joining an internal-only (MMR mode) meeting; null when it has none. */
    @Nullable
    ConfAppProtos.DisclaimerPrivacy getInternalMMRModeDisclaimer();

    /** The link to the account owner named in the webinar registration's legal notice; null without one. */
    @Nullable
    String getRegisterAccountOwnerLink();

    /** The link to the privacy policy in the webinar registration's legal notice; null without one. */
    @Nullable
    String getRegisterPrivacyPolicyLink();
}
