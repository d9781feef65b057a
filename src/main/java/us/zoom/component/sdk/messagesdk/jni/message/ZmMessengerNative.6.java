package us.zoom.component.sdk.messagesdk.jni.message;

import androidx.annotation.Nullable;
import us.zoom.proguard.MessengerNativeApi;

// Private native bindings that query and check messenger state (buddies, groups, sessions, channels, options and settings).
public class ZmMessengerNative implements MessengerNativeApi {
    
    /**
     * Each method here binds to native code by its exact name, parameter types and return type.
     * Renaming one, changing its signature or moving the class breaks that binding, and the call
     * then throws UnsatisfiedLinkError. Here the request and result are raw byte arrays, so both
     * sides must agree on their layout, and Java does no checking of the contents.
     */
    private native byte[] getAtMentionSortedListInMeetingImpl(byte[] request);
    
    /**
     * The return type is Object, so the compiler checks nothing. A caller's cast to the wrong type
     * fails only at run time with ClassCastException. The same holds for every Object-returning
     * method below.
     */
    private native Object getBroadcastsImpl();

    private native int getBuddiesPresenceForMUCImpl(String groupId, boolean subscribe);

    /**
     * jids is typed Object, so any argument compiles. A value of the wrong type surfaces only
     * inside native code.
     */
    private native int getBuddiesPresenceImpl(Object jids, boolean subscribe);

    /**
     * Nothing on the Java side keeps index within the count from getBuddyCountImpl, so any bounds
     * check is left to native code.
     */
    private native long getBuddyAtImpl(int index);

    private native int getBuddyCountImpl();

    /**
     * As with getBuddyAtImpl, index is not checked here against getBuddyGroupCountImpl.
     */
    private native long getBuddyGroupAtImpl(int index);

    private native long getBuddyGroupByJidImpl(String jid);

    private native long getBuddyGroupByTypeImpl(int type);

    private native long getBuddyGroupByXmppIDImpl(String xmppId);

    private native int getBuddyGroupCountImpl();

    private native Object getBuddyJIDsForEmailImpl(String email);

    private native long getBuddySearchDataImpl();

    private native long getBuddyWithJIDImpl(String jid);

    /**
     * Unlike the other getBuddyWith... lookups, which return long, this one returns a byte array.
     * Callers cannot treat the results alike.
     */
    private native byte[] getBuddyWithNumberImpl(String number, boolean exactMatch);

    private native long getBuddyWithPbxNumberImpl(String number);

    private native long getBuddyWithPhoneNumberImpl(String phoneNumber);

    private native long getBuddyWithSipPhoneImpl(String sipPhone);

    private native byte[] getCachedPinMessageHistoryImpl(String sessionId);
    
    private native boolean getChannelCanAddSettingImpl(String sessionId);
    
    private native int getChannelInstantMeetingLimitMembersImpl();
    
    private native int getChannelMemberLimitImpl();
    
    private native byte[] getChannelOwnerSpecialSettingImpl(String sessionId);
    
    private native byte[] getChannelPendingListImpl(String sessionId);
    
    private native int getChannelSuppressRemovalNotificationOptionImpl();
    
    private native long getChatAIPassagerImpl();
    
    private native byte[] getChatAppComposeShortcutsImpl();
    
    private native byte[] getChatAppContextImpl();
    
    private native byte[] getChatAppFormatBarShortcutsImpl();
    
    private native byte[] getChatAppMessageShortcutsImpl();
    
    private native String getChatAppShortcutActionImpl(String jid, String action, int type);
    
    private native byte[] getChatAppThreadShortcutsImpl();
    
    private native long getChatBotListImpl();
    
    private native long getChatDeepLinkHandlerImpl();
    
    private native int getChatSessionCountImpl();
    
    private native byte[] getChatToolbarSettingListImpl();
    
    private native byte[] getCMCMeetingListImpl();
    
    private native byte[] getClassificationLevelImpl(String sessionId);
    
    private native byte[] getClassificationLevelListImpl();
    
    private native int getCoWorkersCountImpl();
    
    private native int getCodeSnippetOptionImpl();
    
    private native boolean getContactClientCodeImpl(String jid, int code);
    
    private native String getContactRequestsSessionIDImpl();
    
    private native String getCorrectFileLinkForFileIntegrationShareImpl(byte[] shareInfo);
    
