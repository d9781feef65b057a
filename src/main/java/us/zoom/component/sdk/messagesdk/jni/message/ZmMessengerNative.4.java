package us.zoom.component.sdk.messagesdk.jni.message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.proguard.MessengerNativeApi;

/**
 * Forwards messenger calls to the corresponding *Impl methods.
 * Each public method returns a default value when the message SDK is not initialized.
 */
public class ZmMessengerNative implements MessengerNativeApi {
    /**
     * The default returned before initialization depends only on the return type: "" for String, 0
     * for int and long, false for boolean, null for List, a new zero-length array for byte[], and
     * an immediate return for void. New forwarders should follow the same mapping so callers see
     * consistent values.
     */
    private static final String TAG = "ZmMessengerNative";

    @NonNull
    @Override
    public String getGiphyInfoFromServer(@NonNull String keyword, @NonNull String url, @NonNull String language) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return "";
        return getGiphyInfoFromServerImpl(keyword, url, language);
    }

    /**
     * Before initialization this returns 0. A caller cannot tell that apart from a 0 produced by
     * closeReminderV2Impl.
     */
    @Override
    public int closeReminderV2(@NonNull String sessionId, long messageId) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return 0;
        return closeReminderV2Impl(sessionId, messageId);
    }

    /**
     * Before initialization the reported maximum is 0. A caller that checks note length against it
     * would reject every non-empty note until the SDK is up.
     */
    @Override
    public int getReminderNoteMaxLength() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return 0;
        return getReminderNoteMaxLengthImpl();
    }

    /**
     * When the SDK is not initialized this returns false and the migrate flag is not stored. A
     * later call is needed once initialization completes.
     */
    @Override
    public boolean setNeedMigrateDB(boolean isNeedRebuild) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return false;
        return setNeedMigrateDBImpl(isNeedRebuild);
    }

    @Override
    public boolean isStarMessage(@NonNull String sessionId, long messageId) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return false;
        return isStarMessageImpl(sessionId, messageId);
    }

    @Override
    public int removeReminder(@NonNull String sessionId, long messageId) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return 0;
        return removeReminderImpl(sessionId, messageId);
    }

    /**
     * Returns null before initialization, unlike the byte[] methods, which return an empty array.
     * The Impl result arrives as Object, and the cast checks only that it is a List. Element types
     * are not verified, and a non-List result throws ClassCastException here.
     */
    @Nullable
    @Override
    public List<String> sortSessions(@NonNull List<String> sessionJids) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return null;
        Object out = sortSessionsImpl(sessionJids);
        // A null result from the Impl call passes through as null, so callers see null both when
        // the SDK is not initialized and when nothing was produced.
        return out != null ? (List<String>) out : null;
    }

    @Override
    public boolean deleteGroupSubAdmins(@NonNull String thisUserId, @NonNull List<String> subAdmins) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return false;
        return deleteGroupSubAdminsImpl(thisUserId, subAdmins);
    }

    /**
     * Uses the same unchecked List cast as sortSessions. unreadOnly is forwarded as an int without
     * range checks.
     */
    @Nullable
    @Override
    public List<String> getP2PSessions(int unreadOnly) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return null;
        Object out = getP2PSessionsImpl(unreadOnly);
        return out != null ? (List<String>) out : null;
    }

    @Nullable
    @Override
    public byte[] MCCLocalSearchParticipant(@NonNull byte[] param) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return new byte[0];
        return MCCLocalSearchParticipantImpl(param);
    }

    @Nullable
    @Override
    public byte[] GetReceiverMeetBuddyInfo(@NonNull String fromUserJid, @NonNull String toUserJid) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return new byte[0];
        return GetReceiverMeetBuddyInfoImpl(fromUserJid, toUserJid);
    }

    /**
     * fileList may be null and is forwarded unchanged. Before initialization the result is 0.
     */
    @Override
    public int sendFile(@NonNull String msgInfo, @NonNull String fileInfo1, @NonNull String fileInfo2, @Nullable Object[] fileList) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return 0;
        return sendFileImpl(msgInfo, fileInfo1, fileInfo2, fileList);
    }

    @Override
    public boolean starSessionSetStar(@NonNull String key, boolean bStar) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return false;
        return starSessionSetStarImpl(key, bStar);
    }

    @NonNull
    @Override
    public String giphyInfo2JsonString(@NonNull String info) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return "";
        return giphyInfo2JsonStringImpl(info);
    }

    /**
     * Before initialization the long result is 0. Otherwise it is returned exactly as the Impl
     * call produced it.
     */
    @Override
    public long getFileWithMsgIDAndFileIndex(@NonNull String sessionId, @NonNull String key, long msgId) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return 0;
        return getFileWithMsgIDAndFileIndexImpl(sessionId, key, msgId);
    }

    @Override
    public boolean lastOpenedSessionSet(@NonNull String sessionId, boolean bReset) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return false;
        return lastOpenedSessionSetImpl(sessionId, bReset);
    }

    @Nullable
    @Override
    public byte[] getMeetingCardPostMatchSessoins(@NonNull String originGroupJid, boolean outDated) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return new byte[0];
        return getMeetingCardPostMatchSessoinsImpl(originGroupJid, outDated);
    }

    @Nullable
    @Override
    public byte[] getAllReminderMessages() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return new byte[0];
        return getAllReminderMessagesImpl();
    }

    @Nullable
    @Override
    public byte[] getAtMentionSortedList(@NonNull byte[] atAllText) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return new byte[0];
        return getAtMentionSortedListImpl(atAllText);
    }

    @NonNull
    @Override
    public String requestAADContactProfile(@NonNull String notificationId, @NonNull String groupSendJson) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return "";
        return requestAADContactProfileImpl(notificationId, groupSendJson);
    }

    @Nullable
    @Override
    public byte[] getLocalStorageTimeIntervalByType(int type) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return new byte[0];
        return getLocalStorageTimeIntervalByTypeImpl(type);
    }

    @Override
    public boolean isEnableViewAppsInMuc() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return false;
        return isEnableViewAppsInMucImpl();
    }

    /**
     * All ten arguments are forwarded positionally. key, jid and requester are all String, and
     * appId and appType are both long, so swapping any of them would still compile. The Impl
     * parameter order must match exactly.
     */
    @Override
    public boolean insertSystemMessage(@NonNull String key, @NonNull String jid, @NonNull String requester, long time, int type,
                                       boolean fromCloud, @Nullable Object[] nodeInfo, long appId, long appType, boolean isGiphy) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return false;
        return insertSystemMessageImpl(key, jid, requester, time, type, fromCloud, nodeInfo, appId, appType, isGiphy);
    }

    @Override
    public boolean isShowAppsInReplyBox() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return false;
        return isShowAppsInReplyBoxImpl();
    }

    @Override
    public boolean isEnableJumpLastActiveReplyDraft() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return false;
        return isEnableJumpLastActiveReplyDraftImpl();
    }

    @Nullable
    @Override
    public byte[] getAtMentionSortedListForP2P(@NonNull byte[] atAllText) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return new byte[0];
        return getAtMentionSortedListForP2PImpl(atAllText);
    }

    @Override
    public int reminderNotificationReceived(@NonNull String sessionId, long messageId) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return 0;
        return reminderNotificationReceivedImpl(sessionId, messageId);
    }

    @Nullable
    @Override
    public List<String> localSearchPersonalContacts(@NonNull String key, int type) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return null;
        Object out = localSearchPersonalContactsImpl(key, type);
        return out != null ? (List<String>) out : null;
    }

    @Nullable
    @Override
    public byte[] deleteNoAccessWhiteBoardPreview(@NonNull String sessionId, @NonNull String rid, long msgID) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return new byte[0];
        return deleteNoAccessWhiteBoardPreviewImpl(sessionId, rid, msgID);
    }

    @NonNull
    @Override
    public String chatAppsAddBotsToChannel(@NonNull String jid, @NonNull List<String> jids) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return "";
        return chatAppsAddBotsToChannelImpl(jid, jids);
    }

    @Override
    public boolean removePendingContactsFromGroup(@NonNull String groupJid, @NonNull List<String> jids) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return false;
        return removePendingContactsFromGroupImpl(groupJid, jids);
    }

    @NonNull
    @Override
    public String queryIfUsersInChannelRequest(@NonNull String groupJid, @NonNull List<String> jids) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return "";
        return queryIfUsersInChannelRequestImpl(groupJid, jids);
    }

    @Override
    public int addBuddyToFECCGroup(@NonNull String jid, boolean bIgnore) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return 0;
        return addBuddyToFECCGroupImpl(jid, bIgnore);
    }

    @Nullable
    @Override
    public List<String> localSearchGroupSessionsByName(@NonNull String key, @NonNull String userJid) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return null;
        Object out = localSearchGroupSessionsByNameImpl(key, userJid);
        return out != null ? (List<String>) out : null;
    }

    @Nullable
    @Override
    public byte[] getAIConfSettings(int chatType) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return new byte[0];
        return getAIConfSettingsImpl(chatType);
    }

    /**
     * len is a long and type and uiType are both int. Swapping the two int arguments compiles
     * silently.
     */
    @Override
    public int startMeeting(@NonNull String item, @NonNull String id, long len, int type, int uiType) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return 0;
        return startMeetingImpl(item, id, len, type, uiType);
    }

    @Override
    public boolean signonXmppWithProxyDomain(boolean param) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return false;
        return signonXmppWithProxyDomainImpl(param);
    }

    @Override
    public boolean createTaskByServiceHub(@NonNull String param1, @NonNull String param2) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return false;
        return createTaskByServiceHubImpl(param1, param2);
    }

    @NonNull
    @Override
    public String addBuddyToPersonalBuddyGroup(@NonNull List<String> jids, @NonNull String param) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return "";
        return addBuddyToPersonalBuddyGroupImpl(jids, param);
    }

    @Override
    public boolean createPersonalContact(@NonNull byte[] data) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return false;
        return createPersonalContactImpl(data);
    }

    @Nullable
    @Override
    public byte[] getClassificationLevel(@NonNull String classificationId) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return new byte[0];
        return getClassificationLevelImpl(classificationId);
    }

    @NonNull
    @Override
    public String SetUserWorkLocation(int location) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return "";
        return SetUserWorkLocationImpl(location);
    }

    @NonNull
    @Override
    public String manageEmailForSession(@NonNull String jid, boolean accept) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return "";
        return manageEmailForSessionImpl(jid, accept);
    }

    @Override
    public int inviteToMeeting(@NonNull String key, @NonNull String json, long value) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return 0;
        return inviteToMeetingImpl(key, json, value);
    }

    @Nullable
    @Override
    public List<String> createPersonalBuddyGroup(@NonNull String buddyGroupName, @NonNull List<String> buddyEmail) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return null;
        Object out = createPersonalBuddyGroupImpl(buddyGroupName, buddyEmail);
        return out != null ? (List<String>) out : null;
    }

    @Override
    public boolean checkAndSyncFileInfoForDocView(@NonNull byte[] fileInfo) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return false;
        return checkAndSyncFileInfoForDocViewImpl(fileInfo);
    }

    @Override
    public boolean cacheFileIntegrationShareInfo(@NonNull byte[] shareInfo, @NonNull String fileIntegrationId) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return false;
        return cacheFileIntegrationShareInfoImpl(shareInfo, fileIntegrationId);
    }

    @Nullable
    @Override
    public byte[] checkDlpPolicy(@NonNull String id, @NonNull String attachUrl) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return new byte[0];
        return checkDlpPolicyImpl(id, attachUrl);
    }

    /**
     * Void forwarders return silently before initialization. The toolbar data is dropped, not
     * queued, so it has no effect until it is sent again after initialization.
     */
    @Override
    public void setChatToolbarSettingList(@NonNull byte[] data) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return;
        setChatToolbarSettingListImpl(data);
    }

    @NonNull
    @Override
    public String archiveChannel(@NonNull List<String> pbxChannelIDs) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return "";
        return archiveChannelImpl(pbxChannelIDs);
    }

    /**
     * editInfoPtr is passed through as a raw long and is not inspected or validated here.
     */
    @Override
    public int getDocumentViewerSupportFilePreviewStatus(long editInfoPtr) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return 0;
        return getDocumentViewerSupportFilePreviewStatusImpl(editInfoPtr);
    }

    @Override
    public boolean deleteSession(@NonNull String key, boolean bDestroy, boolean bDeleteFromServer) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return false;
        return deleteSessionImpl(key, bDestroy, bDeleteFromServer);
    }

    @Override
    public boolean meetingCardSyncDetail(@NonNull String userJid, @NonNull String key) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return false;
        return meetingCardSyncDetailImpl(userJid, key);
    }

    /**
     * Before initialization this returns 0. Otherwise the long from getThreadDataProviderImpl is
     * returned unchanged.
     */
    @Override
    public long getThreadDataProvider() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return 0;
        return getThreadDataProviderImpl();
    }

    @NonNull
    @Override
    public String getGenConfParticipantAvatarPathByUrl(@NonNull String imUrl, long ptr) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return "";
        return getGenConfParticipantAvatarPathByUrlImpl(imUrl, ptr);
    }

    @Override
    public boolean isSettingEnabled(int settingType) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return false;
        return isSettingEnabledImpl(settingType);
    }

    /**
     * The handle reaches setMarkMessageUIImpl only after initialization. A call made earlier does
     * nothing and is not remembered.
     */
    @Override
    public void setMarkMessageUI(long native_handle) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return;
        setMarkMessageUIImpl(native_handle);
    }

    @Override
    public int getAllTabSessionViewType(boolean isUncategorized) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return 0;
        return getAllTabSessionViewTypeImpl(isUncategorized);
    }

    /**
     * Five String parameters are forwarded in order. Any two could be swapped without a compile
     * error, so the Impl signature order must be kept in step with this one.
     */
    @Override
    public boolean addBuddyByJID(@NonNull String format, @NonNull String base64, @NonNull String ivTag, @NonNull String iv, @NonNull String key) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return false;
        return addBuddyByJIDImpl(format, base64, ivTag, iv, key);
    }

    @Override
    public void setMeetingCardNewNotified(boolean bNew) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return;
        setMeetingCardNewNotifiedImpl(bNew);
    }

    @Override
    public boolean isSuspiciousWhenOpenLink(@NonNull String sUrl, @NonNull String featurePatterns) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return false;
        return isSuspiciousWhenOpenLinkImpl(sUrl, featurePatterns);
    }

    /**
     * Like setMarkMessageUI, this drops the handle when the SDK is not initialized.
     */
    @Override
    public void setMessengerGroupUI(long native_handle) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return;
        setMessengerGroupUIImpl(native_handle);
    }

    @Override
    public boolean isBotMsgCanBeDeleted(@NonNull String items, @NonNull String currentUid) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return false;
        return isBotMsgCanBeDeletedImpl(items, currentUid);
    }

    @Override
    public int getSideBarTabMsgBagdeSetting(@NonNull String key, boolean isReason) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return 0;
        return getSideBarTabMsgBagdeSettingImpl(key, isReason);
    }

    @NonNull
    @Override
    public String searchBuddyByKeyV2(@NonNull String key, @NonNull String timesZone, @NonNull String contextMatchId, boolean queryPhone) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return "";
        return searchBuddyByKeyV2Impl(key, timesZone, contextMatchId, queryPhone);
    }

    @Override
    public boolean setFTEOption(int contacts_priority) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return false;
        return setFTEOptionImpl(contacts_priority);
    }

    @Override
    public boolean convertShortcutJsonToAppPreview(@NonNull String sessionId, @NonNull String str, @NonNull String altText) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return false;
        return convertShortcutJsonToAppPreviewImpl(sessionId, str, altText);
    }

    @Override
    public boolean getContactClientCode(@NonNull String key, int time) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return false;
        return getContactClientCodeImpl(key, time);
    }

    @NonNull
    @Override
    public String fetchPreviewGroupInfo(@NonNull String key, int mode) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return "";
        return fetchPreviewGroupInfoImpl(key, mode);
    }

    @Nullable
    @Override
    public List<String> getZRSortListByRoomMeetingSlashCommand(@Nullable String sortKey, @Nullable String sortInfos) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return null;
        Object out = getZRSortListByRoomMeetingSlashCommandImpl(sortKey, sortInfos);
        return out != null ? (List<String>) out : null;
    }

    @Override
    public boolean ackBuddySubscribe(@NonNull String key, boolean isSubscribe) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return false;
        return ackBuddySubscribeImpl(key, isSubscribe);
    }

    /**
     * Before initialization the telemetry bytes are dropped without being recorded.
     */
    @Override
    public void sendAtEventTelemetry(@NonNull byte[] items) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return;
        sendAtEventTelemetryImpl(items);
    }

    @Override
    public boolean pmcOpenTeamChatFromMeetingChat(@NonNull byte[] items) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return false;
        return pmcOpenTeamChatFromMeetingChatImpl(items);
    }

    @Nullable
    @Override
    public byte[] getSidebarOption(boolean arg) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return new byte[0];
        return getSidebarOptionImpl(arg);
    }

    @Override
    public int queryChatSummaryFromContainer(@NonNull String arg1, @NonNull String arg2, @NonNull String arg3) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return 0;
        return queryChatSummaryFromContainerImpl(arg1, arg2, arg3);
    }

    /**
     * Forwards to FTDownloadImpl, whose name begins with upper-case FT, unlike this method's name.
     * ftResume and ftCancel are paired the same way.
     */
    @Override
    public boolean ftDownload(@NonNull String arg1, @NonNull String arg2, @NonNull String arg3, long arg4, boolean arg5) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return false;
        return FTDownloadImpl(arg1, arg2, arg3, arg4, arg5);
    }

    /**
     * This is the only parameter typed List<Integer>; every other list parameter in this class is
     * List<String>.
     */
    @NonNull
    @Override
    public String requestUCSGroupId(@NonNull List<Integer> arg1) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return "";
        return requestUCSGroupIdImpl(arg1);
    }

    @NonNull
    @Override
    public String getHotGiphyInfo(@NonNull String key, int key2, @NonNull String lang) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return "";
        return getHotGiphyInfoImpl(key, key2, lang);
    }

    /**
     * The argument layout differs from ftDownload. Here the long is third and a String is fourth,
     * so arguments cannot be copied between the two calls in the same order.
     */
    @Override
    public boolean ftResume(@NonNull String arg1, @NonNull String arg2, long arg3, @NonNull String arg4, boolean arg5) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return false;
        return FTResumeImpl(arg1, arg2, arg3, arg4, arg5);
    }

    @Override
    public boolean addSessionForOutdatedMsgCheck(@NonNull String arg1, int arg2) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return false;
        return addSessionForOutdatedMsgCheckImpl(arg1, arg2);
    }

    @Override
    public boolean refreshThreadDataInMeeting(boolean arg) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return false;
        return refreshThreadDataInMeetingImpl(arg);
    }

    /**
     * Before initialization this returns false without attempting a cancel.
     */
    @Override
    public boolean ftCancel(@NonNull String arg1, @NonNull String arg2, long arg3, int arg4) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return false;
        return FTCancelImpl(arg1, arg2, arg3, arg4);
    }

    @Override
    public boolean isCustomEmojiEditEnabled() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return false;
        return isCustomEmojiEditEnabledImpl();
    }

    /**
     * Like the other UI setters, the native handle is ignored until the SDK is initialized.
     */
    @Override
    public void setGroupInvitationUI(long native_handle) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return;
        setGroupInvitationUIImpl(native_handle);
    }

    /**
     * arg2 and arg3 may be null and are forwarded unchanged. Before initialization the result is
     * 0, with no send attempted.
     */
    @Override
    public int sendMessage(@NonNull byte[] arg1, @Nullable Object[] arg2, @Nullable byte[] arg3, @NonNull String arg4) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return 0;
        return sendMessageImpl(arg1, arg2, arg3, arg4);
    }

    @Nullable
    @Override
    public List<String> localStrictSearchBuddiesAdvance(@NonNull String arg1, @NonNull String arg2, int arg3) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return null;
        Object out = localStrictSearchBuddiesAdvanceImpl(arg1, arg2, arg3);
        return out != null ? (List<String>) out : null;
    }

    /**
     * Before initialization this returns 0 and no presence subscription is made for the listed
     * entries.
     */
    @Override
    public int TPV2SubscribePresence(@NonNull List<String> arg, int arg2) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return 0;
        return TPV2SubscribePresenceImpl(arg, arg2);
    }

    /**
     * Before initialization this returns 0 and the list is not forwarded.
     */
    @Override
    public int getBuddiesPresence(@NonNull List<String> arg, boolean arg1) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) return 0;
        return getBuddiesPresenceImpl(arg, arg1);
    }

}
