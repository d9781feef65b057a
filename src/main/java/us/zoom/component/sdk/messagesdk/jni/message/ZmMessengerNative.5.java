package us.zoom.component.sdk.messagesdk.jni.message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.proguard.MessengerNativeApi;

/**
 * Messenger/IM 相关 native 方法的 Java 封装入口。
 * native 方法以 "Impl" 结尾；本类中的公有方法只在 SDK 初始化完成后才调用对应的 Impl，
 * 否则直接返回默认值。
 */
public class ZmMessengerNative implements MessengerNativeApi {

    private static final String TAG = "ZmMessengerNative";

    /**
     * Every public wrapper checks isInitialized before any native call. When the SDK is not
     * initialized it returns a fixed default: nothing for void, null, "", false, 0, or an empty
     * array. A caller cannot tell this default from a native result of the same value.
     */
    @Override
    public void setMsgE2EUI(long nativeHandle) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return;
        }
        setMsgE2EUIImpl(nativeHandle);
    }

    /**
     * This returns null both before init and when the native side returns null. Callers cannot
     * distinguish the two.
     */
    @Nullable
    @Override
    public List<String> sortBuddies2(@NonNull List<String> buddies, int sortType, @NonNull String text) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return null;
        }
        // 注意：返回值类型为 Object，并非 List<String>，必须显式强制转换。
        Object result = sortBuddies2Impl(buddies, sortType, text);
        // The cast checks only against the raw List type. A non-List result throws
        // ClassCastException here, but the element types are not checked until the elements are
        // read.
        return result != null ? (List<String>) result : null;
    }

    @Override
    public boolean setContactClientCode(@NonNull String sessionId, int code, @NonNull List<String> values) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return setContactClientCodeImpl(sessionId, code, values);
    }

    @Override
    public void notifyDocumentWebViewUptade(@NonNull byte[] data, boolean flag) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return;
        }
        notifyDocumentWebViewUptadeImpl(data, flag);
    }

    /**
     * Native methods are bound by JNI through the class's package, the class name and the method
     * name. Renaming or moving any of them, or this class, stops the native side from binding, and
     * the call then throws UnsatisfiedLinkError.
     */
    private native byte[] getAllBuddiesImpl(boolean firstFlag, boolean secondFlag, Object[] filters, String key);

    /**
     * This is annotated nullable because the native result is passed back unchanged. The
     * uninitialized path itself never yields null.
     */
    @Nullable
    @Override
    public byte[] getAllBuddies(boolean firstFlag, boolean secondFlag, @Nullable Object[] filters, @NonNull String key) {
        // This returns an empty array, not null. filterInviteeForRestrictMeeting returns null in
        // the same case, so callers of the two behave differently before init.
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return new byte[0];
        }
        return getAllBuddiesImpl(firstFlag, secondFlag, filters, key);
    }

    /**
     * botJids is declared as Object, so the List instance itself crosses JNI, not an array. The
     * native code receives the java.util.List object.
     */
    private native String chatAppsRemoveBotsFromChannelImpl(String channelId, Object botJids);

    @NonNull
    @Override
    public String chatAppsRemoveBotsFromChannel(@NonNull String channelId, @NonNull List<String> botJids) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return "";
        }
        return chatAppsRemoveBotsFromChannelImpl(channelId, botJids);
    }

    /**
     * The List is passed as a plain Object, in the same way as in
     * chatAppsRemoveBotsFromChannelImpl.
     */
    private native boolean blockUserBlockUsersImpl(Object users);

    @Override
    public boolean blockUserBlockUsers(@NonNull List<String> users) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return blockUserBlockUsersImpl(users);
    }

    @Override
    public void notifySidebarSectionEvent(int sectionType, int eventType, @NonNull String data) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return;
        }
        notifySidebarSectionEventImpl(sectionType, eventType, data);
    }

    @NonNull
    @Override
    public String sendPostHttpMessage(@NonNull String url, @Nullable Object[] headers, @Nullable Object[] params) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return "";
        }
        return sendPostHttpMessageImpl(url, headers, params);
    }

    /**
     * The four boolean flags are purely positional. Swapping two of them still compiles but
     * changes the request the native side sees.
     */
    private native String downloadFileByUrlV2Impl(String url, String destPath, boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag);

    @NonNull
    @Override
    public String downloadFileByUrlV2(@NonNull String url, @NonNull String destPath, boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return "";
        }
        return downloadFileByUrlV2Impl(url, destPath, firstFlag, secondFlag, thirdFlag, fourthFlag);
    }

    private native String downloadFileByUrlForAppCardImpl(String url, String destPath, boolean option);

    @NonNull
    @Override
    public String downloadFileByUrlForAppCard(@NonNull String url, @NonNull String destPath, boolean option) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return "";
        }
        return downloadFileByUrlForAppCardImpl(url, destPath, option);
    }

    private native String downloadGIFFromGiphyByUrlImpl(String url, String destPath, String giphyId, String extra, boolean firstFlag, boolean secondFlag);

    @NonNull
    @Override
    public String downloadGIFFromGiphyByUrl(@NonNull String url, @NonNull String destPath, @NonNull String giphyId, @NonNull String extra, boolean firstFlag, boolean secondFlag) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return "";
        }
        return downloadGIFFromGiphyByUrlImpl(url, destPath, giphyId, extra, firstFlag, secondFlag);
    }

    @Override
    public int sendMessageForGiphy(@Nullable Object[] items, @NonNull byte[] data) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return sendMessageForGiphyImpl(items, data);
    }

    @Nullable
    @Override
    public List<String> sortSessionsByKeyAndMsgTime(@NonNull String key, @NonNull List<String> sessionIds) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return null;
        }
        // 注意：返回值类型为 Object，并非 List<String>，必须显式强制转换。
        Object result = sortSessionsByKeyAndMsgTimeImpl(key, sessionIds);
        // The same rule applies as in sortBuddies2. Only List is checked at runtime; each element
        // is checked when it is read as a String.
        return result != null ? (List<String>) result : null;
    }

    @Override
    public boolean isReminderMessage(@NonNull String sessionId, long timestamp) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isReminderMessageImpl(sessionId, timestamp);
    }

    @NonNull
    @Override
    public String queryPinMessageHistory(@NonNull String sessionId, long startTime, int count) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return "";
        }
        return queryPinMessageHistoryImpl(sessionId, startTime, count);
    }

    @NonNull
    @Override
    public String starMessageSyncMessages(@Nullable Map<String, ? extends List<Long>> messages) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return "";
        }
        return starMessageSyncMessagesImpl(messages);
    }

    @NonNull
    @Override
    public String modifyPersonalBuddyGroupName(@NonNull String groupName, @NonNull String newName) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return "";
        }
        return modifyPersonalBuddyGroupNameImpl(groupName, newName);
    }

    @NonNull
    @Override
    public String removeBuddyToPersonalBuddyGroup(@NonNull List<String> buddyList, @NonNull String groupName) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return "";
        }
        return removeBuddyToPersonalBuddyGroupImpl(buddyList, groupName);
    }

    @NonNull
    @Override
    public String moveBuddyFromPersonalBuddyGroup(@NonNull List<String> buddyList, @NonNull String fromGroup, @NonNull String toGroup) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return "";
        }
        return moveBuddyFromPersonalBuddyGroupImpl(buddyList, fromGroup, toGroup);
    }

    private native String chatAppsGetBotsListImpl(int page, int count, String sort);

    @NonNull
    @Override
    public String chatAppsGetBotsList(int page, int count, @NonNull String sort) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return "";
        }
        return chatAppsGetBotsListImpl(page, count, sort);
    }

    @Override
    public boolean getFTEOption(int option) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return getFTEOptionImpl(option);
    }

    private native String fetchPreviewGroupInfoWithGroupInvitationImpl(String groupId, int type, String info);

    @NonNull
    @Override
    public String fetchPreviewGroupInfoWithGroupInvitation(@NonNull String groupId, int type, @NonNull String info) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return "";
        }
        return fetchPreviewGroupInfoWithGroupInvitationImpl(groupId, type, info);
    }

    /**
     * Eleven of the twelve parameters are Strings, so the argument order is the only thing keeping
     * them apart. A reordering compiles silently and stores the values under the wrong fields.
     * userLogoData is the only parameter allowed to be null.
     */
    private native void addAADBuddyToLocalImpl(String jid, String externalUserId, String accountExtendedInfo, String updatedDate, String sipPhoneNumber, String manager, String screenName, String department, String jidGroupId, byte[] userLogoData, String registerTime, String option);

    /**
     * The call passes the arguments through in exactly the declared order. It must stay in step
     * with the native declaration above.
     */
    @Override
    public void addAADBuddyToLocal(@NonNull String jid, @NonNull String externalUserId, @NonNull String accountExtendedInfo, @NonNull String updatedDate, @NonNull String sipPhoneNumber, @NonNull String manager, @NonNull String screenName, @NonNull String department, @NonNull String jidGroupId, @Nullable byte[] userLogoData, @NonNull String registerTime, @NonNull String option) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return;
        }
        addAADBuddyToLocalImpl(jid, externalUserId, accountExtendedInfo, updatedDate, sipPhoneNumber, manager, screenName, department, jidGroupId, userLogoData, registerTime, option);
    }

    @NonNull
    @Override
    public String getChatAppShortcutAction(@NonNull String appId, @NonNull String actionId, int type) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return "";
        }
        return getChatAppShortcutActionImpl(appId, actionId, type);
    }

    @Override
    public boolean updateCustomizedComposeShortcutsConfig(@NonNull byte[] data, @NonNull String key) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return updateCustomizedComposeShortcutsConfigImpl(data, key);
    }

    @Override
    public boolean removeSessionForOutdatedMsgCheck(@NonNull String sessionId, int type) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return removeSessionForOutdatedMsgCheckImpl(sessionId, type);
    }

    private native boolean fetchLinkInfoByStringImpl(String info, String source, String sessionId, String extra);

    @Override
    public boolean fetchLinkInfoByString(@NonNull String info, @NonNull String source, @NonNull String sessionId, @NonNull String extra) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return fetchLinkInfoByStringImpl(info, source, sessionId, extra);
    }

    @Override
    public int needPromotePotentialSecuritylssueDialog(@NonNull String sessionId, @NonNull String msgId, @NonNull String text) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return needPromotePotentialSecuritylssueDialogImpl(sessionId, msgId, text);
    }

    @Override
    public void setReadReceiptUserSetting(boolean enabled) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return;
        }
        setReadReceiptUserSettingImpl(enabled);
    }

    @Override
    public void syncChannelInfoToLocalQuickly(@NonNull byte[] data) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return;
        }
        syncChannelInfoToLocalQuicklyImpl(data);
    }

    @NonNull
    @Override
    public String modifyGroupPropertyV2(@NonNull String groupId, @NonNull byte[] property) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return "";
        }
        return modifyGroupPropertyV2Impl(groupId, property);
    }

    @NonNull
    @Override
    public String getGiphyInfoByStr(@NonNull String text, @NonNull String sessionId, int count, @NonNull String extra) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return "";
        }
        return getGiphyInfoByStrImpl(text, sessionId, count, extra);
    }

    /**
     * messageIds is declared as Object and reaches the native side in whatever form the caller
     * passed. targets and extraData may be null.
     */
    private native int forwardMessagesImpl(String sessionId, Object messageIds, byte[] data, Object[] targets, byte[] extraData);

    @Override
    public int forwardMessages(@NonNull String sessionId, @NonNull Object messageIds, @NonNull byte[] data, @Nullable Object[] targets, @Nullable byte[] extraData) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return forwardMessagesImpl(sessionId, messageIds, data, targets, extraData);
    }

    @Override
    public void setMessengerGroupPropertyUI(long groupId) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return;
        }
        setMessengerGroupPropertyUIImpl(groupId);
    }

    @Nullable
    @Override
    public List<String> getMostFrequentSessions(int type, int count) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return null;
        }
        // 注意：返回值类型为 Object，并非 List<String>，必须显式强制转换。
        Object result = getMostFrequentSessionsImpl(type, count);
        // Only List is checked here. A wrong element type surfaces later, where the element is
        // used as a String.
        return result != null ? (List<String>) result : null;
    }

    @Override
    public boolean updateBotMessageCard(@NonNull String cardId, int type, @NonNull List<String> values) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return updateBotMessageCardImpl(cardId, type, values);
    }

    @Override
    public boolean setAllTabSessionViewType(int viewType, boolean flag) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return setAllTabSessionViewTypeImpl(viewType, flag);
    }

    @Override
    public boolean setSideBarTabMsgBagdeSetting(@NonNull byte[] data, boolean enabled) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return setSideBarTabMsgBagdeSettingImpl(data, enabled);
    }

    @Override
    public boolean setSidebarOption(@NonNull byte[] data, boolean firstFlag, boolean secondFlag) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return setSidebarOptionImpl(data, firstFlag, secondFlag);
    }

    /**
     * sendId and invitees may be null, and they reach the native side as JNI null.
     */
    private native byte[] filterInviteeForRestrictMeetingImpl(@Nullable String sendId, boolean isE2E, @Nullable byte[] invitees);

    @Nullable
    @Override
    public byte[] filterInviteeForRestrictMeeting(@Nullable String sendId, boolean isE2E, @Nullable byte[] invitees) {
        // This returns null before init. Callers already have to handle null because the native
        // result is nullable too.
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return null;
        }
        return filterInviteeForRestrictMeetingImpl(sendId, isE2E, invitees);
    }

    /**
     * Some native names start with an uppercase letter or a prefix such as FT, MCC or TPV2. The
     * case and spelling must stay exactly as written, because they form part of the JNI symbol.
     */
    private native boolean FTCancelImpl(String fileName, String fileType, long size, int reason);

    private native boolean FTDownloadImpl(String value, String filePath, String url, long size, boolean autoDownload);

    private native boolean FTPauseImpl(String reason, String fileName, long fileSize);

    private native boolean FTResumeImpl(String filePath, String fileName, long fileSize, String stamp, boolean md5);

    private native byte[] GetReceiverMeetBuddyInfoImpl(String meetingId, String intentID);

    private native byte[] GetSenderMeetBuddyInfoImpl(String beingHandled, String meetingId);

    private native int GetTotalUnreadMessageCountBySettingImpl();

    private native int GetWorkLocationImpl();

    private native boolean IsEnableChannelAdminDeleteMsgImpl();

    private native boolean IsMeetChatSubChatGroupImpl(String jid);

    private native boolean IsMsgRecieverMyselfInMeetingImpl(String value0, String value1);

    private native boolean IsMsgSenderMyselfInMeetingImpl(String value0, String value1);

    private native byte[] MCCLocalSearchParticipantImpl(byte[] json);

    private native String MCCSyncMessageImpl(byte[] json);

    private native String MCCSyncParticipantImpl(byte[] json);

    private native String SetUserWorkLocationImpl(int workLocation);

    /**
     * The TPV2 presence methods take a plain Object, so the Java compiler does not check the
     * argument type. The native side decides what it accepts.
     */
    private native int TPV2GetContactsPresenceImpl(Object obj);

    private native int TPV2SubscribePresenceImpl(Object obj, int presence);

    private native int TPV2UnsubscribePresenceImpl(Object obj);

    private native int accountChatGetOptionImpl();

    private native boolean ackBuddySubscribeImpl(String nickname, boolean accept);

    private native boolean addAvailableAlertBuddyImpl(String key);

    private native boolean addBuddyByEmailImpl(String jid);

    private native boolean addBuddyByEmailToXmppImpl(String value);

    private native boolean addBuddyByJIDImpl(String jid, String name, String email, String source, String extra);

    private native int addBuddyToFECCGroupImpl(String groupName, boolean isAddRight);

    private native byte[] addBuddyToGroup2Impl(String value1, Object newBuddy, Object arry, Object userData);

    private native boolean addBuddyToGroupImpl(String value1, Object newBuddy, Object arry);

    private native void addBuddyToLocalImpl(byte[] bytes);

    private native String addBuddyToPersonalBuddyGroupImpl(Object buddyList, String groupName);

    private native void addChannelToLocalImpl(byte[] bytes);

    private native boolean addGroupSubAdminsImpl(String groupId, Object members);

    private native void addManagerBuddyToLocalImpl(String jid, String managerJid);

    private native boolean addSessionForOutdatedMsgCheckImpl(String sessionId, int type);

    private native boolean addToExistingPersonalContactImpl(byte[] json);

    private native boolean allowBotsToJoinInChatsAndChannelsImpl();

    private native boolean amIPureFreeAccountImpl();

    private native String archiveChannelImpl(Object obj);

    private native boolean assignGroupAdminsImpl(String groupId, Object members);

    private native boolean assignGroupAdminsV2Impl(String groupId, Object members);

    private native boolean blockUserEditBlockedUsersListImpl(Object obj);

    /**
     * This returns Object, so callers must cast the result. The cast is checked only at the point
     * where it is made.
     */
    private native Object blockUserGetAllImpl();

    private native boolean blockUserIsBlockedImpl(String value);

    private native boolean blockUserUnBlockUsersImpl(Object obj);

    private native boolean cacheFileIntegrationShareInfoImpl(byte[] bytes, String extra);

    private native boolean canRemoveBuddyImpl(String jid);

    private native boolean canSubscribeBuddyImpl(String extra);

    private native boolean canSubscribePresenceAlertImpl(String stamp);

    private native boolean cancelDownloadByUrlRequestImpl(String str);

    private native String chatAppsAddBotsToChannelImpl(String chatApp, Object arr);

    private native boolean chatMessageCanBeDeleteInMeetingImpl(String msgID, int isSetRemindMessage, String groupContextID);

    private native boolean checkAndSyncFileInfoForDocViewImpl(byte[] bytes);

    private native boolean checkChannelNameExistsImpl(String checkChannelName);

    private native byte[] checkDlpPolicyImpl(String value, String value1);

    private native boolean checkGiphyFileIsExistImpl(String str);

    private native boolean checkGroupNameIsExistImpl(String groupName);

    private native Object checkIfNeedUpdateHotGiphyInfoImpl();

    /**
     * str is declared nullable and may reach the native side as null.
     */
    private native int checkUserGroupMeetingPermissionImpl(@Nullable String str);

    private native boolean clearAllMessagesOfSessionInMeetingImpl(String messageID);

    private native boolean clearAllStarMessageImpl();

    private native int closeReminderV2Impl(String sessionId, long serverTime);

    private native String commitDlpEventImpl(byte[] bytes);

    private native String composePayloadByInputActionParamsImpl(byte[] json);

    private native boolean convertShortcutJsonToAppPreviewImpl(String json, String sessionId, String extra);

    /**
     * The collection and the result are both typed as Object. Neither is checked by the compiler.
     */
    private native Object createPersonalBuddyGroupImpl(String extra, Object arry);

    private native boolean createPersonalContactImpl(byte[] json);

    private native boolean createTaskByServiceHubImpl(String str, String str1);

    private native boolean deleteAllPreviewGroupsImpl();

    private native boolean deleteGroupImpl(String groupId);

    private native boolean deleteGroupSubAdminsImpl(String groupId, Object adminList);

    private native byte[] deleteNoAccessWhiteBoardPreviewImpl(String valueString, String extendInfo, long ts);

    private native String deletePersonalBuddyGroupImpl(String groupID);

    private native boolean deletePersonalContactImpl(String userId);

    /**
     * The two boolean flags are positional, so their order must match the native declaration.
     */
    private native boolean deleteSessionImpl(String sessionID, boolean b1, boolean b2);

    private native byte[] deleteSingleGiphyInFileAndTextMsgImpl(String sessionID, String msgID, long ts);

    private native boolean destroyGroupImpl(String groupId);

    private native String download3rdStorageFileByUrlImpl(byte[] bytes);

    /**
     * The two String and two boolean arguments are positional. Swapping values of the same type
     * compiles but changes the meaning.
     */
    private native String downloadFileByUrlImpl(String value, String value1, boolean valueBool, boolean valueBool3);

    private native String downloadFileForEditCodeSnippetImpl(String clientMessageTime, String fileType, long messageId);

    private native int e2eGetAutologoffMinutesImpl();

    private native boolean e2eGetCanEditMessageImpl();

    private native int e2eGetCanSendMessageCipherImpl();

    private native int e2eGetMyOptionImpl();

    private native int e2eGetMyStateImpl();

    private native boolean e2eIsE2ESessionImpl(String sessionId);

    private native boolean e2eIsFTEWithBuddyImpl(String jid);

    private native int e2eQuerySessionStateImpl(String sessionId);

    private native int e2eTryDecodeMessageImpl(String sessionId, String messageId);

    private native int editIMSettingGetOptionImpl();

    private native String emojiVersionGetJsonStrImpl();

    private native boolean enableCreatePersonalContactsImpl();

    private native boolean enableVirturalBackgroundAndTouchUPImpl();

    private native String fetchGroupExternalUsersImpl(String jid);

    private native boolean fetchHistoryMessagesByIDExpressImpl(String sessionId, Object messageID);

    private native boolean fetchLinkUnfurlingsByMsgImpl(byte[] json);

    private native String fetchManagerInfoByJidImpl(String jid);

    private native String fetchPreviewGroupInfoImpl(String jid, int option);

    private native String fetchSentInvitationListForXMSImpl(String comment);

    private native String fetchUserProfileByJidImpl(String jid);

    private native String fetchZccQueuesByChannelIdImpl(String channelId, String serialNumber);

    private native byte[] findFirstJoinMeetBuddyByJidAndGuidImpl(String guid);

    private native long findSessionByIdImpl(String sessionId);

    private native boolean forceSignonImpl();

    private native boolean forwardPayloadToAICPlusImpl(String str);

    private native byte[] fuzzyGetBuddyWithNumberImpl(String jid, boolean isNumber);

    private native String generateMucIconPathImpl(String extra);

    /**
     * The type argument is passed as a raw int. No range is enforced on the Java side.
     */
    private native byte[] getAIConfSettingsImpl(int type);

    private native int getAccurateBGMemberCountOptionImpl();

    private native String getAddBuddyEmailImpl();

    private native String getAddBuddySubjectImpl();

    private native String getAddBuddyUrlImpl();

    private native int getAddContactOptionImpl();

    private native long getAddressbookContactBuddyGroupImpl();

    private native byte[] getAllReminderMessagesImpl();

    private native Object getAllRobotBuddiesImpl(String extra);

    private native byte[] getAllRoomsImpl();

    private native Object getAllStarredMessagesImpl(String groupId);

    /**
     * This takes the same flag as setAllTabSessionViewType's second argument position. Only the
     * name links the two.
     */
    private native int getAllTabSessionViewTypeImpl(boolean flag);

    private native long getAssignedGroupByIDImpl(String nameOfRobotGroup);

    private native Object getAssignedGroupsImpl();

    private native byte[] getAtMentionSortedListForP2PImpl(byte[] json);

    /**
     * Both at-mention lookups take and return raw byte arrays. The encoding is defined on the
     * native side, not here.
     */
    private native byte[] getAtMentionSortedListImpl(byte[] json);
}