    private native byte[] getCustomizedComposeShortcutsImpl();
    
    private native long getDeepLinkManagerImpl();
    
    private native int getDeleteMsgLimitTimeImpl();
    
    private native String getDlpAccountPolicyRuleIdImpl();
    
    private native byte[] getDocumentViewAppConfigImpl();
    
    /**
     * fileSize is a long, so sizes past the int range reach native code intact. For example, a 3
     * GiB file is 3221225472 bytes, above Integer.MAX_VALUE of 2147483647.
     */
    private native int getDocumentViewerSupportFilePreviewStatusImpl(long fileSize);
    
    private native long getDraftMessageMgrImpl();
    
    private native byte[] getDraftTabPopUpSettingImpl();
    
    private native int getE2ESessionTypeImpl(String sessionId);
    
    private native int getEditMsgLimitTimeImpl();
    
    private native String getEmailAddessForSessionImpl(String sessionId);
    
    private native int getEmailSettingInfoForSessionImpl(String sessionId);
    
    private native int getEnableAddZappAccountTypeOptionImpl();
    
    private native int getEnableLargeChannelMemberListOptimizationOptionImpl();
    
    /**
     * Most get...Option methods in this class return int, but this one returns a boolean.
     */
    private native boolean getEnableMultiChannelAdminsOptionImpl();
    
    private native boolean getFTEOptionImpl(int option);
    
    private native int getFileAndTextMsgOptionImpl();
    
    private native int getFileTransferInReceiverOptionImpl();
    
    private native int getFileTransferRestrictionImpl();

    /**
     * fileIndex is a long, while the other index parameters in this class are int. sessionId and
     * messageId are both String, so swapping them still compiles.
     */
    private native long getFileWithMsgIDAndFileIndexImpl(String sessionId, String messageId, long fileIndex);
    
    private native long getFontStyleVersionImpl();
    
    private native int getForceSignoutReasonImpl();
    
    private native String getGenConfParticipantAvatarPathByUrlImpl(String url, long userId);
    
    /**
     * keyword, sessionId and requestId are all String and only their position tells them apart, so
     * a swapped argument compiles without complaint.
     */
    private native String getGiphyInfoByStrImpl(String keyword, String sessionId, int offset, String requestId);
    
    private native String getGiphyInfoFromServerImpl(String keyword, String sessionId, String requestId);
    
    private native byte[] getGiphyInfoImpl(String giphyId);
    
    private native int getGiphyOptionImpl();
    
    private native String getGroupAtImpl(int index);
    
    private native long getGroupByIdImpl(String groupId);
    
    private native int getGroupCountImpl();
    
    private native int getGroupInviteLimitImpl();
    
    private native int getGroupLimitCountImpl(boolean isPublic);
    
    private native byte[] getGroupTabsImpl(String groupId);
    
    private native String getHotGiphyInfoImpl(String sessionId, int offset, String requestId);
    
    private native long getIndividualChannelStatusMgrImpl();
    
    private native byte[] getLastUsedRobotCommandImpl();
    
    private native long getLatestRequestTimeStampImpl();
    
    private native long getLeftSidebarUICommonMgrImpl();
    
    private native byte[] getListForFileIntegrationShareImpl();
    
    private native byte[] getLocalStorageTimeIntervalByTypeImpl(int type);
    
    private native String getManageAppInChannelMoreDetailLinkImpl();
    
    private native long getMarkMessageMgrImpl();
    
    private native String getMarketplaceURLForMioSupportImpl();
    
    private native long getMaxRawFileSizeInByte4ExtImpl();
    
    /**
     * Returned as a long for the same reason as fileSize above. Narrowing the result to int would
     * wrap any limit above 2147483647 bytes to a negative or wrong value.
     */
    private native long getMaxRawFileSizeInByteImpl();
    
    private native String getMeetChatSubChatGroupIdFromJidImpl(String jid);
    
    private native String getMeetChatSubChatJidFromGroupIdImpl(String groupId);
    
    private native boolean getMeetingCardNewNotifiedImpl();
    
    private native byte[] getMeetingCardPostMatchSessoinsImpl(String filter, boolean flag);
    
    private native long getMentionGroupMgrImpl();
    
    private native int getMessageReminderGetOptionImpl();
    
    /**
     * scope and type are both int, so passing them in the wrong order still compiles.
     */
    private native Object getMostFrequentSessionsImpl(int scope, int type);
    
