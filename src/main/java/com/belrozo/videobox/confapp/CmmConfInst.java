/*
 * Exposes one native conference instance to Java, picked by the int type held in the object's only
 * field, which is fixed at construction. Most methods first ask MainboardGate.isLoaded(); if it
 * says no, they return 0, false or null, or do nothing, and skip the native call. If it says yes,
 * they pass the stored type to a matching private native method. Native object handles come back
 * as longs and are wrapped in new Java objects, and serialized replies are parsed as protobuf. A
 * smaller group of methods skips the gate and calls the SDK's native bridge instead, with a
 * ConfInstInfo built from the same type.
 */
package com.belrozo.videobox.confapp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfInst;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MainboardGate;

/**
 * One conference instance of the conference app as the native core runs it (JNI, keyed by the instance type): leaving or ending it, its disclaimers, caption messages, users and Q&A rules. Answers defaults until the native core is loaded.
 */
public class CmmConfInst implements IDefaultConfInst {
    /**
     * Used only as the log tag when getCCMessageAt cannot parse a native reply.
     */
    private static final String TAG = "CmmConfInst";

    /**
     * Passed unchanged as the first argument of every private native call and to confInstInfo(),
     * so it alone selects the native instance this object addresses.
     */
    private final int mConfInstType;

    /**
     * Any int is accepted and stored as given; nothing here checks that the native side has an
     * instance of this type.
     */
    public CmmConfInst(int confInstType) {
        mConfInstType = confInstType;
    }

    /**
     * Returns the stored field without the gate or any native call, unlike getConfinstType below,
     * which asks the native side and gives 0 while the gate reports not loaded.
     */
    public int getConfInstType() {
        return mConfInstType;
    }

    @Override
    public int getConfinstType() {
        // This gate pattern repeats in most methods below: the native call only runs once the gate
        // reports loaded, so a 0 here cannot be told apart from a real native 0.
        if (!MainboardGate.isLoaded()) {
            return 0;
        }
        return getConfinstTypeImpl(mConfInstType);
    }

