package us.zoom.component.sdk.messagesdk.jni.message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.proguard.MessengerNativeApi;

/**
 * Java facade over the messenger native library. Every public method first checks
 * ZmMessageSDKMgr.instance.isInitialized(). If the SDK is not initialized, it returns a neutral
 * default without touching native code: false, 0, "", an empty array, null, or nothing for void
 * methods.
 */
public class ZmMessengerNative implements MessengerNativeApi {

    /**
     * Each private native method is bound by its exact name and parameter types to a symbol in the
     * native library. Renaming one or changing its signature compiles cleanly but throws
     * UnsatisfiedLinkError on the first call. Parameters typed Object or Object[] are passed
     * through unconverted, so only the native side decides which runtime types it accepts.
     */
    private native boolean modifyGroupNameImpl(String groupId, String groupName);

    private native String modifyGroupPropertyV2Impl(String groupId, byte[] property);

    private native String modifyPersonalBuddyGroupNameImpl(String groupId, String groupName);

    private native String moveBuddyFromPersonalBuddyGroupImpl(Object buddyJids, String fromGroupId, String toGroupId);

    private native int msgCopyGetOptionImpl();

    private native int myNotesGetOptionImpl();

    private native int needPromotePotentialSecuritylssueDialogImpl(String sessionId, String messageId, String content);

    private native int newBadgeGetImpl(String key);

    private native boolean newBadgeSetImpl(String key);

    /**
     * The spelling in names such as this one, and in the other native names, is part of the JNI
     * binding and must stay exactly as written.
     */
    private native void notifyDocumentWebViewUptadeImpl(byte[] data, boolean visible);

    private native void notifyMissedCallImpl(long time);

    private native void notifyOpenChatSessionImpl(String sessionId);

    private native void notifyOpenRobotChatSessionImpl(String sessionId);

    private native void notifySidebarSectionEventImpl(int section, int event, String extra);

    private native void outdatedLocalFileDeletedImpl(String fileId);

    private native int personalContactsGetOptionImpl();

    private native int personalGroupGetOptionImpl();

    private native boolean pmcCheckInTeamChatFromMeetingChatImpl(byte[] params);

    private native boolean pmcOpenTeamChatFromMeetingChatImpl(byte[] params);

    private native int pmcOpenTeamChatFromMeetingListImpl(byte[] params);

    private native boolean pmcSyncMeetChatDeepLinkReqImpl(String deepLink);

    private native Object queryAvailableAlertBuddyAllImpl();

    private native int queryChatSummaryFromContainerImpl(String sessionId, String containerId, String reqId);

    private native String queryIfUsersInChannelRequestImpl(String channelId, Object jids);

    private native String queryPinMessageHistoryImpl(String sessionId, long startTime, int count);

    private native boolean refreshBuddyBigPictureImpl(String jid);

    private native boolean refreshBuddyVCardImpl(String jid, boolean force);

    private native boolean refreshBuddyVCardsImpl(Object jids, boolean force);

    private native boolean refreshChatAvailableInfoImpl(String jid);

    private native String refreshGroupDeactivatedMemberImpl(String groupId, Object jids);

    private native boolean refreshGroupInfoImpl(String groupId);

    private native boolean refreshMyDeviceListImpl();

    private native boolean refreshThreadDataInMeetingImpl(boolean force);

    private native int reminderGetUnreadImpl();

    private native int reminderNotificationReceivedImpl(String sessionId, long serverTime);

    private native int reminderResetUnreadImpl();

    private native boolean removeAvailableAlertBuddyImpl(String jid);

    private native boolean removeBuddyFromFECCGroupImpl(String jid, boolean sync);

    private native boolean removeBuddyFromGroupImpl(String jid, String groupId);

    private native boolean removeBuddyImpl(String jid, String message);

    private native String removeBuddyToPersonalBuddyGroupImpl(Object jids, String groupId);

    private native boolean removePendingContactsFromGroupImpl(String groupId, Object emails);

    private native boolean removePendingEmailBuddyImpl(String email);

    private native int removeReminderImpl(String sessionId, long serverTime);

    private native boolean removeSessionForOutdatedMsgCheckImpl(String sessionId, int type);

    private native String requestAADContactProfileImpl(String jid, String email);

