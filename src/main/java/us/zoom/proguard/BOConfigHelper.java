package us.zoom.proguard;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;

/**
 * What the meeting in progress is and allows: webinar, voice-recorder (personal) meeting, breakout
 * rooms, the user's role, guest-join disclaimers and the face-to-face meeting's assets. Answers come
 * from the default conference's context and users, or from the native core.
 */
public class BOConfigHelper {

    @Nullable
    private static CmmUser myself() {
        return ConfContext2.getInstance().getUserList().getMyself();
    }

    @Nullable
    private static IDefaultConfContext defaultContext() {
        return ConfContext2.getInstance().getDefaultConfContext();
    }

    public static boolean isWebinar() {
        IDefaultConfContext context = defaultContext();
        return context != null && context.isWebinar();
    }

    /**
     * Placeholders: the host app's forced hiding of the top bar's switch-camera button; no line in the tree says where
     * that configuration comes from, so it is off.
     */
    public static boolean isConfigEnabled() {
        return false;
    }

    public static boolean shouldHideSwitchCamera() {
        return false;
    }

    /** Whether the meeting turns calling out to a phone off (the invite sheet then offers no call out). */
    public static boolean isDialOutDisabled() {
        return MainboardGate.isLoaded() && isDialOutDisabledImpl();
    }

    /** Whether the invite link may be copied: not when the host app hides it. */
    public static boolean checkCanCopyInviteLink(@NonNull Activity activity) {
        return !MeetingConfigHelper.getInstance().isInviteLinkHidden();
    }

    /** Whether the captions list follows the newest caption (the core's closed-caption auto-scroll option). */
    public static boolean getIsEnableCCAutoScroll() {
        return MainboardGate.isLoaded() && isEnableCCAutoScrollImpl();
    }

    /** Whether the meeting lets participants invite contacts of the IM of that buddy type (0: Facebook, 2: Google). */
    public static boolean isBuddyInviteTypeEnabled(int buddyType) {
        return MainboardGate.isLoaded() && isBuddyInviteTypeEnabledImpl(buddyType);
    }

    public static boolean isMyselfHost() {
        CmmUser me = myself();
        return me != null && me.isHost();
    }

    /** Whether a user command of the conference is about the user of this device (same user in that instance). */
    public static boolean isMyself(@Nullable ConfCmdEvent event) {
        if (event == null) {
            return false;
        }
        int type = event.getConfInstType();
        CmmUser me = ConfContext2.getInstance().getUserList(type).getMyself();
        IDefaultConfStatus status = ConfContext2.getInstance().getConfStatusObj(type);
        return me != null && status != null && status.isSameUser(type, me.getNodeId(), type, event.getUserId());
    }

    /** Whether the user holds the host's role in the breakout rooms (host or co-host). */
    /** The meeting's invite link as the participant list sends it (the meeting's own link). */
    @NonNull
    public static String processInviteUrl(@Nullable android.content.Context context, @Nullable String url) {
        return url == null ? "" : url;
    }

    /** Whether the account keeps the host from muting everyone (the core's answer). */
    public static boolean isMuteAllRestricted() {
        return MainboardGate.isLoaded() && isMuteAllRestrictedImpl();
    }

    /** The users of the conference instance shown now. */
    public static int getUserCount() {
        return ConfContext2.getInstance().getUserList().getUserCount();
    }

    /** The base delay of list refreshes (milliseconds) on this device. */
    public static int getRefreshDelayBase() {
        return FeatureSupportHelper.getBaseDelay();
    }

    private static native boolean isMuteAllRestrictedImpl();

    /** Whether the user may run the webinar's backstage (green room): host or co-host of the main meeting. */
    public static boolean canControlGR() {
        CmmUser me = myself();
        return me != null && me.isHostCoHost();
    }

    /** Whether userId1 of instance type1 and userId2 of instance type2 are one user (the core's answer). */
    public static boolean isSameUser(int type1, long userId1, int type2, long userId2) {
        IDefaultConfStatus status = ConfContext2.getInstance().getConfStatusObj(type1);
        return status != null && status.isSameUser(type1, userId1, type2, userId2);
    }