    private native int getMucUserLimitImpl();
    
    private native byte[] getMyDeviceListImpl();
    
    private native int getMyPresenceImpl();
    
    private native int getMyPresenceStatusImpl();
    
    private native long getMyselfImpl();
    
    private native long getNewFriendDataImpl();
    
    private native String getNormalBuddyJIDForEmailImpl(String email);
    
    private native String getNotificationTokenImpl();
    
    private native byte[] getOneChatAppShortcutFromJIDImpl(String jid);
    
    private native String getOpenUrlForFileIntegrationShareImpl(byte[] shareInfo);
    
    /**
     * hasChatted is an int, not a boolean, so values other than 0 and 1 also pass through to
     * native code unchanged.
     */
    private native Object getP2PSessionsImpl(int hasChatted);
    
    private native Object getPendingEmailBuddiesImpl();
    
    private native byte[] getPhoneCallMsgInfoByPhoneCallIDImpl(String phoneCallId);
    
    private native int getPinMessageOptionImpl();

    private native int getPlayableVideoOptionImpl();
    
    private native long getPublicRoomSearchDataImpl();
    
    private native boolean getReadReceiptAccountOptionImpl();
    
    private native boolean getReadReceiptUserSettingImpl();
    
    private native int getRecentForwardMsgMaxCountImpl();
    
    private native Object getRecentForwardMsgSessionsImpl();
    
    private native Object getRecentProactiveContactsImpl();
    
    private native int getReminderMaxNumberImpl();
    
    private native int getReminderMaxTimeoutImpl();
    
    private native int getReminderMinTimeoutImpl();
    
    private native long getReminderModuleImpl();
    
    private native int getReminderNoteMaxLengthImpl();
    
    private native String getResourceImpl();
    
    private native int getRichTextFormatOptionImpl();

    private native byte[] getRobotCommandBySlashCommandImpl(@Nullable String sessionId, @Nullable String command);
    
    private native Object getRoomDevicesImpl();
    
    private native int getScreenCaptureOptionImpl();
    
    private native int getSearchKeyMinLengthImpl();
    
    private native Object getSendFailedMessagesImpl(String sessionId);
    
    private native String getSessionAtImpl(int index);
    
    private native long getSessionByIdImpl(String sessionId);
    
    private native String getSessionDataFolderImpl(String sessionId);
    
    private native long getSessionLocalStorageEraseTimeImpl(String sessionId);
    
    private native byte[] getSessionSortTypeImpl();
    
    private native long getSharedSpaceHelperImpl();
    
    private native int getShowChannelExternalTagOptionImpl();
    
    private native int getSideBarTabMsgBagdeSettingImpl(String tabId, boolean isChannel);
    
    private native byte[] getSidebarOptionImpl(boolean refresh);
    
    private native long getSidebarUnreadCountHandleImpl();
    
    private native int getStreamConflictReasonImpl();
    
    private native long getThreadDataProviderImpl();
    
    private native int getTotalMarkedUnreadMsgCountImpl();
    
    private native int getTotalUnreadMessageCountImpl();
    
    private native long getTranslationMgrImpl();
    
    private native int getUnreadReceiveRequestCountImpl();
    
    private native int getUnreadRequestCountImpl();
    
    private native String getValidUrlWhenInsertLinkImpl(String url);
    
    private native byte[] getViewChannelAppsParamImpl();
    
    private native Object getVipGroupsImpl();
    
    private native byte[] getWebSettingAccountAdminInviteExternalUsersSettingInfoImpl();
    
    private native String getWorkFlowListUrlImpl();
    
    private native int getXMPPConnectDomainTypeImpl();
    
    private native String getXmppDomainImpl();
    
    private native String getXmppMicroServiceEndPointImpl();
    
    /**
     * The Object result carries no element type, so callers must cast it themselves.
     */
    private native Object getZRSortListByRoomMeetingSlashCommandImpl(@Nullable String sessionId, @Nullable String command);
    
    private native long getZoomChatBusinessMgrImpl();
    
    private native String getZoomMeetChannelIDImpl();
    
    private native String getZoomMeetPMCChannelIDBySessionIdImpl(String sessionId);
    
    private native String getZoomMeetPMCChannelIDImpl();
    
    private native String getZoomMeetUserIdImpl(String jid);
    
    private native String getZoomMeetUserJidImpl(String userId);
    
