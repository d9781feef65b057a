package us.zoom.component.sdk.messagesdk.jni.message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.proguard.MessengerNativeApi;

/**
 * Wrappers over the native messenger calls; while the message SDK is not initialized
 * each wrapper returns a default value instead of calling into native code.
 */
public class ZmMessengerNative implements MessengerNativeApi {
    private static final String TAG = "ZmMessengerNative";

    @Override
    @Nullable
    public byte[] getChatAppComposeShortcuts() {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.getChatAppComposeShortcutsImpl() : new byte[0];
    }

    @Override
    public boolean setNewBadge(@NonNull String jid) {
        // Every boolean wrapper returns false before initialization. For actions like this one,
        // false means nothing was attempted, and callers cannot tell it apart from a native
        // failure.
        return ZmMessageSDKMgr.instance.isInitialized() ? this.newBadgeSetImpl(jid) : false;
    }

    @Override
    @NonNull
    public String getOpenUrlForFileIntegrationShare(@NonNull byte[] buddyBytes) {
        // For @NonNull String results, the uninitialized fallback is an empty string rather than
        // null, so callers must check for emptiness.
        return ZmMessageSDKMgr.instance.isInitialized() ? this.getOpenUrlForFileIntegrationShareImpl(buddyBytes) : "";
    }

    @Override
    public boolean clearAllMessagesOfSessionInMeeting(@NonNull String sessionId) {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.clearAllMessagesOfSessionInMeetingImpl(sessionId) : false;
    }

    @Override
    public int getNewBadge(@NonNull String bdPtr) {
        // Before initialization the count is 0 for every bdPtr.
        return ZmMessageSDKMgr.instance.isInitialized() ? this.newBadgeGetImpl(bdPtr) : 0;
    }

    /**
     * The uninitialized fallback is a zero-length array. A null result can only come from native
     * code.
     */
    @Override
    @Nullable
    public byte[] getGiphyInfo(@NonNull String giphyURL) {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.getGiphyInfoImpl(giphyURL) : new byte[0];
    }

    @Override
    public boolean refreshBuddyBigPicture(@NonNull String buddyID) {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.refreshBuddyBigPictureImpl(buddyID) : false;
    }

    @Override
    public boolean addBuddyByEmailToXmpp(@NonNull String email) {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.addBuddyByEmailToXmppImpl(email) : false;
    }

    @Override
    public boolean removeAvailableAlertBuddy(@NonNull String jid) {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.removeAvailableAlertBuddyImpl(jid) : false;
    }

    @Override
    public boolean isGiphyUrlFromZoomService(@NonNull String sourceUrl) {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.isGiphyUrlFromZoomServiceImpl(sourceUrl) : false;
    }

    @Override
    public boolean isPoppedTipsAfterHideTopPinMessage() {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.isPoppedTipsAfterHideTopPinMessageImpl() : false;
    }

    /**
     * Returns 0 before initialization, so a loop over getBuddyAt from 0 to getBuddyCount() runs
     * zero times.
     */
    @Override
    public int getBuddyCount() {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.getBuddyCountImpl() : 0;
    }

    @Override
    public boolean removePendingEmailBuddy(@NonNull String email) {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.removePendingEmailBuddyImpl(email) : false;
    }

    @Override
    @NonNull
    public String getZoomMeetUserJid(@NonNull String jid) {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.getZoomMeetUserJidImpl(jid) : "";
    }

    @Override
    public boolean canSubscribePresenceAlert(@NonNull String uscID) {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.canSubscribePresenceAlertImpl(uscID) : false;
    }

    @Override
    public boolean hasFailedMessage(@NonNull String sessionID) {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.hasFailedMessageImpl(sessionID) : false;
    }

    @Override
    @NonNull
    public String searchGroupByBuddyJids(@NonNull byte[] buddyJids) {
        // An empty string here can mean either not initialized or no match from native code.
        return ZmMessageSDKMgr.instance.isInitialized() ? this.searchGroupByBuddyJidsImpl(buddyJids) : "";
    }

    @Override
    @NonNull
    public String getValidUrlWhenInsertLink(@NonNull String url) {
        // An empty string means not initialized unless native code itself returned one.
        return ZmMessageSDKMgr.instance.isInitialized() ? this.getValidUrlWhenInsertLinkImpl(url) : "";
    }