    public static boolean isHostRole() {
        CmmUser me = myself();
        return me != null && me.isHostCoHost();
    }

    /** How many people the main meeting has (the default conference's user list). */
    public static int getParticipantCount() {
        return ConfContext2.getInstance().getUserList(ConfContext2.DEFAULT_CONF_INST_TYPE).getUserCount();
    }

    /** Whether the meeting in progress supports emoji reactions (some meeting kinds have none). */
    public static boolean isReactionSupported() {
        return MainboardGate.isLoaded() && isReactionSupportedImpl();
    }

    /** Whether the meeting in progress supports focus mode (participants see only the host's and their own video). */
    public static boolean isFocusModeSupported() {
        return ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions()
                .isMMRSupportMeetingFocusMode(ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getMainConfInstInfo());
    }

    /** Whether the meeting offers the streaming service entry (real-time media streams to an app). */
    public static boolean shouldShowZoomStreamingService() {
        return MainboardGate.isLoaded() && shouldShowZoomStreamingServiceImpl();
    }

    /** Whether the streaming service has joined the meeting (then its entry is not offered again). */
    public static boolean isStreamingServiceJoined() {
        return MainboardGate.isLoaded() && isStreamingServiceJoinedImpl();
    }

    /** Whether the user may leave the audio of a simulive webinar (the recording plays to everyone). */
    public static boolean canLeaveSimuliveAudio() {
        return MainboardGate.isLoaded() && canLeaveSimuliveAudioImpl();
    }

    /** Whether the meeting asks participants to authenticate with their identity provider (the info sheet's Authenticate). */
    public static boolean isIdpAuthenticationEnabled() {
        return MainboardGate.isLoaded() && isIdpAuthenticationEnabledImpl();
    }

    /** Whether people in a breakout room may invite others (the info sheet then shows the invite link there). */
    public static boolean isBOInviteEnabled() {
        return MainboardGate.isLoaded() && isBOInviteEnabledImpl();
    }

    /** Whether the meeting runs on a geo-region network (the info sheet then names it instead of the data center). */
    public static boolean isGeoRegionNetworkEnabled() {
        return MainboardGate.isLoaded() && isGeoRegionNetworkEnabledImpl();
    }

    /** Whether joining a room goes through a join request carrying a flag. */
    public static boolean isJoinWithFlagEnabled() {
        return MainboardGate.isLoaded() && isJoinWithFlagEnabledImpl();
    }

    /** Whether the webinar shows attendees' name tags (the preview shows the tag the user will join with). */
    public static boolean isNameTagEnabled() {
        return MainboardGate.isLoaded() && isNameTagEnabledImpl();
    }

    /** Whether the webinar has a backstage (panelists prepare there before going live). */
    public static boolean isBackstageEnabled() {
        return MainboardGate.isLoaded() && isBackstageEnabledImpl();
    }

    /** The meeting's polls show their questions one at a time, paged sideways. */
    public static boolean isHorizontalPolling() {
        return MainboardGate.isLoaded() && isHorizontalPollingImpl();
    }

    /** The user sees the active poll without answering it. */
    public static boolean isViewOnlyPolling() {
        return MainboardGate.isLoaded() && isViewOnlyPollingImpl();
    }

    /** The poll pages show each question's type. */
    public static boolean isShowPollingType() {
        return MainboardGate.isLoaded() && isShowPollingTypeImpl();
    }

    /** A quiz's results show the correct answers. */
    public static boolean isCorrectAnswerShown() {
        return MainboardGate.isLoaded() && isCorrectAnswerShownImpl();
    }

    /** The poll pages offer the polling legal notice. */
    public static boolean isLegalNoticeEnabled() {
        return MainboardGate.isLoaded() && isLegalNoticeEnabledImpl();
    }

    /** The meeting offers the full emoji list in its reactions sheet (the core's answer). */
    public static boolean isEmojiPanelAllowed() {
        return MainboardGate.isLoaded() && isEmojiPanelAllowedImpl();
    }

    /** The user may take part in the meeting's polling (the polling pages close when this ends). */
    public static boolean hasPollingPermission() {
        return MainboardGate.isLoaded() && hasPollingPermissionImpl();
    }