    private native long getZoomMessengerBuddyGroupImpl();
    
    private native long getZoomMessengerDocumentViewImpl();
    
    private native long getZoomMessengerExternalBuddyGroupImpl();
    
    private native long getZoomMessengerNormalMessageImpl();
    
    private native long getZoomPendingConsentMgrImpl();
    
    private native long getZoomPersonalFolderMgrImpl();
    
    private native long getZoomPresenceHandleImpl();
    
    private native String giphyInfo2JsonStringImpl(String giphyId);
    
    private native int groupFileStorageTypeImpl(String groupId);
    
    private native boolean hasBuddyInMyContactImpl();
    
    private native boolean hasFailedMessageImpl(String sessionId);
    
    private native boolean hasUpOrDownloadingFileRequestImpl();
    
    private native int imChatGetOptionImpl();
    
    /**
     * This takes ten positional parameters with repeated types. serverTime,
     * optionalRecipientGroupId and optionalRecipientId are all long, and sessionID, guid and
     * senderId are all String, so a swapped argument compiles silently. recipientNames is
     * Object[], so the compiler does not check its element type either.
     */
    private native boolean insertSystemMessageImpl(String sessionID, String guid, String senderId, long serverTime, int messageType, boolean blockMessage, Object[] recipientNames, long optionalRecipientGroupId, long optionalRecipientId, boolean invokeFromMainThreadOnly);
    
    private native int inviteToMeetingImpl(String jid, String topic, long meetingNumber);
    
    private native boolean isAADContactImpl(String jid);
    
    private native boolean isAccountChannelInstantMeetingOnlyOwnerAdminImpl();
    
    private native boolean isAccountDisableChannelInstantMeetingImpl();
    
    private native boolean isAiFeatureEnabledImpl();
    
    private native boolean isAllowAddExternalContactToPublicRoomImpl();
    
    private native boolean isAllowAddPendingContactToRoomImpl();
    
    private native boolean isAllowWhiteboardPreviewShareToChatImpl();
    
    private native boolean isAnyBuddyGroupLargeImpl();
    
    /**
     * Its name reads like a flag, but unlike the boolean is-methods around it this one returns
     * int, so callers must compare the integer.
     */
    private native int isArchiveChannelEnabledImpl();
    
    private native boolean isAutoAcceptBuddyImpl(String jid);
    
    private native boolean isAutoAcceptFECCBuddyImpl(String jid);
    
    private native boolean isBlockWorkFlowInChannelImpl();
    
    private native boolean isBotMsgCanBeDeletedImpl(String sessionId, String msgId);
    
    private native boolean isBuddyWithJIDInGroupImpl(String jid, String groupId);
    
    private native boolean isCSEEnabledImpl();
    
    private native boolean isChannelTabsEnabledImpl();
    
    private native boolean isChatAppsShortcutsEnabledImpl();
    
    private native boolean isChatAvailableImpl(String sessionId);
    
    private native boolean isChatEmojiEnabledImpl();
    
    private native boolean isChatListOptEnabledImpl();
    
    private native boolean isCompanyContactImpl(String jid);
    
    private native boolean isConnectionGoodImpl();
    
    private native boolean isConvertCMCToChannelEnabledImpl();
    
    private native boolean isCustomEmojiEditEnabledImpl();
    
    private native boolean isCustomEmojiInfoPanelEnabledImpl();
    
    private native boolean isDefaultSendMixedMessageEnabledImpl();
    
    private native boolean isDisableCreatePrivateChannelImpl();
    
    private native boolean isDisableCreatePublicChannelImpl();
    
    private native boolean isDisableGlobalChannelUnreadCountImpl();
    
    private native boolean isDisableHyperlinksImpl();
    
    private native boolean isDisableInternalPresenceImpl();
    
    private native boolean isDisableReactionImpl();
    
    private native boolean isDisableReplyImpl();
    
    private native boolean isDlpEnabledImpl();
    
    private native boolean isDlpNewEnabledImpl();
    
    private native boolean isDraftsMessagesTabEnabledImpl();
    
    private native boolean isE2ESelectiveModeEnabledImpl();
    
    private native boolean isE2ESessionImpl(String sessionId);
    
    private native boolean isEnable32KMessageSizeLimitationImpl();
    
    private native boolean isEnableAudioTranscriptToTxtImpl();
    
    private native boolean isEnableBookmarkInMeetingImpl();
    