    private native String requestUCSGroupIdImpl(Object groupIds);

    private native String requestVipGroupAddItemsImpl(byte[] items);

    private native String requestVipGroupRemoveItemsImpl(byte[] items);

    private native String requestVipGroupUpdateItemsImpl(byte[] items);

    private native boolean resetCustomizedComposeShortcutsConfigImpl();

    private native boolean searchBuddyByKeyImpl(String key);

    private native String searchBuddyByKeyV2Impl(String key, String groupId, String filter, boolean includeExternal);

    private native String searchBuddyByKeyV2WithEventIDImpl(String key, String groupId, boolean includeExternal, String eventId, String filter);

    private native boolean searchBuddyImpl(String key);

    private native String searchGroupByBuddyJidsImpl(byte[] jids);

    private native String searchHistoryMessageImpl(byte[] filter);

    private native String searchMeetingCardPostMatchGroupsImpl(String key);

    private native boolean searchSessionLastMessageCtxImpl(Object sessionIds);

    private native void sendAtEventTelemetryImpl(byte[] event);

    private native String sendAudioImpl(String sessionId, String threadId, String filePath, int duration);

    private native String sendAudioStreamImpl(String sessionId, String threadId, String filePath, int duration);

    private native int sendFileImpl(String sessionId, String threadId, String filePath, Object[] extras);

    private native String sendGetHttpMessageImpl(String url);

    private native int sendMessageForGiphyImpl(Object[] giphyParams, byte[] message);

    private native int sendMessageImpl(byte[] message, Object[] attachments, byte[] extra, String reqId);

    private native String sendPictureImpl(String sessionId, String threadId, String filePath);

    private native String sendPostHttpMessageImpl(String url, Object[] keys, Object[] values);

    private native String sendTextImpl(String sessionId, String threadId, String text, Object atInfo, byte[] extra);

    private native String sendVideoImpl(String sessionId, String threadId, String filePath, int duration);

    private native boolean setAllRequestAsReadedImpl();

    private native boolean setAllTabSessionViewTypeImpl(int viewType, boolean enabled);

    private native boolean setAnnouncementsLocalizationNameImpl(String language, String name);

    private native boolean setAppContextMapImpl(byte[] contextMap);

    private native void setChatAppContextImpl(byte[] context);

    private native void setChatToolbarSettingListImpl(byte[] settings);

    private native boolean setContactClientCodeImpl(String jid, int code, Object extra);

    private native boolean setDraftTabPopUpSettingImpl(byte[] setting);

    private native boolean setFTEOptionImpl(int option);

    private native void setGroupInvitationUIImpl(long handle);

    private native boolean setLastUsedRobotCommandImpl(byte[] command);

    private native void setMarkMessageUIImpl(long handle);

    private native void setMeetingCardNewNotifiedImpl(boolean notified);

    private native void setMessengerGroupPropertyUIImpl(long handle);

    private native void setMessengerGroupUIImpl(long handle);

    private native void setMsgE2EUIImpl(long handle);

    private native void setMsgUIImpl();

    private native boolean setNeedMigrateDBImpl(boolean needMigrate);

    private native boolean setPoppedRequestTipsImpl();

    private native boolean setPoppedTipsAfterHideTopPinMessageImpl();

    private native boolean setPresenceImpl(int presence);

    private native void setReadReceiptUserSettingImpl(boolean enabled);

    private native void setSessionForGettingMoreOfflineMessagesFromXMPPLoginImpl(String sessionId);

    private native boolean setSessionSortTypeImpl(byte[] sortType);

    private native boolean setSideBarTabMsgBagdeSettingImpl(byte[] setting, boolean enabled);

    private native boolean setSidebarOptionImpl(byte[] option, boolean visible, boolean sync);

    private native boolean setUserSignatureAsClosedReminderImpl(Object ids);

    private native String setUserSignatureDataImpl(byte[] data);

    private native String setUserSignatureImpl(String signature);

    private native void signonXmppWithLocalTokenImpl();

    private native boolean signonXmppWithProxyDomainImpl(boolean useProxy);

    private native Object sortBuddies2Impl(Object jids, int sortType, String sessionId);

    private native Object sortSessionsByKeyAndMsgTimeImpl(String key, Object sessionIds);

    private native Object sortSessionsImpl(Object sessionIds);

