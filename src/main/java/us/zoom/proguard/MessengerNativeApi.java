/*
 * Declares the chat-core calls the app's messenger code makes through one Java type: lookups of
 * buddies, groups and sessions, message and file actions, presence, reminders, starred items,
 * block lists and many account options. Inputs are Strings such as jids and session ids, lists of
 * ids, or byte arrays and untyped Object arrays whose layout no declaration fixes. Results come
 * back as booleans, int codes, Strings, byte arrays, lists or long values. The interface holds no
 * state and declares no order of calls, so any ordering rule belongs to the implementation. Its
 * androidx nullability annotations are a static contract checked by lint, not at run time.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.List;
import java.util.Map;

/**
 * The calls that ZmMessengerNative answers for the rest of the app; it is the one implementation.
 */
public interface MessengerNativeApi {
    /**
     * The result is raw bytes or null. No declaration here fixes an encoding, so caller and
     * implementation must agree on one, and the null case has to be handled before any decoding.
     */
    @Nullable byte[] getChatAppComposeShortcuts();

    /**
     * This setter names its argument jid, while getNewBadge below names its String bdPtr. Both are
     * plain Strings, so the compiler cannot check that the same kind of id reaches each.
     */
    boolean setNewBadge(@NonNull String jid);

    @NonNull String getOpenUrlForFileIntegrationShare(@NonNull byte[] buddyBytes);

    boolean clearAllMessagesOfSessionInMeeting(@NonNull String sessionId);

    int getNewBadge(@NonNull String bdPtr);

    /**
     * Giphy lookups come in several shapes. This one gives nullable bytes for a URL.
     * getGiphyInfoFromServer, getHotGiphyInfo and getGiphyInfoByStr further down give Strings with
     * no nullability annotation, and giphyInfo2JsonString maps one String to another.
     */
    @Nullable byte[] getGiphyInfo(@NonNull String giphyURL);

    boolean refreshBuddyBigPicture(@NonNull String buddyID);

    boolean addBuddyByEmailToXmpp(@NonNull String email);

    /**
     * Undoes addAvailableAlertBuddy. Together with queryAvailableAlertBuddyAll, these three calls
     * make up this interface's whole view of the alert list.
     */
    boolean removeAvailableAlertBuddy(@NonNull String jid);

    boolean isGiphyUrlFromZoomService(@NonNull String sourceUrl);

    /**
     * Read half of a flag. Its write half, setPoppedTipsAfterHideTopPinMessage, takes no argument,
     * so through this interface the flag can be set but has no call that clears it.
     */
    boolean isPoppedTipsAfterHideTopPinMessage();

    int getBuddyCount();

    boolean removePendingEmailBuddy(@NonNull String email);

    /**
     * getZoomMeetUserId below takes the same jid, and neither may answer null. A caller has to
     * inspect the returned String's content, not its nullity, to tell a useful answer from an
     * empty one.
     */
    @NonNull String getZoomMeetUserJid(@NonNull String jid);

    boolean canSubscribePresenceAlert(@NonNull String uscID);

    boolean hasFailedMessage(@NonNull String sessionID);

    /**
     * Jids go in packed into one byte array here, while most calls in this interface take a
     * List<String>. The caller must build the array in whatever layout the implementation reads.
     */
    @NonNull String searchGroupByBuddyJids(@NonNull byte[] buddyJids);

    @NonNull String getValidUrlWhenInsertLink(@NonNull String url);

    @Nullable byte[] getListForFileIntegrationShare();

    /**
     * A long time value with no unit or epoch stated here. Compare it only with values from the
     * same source.
     */
    long getSessionLocalStorageEraseTime(@NonNull String sessionId);

    boolean isDisableCreatePrivateChannel();

    boolean isTerminatedMember(@NonNull String buddyJid);

    boolean isForwardMessageEnabled();

    @Nullable String getXmppMicroServiceEndPoint();

    boolean searchBuddyByKey(@NonNull String buddyKey);

    boolean isMyContactOrPending(@NonNull String id);

    boolean checkGiphyFileIsExist(@NonNull String sourceUrl);

    boolean refreshChatAvailableInfo(@NonNull String buddyID);

    void loginCSEKeyConnector(@NonNull String groupId);

    /**
     * One of many int-valued account options, alongside getAccountChatOption, getGiphyOption,
     * getPinMessageOption and others. Their value sets are not declared in this interface.
     */
    int imChatGetOption();

    long getBuddyGroupByJid(@NonNull String groupJid);

    int getAccurateBGMemberCountOption();

    /**
     * Lookups such as this one, getBuddyGroupByJid and getBuddyWithJID return a long, not an
     * object. A primitive cannot be null, so whatever marks absence has to be a value. By
     * contrast, MessengerInstance calls ZoomMessenger's getGroupById and getBuddyWithJID, which
     * return ZoomGroup and ZoomBuddy objects that it null-checks.
     */
    long getGroupById(@NonNull String groupJid);

    boolean isMentionGroupEnhancementEnabled();

    boolean setAllRequestAsReaded();

    boolean addAvailableAlertBuddy(@NonNull String jid);

    long getBuddyWithJID(@NonNull String jid);

    /**
     * Yes/no half of the stream conflict state. getStreamConflictReason near the end returns the
     * matching int code.
     */
    boolean isStreamConflict();

    boolean isZoomRoomContact(@NonNull String tcUserId);

    @Nullable byte[] getChannelOwnerSpecialSetting(@NonNull String channelId);

    boolean cancelDownloadByUrlRequest(@NonNull String url);

    boolean isChatAvailable(@NonNull String id);

    /**
     * hasFailedMessage above answers yes/no for the same session id, while this returns ids or
     * null. Callers must handle null as well as an empty list.
     */
    @Nullable List<String> getSendFailedMessages(@NonNull String sessionID);

    boolean isImageFileSharingImprovementsEnabled();

    boolean isStarSession(@NonNull String sessionId);

    boolean isEnableShareInviteLink();

    boolean isNeedLoginCSEKeyConnector(@NonNull String groupId);

    @NonNull String getNormalBuddyJIDForEmail(@NonNull String jid);

    boolean deletePersonalContact(@NonNull String buddyJid);