    @Override
    public boolean isConfConnected() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isConfConnectedImpl(mConfInstType);
    }

    @Override
    public boolean leaveConference() {
        // False comes back both when the gate reports not loaded and when the native call returns
        // false, so the caller cannot tell which happened.
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return leaveConferenceImpl(mConfInstType);
    }

    @Override
    public boolean endConference() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return endConferenceImpl(mConfInstType);
    }

    @Override
    public int getLeaveReason() {
        if (!MainboardGate.isLoaded()) {
            return 0;
        }
        return getLeaveReasonImpl(mConfInstType);
    }

    @Override
    public boolean notifyConfLeaveReason(@Nullable String reason, boolean immediately) {
        // The reason string, null included, is passed through unchanged.
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return notifyConfLeaveReasonImpl(mConfInstType, reason, immediately);
    }

    @Override
    public void cleanupConf() {
        // When the gate reports not loaded this returns silently, with no error or log.
        if (!MainboardGate.isLoaded()) {
            return;
        }
        cleanupConfImpl(mConfInstType);
    }

    @Override
    public void agreeJoinMeetingDisclaimer(boolean agree) {
        if (!MainboardGate.isLoaded()) {
            return;
        }
        agreeJoinMeetingDisclaimerImpl(mConfInstType, agree);
    }

    /** Agrees to (or declines) the webinar's join disclaimer. */
    public void agreeJoinWebinarDisclaimer(boolean agree) {
        // Unlike the gated methods, this call and the next few skip the MainboardGate check and go
        // through the SDK's native bridge, building a fresh ConfInstInfo on each call.
        ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions().agreeJoinWebinarDisclaimer(confInstInfo(), agree);
    }

    /** How many view-only (webinar attendee) users joined by telephone. */
    public int getViewOnlyTelephonyUserCount() {
        // The count comes straight from the bridge; no default is substituted here.
        return ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions().getViewOnlyTelephonyUserCount(confInstInfo());
    }

    /** Answers the host's invitation to become a panelist (true: join as panelist, false: stay attendee). */
    public void confirmChangeWebinarRole(boolean agree) {
        ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions().confirmChangeWebinarRole(confInstInfo(), agree);
    }

    /** Agrees to (or declines) the disclaimer for a guest joining through a meeting connector. */
    public void agreeMeetingConnectorGuestJoinDisclaimer(boolean agree) {
        // Same bridge route as agreeJoinWebinarDisclaimer, differing only in which options method
        // receives the answer.
        ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions().agreeMeetingConnectorGuestJoinDisclaimer(confInstInfo(),
                agree);
    }

    /** Agrees to (or declines) the disclaimer for a guest joining an internal-only (MMR mode) meeting. */
    public void agreeInternalMMRModeGuestJoinDisclaimer(boolean agree) {
        ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions().agreeInternalMMRModeGuestJoinDisclaimer(confInstInfo(),
                agree);
    }

    /** Changes a participant's name tag (branding appearance) in this instance. */
    public boolean setSessionBrandingAppearance(@NonNull CmmSessionBrandingAppearanceConfig config) {
        // The config object is handed to the bridge as is, and its result becomes the return
        // value.
        return ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions().setSessionBrandingAppearance(confInstInfo(),
                config);
    }

    /** Hands the passcode and screen name the user typed for joining this instance to the core (cancel: the user gave up). */
    public void onUserInputPassword(@Nullable String password, @Nullable String screenName, boolean cancel) {
        // Password and screen name may be null; they are forwarded together with the cancel flag
        // without any check.
        ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions().onUserInputPassword(confInstInfo(), password,
                screenName, cancel);
    }

    @Override
    public boolean handleLocalRecordPermissionRequest(@Nullable String requestId, long userId, boolean allow, boolean allowAll) {
        // This method overrides the interface but, unlike most overrides here, goes through the
        // bridge and skips the gate.
        return ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions().handleLocalRecordPermissionRequest(confInstInfo(),
                requestId, userId, allow, allowAll);
    }

    @NonNull
    private ConfInstInfo confInstInfo() {
        // Builds the instance info from the stored type with ConfInstInfo.NO_ROOM as the room
        // argument; nothing is cached, so each bridge call reads the config's current conf context
        // again.
        return ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getConfInstInfo(mConfInstType, ConfInstInfo.NO_ROOM);
    }

    @Override
    public boolean userConfirmAVPreview(@Nullable String screenName, boolean videoOn, boolean audioOn, boolean isOld) {
        // Also reached without the gate; the four arguments are forwarded unchanged.
        return ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions().userConfirmAVPreview(confInstInfo(),
                screenName, videoOn, audioOn, isOld);
    }

    @Override
    public void userConfirmStartArchive(boolean agree) {
        if (!MainboardGate.isLoaded()) {
            return;
        }
        // Void native call: while the gate reports not loaded, the agree choice is dropped without
        // notice.
        userConfirmStartArchiveImpl(mConfInstType, agree);
    }

    @Override
    public void agreeArchivingDisclaimer() {
        if (!MainboardGate.isLoaded()) {
            return;
        }
        agreeArchivingDisclaimerImpl(mConfInstType);
    }

    @Override
    public void agreeZoomPhoneACRDisclaimer() {
        if (!MainboardGate.isLoaded()) {
            return;
        }
        agreeZoomPhoneACRDisclaimerImpl(mConfInstType);
    }

    /**
     * Returns the native result for the requested on or off state, or false while the gate reports
     * not loaded.
     */
    @Override
    public boolean turnMeetingFocusModeOnOff(boolean on) {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return turnMeetingFocusModeOnOffImpl(mConfInstType, on);
    }

    @Override
    public int getClosedCaptionMessageCount() {
        if (!MainboardGate.isLoaded()) {
            return 0;
        }
        return getClosedCaptionMessageCountImpl(mConfInstType);
    }

    /**
     * Reads one caption message by index, which is not checked here against
     * getClosedCaptionMessageCount. A null result means one of three things: the gate reported not
     * loaded, the native reply was null or empty, or the reply could not be parsed.
     */
    @Override
    @Nullable
    public ConfAppProtos.CCMessage getCCMessageAt(int index) {
        if (!MainboardGate.isLoaded()) {
            return null;
        }
        byte[] data = getCCMessageAtImpl(mConfInstType, index);
        // An empty array would parse into a message with every field at its default, so it is
        // turned into null rather than a blank message.
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return ConfAppProtos.CCMessage.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            // A bad reply is logged with its exception and then treated like a missing message;
            // nothing is thrown to the caller.
            Logger2.error(TAG, e, "getCCMessageAt: cannot parse the native reply");
            return null;
        }
    }

    @Override
    @Nullable
    public CmmConfContext getConfContext() {
        if (!MainboardGate.isLoaded()) {
            return null;
        }
        // A handle of 0 stands for no native context and gives null. Any other handle is wrapped
        // in a new CmmConfContext on each call, so two calls never return the same Java object.
        long handle = getConfContextImpl(mConfInstType);
        return handle == 0 ? null : new CmmConfContext(handle);
    }

    @Override
    @Nullable
    public IDefaultConfStatus getConfStatusObj() {
        if (!MainboardGate.isLoaded()) {
            return null;
        }
        // Same handle rule as getConfContext: 0 gives null, any other value gives a new
        // CmmConfStatus.
        long handle = getConfStatusObjImpl(mConfInstType);
        return handle == 0 ? null : new CmmConfStatus(handle);
    }

    /**
     * This method and the four Q&A checks after it all report false while the gate says not
     * loaded, so each reads as "not allowed" before loading.
     */
    @Override
    public boolean isAllowAttendeeViewAllQuestion() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isAllowAttendeeViewAllQuestionImpl(mConfInstType);
    }

    @Override
    public boolean isAllowAttendeeSubmitQuestion() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isAllowAttendeeSubmitQuestionImpl(mConfInstType);
    }

    @Override
    public boolean isAllowAskQuestionAnonymously() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isAllowAskQuestionAnonymouslyImpl(mConfInstType);
    }

    @Override
    public boolean isAllowAttendeeUpvoteQuestion() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isAllowAttendeeUpvoteQuestionImpl(mConfInstType);
    }

    @Override
    public boolean isAllowAttendeeAnswerQuestion() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isAllowAttendeeAnswerQuestionImpl(mConfInstType);
    }

    @Override
    public boolean hasMeshUnSignedParticipants() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return hasMeshUnSignedParticipantsImpl(mConfInstType);
    }

    @Override
    public long getMeshUnSignedCount() {
        // Returns a long count, or 0 before loading, which matches the false that
        // hasMeshUnSignedParticipants gives in the same state.
        if (!MainboardGate.isLoaded()) {
            return 0;
        }
        return getMeshUnSignedCountImpl(mConfInstType);
    }

    @Override
    @Nullable
    public byte[] getAICompanionNotice() {
        // Unlike getCCMessageAt, the native bytes are returned raw, unparsed and not checked for
        // emptiness; null comes back while the gate reports not loaded.
        if (!MainboardGate.isLoaded()) {
            return null;
        }
        return getAICompanionNoticeImpl(mConfInstType);
    }

    @Override
    @Nullable
    public CmmUser getUserById(long userId) {
        if (!MainboardGate.isLoaded()) {
            return null;
        }
        // The userId goes to the native lookup as given; a returned handle of 0 gives null, and
        // any other handle gives a new CmmUser each call.
        long handle = getUserByIdImpl(mConfInstType, userId);
        return handle == 0 ? null : new CmmUser(handle);
    }

    @Override
    @Nullable
    public CmmUser getMyself() {
        if (!MainboardGate.isLoaded()) {
            return null;
        }
        // Same handle rule as getUserById, applied to the local user of this instance.
        long handle = getMyselfImpl(mConfInstType);
        return handle == 0 ? null : new CmmUser(handle);
    }

    @Override
    @NonNull
    public CmmUserList getUserList() {
        // No gate here: the list always comes from ConfContext2 for the stored type, matching the
        // NonNull annotation.
        return ConfContext2.getInstance().getUserList(mConfInstType);
    }

    @Override
    @Nullable
    public CmmConfAppMgr getConfAppMgr() {
        // Ignores the instance type and the gate, and returns the shared CmmConfAppMgr instance.
        return CmmConfAppMgr.getInstance();
    }

    @Override
    public boolean sendUserExpelCmd(long userId) {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return sendUserExpelCmdImpl(mConfInstType, userId);
    }

    @Override
    public boolean handleUserCmd(int cmd, long userId) {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        // The cmd value is forwarded unchanged along with the user id; nothing here checks that it
        // is a known command.
        return handleUserCmdImpl(mConfInstType, cmd, userId);
    }

    @Override
    public boolean handleConfCmd(int cmd) {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        // Same as handleUserCmd but with no target user: only the instance type and the cmd reach
        // the native side.
        return handleConfCmdImpl(mConfInstType, cmd);
    }

    @Override
    public boolean sendUserPassHostCmd(long userId) {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return sendUserPassHostCmdImpl(mConfInstType, userId);
    }

    @Override
    public boolean sendAssignCoHostCmd(long userId) {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return sendAssignCoHostCmdImpl(mConfInstType, userId);
    }

    @Override
    public boolean onClickSeparateAudio(long userId) {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return onClickSeparateAudioImpl(mConfInstType, userId);
    }

    @Override
    public void userConfirmRecoverMeeting(boolean agree) {
        if (!MainboardGate.isLoaded()) {
            return;
        }
        userConfirmRecoverMeetingImpl(mConfInstType, agree);
    }

    @Override
    public boolean expelAttendee(@Nullable String jid) {
        // Unlike sendUserExpelCmd, which names the user by numeric id, this names the attendee by
        // a possibly null jid string.
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return expelAttendeeImpl(mConfInstType, jid);
    }

    @Override
    public boolean isAllowUserRejoinAfterRemove() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isAllowUserRejoinAfterRemoveImpl(mConfInstType);
    }

    @Override
    public boolean isReportIssueEnabled() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isReportIssueEnabledImpl(mConfInstType);
    }

    @Nullable
    @Override
    public InterpretationMgr getInterpretationObj() {
        if (!MainboardGate.isLoaded()) {
            return null;
        }
        long handle = getInterpretationObjImpl(mConfInstType);
        // Same handle rule as the other object getters: 0 gives null, anything else gives a new
        // InterpretationMgr.
        return handle == 0 ? null : new InterpretationMgr(handle);
    }

    @Nullable
    @Override
    public SignInterpretationMgr getSignInterpretationObj() {
        if (!MainboardGate.isLoaded()) {
            return null;
        }
        long handle = getSignInterpretationObjImpl(mConfInstType);
        // A 0 handle gives null; otherwise a new SignInterpretationMgr wraps it.
        return handle == 0 ? null : new SignInterpretationMgr(handle);
    }

    @Override
    public boolean claimHostWithHostKey(@NonNull String hostKey) {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        // The host key is forwarded as typed, with no format or length check on this side.
        return claimHostWithHostKeyImpl(mConfInstType, hostKey);
    }

    @Override
    public boolean joinWithMeetingId(@NonNull String meetingId, boolean canceled) {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        // The canceled flag travels with the meeting id, so the same call reports either the
        // entered id or that the user gave up.
        return joinWithMeetingIdImpl(mConfInstType, meetingId, canceled);
    }

    @Override
    public boolean joinWithPersonalLink(@NonNull String personalLink, boolean canceled) {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        // Same pattern as joinWithMeetingId, but carrying a personal link string instead of a
        // meeting id.
        return joinWithPersonalLinkImpl(mConfInstType, personalLink, canceled);
    }

    @Override
    public boolean confirmPersonalLink(boolean canceled) {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return confirmPersonalLinkImpl(mConfInstType, canceled);
    }

    @Override
    public boolean requestSidecarCTAUrl() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        // This begins the sidecar group; each of these methods gives false before loading and
        // otherwise returns the native result.
        return requestSidecarCTAUrlImpl(mConfInstType);
    }

    @Override
    public boolean requestSidecarResourceUrl() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return requestSidecarResourceUrlImpl(mConfInstType);
    }

    @Override
    public boolean updateSidecarCTAInfo(@Nullable String ctaId, int type) {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        // The id may be null and the type int is forwarded unchecked.
        return updateSidecarCTAInfoImpl(mConfInstType, ctaId, type);
    }

    @Override
    public boolean updateSidecarDocumentInfo(@Nullable String documentId, int status) {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return updateSidecarDocumentInfoImpl(mConfInstType, documentId, status);
    }

    @Override
    public boolean updateSidecarSpeakerInfo(@Nullable String speakerId, int type) {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return updateSidecarSpeakerInfoImpl(mConfInstType, speakerId, type);
    }

    @Override
    public boolean updateSidecarActiveCTAItems(@NonNull String[] ctaIds, @NonNull String[] ctaNames) {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        // Both arrays are handed to the native side unchanged; nothing here compares their lengths
        // or contents.
        return updateSidecarActiveCTAItemsImpl(mConfInstType, ctaIds, ctaNames);
    }

    @Override
    public boolean updateSidecarActiveDocuments(@NonNull String[] documentIds) {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        // The document id array is passed whole, without being copied or filtered.
        return updateSidecarActiveDocumentsImpl(mConfInstType, documentIds);
    }

    @Override
    public boolean updateSidecarActiveSpeakers(@NonNull String[] speakerIds) {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return updateSidecarActiveSpeakersImpl(mConfInstType, speakerIds);
    }

    @Override
    public boolean requestSidecarPermission(@Nullable String eventType) {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        // The event type string, null included, is forwarded as is.
        return requestSidecarPermissionImpl(mConfInstType, eventType);
    }

    /**
     * Each native method takes the instance type first. Methods ending in Obj, Context, User or
     * Myself return a long handle where 0 means none, and the byte[] methods return serialized
     * data that the callers above parse or pass on.
     */
    private native int getConfinstTypeImpl(int confInstType);
    private native long getInterpretationObjImpl(int confInstType);
    private native long getSignInterpretationObjImpl(int confInstType);
    private native boolean isConfConnectedImpl(int confInstType);
    private native boolean leaveConferenceImpl(int confInstType);
    private native boolean endConferenceImpl(int confInstType);
    private native int getLeaveReasonImpl(int confInstType);
    private native boolean notifyConfLeaveReasonImpl(int confInstType, String reason, boolean immediately);
    private native void cleanupConfImpl(int confInstType);
    private native void agreeJoinMeetingDisclaimerImpl(int confInstType, boolean agree);
    private native void userConfirmStartArchiveImpl(int confInstType, boolean agree);
    private native void agreeArchivingDisclaimerImpl(int confInstType);
    private native void agreeZoomPhoneACRDisclaimerImpl(int confInstType);
    private native boolean turnMeetingFocusModeOnOffImpl(int confInstType, boolean on);
    private native int getClosedCaptionMessageCountImpl(int confInstType);
    private native byte[] getCCMessageAtImpl(int confInstType, int index);
    private native long getConfContextImpl(int confInstType);
    private native long getConfStatusObjImpl(int confInstType);
    private native boolean isAllowAttendeeViewAllQuestionImpl(int confInstType);
    private native boolean isAllowAttendeeSubmitQuestionImpl(int confInstType);
    private native boolean isAllowAskQuestionAnonymouslyImpl(int confInstType);
    private native boolean isAllowAttendeeUpvoteQuestionImpl(int confInstType);
    private native boolean isAllowAttendeeAnswerQuestionImpl(int confInstType);
    private native boolean hasMeshUnSignedParticipantsImpl(int confInstType);
    private native long getMeshUnSignedCountImpl(int confInstType);
    private native byte[] getAICompanionNoticeImpl(int confInstType);
    private native long getUserByIdImpl(int confInstType, long userId);
    private native long getMyselfImpl(int confInstType);
    private native boolean sendUserExpelCmdImpl(int confInstType, long userId);
    private native boolean expelAttendeeImpl(int confInstType, String jid);
    private native boolean handleUserCmdImpl(int confInstType, int cmd, long userId);
    private native boolean handleConfCmdImpl(int confInstType, int cmd);
    private native boolean sendUserPassHostCmdImpl(int confInstType, long userId);
    private native boolean sendAssignCoHostCmdImpl(int confInstType, long userId);
    private native boolean onClickSeparateAudioImpl(int confInstType, long userId);
    private native void userConfirmRecoverMeetingImpl(int confInstType, boolean agree);
    private native boolean isAllowUserRejoinAfterRemoveImpl(int confInstType);
    private native boolean isReportIssueEnabledImpl(int confInstType);
    private native boolean claimHostWithHostKeyImpl(int confInstType, String hostKey);
    private native boolean joinWithMeetingIdImpl(int confInstType, String meetingId, boolean canceled);
    private native boolean joinWithPersonalLinkImpl(int confInstType, String personalLink, boolean canceled);
    private native boolean confirmPersonalLinkImpl(int confInstType, boolean canceled);
    private native boolean requestSidecarCTAUrlImpl(int confInstType);
    private native boolean requestSidecarResourceUrlImpl(int confInstType);
    private native boolean updateSidecarCTAInfoImpl(int confInstType, String ctaId, int type);
    private native boolean updateSidecarDocumentInfoImpl(int confInstType, String documentId, int status);
    private native boolean updateSidecarSpeakerInfoImpl(int confInstType, String speakerId, int type);
    private native boolean updateSidecarActiveCTAItemsImpl(int confInstType, String[] ctaIds, String[] ctaNames);
    private native boolean updateSidecarActiveDocumentsImpl(int confInstType, String[] documentIds);
    private native boolean updateSidecarActiveSpeakersImpl(int confInstType, String[] speakerIds);
    private native boolean requestSidecarPermissionImpl(int confInstType, String eventType);
}
