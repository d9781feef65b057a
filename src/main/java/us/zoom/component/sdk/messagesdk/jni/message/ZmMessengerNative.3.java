package us.zoom.component.sdk.messagesdk.jni.message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.proguard.MessengerNativeApi;
import us.zoom.proguard.StringUtils;

/**
 * Facade for messenger calls. Every method first asks ZmMessageSDKMgr whether the SDK is
 * initialized. If it is not, the method returns a fixed default (false, 0, 0L, an empty string, an
 * empty array or null) and never calls its Impl counterpart. Callers therefore cannot tell "SDK
 * not ready" apart from a real false, zero or empty result. New methods should keep the same
 * guard-then-delegate shape so no Impl call runs before initialization.
 */
public class ZmMessengerNative implements MessengerNativeApi {
    private static final String TAG = "ZmMessengerNative";

    /**
     * Returns false before initialization, so the feature reads as disabled until the SDK is
     * ready. Every isEnable... and is...Enabled flag in this class behaves the same way.
     */
    @Override
    public boolean isEnableChannelIcon() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isEnableChannelIconImpl();
    }

    @Override
    @NonNull
    public String download3rdStorageFileByUrl(@NonNull byte[] bytes) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return "";
        }
        return download3rdStorageFileByUrlImpl(bytes);
    }

    /**
     * Returns null both before initialization and when the Impl result is null. The caller cannot
     * tell these two cases apart.
     */
    @Override
    @Nullable
    public List<String> getBuddyJIDsForEmail(@NonNull String email) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return null;
        }
        // The Impl result is typed Object, so the cast below is unchecked. A non-List object
        // throws ClassCastException at the cast. A List holding non-String elements passes the
        // cast and fails only later, when an element is read as a String. localSearchBuddies,
        // getAllRobotBuddies and localStrictSearchBuddies follow the same rule.
        Object buddyJIDsForEmailImpl = getBuddyJIDsForEmailImpl(email);
        if (buddyJIDsForEmailImpl != null) {
            return (List<String>) buddyJIDsForEmailImpl;
        } else {
            return null;
        }
    }

    /**
     * Returns 0 when the SDK is not initialized or when either string is null or empty, as judged
     * by StringUtils.isEmptyOrNull. The Impl call therefore only ever receives two non-empty
     * strings, and the caller sees the same 0 in all three skipped cases.
     */
    @Override
    public int e2eTryDecodeMessage(@Nullable String origin, @Nullable String decoded) {
        if (ZmMessageSDKMgr.instance.isInitialized() && !StringUtils.isEmptyOrNull(origin)
                && !StringUtils.isEmptyOrNull(decoded)) {
            return e2eTryDecodeMessageImpl(origin, decoded);
        }
        return 0;
    }

    /**
     * Before initialization this returns an empty array rather than null, even though the
     * signature allows null. Code that only checks for null will go on to read a zero-length
     * array. The other byte[] getters here follow the same rule, except
     * getRobotCommandBySlashCommand.
     */
    @Override
    @Nullable
    public byte[] getOneChatAppShortcutFromJID(@NonNull String jid) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return new byte[0];
        }
        return getOneChatAppShortcutFromJIDImpl(jid);
    }

    @Override
    @Nullable
    public byte[] getMyDeviceList() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return new byte[0];
        }
        return getMyDeviceListImpl();
    }

    @Override
    public boolean isEnable32KMessageSizeLimitation() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isEnable32KMessageSizeLimitationImpl();
    }

    /**
     * Before initialization the data is dropped, not kept for later. A caller has to set it again
     * once the SDK is ready.
     */
    @Override
    public void setChatAppContext(@NonNull byte[] data) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return;
        }
        setChatAppContextImpl(data);
    }

    @Override
    @NonNull
    public String getMeetChatSubChatGroupIdFromJid(@NonNull String jid) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return "";
        }
        return getMeetChatSubChatGroupIdFromJidImpl(jid);
    }

    @Override
    public boolean isMentionNotInChannelEnabled() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isMentionNotInChannelEnabledImpl();
    }

    @Override
    public boolean addBuddyToGroup(@NonNull String groupID, @NonNull List<String> contactJids, @Nullable List<String> authJids) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return addBuddyToGroupImpl(groupID, contactJids, authJids);
    }

    @Override
    public boolean getChannelCanAddSetting(@NonNull String groupID) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return getChannelCanAddSettingImpl(groupID);
    }

    @Override
    @Nullable
    public byte[] getLastUsedRobotCommand() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return new byte[0];
        }
        return getLastUsedRobotCommandImpl();
    }

    @Override
    @Nullable
    public byte[] getSenderMeetBuddyInfo(@NonNull String param1, @NonNull String param2) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return new byte[0];
        }
        return GetSenderMeetBuddyInfoImpl(param1, param2);
    }

    /**
     * Returns 0L before initialization. A caller testing the result against 0 handles the
     * uninitialized case exactly like a 0 coming back from the Impl.
     */
    @Override
    public long getZoomMessengerNormalMessage() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0L;
        }
        return getZoomMessengerNormalMessageImpl();
    }

    @Override
    @NonNull
    public String composePayloadByInputActionParams(@NonNull byte[] data) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return "";
        }
        String buildPayload = composePayloadByInputActionParamsImpl(data);
        // Only this method and the List-returning ones check the Impl result. The other String
        // methods return whatever the Impl gives.
        if (buildPayload != null) {
            return buildPayload;
        } else {
            return "";
        }
    }

    /**
     * Setters and actions return false before initialization, which is the same value as a failed
     * call. A false therefore does not show whether the request ever reached the Impl.
     */
    @Override
    public boolean setSessionSortType(@NonNull byte[] data) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return setSessionSortTypeImpl(data);
    }

    @Override
    public boolean pmcCheckInTeamChatFromMeetingChat(@NonNull byte[] data) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return pmcCheckInTeamChatFromMeetingChatImpl(data);
    }

    @Override
    public boolean addToExistingPersonalContact(@NonNull byte[] data) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return addToExistingPersonalContactImpl(data);
    }

    @Override
    public boolean isEnableScheduleCardOnHeader() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isEnableScheduleCardOnHeaderImpl();
    }

    @Override
    @Nullable
    public byte[] getDraftTabPopUpSetting() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return new byte[0];
        }
        return getDraftTabPopUpSettingImpl();
    }

    @Override
    public boolean checkGroupNameIsExist(@NonNull String name) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return checkGroupNameIsExistImpl(name);
    }

    @Override
    public boolean setDraftTabPopUpSetting(@NonNull byte[] data) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return setDraftTabPopUpSettingImpl(data);
    }

    @Override
    public boolean fetchLinkUnfurlingsByMsg(@NonNull byte[] data) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return fetchLinkUnfurlingsByMsgImpl(data);
    }

    @Override
    public boolean refreshBuddyVCards(@NonNull List<String> contactJids, boolean batch) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return refreshBuddyVCardsImpl(contactJids, batch);
    }

    @Override
    public boolean addBuddyByEmail(@NonNull String email) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return addBuddyByEmailImpl(email);
    }

    @Override
    @NonNull
    public String webSearchByphoneNumber(@NonNull String param1, @NonNull String param2, @NonNull String param3) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return "";
        }
        return webSearchByphoneNumberImpl(param1, param2, param3);
    }

    @Override
    public boolean loadSessionLastMessageCtx(@NonNull List<String> groupIDs) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return loadSessionLastMessageCtxImpl(groupIDs);
    }

    /**
     * Returns 0 before initialization. A caller comparing any positive count against this limit
     * would find the count over it.
     */
    @Override
    public int getGroupLimitCount(boolean isVideo) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return getGroupLimitCountImpl(isVideo);
    }

    @Override
    public boolean isWhiteboardUrl(@NonNull String from) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isWhiteboardUrlImpl(from);
    }

    @Override
    public int getBuddiesPresenceForMUC(@NonNull String groupID, boolean isReset) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return getBuddiesPresenceForMUCImpl(groupID, isReset);
    }

    @Override
    public boolean searchSessionLastMessageCtx(@NonNull List<String> groupIDs) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return searchSessionLastMessageCtxImpl(groupIDs);
    }

    @Override
    @NonNull
    public String syncTopPinMessages(@NonNull List<String> items) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return "";
        }
        return syncTopPinMessagesImpl(items);
    }

    @Override
    public boolean meetingCardDiscard(@NonNull String buddyCardId) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return meetingCardDiscardImpl(buddyCardId);
    }

    /**
     * Before initialization this returns 0 without calling the Impl. The data array is not
     * inspected here.
     */
    @Override
    public int pmcOpenTeamChatFromMeetingList(@NonNull byte[] data) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return pmcOpenTeamChatFromMeetingListImpl(data);
    }

    @Override
    public boolean isAnyBuddyGroupLarge() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isAnyBuddyGroupLargeImpl();
    }

    @Override
    @NonNull
    public String setUserSignature(@NonNull String sig) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return "";
        }
        return setUserSignatureImpl(sig);
    }

    @Override
    @Nullable
    public List<String> localSearchBuddies(@NonNull String key, @NonNull String param) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return null;
        }
        Object localSearchBuddies = localSearchBuddiesImpl(key, param);
        if (localSearchBuddies != null) {
            return (List<String>) localSearchBuddies;
        } else {
            return null;
        }
    }

    @Override
    public boolean resetCustomizedComposeShortcutsConfig() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return resetCustomizedComposeShortcutsConfigImpl();
    }

    @Override
    @Nullable
    public byte[] getCustomizedComposeShortcuts() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return new byte[0];
        }
        return getCustomizedComposeShortcutsImpl();
    }

    @Override
    @NonNull
    public String requestVipGroupUpdateItems(@NonNull byte[] data) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return "";
        }
        return requestVipGroupUpdateItemsImpl(data);
    }

    @Override
    public boolean isXMPPConnectPrimaryDomainWithTooManyTcpTimeout() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isXMPPConnectPrimaryDomainWithTooManyTcpTimeoutImpl();
    }

    @Override
    @Nullable
    public byte[] getGroupTabs(@NonNull String path) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return new byte[0];
        }
        return getGroupTabsImpl(path);
    }

    @Override
    @Nullable
    public byte[] getAtMentionSortedListInMeeting(@NonNull byte[] data) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return new byte[0];
        }
        return getAtMentionSortedListInMeetingImpl(data);
    }

    @Override
    public boolean isMsgRecieverMyselfInMeeting(@NonNull String userPhoneNumber, @NonNull String msgContent) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return IsMsgRecieverMyselfInMeetingImpl(userPhoneNumber, msgContent);
    }

    @Override
    public boolean isDraftsMessagesTabEnabled() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isDraftsMessagesTabEnabledImpl();
    }

    @Override
    public boolean isGroupPendingContact(@NonNull String pendingId, @NonNull String phoneNumber) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isGroupPendingContactImpl(pendingId, phoneNumber);
    }

    @Override
    @Nullable
    public byte[] getWebSettingAccountAdminInviteExternalUsersSettingInfo() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return new byte[0];
        }
        return getWebSettingAccountAdminInviteExternalUsersSettingInfoImpl();
    }

    @Override
    @Nullable
    public byte[] addBuddyToGroup2(@NonNull String groupID, @NonNull List<String> list, @Nullable List<String> list2, @Nullable List<String> list3) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return new byte[0];
        }
        return addBuddyToGroup2Impl(groupID, list, list2, list3);
    }

    @Override
    public boolean isE2ESession(@NonNull String uniqueID) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isE2ESessionImpl(uniqueID);
    }

    /**
     * This getter differs from the other byte[] getters in two ways. It returns null, not an empty
     * array, before initialization. It also accepts a null jid and command and hands them to the
     * Impl unchanged.
     */
    @Override
    @Nullable
    public byte[] getRobotCommandBySlashCommand(@Nullable String jid, @Nullable String command) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return null;
        }
        return getRobotCommandBySlashCommandImpl(jid, command);
    }

    @Override
    @NonNull
    public String downloadFileForEditCodeSnippet(@NonNull String param1, @NonNull String param2, long longParam) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return "";
        }
        return downloadFileForEditCodeSnippetImpl(param1, param2, longParam);
    }

    @Override
    public int subBuddyTempPresence(@NonNull List<String> items) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return subBuddyTempPresenceImpl(items);
    }

    @Override
    public int getTPV2ContactsPresence(@NonNull List<String> items) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return TPV2GetContactsPresenceImpl(items);
    }

    /**
     * Before initialization the notification is discarded. Nothing here records it for later
     * delivery.
     */
    @Override
    public void notifyMissedCall(long missedCall) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return;
        }
        notifyMissedCallImpl(missedCall);
    }

    @Override
    public long getBuddyGroupByXmppID(@NonNull String xmpp) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0L;
        }
        return getBuddyGroupByXmppIDImpl(xmpp);
    }

    @Override
    public boolean blockUserUnBlockUsers(@NonNull List<String> items) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return blockUserUnBlockUsersImpl(items);
    }

    @Override
    public boolean assignGroupAdmins(@NonNull String param1, @NonNull List<String> param2) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return assignGroupAdminsImpl(param1, param2);
    }

    /**
     * Before initialization, both this method and getReminderMinTimeout return 0, giving a range
     * of 0 to 0. Any requested timeout above 0 falls outside that range.
     */
    @Override
    public int getReminderMaxTimeout() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return getReminderMaxTimeoutImpl();
    }

    @Override
    public @NonNull String syncUcsBuddyGroupMoreMember(@NonNull String key) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return "";
        }
        return syncUcsBuddyGroupMoreMemberImpl(key);
    }

    @Override
    public boolean getMeetingCardNewNotified() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return getMeetingCardNewNotifiedImpl();
    }

    @Override
    public boolean removeBuddyFromFECCGroup(@NonNull String key, boolean isPrefix) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return removeBuddyFromFECCGroupImpl(key, isPrefix);
    }

    /**
     * The matchedPrefix is passed on as given. Before initialization the result is null, not an
     * empty list.
     */
    @Override
    public @Nullable List<String> getAllRobotBuddies(@NonNull String matchedPrefix) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return null;
        }
        Object allRobotBuddies = getAllRobotBuddiesImpl(matchedPrefix);
        if (allRobotBuddies != null) {
            return (List<String>) allRobotBuddies;
        } else {
            return null;
        }
    }

    @Override
    public @NonNull String syncUcsBuddyGroupMember(@NonNull byte[] data) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return "";
        }
        return syncUcsBuddyGroupMemberImpl(data);
    }

    @Override
    public @Nullable byte[] findFirstJoinMeetBuddyByJidAndGuid(@NonNull String key) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return new byte[0];
        }
        return findFirstJoinMeetBuddyByJidAndGuidImpl(key);
    }

    @Override
    public boolean setLastUsedRobotCommand(@NonNull byte[] data) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return setLastUsedRobotCommandImpl(data);
    }

    @Override
    public boolean isEnableEnhancementZoomSlashCommand() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isEnableEnhancementZoomSlashCommandImpl();
    }

    @Override
    public boolean setAppContextMap(@NonNull byte[] data) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return setAppContextMapImpl(data);
    }

    @Nullable
    @Override
    public List<String> localStrictSearchBuddies(@NonNull String s, @NonNull String s1) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return null;
        }
        Object obj = localStrictSearchBuddiesImpl(s, s1);
        if (obj != null) {
            return (List<String>) obj;
        }
        return null;
    }

    @Nullable
    @Override
    public byte[] getCMCMeetingList() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return new byte[0];
        }
        return getCMCMeetingListImpl();
    }

    @Nullable
    @Override
    public byte[] getPhoneCallMsgInfoByPhoneCallID(@NonNull String key) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return new byte[0];
        }
        return getPhoneCallMsgInfoByPhoneCallIDImpl(key);
    }

    @Override
    public boolean isMsgSenderMyselfInMeeting(@NonNull String s4, @NonNull String s5) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return IsMsgSenderMyselfInMeetingImpl(s4, s5);
    }

    @Override
    public boolean isEnableMobileCloudContact() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isEnableMobileCloudContactImpl();
    }

    @Nullable
    @Override
    public byte[] getChannelPendingList(@NonNull String s) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return new byte[0];
        }
        return getChannelPendingListImpl(s);
    }

    @Override
    @NonNull
    public String fetchZccQueuesByChannelId(@NonNull String s, @NonNull String s2) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return "";
        }
        return fetchZccQueuesByChannelIdImpl(s, s2);
    }

    /**
     * Before initialization nothing is sent and nothing is queued. The empty string returned is
     * the caller's only sign of that.
     */
    @Override
    @NonNull
    public String sendText(
            @NonNull String s,
            @NonNull String s2,
            @NonNull String s3,
            @NonNull List<String> list,
            @NonNull byte[] arr) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return "";
        }
        return sendTextImpl(s, s2, s3, list, arr);
    }

    @Override
    public int personalContactsGetOption() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return personalContactsGetOptionImpl();
    }

    @Nullable
    @Override
    public byte[] fuzzyGetBuddyWithNumber(@NonNull String s, boolean flag) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return new byte[0];
        }
        return fuzzyGetBuddyWithNumberImpl(s, flag);
    }

    @Nullable
    @Override
    public byte[] getBuddyWithNumber(@NonNull String s, boolean flag) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return new byte[0];
        }
        return getBuddyWithNumberImpl(s, flag);
    }

    /**
     * The index is passed on as given, with no range check in this method. Before initialization
     * the result is 0L whatever i is.
     */
    @Override
    public long getBuddyGroupAt(int i) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0L;
        }
        return getBuddyGroupAtImpl(i);
    }

    @Nullable
    @Override
    public byte[] syncReminderMessages() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return new byte[0];
        }
        return syncReminderMessagesImpl();
    }

    @Nullable
    @Override
    public byte[] deleteSingleGiphyInFileAndTextMsg(@NonNull String s, @NonNull String s2, long l) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return new byte[0];
        }
        return deleteSingleGiphyInFileAndTextMsgImpl(s, s2, l);
    }

    @Override
    public int getReminderMinTimeout() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return 0;
        }
        return getReminderMinTimeoutImpl();
    }

    @Override
    @NonNull
    public String fetchManagerInfoByJid(@NonNull String s) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return "";
        }
        return fetchManagerInfoByJidImpl(s);
    }

    @Override
    @NonNull
    public String MCCSyncParticipant(@NonNull byte[] data) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return "";
        }
        return MCCSyncParticipantImpl(data);
    }

    @Override
    @NonNull
    public String setUserSignatureData(@NonNull byte[] data) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return "";
        }
        return setUserSignatureDataImpl(data);
    }

    @Override
    public boolean setUserSignatureAsClosedReminder(@NonNull List<String> buddyUserSignatureResources) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return setUserSignatureAsClosedReminderImpl(buddyUserSignatureResources);
    }

    @Override
    @NonNull
    public String unArchiveChannel(@NonNull List<String> list) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return "";
        }
        return unArchiveChannelImpl(list);
    }

    @Override
    public void updateMucIcon(@NonNull String s, @NonNull String s1) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return;
        }
        updateMucIconImpl(s, s1);
    }

    @Override
    public void addBuddyToLocal(@NonNull byte[] data) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return;
        }
        addBuddyToLocalImpl(data);
    }

    /**
     * Like sendText, this returns an empty string before initialization without sending anything.
     * The duration goes to the Impl unchanged.
     */
    @Override
    @NonNull
    public String sendVideo(@NonNull String s, @NonNull String s1, @NonNull String s2, int duration) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return "";
        }
        return sendVideoImpl(s, s1, s2, duration);
    }

    @Override
    public boolean isStarMessageWithMsgId(@NonNull String s, @NonNull String s1) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return false;
        }
        return isStarMessageWithMsgIdImpl(s, s1);
    }
}