    void notifyOpenChatSession(@NonNull String id);

    boolean canSubscribeBuddy(@NonNull String uscID);

    boolean checkChannelNameExists(@NonNull String name);

    boolean isConnectionGood();

    void outdatedLocalFileDeleted(@NonNull String sessionID);

    @NonNull String getDlpAccountPolicyRuleId();

    /**
     * Two String ids are separated by an int. Swapping sessionID and guid still compiles, so
     * argument order is the only guard.
     */
    boolean chatMessageCanBeDeleteInMeeting(@NonNull String sessionID, int iChatMsgType, @NonNull String guid);

    int getMyPresence();

    /**
     * Takes no handle and is undone by unsetMsgUI near the end. setMarkMessageUI,
     * setMessengerGroupUI, setGroupInvitationUI and setMsgE2EUI take a long instead, and none of
     * them has a matching unset call here.
     */
    void setMsgUI();

    long getBuddyAt(int index);

    long getAddressbookContactBuddyGroup();

    boolean isRealSameOrg(@NonNull String jid);

    boolean refreshGroupInfo(@NonNull String groupJid);

    boolean isEnableBusyPresenceState();

    @NonNull String fetchUserProfileByJid(@NonNull String buddyJid);

    /**
     * Here the message is identified by a long GUID, while chatMessageCanBeDeleteInMeeting above
     * takes its guid as a String. The same word does not carry one type across these calls.
     */
    boolean isMessageReaded(@NonNull String sessionID, long GUID);

    /**
     * Read side of the block list; a null result is distinct from an empty list.
     * blockUserBlockUsers, blockUserUnBlockUsers and blockUserEditBlockedUsersList change the list
     * with lists of ids, and blockUserIsBlocked checks a single id.
     */
    @Nullable List<String> blockUserGetAll();

    @Nullable byte[] makeGroup(@NonNull byte[] params);

    int getEnableLargeChannelMemberListOptimization();

    /**
     * Takes the status as an int. Both getMyPresence and getMyPresenceStatus read an int back, and
     * the interface does not say which one mirrors this setter.
     */
    boolean setPresence(int presenceStatus);

    int getPlayableVideoOption();

    @NonNull String getSessionAt(int index);

    int groupFileStorageType(@NonNull String groupJid);

    @NonNull String getZoomMeetUserId(@NonNull String jid);

    /**
     * getSessionById below has an identical signature, so nothing in the types tells the two
     * apart.
     */
    long findSessionById(@NonNull String sessionId);

    /**
     * Same shape as assignGroupAdmins further down: a group id and a list of member jids, with a
     * boolean result. Only the name selects the variant.
     */
    boolean assignGroupAdminsV2(@NonNull String groupId, @NonNull List<String> memberJIDList);

    boolean isAADContact(@NonNull String jid);

    /**
     * Single-jid form; refreshBuddyVCards further down takes a list of jids plus a batch flag.
     */
    boolean refreshBuddyVCard(@NonNull String buddyJid, boolean refreshDirectly);

    long getSessionById(@NonNull String sessionID);

    boolean deleteGroup(@NonNull String sessionId);

    @NonNull String getSessionDataFolder(@NonNull String sessionID);

    @NonNull String getGroupAt(int index);

    long getBuddyWithSipPhone(@NonNull String sipNum);

    @NonNull String getAddBuddySubject();

    long getBuddyWithPbxNumber(@NonNull String pbxNum);

    long getBuddyWithPhoneNumber(@NonNull String phoneNum);

    int getTotalMarkedUnreadMsgCount();

    boolean modifyGroupName(@NonNull String groupId, @NonNull String newName);

    boolean setPoppedTipsAfterHideTopPinMessage();

    void addManagerBuddyToLocal(@NonNull String jid, @NonNull String email);

    int e2eQuerySessionState(@NonNull String sessionID);

    boolean setAnnouncementsLocalizationName(@NonNull String localizedName, @NonNull String defaultName);

    boolean isMyContact(@NonNull String jid);

    boolean searchBuddy(@NonNull String key);

    void notifyOpenRobotChatSession(@NonNull String id);

    @Nullable byte[] getAllRooms();

    @Nullable List<String> getAllStarredMessages(@NonNull String sessionId);

    boolean removeBuddyFromGroup(@NonNull String groupJid, @NonNull String buddyJid);

    @NonNull String getZoomMeetPMCChannelIDBySessionId(@NonNull String sessionId);

    @NonNull String commitDlpEvent(@NonNull byte[] byteArray);

    boolean isNeedFetchSentInvitationList(@NonNull String groupId);

    boolean isMyFriend(@NonNull String jid);

    int e2eGetMyState();

    boolean e2eIsFTEWithBuddy(@NonNull String jid);

    /**
     * One of many manager accessors returning a long (also getDeepLinkManager, getMentionGroupMgr,
     * getTranslationMgr, getReminderModule). MessengerInstance wraps comparable long handles from
     * the message SDK only after checking them against 0, since a long cannot carry null.
     */
    long getDraftMessageMgr();

    void addChannelToLocal(@NonNull byte[] notifyInfo);

    int getE2ESessionType(@NonNull String sessionId);

    boolean isLinkUnfurlingBotURL(@NonNull String url);

    int getUnreadReceiveRequestCount();

    boolean isZoomMeetChannelID(@NonNull String channelPin);

    /**
     * From here on, most declarations drop the nullability annotation on their returns. String and
     * List results such as this one promise nothing either way, so callers should null-check them.
     */
    String requestVipGroupRemoveItems(@NonNull byte[] json);

    boolean isNewChatDropdownEnabled();

    String getEmailAddressForSession(@NonNull String sessionId);

    /**
     * getRecentForwardMsgMaxCount near the end returns an int count that belongs with this list.
     */
    List<String> getRecentForwardMsgSessions();

    boolean getEnableMultiChannelAdminsOption();

    long getDeepLinkManager();

    boolean isForceSignout();

    boolean isDefaultSendMixedMessageEnabled();

    int starAADGetOption();

    boolean isAiFeatureEnabled();

    boolean lastOpenedSessionIsOpened(@NonNull String sessionId);

    String generateMucIconPath(@NonNull String hostDomain);

    String requestVipGroupAddItems(@NonNull byte[] json);