    /** The core's user flags for counting a conference's client users: the hosts (host and co-hosts) and the panelists. */
    @Nullable
    public static byte[] buildUserFlags(boolean hosts, boolean panelists) {
        return buildUserFlagsImpl(hosts, panelists);
    }

    /** Whether the user is in a breakout room now. */
    public static boolean isInBOMeeting() {
        CmmUser me = myself();
        return me != null && me.isInBOMeeting();
    }

    /** Whether the meeting runs the optimized (new) meeting UI. */
    public static boolean isUiOptimized() {
        return ConfContext2.getInstance().getConfStateHolder().isNewUiEnabled();
    }

    /** Whether the meeting is a voice-recorder (face-to-face recording) meeting. */
    public static boolean isVoiceRecorderMeeting() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isVoiceRecorderMeetingImpl();
    }

    public static boolean isMultiLanguageTranscriptionEnabled() {
        return MainboardGate.isLoaded() && isMultiLanguageTranscriptionEnabledImpl();
    }

    public static boolean isRSGatewayEnabled() {
        return MainboardGate.isLoaded() && isRSGatewayEnabledImpl();
    }

    public static boolean needPromptInternalMMRModeGuestJoinDisclaimer() {
        return MainboardGate.isLoaded() && needPromptInternalMMRModeGuestJoinDisclaimerImpl();
    }

    public static boolean needPromptMeetingConnectorGuestJoinDisclaimer() {
        return MainboardGate.isLoaded() && needPromptMeetingConnectorGuestJoinDisclaimerImpl();
    }

    /** The user is a panelist of the webinar they are in (not a view-only attendee). */
    public static boolean isMyselfPanelist() {
        CmmUser me = ConfContext2.getInstance().getUserList().getMyself();
        return isWebinar() && me != null && !me.isViewOnlyUser();
    }

    /** The user joins as a guest through a meeting connector (not the internal-only MMR mode). */
    public static boolean isMeetingConnectorMode() {
        return MainboardGate.isLoaded() && isMeetingConnectorModeImpl();
    }

    /** Whether the user may delete the face-to-face meeting's recording and notes. */
    public static boolean canDeleteF2FMeeting() {
        return MainboardGate.isLoaded() && canDeleteF2FMeetingImpl();
    }

    /** Deletes the face-to-face meeting's recording and notes, keeping the meeting. */
    public static void deleteF2FMeetingAssets() {
        if (MainboardGate.isLoaded()) {
            deleteF2FMeetingAssetsImpl();
        }
    }

    /** Ends the face-to-face meeting and deletes its recording and notes. */
    public static void endAndDeleteF2FMeeting() {
        if (!MainboardGate.isLoaded()) {
            return;
        }
        deleteF2FMeetingAssetsImpl();
        ConfContext2.getInstance().getDefaultConfInst().endConference();
    }

    /** Whether the free meeting may be extended with the account's basic-plus credits. */
    public static boolean isBasicPlusExtendEnabled() {
        return MainboardGate.isLoaded() && isBasicPlusExtendEnabledImpl();
    }

    /** Starts the simulive webinar's live part now (the host confirmed going live). */
    public static void goLiveSimulive() {
        if (MainboardGate.isLoaded()) {
            goLiveSimuliveImpl();
        }
    }

    /** Whether the meeting may be extended pay-per-minute. */
    public static boolean isPpmExtendEnabled() {
        return MainboardGate.isLoaded() && isPpmExtendEnabledImpl();
    }

    /** How many minutes of a free meeting there are (its time limit). */
    public static int getFreeMeetingMinutes() {
        return MainboardGate.isLoaded() ? getFreeMeetingMinutesImpl() : 0;
    }

    /** Minutes before the meeting's limit at which the basic-plus extend count-down starts. */
    public static int getCountDownMinutes() {
        return MainboardGate.isLoaded() ? getCountDownMinutesImpl() : 0;
    }

    /**
     * Whether a page about one participant of the conference instance (e.g. an attendee's dialog) shows the
     * participant's change in place; false: the page closes instead.
     */
    public static boolean shouldRefresh(int confInstType) {
        return MainboardGate.isLoaded() && shouldRefreshImpl(confInstType);
    }

    /** The participant (nodeId in the conference instance) may chat with everyone whatever the chat setting (host, co-host). */
    public static boolean isUserPrivileged(int confInstType, long nodeId) {
        return MainboardGate.isLoaded() && isUserPrivilegedImpl(confInstType, nodeId);
    }

    /** The user may chat with participants who are in breakout rooms. */
    public static boolean canChatWithBOUsers() {
        return MainboardGate.isLoaded() && canChatWithBOUsersImpl();
    }

    /** The user may send to the everyone (meeting and rooms) group. */
    public static boolean canChatToEveryoneGroup() {
        return MainboardGate.isLoaded() && canChatToEveryoneGroupImpl();
    }

    /** Chat to everyone is allowed by the meeting's chat setting. */
    public static boolean isEveryoneChatAllowed() {
        return MainboardGate.isLoaded() && isEveryoneChatAllowedImpl();
    }

    /** The breakout session's group chat can be sent to now. */
    public static boolean isSessionChatAvailable() {
        return MainboardGate.isLoaded() && isSessionChatAvailableImpl();
    }

    /** Chat with the participant (nodeId in the conference instance) is restricted by the meeting's chat setting. */
    public static boolean isRestricted(int confInstType, long nodeId) {
        return MainboardGate.isLoaded() && isRestrictedImpl(confInstType, nodeId);
    }

    /** Webinar attendees may chat with each other. */
    public static boolean isAttendeeChatAllowed() {
        return MainboardGate.isLoaded() && isAttendeeChatAllowedImpl();
    }

    /** The meeting's participant list has been received from the core. */
    public static boolean isUserListReady() {
        return MainboardGate.isLoaded() && isUserListReadyImpl();
    }

    /** Web address of the help page about the meeting's survivability mode. */
    @NonNull
    public static String getSurvivabilityModeLearnMoreLink() {
        String link = MainboardGate.isLoaded() ? getSurvivabilityModeLearnMoreLinkImpl() : null;
        return link != null ? link : "";
    }

    /** Minutes before the meeting's limit at which the pay-per-minute extend count-down starts. */
    public static int getPpmCountDownMinutes() {
        return MainboardGate.isLoaded() ? getPpmCountDownMinutesImpl() : 0;
    }

    /** Minutes of the count-down that pass after the extend is decided (the sheet shows the rest). */
    public static int getCountDownOffsetMinutes() {
        return MainboardGate.isLoaded() ? getCountDownOffsetMinutesImpl() : 0;
    }

    /** Whether the webinar is a simulive one (a recording played as the webinar). */
    public static boolean isSimuLiveWebinar() {
        return MainboardGate.isLoaded() && isSimuLiveWebinarImpl();
    }

    /** Whether the meeting item is a simulive webinar (as scheduled). */
    public static boolean isSimuliveMeeting(@Nullable MeetingInfoProtos.MeetingInfoProto meetingInfo) {
        return meetingInfo != null && meetingInfo.getIsSimuliveWebinarMeeting();
    }

    /** Whether the webinar has not been started by its host yet. */
    public static boolean isWebinarNotStarted() {
        return MainboardGate.isLoaded() && isWebinarNotStartedImpl();
    }

    /** Whether the webinar has a scheduled time. */
    public static boolean isWebinarScheduled() {
        return MainboardGate.isLoaded() && isWebinarScheduledImpl();
    }

    /** Whether the simulive webinar's recording has not started playing yet. */
    public static boolean isSimuliveNotStarted() {
        return MainboardGate.isLoaded() && isSimuliveNotStartedImpl();
    }

    /** Whether the simulive webinar's recording is playing. */
    public static boolean isSimuliveStarted() {
        return MainboardGate.isLoaded() && isSimuliveStartedImpl();
    }

    /** Whether the simulive webinar has a green room (backstage). */
    public static boolean isSimuliveWithGreenRoom() {
        return MainboardGate.isLoaded() && isSimuliveWithGreenRoomImpl();
    }

    /** Seconds left on the simulive webinar's count-down (0 when none runs). */
    public static long getSimuliveCountdown() {
        return MainboardGate.isLoaded() ? Math.max(0L, getSimuliveCountdownImpl()) : 0L;
    }

    /** Whether the simulive webinar's Q&A auto reply (the answer attendees get while the recording plays) is on for this meeting. */
    public static boolean isAutoReplyEnabled() {
        return MainboardGate.isLoaded() && isAutoReplyEnabledImpl();
    }

    /** Whether the meeting's Q&A is offered where the user is: always in the main meeting, in a breakout room as the core allows. */
    public static boolean isQAAllowedInBO() {
        return !isInBOMeeting() || (MainboardGate.isLoaded() && isQAAllowedInBOImpl());
    }

    /** Whether the meeting is of a kind the host tools' webinar switches do not apply to (the core's answer). */
    public static boolean isUnsupportedMeeting() {
        return MainboardGate.isLoaded() && isUnsupportedMeetingImpl();
    }

    /** Whether the meeting offers the host's attendee-feature switches (chat, reactions, captions); the core's answer. */
    public static boolean isFeatureSupported() {
        return MainboardGate.isLoaded() && isFeatureSupportedImpl();
    }

    /** Whether recording is offered in this meeting (the core's answer). */
    public static boolean isRecordingSupported() {
        return MainboardGate.isLoaded() && isRecordingSupportedImpl();
    }

    /** Whether real-time media streams (RTMS) are not offered in this meeting (the core's answer). */
    public static boolean isRtmsUnsupported() {
        return MainboardGate.isLoaded() && isRtmsUnsupportedImpl();
    }

    /** Whether cloud recording (CMR) is on for the meeting. */
    public static boolean isCmrEnabled() {
        return MainboardGate.isLoaded() && isCmrEnabledImpl();
    }

    /** Whether the account locks the meeting's cloud recording setting. */
    public static boolean isCmrLocked() {
        return MainboardGate.isLoaded() && isCmrLockedImpl();
    }

    /** Hands the host's breakout-room option (the privacy switch of the host tools) to the core. */
    public static void setBoOption(boolean enabled) {
        if (MainboardGate.isLoaded()) {
            setBoOptionImpl(enabled);
        }
    }

    /** Whether breakout rooms are available in this meeting now. */
    public static boolean isBOAvailable() {
        return MainboardGate.isLoaded() && isBOAvailableImpl();
    }

    /** Whether the user may go from the webinar into its green room by the entrance. */
    public static boolean canJoinGR() {
        return ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getGRMgr2().canIJoinViaEntrance();
    }

    private static native boolean isVoiceRecorderMeetingImpl();

    private static native boolean isBOAvailableImpl();

    private static native boolean isWebinarNotStartedImpl();

    private static native boolean isWebinarScheduledImpl();

    private static native boolean isMultiLanguageTranscriptionEnabledImpl();

    private static native boolean isRSGatewayEnabledImpl();

    private static native boolean needPromptInternalMMRModeGuestJoinDisclaimerImpl();

    private static native boolean needPromptMeetingConnectorGuestJoinDisclaimerImpl();

    private static native boolean isMeetingConnectorModeImpl();

    private static native boolean canDeleteF2FMeetingImpl();

    private static native void deleteF2FMeetingAssetsImpl();

    private static native boolean isJoinWithFlagEnabledImpl();

    private static native boolean isBasicPlusExtendEnabledImpl();

    private static native boolean isPpmExtendEnabledImpl();

    private static native int getFreeMeetingMinutesImpl();

    private static native int getCountDownMinutesImpl();

    private static native int getPpmCountDownMinutesImpl();

    private static native String getSurvivabilityModeLearnMoreLinkImpl();

    private static native boolean shouldRefreshImpl(int confInstType);

    private static native int getCountDownOffsetMinutesImpl();

    private static native void goLiveSimuliveImpl();

    private static native boolean isSimuLiveWebinarImpl();

    private static native boolean isSimuliveNotStartedImpl();

    private static native boolean isSimuliveStartedImpl();

    private static native boolean isSimuliveWithGreenRoomImpl();

    private static native long getSimuliveCountdownImpl();

    private static native boolean isAutoReplyEnabledImpl();

    private static native boolean isQAAllowedInBOImpl();

    private static native boolean isUnsupportedMeetingImpl();

    private static native boolean isFeatureSupportedImpl();

    private static native boolean isRecordingSupportedImpl();

    private static native boolean isRtmsUnsupportedImpl();

    private static native boolean isCmrEnabledImpl();

    private static native boolean isCmrLockedImpl();

    private static native void setBoOptionImpl(boolean enabled);

    private static native boolean isReactionSupportedImpl();


    private static native boolean shouldShowZoomStreamingServiceImpl();

    private static native boolean isStreamingServiceJoinedImpl();

    private static native boolean canLeaveSimuliveAudioImpl();

    private static native boolean isIdpAuthenticationEnabledImpl();

    private static native boolean isBOInviteEnabledImpl();

    private static native boolean isGeoRegionNetworkEnabledImpl();

    private static native boolean isUserPrivilegedImpl(int confInstType, long nodeId);

    private static native boolean canChatWithBOUsersImpl();

    private static native boolean canChatToEveryoneGroupImpl();

    private static native boolean isEveryoneChatAllowedImpl();

    private static native boolean isSessionChatAvailableImpl();

    private static native boolean isRestrictedImpl(int confInstType, long nodeId);

    private static native boolean isAttendeeChatAllowedImpl();

    private static native boolean isUserListReadyImpl();

    private static native boolean isBackstageEnabledImpl();

    @Nullable
    private static native byte[] buildUserFlagsImpl(boolean hosts, boolean panelists);

    private static native boolean isHorizontalPollingImpl();

    private static native boolean isViewOnlyPollingImpl();

    private static native boolean isShowPollingTypeImpl();

    private static native boolean isCorrectAnswerShownImpl();

    private static native boolean isLegalNoticeEnabledImpl();

    private static native boolean isEmojiPanelAllowedImpl();

    private static native boolean hasPollingPermissionImpl();

    private static native boolean isNameTagEnabledImpl();

    private static native boolean isDialOutDisabledImpl();

    private static native boolean isEnableCCAutoScrollImpl();

    private static native boolean isBuddyInviteTypeEnabledImpl(int buddyType);

    /** The user attends a view-only webinar or meeting (sees and hears, takes no part). */
    public static boolean isViewOnlyAttendee() {
        return MainboardGate.isLoaded() && isViewOnlyAttendeeImpl();
    }

    /** The user's video is restricted in this meeting (an admin or the host keeps them from sending it). */
    public static boolean isVideoRestricted() {
        return MainboardGate.isLoaded() && isVideoRestrictedImpl();
    }

    /** A policy keeps video off while the user shares. */
    public static boolean isVideoDisabledByPolicy() {
        return MainboardGate.isLoaded() && isVideoDisabledByPolicyImpl();
    }

    /** Reactions go out as bullet emojis (flying across the screen) rather than on the video. */
    public static boolean isBulletEmojiMode() {
        return MainboardGate.isLoaded() && isBulletEmojiModeImpl();
    }

    /** The meeting offers real-time media streams to apps. */
    public static boolean isMediaStreamEnabled() {
        return MainboardGate.isLoaded() && isMediaStreamEnabledImpl();
    }

    private static native boolean isViewOnlyAttendeeImpl();

    private static native boolean isVideoRestrictedImpl();

    private static native boolean isVideoDisabledByPolicyImpl();

    private static native boolean isBulletEmojiModeImpl();

    private static native boolean isMediaStreamEnabledImpl();

    /** Live transcription is restricted for the user in this meeting (an admin or the host keeps it off). */
    public static boolean isLiveTranscriptRestricted() {
        return MainboardGate.isLoaded() && isLiveTranscriptRestrictedImpl();
    }

    /** Participants may not ask the host to start live transcription in this meeting. */
    public static boolean isRequestLiveTranscriptDisabled() {
        return MainboardGate.isLoaded() && isRequestLiveTranscriptDisabledImpl();
    }

    private static native boolean isLiveTranscriptRestrictedImpl();

    private static native boolean isRequestLiveTranscriptDisabledImpl();
}
