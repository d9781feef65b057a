package us.zoom.component.sdk.messagesdk.jni.message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.proguard.IZmMessengerNative;

// Each call is forwarded to its native implementation only while the message SDK is
// initialized; otherwise a default value is returned.
public class ZmMessengerNative implements IZmMessengerNative{

    /**
     * Every getter here returns 0 before initialization. Callers that must tell "not initialized"
     * from a real 0 have to check isInitialized themselves.
     */
    @Override
    public int getWorkLocation() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return GetWorkLocationImpl();
    }

    /**
     * When the SDK is not initialized this returns an empty array, not null. Callers must handle
     * both that and a possible null from the implementation, since the annotation allows null.
     */
    @Nullable
    @Override
    public byte[] getChatAppMessageShortcuts() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return new byte[0];
        }
        return getChatAppMessageShortcutsImpl();
    }

    @Override
    public int getGroupCount() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return getGroupCountImpl();
    }

    /**
     * 0 before initialization; do not use it as the real maximum.
     */
    @Override
    public int getReminderMaxNumber() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return getReminderMaxNumberImpl();
    }

    /**
     * This only deletes anything when the SDK is initialized. Otherwise it returns false without
     * forwarding, so false does not prove the implementation refused.
     */
    @Override
    public boolean deleteAllPreviewGroups() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return deleteAllPreviewGroupsImpl();
    }

    @Override
    public boolean isDisableHyperlinks() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isDisableHyperlinksImpl();
    }

    @Override
    public boolean amIPureFreeAccount() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return amIPureFreeAccountImpl();
    }

    /**
     * Unlike the other byte-array getters, this one returns null when the SDK is not initialized.
     * Callers must null-check before reading the length.
     */
    @Nullable
    @Override
    public byte[] getChatAppFormatBarShortcuts() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return null;
        }
        return getChatAppFormatBarShortcutsImpl();
    }

    @Override
    public int getFileTransferInReceiverOption() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return getFileTransferInReceiverOptionImpl();
    }

    @Override
    public long getPublicRoomSearchData() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return getPublicRoomSearchDataImpl();
    }

    @Override
    public boolean isForwardMessageShowAttributeEnabled() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isForwardMessageShowAttributeEnabledImpl();
    }

    @Override
    public boolean isEnableBookmarkInMeeting() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isEnableBookmarkInMeetingImpl();
    }

    @Override
    public boolean isChannelTabsEnabled() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isChannelTabsEnabledImpl();
    }

    @Override
    public int getRichTextFormatOption() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return getRichTextFormatOptionImpl();
    }

    /**
     * Annotated non-null and returns "" before initialization. An empty email must not be used to
     * add a contact.
     */
    @NonNull
    @Override
    public String getAddBuddyEmail() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return "";
        }
        return getAddBuddyEmailImpl();
    }

    @Override
    public boolean isEnableDeepLinkPhase3() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isEnableDeepLinkPhase3Impl();
    }

    /**
     * Long-valued getters return 0 before initialization. Callers must treat 0 as "no object"
     * before passing the value on.
     */
    @Override
    public long getZoomPersonalFolderMgr() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return getZoomPersonalFolderMgrImpl();
    }

    @Override
    public boolean isEnableOOOPresenceState() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isEnableOOOPresenceStateImpl();
    }

    @Override
    public int reminderGetUnread() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return reminderGetUnreadImpl();
    }

    /**
     * 0 is returned before initialization and must be treated as absent.
     */
    @Override
    public long getZoomPresenceHandle() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return getZoomPresenceHandleImpl();
    }

    @Override
    public boolean isEnableGiphyInFileAndTextMsg() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isEnableGiphyInFileAndTextMsgImpl();
    }

    /**
     * Before initialization nothing is forwarded and "" is returned. Callers must treat an empty
     * result as "no download was requested", not as a valid path or id.
     */
    @NonNull
    @Override
    public String downloadFileByUrl(@NonNull String url, @NonNull String path, boolean isSandBox, boolean isSlave) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return "";
        }
        return downloadFileByUrlImpl(url, path, isSandBox, isSlave);
    }

    /**
     * An empty array, not null, is returned before initialization. Callers must not read it as a
     * valid encoded sort setting.
     */
    @Nullable
    @Override
    public byte[] getSessionSortType() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return new byte[0];
        }
        return getSessionSortTypeImpl();
    }

    /**
     * Before initialization nothing is cleared and false is returned. Starred messages may still
     * exist after the SDK comes up.
     */
    @Override
    public boolean clearAllStarMessage() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return clearAllStarMessageImpl();
    }

    @NonNull
    @Override
    public String getAddBuddyUrl() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return "";
        }
        return getAddBuddyUrlImpl();
    }

    @Override
    public boolean isBlockWorkFlowInChannel() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isBlockWorkFlowInChannelImpl();
    }

    /**
     * 0 is returned before initialization and must be checked before use as a handle.
     */
    @Override
    public long getSidebarUnreadCountHandle() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return getSidebarUnreadCountHandleImpl();
    }

    @Override
    public long getZoomChatBusinessMgr() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return getZoomChatBusinessMgrImpl();
    }

    @Override
    public int getMyPresenceStatus() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return getMyPresenceStatusImpl();
    }

    /**
     * Limits read as 0 before initialization. A caller enforcing this limit would then reject
     * every invite, so check initialization before applying it.
     */
    @Override
    public int getGroupInviteLimit() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return getGroupInviteLimitImpl();
    }

    @Override
    public int getEditMsgLimitTime() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return getEditMsgLimitTimeImpl();
    }

    @Override
    public int getBuddyGroupCount() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return getBuddyGroupCountImpl();
    }

    @Override
    public long getChatBotList() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return getChatBotListImpl();
    }

    @Override
    public int getFileTransferRestriction() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return getFileTransferRestrictionImpl();
    }

    @Override
    public long getIndividualChannelStatusMgr() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return getIndividualChannelStatusMgrImpl();
    }

    /**
     * 0 is returned before initialization. Callers must check for 0 before dereferencing or
     * passing it on.
     */
    @Override
    public long getMyself() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return getMyselfImpl();
    }

    /**
     * The annotation allows null, yet before initialization the result is an empty string. Callers
     * must handle both null and "".
     */
    @Nullable
    @Override
    public String getResource() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return "";
        }
        return getResourceImpl();
    }

    /**
     * The implementation's result is cast to a raw List without checking its elements. A
     * non-String element would only fail with ClassCastException where the caller reads it. Null
     * is returned both before initialization and when the implementation gives null.
     */
    @Nullable
    @Override
    public List<String> getRoomDevices() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return null;
        }
        Object object = getRoomDevicesImpl();
        return object != null ? (List) object : null;
    }

    @NonNull
    @Override
    public String getXmppDomain() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return "";
        }
        return getXmppDomainImpl();
    }

    @NonNull
    @Override
    public String getZoomMeetPMCChannelID() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return "";
        }
        return getZoomMeetPMCChannelIDImpl();
    }

    @Override
    public int getRecentForwardMsgMaxCount() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return getRecentForwardMsgMaxCountImpl();
    }

    @Override
    public long getSharedSpaceHelper() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return getSharedSpaceHelperImpl();
    }

    /**
     * Before initialization the limit is 0. Comparing a member count against it would treat any
     * non-empty channel as over the limit.
     */
    @Override
    public int getChannelMemberLimit() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return getChannelMemberLimitImpl();
    }

    /**
     * A 0 limit is returned before initialization and is not a real cap.
     */
    @Override
    public int getMucUserLimit() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return getMucUserLimitImpl();
    }

    @Override
    public long getZoomMessengerBuddyGroup() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return getZoomMessengerBuddyGroupImpl();
    }

    /**
     * Same unchecked cast as getRoomDevices. Null covers both an uninitialized SDK and a null
     * result from the implementation.
     */
    @Nullable
    @Override
    public List<String> getPendingEmailBuddies() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return null;
        }
        Object object = getPendingEmailBuddiesImpl();
        return object != null ? (List) object : null;
    }

    /**
     * This returns an int, not a boolean. 0 before initialization matches whatever 0 means to the
     * implementation.
     */
    @Override
    public int isArchiveChannelEnabled() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return isArchiveChannelEnabledImpl();
    }

    @Override
    public boolean isChatAppsShortcutsEnabled() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isChatAppsShortcutsEnabledImpl();
    }

    @Override
    public boolean isChatEmojiEnabled() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isChatEmojiEnabledImpl();
    }

    @Override
    public boolean isDisableInternalPresence() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isDisableInternalPresenceImpl();
    }

    @Override
    public boolean isEnableHidePushNotificationContent() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isEnableHidePushNotificationContentImpl();
    }

    @Override
    public boolean isEnableNewMentionView() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isEnableNewMentionViewImpl();
    }

    @Override
    public boolean isEnableNewUnreadStyleInSidebar() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isEnableNewUnreadStyleInSidebarImpl();
    }

    @Override
    public boolean isEnableRecordMessage() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isEnableRecordMessageImpl();
    }

    @Override
    public boolean isEnableRecordVideoMessage() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isEnableRecordVideoMessageImpl();
    }

    @Override
    public boolean isEnableSidebarNewTabStyle() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isEnableSidebarNewTabStyleImpl();
    }

    /**
     * fileId is passed through unchecked. Before initialization the answer is false for every id.
     */
    @Override
    public boolean isFileTransferResumeEnabled(@NonNull String fileId) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isFileTransferResumeEnabledImpl(fileId);
    }

    @Override
    public int getEnableAddZappAccountTypeOption() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return getEnableAddZappAccountTypeOptionImpl();
    }

    @Override
    public boolean isEnableForwardSessionListFlag() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isEnableForwardSessionListFlagImpl();
    }

    @Override
    public boolean isMentionGroupEnabled() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isMentionGroupEnabledImpl();
    }

    /**
     * Before initialization this yields an empty array. Any parser of the config must accept zero
     * bytes as a possible input.
     */
    @Nullable
    @Override
    public byte[] getDocumentViewAppConfig() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return new byte[0];
        }
        return getDocumentViewAppConfigImpl();
    }

    @Override
    public boolean isDisableCreatePublicChannel() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isDisableCreatePublicChannelImpl();
    }

    /**
     * Before initialization no sign-off is sent and false is returned. Callers should not assume
     * the session ended.
     */
    @Override
    public boolean xmppSignOff() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return xmppSignOffImpl();
    }

    /**
     * Before initialization this is 0, which would block every channel member if used as a limit.
     */
    @Override
    public int getChannelInstantMeetingLimitMembers() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return getChannelInstantMeetingLimitMembersImpl();
    }

    @Override
    public int getChannelSuppressRemovalNotificationOption() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return getChannelSuppressRemovalNotificationOptionImpl();
    }

    /**
     * Before initialization nothing is marked as read and 0 is returned, indistinguishable from a
     * forwarded call returning 0.
     */
    @Override
    public int syncAllSubScribeReqAsReaded() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return syncAllSubScribeReqAsReadedImpl();
    }

    @Override
    public int getPinMessageOption() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return getPinMessageOptionImpl();
    }

    @NonNull
    @Override
    public String getManageAppInChannelMoreDetailLink() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return "";
        }
        return getManageAppInChannelMoreDetailLinkImpl();
    }

    @Override
    public long getTranslationMgr() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return getTranslationMgrImpl();
    }

    /**
     * Unread counts read 0 before initialization, so a badge would show no unread messages rather
     * than an unknown count.
     */
    @Override
    public int getTotalUnreadMessageCount() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return getTotalUnreadMessageCountImpl();
    }

    /**
     * Before initialization the clear is skipped and false is returned.
     */
    @Override
    public boolean starSessionClearAll() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return starSessionClearAllImpl();
    }

    @Override
    public boolean isChatListOptEnabled() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isChatListOptEnabledImpl();
    }

    @Override
    public int personalGroupGetOption() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return personalGroupGetOptionImpl();
    }

    /**
     * Before initialization the maximum size is 0, so any non-empty file would exceed it if the
     * value were enforced.
     */
    @Override
    public long getMaxRawFileSizeInByte4Ext() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return getMaxRawFileSizeInByte4ExtImpl();
    }

    @Override
    public boolean isIMChatOptionChanged() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isIMChatOptionChangedImpl();
    }

    @Override
    public boolean isEnableConsolidatePresence() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isEnableConsolidatePresenceImpl();
    }

    /**
     * "" before initialization is not a valid session id and must not be used for lookup.
     */
    @NonNull
    @Override
    public String getContactRequestsSessionID() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return "";
        }
        return getContactRequestsSessionIDImpl();
    }

    @Override
    public int getUnreadRequestCount() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return getUnreadRequestCountImpl();
    }

    @Override
    public boolean isScheduledMessageEnabled() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isScheduledMessageEnabledImpl();
    }

    @Override
    public int getTotalUnreadMessageCountBySetting() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return GetTotalUnreadMessageCountBySettingImpl();
    }

    @Override
    public boolean isEnablePersistentMeetingChat() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isEnablePersistentMeetingChatImpl();
    }

    @Override
    public boolean isAccountChannelInstantMeetingOnlyOwnerAdmin() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isAccountChannelInstantMeetingOnlyOwnerAdminImpl();
    }

    @Override
    public int getStreamConflictReason() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return getStreamConflictReasonImpl();
    }

    /**
     * Before initialization this is a silent no-op. A caller cannot tell whether the UI was
     * actually unset.
     */
    @Override
    public void unsetMsgUI() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return;
        }
        unsetMsgUIImpl();
    }

    /**
     * Before initialization no refresh is requested and false is returned.
     */
    @Override
    public boolean refreshMyDeviceList() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return refreshMyDeviceListImpl();
    }

    @Override
    public boolean getReadReceiptUserSetting() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return getReadReceiptUserSettingImpl();
    }

    @Override
    public boolean isSentenceCompletionEnabled() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isSentenceCompletionEnabledImpl();
    }

    @Override
    public int msgCopyGetOption() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return msgCopyGetOptionImpl();
    }

    /**
     * Before initialization the unread reminders are not reset. 0 is returned whether or not
     * anything was pending.
     */
    @Override
    public int reminderResetUnread() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return reminderResetUnreadImpl();
    }

    @Override
    public long getNewFriendData() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return getNewFriendDataImpl();
    }

    @Override
    public boolean isEnableParseMsgHighlightInfo() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isEnableParseMsgHighlightInfoImpl();
    }

    @Override
    public boolean isPullMessageBeforeXmppLogin() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isPullMessageBeforeXmppLoginImpl();
    }

    @Override
    public long getReminderModule() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return getReminderModuleImpl();
    }

    @Override
    public boolean isConvertCMCToChannelEnabled() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isConvertCMCToChannelEnabledImpl();
    }

    /**
     * Before initialization the timestamp is 0. Callers comparing times would see it as older than
     * any real request.
     */
    @Override
    public long getLatestRequestTimeStamp() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return getLatestRequestTimeStampImpl();
    }

    @Override
    public int getAddContactOption() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return getAddContactOptionImpl();
    }

    @Override
    public boolean isOpLoaded() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isOpLoadedImpl();
    }

    @Override
    public boolean allowBotsToJoinInChatsAndChannels() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return allowBotsToJoinInChatsAndChannelsImpl();
    }

    /**
     * Same unchecked cast to List. Null may mean the SDK is not initialized, not only that there
     * are no broadcasts.
     */
    @Nullable
    @Override
    public List<String> getBroadcasts() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return null;
        }
        Object object = getBroadcastsImpl();
        return object != null ? (List) object : null;
    }

    @Override
    public long getBuddySearchData() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return getBuddySearchDataImpl();
    }

    @Override
    public boolean isEnableInviteChannelToNewChannel() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isEnableInviteChannelToNewChannelImpl();
    }

    @Override
    public boolean isSendEmailsToSessionEnabled() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isSendEmailsToSessionEnabledImpl();
    }

    @Override
    public boolean isEnablePhoneCallMsgSupportReply() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isEnablePhoneCallMsgSupportReplyImpl();
    }

    @Override
    public boolean isEnableDeepLink() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isEnableDeepLinkImpl();
    }

    @Override
    public boolean isExternalLableDisabled() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isExternalLableDisabledImpl();
    }

    @Override
    public boolean isEnableShowMeetingChatTag() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isEnableShowMeetingChatTagImpl();
    }

    @Override
    public boolean isEnableMyNoteNotificationSetting() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isEnableMyNoteNotificationSettingImpl();
    }

    @Override
    public int getMessageReminderGetOption() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return getMessageReminderGetOptionImpl();
    }

    @Override
    public long getZoomPendingConsentMgr() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return getZoomPendingConsentMgrImpl();
    }

}