    boolean setPoppedRequestTips();

    String searchHistoryMessage(@NonNull byte[] json);

    boolean isEnableSearchAppOnMobile();

    int getForceSignoutReason();

    boolean isMobileNotificationJumpOptimizationEnabled();

    void setSessionForGettingMoreOfflineMessagesFromXMPPLogin(@NonNull String messageId);

    boolean isCustomEmojiInfoPanelEnabled();

    String syncUcsBuddyGroupAccurateCount(@NonNull String json);

    int getXMPPConnectDomainType();

    boolean forwardPayloadToAICPlus(@NonNull String json);

    /**
     * MessengerInstance.isE2EChat reaches ZoomMessenger's method of this name only when a
     * messenger exists and the session id is non-null; otherwise it answers false. isE2ESession
     * further down is a second boolean check, taking a uniqueID.
     */
    boolean e2eIsE2ESession(@NonNull String sessionId);

    boolean isPoppedRequestTips();

    boolean isMioLicenseEnabled();

    byte[] getChatToolbarSettingList();

    long getZoomMessengerExternalBuddyGroup();

    boolean isEnableNewStyleOFAudioSent();

    String getMeetChatSubChatJidFromGroupId(@NonNull String groupId);

    boolean isDisableGlobalChannelUnreadCount();

    String fetchGroupExternalUsers(@NonNull String json);

    long getChatAIPassager();

    String searchMeetingCardPostMatchGroups(@NonNull String json);

    long getAssignedGroupByID(@NonNull String sessionId);

    /**
     * Starred messages are keyed by a String, each with a list of longs. starMessageSyncMessages
     * further down accepts Map<String, ? extends List<Long>>, so a map from here can be passed to
     * it as is under Java generics.
     */
    Map<String, List<Long>> starMessageGetAll();

    byte[] getClassificationLevelList();

    boolean destroyGroup(@NonNull String sessionId);

    boolean isGiphyEnabledForCSE();

    String getWorkFlowListUrl();

    List<String> getVipGroups();

    boolean isDisableReaction();

    boolean blockUserIsBlocked(@NonNull String sessionId);

    boolean isE2ESelectiveModeEnabled();

    /**
     * One of the few calls that take a possibly-null String. The only others are
     * e2eTryDecodeMessage, getRobotCommandBySlashCommand, getZRSortListByRoomMeetingSlashCommand,
     * the second argument of localStrictSearchBuddiesAdvance, and filterInviteeForRestrictMeeting.
     */
    int checkUserGroupMeetingPermission(@Nullable String sessionId);

    boolean isRecentChatLocalDataReady();

    boolean isEnableChannelAdminDeleteMsg();

    int e2eGetCanSendMessageCipher();

    long getZoomMessengerDocumentView();

    boolean isEnableWorkFlowInChannel();

    int getDeleteMsgLimitTime();

    boolean enableCreatePersonalContacts();

    boolean pmcSyncMeetChatDeepLinkReq(@NonNull String json);

    /**
     * The path sits second here but third in sendAudioStream, while sendPicture puts it last. All
     * these are plain Strings, so a swapped order compiles and only the declaration shows the
     * right one.
     */
    String sendAudio(@NonNull String session, @NonNull String path, @NonNull String audioId, int duration);

    boolean isCompanyContact(@NonNull String sessionId);

    boolean canRemoveBuddy(@NonNull String sessionId);

    String sendAudioStream(@NonNull String session, @NonNull String requestId, @NonNull String path, int duration);

    byte[] getCachedPinMessageHistory(@NonNull String sessionId);

    boolean isShowPresenceToExternalContacts();

    String refreshGroupDeactivatedMember(@NonNull String sessionId, @NonNull List<String> inactiveBuddies);

    boolean isMeetChatSubChatGroup(@NonNull String groupId);

    int getFileAndTextMsgOption();

    /**
     * The offset is a long in third place. ftResume and ftCancel also put a long third, but
     * ftDownload puts it fourth.
     */
    boolean pauseFileTransfer(@NonNull String sessionId, @NonNull String messageId, long offset);

    String sendPicture(@NonNull String session, @NonNull String requestId, @NonNull String path);

    int getEmailSettingInfoForSession(@NonNull String session);

    boolean isRealNotSameOrg(@NonNull String jid, @NonNull String groupId);

    String fetchSentInvitationListForXMS(@NonNull String sessionId);

    boolean removeBuddy(@NonNull String object, @NonNull String sessionId);

    boolean isEnableMobileSidebarNewTab();

    long getBuddyGroupByType(int type);

    boolean isMentionsPageEnabledOnMobile();

    boolean updateAutoAnswerGroupBuddy(@NonNull String json, boolean mioEnable);

    /**
     * MessengerInstance.isBuddyAlertOn reads ZoomMessenger's method of this name and treats a null
     * list as no alert. A jid counts as alerted only when contains finds it in the list.
     */
    List<String> queryAvailableAlertBuddyAll();

    boolean fetchHistoryMessagesByIDExpress(@NonNull String json, @NonNull List<String> list);

    boolean isHyperlinkPreviewEnabledInE2E();

    /**
     * deleteGroupSubAdmins further down undoes this with the same id-plus-list shape.
     */
    boolean addGroupSubAdmins(@NonNull String sessionId, @NonNull List<String> admins);

    boolean isQuoteReplyPatternEnabled();

    int tpV2UnsubscribePresence(@NonNull List<String> list);

    boolean isAllowAddExternalContactToPublicRoom();

    boolean blockUserEditBlockedUsersList(@NonNull List<String> strings);

    boolean isCSEEnabled();

    String mccSyncMessage(@NonNull byte[] json);

    boolean isAutoAcceptBuddy(@NonNull String sessionId);

    boolean meetingCardPostChannel(@NonNull byte[] json);

    boolean isMeetChatSessionEnableCMC(@NonNull String groupId);

    String deletePersonalBuddyGroup(@NonNull String groupId);

    boolean isSupportMemlogQuickPaste();

    boolean isAutoAcceptFECCBuddy(@NonNull String sessionId);

    long getFontStyleVersion();

    boolean isBuddyWithJIDInGroup(@NonNull String groupId, @NonNull String sessionId);