    /**
     * The fallback is an empty array, not null, so a null check alone does not detect the
     * uninitialized case.
     */
    @Override
    @Nullable
    public byte[] getListForFileIntegrationShare() {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.getListForFileIntegrationShareImpl() : new byte[0];
    }

    /**
     * The fallback 0 is indistinguishable from a native result of 0.
     */
    @Override
    public long getSessionLocalStorageEraseTime(@NonNull String sessionId) {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.getSessionLocalStorageEraseTimeImpl(sessionId) : 0L;
    }

    @Override
    public boolean isDisableCreatePrivateChannel() {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.isDisableCreatePrivateChannelImpl() : false;
    }

    @Override
    public boolean isTerminatedMember(@NonNull String buddyJid) {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.isTerminatedMemberImpl(buddyJid) : false;
    }

    @Override
    public boolean isForwardMessageEnabled() {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.isForwardMessageEnabledImpl() : false;
    }

    @Override
    @Nullable
    public String getXmppMicroServiceEndPoint() {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.getXmppMicroServiceEndPointImpl() : "";
    }

    @Override
    public boolean searchBuddyByKey(@NonNull String buddyKey) {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.searchBuddyByKeyImpl(buddyKey) : false;
    }

    @Override
    public boolean isMyContactOrPending(@NonNull String id) {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.isMyContactOrPendingImpl(id) : false;
    }

    @Override
    public boolean checkGiphyFileIsExist(@NonNull String sourceUrl) {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.checkGiphyFileIsExistImpl(sourceUrl) : false;
    }

    @Override
    public boolean refreshChatAvailableInfo(@NonNull String buddyID) {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.refreshChatAvailableInfoImpl(buddyID) : false;
    }

    /**
     * Before initialization the call is dropped, not queued, and nothing records that it was
     * skipped. Callers that need the effect must repeat it after initialization.
     */
    @Override
    public void loginCSEKeyConnector(@NonNull String groupId) {
        if (ZmMessageSDKMgr.instance.isInitialized()) {
            this.loginCSEKeyConnectorImpl(groupId);
        }

    }

    @Override
    public int imChatGetOption() {
        // The option value 0 is returned before initialization, and it is indistinguishable from a
        // native 0.
        return ZmMessageSDKMgr.instance.isInitialized() ? this.imChatGetOptionImpl() : 0;
    }

    /**
     * 0 is returned before initialization and must be read as "no group".
     */
    @Override
    public long getBuddyGroupByJid(@NonNull String groupJid) {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.getBuddyGroupByJidImpl(groupJid) : 0L;
    }

    @Override
    public int getAccurateBGMemberCountOption() {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.getAccurateBGMemberCountOptionImpl() : 0;
    }

    /**
     * 0 is the fallback before initialization, and callers cannot tell it apart from a native 0.
     */
    @Override
    public long getGroupById(@NonNull String groupJid) {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.getGroupByIdImpl(groupJid) : 0L;
    }

    @Override
    public boolean isMentionGroupEnhancementEnabled() {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.isMentionGroupEnhancementEnabledImpl() : false;
    }

    /**
     * Before initialization nothing is marked and the result is false.
     */
    @Override
    public boolean setAllRequestAsReaded() {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.setAllRequestAsReadedImpl() : false;
    }

    @Override
    public boolean addAvailableAlertBuddy(@NonNull String jid) {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.addAvailableAlertBuddyImpl(jid) : false;
    }

    /**
     * The uninitialized fallback is 0, so callers must treat 0 as "no buddy" whether or not the
     * SDK is ready.
     */
    @Override
    public long getBuddyWithJID(@NonNull String jid) {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.getBuddyWithJIDImpl(jid) : 0L;
    }

    @Override
    public boolean isStreamConflict() {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.isStreamConflictImpl() : false;
    }

    @Override
    public boolean isZoomRoomContact(@NonNull String tcUserId) {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.isZoomRoomContactImpl(tcUserId) : false;
    }

    /**
     * The fallback is an empty array, so callers must check the length as well as null.
     */
    @Override
    @Nullable
    public byte[] getChannelOwnerSpecialSetting(@NonNull String channelId) {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.getChannelOwnerSpecialSettingImpl(channelId) : new byte[0];
    }

    @Override
    public boolean cancelDownloadByUrlRequest(@NonNull String url) {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.cancelDownloadByUrlRequestImpl(url) : false;
    }