    private native boolean isEnableBusyPresenceStateImpl();
    
    private native boolean isEnableCMCPostMeetingTooltipNewLogicImpl();
    
    private native boolean isEnableChannelAddZappInOpImpl();
    
    private native boolean isEnableChannelIconImpl();
    
    private native boolean isEnableClassificationLevelImpl();
    
    private native boolean isEnableComposeBoxManualExpandImpl();
    
    private native boolean isEnableConsolidatePresenceImpl();
    
    private native boolean isEnableDedicatedSentMessageImpl();
    
    private native boolean isEnableDeepLinkImpl();
    
    private native boolean isEnableDeepLinkPhase3Impl();
    
    private native boolean isEnableDeleteMsgImpl();
    
    private native boolean isEnableEditMsgImpl();
    
    private native boolean isEnableEnhancementZoomSlashCommandImpl();
    
    private native boolean isEnableExternalApproveImpl();
    
    private native boolean isEnableExternalUserTrustOtherOrgImpl();
    
    private native boolean isEnableForwardSessionListFlagImpl();
    
    private native boolean isEnableGiphyInFileAndTextMsgImpl();
    
    private native boolean isEnableHidePushNotificationContentImpl();
    
    private native boolean isEnableImprovedMentionSortLogicImpl();
    
    private native boolean isEnableInviteChannelToNewChannelImpl();
    
    private native boolean isEnableJumpLastActiveReplyDraftImpl();
    
    private native boolean isEnableMentionsEnhancementImpl();
    
    private native boolean isEnableMobileCloudContactImpl();
    
    private native boolean isEnableMobileQuickReplyFromNotificationImpl();
    
    private native boolean isEnableMobileSidebarNewTabImpl();
    
    private native boolean isEnableMyNoteNotificationSettingImpl();
    
    private native boolean isEnableNewMentionViewImpl();

    private native boolean isEnableNewStyleOFAudioSentImpl();

    private native boolean isEnableNewUnreadStyleInSidebarImpl();
    
    private native boolean isEnableOOOPresenceStateImpl();
    
    private native boolean isEnableParseMsgHighlightInfoImpl();
    
    private native boolean isEnablePersistentMeetingChatImpl();
    
    private native boolean isEnablePhoneCallMsgSupportReplyImpl();
    
    private native boolean isEnableRecordMessageImpl();
    
    private native boolean isEnableRecordVideoMessageImpl();
    
    private native boolean isEnableScheduleCardOnHeaderImpl();
    
    private native boolean isEnableSearchAppOnMobileImpl();
    
    private native boolean isEnableShareInviteLinkImpl();
    
    private native boolean isEnableShowMeetingChatTagImpl();
    
    private native boolean isEnableShowVoiceMailUnderPhoneCallMsgImpl();
    
    private native boolean isEnableSidebarNewTabStyleImpl();
    
    private native boolean isEnableViewAppsInMucImpl();
    
    private native boolean isEnableWorkFlowInChannelImpl();
    
    private native boolean isExternalLableDisabledImpl();
    
    private native boolean isFileTransferResumeEnabledImpl(String sessionId);
    
    private native boolean isForceSignoutImpl();
    
    private native boolean isForwardMessageEnabledImpl();
    
    private native boolean isForwardMessageShowAttributeEnabledImpl();
    
    private native boolean isGiphyEnabledForCSEImpl();
    
    private native boolean isGiphyUrlFromZoomServiceImpl(String url);
    
    private native boolean isGroupCountMoreThan100Impl();
    
    private native boolean isGroupPendingContactImpl(String groupId, String jid);
    
    private native boolean isHyperlinkPreviewEnabledInE2EImpl();
    
    private native boolean isIMChatOptionChangedImpl();
    
    private native boolean isImageFileSharingImprovementsEnabledImpl();
    
    private native boolean isLinkUnfurlingBotURLImpl(String url);
    
    private native boolean isMeetChatSessionEnableCMCImpl(String sessionId);
    
    private native boolean isMentionGroupEnabledImpl();
    
    private native boolean isMentionGroupEnhancementEnabledImpl();
    
    private native boolean isMentionNotInChannelEnabledImpl();
    
    private native boolean isMentionsPageEnabledOnMobileImpl();
    
    private native boolean isMessageReadedImpl(String sessionId, long serverTime);
    