    long getLeftSidebarUICommonMgr();

    String getCorrectFileLinkForFileIntegrationShare(@NonNull byte[] uriFolderInfo);

    String sendGetHttpMessage(@NonNull String httpUrl);

    boolean isEnableImprovedMentionSortLogic();

    boolean isEnableChannelAddZappInOp();

    boolean isEnableChannelIcon();

    @NonNull String download3rdStorageFileByUrl(@NonNull byte[] bytes);

    @Nullable List<String> getBuddyJIDsForEmail(@NonNull String email);

    /**
     * Both Strings may be null. The result is an int code, not a decoded message.
     */
    int e2eTryDecodeMessage(@Nullable String origin, @Nullable String decoded);

    @Nullable byte[] getOneChatAppShortcutFromJID(@NonNull String jid);

    @Nullable byte[] getMyDeviceList();

    boolean isEnable32KMessageSizeLimitation();

    void setChatAppContext(@NonNull byte[] data);

    @NonNull String getMeetChatSubChatGroupIdFromJid(@NonNull String jid);

    boolean isMentionNotInChannelEnabled();

    /**
     * authJids is the only optional list here, so a caller with none may pass null.
     * addBuddyToGroup2 below takes the same group id and lists plus one more nullable list, and
     * answers with nullable bytes instead of a boolean.
     */
    boolean addBuddyToGroup(@NonNull String groupID, @NonNull List<String> contactJids, @Nullable List<String> authJids);

    boolean getChannelCanAddSetting(@NonNull String groupID);

    @Nullable byte[] getLastUsedRobotCommand();

    @Nullable byte[] getSenderMeetBuddyInfo(@NonNull String param1, @NonNull String param2);

    long getZoomMessengerNormalMessage();

    @NonNull String composePayloadByInputActionParams(@NonNull byte[] data);

    boolean setSessionSortType(@NonNull byte[] data);

    boolean pmcCheckInTeamChatFromMeetingChat(@NonNull byte[] data);

    boolean addToExistingPersonalContact(@NonNull byte[] data);

    boolean isEnableScheduleCardOnHeader();

    @Nullable byte[] getDraftTabPopUpSetting();

    boolean checkGroupNameIsExist(@NonNull String name);

    boolean setDraftTabPopUpSetting(@NonNull byte[] data);

    boolean fetchLinkUnfurlingsByMsg(@NonNull byte[] data);

    boolean refreshBuddyVCards(@NonNull List<String> contactJids, boolean batch);

    boolean addBuddyByEmail(@NonNull String email);

    @NonNull String webSearchByphoneNumber(@NonNull String param1, @NonNull String param2, @NonNull String param3);

    boolean loadSessionLastMessageCtx(@NonNull List<String> groupIDs);

    /**
     * The limit depends on the isVideo flag. getChannelMemberLimit, getMucUserLimit and
     * getGroupInviteLimit near the end are separate int limits that take no argument.
     */
    int getGroupLimitCount(boolean isVideo);

    boolean isWhiteboardUrl(@NonNull String from);

    int getBuddiesPresenceForMUC(@NonNull String groupID, boolean isReset);

    boolean searchSessionLastMessageCtx(@NonNull List<String> groupIDs);

    @NonNull String syncTopPinMessages(@NonNull List<String> items);

    boolean meetingCardDiscard(@NonNull String buddyCardId);

    int pmcOpenTeamChatFromMeetingList(@NonNull byte[] data);

    boolean isAnyBuddyGroupLarge();

    @NonNull String setUserSignature(@NonNull String sig);

    @Nullable List<String> localSearchBuddies(@NonNull String key, @NonNull String param);

    boolean resetCustomizedComposeShortcutsConfig();

    @Nullable byte[] getCustomizedComposeShortcuts();

    @NonNull String requestVipGroupUpdateItems(@NonNull byte[] data);

    boolean isXMPPConnectPrimaryDomainWithTooManyTcpTimeout();

    @Nullable byte[] getGroupTabs(@NonNull String path);

    @Nullable byte[] getAtMentionSortedListInMeeting(@NonNull byte[] data);

    boolean isMsgRecieverMyselfInMeeting(@NonNull String userPhoneNumber, @NonNull String msgContent);

    boolean isDraftsMessagesTabEnabled();

    boolean isGroupPendingContact(@NonNull String pendingId, @NonNull String phoneNumber);

    @Nullable byte[] getWebSettingAccountAdminInviteExternalUsersSettingInfo();

    @Nullable byte[] addBuddyToGroup2(@NonNull String groupID, @NonNull List<String> list, @Nullable List<String> list2, @Nullable List<String> list3);

    boolean isE2ESession(@NonNull String uniqueID);

    @Nullable byte[] getRobotCommandBySlashCommand(@Nullable String jid, @Nullable String command);

    @NonNull String downloadFileForEditCodeSnippet(@NonNull String param1, @NonNull String param2, long longParam);

    int subBuddyTempPresence(@NonNull List<String> items);

    int getTPV2ContactsPresence(@NonNull List<String> items);

    void notifyMissedCall(long missedCall);

    long getBuddyGroupByXmppID(@NonNull String xmpp);

    boolean blockUserUnBlockUsers(@NonNull List<String> items);

    boolean assignGroupAdmins(@NonNull String param1, @NonNull List<String> param2);

    int getReminderMaxTimeout();

    @NonNull String syncUcsBuddyGroupMoreMember(@NonNull String key);

    /**
     * setMeetingCardNewNotified further down writes this flag, taking the boolean to store.
     */
    boolean getMeetingCardNewNotified();

    boolean removeBuddyFromFECCGroup(@NonNull String key, boolean isPrefix);

    @Nullable List<String> getAllRobotBuddies(@NonNull String matchedPrefix);

    @NonNull String syncUcsBuddyGroupMember(@NonNull byte[] data);

    @Nullable byte[] findFirstJoinMeetBuddyByJidAndGuid(@NonNull String key);

    boolean setLastUsedRobotCommand(@NonNull byte[] data);

    boolean isEnableEnhancementZoomSlashCommand();

    boolean setAppContextMap(@NonNull byte[] data);

    List<String> localStrictSearchBuddies(@NonNull String s, @NonNull String s1);