    @Override
    public boolean isChatAvailable(@NonNull String id) {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.isChatAvailableImpl(id) : false;
    }

    /**
     * Returns null both before initialization and when native code returns null, and callers
     * cannot tell the two apart. The native result is cast to a raw List without checking its
     * elements, so a non-String element only fails with ClassCastException where a caller reads it
     * as a String.
     */
    @Override
    @Nullable
    public List<String> getSendFailedMessages(@NonNull String sessionID) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return null;
        } else {
            Object impl = this.getSendFailedMessagesImpl(sessionID);
            return impl != null ? (List)impl : null;
        }
    }

    @Override
    public boolean isImageFileSharingImprovementsEnabled() {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.isImageFileSharingImprovementsEnabledImpl() : false;
    }

    @Override
    public boolean isStarSession(@NonNull String sessionId) {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.isStarSessionImpl(sessionId) : false;
    }

    @Override
    public boolean isEnableShareInviteLink() {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.isEnableShareInviteLinkImpl() : false;
    }

    @Override
    public boolean isNeedLoginCSEKeyConnector(@NonNull String groupId) {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.isNeedLoginCSEKeyConnectorImpl(groupId) : false;
    }

    @Override
    @NonNull
    public String getNormalBuddyJIDForEmail(@NonNull String jid) {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.getNormalBuddyJIDForEmailImpl(jid) : "";
    }

    @Override
    public boolean deletePersonalContact(@NonNull String buddyJid) {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.deletePersonalContactImpl(buddyJid) : false;
    }

    /**
     * The notification is silently dropped while the SDK is not initialized.
     */
    @Override
    public void notifyOpenChatSession(@NonNull String id) {
        if (ZmMessageSDKMgr.instance.isInitialized()) {
            this.notifyOpenChatSessionImpl(id);
        }

    }

    @Override
    public boolean canSubscribeBuddy(@NonNull String uscID) {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.canSubscribeBuddyImpl(uscID) : false;
    }

    @Override
    public boolean checkChannelNameExists(@NonNull String name) {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.checkChannelNameExistsImpl(name) : false;
    }

    @Override
    public boolean isConnectionGood() {
        return this.isConnectionGoodImpl();
    }

    /**
     * Before initialization this does nothing, so the native side never hears about the deleted
     * files from this call.
     */
    @Override
    public void outdatedLocalFileDeleted(@NonNull String sessionID) {
        if (ZmMessageSDKMgr.instance.isInitialized()) {
            this.outdatedLocalFileDeletedImpl(sessionID);
        }

    }

    @Override
    @NonNull
    public String getDlpAccountPolicyRuleId() {
        // An empty string means not initialized unless native code itself returned one.
        return ZmMessageSDKMgr.instance.isInitialized() ? this.getDlpAccountPolicyRuleIdImpl() : "";
    }

    @Override
    public boolean chatMessageCanBeDeleteInMeeting(@NonNull String sessionID, int iChatMsgType, @NonNull String guid) {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.chatMessageCanBeDeleteInMeetingImpl(sessionID, iChatMsgType, guid) : false;
    }

    @Override
    public int getMyPresence() {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.getMyPresenceImpl() : 0;
    }

    /**
     * This is a no-op until the SDK is initialized, and the call is not replayed later.
     */
    @Override
    public void setMsgUI() {
        if (ZmMessageSDKMgr.instance.isInitialized()) {
            this.setMsgUIImpl();
        }

    }

    /**
     * The index is passed to native code without a range check here. Before initialization every
     * index yields 0.
     */
    @Override
    public long getBuddyAt(int index) {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.getBuddyAtImpl(index) : 0L;
    }

    @Override
    public long getAddressbookContactBuddyGroup() {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.getAddressbookContactBuddyGroupImpl() : 0L;
    }

    @Override
    public boolean isRealSameOrg(@NonNull String jid) {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.isRealSameOrgImpl(jid) : false;
    }

    @Override
    public boolean refreshGroupInfo(@NonNull String groupJid) {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.refreshGroupInfoImpl(groupJid) : false;
    }

    @Override
    public boolean isEnableBusyPresenceState() {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.isEnableBusyPresenceStateImpl() : false;
    }

    @Override
    @NonNull
    public String fetchUserProfileByJid(@NonNull String buddyJid) {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.fetchUserProfileByJidImpl(buddyJid) : "";
    }

    /**
     * This is the only boolean wrapper whose fallback is true. Before initialization every message
     * reports as read, so callers that act only on unread messages do nothing.
     */
    @Override
    public boolean isMessageReaded(@NonNull String sessionID, long GUID) {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.isMessageReadedImpl(sessionID, GUID) : true;
    }

    /**
     * As with getSendFailedMessages, null means either not initialized or a null native result.
     * The cast to List does not check the element type.
     */
    @Override
    @Nullable
    public List<String> blockUserGetAll() {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return null;
        } else {
            Object impl = this.blockUserGetAllImpl();
            return impl != null ? (List)impl : null;
        }
    }

    /**
     * Before initialization no group request reaches native code, and the caller receives an empty
     * array instead of null.
     */
    @Override
    @Nullable
    public byte[] makeGroup(@NonNull byte[] params) {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.makeGroupImpl(params) : new byte[0];
    }

    /**
     * Delegates to an Impl whose name carries an extra "Option" suffix. The fallback is 0.
     */
    @Override
    public int getEnableLargeChannelMemberListOptimization() {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.getEnableLargeChannelMemberListOptimizationOptionImpl() : 0;
    }

    @Override
    public boolean setPresence(int presenceStatus) {
        // Before initialization the presence is not sent and the result is false.
        return ZmMessageSDKMgr.instance.isInitialized() ? this.setPresenceImpl(presenceStatus) : false;
    }

    @Override
    public int getPlayableVideoOption() {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.getPlayableVideoOptionImpl() : 0;
    }

    /**
     * The index is not range-checked here. Before initialization every index yields an empty
     * string.
     */
    @Override
    @NonNull
    public String getSessionAt(int index) {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.getSessionAtImpl(index) : "";
    }

    @Override
    public int groupFileStorageType(@NonNull String groupJid) {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.groupFileStorageTypeImpl(groupJid) : 0;
    }

    @Override
    @NonNull
    public String getZoomMeetUserId(@NonNull String jid) {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.getZoomMeetUserIdImpl(jid) : "";
    }

    /**
     * 0 is returned before initialization, and callers must treat it as "no session".
     */
    @Override
    public long findSessionById(@NonNull String sessionId) {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.findSessionByIdImpl(sessionId) : 0L;
    }

    @Override
    public boolean assignGroupAdminsV2(@NonNull String groupId, @NonNull List<String> memberJIDList) {
        // The member list is handed to native code as is. Before initialization no admins are
        // assigned and the result is false.
        return ZmMessageSDKMgr.instance.isInitialized() ? this.assignGroupAdminsV2Impl(groupId, memberJIDList) : false;
    }

    @Override
    public boolean isAADContact(@NonNull String jid) {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.isAADContactImpl(jid) : false;
    }

    @Override
    public boolean refreshBuddyVCard(@NonNull String buddyJid, boolean refreshDirectly) {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.refreshBuddyVCardImpl(buddyJid, refreshDirectly) : false;
    }

    /**
     * 0 is returned before initialization, and it is indistinguishable from a native 0.
     */
    @Override
    public long getSessionById(@NonNull String sessionID) {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.getSessionByIdImpl(sessionID) : 0L;
    }

    /**
     * Returns false with no native call before initialization, so the group is left untouched.
     */
    @Override
    public boolean deleteGroup(@NonNull String sessionId) {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.deleteGroupImpl(sessionId) : false;
    }

    @Override
    @NonNull
    public String getSessionDataFolder(@NonNull String sessionID) {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.getSessionDataFolderImpl(sessionID) : "";
    }

    /**
     * The index goes to native code unchecked. Before initialization the result is always an empty
     * string.
     */
    @Override
    @NonNull
    public String getGroupAt(int index) {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.getGroupAtImpl(index) : "";
    }

    /**
     * Returns 0 before initialization, and callers cannot tell this from a native 0.
     */
    @Override
    public long getBuddyWithSipPhone(@NonNull String sipNum) {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.getBuddyWithSipPhoneImpl(sipNum) : 0L;
    }

    @Override
    @NonNull
    public String getAddBuddySubject() {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.getAddBuddySubjectImpl() : "";
    }

    /**
     * Returns 0 before initialization, and callers cannot tell this from a native 0.
     */
    @Override
    public long getBuddyWithPbxNumber(@NonNull String pbxNum) {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.getBuddyWithPbxNumberImpl(pbxNum) : 0L;
    }

    /**
     * Returns 0 before initialization, and callers cannot tell this from a native 0.
     */
    @Override
    public long getBuddyWithPhoneNumber(@NonNull String phoneNum) {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.getBuddyWithPhoneNumberImpl(phoneNum) : 0L;
    }

    /**
     * The count is 0 before initialization, so no marked-unread badge shows from this value.
     */
    @Override
    public int getTotalMarkedUnreadMsgCount() {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.getTotalMarkedUnreadMsgCountImpl() : 0;
    }

    @Override
    public boolean modifyGroupName(@NonNull String groupId, @NonNull String newName) {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.modifyGroupNameImpl(groupId, newName) : false;
    }

    @Override
    public boolean setPoppedTipsAfterHideTopPinMessage() {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.setPoppedTipsAfterHideTopPinMessageImpl() : false;
    }

    /**
     * Before initialization the buddy is not added and nothing signals that the call was skipped.
     */
    @Override
    public void addManagerBuddyToLocal(@NonNull String jid, @NonNull String email) {
        if (ZmMessageSDKMgr.instance.isInitialized()) {
            this.addManagerBuddyToLocalImpl(jid, email);
        }

    }

    @Override
    public int e2eQuerySessionState(@NonNull String sessionID) {
        // The state value 0 is also what native code may return, so callers cannot use it to
        // detect the uninitialized case.
        return ZmMessageSDKMgr.instance.isInitialized() ? this.e2eQuerySessionStateImpl(sessionID) : 0;
    }

    @Override
    public boolean setAnnouncementsLocalizationName(@NonNull String localizedName, @NonNull String defaultName) {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.setAnnouncementsLocalizationNameImpl(localizedName, defaultName) : false;
    }

    @Override
    public boolean isMyContact(@NonNull String jid) {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.isMyContactImpl(jid) : false;
    }

    @Override
    public boolean searchBuddy(@NonNull String key) {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.searchBuddyImpl(key) : false;
    }

    /**
     * The notification is lost if sent before initialization.
     */
    @Override
    public void notifyOpenRobotChatSession(@NonNull String id) {
        if (ZmMessageSDKMgr.instance.isInitialized()) {
            this.notifyOpenRobotChatSessionImpl(id);
        }

    }

    /**
     * The fallback is an empty array, so before initialization this looks the same as a native
     * result with no data.
     */
    @Override
    @Nullable
    public byte[] getAllRooms() {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.getAllRoomsImpl() : new byte[0];
    }

    /**
     * Null covers both the uninitialized case and a null native result. The list elements are not
     * checked to be Strings.
     */
    @Override
    @Nullable
    public List<String> getAllStarredMessages(@NonNull String sessionId) {
        if (!ZmMessageSDKMgr.instance.isInitialized()) {
            return null;
        } else {
            Object impl = this.getAllStarredMessagesImpl(sessionId);
            return impl != null ? (List)impl : null;
        }
    }

    @Override
    public boolean removeBuddyFromGroup(@NonNull String groupJid, @NonNull String buddyJid) {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.removeBuddyFromGroupImpl(groupJid, buddyJid) : false;
    }

    @Override
    @NonNull
    public String getZoomMeetPMCChannelIDBySessionId(@NonNull String sessionId) {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.getZoomMeetPMCChannelIDBySessionIdImpl(sessionId) : "";
    }

    @Override
    @NonNull
    public String commitDlpEvent(@NonNull byte[] byteArray) {
        // Before initialization the event is not committed and the result is an empty string.
        return ZmMessageSDKMgr.instance.isInitialized() ? this.commitDlpEventImpl(byteArray) : "";
    }

    @Override
    public boolean isNeedFetchSentInvitationList(@NonNull String groupId) {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.isNeedFetchSentInvitationListImpl(groupId) : false;
    }

    @Override
    public boolean isMyFriend(@NonNull String jid) {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.isMyFriendImpl(jid) : false;
    }

    @Override
    public int e2eGetMyState() {
        // The state value 0 is also what native code may return, so callers cannot use it to
        // detect the uninitialized case.
        return ZmMessageSDKMgr.instance.isInitialized() ? this.e2eGetMyStateImpl() : 0;
    }

    @Override
    public boolean e2eIsFTEWithBuddy(@NonNull String jid) {
        return ZmMessageSDKMgr.instance.isInitialized() ? this.e2eIsFTEWithBuddyImpl(jid) : false;
    }
}