    private native int starAADGetOptionImpl();

    private native Object starMessageGetAllImpl();

    private native String starMessageSyncMessagesImpl(Object sessionIds);

    private native boolean starSessionClearAllImpl();

    private native Object starSessionGetAllImpl();

    private native boolean starSessionSetStarImpl(String sessionId, boolean star);

    private native int startMeetingImpl(String sessionId, String topic, long meetingNumber, int type, int option);

    private native int subBuddyTempPresenceImpl(Object jids);

    private native int syncAllSubScribeReqAsReadedImpl();

    private native void syncChannelInfoToLocalQuicklyImpl(byte[] info);

    private native byte[] syncReminderMessagesImpl();

    private native String syncTopPinMessagesImpl(Object sessionIds);

    private native String syncUcsBuddyGroupAccurateCountImpl(String groupId);

    private native String syncUcsBuddyGroupMemberImpl(byte[] request);

    private native String syncUcsBuddyGroupMoreMemberImpl(String groupId);

    private native boolean trySignonImpl();

    private native String unArchiveChannelImpl(Object channelIds);

    private native void unsetMsgUIImpl();

    private native boolean updateAutoAnswerGroupBuddyImpl(String jid, boolean add);

    private native boolean updateBotMessageCardImpl(String sessionId, int type, Object card);

    private native boolean updateCustomizedComposeShortcutsConfigImpl(byte[] config, String reqId);

    private native void updateMucIconImpl(String groupId, String iconPath);

    private native String webSearchByphoneNumberImpl(String phoneNumber, String sessionId, String key);

    private native boolean xmppSignOffImpl();