    byte[] getCMCMeetingList();

    byte[] getPhoneCallMsgInfoByPhoneCallID(@NonNull String key);

    boolean isMsgSenderMyselfInMeeting(@NonNull String s4, @NonNull String s5);

    boolean isEnableMobileCloudContact();

    byte[] getChannelPendingList(@NonNull String s);

    @NonNull String fetchZccQueuesByChannelId(@NonNull String s, @NonNull String s2);

    /**
     * Three unnamed Strings come before the list and byte array. Only their position binds each
     * value to its role.
     */
    @NonNull String sendText( @NonNull String s, @NonNull String s2, @NonNull String s3, @NonNull List<String> list, @NonNull byte[] arr);

    int personalContactsGetOption();

    byte[] fuzzyGetBuddyWithNumber(@NonNull String s, boolean flag);

    byte[] getBuddyWithNumber(@NonNull String s, boolean flag);

    long getBuddyGroupAt(int i);

    byte[] syncReminderMessages();

    byte[] deleteSingleGiphyInFileAndTextMsg(@NonNull String s, @NonNull String s2, long l);

    int getReminderMinTimeout();

    @NonNull String fetchManagerInfoByJid(@NonNull String s);

    @NonNull String MCCSyncParticipant(@NonNull byte[] data);

    @NonNull String setUserSignatureData(@NonNull byte[] data);

    boolean setUserSignatureAsClosedReminder(@NonNull List<String> buddyUserSignatureResources);

    @NonNull String unArchiveChannel(@NonNull List<String> list);

    void updateMucIcon(@NonNull String s, @NonNull String s1);

    void addBuddyToLocal(@NonNull byte[] data);

    @NonNull String sendVideo(@NonNull String s, @NonNull String s1, @NonNull String s2, int duration);

    boolean isStarMessageWithMsgId(@NonNull String s, @NonNull String s1);

    String getGiphyInfoFromServer(@NonNull String keyword, @NonNull String url, @NonNull String language);

    int closeReminderV2(@NonNull String sessionId, long messageId);

    int getReminderNoteMaxLength();

    boolean setNeedMigrateDB(boolean isNeedRebuild);

    boolean isStarMessage(@NonNull String sessionId, long messageId);

    int removeReminder(@NonNull String sessionId, long messageId);

    int setReminder(@NonNull String sessionId, long serverTime, int timeout, @NonNull String note);

    boolean isReminderEnabled();

    List<String> sortSessions(@NonNull List<String> sessionJids);

    boolean deleteGroupSubAdmins(@NonNull String thisUserId, @NonNull List<String> subAdmins);

    List<String> getP2PSessions(int unreadOnly);

    byte[] MCCLocalSearchParticipant(@NonNull byte[] param);

    byte[] GetReceiverMeetBuddyInfo(@NonNull String fromUserJid, @NonNull String toUserJid);

    /**
     * fileList is an untyped Object array that may be null. Its element type is fixed only by what
     * the implementation reads.
     */
    int sendFile(@NonNull String msgInfo, @NonNull String fileInfo1, @NonNull String fileInfo2, @Nullable Object[] fileList);

    boolean starSessionSetStar(@NonNull String key, boolean bStar);

    String giphyInfo2JsonString(@NonNull String info);

    /**
     * MessengerInstance.getZoomFile calls a method of this name on MMFileContentMgr only when both
     * the session id and the message id are non-empty. Otherwise it falls back to a web-file-id
     * lookup.
     */
    long getFileWithMsgIDAndFileIndex(@NonNull String sessionId, @NonNull String key, long msgId);

    /**
     * Setter for the last-opened sessions. lastOpenedSessionIsOpened checks one id,
     * getLastOpenedSessions lists them, and clearLastOpenedSessions empties them.
     */
    boolean lastOpenedSessionSet(@NonNull String sessionId, boolean bReset);

    byte[] getMeetingCardPostMatchSessoins(@NonNull String originGroupJid, boolean outDated);

    byte[] getAllReminderMessages();

    byte[] getAtMentionSortedList(@NonNull byte[] atAllText);

    String requestAADContactProfile(@NonNull String notificationId, @NonNull String groupSendJson);

    byte[] getLocalStorageTimeIntervalByType(int type);

    boolean isEnableViewAppsInMuc();

    /**
     * Ten arguments, including appId and appType as adjacent longs and two separate booleans.
     * Swapping either pair compiles, so order must match the declaration.
     */
    boolean insertSystemMessage(@NonNull String key, @NonNull String jid, @NonNull String requester, long time, int type, boolean fromCloud, @Nullable Object[] nodeInfo, long appId, long appType, boolean isGiphy);

    boolean isShowAppsInReplyBox();

    boolean isEnableJumpLastActiveReplyDraft();

    byte[] getAtMentionSortedListForP2P(@NonNull byte[] atAllText);

    int reminderNotificationReceived(@NonNull String sessionId, long messageId);

    List<String> localSearchPersonalContacts(@NonNull String key, int type);

    byte[] deleteNoAccessWhiteBoardPreview(@NonNull String sessionId, @NonNull String rid, long msgID);

    String chatAppsAddBotsToChannel(@NonNull String jid, @NonNull List<String> jids);

    boolean removePendingContactsFromGroup(@NonNull String groupJid, @NonNull List<String> jids);

    String queryIfUsersInChannelRequest(@NonNull String groupJid, @NonNull List<String> jids);

    int addBuddyToFECCGroup(@NonNull String jid, boolean bIgnore);

    List<String> localSearchGroupSessionsByName(@NonNull String key, @NonNull String userJid);

    byte[] getAIConfSettings(int chatType);

    int startMeeting(@NonNull String item, @NonNull String id, long len, int type, int uiType);

    boolean signonXmppWithProxyDomain(boolean param);

    boolean createTaskByServiceHub(@NonNull String param1, @NonNull String param2);

    String addBuddyToPersonalBuddyGroup(@NonNull List<String> jids, @NonNull String param);

    boolean createPersonalContact(@NonNull byte[] data);

    byte[] getClassificationLevel(@NonNull String classificationId);

    String SetUserWorkLocation(int location);

    String manageEmailForSession(@NonNull String jid, boolean accept);

