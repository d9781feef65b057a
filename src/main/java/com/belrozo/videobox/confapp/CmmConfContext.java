/*
 * Forwards queries and commands about one joined conference to a native context object, which is
 * identified by a long handle. Each method first compares the handle with 0. If it is 0, the
 * method returns a fixed default (false, 0, null, or a new empty CmmUserNameTag) and never calls
 * native code. Otherwise it passes the handle to the private native method named after it plus
 * Impl. Replies that arrive as byte arrays are parsed here as protobuf messages, and null, empty
 * or unparsable replies all become null. The handle is fixed at construction, so no call order is
 * needed.
 */
package com.belrozo.videobox.confapp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.google.protobuf.InvalidProtocolBufferException;
import java.util.ArrayList;
import java.util.List;
import us.zoom.proguard.Logger2;

/**
 * The settings and state of one joined conference as the native core keeps them (JNI bean over the conference context's native handle): what the meeting allows, its disclaimers, links and encryption.
 */
public class CmmConfContext implements IDefaultConfContext {
    /**
     * Log tag, used only when a byte-array reply fails to parse. Each such log message names the
     * getter that failed.
     */
    private static final String TAG = "CmmConfContext";

    /**
     * The native object every call addresses; 0 means there is none. The field is final and no
     * method here frees or replaces it, so one instance stays bound to one native object for its
     * whole life.
     */
    private final long mNativeHandle;

    /**
     * Stores the value without checking it. An instance built with 0 acts as an empty context: it
     * answers every query with its default and ignores every command.
     */
    public CmmConfContext(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    /**
     * Returns the stored handle unchanged, 0 included. It is the one public accessor for the
     * field.
     */
    public long getNativeHandle() {
        return mNativeHandle;
    }

    /**
     * The same zero check opens every method, so this class never hands a 0 handle to native code.
     * A new method added here needs the same guard before its native call.
     */
    @Override
    public boolean isLoginUser() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isLoginUserImpl(mNativeHandle);
    }

    /**
     * A zero handle gives 0. Callers cannot tell this from a core reply of 0 unless they check
     * getNativeHandle() first.
     */
    @Override
    public long getConfNumber() {
        if (mNativeHandle == 0) {
            return 0;
        }
        return getConfNumberImpl(mNativeHandle);
    }

    /**
     * Answers false on a zero handle, so an unbacked context asks for no confirmation. Each
     * needPrompt and needShow getter in this class does the same, so none of their prompts appears
     * without a native object.
     */
    @Override
    public boolean needUserConfirmToJoinOrStartMeeting() {
        if (mNativeHandle == 0) {
            return false;
        }
        return needUserConfirmToJoinOrStartMeetingImpl(mNativeHandle);
    }

    @Override
    public boolean needPromptJoinMeetingDisclaimer() {
        if (mNativeHandle == 0) {
            return false;
        }
        return needPromptJoinMeetingDisclaimerImpl(mNativeHandle);
    }

    @Override
    public boolean needPromptOnZoomJoinDisclaimer() {
        if (mNativeHandle == 0) {
            return false;
        }
        return needPromptOnZoomJoinDisclaimerImpl(mNativeHandle);
    }

    @Override
    public boolean needPromptJoinWebinarDisclaimer() {
        if (mNativeHandle == 0) {
            return false;
        }
        return needPromptJoinWebinarDisclaimerImpl(mNativeHandle);
    }

    @Override
    public boolean needPromptLoginWhenJoin() {
        if (mNativeHandle == 0) {
            return false;
        }
        return needPromptLoginWhenJoinImpl(mNativeHandle);
    }

