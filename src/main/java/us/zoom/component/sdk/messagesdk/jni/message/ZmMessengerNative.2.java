package us.zoom.component.sdk.messagesdk.jni.message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.proguard.MessengerNativeApi;

public class ZmMessengerNative implements MessengerNativeApi {
    private static final String TAG = "ZmMessengerNative";

    @Override
    public long getDraftMessageMgr() {
        // The initialization check runs on every call, not once, so a method that returned 0
        // earlier starts delegating as soon as the SDK reports it is initialized. Every method
        // below follows this same guard-then-delegate order.
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return 0;
        }

        return getDraftMessageMgrImpl();
    }

    /**
     * Before initialization the notify info is discarded, not queued. Nothing replays it once the
     * SDK comes up, so a caller needing it applied must call again after initialization.
     */
    @Override
    public void addChannelToLocal(@NonNull byte[] notifyInfo) {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return;
        }

        addChannelToLocalImpl(notifyInfo);
    }

    @Override
    public int getE2ESessionType(@NonNull String sessionId) {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return 0;
        }

        return getE2ESessionTypeImpl(sessionId);
    }

    @Override
    public boolean isLinkUnfurlingBotURL(@NonNull String url) {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return false;
        }

        return isLinkUnfurlingBotURLImpl(url);
    }

    @Override
    public int getUnreadReceiveRequestCount() {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return 0;
        }

        return getUnreadReceiveRequestCountImpl();
    }

    @Override
    public boolean isZoomMeetChannelID(@NonNull String channelPin) {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return false;
        }

        return isZoomMeetChannelIDImpl(channelPin);
    }

    @NonNull
    @Override
    public String requestVipGroupRemoveItems(@NonNull byte[] json) {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return "";
        }

        return requestVipGroupRemoveItemsImpl(json);
    }

    @Override
    public boolean isNewChatDropdownEnabled() {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return false;
        }

        return isNewChatDropdownEnabledImpl();
    }

    @NonNull
    @Override
    public String getEmailAddressForSession(@NonNull String sessionId) {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return "";
        }

        // The Impl method is spelled getEmailAddessForSessionImpl, which differs from this
        // method's name. Search for that exact spelling when tracing the native side.
        return getEmailAddessForSessionImpl(sessionId);
    }

    /**
     * Before initialization this returns null, not an empty list, so callers must handle null.
     */
    @Nullable
    @Override
    public List<String> getRecentForwardMsgSessions() {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return null;
        }

        // The cast is unchecked because generic types are erased at runtime. No element is
        // verified to be a String here, so a mismatch would only surface as a ClassCastException
        // where an element is read.
        return (List<String>) getRecentForwardMsgSessionsImpl();
    }

    @Override
    public boolean getEnableMultiChannelAdminsOption() {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return false;
        }

        return getEnableMultiChannelAdminsOptionImpl();
    }

    @Override
    public long getDeepLinkManager() {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return 0;
        }

        return getDeepLinkManagerImpl();
    }

    /**
     * Before initialization this always reports false, so no forced sign-out is ever signalled
     * until the SDK is up.
     */
    @Override
    public boolean isForceSignout() {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return false;
        }

        return isForceSignoutImpl();
    }

    @Override
    public boolean isDefaultSendMixedMessageEnabled() {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return false;
        }

        return isDefaultSendMixedMessageEnabledImpl();
    }

    @Override
    public int starAADGetOption() {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return 0;
        }

        return starAADGetOptionImpl();
    }

    @Override
    public boolean isAiFeatureEnabled() {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return false;
        }

        return isAiFeatureEnabledImpl();
    }

    @Override
    public boolean lastOpenedSessionIsOpened(@NonNull String sessionId) {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return false;
        }

        return lastOpenedSessionIsOpenedImpl(sessionId);
    }

    @Nullable
    @Override
    public String generateMucIconPath(@NonNull String hostDomain) {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return null;
        }

        return generateMucIconPathImpl(hostDomain);
    }

    @NonNull
    @Override
    public String requestVipGroupAddItems(@NonNull byte[] json) {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return "";
        }

        return requestVipGroupAddItemsImpl(json);
    }

    @Override
    public boolean setPoppedRequestTips() {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return false;
        }

        return setPoppedRequestTipsImpl();
    }

    @NonNull
    @Override
    public String searchHistoryMessage(@NonNull byte[] json) {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return "";
        }

        return searchHistoryMessageImpl(json);
    }

    @Override
    public boolean isEnableSearchAppOnMobile() {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return false;
        }

        return isEnableSearchAppOnMobileImpl();
    }

    /**
     * The 0 returned before initialization shares its value with whatever reason code 0 means once
     * initialized.
     */
    @Override
    public int getForceSignoutReason() {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return 0;
        }

        return getForceSignoutReasonImpl();
    }

    @Override
    public boolean isMobileNotificationJumpOptimizationEnabled() {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return false;
        }

        return isMobileNotificationJumpOptimizationEnabledImpl();
    }

    @Override
    public void setSessionForGettingMoreOfflineMessagesFromXMPPLogin(@NonNull String messageId) {
        // Before initialization the id is dropped silently; nothing is stored for a later call.
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return;
        }

        setSessionForGettingMoreOfflineMessagesFromXMPPLoginImpl(messageId);
    }

    @Override
    public boolean isCustomEmojiInfoPanelEnabled() {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return false;
        }

        return isCustomEmojiInfoPanelEnabledImpl();
    }

    @NonNull
    @Override
    public String syncUcsBuddyGroupAccurateCount(@NonNull String json) {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return "";
        }

        return syncUcsBuddyGroupAccurateCountImpl(json);
    }

    @Override
    public int getXMPPConnectDomainType() {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return 0;
        }

        return getXMPPConnectDomainTypeImpl();
    }

    @Override
    public boolean forwardPayloadToAICPlus(@NonNull String json) {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return false;
        }

        return forwardPayloadToAICPlusImpl(json);
    }

    @Override
    public boolean e2eIsE2ESession(@NonNull String sessionId) {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return false;
        }

        return e2eIsE2ESessionImpl(sessionId);
    }

    @Override
    public boolean isPoppedRequestTips() {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return false;
        }

        return isPoppedRequestTipsImpl();
    }

    @Override
    public boolean isMioLicenseEnabled() {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return false;
        }

        return isMioLicenseEnabledImpl();
    }

    @Nullable
    @Override
    public byte[] getChatToolbarSettingList() {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return new byte[0];
        }

        return getChatToolbarSettingListImpl();
    }

    @Override
    public long getZoomMessengerExternalBuddyGroup() {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return 0;
        }

        return getZoomMessengerExternalBuddyGroupImpl();
    }

    @Override
    public boolean isEnableNewStyleOFAudioSent() {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return false;
        }

        return isEnableNewStyleOFAudioSentImpl();
    }

    @NonNull
    @Override
    public String getMeetChatSubChatJidFromGroupId(@NonNull String groupId) {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return "";
        }

        return getMeetChatSubChatJidFromGroupIdImpl(groupId);
    }

    @Override
    public boolean isDisableGlobalChannelUnreadCount() {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return false;
        }

        return isDisableGlobalChannelUnreadCountImpl();
    }

    @NonNull
    @Override
    public String fetchGroupExternalUsers(@NonNull String json) {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return "";
        }

        return fetchGroupExternalUsersImpl(json);
    }

    @Override
    public long getChatAIPassager() {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return 0;
        }

        return getChatAIPassagerImpl();
    }

    @NonNull
    @Override
    public String searchMeetingCardPostMatchGroups(@NonNull String json) {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return "";
        }

        return searchMeetingCardPostMatchGroupsImpl(json);
    }

    @Override
    public long getAssignedGroupByID(@NonNull String sessionId) {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return 0;
        }

        return getAssignedGroupByIDImpl(sessionId);
    }

    @Nullable
    @Override
    public Map<String, List<Long>> starMessageGetAll() {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return null;
        }

        // Unchecked cast for the same erasure reason as the list getters. Neither the String keys
        // nor the Long list elements are checked at this point.
        return (Map<String, List<Long>>) starMessageGetAllImpl();
    }

    @Nullable
    @Override
    public byte[] getClassificationLevelList() {
        // The uninitialized path returns an empty array, not null, despite the @Nullable
        // annotation.
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return new byte[0];
        }

        return getClassificationLevelListImpl();
    }

    @Override
    public boolean destroyGroup(@NonNull String sessionId) {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return false;
        }

        return destroyGroupImpl(sessionId);
    }

    @Override
    public boolean isGiphyEnabledForCSE() {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return false;
        }

        return isGiphyEnabledForCSEImpl();
    }

    @NonNull
    @Override
    public String getWorkFlowListUrl() {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return "";
        }

        return getWorkFlowListUrlImpl();
    }

    /**
     * Before initialization this returns null, not an empty list.
     */
    @Nullable
    @Override
    public List<String> getVipGroups() {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return null;
        }

        // Unchecked cast; String elements are not verified here.
        return (List<String>) getVipGroupsImpl();
    }

    @Override
    public boolean isDisableReaction() {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return false;
        }

        return isDisableReactionImpl();
    }

    @Override
    public boolean blockUserIsBlocked(@NonNull String sessionId) {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return false;
        }

        return blockUserIsBlockedImpl(sessionId);
    }

    @Override
    public boolean isE2ESelectiveModeEnabled() {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return false;
        }

        return isE2ESelectiveModeEnabledImpl();
    }

    /**
     * sessionId is the only nullable argument in this class, and it is passed to the Impl method
     * unchanged.
     */
    @Nullable
    @Override
    public int checkUserGroupMeetingPermission(@Nullable String sessionId) {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return 0;
        }

        return checkUserGroupMeetingPermissionImpl(sessionId);
    }

    @Override
    public boolean isRecentChatLocalDataReady() {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return false;
        }

        return isRecentChatLocalDataReadyImpl();
    }

    @Override
    public boolean isEnableChannelAdminDeleteMsg() {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return false;
        }

        // Delegates to IsEnableChannelAdminDeleteMsgImpl, whose name starts with a capital I.
        return IsEnableChannelAdminDeleteMsgImpl();
    }

    @Override
    public int e2eGetCanSendMessageCipher() {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return 0;
        }

        return e2eGetCanSendMessageCipherImpl();
    }

    @Override
    public long getZoomMessengerDocumentView() {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return 0;
        }

        return getZoomMessengerDocumentViewImpl();
    }

    @Override
    public boolean isEnableWorkFlowInChannel() {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return false;
        }

        return isEnableWorkFlowInChannelImpl();
    }

    /**
     * A 0 returned before initialization has the same value as a real limit of 0.
     */
    @Override
    public int getDeleteMsgLimitTime() {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return 0;
        }

        return getDeleteMsgLimitTimeImpl();
    }

    @Override
    public boolean enableCreatePersonalContacts() {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return false;
        }

        return enableCreatePersonalContactsImpl();
    }

    @Override
    public boolean pmcSyncMeetChatDeepLinkReq(@NonNull String json) {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return false;
        }

        return pmcSyncMeetChatDeepLinkReqImpl(json);
    }

    @NonNull
    @Override
    public String sendAudio(@NonNull String session, @NonNull String path, @NonNull String audioId, int duration) {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return "";
        }

        return sendAudioImpl(session, path, audioId, duration);
    }

    @Override
    public boolean isCompanyContact(@NonNull String sessionId) {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return false;
        }

        return isCompanyContactImpl(sessionId);
    }

    @Override
    public boolean canRemoveBuddy(@NonNull String sessionId) {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return false;
        }

        return canRemoveBuddyImpl(sessionId);
    }

    @NonNull
    @Override
    public String sendAudioStream(@NonNull String session, @NonNull String requestId, @NonNull String path, int duration) {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return "";
        }

        return sendAudioStreamImpl(session, requestId, path, duration);
    }

    @Nullable
    @Override
    public byte[] getCachedPinMessageHistory(@NonNull String sessionId) {
        // The uninitialized path returns an empty array, not null.
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return new byte[0];
        }

        return getCachedPinMessageHistoryImpl(sessionId);
    }

    @Override
    public boolean isShowPresenceToExternalContacts() {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return false;
        }

        return isShowPresenceToExternalContactsImpl();
    }

    @NonNull
    @Override
    public String refreshGroupDeactivatedMember(@NonNull String sessionId, @NonNull List<String> inactiveBuddies) {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return "";
        }

        return refreshGroupDeactivatedMemberImpl(sessionId, inactiveBuddies);
    }

    @Override
    public boolean isMeetChatSubChatGroup(@NonNull String groupId) {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return false;
        }

        // Delegates to IsMeetChatSubChatGroupImpl, whose name starts with a capital I.
        return IsMeetChatSubChatGroupImpl(groupId);
    }

    @Override
    public int getFileAndTextMsgOption() {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return 0;
        }

        return getFileAndTextMsgOptionImpl();
    }

    @Override
    public boolean pauseFileTransfer(@NonNull String sessionId, @NonNull String messageId, long offset) {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return false;
        }

        // The public name maps to FTPauseImpl. Search for that name, not pauseFileTransferImpl,
        // when following the call.
        return FTPauseImpl(sessionId, messageId, offset);
    }

    @NonNull
    @Override
    public String sendPicture(@NonNull String session, @NonNull String requestId, @NonNull String path) {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return "";
        }

        return sendPictureImpl(session, requestId, path);
    }

    @Override
    public int getEmailSettingInfoForSession(@NonNull String session) {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return 0;
        }

        return getEmailSettingInfoForSessionImpl(session);
    }

    @Override
    public boolean isRealNotSameOrg(@NonNull String jid, @NonNull String groupId) {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return false;
        }

        return isRealNotSameOrgImpl(jid, groupId);
    }

    @NonNull
    @Override
    public String fetchSentInvitationListForXMS(@NonNull String sessionId) {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return "";
        }

        return fetchSentInvitationListForXMSImpl(sessionId);
    }

    @Override
    public boolean removeBuddy(@NonNull String object, @NonNull String sessionId) {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return false;
        }

        return removeBuddyImpl(object, sessionId);
    }

    @Override
    public boolean isEnableMobileSidebarNewTab() {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return false;
        }

        return isEnableMobileSidebarNewTabImpl();
    }

    @Override
    public long getBuddyGroupByType(int type) {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return 0;
        }

        return getBuddyGroupByTypeImpl(type);
    }

    @Override
    public boolean isMentionsPageEnabledOnMobile() {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return false;
        }

        return isMentionsPageEnabledOnMobileImpl();
    }

    @Override
    public boolean updateAutoAnswerGroupBuddy(@NonNull String json, boolean mioEnable) {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return false;
        }

        return updateAutoAnswerGroupBuddyImpl(json, mioEnable);
    }

    /**
     * Before initialization this returns null, not an empty list.
     */
    @Nullable
    @Override
    public List<String> queryAvailableAlertBuddyAll() {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return null;
        }

        // Unchecked cast; String elements are not verified until they are read.
        return (List<String>) queryAvailableAlertBuddyAllImpl();
    }

    @Override
    public boolean fetchHistoryMessagesByIDExpress(@NonNull String json, @NonNull List<String> list) {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return false;
        }

        return fetchHistoryMessagesByIDExpressImpl(json, list);
    }

    @Override
    public boolean isHyperlinkPreviewEnabledInE2E() {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return false;
        }

        return isHyperlinkPreviewEnabledInE2EImpl();
    }

    @Override
    public boolean addGroupSubAdmins(@NonNull String sessionId, @NonNull List<String> admins) {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return false;
        }

        return addGroupSubAdminsImpl(sessionId, admins);
    }

    @Override
    public boolean isQuoteReplyPatternEnabled() {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return false;
        }

        return isQuoteReplyPatternEnabledImpl();
    }

    /**
     * Before initialization the presence unsubscribe is skipped and 0 is returned.
     */
    @Override
    public int tpV2UnsubscribePresence(@NonNull List<String> list) {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return 0;
        }

        // Delegates to TPV2UnsubscribePresenceImpl, whose prefix is upper case unlike this
        // method's.
        return TPV2UnsubscribePresenceImpl(list);
    }

    @Override
    public boolean isAllowAddExternalContactToPublicRoom() {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return false;
        }

        return isAllowAddExternalContactToPublicRoomImpl();
    }

    @Override
    public boolean blockUserEditBlockedUsersList(@NonNull List<String> strings) {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return false;
        }

        return blockUserEditBlockedUsersListImpl(strings);
    }

    @Override
    public boolean isCSEEnabled() {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return false;
        }

        return isCSEEnabledImpl();
    }

    @NonNull
    @Override
    public String mccSyncMessage(@NonNull byte[] json) {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return "";
        }

        // Delegates to MCCSyncMessageImpl, whose prefix is upper case unlike this method's.
        return MCCSyncMessageImpl(json);
    }

    @Override
    public boolean isAutoAcceptBuddy(@NonNull String sessionId) {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return false;
        }

        return isAutoAcceptBuddyImpl(sessionId);
    }

    @Override
    public boolean meetingCardPostChannel(@NonNull byte[] json) {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return false;
        }

        return meetingCardPostChannelImpl(json);
    }

    @Override
    public boolean isMeetChatSessionEnableCMC(@NonNull String groupId) {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return false;
        }

        return isMeetChatSessionEnableCMCImpl(groupId);
    }

    @NonNull
    @Override
    public String deletePersonalBuddyGroup(@NonNull String groupId) {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return "";
        }

        return deletePersonalBuddyGroupImpl(groupId);
    }

    @Override
    public boolean isSupportMemlogQuickPaste() {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return false;
        }

        return isSupportMemlogQuickPasteImpl();
    }

    @Override
    public boolean isAutoAcceptFECCBuddy(@NonNull String sessionId) {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return false;
        }

        return isAutoAcceptFECCBuddyImpl(sessionId);
    }

    @Override
    public long getFontStyleVersion() {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return 0;
        }

        return getFontStyleVersionImpl();
    }

    @Override
    public boolean isBuddyWithJIDInGroup(@NonNull String groupId, @NonNull String sessionId) {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return false;
        }

        return isBuddyWithJIDInGroupImpl(groupId, sessionId);
    }

    @Override
    public long getLeftSidebarUICommonMgr() {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return 0;
        }

        return getLeftSidebarUICommonMgrImpl();
    }

    @NonNull
    @Override
    public String getCorrectFileLinkForFileIntegrationShare(@NonNull byte[] uriFolderInfo) {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return "";
        }

        return getCorrectFileLinkForFileIntegrationShareImpl(uriFolderInfo);
    }

    @NonNull
    @Override
    public String sendGetHttpMessage(@NonNull String httpUrl) {
        // Before initialization no request is made and "" is returned. This cannot be told apart
        // from an empty response body.
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return "";
        }

        return sendGetHttpMessageImpl(httpUrl);
    }

    @Override
    public boolean isEnableImprovedMentionSortLogic() {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return false;
        }

        return isEnableImprovedMentionSortLogicImpl();
    }

    @Override
    public boolean isEnableChannelAddZappInOp() {
        if (!ZmMessageSDKMgr.Companion.isInitialized()) {
            return false;
        }

        return isEnableChannelAddZappInOpImpl();
    }
}