    int inviteToMeeting(@NonNull String key, @NonNull String json, long value);

    List<String> createPersonalBuddyGroup(@NonNull String buddyGroupName, @NonNull List<String> buddyEmail);

    boolean checkAndSyncFileInfoForDocView(@NonNull byte[] fileInfo);

    boolean cacheFileIntegrationShareInfo(@NonNull byte[] shareInfo, @NonNull String fileIntegrationId);

    byte[] checkDlpPolicy(@NonNull String id, @NonNull String attachUrl);

    void setChatToolbarSettingList(@NonNull byte[] data);

    String archiveChannel(@NonNull List<String> pbxChannelIDs);

    int getDocumentViewerSupportFilePreviewStatus(long editInfoPtr);

    /**
     * Two adjacent booleans, bDestroy and bDeleteFromServer. Passing them in the wrong order
     * compiles silently.
     */
    boolean deleteSession(@NonNull String key, boolean bDestroy, boolean bDeleteFromServer);

    boolean meetingCardSyncDetail(@NonNull String userJid, @NonNull String key);

    long getThreadDataProvider();

    String getGenConfParticipantAvatarPathByUrl(@NonNull String imUrl, long ptr);

    boolean isSettingEnabled(int settingType);

    void setMarkMessageUI(long native_handle);

    int getAllTabSessionViewType(boolean isUncategorized);

    boolean addBuddyByJID(@NonNull String format, @NonNull String base64, @NonNull String ivTag, @NonNull String iv, @NonNull String key);

    void setMeetingCardNewNotified(boolean bNew);

    boolean isSuspiciousWhenOpenLink(@NonNull String sUrl, @NonNull String featurePatterns);

    void setMessengerGroupUI(long native_handle);

    boolean isBotMsgCanBeDeleted(@NonNull String items, @NonNull String currentUid);

    int getSideBarTabMsgBagdeSetting(@NonNull String key, boolean isReason);

    String searchBuddyByKeyV2(@NonNull String key, @NonNull String timesZone, @NonNull String contextMatchId, boolean queryPhone);

    /**
     * Asymmetric with getFTEOption: the setter takes one int and returns a boolean, while the
     * getter takes an int and returns a boolean.
     */
    boolean setFTEOption(int contacts_priority);

    boolean convertShortcutJsonToAppPreview(@NonNull String sessionId, @NonNull String str, @NonNull String altText);

    boolean getContactClientCode(@NonNull String key, int time);

    String fetchPreviewGroupInfo(@NonNull String key, int mode);

    List<String> getZRSortListByRoomMeetingSlashCommand(@Nullable String sortKey, @Nullable String sortInfos);

    boolean ackBuddySubscribe(@NonNull String key, boolean isSubscribe);

    void sendAtEventTelemetry(@NonNull byte[] items);

    boolean pmcOpenTeamChatFromMeetingChat(@NonNull byte[] items);

    byte[] getSidebarOption(boolean arg);

    int queryChatSummaryFromContainer(@NonNull String arg1, @NonNull String arg2, @NonNull String arg3);

    boolean ftDownload(@NonNull String arg1, @NonNull String arg2, @NonNull String arg3, long arg4, boolean arg5);

    String requestUCSGroupId(@NonNull List<Integer> arg1);

    String getHotGiphyInfo(@NonNull String key, int key2, @NonNull String lang);

    boolean ftResume(@NonNull String arg1, @NonNull String arg2, long arg3, @NonNull String arg4, boolean arg5);

    boolean addSessionForOutdatedMsgCheck(@NonNull String arg1, int arg2);

    boolean refreshThreadDataInMeeting(boolean arg);

    boolean ftCancel(@NonNull String arg1, @NonNull String arg2, long arg3, int arg4);

    /**
     * MessengerInstance.isCustomStickerDisabled inverts ZoomMessenger's answer of this name and
     * treats a missing messenger as disabled.
     */
    boolean isCustomEmojiEditEnabled();

    void setGroupInvitationUI(long native_handle);

    int sendMessage(@NonNull byte[] arg1, @Nullable Object[] arg2, @Nullable byte[] arg3, @NonNull String arg4);

    List<String> localStrictSearchBuddiesAdvance(@NonNull String arg1, @Nullable String arg2, int arg3);

    /**
     * Subscribing takes the jid list plus an int, while tpV2UnsubscribePresence takes only the
     * list. Both answer an int code rather than a boolean.
     */
    int TPV2SubscribePresence(@NonNull List<String> arg, int arg2);

    int getBuddiesPresence(@NonNull List<String> arg, boolean arg1);

    void setMsgE2EUI(long nativeHandle);

    List<String> sortBuddies2(@NonNull List<String> buddies, int sortType, @NonNull String text);

    boolean setContactClientCode(@NonNull String sessionId, int code, @NonNull List<String> values);

    void notifyDocumentWebViewUptade(@NonNull byte[] data, boolean flag);

    byte[] getAllBuddies(boolean firstFlag, boolean secondFlag, @Nullable Object[] filters, @NonNull String key);

    String chatAppsRemoveBotsFromChannel(@NonNull String channelId, @NonNull List<String> botJids);

    boolean blockUserBlockUsers(@NonNull List<String> users);

    void notifySidebarSectionEvent(int sectionType, int eventType, @NonNull String data);

    /**
     * Headers and params are untyped nullable Object arrays, so their element type is a matter of
     * agreement with the implementation.
     */
    String sendPostHttpMessage(@NonNull String url, @Nullable Object[] headers, @Nullable Object[] params);

    /**
     * Four booleans after the url and path. downloadFileByUrl takes two, and
     * downloadFileByUrlForAppCard takes one.
     */
    String downloadFileByUrlV2(@NonNull String url, @NonNull String destPath, boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag);

    String downloadFileByUrlForAppCard(@NonNull String url, @NonNull String destPath, boolean option);

    String downloadGIFFromGiphyByUrl(@NonNull String url, @NonNull String destPath, @NonNull String giphyId, @NonNull String extra, boolean firstFlag, boolean secondFlag);

    int sendMessageForGiphy(@Nullable Object[] items, @NonNull byte[] data);

    List<String> sortSessionsByKeyAndMsgTime(@NonNull String key, @NonNull List<String> sessionIds);