    /**
     * Until the SDK is initialized, editing is reported as not allowed.
     */
    @Override
    public boolean canEditMessage() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return e2eGetCanEditMessageImpl();
    }

    /**
     * When the SDK is not initialized this returns an empty array, not null. The Nullable
     * annotation covers the native result.
     */
    @Nullable
    @Override
    public byte[] getViewChannelAppsParam() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return new byte[0];
        }
        return getViewChannelAppsParamImpl();
    }

    @Override
    public boolean isEnableAudioTranscriptToTxt() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isEnableAudioTranscriptToTxtImpl();
    }

    @Nullable
    @Override
    public List<String> getStarredSessions() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return null;
        }
        // The native side returns a plain Object. The raw List cast checks only that it is a List,
        // not that its elements are Strings, so a wrong element type shows up later as a
        // ClassCastException at the caller. Callers get null both when the SDK is not initialized
        // and when the native side returns null, so they cannot tell the two cases apart.
        Object starSessionGetAllImpl = starSessionGetAllImpl();
        if (starSessionGetAllImpl != null) {
            return (List) starSessionGetAllImpl;
        }
        return null;
    }

    /**
     * 0 is also returned when the SDK is not initialized, so it is not proof of an empty contact
     * list.
     */
    @Override
    public int getCoWorkersCount() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return getCoWorkersCountImpl();
    }

    /**
     * With the SDK not initialized the limit is 0, so a check like size <= max rejects every
     * non-empty file. A 1-byte file fails, since 1 > 0. The native method name ends in "Byte",
     * while this public method ends in "Bytes".
     */
    @Override
    public long getMaxRawFileSizeInBytes() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return getMaxRawFileSizeInByteImpl();
    }

    /**
     * false means either that the SDK is not initialized or that the native clear reported
     * failure.
     */
    @Override
    public boolean clearLastOpenedSessions() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return lastOpenedSessionClearAllImpl();
    }

    @NonNull
    @Override
    public String getMarketplaceUrlForMioSupport() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return "";
        }
        // Returns "" when the SDK is not initialized. The native result is passed on without a
        // null check, so the NonNull contract depends on the native side.
        return getMarketplaceURLForMioSupportImpl();
    }

    /**
     * As with trySignon, false does not tell the caller whether the SDK was initialized.
     */
    @Override
    public boolean forceSignon() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return forceSignonImpl();
    }

    @Override
    public int getScreenCaptureOption() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return getScreenCaptureOptionImpl();
    }

    @Nullable
    @Override
    public List<String> checkIfNeedUpdateHotGiphyInfo() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return null;
        }
        Object checkIfNeedUpdateHotGiphyInfoImpl = checkIfNeedUpdateHotGiphyInfoImpl();
        if (checkIfNeedUpdateHotGiphyInfoImpl != null) {
            return (List) checkIfNeedUpdateHotGiphyInfoImpl;
        }
        return null;
    }

    /**
     * Returns 0 when the SDK is not initialized. Callers must treat 0 as "no manager" and not hand
     * it on to native calls.
     */
    @Override
    public long getMentionGroupMgr() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return getMentionGroupMgrImpl();
    }

    @Override
    public boolean isSpacebarForSentenceCompletionEnabled() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isSpacebarForSentenceCompletionEnabledImpl();
    }

    /**
     * Option getters like this one return 0 when the SDK is not initialized. Code that maps option
     * values must accept 0.
     */
    @Override
    public int getAccountChatOption() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return accountChatGetOptionImpl();
    }

    @Override
    public int getEditIMSettingOption() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return editIMSettingGetOptionImpl();
    }

    @Override
    public int getCodeSnippetOption() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return getCodeSnippetOptionImpl();
    }

    @Override
    public boolean getReadReceiptAccountOption() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return getReadReceiptAccountOptionImpl();
    }

    /**
     * 0 minutes is returned when the SDK is not initialized. Callers should not read it as a real
     * timeout.
     */
    @Override
    public int getE2eAutologoffMinutes() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return e2eGetAutologoffMinutesImpl();
    }

    /**
     * null here can mean either that the SDK is not initialized or that the native side has no
     * token.
     */
    @Nullable
    @Override
    public String getNotificationToken() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return null;
        }
        return getNotificationTokenImpl();
    }

    @Override
    public boolean isUnifySearchChannelAndContactEnabled() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isUnifySearchChannelAndContactEnabledImpl();
    }

    @Override
    public int getShowChannelExternalTagOption() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return getShowChannelExternalTagOptionImpl();
    }

    /**
     * Returns an empty array when the SDK is not initialized. Only the native path can produce
     * null.
     */
    @Nullable
    @Override
    public byte[] getChatAppThreadShortcuts() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return new byte[0];
        }
        return getChatAppThreadShortcutsImpl();
    }

    @Override
    public boolean isAllowWhiteboardPreviewShareToChat() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isAllowWhiteboardPreviewShareToChatImpl();
    }

    @Override
    public boolean enableVirturalBackgroundAndTouchUp() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return enableVirturalBackgroundAndTouchUPImpl();
    }

    @Override
    public boolean isAllowAddPendingContactToRoom() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isAllowAddPendingContactToRoomImpl();
    }

    /**
     * Returns an empty array when the SDK is not initialized, so a null here can only come from
     * the native call.
     */
    @Nullable
    @Override
    public byte[] getChatAppContext() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return new byte[0];
        }
        return getChatAppContextImpl();
    }

    /**
     * A minimum of 0 when the SDK is not initialized means any key passes a length check, even an
     * empty one. A key of length 0 is not less than 0.
     */
    @Override
    public int getSearchKeyMinLength() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return getSearchKeyMinLengthImpl();
    }

    @Override
    public boolean isEnableDeleteMsg() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isEnableDeleteMsgImpl();
    }

    @Override
    public boolean isSelectedChatEmojiEnabled() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isSelectedChatEmojiEnabledImpl();
    }

    @NonNull
    @Override
    public String getZoomMeetChannelID() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return "";
        }
        return getZoomMeetChannelIDImpl();
    }

    @Override
    public boolean isEnableMentionsEnhancement() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isEnableMentionsEnhancementImpl();
    }

    @Override
    public boolean isEnableMobileQuickReplyFromNotification() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isEnableMobileQuickReplyFromNotificationImpl();
    }

    @Override
    public boolean isAccountDisableChannelInstantMeeting() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isAccountDisableChannelInstantMeetingImpl();
    }

    @Override
    public boolean isEnableClassificationLevel() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isEnableClassificationLevelImpl();
    }

    /**
     * Returns 0 when the SDK is not initialized, so callers need to check for 0 before using the
     * value.
     */
    @Override
    public long getChatDeepLinkHandler() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return getChatDeepLinkHandlerImpl();
    }

    @Override
    public boolean isEnableShowVoiceMailUnderPhoneCallMsg() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isEnableShowVoiceMailUnderPhoneCallMsgImpl();
    }

    @Override
    public boolean hasUpOrDownloadingFileRequest() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return hasUpOrDownloadingFileRequestImpl();
    }

    @Override
    public int getMyNotesOption() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return myNotesGetOptionImpl();
    }

    @Nullable
    @Override
    public List<String> getRecentProactiveContacts() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return null;
        }
        Object recentProactiveContactsImpl = getRecentProactiveContactsImpl();
        if (recentProactiveContactsImpl != null) {
            return (List) recentProactiveContactsImpl;
        }
        return null;
    }

    @Override
    public boolean isEnableEditMsg() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isEnableEditMsgImpl();
    }

    @Override
    public boolean isEnableCMCPostMeetingTooltipNewLogic() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isEnableCMCPostMeetingTooltipNewLogicImpl();
    }

    @Nullable
    @Override
    public List<String> getAssignedGroups() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return null;
        }
        Object assignedGroupsImpl = getAssignedGroupsImpl();
        if (assignedGroupsImpl != null) {
            return (List) assignedGroupsImpl;
        }
        return null;
    }

    @Override
    public boolean isDlpNewEnabled() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isDlpNewEnabledImpl();
    }

    @Override
    public int getE2eMyOption() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return e2eGetMyOptionImpl();
    }

    @Override
    public boolean isDlpEnabled() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isDlpEnabledImpl();
    }

    @NonNull
    @Override
    public String getEmojiVersionJsonStr() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return "";
        }
        return emojiVersionGetJsonStrImpl();
    }

    /**
     * Does nothing when the SDK is not initialized. There is no return value, so the caller cannot
     * see that the sign-on was skipped.
     */
    @Override
    public void signonXmppWithLocalToken() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return;
        }
        signonXmppWithLocalTokenImpl();
    }

    @Override
    public boolean isEnableExternalApprove() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isEnableExternalApproveImpl();
    }

    @Override
    public boolean hasBuddyInMyContact() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return hasBuddyInMyContactImpl();
    }

    @Override
    public boolean isShareMsgEnhancementsEnabled() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isShareMsgEnhancementsEnabledImpl();
    }

    @Override
    public int getGiphyOption() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return getGiphyOptionImpl();
    }

    @Override
    public boolean isNativeContactRequestWithNoteEnabled() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isNativeContactRequestWithNoteEnabledImpl();
    }

    /**
     * false covers both "SDK not initialized" and a native attempt that reported failure.
     */
    @Override
    public boolean trySignon() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return trySignonImpl();
    }

    @Override
    public boolean isEnableDedicatedSentMessage() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isEnableDedicatedSentMessageImpl();
    }

    @Override
    public boolean isEnableComposeBoxManualExpand() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isEnableComposeBoxManualExpandImpl();
    }

    /**
     * The uninitialized default false means "reply is not disabled". The effect is permissive
     * here, while the isEnable... flags default to disabled. Check the meaning of the name before
     * changing any default.
     */
    @Override
    public boolean isDisableReply() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isDisableReplyImpl();
    }

    /**
     * false when the SDK is not initialized, whatever the real group count.
     */
    @Override
    public boolean isGroupCountMoreThan100() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isGroupCountMoreThan100Impl();
    }

    /**
     * Same contract as getStarredSessions: null for an uninitialized SDK or a null native result,
     * and elements are not type-checked.
     */
    @Nullable
    @Override
    public List<String> getLastOpenedSessions() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return null;
        }
        Object lastOpenedSessionGetAllImpl = lastOpenedSessionGetAllImpl();
        if (lastOpenedSessionGetAllImpl != null) {
            return (List) lastOpenedSessionGetAllImpl;
        }
        return null;
    }

    /**
     * 0 sessions is also what an uninitialized SDK reports.
     */
    @Override
    public int getChatSessionCount() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return getChatSessionCountImpl();
    }

    /**
     * As with getMentionGroupMgr, 0 is returned when the SDK is not initialized and must be
     * checked for before use.
     */
    @Override
    public long getMarkMessageMgr() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return getMarkMessageMgrImpl();
    }

    @Override
    public boolean isEnableExternalUserTrustOtherOrg() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isEnableExternalUserTrustOtherOrgImpl();
    }
}
