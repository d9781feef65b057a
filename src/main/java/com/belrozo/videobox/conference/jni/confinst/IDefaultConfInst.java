package com.belrozo.videobox.conference.jni.confinst;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.belrozo.videobox.confapp.CmmSessionBrandingAppearanceConfig;
import com.belrozo.videobox.confapp.CmmConfAppMgr;
import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.InterpretationMgr;
import com.belrozo.videobox.confapp.SignInterpretationMgr;

/**
 * One conference instance of the conference app (the main meeting is type 1, a breakout or other sub-conference another type): leaving or ending it, its disclaimers, its caption messages, its users and the Q&A rules of a webinar.
 */
public interface IDefaultConfInst {
    int getConfinstType();

    boolean isConfConnected();

    boolean leaveConference();

    boolean endConference();

    int getLeaveReason();

    boolean notifyConfLeaveReason(@Nullable String reason, boolean immediately);

    void cleanupConf();

    void agreeJoinMeetingDisclaimer(boolean agree);

    void userConfirmStartArchive(boolean agree);

    /** The user confirmed the join preview: join with (screenName and) video and audio on or off. */
    boolean userConfirmAVPreview(@Nullable String screenName, boolean videoOn, boolean audioOn, boolean isOld);

    void agreeArchivingDisclaimer();

    void agreeZoomPhoneACRDisclaimer();

    boolean turnMeetingFocusModeOnOff(boolean on);

    int getClosedCaptionMessageCount();

    @Nullable
    ConfAppProtos.CCMessage getCCMessageAt(int index);

    @Nullable
    CmmConfContext getConfContext();

    @Nullable
    IDefaultConfStatus getConfStatusObj();

    boolean isAllowAttendeeViewAllQuestion();

    boolean isAllowAttendeeSubmitQuestion();

    boolean isAllowAskQuestionAnonymously();

    boolean isAllowAttendeeUpvoteQuestion();

    boolean isAllowAttendeeAnswerQuestion();

    boolean hasMeshUnSignedParticipants();

    long getMeshUnSignedCount();

    @Nullable
    byte[] getAICompanionNotice();

    @Nullable
    CmmUser getUserById(long userId);

    @Nullable
    CmmUser getMyself();

    /** The users of this instance. */
    @NonNull
    CmmUserList getUserList();

    /** The third-party apps running in this meeting (and who uses them). */
    @Nullable
    CmmConfAppMgr getConfAppMgr();

    boolean sendUserExpelCmd(long userId);

    /** Runs a numbered user command of the core (mute all, lower hands ...) on userId (0: everyone). */
    boolean handleUserCmd(int cmd, long userId);

    /** Runs a numbered conference command of the core (allow or forbid unmuting oneself ...). */
    boolean handleConfCmd(int cmd);

    /** Makes userId the host. */
    boolean sendUserPassHostCmd(long userId);

    /** Makes userId a co-host. */
    boolean sendAssignCoHostCmd(long userId);

    /** Gives userId's phone audio its own place in the list (the user's audio and video apart). */
    boolean onClickSeparateAudio(long userId);

    /** The user's answer to recovering the meeting they were dropped from. */
    void userConfirmRecoverMeeting(boolean agree);

    boolean expelAttendee(@Nullable String jid);

    boolean isAllowUserRejoinAfterRemove();

    boolean isReportIssueEnabled();

    /** The instance's language interpretation; null outside a conference. */
    @Nullable
    InterpretationMgr getInterpretationObj();

    /** The instance's sign language interpretation; null outside a conference. */
    @Nullable
    SignInterpretationMgr getSignInterpretationObj();

    /** Asks the core to make the user host with the meeting's host key; false when it was not sent. */
    boolean claimHostWithHostKey(@NonNull String hostKey);

    /** Asks the core for the sidecar's call-to-action page URL (answered through the sidecar app). */
    boolean requestSidecarCTAUrl();

    /** Asks the core for the sidecar's resource page URL (answered through the sidecar app). */
    boolean requestSidecarResourceUrl();

    /** Tells the core that a sidecar call-to-action was created, edited or deleted (type). */
    boolean updateSidecarCTAInfo(@Nullable String ctaId, int type);

    /** Tells the core a sidecar document's new status. */
    boolean updateSidecarDocumentInfo(@Nullable String documentId, int status);

    /** Tells the core that a sidecar speaker was created, edited or deleted (type). */
    boolean updateSidecarSpeakerInfo(@Nullable String speakerId, int type);