    boolean isReminderMessage(@NonNull String sessionId, long timestamp);

    String queryPinMessageHistory(@NonNull String sessionId, long startTime, int count);

    /**
     * The map may be null. Its value type lines up with what starMessageGetAll returns.
     */
    String starMessageSyncMessages(@Nullable Map<String, ? extends List<Long>> messages);

    String modifyPersonalBuddyGroupName(@NonNull String groupName, @NonNull String newName);

    String removeBuddyToPersonalBuddyGroup(@NonNull List<String> buddyList, @NonNull String groupName);

    String moveBuddyFromPersonalBuddyGroup(@NonNull List<String> buddyList, @NonNull String fromGroup, @NonNull String toGroup);

    String chatAppsGetBotsList(int page, int count, @NonNull String sort);

    boolean getFTEOption(int option);

    String fetchPreviewGroupInfoWithGroupInvitation(@NonNull String groupId, int type, @NonNull String info);

    void addAADBuddyToLocal(@NonNull String jid, @NonNull String externalUserId, @NonNull String accountExtendedInfo, @NonNull String updatedDate, @NonNull String sipPhoneNumber, @NonNull String manager, @NonNull String screenName, @NonNull String department, @NonNull String jidGroupId, @Nullable byte[] userLogoData, @NonNull String registerTime, @NonNull String option);

    String getChatAppShortcutAction(@NonNull String appId, @NonNull String actionId, int type);

    boolean updateCustomizedComposeShortcutsConfig(@NonNull byte[] data, @NonNull String key);

    boolean removeSessionForOutdatedMsgCheck(@NonNull String sessionId, int type);

    boolean fetchLinkInfoByString(@NonNull String info, @NonNull String source, @NonNull String sessionId, @NonNull String extra);

    int needPromotePotentialSecuritylssueDialog(@NonNull String sessionId, @NonNull String msgId, @NonNull String text);

    void setReadReceiptUserSetting(boolean enabled);

    void syncChannelInfoToLocalQuickly(@NonNull byte[] data);

    String modifyGroupPropertyV2(@NonNull String groupId, @NonNull byte[] property);

    String getGiphyInfoByStr(@NonNull String text, @NonNull String sessionId, int count, @NonNull String extra);

    /**
     * messageIds is typed as plain Object, so its runtime type must match what the implementation
     * expects. targets and extraData may be null.
     */
    int forwardMessages(@NonNull String sessionId, @NonNull Object messageIds, @NonNull byte[] data, @Nullable Object[] targets, @Nullable byte[] extraData);

    void setMessengerGroupPropertyUI(long groupId);

    List<String> getMostFrequentSessions(int type, int count);

    boolean updateBotMessageCard(@NonNull String cardId, int type, @NonNull List<String> values);

    /**
     * getAllTabSessionViewType reads the value back, taking only the boolean flag.
     */
    boolean setAllTabSessionViewType(int viewType, boolean flag);

    boolean setSideBarTabMsgBagdeSetting(@NonNull byte[] data, boolean enabled);

    boolean setSidebarOption(@NonNull byte[] data, boolean firstFlag, boolean secondFlag);

    byte[] filterInviteeForRestrictMeeting(@Nullable String sendId, boolean isE2E, @Nullable byte[] invitees);

    boolean canEditMessage();

    byte[] getViewChannelAppsParam();

    /**
     * MessengerInstance.isEnableAudioTranscriptToTxt reaches ZoomMessenger's method of this name
     * only when a messenger exists and answers false otherwise.
     */
    boolean isEnableAudioTranscriptToTxt();

    List<String> getStarredSessions();

    int getCoWorkersCount();

    /**
     * getMaxRawFileSizeInByte4Ext near the end is a second, separate long limit.
     */
    long getMaxRawFileSizeInBytes();

    boolean clearLastOpenedSessions();

    String getMarketplaceUrlForMioSupport();

    boolean forceSignon();

    int getScreenCaptureOption();

    List<String> checkIfNeedUpdateHotGiphyInfo();

    long getMentionGroupMgr();

    boolean isSpacebarForSentenceCompletionEnabled();

    int getAccountChatOption();

    int getEditIMSettingOption();

    int getCodeSnippetOption();

    boolean getReadReceiptAccountOption();

    int getE2eAutologoffMinutes();

    String getNotificationToken();

    boolean isUnifySearchChannelAndContactEnabled();

    int getShowChannelExternalTagOption();

    byte[] getChatAppThreadShortcuts();

    boolean isAllowWhiteboardPreviewShareToChat();

    boolean enableVirturalBackgroundAndTouchUp();

    boolean isAllowAddPendingContactToRoom();

    /**
     * setChatAppContext writes the same context as bytes. setAppContextMap is a separate
     * byte-array writer.
     */
    byte[] getChatAppContext();

    int getSearchKeyMinLength();

    boolean isEnableDeleteMsg();

    boolean isSelectedChatEmojiEnabled();

    String getZoomMeetChannelID();

    boolean isEnableMentionsEnhancement();

    boolean isEnableMobileQuickReplyFromNotification();

    boolean isAccountDisableChannelInstantMeeting();

    boolean isEnableClassificationLevel();

    long getChatDeepLinkHandler();

    boolean isEnableShowVoiceMailUnderPhoneCallMsg();

    boolean hasUpOrDownloadingFileRequest();

    int getMyNotesOption();

    List<String> getRecentProactiveContacts();

    boolean isEnableEditMsg();

    boolean isEnableCMCPostMeetingTooltipNewLogic();

    List<String> getAssignedGroups();

    boolean isDlpNewEnabled();

    int getE2eMyOption();

    boolean isDlpEnabled();

    String getEmojiVersionJsonStr();

    void signonXmppWithLocalToken();

    boolean isEnableExternalApprove();

    boolean hasBuddyInMyContact();

    boolean isShareMsgEnhancementsEnabled();

    int getGiphyOption();

    boolean isNativeContactRequestWithNoteEnabled();

    boolean trySignon();

    boolean isEnableDedicatedSentMessage();

    boolean isEnableComposeBoxManualExpand();

    boolean isDisableReply();

    boolean isGroupCountMoreThan100();

    List<String> getLastOpenedSessions();