    private native boolean isMioLicenseEnabledImpl();
    
    private native boolean isMobileNotificationJumpOptimizationEnabledImpl();
    
    private native boolean isMyContactImpl(String jid);
    
    private native boolean isMyContactOrPendingImpl(String jid);
    
    private native boolean isMyFriendImpl(String jid);
    
    private native boolean isNativeContactRequestWithNoteEnabledImpl();
    
    private native boolean isNeedFetchSentInvitationListImpl(String jid);
    
    private native boolean isNeedLoginCSEKeyConnectorImpl(String sessionId);
    
    private native boolean isNewChatDropdownEnabledImpl();
    
    private native boolean isOpLoadedImpl();
    
    private native boolean isPoppedRequestTipsImpl();
    
    private native boolean isPoppedTipsAfterHideTopPinMessageImpl();
    
    private native boolean isPullMessageBeforeXmppLoginImpl();
    
    private native boolean isQuoteReplyPatternEnabledImpl();
    
    /**
     * Both parameters are String, so swapping jid and otherJid compiles. The order must match what
     * native code expects.
     */
    private native boolean isRealNotSameOrgImpl(String jid, String otherJid);
    
    private native boolean isRealSameOrgImpl(String jid);
    
    private native boolean isRecentChatLocalDataReadyImpl();
    
    private native boolean isReminderMessageImpl(String sessionId, long msgTime);
    
    private native boolean isScheduledMessageEnabledImpl();
    
    private native boolean isSelectedChatEmojiEnabledImpl();
    
    private native boolean isSendEmailsToSessionEnabledImpl();
    
    private native boolean isSentenceCompletionEnabledImpl();
    
    private native boolean isSettingEnabledImpl(int setting);
    
    private native boolean isShareMsgEnhancementsEnabledImpl();
    
    private native boolean isShowAppsInReplyBoxImpl();
    
    private native boolean isShowPresenceToExternalContactsImpl();
    
    private native boolean isSpacebarForSentenceCompletionEnabledImpl();
    
    private native boolean isStarMessageImpl(String sessionId, long msgTime);
    
    private native boolean isStarMessageWithMsgIdImpl(String sessionId, String messageId);
    
    private native boolean isStarSessionImpl(String sessionId);
    
    private native boolean isStreamConflictImpl();
    
    private native boolean isSupportMemlogQuickPasteImpl();
    
    private native boolean isSuspiciousWhenOpenLinkImpl(String sessionId, String url);
    
    private native boolean isTerminatedMemberImpl(String jid);
    
    private native boolean isUnifySearchChannelAndContactEnabledImpl();
    
    private native boolean isWhiteboardUrlImpl(String url);
    
    private native boolean isXMPPConnectPrimaryDomainWithTooManyTcpTimeoutImpl();
    
    private native boolean isZoomMeetChannelIDImpl(String channelId);
    
    private native boolean isZoomRoomContactImpl(String jid);
    
    private native boolean lastOpenedSessionClearAllImpl();
    
    private native Object lastOpenedSessionGetAllImpl();
    
    private native boolean lastOpenedSessionIsOpenedImpl(String sessionId);
    
    private native boolean lastOpenedSessionSetImpl(String sessionId, boolean isOpened);
    
    /**
     * sessionIds is typed Object, so the compiler accepts any argument here.
     */
    private native boolean loadSessionLastMessageCtxImpl(Object sessionIds);
    
    private native Object localSearchBuddiesImpl(String keyword, String sessionId);
    
    private native Object localSearchGroupSessionsByNameImpl(String keyword, String sessionId);
    
    private native Object localSearchPersonalContactsImpl(String keyword, int maxCount);
    
    private native Object localStrictSearchBuddiesAdvanceImpl(String keyword, String sessionId, int maxCount);
    
    private native Object localStrictSearchBuddiesImpl(String keyword, String sessionId);
    
    /**
     * Returns void, so the call gives the caller no sign of success or failure.
     */
    private native void loginCSEKeyConnectorImpl(String sessionId);
    
    private native byte[] makeGroupImpl(byte[] request);
    
    private native String manageEmailForSessionImpl(String sessionId, boolean enable);
    
    private native boolean meetingCardDiscardImpl(String sessionId);
    
    private native boolean meetingCardPostChannelImpl(byte[] request);
    
    private native boolean meetingCardSyncDetailImpl(String sessionId, String messageId);
}