    /** Tells the core the sidecar call-to-actions active now (ids with their names, the whole list). */
    boolean updateSidecarActiveCTAItems(@NonNull String[] ctaIds, @NonNull String[] ctaNames);

    /** Tells the core the sidecar documents shown now (the whole list). */
    boolean updateSidecarActiveDocuments(@NonNull String[] documentIds);

    /** Tells the core the sidecar speakers shown now (the whole list). */
    boolean updateSidecarActiveSpeakers(@NonNull String[] speakerIds);

    /** Asks the core to prompt the user for the sidecar permission of eventType. */
    boolean requestSidecarPermission(@Nullable String eventType);

    /** Answers the core's personal-link prompt with a meeting ID the user typed (canceled: the user gave up). */
    boolean joinWithMeetingId(@NonNull String meetingId, boolean canceled);

    /** Answers the core's personal-link prompt with a personal link the user typed (canceled: the user gave up). */
    boolean joinWithPersonalLink(@NonNull String personalLink, boolean canceled);

    /** Answers the core's request to confirm the personal link being joined (canceled: not confirmed). */
    boolean confirmPersonalLink(boolean canceled);

    /** Agrees to (or declines) the webinar's join disclaimer. */
    void agreeJoinWebinarDisclaimer(boolean agree);

    /** How many view-only (webinar attendee) users joined by telephone. */
    int getViewOnlyTelephonyUserCount();

    /** Answers the host's invitation to become a panelist (true: join as panelist, false: stay attendee). */
    void confirmChangeWebinarRole(boolean agree);

    /** Changes a participant's name tag (branding appearance) in this instance. */
    boolean setSessionBrandingAppearance(@NonNull CmmSessionBrandingAppearanceConfig config);

    /** Agrees to (or declines) the disclaimer for a guest joining through a meeting connector. */
    void agreeMeetingConnectorGuestJoinDisclaimer(boolean agree);

    /** Agrees to (or declines) the disclaimer for a guest joining an internal-only (MMR mode) meeting. */
    void agreeInternalMMRModeGuestJoinDisclaimer(boolean agree);

    /** Hands the passcode and screen name the user typed for joining this instance to the core (cancel: the user gave up). */
    void onUserInputPassword(@Nullable String password, @Nullable String screenName, boolean cancel);

    /** Answers a participant's local-recording permission request (allow; allowAll: let them record from now on without asking). */
    boolean handleLocalRecordPermissionRequest(@Nullable String requestId, long userId, boolean allow, boolean allowAll);

    /** The meeting is locked: nobody new can join. */
    default boolean isConfLocked() {
        IDefaultConfStatus status = getConfStatusObj();
        return status != null && status.isConfLocked();
    }

    default boolean isConfUnLocked() {
        return !isConfLocked();
    }

    /** Asks the core to unlock the meeting. */
    default boolean sendUnLockMeetingCmd() {
        return new us.zoom.proguard.HostToolsDataSource().setLockMeeting(true);
    }

    /** Participants may rename themselves. */
    default boolean isAllowParticipantRename() {
        CmmConfContext context = getConfContext();
        return context != null && context.isAllowParticipantRenameEnabled();
    }

    /** The conference instance of the main meeting. */
    @NonNull
    default IDefaultConfInst getDefaultConfInst() {
        return us.zoom.proguard.ConfContext2.getInstance().getDefaultConfInst();
    }

    /** Asks the core for the verified identity of userId (answered through the user events). */
    default boolean requestUserIdpInfo(long userId) {
        return us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions()
                .requestUserIdpInfo(new us.zoom.proguard.ConfInstInfo(getConfinstType(), us.zoom.proguard.ConfInstInfo.NO_ROOM), userId);
    }

    /** Asks the core for the live stream URL of the channel {@code channelKey} (answered through the conference events). */
    default boolean requestLiveURL(@NonNull String channelKey) {
        return us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions()
                .requestLiveURL(new us.zoom.proguard.ConfInstInfo(getConfinstType(), us.zoom.proguard.ConfInstInfo.NO_ROOM), channelKey);
    }

    /** Placeholder: no line names where the core keeps the verified identity's "learn more" page; none is known. */
    @Nullable
    default String getIdpLearnMoreLink() {
        return null;
    }

    /** Whether the attention change of userId concerns targetUserId (the same user of this instance). */
    default boolean OnCurrentUserAttentionStatusChanged(long userId, long targetUserId) {
        IDefaultConfStatus status = getConfStatusObj();
        return status != null && status.isSameUser(getConfinstType(), userId, getConfinstType(), targetUserId);
    }
}