    /**
     * The count that goes with getSessionAt(int).
     */
    int getChatSessionCount();

    long getMarkMessageMgr();

    boolean isEnableExternalUserTrustOtherOrg();

    int getWorkLocation();

    byte[] getChatAppMessageShortcuts();

    int getGroupCount();

    int getReminderMaxNumber();

    boolean deleteAllPreviewGroups();

    boolean isDisableHyperlinks();

    boolean amIPureFreeAccount();

    byte[] getChatAppFormatBarShortcuts();

    int getFileTransferInReceiverOption();

    long getPublicRoomSearchData();

    boolean isForwardMessageShowAttributeEnabled();

    boolean isEnableBookmarkInMeeting();

    boolean isChannelTabsEnabled();

    int getRichTextFormatOption();

    String getAddBuddyEmail();

    boolean isEnableDeepLinkPhase3();

    long getZoomPersonalFolderMgr();

    boolean isEnableOOOPresenceState();

    int reminderGetUnread();

    long getZoomPresenceHandle();

    boolean isEnableGiphyInFileAndTextMsg();

    String downloadFileByUrl(@NonNull String url, @NonNull String path, boolean isSandBox, boolean isSlave);

    byte[] getSessionSortType();

    boolean clearAllStarMessage();

    String getAddBuddyUrl();

    boolean isBlockWorkFlowInChannel();

    long getSidebarUnreadCountHandle();

    long getZoomChatBusinessMgr();

    int getMyPresenceStatus();

    int getGroupInviteLimit();

    int getEditMsgLimitTime();

    int getBuddyGroupCount();

    /**
     * Returns a long, while ZoomMessenger's method of the same name, used by
     * MessengerInstance.getChatBotList, hands back a ZoomChatBotList or null.
     */
    long getChatBotList();

    /**
     * MessengerInstance.isFileActionRestricted reads ZoomMessenger's method of this name and
     * treats any nonzero value as restricted. For example, 0 means not restricted, while 1 or 2
     * both mean restricted.
     */
    int getFileTransferRestriction();

    long getIndividualChannelStatusMgr();

    /**
     * MessengerInstance.isMyself instead takes a ZoomBuddy from ZoomMessenger.getMyself and
     * compares its jid with the given one.
     */
    long getMyself();

    String getResource();

    List<String> getRoomDevices();

    String getXmppDomain();

    String getZoomMeetPMCChannelID();

    int getRecentForwardMsgMaxCount();

    long getSharedSpaceHelper();

    int getChannelMemberLimit();

    int getMucUserLimit();

    long getZoomMessengerBuddyGroup();

    List<String> getPendingEmailBuddies();

    /**
     * Despite the is-prefix, this returns an int, so callers compare values rather than test a
     * boolean.
     */
    int isArchiveChannelEnabled();

    boolean isChatAppsShortcutsEnabled();

    /**
     * MessengerInstance.isChatEmojiEnabled answers false without a messenger and otherwise returns
     * ZoomMessenger's answer of this name.
     */
    boolean isChatEmojiEnabled();

    boolean isDisableInternalPresence();

    boolean isEnableHidePushNotificationContent();

    boolean isEnableNewMentionView();

    boolean isEnableNewUnreadStyleInSidebar();

    boolean isEnableRecordMessage();

    boolean isEnableRecordVideoMessage();

    boolean isEnableSidebarNewTabStyle();

    boolean isFileTransferResumeEnabled(@NonNull String fileId);

    int getEnableAddZappAccountTypeOption();

    boolean isEnableForwardSessionListFlag();

    boolean isMentionGroupEnabled();

    byte[] getDocumentViewAppConfig();

    boolean isDisableCreatePublicChannel();

    /**
     * The sign-off call. Sign-on has several separate entries: forceSignon, trySignon,
     * signonXmppWithLocalToken and signonXmppWithProxyDomain.
     */
    boolean xmppSignOff();

    int getChannelInstantMeetingLimitMembers();

    int getChannelSuppressRemovalNotificationOption();

    /**
     * Returns an int, while setAllRequestAsReaded above returns a boolean.
     */
    int syncAllSubScribeReqAsReaded();

    int getPinMessageOption();

    String getManageAppInChannelMoreDetailLink();

    long getTranslationMgr();

    /**
     * getTotalUnreadMessageCountBySetting and getTotalMarkedUnreadMsgCount are separate int
     * counts. None of the three is derived from the others in this interface.
     */
    int getTotalUnreadMessageCount();

    boolean starSessionClearAll();

    boolean isChatListOptEnabled();

    int personalGroupGetOption();

    long getMaxRawFileSizeInByte4Ext();

    boolean isIMChatOptionChanged();

    boolean isEnableConsolidatePresence();

    String getContactRequestsSessionID();

    int getUnreadRequestCount();

    boolean isScheduledMessageEnabled();

    int getTotalUnreadMessageCountBySetting();

    boolean isEnablePersistentMeetingChat();

    boolean isAccountChannelInstantMeetingOnlyOwnerAdmin();

    int getStreamConflictReason();

    void unsetMsgUI();

    boolean refreshMyDeviceList();

    boolean getReadReceiptUserSetting();

    boolean isSentenceCompletionEnabled();

    int msgCopyGetOption();

    int reminderResetUnread();

    long getNewFriendData();

    boolean isEnableParseMsgHighlightInfo();

    boolean isPullMessageBeforeXmppLogin();

    long getReminderModule();

    boolean isConvertCMCToChannelEnabled();

    long getLatestRequestTimeStamp();

    int getAddContactOption();

    boolean isOpLoaded();

    boolean allowBotsToJoinInChatsAndChannels();

    List<String> getBroadcasts();

    long getBuddySearchData();

    boolean isEnableInviteChannelToNewChannel();

    boolean isSendEmailsToSessionEnabled();

    boolean isEnablePhoneCallMsgSupportReply();

    boolean isEnableDeepLink();

    boolean isExternalLableDisabled();

    boolean isEnableShowMeetingChatTag();

    boolean isEnableMyNoteNotificationSetting();

    int getMessageReminderGetOption();

    /**
     * Like the other manager accessors, it returns a long rather than an object.
     */
    long getZoomPendingConsentMgr();
}