    /**
     * False on a zero handle, so an unbacked context never reads as a webinar. The webinar-only
     * getters below answer false or null as well.
     */
    @Override
    public boolean isWebinar() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isWebinarImpl(mNativeHandle);
    }

    @Override
    public boolean isPrivateChatOFF() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isPrivateChatOFFImpl(mNativeHandle);
    }

    /**
     * Decodes the native reply, a serialized MeetingInfoProto, in one of three ways. A null or
     * zero-length array returns null without parsing. Valid bytes return the parsed message. Bytes
     * that fail to parse are logged with the exception and return null. The length check matters
     * because protobuf parses an empty array into a default message. For example, new byte[0]
     * would otherwise come back as an all-default item rather than null.
     */
    @Override
    @Nullable
    public MeetingInfoProtos.MeetingInfoProto getMeetingItem() {
        if (mNativeHandle == 0) {
            return null;
        }
        byte[] data = getMeetingItemImpl(mNativeHandle);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return MeetingInfoProtos.MeetingInfoProto.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, e, "getMeetingItem: cannot parse the native reply");
            return null;
        }
    }

    @Override
    public boolean isDisplayWebinarChatSettingEnabled() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isDisplayWebinarChatSettingEnabledImpl(mNativeHandle);
    }

    /**
     * Both notSupport flags answer false on a zero handle, which reads as supported. That is the
     * opposite sense of the feature getters, where false reads as off.
     */
    @Override
    public boolean notSupportTelephony() {
        if (mNativeHandle == 0) {
            return false;
        }
        return notSupportTelephonyImpl(mNativeHandle);
    }

    @Override
    public boolean notSupportVoIP() {
        if (mNativeHandle == 0) {
            return false;
        }
        return notSupportVoIPImpl(mNativeHandle);
    }

    @Override
    public boolean isE2EEncMeeting() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isE2EEncMeetingImpl(mNativeHandle);
    }

    /**
     * Despite the get prefix, this returns a boolean from the core, and false on a zero handle.
     */
    @Override
    public boolean getOrginalHost() {
        if (mNativeHandle == 0) {
            return false;
        }
        return getOrginalHostImpl(mNativeHandle);
    }

    /**
     * checkAccount goes to the core unchanged. On a zero handle it is never consulted, and the
     * answer is false for either value.
     */
    @Override
    public boolean isSupportLocalRecordSecuritySettings(boolean checkAccount) {
        if (mNativeHandle == 0) {
            return false;
        }
        return isSupportLocalRecordSecuritySettingsImpl(mNativeHandle, checkAccount);
    }

    @Override
    public boolean isAllowParticipantStartCMR() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isAllowParticipantStartCMRImpl(mNativeHandle);
    }

    /**
     * Returns the core's string as received, with nothing added or removed here; null on a zero
     * handle.
     */
    @Override
    @Nullable
    public String getRawMeetingPassword() {
        if (mNativeHandle == 0) {
            return null;
        }
        return getRawMeetingPasswordImpl(mNativeHandle);
    }

    @Override
    public boolean isWebinarQASubsettingLocked() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isWebinarQASubsettingLockedImpl(mNativeHandle);
    }

    @Override
    public boolean isWebinarEmojiReactionEnabled() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isWebinarEmojiReactionEnabledImpl(mNativeHandle);
    }

    /**
     * isChatOff, isPrivateChatOFF, isAllowAttendeeOrWaitingRoomerChat and isChatDisabledByCMA are
     * separate native queries. This class does not combine them, so callers combine the flags
     * themselves.
     */
    @Override
    public boolean isChatOff() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isChatOffImpl(mNativeHandle);
    }

    @Override
    public boolean isAllowAttendeeOrWaitingRoomerChat() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isAllowAttendeeOrWaitingRoomerChatImpl(mNativeHandle);
    }

    @Override
    public boolean isChatDisabledByCMA() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isChatDisabledByCMAImpl(mNativeHandle);
    }

    @Override
    public boolean isQANDAOFF() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isQANDAOFFImpl(mNativeHandle);
    }

    @Override
    public boolean isAllowParticipantLocalRecordLocked() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isAllowParticipantLocalRecordLockedImpl(mNativeHandle);
    }

    @Override
    public boolean needPromptOnZoomSummitPreview() {
        if (mNativeHandle == 0) {
            return false;
        }
        return needPromptOnZoomSummitPreviewImpl(mNativeHandle);
    }

    /** The user's own name tag in this meeting; the empty, invalid tag when the core has none. */
    @NonNull
    public CmmUserNameTag getMyNameTag() {
        // Unlike the other object getters here, this one never returns null. A zero handle and a
        // null native reply both yield a newly built CmmUserNameTag, so two such calls return two
        // distinct objects.
        if (mNativeHandle == 0) {
            return new CmmUserNameTag();
        }
        // The native declaration is marked @Nullable, so its reply is checked before it is
        // returned.
        CmmUserNameTag tag = getMyNameTagImpl(mNativeHandle);
        return tag == null ? new CmmUserNameTag() : tag;
    }

    /** The account's customized disclaimer before a webinar attendee is allowed to talk; null when it has none. */
    @Nullable
    public CustomizeInfo getWebinarUnmuteAttendeeDisclaimer() {
        // Returns the CustomizeInfo object built by native code unchanged. Unlike the protobuf
        // getters, nothing is parsed here, so there is no empty-reply check and no logging. The
        // two webinar disclaimer getters below work the same way.
        if (mNativeHandle == 0) {
            return null;
        }
        return getWebinarUnmuteAttendeeDisclaimerImpl(mNativeHandle);
    }

    /** The account's customized disclaimer before joining a webinar as a panelist; null when it has none. */
    @Nullable
    public CustomizeInfo getWebinarPanelistJoinDisclaimer() {
        if (mNativeHandle == 0) {
            return null;
        }
        return getWebinarPanelistJoinDisclaimerImpl(mNativeHandle);
    }

    /** The account's customized disclaimer before an attendee is promoted to panelist; null when it has none. */
    @Nullable
    public CustomizeInfo getWebinarPromoteDisclaimer() {
        if (mNativeHandle == 0) {
            return null;
        }
        return getWebinarPromoteDisclaimerImpl(mNativeHandle);
    }

    /** The meeting asks for a screen name before joining (the preview shows the name field). */
    public boolean needPromptInputScreenName() {
        if (mNativeHandle == 0) {
            return false;
        }
        return needPromptInputScreenNameImpl(mNativeHandle);
    }

    @Override
    public boolean needPromptBrandingPreview() {
        if (mNativeHandle == 0) {
            return false;
        }
        return needPromptBrandingPreviewImpl(mNativeHandle);
    }

    /**
     * The list comes from native code as an ArrayList. A zero handle gives null rather than an
     * empty list, so callers test for null before iterating.
     */
    @Override
    @Nullable
    public ArrayList<String> getDcRegions() {
        if (mNativeHandle == 0) {
            return null;
        }
        return getDcRegionsImpl(mNativeHandle);
    }

    /**
     * Passes the core's int code through unmapped; 0 on a zero handle.
     */
    @Override
    public int getConfEncryptionAlg() {
        if (mNativeHandle == 0) {
            return 0;
        }
        return getConfEncryptionAlgImpl(mNativeHandle);
    }

    @Override
    public boolean isUnencryptedDataPromptEnabled() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isUnencryptedDataPromptEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isDcHybridMeeting() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isDcHybridMeetingImpl(mNativeHandle);
    }

    @Override
    @Nullable
    public String getDcHybridMeetingPrivacyURL() {
        if (mNativeHandle == 0) {
            return null;
        }
        return getDcHybridMeetingPrivacyURLImpl(mNativeHandle);
    }

    /**
     * Like the other feature flags, false on a zero handle, so the feature reads as off without a
     * native object.
     */
    @Override
    public boolean isLiveTranscriptionFeatureOn() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isLiveTranscriptionFeatureOnImpl(mNativeHandle);
    }

    @Override
    public boolean isUseAllEmojis() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isUseAllEmojisImpl(mNativeHandle);
    }

    @Override
    public boolean isCustomEmojiEnabled() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isCustomEmojiEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean is3rdNotSetScheduleTime() {
        if (mNativeHandle == 0) {
            return false;
        }
        return is3rdNotSetScheduleTimeImpl(mNativeHandle);
    }

    @Override
    public boolean isRecurringExceptNoFixTime() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isRecurringExceptNoFixTimeImpl(mNativeHandle);
    }

    /**
     * A zero handle gives 0, which looks the same as a meeting with no invitees.
     */
    @Override
    public int getMeetingInviteeCount() {
        if (mNativeHandle == 0) {
            return 0;
        }
        return getMeetingInviteeCountImpl(mNativeHandle);
    }

    @Override
    public boolean isFileTransferEnabled() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isFileTransferEnabledImpl(mNativeHandle);
    }

    /**
     * This getter and the next four file-share link getters differ only in the native method they
     * call. Each returns the core's string unchanged, or null on a zero handle.
     */
    @Override
    @Nullable
    public String getShareDropboxFileInChatUrl() {
        if (mNativeHandle == 0) {
            return null;
        }
        return getShareDropboxFileInChatUrlImpl(mNativeHandle);
    }

    @Override
    @Nullable
    public String getShareOneDriveFileInChatUrl() {
        if (mNativeHandle == 0) {
            return null;
        }
        return getShareOneDriveFileInChatUrlImpl(mNativeHandle);
    }

    @Override
    @Nullable
    public String getSharePointFileInChatUrl() {
        if (mNativeHandle == 0) {
            return null;
        }
        return getSharePointFileInChatUrlImpl(mNativeHandle);
    }

    @Override
    @Nullable
    public String getShareGoogleDriveFileInChatUrl() {
        if (mNativeHandle == 0) {
            return null;
        }
        return getShareGoogleDriveFileInChatUrlImpl(mNativeHandle);
    }

    @Override
    @Nullable
    public String getShareBoxFileInChatUrl() {
        if (mNativeHandle == 0) {
            return null;
        }
        return getShareBoxFileInChatUrlImpl(mNativeHandle);
    }

    /**
     * Returns the core's int code unchanged; 0 on a zero handle.
     */
    @Override
    public int getAttendeeDefaultChatTo() {
        if (mNativeHandle == 0) {
            return 0;
        }
        return getAttendeeDefaultChatToImpl(mNativeHandle);
    }

    @Override
    @Nullable
    public String getConfUserAccountId() {
        if (mNativeHandle == 0) {
            return null;
        }
        return getConfUserAccountIdImpl(mNativeHandle);
    }

    /** The signed-in account's picture as the preview shows it: the path of its downloaded avatar. */
    @Nullable
    public String getActiveAccountInfo() {
        if (mNativeHandle == 0) {
            return null;
        }
        return getActiveAccountInfoImpl(mNativeHandle);
    }

    @Override
    public boolean isFeedbackEnable() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isFeedbackEnableImpl(mNativeHandle);
    }

    @Override
    public boolean hasZoomIM() {
        if (mNativeHandle == 0) {
            return false;
        }
        return hasZoomIMImpl(mNativeHandle);
    }

    /**
     * The Q&A getters from here to isQALegalNoticeAvailable are independent native queries, and
     * each answers false on a zero handle. On an unbacked context, every Changable getter
     * therefore reports that the option cannot be changed.
     */
    @Override
    public boolean isSimuliveQAReplyTextLocked() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isSimuliveQAReplyTextLockedImpl(mNativeHandle);
    }

    @Override
    public boolean isAnonymousQAChangable() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isAnonymousQAChangableImpl(mNativeHandle);
    }

    @Override
    public boolean isAllowAttendeeViewAllQuestionChangable() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isAllowAttendeeViewAllQuestionChangableImpl(mNativeHandle);
    }

    @Override
    public boolean isAllowAttendeeUpvoteQuestionChangable() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isAllowAttendeeUpvoteQuestionChangableImpl(mNativeHandle);
    }

    @Override
    public boolean isAllowAttendeeAnswerQuestionChangable() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isAllowAttendeeAnswerQuestionChangableImpl(mNativeHandle);
    }

    @Override
    public boolean isQALegalNoticeAvailable() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isQALegalNoticeAvailableImpl(mNativeHandle);
    }

    /**
     * A command, not a query. On a zero handle the agree value is dropped: nothing reaches the
     * core and the caller gets no signal, because the method returns void.
     */
    @Override
    public void agreeWebinarBODisclaimer(boolean agree) {
        if (mNativeHandle == 0) {
            return;
        }
        agreeWebinarBODisclaimerImpl(mNativeHandle, agree);
    }

    /** The account's disclaimer for a guest joining an internal-only (MMR mode) meeting; null when it has none. */
    @Override
    @Nullable
    public ConfAppProtos.DisclaimerPrivacy getInternalMMRModeDisclaimer() {
        // Decoded the same way as getMeetingItem, but into a DisclaimerPrivacy message. Null
        // bytes, empty bytes and parse failures all give null, and only the parse failure is
        // logged.
        if (mNativeHandle == 0) {
            return null;
        }
        byte[] data = getInternalMMRModeDisclaimerImpl(mNativeHandle);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return ConfAppProtos.DisclaimerPrivacy.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, e, "getInternalMMRModeDisclaimer: cannot parse the native reply");
            return null;
        }
    }

    /**
     * Three getters decode into RecordingReminderInfo: this one, getOnZoomJoinDisclaimerInfo and
     * getSmartSummaryDisclaimerInfo. Each reads its own native reply. The message type is shared,
     * so a caller knows which disclaimer it holds only by the getter it called.
     */
    @Override
    @Nullable
    public ConfAppProtos.RecordingReminderInfo getQueryDisclaimerInfo() {
        if (mNativeHandle == 0) {
            return null;
        }
        byte[] data = getQueryDisclaimerInfoImpl(mNativeHandle);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return ConfAppProtos.RecordingReminderInfo.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, e, "getQueryDisclaimerInfo: cannot parse the native reply");
            return null;
        }
    }

    /**
     * Decodes a MultiVanityURLs message with the same null, empty and parse-failure handling as
     * the other byte-array getters.
     */
    @Override
    @Nullable
    public ConfAppProtos.MultiVanityURLs getMultiVanityURLs() {
        if (mNativeHandle == 0) {
            return null;
        }
        byte[] data = getMultiVanityURLsImpl(mNativeHandle);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return ConfAppProtos.MultiVanityURLs.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, e, "getMultiVanityURLs: cannot parse the native reply");
            return null;
        }
    }

    @Override
    @Nullable
    public ConfAppProtos.RecordingReminderInfo getOnZoomJoinDisclaimerInfo() {
        if (mNativeHandle == 0) {
            return null;
        }
        byte[] data = getOnZoomJoinDisclaimerInfoImpl(mNativeHandle);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return ConfAppProtos.RecordingReminderInfo.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, e, "getOnZoomJoinDisclaimerInfo: cannot parse the native reply");
            return null;
        }
    }

    @Override
    @Nullable
    public ConfAppProtos.RecordingReminderInfo getSmartSummaryDisclaimerInfo() {
        if (mNativeHandle == 0) {
            return null;
        }
        byte[] data = getSmartSummaryDisclaimerInfoImpl(mNativeHandle);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return ConfAppProtos.RecordingReminderInfo.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, e, "getSmartSummaryDisclaimerInfo: cannot parse the native reply");
            return null;
        }
    }

    /**
     * leaveBO goes to the core unchanged. On a zero handle the call does nothing and returns no
     * signal, the same as agreeViewBOActDisclaimer below.
     */
    @Override
    public void disAgreeViewBOActDisclaimer(boolean leaveBO) {
        if (mNativeHandle == 0) {
            return;
        }
        disAgreeViewBOActDisclaimerImpl(mNativeHandle, leaveBO);
    }

    @Override
    public void agreeViewBOActDisclaimer() {
        if (mNativeHandle == 0) {
            return;
        }
        agreeViewBOActDisclaimerImpl(mNativeHandle);
    }

    @Override
    @Nullable
    public String getNDIBroadcastPrivacyUrl() {
        if (mNativeHandle == 0) {
            return null;
        }
        return getNDIBroadcastPrivacyUrlImpl(mNativeHandle);
    }

    /**
     * The availability flag and the title and description below come from three separate native
     * calls. Each reply reflects the core at the moment of its own call, and nothing here ties the
     * three together.
     */
    @Override
    public boolean isMeetingArchivingDisclaimerAvailable() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isMeetingArchivingDisclaimerAvailableImpl(mNativeHandle);
    }

    @Override
    @Nullable
    public String getMeetingArchivingDisclaimerTitle() {
        if (mNativeHandle == 0) {
            return null;
        }
        return getMeetingArchivingDisclaimerTitleImpl(mNativeHandle);
    }

    @Override
    @Nullable
    public String getMeetingArchivingDisclaimerDescription() {
        if (mNativeHandle == 0) {
            return null;
        }
        return getMeetingArchivingDisclaimerDescriptionImpl(mNativeHandle);
    }

    @Override
    @Nullable
    public String getAccountPrivacyURL() {
        if (mNativeHandle == 0) {
            return null;
        }
        return getAccountPrivacyURLImpl(mNativeHandle);
    }

    @Override
    @Nullable
    public String getMyEmail() {
        if (mNativeHandle == 0) {
            return null;
        }
        return getMyEmailImpl(mNativeHandle);
    }

    @Override
    @Nullable
    public String getRegisterTermsLink() {
        if (mNativeHandle == 0) {
            return null;
        }
        return getRegisterTermsLinkImpl(mNativeHandle);
    }

    /** The link to the account owner named in the webinar registration's legal notice; null without one. */
    @Override
    @Nullable
    public String getRegisterAccountOwnerLink() {
        if (mNativeHandle == 0) {
            return null;
        }
        return getRegisterAccountOwnerLinkImpl(mNativeHandle);
    }

    /** The link to the privacy policy in the webinar registration's legal notice; null without one. */
    @Override
    @Nullable
    public String getRegisterPrivacyPolicyLink() {
        if (mNativeHandle == 0) {
            return null;
        }
        return getRegisterPrivacyPolicyLinkImpl(mNativeHandle);
    }

    /**
     * The enabled and locked flags are read by separate native calls. Both answer false on a zero
     * handle, so an unbacked context shows renaming as off and not locked.
     */
    @Override
    public boolean isAllowParticipantRenameEnabled() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isAllowParticipantRenameEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isAllowParticipantRenameLocked() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isAllowParticipantRenameLockedImpl(mNativeHandle);
    }

    @Override
    public boolean supportPutUserinWaitingListUponEntryFeature() {
        if (mNativeHandle == 0) {
            return false;
        }
        return supportPutUserinWaitingListUponEntryFeatureImpl(mNativeHandle);
    }

    @Override
    public boolean isShowUserAvatarDisabled() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isShowUserAvatarDisabledImpl(mNativeHandle);
    }

    /**
     * Also false on a zero handle, so an unbacked context does not report sharing as disabled,
     * even though it reports other features as off.
     */
    @Override
    public boolean isScreenShareInMeetingDisabled() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isScreenShareInMeetingDisabledImpl(mNativeHandle);
    }

    @Override
    public boolean isShareSettingTypeLocked() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isShareSettingTypeLockedImpl(mNativeHandle);
    }

    @Override
    public boolean isGREnable() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isGREnableImpl(mNativeHandle);
    }

    @Override
    public boolean needShowDesignedLocalRecordTip() {
        if (mNativeHandle == 0) {
            return false;
        }
        return needShowDesignedLocalRecordTipImpl(mNativeHandle);
    }

    @Override
    public boolean isChangeMeetingTopicEnabled() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isChangeMeetingTopicEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isMeetingSupportCMR() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isMeetingSupportCMRImpl(mNativeHandle);
    }

    @Override
    public boolean isSuspendMeetingEnabled() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isSuspendMeetingEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isSupportComposeLiveURLByUTK() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isSupportComposeLiveURLByUTKImpl(mNativeHandle);
    }

    /**
     * The key goes to the core without any check, null included. On a zero handle the answer is
     * null whatever the key.
     */
    @Override
    @Nullable
    public String getLiveUrlByKey(@Nullable String key) {
        if (mNativeHandle == 0) {
            return null;
        }
        return getLiveUrlByKeyImpl(mNativeHandle, key);
    }

    @Override
    public boolean isSupportAdvancedPollEnabled() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isSupportAdvancedPollEnabledImpl(mNativeHandle);
    }

    @Override
    @Nullable
    public String getMeshMeetingPrivacyUrl() {
        if (mNativeHandle == 0) {
            return null;
        }
        return getMeshMeetingPrivacyUrlImpl(mNativeHandle);
    }

    @Override
    public boolean isWBFeatureOFF() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isWBFeatureOFFImpl(mNativeHandle);
    }

    @Override
    public boolean isMyAccountShareIdpEnabled() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isMyAccountShareIdpEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isShareMyIdpEnabled() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isShareMyIdpEnabledImpl(mNativeHandle);
    }

    @Override
    @Nullable
    public String getUserSettingLink() {
        if (mNativeHandle == 0) {
            return null;
        }
        return getUserSettingLinkImpl(mNativeHandle);
    }

    @Override
    public boolean isMeetingSupportInvite() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isMeetingSupportInviteImpl(mNativeHandle);
    }

    @Override
    public boolean isNeedHideMeetingNumber() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isNeedHideMeetingNumberImpl(mNativeHandle);
    }

    @Override
    public boolean isNeedHideMeetingPasscode() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isNeedHideMeetingPasscodeImpl(mNativeHandle);
    }

    @Override
    @Nullable
    public String getEventDetailLink() {
        if (mNativeHandle == 0) {
            return null;
        }
        return getEventDetailLinkImpl(mNativeHandle);
    }

    @Override
    @Nullable
    public String getE2EELearnMoreLink() {
        if (mNativeHandle == 0) {
            return null;
        }
        return getE2EELearnMoreLinkImpl(mNativeHandle);
    }

    @Override
    @Nullable
    public String getGeoRegionNetwork() {
        if (mNativeHandle == 0) {
            return null;
        }
        return getGeoRegionNetworkImpl(mNativeHandle);
    }

    /**
     * Returns the core's int code unchanged; 0 on a zero handle. This is separate from the region
     * strings read by the getters around it.
     */
    @Override
    public int getDcRegionInfoType() {
        if (mNativeHandle == 0) {
            return 0;
        }
        return getDcRegionInfoTypeImpl(mNativeHandle);
    }

    @Override
    @Nullable
    public String getDcNetRegion() {
        if (mNativeHandle == 0) {
            return null;
        }
        return getDcNetRegionImpl(mNativeHandle);
    }

    @Override
    public boolean isPrivateModeMeeting() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isPrivateModeMeetingImpl(mNativeHandle);
    }

    /**
     * Decodes a BasicPlusCredits message with the same null, empty and parse-failure handling as
     * getMeetingItem.
     */
    @Override
    @Nullable
    public ConfAppProtos.BasicPlusCredits getUserBasicPlusCredits() {
        if (mNativeHandle == 0) {
            return null;
        }
        byte[] data = getUserBasicPlusCreditsImpl(mNativeHandle);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return ConfAppProtos.BasicPlusCredits.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, e, "getUserBasicPlusCredits: cannot parse the native reply");
            return null;
        }
    }

    /**
     * This flag and the web-client variant below are separate native queries, and both are false
     * on a zero handle.
     */
    @Override
    public boolean isSignedInUserMeetingOn() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isSignedInUserMeetingOnImpl(mNativeHandle);
    }

    @Override
    public boolean isWebClientSignedInUserMeetingOn() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isWebClientSignedInUserMeetingOnImpl(mNativeHandle);
    }

    @Override
    public boolean isSpecificDomainBlockMeeting() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isSpecificDomainBlockMeetingImpl(mNativeHandle);
    }

    /**
     * Returns the core's string as received; null on a zero handle.
     */
    @Override
    @Nullable
    public String getH323Password() {
        if (mNativeHandle == 0) {
            return null;
        }
        return getH323PasswordImpl(mNativeHandle);
    }

    @Override
    public boolean isPSTNPassWordProtectionOn() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isPSTNPassWordProtectionOnImpl(mNativeHandle);
    }

    @Override
    public boolean isRequireEncryptionFor3rdEndpoints() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isRequireEncryptionFor3rdEndpointsImpl(mNativeHandle);
    }

    /**
     * This flag and playChimeInHostSideOnly are read independently. On a zero handle both are
     * false.
     */
    @Override
    public boolean playChimeByDefault() {
        if (mNativeHandle == 0) {
            return false;
        }
        return playChimeByDefaultImpl(mNativeHandle);
    }

    @Override
    public boolean playChimeInHostSideOnly() {
        if (mNativeHandle == 0) {
            return false;
        }
        return playChimeInHostSideOnlyImpl(mNativeHandle);
    }

    @Override
    public boolean isNameAnnouncementVoiceEnabled() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isNameAnnouncementVoiceEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isReportIssueEnabled() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isReportIssueEnabledImpl(mNativeHandle);
    }

    /**
     * Native entry points, one for each public method here. Each takes the handle as its first
     * argument and is reached only after the zero check. Their names, parameter types and return
     * types must match the native side, so changing any of them breaks the call.
     */
    private native boolean isLoginUserImpl(long nativeHandle);
    private native long getConfNumberImpl(long nativeHandle);
    private native boolean needUserConfirmToJoinOrStartMeetingImpl(long nativeHandle);
    private native boolean needPromptJoinMeetingDisclaimerImpl(long nativeHandle);
    private native boolean needPromptOnZoomJoinDisclaimerImpl(long nativeHandle);
    private native boolean needPromptJoinWebinarDisclaimerImpl(long nativeHandle);
    private native boolean needPromptLoginWhenJoinImpl(long nativeHandle);
    private native boolean isWebinarImpl(long nativeHandle);
    private native boolean isPrivateChatOFFImpl(long nativeHandle);
    @Nullable
    private native CmmUserNameTag getMyNameTagImpl(long nativeHandle);

    /**
     * These three return objects that native code builds, and the public getters pass them on
     * without parsing.
     */
    private native CustomizeInfo getWebinarUnmuteAttendeeDisclaimerImpl(long nativeHandle);

    private native CustomizeInfo getWebinarPanelistJoinDisclaimerImpl(long nativeHandle);

    private native CustomizeInfo getWebinarPromoteDisclaimerImpl(long nativeHandle);

    private native boolean needPromptInputScreenNameImpl(long nativeHandle);

    /**
     * The byte-array natives return serialized protobuf messages, which their public getters
     * parse. This one carries a MeetingInfoProto.
     */
    private native byte[] getMeetingItemImpl(long nativeHandle);
    private native boolean isDisplayWebinarChatSettingEnabledImpl(long nativeHandle);
    private native boolean notSupportTelephonyImpl(long nativeHandle);
    private native boolean notSupportVoIPImpl(long nativeHandle);
    private native boolean isE2EEncMeetingImpl(long nativeHandle);
    private native boolean getOrginalHostImpl(long nativeHandle);
    /**
     * The only native call here with a boolean argument next to the handle; the flag comes
     * straight from the public caller.
     */
    private native boolean isSupportLocalRecordSecuritySettingsImpl(long nativeHandle, boolean checkAccount);
    private native boolean isAllowParticipantStartCMRImpl(long nativeHandle);
    private native String getRawMeetingPasswordImpl(long nativeHandle);
    private native boolean isWebinarQASubsettingLockedImpl(long nativeHandle);
    private native boolean isWebinarEmojiReactionEnabledImpl(long nativeHandle);
    private native boolean isChatOffImpl(long nativeHandle);

    private native boolean isAllowAttendeeOrWaitingRoomerChatImpl(long nativeHandle);

    private native boolean isChatDisabledByCMAImpl(long nativeHandle);
    private native boolean isQANDAOFFImpl(long nativeHandle);
    private native boolean isAllowParticipantLocalRecordLockedImpl(long nativeHandle);
    private native boolean needPromptOnZoomSummitPreviewImpl(long nativeHandle);
    private native boolean needPromptBrandingPreviewImpl(long nativeHandle);
    /**
     * Returns a Java ArrayList built on the native side, which getDcRegions hands on unchanged.
     */
    private native ArrayList<String> getDcRegionsImpl(long nativeHandle);
    private native int getConfEncryptionAlgImpl(long nativeHandle);
    private native boolean isUnencryptedDataPromptEnabledImpl(long nativeHandle);
    private native boolean isDcHybridMeetingImpl(long nativeHandle);
    private native String getDcHybridMeetingPrivacyURLImpl(long nativeHandle);
    private native boolean isLiveTranscriptionFeatureOnImpl(long nativeHandle);
    private native boolean isUseAllEmojisImpl(long nativeHandle);
    private native boolean isCustomEmojiEnabledImpl(long nativeHandle);
    private native boolean is3rdNotSetScheduleTimeImpl(long nativeHandle);
    private native boolean isRecurringExceptNoFixTimeImpl(long nativeHandle);
    private native int getMeetingInviteeCountImpl(long nativeHandle);
    private native boolean isFileTransferEnabledImpl(long nativeHandle);
    private native String getShareDropboxFileInChatUrlImpl(long nativeHandle);
    private native String getShareOneDriveFileInChatUrlImpl(long nativeHandle);
    private native String getSharePointFileInChatUrlImpl(long nativeHandle);
    private native String getShareGoogleDriveFileInChatUrlImpl(long nativeHandle);
    private native String getShareBoxFileInChatUrlImpl(long nativeHandle);
    private native int getAttendeeDefaultChatToImpl(long nativeHandle);
    private native String getConfUserAccountIdImpl(long nativeHandle);
    private native String getActiveAccountInfoImpl(long nativeHandle);
    private native boolean isFeedbackEnableImpl(long nativeHandle);
    private native boolean hasZoomIMImpl(long nativeHandle);
    private native boolean isSimuliveQAReplyTextLockedImpl(long nativeHandle);
    private native boolean isAnonymousQAChangableImpl(long nativeHandle);
    private native boolean isAllowAttendeeViewAllQuestionChangableImpl(long nativeHandle);
    private native boolean isAllowAttendeeUpvoteQuestionChangableImpl(long nativeHandle);
    private native boolean isAllowAttendeeAnswerQuestionChangableImpl(long nativeHandle);
    private native boolean isQALegalNoticeAvailableImpl(long nativeHandle);
    /**
     * This native and the two disclaimer natives at 1672 and 1673 return void, so their public
     * wrappers cannot report whether the core accepted the call.
     */
    private native void agreeWebinarBODisclaimerImpl(long nativeHandle, boolean agree);
    private native byte[] getQueryDisclaimerInfoImpl(long nativeHandle);

    private native byte[] getInternalMMRModeDisclaimerImpl(long nativeHandle);
    private native byte[] getOnZoomJoinDisclaimerInfoImpl(long nativeHandle);
    private native byte[] getSmartSummaryDisclaimerInfoImpl(long nativeHandle);
    private native void disAgreeViewBOActDisclaimerImpl(long nativeHandle, boolean leaveBO);
    private native void agreeViewBOActDisclaimerImpl(long nativeHandle);
    private native String getNDIBroadcastPrivacyUrlImpl(long nativeHandle);
    private native boolean isMeetingArchivingDisclaimerAvailableImpl(long nativeHandle);
    private native String getMeetingArchivingDisclaimerTitleImpl(long nativeHandle);
    private native String getMeetingArchivingDisclaimerDescriptionImpl(long nativeHandle);
    private native String getAccountPrivacyURLImpl(long nativeHandle);
    private native String getMyEmailImpl(long nativeHandle);
    private native String getRegisterTermsLinkImpl(long nativeHandle);

    private native String getRegisterAccountOwnerLinkImpl(long nativeHandle);

    private native String getRegisterPrivacyPolicyLinkImpl(long nativeHandle);
    private native boolean isAllowParticipantRenameEnabledImpl(long nativeHandle);
    private native boolean isAllowParticipantRenameLockedImpl(long nativeHandle);
    private native boolean supportPutUserinWaitingListUponEntryFeatureImpl(long nativeHandle);
    private native boolean isShowUserAvatarDisabledImpl(long nativeHandle);
    private native boolean isScreenShareInMeetingDisabledImpl(long nativeHandle);
    private native boolean isShareSettingTypeLockedImpl(long nativeHandle);
    private native boolean isGREnableImpl(long nativeHandle);
    private native boolean needShowDesignedLocalRecordTipImpl(long nativeHandle);
    private native boolean isChangeMeetingTopicEnabledImpl(long nativeHandle);
    private native boolean isMeetingSupportCMRImpl(long nativeHandle);
    private native boolean isSuspendMeetingEnabledImpl(long nativeHandle);
    private native boolean isSupportComposeLiveURLByUTKImpl(long nativeHandle);
    /**
     * The only native call here that takes a String next to the handle; it receives the caller's
     * key unchecked.
     */
    private native String getLiveUrlByKeyImpl(long nativeHandle, String key);
    private native boolean isSupportAdvancedPollEnabledImpl(long nativeHandle);
    private native String getMeshMeetingPrivacyUrlImpl(long nativeHandle);
    private native boolean isWBFeatureOFFImpl(long nativeHandle);
    private native boolean isMyAccountShareIdpEnabledImpl(long nativeHandle);
    private native boolean isShareMyIdpEnabledImpl(long nativeHandle);
    private native String getUserSettingLinkImpl(long nativeHandle);
    private native boolean isMeetingSupportInviteImpl(long nativeHandle);
    private native boolean isNeedHideMeetingNumberImpl(long nativeHandle);
    private native boolean isNeedHideMeetingPasscodeImpl(long nativeHandle);
    private native String getEventDetailLinkImpl(long nativeHandle);
    private native String getE2EELearnMoreLinkImpl(long nativeHandle);
    private native String getGeoRegionNetworkImpl(long nativeHandle);
    private native int getDcRegionInfoTypeImpl(long nativeHandle);
    private native String getDcNetRegionImpl(long nativeHandle);
    private native boolean isPrivateModeMeetingImpl(long nativeHandle);
    private native byte[] getUserBasicPlusCreditsImpl(long nativeHandle);
    private native boolean isSignedInUserMeetingOnImpl(long nativeHandle);
    private native boolean isWebClientSignedInUserMeetingOnImpl(long nativeHandle);
    private native boolean isSpecificDomainBlockMeetingImpl(long nativeHandle);
    private native String getH323PasswordImpl(long nativeHandle);
    private native boolean isPSTNPassWordProtectionOnImpl(long nativeHandle);
    private native boolean isRequireEncryptionFor3rdEndpointsImpl(long nativeHandle);
    private native boolean playChimeByDefaultImpl(long nativeHandle);
    private native boolean playChimeInHostSideOnlyImpl(long nativeHandle);
    private native boolean isNameAnnouncementVoiceEnabledImpl(long nativeHandle);
    private native boolean isReportIssueEnabledImpl(long nativeHandle);
    /**
     * Byte-array source for getMultiVanityURLs, parsed there into a MultiVanityURLs message.
     */
    private native byte[] getMultiVanityURLsImpl(long nativeHandle);
}
