/*
 * Exposes the messenger engine's JNI entry points to Java through MessengerNativeApi. Each public
 * method reads ZmMessageSDKMgr.INSTANCE.isInitialized() again on every call. If the SDK is ready,
 * the method passes its arguments in order to a private native counterpart; if not, it returns a
 * fixed fallback without touching native code. The class holds no mutable Java state; all data
 * lives behind the native methods, and the manager's initialization flag is the one shared input
 * every wrapper reads. Lists, maps and arrays go to native typed as Object or Object[], and list
 * or map results come back as Object and are cast unchecked.
 */
package us.zoom.component.sdk.messagesdk.jni.message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.proguard.MessengerNativeApi;
import java.util.Map;
import us.zoom.proguard.StringUtils;

/**
 * Wrappers over the native messenger calls; while the message SDK is not initialized
 * each wrapper returns a default value instead of calling into native code.
 */
public class ZmMessengerNative implements MessengerNativeApi {
    private static final String TAG = "ZmMessengerNative";

    @Override
    @Nullable
    public byte[] getChatAppComposeShortcuts() {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.getChatAppComposeShortcutsImpl() : new byte[0];
    }

    /**
     * The jid goes to newBadgeSetImpl, the native member whose name reverses this method's word
     * order. False is both the uninitialized result and a possible native answer. A caller that
     * must know whether the SDK was ready therefore has to ask
     * ZmMessageSDKMgr.INSTANCE.isInitialized() itself rather than read this result.
     */
    @Override
    public boolean setNewBadge(@NonNull String jid) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.newBadgeSetImpl(jid) : false;
    }

    @Override
    @NonNull
    public String getOpenUrlForFileIntegrationShare(@NonNull byte[] buddyBytes) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.getOpenUrlForFileIntegrationShareImpl(buddyBytes) : "";
    }

    /**
     * A clear requested before initialization is not queued or retried: nothing is removed and
     * false comes back. A caller that must clear a meeting session reliably has to repeat the call
     * once the SDK reports itself initialized.
     */
    @Override
    public boolean clearAllMessagesOfSessionInMeeting(@NonNull String sessionId) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.clearAllMessagesOfSessionInMeetingImpl(sessionId) : false;
    }

    /**
     * Reads through newBadgeGetImpl, the counterpart of setNewBadge, passing the string argument
     * unchanged. The uninitialized 0 looks the same as a real count of zero, so a badge built from
     * this value simply shows nothing until the SDK is ready.
     */
    @Override
    public int getNewBadge(@NonNull String bdPtr) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.newBadgeGetImpl(bdPtr) : 0;
    }

    /**
     * The argument goes unchanged to getGiphyInfoImpl, whose single parameter is declared as an
     * id; this wrapper does no parsing, so native sees whatever form the caller passes. Before
     * initialization the result is an empty array, while a null is possible once native code runs.
     */
    @Override
    @Nullable
    public byte[] getGiphyInfo(@NonNull String giphyURL) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.getGiphyInfoImpl(giphyURL) : new byte[0];
    }

    /**
     * Requests a refresh and returns the native boolean. Before initialization false comes back
     * and no request is made, so a caller that waits for an updated picture after a false result
     * has to retry on its own.
     */
    @Override
    public boolean refreshBuddyBigPicture(@NonNull String buddyID) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.refreshBuddyBigPictureImpl(buddyID) : false;
    }

    /**
     * Adds a buddy through the XMPP-specific native entry; addBuddyByEmail further down calls a
     * separate native, addBuddyByEmailImpl, with the same single string. Both fall back to false,
     * so the result alone does not show whether native code ran.
     */
    @Override
    public boolean addBuddyByEmailToXmpp(@NonNull String email) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.addBuddyByEmailToXmppImpl(email) : false;
    }

    /**
     * Removal counterpart of addAvailableAlertBuddy; queryAvailableAlertBuddyAll reads the
     * resulting set. All three use the same guard, so before initialization adds and removes are
     * dropped and the query yields null.
     */
    @Override
    public boolean removeAvailableAlertBuddy(@NonNull String jid) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.removeAvailableAlertBuddyImpl(jid) : false;
    }

    /**
     * A check made before initialization answers false for every source URL. Callers read that as
     * a negative answer, not as unknown, so decisions gated on it should be made again once the
     * SDK is ready.
     */
    @Override
    public boolean isGiphyUrlFromZoomService(@NonNull String sourceUrl) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.isGiphyUrlFromZoomServiceImpl(sourceUrl) : false;
    }

    /**
     * Read half of a pair with setPoppedTipsAfterHideTopPinMessage. Before initialization this
     * getter says false and the setter is skipped. A one-time tip whose state is read and written
     * in that window can therefore come up again on a later run.
     */
    @Override
    public boolean isPoppedTipsAfterHideTopPinMessage() {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.isPoppedTipsAfterHideTopPinMessageImpl() : false;
    }

    /**
     * Gives the upper bound for getBuddyAt(int). Before initialization it is 0, so a loop from 0
     * up to this count makes no calls. Each wrapper reads the initialization flag on its own, so
     * if the SDK goes down after the count was taken, later getBuddyAt calls within that range
     * return 0L.
     */
    @Override
    public int getBuddyCount() {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.getBuddyCountImpl() : 0;
    }

    /**
     * Removes one of the entries that getPendingEmailBuddies lists. Returns false before
     * initialization, with nothing removed.
     */
    @Override
    public boolean removePendingEmailBuddy(@NonNull String email) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.removePendingEmailBuddyImpl(email) : false;
    }

    /**
     * Maps its argument through getZoomMeetUserJidImpl; getZoomMeetUserId further down calls the
     * other native of the pair. Both return "" before initialization. A caller that feeds one
     * result into the other should stop on "" instead of passing it on.
     */
    @Override
    @NonNull
    public String getZoomMeetUserJid(@NonNull String jid) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.getZoomMeetUserJidImpl(jid) : "";
    }

    /**
     * Permission check that answers false before initialization, so a subscribe-alert control
     * gated on it stays disabled until the SDK is ready. canSubscribeBuddy below is the separate
     * check for subscribing to the buddy itself.
     */
    @Override
    public boolean canSubscribePresenceAlert(@NonNull String uscID) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.canSubscribePresenceAlertImpl(uscID) : false;
    }

    /**
     * Answers whether any failed message exists; getSendFailedMessages lists them. Before
     * initialization this returns false and the list call returns null, so the two agree with each
     * other in that state.
     */
    @Override
    public boolean hasFailedMessage(@NonNull String sessionID) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.hasFailedMessageImpl(sessionID) : false;
    }

    /**
     * Takes the buddy jids already encoded as bytes; the encoding is whatever the caller and
     * searchGroupByBuddyJidsImpl agree on. The result is native's string, or "" before
     * initialization, which a caller should treat as no match.
     */
    @Override
    @NonNull
    public String searchGroupByBuddyJids(@NonNull byte[] buddyJids) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.searchGroupByBuddyJidsImpl(buddyJids) : "";
    }

    /**
     * Normalizes a link typed into the composer through native code. Before initialization it
     * returns "" rather than echoing the input, so a caller that inserts the result directly would
     * insert nothing.
     */
    @Override
    @NonNull
    public String getValidUrlWhenInsertLink(@NonNull String url) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.getValidUrlWhenInsertLinkImpl(url) : "";
    }

    /**
     * Companion of cacheFileIntegrationShareInfo and getOpenUrlForFileIntegrationShare. Before
     * initialization the list is an empty array, so a picker built from it shows no entries.
     */
    @Override
    @Nullable
    public byte[] getListForFileIntegrationShare() {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.getListForFileIntegrationShareImpl() : new byte[0];
    }

    /**
     * Returns the long from getSessionLocalStorageEraseTimeImpl, whose unit native code defines.
     * 0L is the uninitialized value and should not be compared as if it were a real erase time.
     */
    @Override
    public long getSessionLocalStorageEraseTime(@NonNull String sessionId) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.getSessionLocalStorageEraseTimeImpl(sessionId) : 0L;
    }

    /**
     * False before initialization, so a create-private-channel control gated on this stays enabled
     * until native settings say otherwise. isDisableCreatePublicChannel further down has the same
     * fallback for public channels.
     */
    @Override
    public boolean isDisableCreatePrivateChannel() {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.isDisableCreatePrivateChannelImpl() : false;
    }

    /**
     * Answers false before initialization, so every member is treated as not terminated until
     * native data is available.
     */
    @Override
    public boolean isTerminatedMember(@NonNull String buddyJid) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.isTerminatedMemberImpl(buddyJid) : false;
    }

    /**
     * Read from native settings on each call; nothing is cached on the Java side, so two reads can
     * differ if the initialization state changes between them.
     */
    @Override
    public boolean isForwardMessageEnabled() {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.isForwardMessageEnabledImpl() : false;
    }

    @Override
    @Nullable
    public String getXmppMicroServiceEndPoint() {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.getXmppMicroServiceEndPointImpl() : "";
    }

    /**
     * Starts a search by key and reports only whether native accepted it; no matches come back
     * through this method. searchBuddy and searchBuddyByKeyV2 are separate entry points with their
     * own natives.
     */
    @Override
    public boolean searchBuddyByKey(@NonNull String buddyKey) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.searchBuddyByKeyImpl(buddyKey) : false;
    }

    /**
     * Broader test than isMyContact, since pending entries also count. isMyContact, isMyFriend and
     * this one all fall back to false before initialization, so every jid looks unknown then.
     */
    @Override
    public boolean isMyContactOrPending(@NonNull String id) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.isMyContactOrPendingImpl(id) : false;
    }

    /**
     * Checks for a cached file by its source URL. Before initialization it reports false, so a
     * caller that downloads on false may fetch a file it already has.
     */
    @Override
    public boolean checkGiphyFileIsExist(@NonNull String sourceUrl) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.checkGiphyFileIsExistImpl(sourceUrl) : false;
    }

    /**
     * Refresh request that returns a boolean acknowledgement; isChatAvailable reads the state it
     * updates. Before initialization neither call reaches native code.
     */
    @Override
    public boolean refreshChatAvailableInfo(@NonNull String buddyID) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.refreshChatAvailableInfoImpl(buddyID) : false;
    }

    /**
     * Returns nothing, so a login requested before initialization is skipped without any signal.
     * Its partner isNeedLoginCSEKeyConnector returns false in the same state, so a caller that
     * checks before logging in never reaches this call while the SDK is down.
     */
    @Override
    public void loginCSEKeyConnector(@NonNull String groupId) {
        if (ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            this.loginCSEKeyConnectorImpl(groupId);
        }

    }

    /**
     * Returns the option value from imChatGetOptionImpl unchanged, or 0 before initialization.
     * What each value means is defined on the native side, so 0 has to be read against that
     * definition.
     */
    @Override
    public int imChatGetOption() {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.imChatGetOptionImpl() : 0;
    }

    /**
     * Returns a long for the buddy group with this jid, or 0L before initialization. getGroupById,
     * getBuddyGroupByXmppID, getBuddyGroupByType and getBuddyGroupAt return longs the same way and
     * share the 0L fallback, so callers should treat 0L as no group.
     */
    @Override
    public long getBuddyGroupByJid(@NonNull String groupJid) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.getBuddyGroupByJidImpl(groupJid) : 0L;
    }

    @Override
    public int getAccurateBGMemberCountOption() {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.getAccurateBGMemberCountOptionImpl() : 0;
    }

    /**
     * Same long-returning lookup shape as getBuddyGroupByJid, but backed by getGroupByIdImpl, so
     * the two can return different values for the same string.
     */
    @Override
    public long getGroupById(@NonNull String groupJid) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.getGroupByIdImpl(groupJid) : 0L;
    }

    @Override
    public boolean isMentionGroupEnhancementEnabled() {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.isMentionGroupEnhancementEnabledImpl() : false;
    }

    /**
     * Marks all requests read in a single native call. Before initialization nothing is marked, so
     * unread counts read afterwards through getUnreadRequestCount or getUnreadReceiveRequestCount
     * are not changed by this call.
     */
    @Override
    public boolean setAllRequestAsReaded() {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.setAllRequestAsReadedImpl() : false;
    }

    /**
     * Adds to the set that queryAvailableAlertBuddyAll returns. A call before initialization is
     * dropped and returns false; how a duplicate jid is handled is left to native code.
     */
    @Override
    public boolean addAvailableAlertBuddy(@NonNull String jid) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.addAvailableAlertBuddyImpl(jid) : false;
    }

    /**
     * Looks up by jid and returns the native long, or 0L before initialization.
     * getBuddyWithSipPhone, getBuddyWithPbxNumber and getBuddyWithPhoneNumber have the same shape
     * with different keys and the same 0L fallback.
     */
    @Override
    public long getBuddyWithJID(@NonNull String jid) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.getBuddyWithJIDImpl(jid) : 0L;
    }

    /**
     * Pairs with getStreamConflictReason: before initialization this returns false and the reason
     * returns 0, which agree with each other.
     */
    @Override
    public boolean isStreamConflict() {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.isStreamConflictImpl() : false;
    }

    @Override
    public boolean isZoomRoomContact(@NonNull String tcUserId) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.isZoomRoomContactImpl(tcUserId) : false;
    }

    /**
     * Per-channel settings returned as bytes: an empty array before initialization, and possibly
     * null afterwards if native returns it.
     */
    @Override
    @Nullable
    public byte[] getChannelOwnerSpecialSetting(@NonNull String channelId) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.getChannelOwnerSpecialSettingImpl(channelId) : new byte[0];
    }

    /**
     * Cancels a download by its URL. downloadFileByUrl and its variants return "" before
     * initialization, and this cancel does nothing then either, so both ends of a start-and-cancel
     * sequence skip native code together.
     */
    @Override
    public boolean cancelDownloadByUrlRequest(@NonNull String url) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.cancelDownloadByUrlRequestImpl(url) : false;
    }

    /**
     * Reads the state that refreshChatAvailableInfo updates; returns false before initialization.
     */
    @Override
    public boolean isChatAvailable(@NonNull String id) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.isChatAvailableImpl(id) : false;
    }

    /**
     * getSendFailedMessagesImpl is declared to return Object. A non-null result is cast to a raw
     * List, which only checks that the object is a List. Its elements are not checked, so a
     * non-String element would fail only where the caller reads it as a String. Both the
     * uninitialized case and a null native result give null.
     */
    @Override
    @Nullable
    public List<String> getSendFailedMessages(@NonNull String sessionID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return null;
        } else {
            Object impl = this.getSendFailedMessagesImpl(sessionID);
            return impl != null ? (List)impl : null;
        }
    }

    @Override
    public boolean isImageFileSharingImprovementsEnabled() {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.isImageFileSharingImprovementsEnabledImpl() : false;
    }

    /**
     * Reads the star state that starSessionSetStar writes and getStarredSessions lists. Before
     * initialization every session looks unstarred.
     */
    @Override
    public boolean isStarSession(@NonNull String sessionId) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.isStarSessionImpl(sessionId) : false;
    }

    @Override
    public boolean isEnableShareInviteLink() {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.isEnableShareInviteLinkImpl() : false;
    }

    /**
     * Companion of loginCSEKeyConnector with the same groupId argument. Returning false before
     * initialization keeps a check-then-login sequence from reaching the login call at all.
     */
    @Override
    public boolean isNeedLoginCSEKeyConnector(@NonNull String groupId) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.isNeedLoginCSEKeyConnectorImpl(groupId) : false;
    }

    /**
     * Forwards its argument to getNormalBuddyJIDForEmailImpl, whose single parameter is declared
     * as an email; returns "" before initialization.
     */
    @Override
    @NonNull
    public String getNormalBuddyJIDForEmail(@NonNull String jid) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.getNormalBuddyJIDForEmailImpl(jid) : "";
    }

    /**
     * Deletes by buddy jid; createPersonalContact and addToExistingPersonalContact are the create
     * and update counterparts. Returns false before initialization, with nothing deleted.
     */
    @Override
    public boolean deletePersonalContact(@NonNull String buddyJid) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.deletePersonalContactImpl(buddyJid) : false;
    }

    /**
     * Returns nothing, and a notification sent before initialization is dropped rather than
     * queued, so native code never learns that this session was opened. notifyOpenRobotChatSession
     * behaves the same way.
     */
    @Override
    public void notifyOpenChatSession(@NonNull String id) {
        if (ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            this.notifyOpenChatSessionImpl(id);
        }

    }

    @Override
    public boolean canSubscribeBuddy(@NonNull String uscID) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.canSubscribeBuddyImpl(uscID) : false;
    }

    /**
     * Name-collision check for channels; checkGroupNameIsExist further down uses a separate
     * native. Both return false before initialization, which a create form would read as the name
     * being free.
     */
    @Override
    public boolean checkChannelNameExists(@NonNull String name) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.checkChannelNameExistsImpl(name) : false;
    }

    /**
     * Reports false before initialization, so the connection shows as not good while the SDK is
     * down, even if the network is fine.
     */
    @Override
    public boolean isConnectionGood() {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.isConnectionGoodImpl() : false;
    }

    /**
     * One-way notification to native code; it is dropped before initialization and has no result
     * to report that.
     */
    @Override
    public void outdatedLocalFileDeleted(@NonNull String sessionID) {
        if (ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            this.outdatedLocalFileDeletedImpl(sessionID);
        }

    }

    @Override
    @NonNull
    public String getDlpAccountPolicyRuleId() {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.getDlpAccountPolicyRuleIdImpl() : "";
    }

    /**
     * Forwards sessionID, iChatMsgType and guid to the native in that order. Before initialization
     * the answer is false, so a delete action gated on it stays hidden.
     */
    @Override
    public boolean chatMessageCanBeDeleteInMeeting(@NonNull String sessionID, int iChatMsgType, @NonNull String guid) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.chatMessageCanBeDeleteInMeetingImpl(sessionID, iChatMsgType, guid) : false;
    }

    /**
     * Reads presence as an int; setPresence writes it. Returns 0 before initialization, a value
     * whose meaning native code defines.
     */
    @Override
    public int getMyPresence() {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.getMyPresenceImpl() : 0;
    }

    /**
     * Unlike setMarkMessageUI and the other set…UI calls, this one passes no handle. Its
     * counterpart unsetMsgUI near the end of the class is guarded the same way, so if set runs
     * before initialization and unset after it, native code sees only the unset.
     */
    @Override
    public void setMsgUI() {
        if (ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            this.setMsgUIImpl();
        }

    }

    /**
     * Index-based read that pairs with getBuddyCount. The index is passed on with no range check,
     * and 0L comes back before initialization whatever the index.
     */
    @Override
    public long getBuddyAt(int index) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.getBuddyAtImpl(index) : 0L;
    }

    @Override
    public long getAddressbookContactBuddyGroup() {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.getAddressbookContactBuddyGroupImpl() : 0L;
    }

    /**
     * Organization test on a single jid. isRealNotSameOrg further down takes a jid and a group id
     * and calls another native, so the two are not simple negations of each other.
     */
    @Override
    public boolean isRealSameOrg(@NonNull String jid) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.isRealSameOrgImpl(jid) : false;
    }

    @Override
    public boolean refreshGroupInfo(@NonNull String groupJid) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.refreshGroupInfoImpl(groupJid) : false;
    }

    @Override
    public boolean isEnableBusyPresenceState() {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.isEnableBusyPresenceStateImpl() : false;
    }

    /**
     * Returns the string from fetchUserProfileByJidImpl. "" before initialization means no fetch
     * was issued, so the caller should not wait for a profile update.
     */
    @Override
    @NonNull
    public String fetchUserProfileByJid(@NonNull String buddyJid) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.fetchUserProfileByJidImpl(buddyJid) : "";
    }

    /**
     * This is the only boolean wrapper here whose uninitialized fallback is true: before
     * initialization every message is reported as read. An unread marker driven by this result
     * therefore stays off until the SDK is ready. GUID is a long and is forwarded as the second
     * argument.
     */
    @Override
    public boolean isMessageReaded(@NonNull String sessionID, long GUID) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.isMessageReadedImpl(sessionID, GUID) : true;
    }

    /**
     * Lists blocked users. A non-null native result is cast to a raw List without checking its
     * elements; null comes back before initialization or when native returns null.
     * blockUserBlockUsers, blockUserUnBlockUsers and blockUserEditBlockedUsersList change the
     * list, and blockUserIsBlocked tests one entry.
     */
    @Override
    @Nullable
    public List<String> blockUserGetAll() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return null;
        } else {
            Object impl = this.blockUserGetAllImpl();
            return impl != null ? (List)impl : null;
        }
    }

    /**
     * Creates a group from serialized params and returns native's serialized reply. An empty array
     * before initialization means no group was requested.
     */
    @Override
    @Nullable
    public byte[] makeGroup(@NonNull byte[] params) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.makeGroupImpl(params) : new byte[0];
    }

    /**
     * Backed by getEnableLargeChannelMemberListOptimizationOptionImpl, whose name adds Option; the
     * two names differ and must stay as declared. Returns 0 before initialization.
     */
    @Override
    public int getEnableLargeChannelMemberListOptimization() {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.getEnableLargeChannelMemberListOptimizationOptionImpl() : 0;
    }

    /**
     * Writes presence; the int goes to setPresenceImpl unchanged, with no range check here.
     * Returns false before initialization, with nothing changed.
     */
    @Override
    public boolean setPresence(int presenceStatus) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.setPresenceImpl(presenceStatus) : false;
    }

    @Override
    public int getPlayableVideoOption() {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.getPlayableVideoOptionImpl() : 0;
    }

    /**
     * Index-based read of a session id. The index is not checked here, and "" comes back before
     * initialization.
     */
    @Override
    @NonNull
    public String getSessionAt(int index) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.getSessionAtImpl(index) : "";
    }

    /**
     * Storage type for a group as an int; returns 0 before initialization, a value whose meaning
     * is set on the native side.
     */
    @Override
    public int groupFileStorageType(@NonNull String groupJid) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.groupFileStorageTypeImpl(groupJid) : 0;
    }

    /**
     * Reverse direction of getZoomMeetUserJid, backed by getZoomMeetUserIdImpl. Returns "" before
     * initialization.
     */
    @Override
    @NonNull
    public String getZoomMeetUserId(@NonNull String jid) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.getZoomMeetUserIdImpl(jid) : "";
    }

    /**
     * findSessionById and getSessionById below call separate natives but share the long result and
     * the 0L fallback, so code may use either one as long as it treats 0L as no session.
     */
    @Override
    public long findSessionById(@NonNull String sessionId) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.findSessionByIdImpl(sessionId) : 0L;
    }

    /**
     * The typed List is passed to native as the same object, typed Object in the native signature;
     * no copy is made on the Java side. assignGroupAdmins further down calls a separate native
     * with the same argument shape.
     */
    @Override
    public boolean assignGroupAdminsV2(@NonNull String groupId, @NonNull List<String> memberJIDList) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.assignGroupAdminsV2Impl(groupId, memberJIDList) : false;
    }

    /**
     * Contact-kind test that returns false before initialization. addAADBuddyToLocal,
     * requestAADContactProfile and starAADGetOption belong to the same group of calls and share
     * its guard.
     */
    @Override
    public boolean isAADContact(@NonNull String jid) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.isAADContactImpl(jid) : false;
    }

    /**
     * refreshDirectly is forwarded as the native's boolean argument. refreshBuddyVCards does the
     * same for a list of jids.
     */
    @Override
    public boolean refreshBuddyVCard(@NonNull String buddyJid, boolean refreshDirectly) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.refreshBuddyVCardImpl(buddyJid, refreshDirectly) : false;
    }

    @Override
    public long getSessionById(@NonNull String sessionID) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.getSessionByIdImpl(sessionID) : 0L;
    }

    /**
     * Deletes a group; destroyGroup further down calls a separate native with the same argument.
     * Both return false before initialization, with nothing removed.
     */
    @Override
    public boolean deleteGroup(@NonNull String sessionId) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.deleteGroupImpl(sessionId) : false;
    }

    /**
     * Returns a folder path string. The "" fallback is not a directory and must not be joined with
     * file names.
     */
    @Override
    @NonNull
    public String getSessionDataFolder(@NonNull String sessionID) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.getSessionDataFolderImpl(sessionID) : "";
    }

    /**
     * Index-based read of a group id. The index is not checked here, and "" comes back before
     * initialization.
     */
    @Override
    @NonNull
    public String getGroupAt(int index) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.getGroupAtImpl(index) : "";
    }

    /**
     * Lookup keyed by SIP number, returning the native long or 0L before initialization.
     */
    @Override
    public long getBuddyWithSipPhone(@NonNull String sipNum) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.getBuddyWithSipPhoneImpl(sipNum) : 0L;
    }

    /**
     * Subject text for an add-buddy invite; getAddBuddyEmail and getAddBuddyUrl supply the
     * companion pieces. All three return "" before initialization, so an invite composed then
     * would be blank.
     */
    @Override
    @NonNull
    public String getAddBuddySubject() {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.getAddBuddySubjectImpl() : "";
    }

    /**
     * Lookup keyed by PBX number, returning the native long or 0L before initialization.
     */
    @Override
    public long getBuddyWithPbxNumber(@NonNull String pbxNum) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.getBuddyWithPbxNumberImpl(pbxNum) : 0L;
    }

    /**
     * Lookup keyed by phone number, returning a long. getBuddyWithNumber and
     * fuzzyGetBuddyWithNumber further down return bytes instead and fall back to an empty array.
     */
    @Override
    public long getBuddyWithPhoneNumber(@NonNull String phoneNum) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.getBuddyWithPhoneNumberImpl(phoneNum) : 0L;
    }

    /**
     * Counts messages marked unread. getTotalUnreadMessageCount and
     * getTotalUnreadMessageCountBySetting are separate natives, and all three return 0 before
     * initialization.
     */
    @Override
    public int getTotalMarkedUnreadMsgCount() {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.getTotalMarkedUnreadMsgCountImpl() : 0;
    }

    @Override
    public boolean modifyGroupName(@NonNull String groupId, @NonNull String newName) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.modifyGroupNameImpl(groupId, newName) : false;
    }

    /**
     * Setter half of the pin-message tip pair; see isPoppedTipsAfterHideTopPinMessage. It returns
     * false before initialization, with nothing recorded.
     */
    @Override
    public boolean setPoppedTipsAfterHideTopPinMessage() {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.setPoppedTipsAfterHideTopPinMessageImpl() : false;
    }

    /**
     * Returns nothing; a manager added before initialization is dropped. jid and email go to
     * native in that order.
     */
    @Override
    public void addManagerBuddyToLocal(@NonNull String jid, @NonNull String email) {
        if (ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            this.addManagerBuddyToLocalImpl(jid, email);
        }

    }

    @Override
    public int e2eQuerySessionState(@NonNull String sessionID) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.e2eQuerySessionStateImpl(sessionID) : 0;
    }

    /**
     * Forwards the localized name and then the default name, in that order; returns false before
     * initialization.
     */
    @Override
    public boolean setAnnouncementsLocalizationName(@NonNull String localizedName, @NonNull String defaultName) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.setAnnouncementsLocalizationNameImpl(localizedName, defaultName) : false;
    }

    /**
     * Narrowest of the contact tests; see isMyContactOrPending for the broader one.
     */
    @Override
    public boolean isMyContact(@NonNull String jid) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.isMyContactImpl(jid) : false;
    }

    @Override
    public boolean searchBuddy(@NonNull String key) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.searchBuddyImpl(key) : false;
    }

    /**
     * Robot-chat counterpart of notifyOpenChatSession, and dropped the same way before
     * initialization.
     */
    @Override
    public void notifyOpenRobotChatSession(@NonNull String id) {
        if (ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            this.notifyOpenRobotChatSessionImpl(id);
        }

    }

    @Override
    @Nullable
    public byte[] getAllRooms() {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.getAllRoomsImpl() : new byte[0];
    }

    /**
     * Same Object-to-raw-List handling as getSendFailedMessages: null before initialization or on
     * a null native result, and elements not checked.
     */
    @Override
    @Nullable
    public List<String> getAllStarredMessages(@NonNull String sessionId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return null;
        } else {
            Object impl = this.getAllStarredMessagesImpl(sessionId);
            return impl != null ? (List)impl : null;
        }
    }

    /**
     * Removes one buddy from one group, passing groupJid and then buddyJid to the native in that
     * order.
     */
    @Override
    public boolean removeBuddyFromGroup(@NonNull String groupJid, @NonNull String buddyJid) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.removeBuddyFromGroupImpl(groupJid, buddyJid) : false;
    }

    @Override
    @NonNull
    public String getZoomMeetPMCChannelIDBySessionId(@NonNull String sessionId) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.getZoomMeetPMCChannelIDBySessionIdImpl(sessionId) : "";
    }

    /**
     * Commits a serialized event and returns native's string reply, or "" before initialization.
     * checkDlpPolicy and getDlpAccountPolicyRuleId belong to the same set of calls.
     */
    @Override
    @NonNull
    public String commitDlpEvent(@NonNull byte[] byteArray) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.commitDlpEventImpl(byteArray) : "";
    }

    /**
     * Tells whether fetchSentInvitationListForXMS should be called for a group. It returns false
     * before initialization, so a fetch gated on it is not triggered then.
     */
    @Override
    public boolean isNeedFetchSentInvitationList(@NonNull String groupId) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.isNeedFetchSentInvitationListImpl(groupId) : false;
    }

    @Override
    public boolean isMyFriend(@NonNull String jid) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.isMyFriendImpl(jid) : false;
    }

    @Override
    public int e2eGetMyState() {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.e2eGetMyStateImpl() : 0;
    }

    @Override
    public boolean e2eIsFTEWithBuddy(@NonNull String jid) {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? this.e2eIsFTEWithBuddyImpl(jid) : false;
    }

    /**
     * The int literal 0 is widened to long 0L. As with the other long accessors, callers should
     * treat 0 as no object, because that is what they get whenever the SDK is not up.
     */
    @Override
    public long getDraftMessageMgr() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        return getDraftMessageMgrImpl();
    }

    /**
     * Returns nothing; a channel added before initialization is dropped without a signal.
     */
    @Override
    public void addChannelToLocal(@NonNull byte[] notifyInfo) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return;
        }

        addChannelToLocalImpl(notifyInfo);
    }

    @Override
    public int getE2ESessionType(@NonNull String sessionId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        return getE2ESessionTypeImpl(sessionId);
    }

    @Override
    public boolean isLinkUnfurlingBotURL(@NonNull String url) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isLinkUnfurlingBotURLImpl(url);
    }

    /**
     * Unread received-request count; getUnreadRequestCount further down is a different native.
     * Both return 0 before initialization.
     */
    @Override
    public int getUnreadReceiveRequestCount() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        return getUnreadReceiveRequestCountImpl();
    }

    @Override
    public boolean isZoomMeetChannelID(@NonNull String channelPin) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isZoomMeetChannelIDImpl(channelPin);
    }

    /**
     * The VIP-group request calls (remove here, add and update further down) share one shape:
     * bytes in, a string out, "" before initialization. An empty result can mean that native was
     * not called or that it returned "". A caller that tracks requests by this string must handle
     * both.
     */
    @NonNull
    @Override
    public String requestVipGroupRemoveItems(@NonNull byte[] json) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }

        return requestVipGroupRemoveItemsImpl(json);
    }

    @Override
    public boolean isNewChatDropdownEnabled() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isNewChatDropdownEnabledImpl();
    }

    /**
     * Backed by getEmailAddessForSessionImpl, which drops the second r. The native name must stay
     * exactly as declared for the JNI binding to resolve. Returns "" before initialization.
     */
    @NonNull
    @Override
    public String getEmailAddressForSession(@NonNull String sessionId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }

        return getEmailAddessForSessionImpl(sessionId);
    }

    /**
     * Casts the Object result straight to List<String> without a separate null check; a null
     * native result passes through the cast as null. The cast is unchecked, so element types are
     * not verified here.
     */
    @Nullable
    @Override
    public List<String> getRecentForwardMsgSessions() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }

        return (List<String>) getRecentForwardMsgSessionsImpl();
    }

    @Override
    public boolean getEnableMultiChannelAdminsOption() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return getEnableMultiChannelAdminsOptionImpl();
    }

    /**
     * Returns the native long, or 0 before initialization; callers should treat 0 as no manager
     * available.
     */
    @Override
    public long getDeepLinkManager() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        return getDeepLinkManagerImpl();
    }

    /**
     * Pairs with getForceSignoutReason: before initialization this returns false and the reason
     * returns 0.
     */
    @Override
    public boolean isForceSignout() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isForceSignoutImpl();
    }

    @Override
    public boolean isDefaultSendMixedMessageEnabled() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isDefaultSendMixedMessageEnabledImpl();
    }

    @Override
    public int starAADGetOption() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        return starAADGetOptionImpl();
    }

    @Override
    public boolean isAiFeatureEnabled() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isAiFeatureEnabledImpl();
    }

    /**
     * Read side of lastOpenedSessionSet. getLastOpenedSessions lists the same data and
     * clearLastOpenedSessions clears it; all four share the initialization guard.
     */
    @Override
    public boolean lastOpenedSessionIsOpened(@NonNull String sessionId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return lastOpenedSessionIsOpenedImpl(sessionId);
    }

    @Nullable
    @Override
    public String generateMucIconPath(@NonNull String hostDomain) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }

        return generateMucIconPathImpl(hostDomain);
    }

    /**
     * Add form of the VIP-group requests; see requestVipGroupRemoveItems for how the string result
     * behaves.
     */
    @NonNull
    @Override
    public String requestVipGroupAddItems(@NonNull byte[] json) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }

        return requestVipGroupAddItemsImpl(json);
    }

    /**
     * Setter half of isPoppedRequestTips. It is skipped before initialization and returns false,
     * so the tip state stays unrecorded.
     */
    @Override
    public boolean setPoppedRequestTips() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return setPoppedRequestTipsImpl();
    }

    /**
     * The search filter arrives as bytes; the string result is native's reply, or "" before
     * initialization, meaning no search was run.
     */
    @NonNull
    @Override
    public String searchHistoryMessage(@NonNull byte[] json) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }

        return searchHistoryMessageImpl(json);
    }

    @Override
    public boolean isEnableSearchAppOnMobile() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isEnableSearchAppOnMobileImpl();
    }

    /**
     * Reason code as an int; 0 before initialization, matching isForceSignout's false.
     */
    @Override
    public int getForceSignoutReason() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        return getForceSignoutReasonImpl();
    }

    @Override
    public boolean isMobileNotificationJumpOptimizationEnabled() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isMobileNotificationJumpOptimizationEnabledImpl();
    }

    /**
     * The string goes unchanged to the native's single parameter; nothing happens before
     * initialization.
     */
    @Override
    public void setSessionForGettingMoreOfflineMessagesFromXMPPLogin(@NonNull String messageId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return;
        }

        setSessionForGettingMoreOfflineMessagesFromXMPPLoginImpl(messageId);
    }

    @Override
    public boolean isCustomEmojiInfoPanelEnabled() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isCustomEmojiInfoPanelEnabledImpl();
    }

    /**
     * One of three group-sync calls, with syncUcsBuddyGroupMoreMember and syncUcsBuddyGroupMember.
     * All three return "" before initialization.
     */
    @NonNull
    @Override
    public String syncUcsBuddyGroupAccurateCount(@NonNull String json) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }

        return syncUcsBuddyGroupAccurateCountImpl(json);
    }

    /**
     * Domain type as an int, 0 before initialization.
     * isXMPPConnectPrimaryDomainWithTooManyTcpTimeout and signonXmppWithProxyDomain deal with the
     * same connection and share the guard.
     */
    @Override
    public int getXMPPConnectDomainType() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        return getXMPPConnectDomainTypeImpl();
    }

    /**
     * Forwards a JSON string as is; returns false before initialization.
     */
    @Override
    public boolean forwardPayloadToAICPlus(@NonNull String json) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return forwardPayloadToAICPlusImpl(json);
    }

    /**
     * e2eIsE2ESession and isE2ESession call separate natives. Both return false before
     * initialization, so every session looks unencrypted until the SDK is ready.
     */
    @Override
    public boolean e2eIsE2ESession(@NonNull String sessionId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return e2eIsE2ESessionImpl(sessionId);
    }

    /**
     * Read side of setPoppedRequestTips.
     */
    @Override
    public boolean isPoppedRequestTips() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isPoppedRequestTipsImpl();
    }

    @Override
    public boolean isMioLicenseEnabled() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isMioLicenseEnabledImpl();
    }

    /**
     * Read half of setChatToolbarSettingList: before initialization this returns an empty array
     * and the setter is skipped, so toolbar edits made then are lost.
     */
    @Nullable
    @Override
    public byte[] getChatToolbarSettingList() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new byte[0];
        }

        return getChatToolbarSettingListImpl();
    }

    @Override
    public long getZoomMessengerExternalBuddyGroup() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        return getZoomMessengerExternalBuddyGroupImpl();
    }

    @Override
    public boolean isEnableNewStyleOFAudioSent() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isEnableNewStyleOFAudioSentImpl();
    }

    /**
     * Reverse of getMeetChatSubChatGroupIdFromJid; both return "" before initialization.
     */
    @NonNull
    @Override
    public String getMeetChatSubChatJidFromGroupId(@NonNull String groupId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }

        return getMeetChatSubChatJidFromGroupIdImpl(groupId);
    }

    @Override
    public boolean isDisableGlobalChannelUnreadCount() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isDisableGlobalChannelUnreadCountImpl();
    }

    /**
     * Forwards a JSON string and returns native's string reply, or "" before initialization.
     */
    @NonNull
    @Override
    public String fetchGroupExternalUsers(@NonNull String json) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }

        return fetchGroupExternalUsersImpl(json);
    }

    @Override
    public long getChatAIPassager() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        return getChatAIPassagerImpl();
    }

    /**
     * Takes a search string and returns a string reply; getMeetingCardPostMatchSessoins is the
     * byte-array companion.
     */
    @NonNull
    @Override
    public String searchMeetingCardPostMatchGroups(@NonNull String json) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }

        return searchMeetingCardPostMatchGroupsImpl(json);
    }

    @Override
    public long getAssignedGroupByID(@NonNull String sessionId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        return getAssignedGroupByIDImpl(sessionId);
    }

    /**
     * The Object result is cast to Map<String, List<Long>> unchecked. Neither the keys nor the
     * elements of the nested lists are checked, so a wrong type shows up only where a value is
     * read. starMessageSyncMessages takes a map of the same shape.
     */
    @Nullable
    @Override
    public Map<String, List<Long>> starMessageGetAll() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }

        return (Map<String, List<Long>>) starMessageGetAllImpl();
    }

    @Nullable
    @Override
    public byte[] getClassificationLevelList() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new byte[0];
        }

        return getClassificationLevelListImpl();
    }

    /**
     * Separate native from deleteGroup; see that method.
     */
    @Override
    public boolean destroyGroup(@NonNull String sessionId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return destroyGroupImpl(sessionId);
    }

    @Override
    public boolean isGiphyEnabledForCSE() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isGiphyEnabledForCSEImpl();
    }

    /**
     * Returns "" before initialization, which callers must not open as a URL.
     */
    @NonNull
    @Override
    public String getWorkFlowListUrl() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }

        return getWorkFlowListUrlImpl();
    }

    /**
     * Direct unchecked cast of the Object result; a null passes through unchanged.
     */
    @Nullable
    @Override
    public List<String> getVipGroups() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }

        return (List<String>) getVipGroupsImpl();
    }

    @Override
    public boolean isDisableReaction() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isDisableReactionImpl();
    }

    /**
     * Block test for one id; see blockUserGetAll for the list it reads from.
     */
    @Override
    public boolean blockUserIsBlocked(@NonNull String sessionId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return blockUserIsBlockedImpl(sessionId);
    }

    @Override
    public boolean isE2ESelectiveModeEnabled() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isE2ESelectiveModeEnabledImpl();
    }

    /**
     * sessionId may be null and is forwarded as is. Returns 0 before initialization.
     */
    @Nullable
    @Override
    public int checkUserGroupMeetingPermission(@Nullable String sessionId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        return checkUserGroupMeetingPermissionImpl(sessionId);
    }

    /**
     * Readiness flag for local recent-chat data. It returns false before initialization, so code
     * that waits for it keeps waiting.
     */
    @Override
    public boolean isRecentChatLocalDataReady() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isRecentChatLocalDataReadyImpl();
    }

    /**
     * Backed by IsEnableChannelAdminDeleteMsgImpl, which starts with a capital I; the native name
     * must stay as declared for the binding.
     */
    @Override
    public boolean isEnableChannelAdminDeleteMsg() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return IsEnableChannelAdminDeleteMsgImpl();
    }

    @Override
    public int e2eGetCanSendMessageCipher() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        return e2eGetCanSendMessageCipherImpl();
    }

    @Override
    public long getZoomMessengerDocumentView() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        return getZoomMessengerDocumentViewImpl();
    }

    /**
     * Workflow flag; isBlockWorkFlowInChannel and getWorkFlowListUrl are the related reads, and
     * all three return their false or "" fallbacks before initialization.
     */
    @Override
    public boolean isEnableWorkFlowInChannel() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isEnableWorkFlowInChannelImpl();
    }

    /**
     * Delete time limit as an int; getEditMsgLimitTime is the edit counterpart. Both return 0
     * before initialization. A check of the form elapsed <= limit with limit 0 then passes only
     * when elapsed is exactly 0.
     */
    @Override
    public int getDeleteMsgLimitTime() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        return getDeleteMsgLimitTimeImpl();
    }

    @Override
    public boolean enableCreatePersonalContacts() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return enableCreatePersonalContactsImpl();
    }

    /**
     * Forwards a deep-link JSON string; returns false before initialization.
     */
    @Override
    public boolean pmcSyncMeetChatDeepLinkReq(@NonNull String json) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return pmcSyncMeetChatDeepLinkReqImpl(json);
    }

    /**
     * Sends an audio file and returns native's string reply; "" means nothing was sent before
     * initialization. sendAudioStream, sendPicture, sendVideo and sendText share this
     * string-result shape.
     */
    @NonNull
    @Override
    public String sendAudio(@NonNull String session, @NonNull String path, @NonNull String audioId, int duration) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }

        return sendAudioImpl(session, path, audioId, duration);
    }

    @Override
    public boolean isCompanyContact(@NonNull String sessionId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isCompanyContactImpl(sessionId);
    }

    @Override
    public boolean canRemoveBuddy(@NonNull String sessionId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return canRemoveBuddyImpl(sessionId);
    }

    /**
     * Forwards session, requestId, path and duration positionally to the native's four parameters;
     * "" before initialization.
     */
    @NonNull
    @Override
    public String sendAudioStream(@NonNull String session, @NonNull String requestId, @NonNull String path, int duration) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }

        return sendAudioStreamImpl(session, requestId, path, duration);
    }

    /**
     * Cached pin history as bytes; queryPinMessageHistory is the fetching form with a start time
     * and count.
     */
    @Nullable
    @Override
    public byte[] getCachedPinMessageHistory(@NonNull String sessionId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new byte[0];
        }

        return getCachedPinMessageHistoryImpl(sessionId);
    }

    @Override
    public boolean isShowPresenceToExternalContacts() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isShowPresenceToExternalContactsImpl();
    }

    /**
     * The list of inactive buddies goes to native as Object, in second position after the session
     * id.
     */
    @NonNull
    @Override
    public String refreshGroupDeactivatedMember(@NonNull String sessionId, @NonNull List<String> inactiveBuddies) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }

        return refreshGroupDeactivatedMemberImpl(sessionId, inactiveBuddies);
    }

    /**
     * Backed by IsMeetChatSubChatGroupImpl, with a capital I.
     */
    @Override
    public boolean isMeetChatSubChatGroup(@NonNull String groupId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return IsMeetChatSubChatGroupImpl(groupId);
    }

    @Override
    public int getFileAndTextMsgOption() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        return getFileAndTextMsgOptionImpl();
    }

    /**
     * Backed by FTPauseImpl. With ftDownload, ftResume and ftCancel it forms the file-transfer
     * control set, and all four return false before initialization. sessionId, messageId and
     * offset are passed to native positionally.
     */
    @Override
    public boolean pauseFileTransfer(@NonNull String sessionId, @NonNull String messageId, long offset) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return FTPauseImpl(sessionId, messageId, offset);
    }

    /**
     * Sends a picture with a request id and path; returns "" before initialization.
     */
    @NonNull
    @Override
    public String sendPicture(@NonNull String session, @NonNull String requestId, @NonNull String path) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }

        return sendPictureImpl(session, requestId, path);
    }

    /**
     * Returns an int setting for the session; manageEmailForSession changes it. Returns 0 before
     * initialization.
     */
    @Override
    public int getEmailSettingInfoForSession(@NonNull String session) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        return getEmailSettingInfoForSessionImpl(session);
    }

    /**
     * Forwards the jid and then the group id, in that order.
     */
    @Override
    public boolean isRealNotSameOrg(@NonNull String jid, @NonNull String groupId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isRealNotSameOrgImpl(jid, groupId);
    }

    @NonNull
    @Override
    public String fetchSentInvitationListForXMS(@NonNull String sessionId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }

        return fetchSentInvitationListForXMSImpl(sessionId);
    }

    /**
     * Forwards its two strings in the order given; returns false before initialization.
     */
    @Override
    public boolean removeBuddy(@NonNull String object, @NonNull String sessionId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return removeBuddyImpl(object, sessionId);
    }

    @Override
    public boolean isEnableMobileSidebarNewTab() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isEnableMobileSidebarNewTabImpl();
    }

    /**
     * The int type is forwarded unchanged; 0 before initialization.
     */
    @Override
    public long getBuddyGroupByType(int type) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        return getBuddyGroupByTypeImpl(type);
    }

    @Override
    public boolean isMentionsPageEnabledOnMobile() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isMentionsPageEnabledOnMobileImpl();
    }

    /**
     * Forwards the JSON string and the boolean in order; returns false before initialization.
     */
    @Override
    public boolean updateAutoAnswerGroupBuddy(@NonNull String json, boolean mioEnable) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return updateAutoAnswerGroupBuddyImpl(json, mioEnable);
    }

    /**
     * Direct cast of the Object result, like getVipGroups.
     */
    @Nullable
    @Override
    public List<String> queryAvailableAlertBuddyAll() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }

        return (List<String>) queryAvailableAlertBuddyAllImpl();
    }

    /**
     * Forwards a JSON string and a list of message ids, the list typed Object on the native side.
     */
    @Override
    public boolean fetchHistoryMessagesByIDExpress(@NonNull String json, @NonNull List<String> messageIds) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return fetchHistoryMessagesByIDExpressImpl(json, messageIds);
    }

    @Override
    public boolean isHyperlinkPreviewEnabledInE2E() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isHyperlinkPreviewEnabledInE2EImpl();
    }

    /**
     * Adds sub-admins; deleteGroupSubAdmins is the removal counterpart with the same argument
     * shape.
     */
    @Override
    public boolean addGroupSubAdmins(@NonNull String sessionId, @NonNull List<String> admins) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return addGroupSubAdminsImpl(sessionId, admins);
    }

    @Override
    public boolean isQuoteReplyPatternEnabled() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isQuoteReplyPatternEnabledImpl();
    }

    /**
     * Backed by TPV2UnsubscribePresenceImpl; TPV2SubscribePresence and getTPV2ContactsPresence
     * complete the set. The list goes to native as Object, and 0 comes back before initialization.
     */
    @Override
    public int tpV2UnsubscribePresence(@NonNull List<String> jids) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        return TPV2UnsubscribePresenceImpl(jids);
    }

    @Override
    public boolean isAllowAddExternalContactToPublicRoom() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isAllowAddExternalContactToPublicRoomImpl();
    }

    /**
     * The list is handed to native as Object; returns false before initialization.
     */
    @Override
    public boolean blockUserEditBlockedUsersList(@NonNull List<String> strings) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return blockUserEditBlockedUsersListImpl(strings);
    }

    @Override
    public boolean isCSEEnabled() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isCSEEnabledImpl();
    }

    /**
     * Backed by MCCSyncMessageImpl; MCCSyncParticipant and MCCLocalSearchParticipant are the
     * related calls.
     */
    @NonNull
    @Override
    public String mccSyncMessage(@NonNull byte[] json) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }

        return MCCSyncMessageImpl(json);
    }

    @Override
    public boolean isAutoAcceptBuddy(@NonNull String sessionId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isAutoAcceptBuddyImpl(sessionId);
    }

    /**
     * Posts a meeting card from serialized bytes. meetingCardDiscard and meetingCardSyncDetail are
     * the related calls, all false before initialization.
     */
    @Override
    public boolean meetingCardPostChannel(@NonNull byte[] json) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return meetingCardPostChannelImpl(json);
    }

    @Override
    public boolean isMeetChatSessionEnableCMC(@NonNull String groupId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isMeetChatSessionEnableCMCImpl(groupId);
    }

    /**
     * Part of the personal buddy group set with createPersonalBuddyGroup,
     * addBuddyToPersonalBuddyGroup, modifyPersonalBuddyGroupName, removeBuddyToPersonalBuddyGroup
     * and moveBuddyFromPersonalBuddyGroup.
     */
    @NonNull
    @Override
    public String deletePersonalBuddyGroup(@NonNull String groupId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }

        return deletePersonalBuddyGroupImpl(groupId);
    }

    @Override
    public boolean isSupportMemlogQuickPaste() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isSupportMemlogQuickPasteImpl();
    }

    /**
     * Part of the FECC group set with addBuddyToFECCGroup and removeBuddyFromFECCGroup; returns
     * false before initialization.
     */
    @Override
    public boolean isAutoAcceptFECCBuddy(@NonNull String sessionId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isAutoAcceptFECCBuddyImpl(sessionId);
    }

    @Override
    public long getFontStyleVersion() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        return getFontStyleVersionImpl();
    }

    /**
     * Passes groupId first and sessionId second, matching the order of the native's two string
     * parameters.
     */
    @Override
    public boolean isBuddyWithJIDInGroup(@NonNull String groupId, @NonNull String sessionId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isBuddyWithJIDInGroupImpl(groupId, sessionId);
    }

    @Override
    public long getLeftSidebarUICommonMgr() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        return getLeftSidebarUICommonMgrImpl();
    }

    /**
     * Bytes in, string out; the file-integration calls share the initialization guard and empty
     * fallbacks.
     */
    @NonNull
    @Override
    public String getCorrectFileLinkForFileIntegrationShare(@NonNull byte[] uriFolderInfo) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }

        return getCorrectFileLinkForFileIntegrationShareImpl(uriFolderInfo);
    }

    /**
     * Issues a GET through native code and returns its string reply; sendPostHttpMessage is the
     * POST form. Both return "" before initialization, with no request made.
     */
    @NonNull
    @Override
    public String sendGetHttpMessage(@NonNull String httpUrl) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }

        return sendGetHttpMessageImpl(httpUrl);
    }

    @Override
    public boolean isEnableImprovedMentionSortLogic() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isEnableImprovedMentionSortLogicImpl();
    }

    @Override
    public boolean isEnableChannelAddZappInOp() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isEnableChannelAddZappInOpImpl();
    }

    @Override
    public boolean isEnableChannelIcon() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isEnableChannelIconImpl();
    }

    /**
     * Bytes in, a string reply out; "" before initialization.
     */
    @Override
    @NonNull
    public String download3rdStorageFileByUrl(@NonNull byte[] bytes) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return download3rdStorageFileByUrlImpl(bytes);
    }

    /**
     * A non-null native result is cast to List<String> unchecked; null otherwise.
     */
    @Override
    @Nullable
    public List<String> getBuddyJIDsForEmail(@NonNull String email) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        Object buddyJIDsForEmailImpl = getBuddyJIDsForEmailImpl(email);
        if (buddyJIDsForEmailImpl != null) {
            return (List<String>) buddyJIDsForEmailImpl;
        } else {
            return null;
        }
    }

    /**
     * Calls native only when the SDK is initialized and both strings pass the StringUtils.isEmpty
     * test; in every other case it returns 0. The conditions are tested left to right and stop at
     * the first that fails, so before initialization StringUtils.isEmpty is not even called.
     */
    @Override
    public int e2eTryDecodeMessage(@Nullable String origin, @Nullable String decoded) {
        if (ZmMessageSDKMgr.INSTANCE.isInitialized() && !StringUtils.isEmpty(origin)
                && !StringUtils.isEmpty(decoded)) {
            return e2eTryDecodeMessageImpl(origin, decoded);
        }
        // One fallback for all three failed conditions, so the caller cannot tell which one
        // stopped the call.
        return 0;
    }

    @Override
    @Nullable
    public byte[] getOneChatAppShortcutFromJID(@NonNull String jid) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new byte[0];
        }
        return getOneChatAppShortcutFromJIDImpl(jid);
    }

    /**
     * Device list as bytes; refreshMyDeviceList asks native for a fresh copy.
     */
    @Override
    @Nullable
    public byte[] getMyDeviceList() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new byte[0];
        }
        return getMyDeviceListImpl();
    }

    @Override
    public boolean isEnable32KMessageSizeLimitation() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isEnable32KMessageSizeLimitationImpl();
    }

    /**
     * Returns nothing; context bytes set before initialization are dropped. getChatAppContext and
     * setAppContextMap work on related data.
     */
    @Override
    public void setChatAppContext(@NonNull byte[] data) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        setChatAppContextImpl(data);
    }

    /**
     * Reverse of getMeetChatSubChatJidFromGroupId.
     */
    @Override
    @NonNull
    public String getMeetChatSubChatGroupIdFromJid(@NonNull String jid) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getMeetChatSubChatGroupIdFromJidImpl(jid);
    }

    @Override
    public boolean isMentionNotInChannelEnabled() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isMentionNotInChannelEnabledImpl();
    }

    /**
     * authJids may be null and is forwarded as is. addBuddyToGroup2 takes two more nullable lists
     * and returns bytes instead of a boolean.
     */
    @Override
    public boolean addBuddyToGroup(@NonNull String groupID, @NonNull List<String> contactJids, @Nullable List<String> authJids) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return addBuddyToGroupImpl(groupID, contactJids, authJids);
    }

    @Override
    public boolean getChannelCanAddSetting(@NonNull String groupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return getChannelCanAddSettingImpl(groupID);
    }

    /**
     * Read side of setLastUsedRobotCommand; returns an empty array before initialization.
     */
    @Override
    @Nullable
    public byte[] getLastUsedRobotCommand() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new byte[0];
        }
        return getLastUsedRobotCommandImpl();
    }

    /**
     * Backed by GetSenderMeetBuddyInfoImpl; GetReceiverMeetBuddyInfo is the receiver form. The two
     * strings are forwarded in order.
     */
    @Override
    @Nullable
    public byte[] getSenderMeetBuddyInfo(@NonNull String param1, @NonNull String param2) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new byte[0];
        }
        return GetSenderMeetBuddyInfoImpl(param1, param2);
    }

    @Override
    public long getZoomMessengerNormalMessage() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0L;
        }
        return getZoomMessengerNormalMessageImpl();
    }

    @Override
    @NonNull
    public String composePayloadByInputActionParams(@NonNull byte[] data) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        String buildPayload = composePayloadByInputActionParamsImpl(data);
        if (buildPayload != null) {
            return buildPayload;
        } else {
            return "";
        }
    }

    /**
     * Write half of getSessionSortType; dropped before initialization, with false returned.
     */
    @Override
    public boolean setSessionSortType(@NonNull byte[] data) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return setSessionSortTypeImpl(data);
    }

    /**
     * One of the pmc calls with pmcOpenTeamChatFromMeetingChat, pmcOpenTeamChatFromMeetingList and
     * pmcSyncMeetChatDeepLinkReq; all take serialized input.
     */
    @Override
    public boolean pmcCheckInTeamChatFromMeetingChat(@NonNull byte[] data) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return pmcCheckInTeamChatFromMeetingChatImpl(data);
    }

    @Override
    public boolean addToExistingPersonalContact(@NonNull byte[] data) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return addToExistingPersonalContactImpl(data);
    }

    @Override
    public boolean isEnableScheduleCardOnHeader() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isEnableScheduleCardOnHeaderImpl();
    }

    /**
     * Read half of setDraftTabPopUpSetting; an empty array before initialization.
     */
    @Override
    @Nullable
    public byte[] getDraftTabPopUpSetting() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new byte[0];
        }
        return getDraftTabPopUpSettingImpl();
    }

    /**
     * Group-name counterpart of checkChannelNameExists; false before initialization reads as the
     * name being free.
     */
    @Override
    public boolean checkGroupNameIsExist(@NonNull String name) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return checkGroupNameIsExistImpl(name);
    }

    @Override
    public boolean setDraftTabPopUpSetting(@NonNull byte[] data) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return setDraftTabPopUpSettingImpl(data);
    }

    /**
     * Serialized message in, boolean acknowledgement out.
     */
    @Override
    public boolean fetchLinkUnfurlingsByMsg(@NonNull byte[] data) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return fetchLinkUnfurlingsByMsgImpl(data);
    }

    /**
     * batch is forwarded as the native's boolean, and the list goes as Object.
     */
    @Override
    public boolean refreshBuddyVCards(@NonNull List<String> contactJids, boolean batch) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return refreshBuddyVCardsImpl(contactJids, batch);
    }

    @Override
    public boolean addBuddyByEmail(@NonNull String email) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return addBuddyByEmailImpl(email);
    }

    /**
     * Three strings forwarded in order; returns "" before initialization.
     */
    @Override
    @NonNull
    public String webSearchByphoneNumber(@NonNull String phoneNumber, @NonNull String sessionId, @NonNull String key) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return webSearchByphoneNumberImpl(phoneNumber, sessionId, key);
    }

    /**
     * This and searchSessionLastMessageCtx both take the id list as Object and return a boolean.
     */
    @Override
    public boolean loadSessionLastMessageCtx(@NonNull List<String> groupIDs) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return loadSessionLastMessageCtxImpl(groupIDs);
    }

    /**
     * isVideo is forwarded as the native's single boolean; returns 0 before initialization.
     */
    @Override
    public int getGroupLimitCount(boolean isVideo) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getGroupLimitCountImpl(isVideo);
    }

    @Override
    public boolean isWhiteboardUrl(@NonNull String from) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isWhiteboardUrlImpl(from);
    }

    /**
     * Presence request for one group; getBuddiesPresence takes a list of jids instead.
     */
    @Override
    public int getBuddiesPresenceForMUC(@NonNull String groupID, boolean isReset) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getBuddiesPresenceForMUCImpl(groupID, isReset);
    }

    @Override
    public boolean searchSessionLastMessageCtx(@NonNull List<String> groupIDs) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return searchSessionLastMessageCtxImpl(groupIDs);
    }

    /**
     * The list goes to native as Object; returns "" before initialization.
     */
    @Override
    @NonNull
    public String syncTopPinMessages(@NonNull List<String> items) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return syncTopPinMessagesImpl(items);
    }

    @Override
    public boolean meetingCardDiscard(@NonNull String buddyCardId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return meetingCardDiscardImpl(buddyCardId);
    }

    /**
     * int result, unlike the boolean pmcOpenTeamChatFromMeetingChat.
     */
    @Override
    public int pmcOpenTeamChatFromMeetingList(@NonNull byte[] data) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return pmcOpenTeamChatFromMeetingListImpl(data);
    }

    @Override
    public boolean isAnyBuddyGroupLarge() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isAnyBuddyGroupLargeImpl();
    }

    /**
     * Part of the signature set with setUserSignatureData and setUserSignatureAsClosedReminder.
     */
    @Override
    @NonNull
    public String setUserSignature(@NonNull String sig) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return setUserSignatureImpl(sig);
    }

    /**
     * A non-null result is cast to List<String> unchecked; null otherwise.
     */
    @Override
    @Nullable
    public List<String> localSearchBuddies(@NonNull String key, @NonNull String groupId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        Object localSearchBuddies = localSearchBuddiesImpl(key, groupId);
        if (localSearchBuddies != null) {
            return (List<String>) localSearchBuddies;
        } else {
            return null;
        }
    }

    /**
     * Part of the compose-shortcut config trio with getCustomizedComposeShortcuts and
     * updateCustomizedComposeShortcutsConfig.
     */
    @Override
    public boolean resetCustomizedComposeShortcutsConfig() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return resetCustomizedComposeShortcutsConfigImpl();
    }

    @Override
    @Nullable
    public byte[] getCustomizedComposeShortcuts() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new byte[0];
        }
        return getCustomizedComposeShortcutsImpl();
    }

    /**
     * Update form of the VIP-group requests; see requestVipGroupRemoveItems.
     */
    @Override
    @NonNull
    public String requestVipGroupUpdateItems(@NonNull byte[] data) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return requestVipGroupUpdateItemsImpl(data);
    }

    @Override
    public boolean isXMPPConnectPrimaryDomainWithTooManyTcpTimeout() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isXMPPConnectPrimaryDomainWithTooManyTcpTimeoutImpl();
    }

    @Override
    @Nullable
    public byte[] getGroupTabs(@NonNull String path) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new byte[0];
        }
        return getGroupTabsImpl(path);
    }

    /**
     * Meeting form of the mention sort; getAtMentionSortedList and getAtMentionSortedListForP2P
     * are the other forms.
     */
    @Override
    @Nullable
    public byte[] getAtMentionSortedListInMeeting(@NonNull byte[] data) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new byte[0];
        }
        return getAtMentionSortedListInMeetingImpl(data);
    }

    /**
     * Backed by IsMsgRecieverMyselfInMeetingImpl, spelled as declared; isMsgSenderMyselfInMeeting
     * is the sender form.
     */
    @Override
    public boolean isMsgRecieverMyselfInMeeting(@NonNull String userPhoneNumber, @NonNull String msgContent) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return IsMsgRecieverMyselfInMeetingImpl(userPhoneNumber, msgContent);
    }

    @Override
    public boolean isDraftsMessagesTabEnabled() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isDraftsMessagesTabEnabledImpl();
    }

    @Override
    public boolean isGroupPendingContact(@NonNull String pendingId, @NonNull String phoneNumber) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isGroupPendingContactImpl(pendingId, phoneNumber);
    }

    @Override
    @Nullable
    public byte[] getWebSettingAccountAdminInviteExternalUsersSettingInfo() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new byte[0];
        }
        return getWebSettingAccountAdminInviteExternalUsersSettingInfoImpl();
    }

    /**
     * groupIds and emails may be null; all three lists go to native as Object, and an empty array
     * comes back before initialization.
     */
    @Override
    @Nullable
    public byte[] addBuddyToGroup2(@NonNull String groupID, @NonNull List<String> contactJids, @Nullable List<String> groupIds, @Nullable List<String> emails) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new byte[0];
        }
        return addBuddyToGroup2Impl(groupID, contactJids, groupIds, emails);
    }

    @Override
    public boolean isE2ESession(@NonNull String uniqueID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isE2ESessionImpl(uniqueID);
    }

    /**
     * Returns null before initialization, unlike most byte-array wrappers, which return an empty
     * array. Both jid and command may be null and are forwarded as is.
     */
    @Override
    @Nullable
    public byte[] getRobotCommandBySlashCommand(@Nullable String jid, @Nullable String command) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return getRobotCommandBySlashCommandImpl(jid, command);
    }

    /**
     * Two strings and a long forwarded in order; returns "" before initialization.
     */
    @Override
    @NonNull
    public String downloadFileForEditCodeSnippet(@NonNull String param1, @NonNull String param2, long longParam) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return downloadFileForEditCodeSnippetImpl(param1, param2, longParam);
    }

    @Override
    public int subBuddyTempPresence(@NonNull List<String> items) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return subBuddyTempPresenceImpl(items);
    }

    /**
     * Backed by TPV2GetContactsPresenceImpl.
     */
    @Override
    public int getTPV2ContactsPresence(@NonNull List<String> items) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return TPV2GetContactsPresenceImpl(items);
    }

    /**
     * Returns nothing; a missed-call notice sent before initialization is dropped.
     */
    @Override
    public void notifyMissedCall(long missedCall) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        notifyMissedCallImpl(missedCall);
    }

    @Override
    public long getBuddyGroupByXmppID(@NonNull String xmpp) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0L;
        }
        return getBuddyGroupByXmppIDImpl(xmpp);
    }

    @Override
    public boolean blockUserUnBlockUsers(@NonNull List<String> items) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return blockUserUnBlockUsersImpl(items);
    }

    /**
     * Uses a separate native from assignGroupAdminsV2 with the same argument shape.
     */
    @Override
    public boolean assignGroupAdmins(@NonNull String groupId, @NonNull List<String> adminIds) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return assignGroupAdminsImpl(groupId, adminIds);
    }

    /**
     * This maximum and getReminderMinTimeout both return 0 before initialization. A caller that
     * accepts a timeout t only when min <= t <= max would then accept t = 0 and reject every
     * positive value.
     */
    @Override
    public int getReminderMaxTimeout() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getReminderMaxTimeoutImpl();
    }

    @Override
    public @NonNull String syncUcsBuddyGroupMoreMember(@NonNull String groupId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return syncUcsBuddyGroupMoreMemberImpl(groupId);
    }

    /**
     * Read half of setMeetingCardNewNotified.
     */
    @Override
    public boolean getMeetingCardNewNotified() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return getMeetingCardNewNotifiedImpl();
    }

    /**
     * isPrefix is forwarded as the native's boolean; the result is a boolean, unlike
     * addBuddyToFECCGroup's int.
     */
    @Override
    public boolean removeBuddyFromFECCGroup(@NonNull String jid, boolean isPrefix) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return removeBuddyFromFECCGroupImpl(jid, isPrefix);
    }

    /**
     * A non-null result is cast to List<String> unchecked; null otherwise.
     */
    @Override
    public @Nullable List<String> getAllRobotBuddies(@NonNull String matchedPrefix) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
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
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return syncUcsBuddyGroupMemberImpl(data);
    }

    @Override
    public @Nullable byte[] findFirstJoinMeetBuddyByJidAndGuid(@NonNull String guid) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new byte[0];
        }
        return findFirstJoinMeetBuddyByJidAndGuidImpl(guid);
    }

    @Override
    public boolean setLastUsedRobotCommand(@NonNull byte[] data) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return setLastUsedRobotCommandImpl(data);
    }

    @Override
    public boolean isEnableEnhancementZoomSlashCommand() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isEnableEnhancementZoomSlashCommandImpl();
    }

    /**
     * Sets a context map from bytes; setChatAppContext sets related data through another native.
     */
    @Override
    public boolean setAppContextMap(@NonNull byte[] data) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return setAppContextMapImpl(data);
    }

    /**
     * A non-null result is cast to List<String> unchecked; null otherwise.
     */
    @Nullable
    @Override
    public List<String> localStrictSearchBuddies(@NonNull String keyword, @NonNull String sessionId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        Object obj = localStrictSearchBuddiesImpl(keyword, sessionId);
        if (obj != null) {
            return (List<String>) obj;
        }
        return null;
    }

    @Nullable
    @Override
    public byte[] getCMCMeetingList() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new byte[0];
        }
        return getCMCMeetingListImpl();
    }

    @Nullable
    @Override
    public byte[] getPhoneCallMsgInfoByPhoneCallID(@NonNull String phoneCallId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new byte[0];
        }
        return getPhoneCallMsgInfoByPhoneCallIDImpl(phoneCallId);
    }

    /**
     * Backed by IsMsgSenderMyselfInMeetingImpl; the two strings are forwarded in order.
     */
    @Override
    public boolean isMsgSenderMyselfInMeeting(@NonNull String s4, @NonNull String s5) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return IsMsgSenderMyselfInMeetingImpl(s4, s5);
    }

    @Override
    public boolean isEnableMobileCloudContact() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isEnableMobileCloudContactImpl();
    }

    @Nullable
    @Override
    public byte[] getChannelPendingList(@NonNull String sessionId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new byte[0];
        }
        return getChannelPendingListImpl(sessionId);
    }

    @Override
    @NonNull
    public String fetchZccQueuesByChannelId(@NonNull String channelId, @NonNull String serialNumber) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return fetchZccQueuesByChannelIdImpl(channelId, serialNumber);
    }

    /**
     * atInfo goes to native as a plain Object and extra as raw bytes; threadId and text follow
     * sessionId in the native's declared order. The returned string is native's reply; "" before
     * initialization means nothing was sent.
     */
    @Override
    @NonNull
    public String sendText(
            @NonNull String sessionId,
            @NonNull String threadId,
            @NonNull String text,
            @NonNull List<String> atInfo,
            @NonNull byte[] extra) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return sendTextImpl(sessionId, threadId, text, atInfo, extra);
    }

    @Override
    public int personalContactsGetOption() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return personalContactsGetOptionImpl();
    }

    /**
     * Fuzzy form of getBuddyWithNumber; flag is forwarded as the native's boolean.
     */
    @Nullable
    @Override
    public byte[] fuzzyGetBuddyWithNumber(@NonNull String key, boolean flag) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new byte[0];
        }
        return fuzzyGetBuddyWithNumberImpl(key, flag);
    }

    @Nullable
    @Override
    public byte[] getBuddyWithNumber(@NonNull String number, boolean exactMatch) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new byte[0];
        }
        return getBuddyWithNumberImpl(number, exactMatch);
    }

    /**
     * The index is passed on as given, with no range check in this method. Before initialization
     * the result is 0L whatever index is.
     */
    @Override
    public long getBuddyGroupAt(int index) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0L;
        }
        return getBuddyGroupAtImpl(index);
    }

    /**
     * Reminder data as bytes; getAllReminderMessages is the other list form.
     */
    @Nullable
    @Override
    public byte[] syncReminderMessages() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new byte[0];
        }
        return syncReminderMessagesImpl();
    }

    @Nullable
    @Override
    public byte[] deleteSingleGiphyInFileAndTextMsg(@NonNull String sessionID, @NonNull String msgID, long ts) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new byte[0];
        }
        return deleteSingleGiphyInFileAndTextMsgImpl(sessionID, msgID, ts);
    }

    @Override
    public int getReminderMinTimeout() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getReminderMinTimeoutImpl();
    }

    @Override
    @NonNull
    public String fetchManagerInfoByJid(@NonNull String jid) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return fetchManagerInfoByJidImpl(jid);
    }

    @Override
    @NonNull
    public String MCCSyncParticipant(@NonNull byte[] data) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return MCCSyncParticipantImpl(data);
    }

    @Override
    @NonNull
    public String setUserSignatureData(@NonNull byte[] data) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return setUserSignatureDataImpl(data);
    }

    /**
     * The list goes to native as Object; returns false before initialization.
     */
    @Override
    public boolean setUserSignatureAsClosedReminder(@NonNull List<String> buddyUserSignatureResources) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return setUserSignatureAsClosedReminderImpl(buddyUserSignatureResources);
    }

    /**
     * Counterpart of archiveChannel with the same list-in, string-out shape.
     */
    @Override
    @NonNull
    public String unArchiveChannel(@NonNull List<String> channelIds) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return unArchiveChannelImpl(channelIds);
    }

    /**
     * Skipped before initialization. generateMucIconPath returns null in the same state, so a
     * generate-then-update sequence should stop at that null.
     */
    @Override
    public void updateMucIcon(@NonNull String groupId, @NonNull String iconPath) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        updateMucIconImpl(groupId, iconPath);
    }

    @Override
    public void addBuddyToLocal(@NonNull byte[] data) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        addBuddyToLocalImpl(data);
    }

    /**
     * Forwards four arguments in order; returns "" before initialization, meaning nothing was
     * sent.
     */
    @Override
    @NonNull
    public String sendVideo(@NonNull String sessionId, @NonNull String threadId, @NonNull String filePath, int duration) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return sendVideoImpl(sessionId, threadId, filePath, duration);
    }

    /**
     * Tests by message id string; isStarMessage tests by a long instead.
     */
    @Override
    public boolean isStarMessageWithMsgId(@NonNull String sessionId, @NonNull String messageId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isStarMessageWithMsgIdImpl(sessionId, messageId);
    }

    /**
     * The single-line guard behaves exactly like the braced guards elsewhere.
     */
    @NonNull
    @Override
    public String getGiphyInfoFromServer(@NonNull String keyword, @NonNull String url, @NonNull String language) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return "";
        return getGiphyInfoFromServerImpl(keyword, url, language);
    }

    /**
     * int result, 0 before initialization, unlike setReminder's -1.
     */
    @Override
    public int closeReminderV2(@NonNull String sessionId, long messageId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return 0;
        return closeReminderV2Impl(sessionId, messageId);
    }

    @Override
    public int getReminderNoteMaxLength() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return 0;
        return getReminderNoteMaxLengthImpl();
    }

    /**
     * isNeedRebuild is forwarded as the native's boolean; false before initialization, with no
     * request made.
     */
    @Override
    public boolean setNeedMigrateDB(boolean isNeedRebuild) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return false;
        return setNeedMigrateDBImpl(isNeedRebuild);
    }

    @Override
    public boolean isStarMessage(@NonNull String sessionId, long messageId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return false;
        return isStarMessageImpl(sessionId, messageId);
    }

    @Override
    public int removeReminder(@NonNull String sessionId, long messageId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return 0;
        return removeReminderImpl(sessionId, messageId);
    }

    /** Sets (or moves) the reminder of the message timeout seconds from now, with its note; 0 when set. */
    @Override
    public int setReminder(@NonNull String sessionId, long serverTime, int timeout, @NonNull String note) {
        // The uninitialized result is -1, while removeReminder, closeReminderV2 and
        // reminderNotificationReceived fall back to 0. Code that tests these results against 0
        // must handle setReminder's -1 on its own.
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return -1;
        return setReminderImpl(sessionId, serverTime, timeout, note);
    }

    @Override
    public boolean isReminderEnabled() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return false;
        return isReminderEnabledImpl();
    }

    /**
     * Unchecked cast of the Object result; null before initialization.
     */
    @Nullable
    @Override
    public List<String> sortSessions(@NonNull List<String> sessionJids) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return null;
        Object out = sortSessionsImpl(sessionJids);
        return out != null ? (List<String>) out : null;
    }

    @Override
    public boolean deleteGroupSubAdmins(@NonNull String thisUserId, @NonNull List<String> subAdmins) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return false;
        return deleteGroupSubAdminsImpl(thisUserId, subAdmins);
    }

    /**
     * unreadOnly is forwarded as the native's int parameter.
     */
    @Nullable
    @Override
    public List<String> getP2PSessions(int unreadOnly) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return null;
        Object out = getP2PSessionsImpl(unreadOnly);
        return out != null ? (List<String>) out : null;
    }

    @Nullable
    @Override
    public byte[] MCCLocalSearchParticipant(@NonNull byte[] param) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return new byte[0];
        return MCCLocalSearchParticipantImpl(param);
    }

    @Nullable
    @Override
    public byte[] GetReceiverMeetBuddyInfo(@NonNull String fromUserJid, @NonNull String toUserJid) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return new byte[0];
        return GetReceiverMeetBuddyInfoImpl(fromUserJid, toUserJid);
    }

    /**
     * Forwards three strings and a nullable Object[] positionally; returns 0 before
     * initialization, like sendMessage and sendMessageForGiphy.
     */
    @Override
    public int sendFile(@NonNull String msgInfo, @NonNull String fileInfo1, @NonNull String fileInfo2, @Nullable Object[] fileList) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return 0;
        return sendFileImpl(msgInfo, fileInfo1, fileInfo2, fileList);
    }

    @Override
    public boolean starSessionSetStar(@NonNull String sessionId, boolean bStar) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return false;
        return starSessionSetStarImpl(sessionId, bStar);
    }

    @NonNull
    @Override
    public String giphyInfo2JsonString(@NonNull String info) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return "";
        return giphyInfo2JsonStringImpl(info);
    }

    /**
     * Returns the native long, or 0 before initialization.
     */
    @Override
    public long getFileWithMsgIDAndFileIndex(@NonNull String sessionId, @NonNull String messageId, long fileIndex) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return 0;
        return getFileWithMsgIDAndFileIndexImpl(sessionId, messageId, fileIndex);
    }

    /**
     * bReset is forwarded as the native's boolean.
     */
    @Override
    public boolean lastOpenedSessionSet(@NonNull String sessionId, boolean bReset) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return false;
        return lastOpenedSessionSetImpl(sessionId, bReset);
    }

    @Nullable
    @Override
    public byte[] getMeetingCardPostMatchSessoins(@NonNull String originGroupJid, boolean outDated) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return new byte[0];
        return getMeetingCardPostMatchSessoinsImpl(originGroupJid, outDated);
    }

    @Nullable
    @Override
    public byte[] getAllReminderMessages() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return new byte[0];
        return getAllReminderMessagesImpl();
    }

    @Nullable
    @Override
    public byte[] getAtMentionSortedList(@NonNull byte[] atAllText) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return new byte[0];
        return getAtMentionSortedListImpl(atAllText);
    }

    @NonNull
    @Override
    public String requestAADContactProfile(@NonNull String notificationId, @NonNull String groupSendJson) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return "";
        return requestAADContactProfileImpl(notificationId, groupSendJson);
    }

    @Nullable
    @Override
    public byte[] getLocalStorageTimeIntervalByType(int type) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return new byte[0];
        return getLocalStorageTimeIntervalByTypeImpl(type);
    }

    @Override
    public boolean isEnableViewAppsInMuc() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return false;
        return isEnableViewAppsInMucImpl();
    }

    /**
     * Forwards ten arguments in declaration order; nodeInfo may be null. Returns false before
     * initialization, with no message inserted.
     */
    @Override
    public boolean insertSystemMessage(@NonNull String key, @NonNull String jid, @NonNull String requester, long time, int type,
                                       boolean fromCloud, @Nullable Object[] nodeInfo, long appId, long appType, boolean isGiphy) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return false;
        return insertSystemMessageImpl(key, jid, requester, time, type, fromCloud, nodeInfo, appId, appType, isGiphy);
    }

    @Override
    public boolean isShowAppsInReplyBox() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return false;
        return isShowAppsInReplyBoxImpl();
    }

    @Override
    public boolean isEnableJumpLastActiveReplyDraft() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return false;
        return isEnableJumpLastActiveReplyDraftImpl();
    }

    @Nullable
    @Override
    public byte[] getAtMentionSortedListForP2P(@NonNull byte[] atAllText) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return new byte[0];
        return getAtMentionSortedListForP2PImpl(atAllText);
    }

    /**
     * Returns 0 before initialization, the same fallback as removeReminder and closeReminderV2.
     */
    @Override
    public int reminderNotificationReceived(@NonNull String sessionId, long messageId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return 0;
        return reminderNotificationReceivedImpl(sessionId, messageId);
    }

    @Nullable
    @Override
    public List<String> localSearchPersonalContacts(@NonNull String keyword, int type) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return null;
        Object out = localSearchPersonalContactsImpl(keyword, type);
        return out != null ? (List<String>) out : null;
    }

    @Nullable
    @Override
    public byte[] deleteNoAccessWhiteBoardPreview(@NonNull String sessionId, @NonNull String rid, long msgID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return new byte[0];
        return deleteNoAccessWhiteBoardPreviewImpl(sessionId, rid, msgID);
    }

    /**
     * Part of the bot-channel set with chatAppsRemoveBotsFromChannel and chatAppsGetBotsList.
     */
    @NonNull
    @Override
    public String chatAppsAddBotsToChannel(@NonNull String jid, @NonNull List<String> jids) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return "";
        return chatAppsAddBotsToChannelImpl(jid, jids);
    }

    @Override
    public boolean removePendingContactsFromGroup(@NonNull String groupJid, @NonNull List<String> jids) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return false;
        return removePendingContactsFromGroupImpl(groupJid, jids);
    }

    @NonNull
    @Override
    public String queryIfUsersInChannelRequest(@NonNull String groupJid, @NonNull List<String> jids) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return "";
        return queryIfUsersInChannelRequestImpl(groupJid, jids);
    }

    /**
     * int result, unlike removeBuddyFromFECCGroup's boolean.
     */
    @Override
    public int addBuddyToFECCGroup(@NonNull String jid, boolean bIgnore) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return 0;
        return addBuddyToFECCGroupImpl(jid, bIgnore);
    }

    @Nullable
    @Override
    public List<String> localSearchGroupSessionsByName(@NonNull String keyword, @NonNull String userJid) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return null;
        Object out = localSearchGroupSessionsByNameImpl(keyword, userJid);
        return out != null ? (List<String>) out : null;
    }

    @Nullable
    @Override
    public byte[] getAIConfSettings(int chatType) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return new byte[0];
        return getAIConfSettingsImpl(chatType);
    }

    /**
     * Forwards five arguments; 0 before initialization means no meeting was started.
     */
    @Override
    public int startMeeting(@NonNull String item, @NonNull String id, long len, int type, int uiType) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return 0;
        return startMeetingImpl(item, id, len, type, uiType);
    }

    /**
     * Sign-on call; signonXmppWithLocalToken, trySignon, forceSignon and xmppSignOff share the
     * guard.
     */
    @Override
    public boolean signonXmppWithProxyDomain(boolean param) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return false;
        return signonXmppWithProxyDomainImpl(param);
    }

    @Override
    public boolean createTaskByServiceHub(@NonNull String sessionId, @NonNull String messageId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return false;
        return createTaskByServiceHubImpl(sessionId, messageId);
    }

    /**
     * List and group id are forwarded in order; returns "" before initialization.
     */
    @NonNull
    @Override
    public String addBuddyToPersonalBuddyGroup(@NonNull List<String> jids, @NonNull String groupId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return "";
        return addBuddyToPersonalBuddyGroupImpl(jids, groupId);
    }

    @Override
    public boolean createPersonalContact(@NonNull byte[] data) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return false;
        return createPersonalContactImpl(data);
    }

    @Nullable
    @Override
    public byte[] getClassificationLevel(@NonNull String classificationId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return new byte[0];
        return getClassificationLevelImpl(classificationId);
    }

    /**
     * Backed by SetUserWorkLocationImpl; getWorkLocation reads the value back.
     */
    @NonNull
    @Override
    public String SetUserWorkLocation(int location) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return "";
        return SetUserWorkLocationImpl(location);
    }

    @NonNull
    @Override
    public String manageEmailForSession(@NonNull String jid, boolean accept) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return "";
        return manageEmailForSessionImpl(jid, accept);
    }

    @Override
    public int inviteToMeeting(@NonNull String jid, @NonNull String topic, long meetingNumber) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return 0;
        return inviteToMeetingImpl(jid, topic, meetingNumber);
    }

    /**
     * Unchecked cast of the Object result; null before initialization.
     */
    @Nullable
    @Override
    public List<String> createPersonalBuddyGroup(@NonNull String buddyGroupName, @NonNull List<String> buddyEmail) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return null;
        Object out = createPersonalBuddyGroupImpl(buddyGroupName, buddyEmail);
        return out != null ? (List<String>) out : null;
    }

    @Override
    public boolean checkAndSyncFileInfoForDocView(@NonNull byte[] fileInfo) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return false;
        return checkAndSyncFileInfoForDocViewImpl(fileInfo);
    }

    @Override
    public boolean cacheFileIntegrationShareInfo(@NonNull byte[] shareInfo, @NonNull String fileIntegrationId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return false;
        return cacheFileIntegrationShareInfoImpl(shareInfo, fileIntegrationId);
    }

    @Nullable
    @Override
    public byte[] checkDlpPolicy(@NonNull String id, @NonNull String attachUrl) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return new byte[0];
        return checkDlpPolicyImpl(id, attachUrl);
    }

    /**
     * Write half of getChatToolbarSettingList; dropped before initialization.
     */
    @Override
    public void setChatToolbarSettingList(@NonNull byte[] data) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return;
        setChatToolbarSettingListImpl(data);
    }

    @NonNull
    @Override
    public String archiveChannel(@NonNull List<String> pbxChannelIDs) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return "";
        return archiveChannelImpl(pbxChannelIDs);
    }

    /**
     * The long argument is forwarded unchanged.
     */
    @Override
    public int getDocumentViewerSupportFilePreviewStatus(long editInfoPtr) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return 0;
        return getDocumentViewerSupportFilePreviewStatusImpl(editInfoPtr);
    }

    /**
     * Both booleans are forwarded in order. Returns false before initialization, with nothing
     * deleted locally or remotely.
     */
    @Override
    public boolean deleteSession(@NonNull String sessionId, boolean bDestroy, boolean bDeleteFromServer) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return false;
        return deleteSessionImpl(sessionId, bDestroy, bDeleteFromServer);
    }

    @Override
    public boolean meetingCardSyncDetail(@NonNull String userJid, @NonNull String key) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return false;
        return meetingCardSyncDetailImpl(userJid, key);
    }

    @Override
    public long getThreadDataProvider() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return 0;
        return getThreadDataProviderImpl();
    }

    @NonNull
    @Override
    public String getGenConfParticipantAvatarPathByUrl(@NonNull String imUrl, long ptr) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return "";
        return getGenConfParticipantAvatarPathByUrlImpl(imUrl, ptr);
    }

    /**
     * Generic setting test keyed by an int; returns false before initialization for every key.
     */
    @Override
    public boolean isSettingEnabled(int settingType) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return false;
        return isSettingEnabledImpl(settingType);
    }

    /**
     * The set…UI calls each hand native a long handle. Before initialization the handle is not
     * registered and nothing is kept for a later retry.
     */
    @Override
    public void setMarkMessageUI(long native_handle) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return;
        setMarkMessageUIImpl(native_handle);
    }

    /**
     * Read half of setAllTabSessionViewType.
     */
    @Override
    public int getAllTabSessionViewType(boolean isUncategorized) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return 0;
        return getAllTabSessionViewTypeImpl(isUncategorized);
    }

    /**
     * Five strings forwarded in order; returns false before initialization.
     */
    @Override
    public boolean addBuddyByJID(@NonNull String format, @NonNull String base64, @NonNull String ivTag, @NonNull String iv, @NonNull String key) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return false;
        return addBuddyByJIDImpl(format, base64, ivTag, iv, key);
    }

    @Override
    public void setMeetingCardNewNotified(boolean bNew) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return;
        setMeetingCardNewNotifiedImpl(bNew);
    }

    /**
     * Before initialization every link is reported as not suspicious, so callers that show a
     * warning on true show none then.
     */
    @Override
    public boolean isSuspiciousWhenOpenLink(@NonNull String sUrl, @NonNull String featurePatterns) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return false;
        return isSuspiciousWhenOpenLinkImpl(sUrl, featurePatterns);
    }

    @Override
    public void setMessengerGroupUI(long native_handle) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return;
        setMessengerGroupUIImpl(native_handle);
    }

    @Override
    public boolean isBotMsgCanBeDeleted(@NonNull String items, @NonNull String currentUid) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return false;
        return isBotMsgCanBeDeletedImpl(items, currentUid);
    }

    /**
     * Read half of setSideBarTabMsgBagdeSetting.
     */
    @Override
    public int getSideBarTabMsgBagdeSetting(@NonNull String tabId, boolean isReason) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return 0;
        return getSideBarTabMsgBagdeSettingImpl(tabId, isReason);
    }

    @NonNull
    @Override
    public String searchBuddyByKeyV2(@NonNull String key, @NonNull String timesZone, @NonNull String contextMatchId, boolean queryPhone) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return "";
        return searchBuddyByKeyV2Impl(key, timesZone, contextMatchId, queryPhone);
    }

    /**
     * Write side; getFTEOption reads an option by int.
     */
    @Override
    public boolean setFTEOption(int contacts_priority) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return false;
        return setFTEOptionImpl(contacts_priority);
    }

    @Override
    public boolean convertShortcutJsonToAppPreview(@NonNull String sessionId, @NonNull String str, @NonNull String altText) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return false;
        return convertShortcutJsonToAppPreviewImpl(sessionId, str, altText);
    }

    @Override
    public boolean getContactClientCode(@NonNull String jid, int time) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return false;
        return getContactClientCodeImpl(jid, time);
    }

    @NonNull
    @Override
    public String fetchPreviewGroupInfo(@NonNull String groupId, int mode) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return "";
        return fetchPreviewGroupInfoImpl(groupId, mode);
    }

    /**
     * Both arguments may be null and are forwarded as is; the Object result is cast unchecked.
     */
    @Nullable
    @Override
    public List<String> getZRSortListByRoomMeetingSlashCommand(@Nullable String sortKey, @Nullable String sortInfos) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return null;
        Object out = getZRSortListByRoomMeetingSlashCommandImpl(sortKey, sortInfos);
        return out != null ? (List<String>) out : null;
    }

    @Override
    public boolean ackBuddySubscribe(@NonNull String jid, boolean accept) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return false;
        return ackBuddySubscribeImpl(jid, accept);
    }

    @Override
    public void sendAtEventTelemetry(@NonNull byte[] items) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return;
        sendAtEventTelemetryImpl(items);
    }

    @Override
    public boolean pmcOpenTeamChatFromMeetingChat(@NonNull byte[] items) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return false;
        return pmcOpenTeamChatFromMeetingChatImpl(items);
    }

    /**
     * refresh is forwarded as the native's boolean; setSidebarOption is the write side.
     */
    @Nullable
    @Override
    public byte[] getSidebarOption(boolean refresh) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return new byte[0];
        return getSidebarOptionImpl(refresh);
    }

    @Override
    public int queryChatSummaryFromContainer(@NonNull String sessionId, @NonNull String containerId, @NonNull String reqId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return 0;
        return queryChatSummaryFromContainerImpl(sessionId, containerId, reqId);
    }

    @Override
    public boolean ftDownload(@NonNull String arg1, @NonNull String filePath, @NonNull String url, long size, boolean arg5) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return false;
        return FTDownloadImpl(arg1, filePath, url, size, arg5);
    }

    /**
     * A List<Integer> goes to native as Object.
     */
    @NonNull
    @Override
    public String requestUCSGroupId(@NonNull List<Integer> groupIds) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return "";
        return requestUCSGroupIdImpl(groupIds);
    }

    @NonNull
    @Override
    public String getHotGiphyInfo(@NonNull String key, int key2, @NonNull String lang) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return "";
        return getHotGiphyInfoImpl(key, key2, lang);
    }

    @Override
    public boolean ftResume(@NonNull String filePath, @NonNull String fileName, long fileSize, @NonNull String stamp, boolean arg5) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return false;
        return FTResumeImpl(filePath, fileName, fileSize, stamp, arg5);
    }

    /**
     * Paired with removeSessionForOutdatedMsgCheck.
     */
    @Override
    public boolean addSessionForOutdatedMsgCheck(@NonNull String sessionId, int type) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return false;
        return addSessionForOutdatedMsgCheckImpl(sessionId, type);
    }

    @Override
    public boolean refreshThreadDataInMeeting(boolean isBelongTo) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return false;
        return refreshThreadDataInMeetingImpl(isBelongTo);
    }

    @Override
    public boolean ftCancel(@NonNull String sessionId, @NonNull String messageId, long fileIndex, int reason) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return false;
        return FTCancelImpl(sessionId, messageId, fileIndex, reason);
    }

    @Override
    public boolean isCustomEmojiEditEnabled() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return false;
        return isCustomEmojiEditEnabledImpl();
    }

    @Override
    public void setGroupInvitationUI(long native_handle) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return;
        setGroupInvitationUIImpl(native_handle);
    }

    /**
     * attachments and extra may be null and are forwarded unchanged. Before initialization the
     * result is 0, with no send attempted.
     */
    @Override
    public int sendMessage(@NonNull byte[] message, @Nullable Object[] attachments, @Nullable byte[] extra, @NonNull String reqId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return 0;
        return sendMessageImpl(message, attachments, extra, reqId);
    }

    @Nullable
    @Override
    public List<String> localStrictSearchBuddiesAdvance(@NonNull String keyword, @Nullable String sessionId, int maxCount) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return null;
        Object out = localStrictSearchBuddiesAdvanceImpl(keyword, sessionId, maxCount);
        return out != null ? (List<String>) out : null;
    }

    /**
     * The list and type go to native in order; returns 0 before initialization.
     */
    @Override
    public int TPV2SubscribePresence(@NonNull List<String> jids, int type) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return 0;
        return TPV2SubscribePresenceImpl(jids, type);
    }

    @Override
    public int getBuddiesPresence(@NonNull List<String> jids, boolean arg1) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) return 0;
        return getBuddiesPresenceImpl(jids, arg1);
    }

    @Override
    public void setMsgE2EUI(long nativeHandle) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        setMsgE2EUIImpl(nativeHandle);
    }

    /**
     * sortType and text follow the list in the native's declared order.
     */
    @Nullable
    @Override
    public List<String> sortBuddies2(@NonNull List<String> buddies, int sortType, @NonNull String text) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        // 注意：返回值类型为 Object，并非 List<String>，必须显式强制转换。
        Object result = sortBuddies2Impl(buddies, sortType, text);
        return result != null ? (List<String>) result : null;
    }

    @Override
    public boolean setContactClientCode(@NonNull String sessionId, int code, @NonNull List<String> values) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return setContactClientCodeImpl(sessionId, code, values);
    }

    @Override
    public void notifyDocumentWebViewUptade(@NonNull byte[] data, boolean flag) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        notifyDocumentWebViewUptadeImpl(data, flag);
    }

    /**
     * Native methods are instance methods, so the JNI side receives this ZmMessengerNative as the
     * receiver of each call.
     */
    private native byte[] getAllBuddiesImpl(boolean firstFlag, boolean secondFlag, Object[] filters, String key);

    /**
     * Flags and nullable filters are forwarded in order; an empty array before initialization.
     */
    @Nullable
    @Override
    public byte[] getAllBuddies(boolean firstFlag, boolean secondFlag, @Nullable Object[] filters, @NonNull String key) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new byte[0];
        }
        return getAllBuddiesImpl(firstFlag, secondFlag, filters, key);
    }

    private native String chatAppsRemoveBotsFromChannelImpl(String channelId, Object botJids);

    @NonNull
    @Override
    public String chatAppsRemoveBotsFromChannel(@NonNull String channelId, @NonNull List<String> botJids) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return chatAppsRemoveBotsFromChannelImpl(channelId, botJids);
    }

    private native boolean blockUserBlockUsersImpl(Object users);

    @Override
    public boolean blockUserBlockUsers(@NonNull List<String> users) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return blockUserBlockUsersImpl(users);
    }

    @Override
    public void notifySidebarSectionEvent(int sectionType, int eventType, @NonNull String data) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        notifySidebarSectionEventImpl(sectionType, eventType, data);
    }

    /**
     * headers and params may be null; returns "" before initialization.
     */
    @NonNull
    @Override
    public String sendPostHttpMessage(@NonNull String url, @Nullable Object[] headers, @Nullable Object[] params) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return sendPostHttpMessageImpl(url, headers, params);
    }

    /**
     * Download by URL with four flags forwarded as given.
     */
    private native String downloadFileByUrlV2Impl(String url, String destPath, boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag);

    @NonNull
    @Override
    public String downloadFileByUrlV2(@NonNull String url, @NonNull String destPath, boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return downloadFileByUrlV2Impl(url, destPath, firstFlag, secondFlag, thirdFlag, fourthFlag);
    }

    private native String downloadFileByUrlForAppCardImpl(String url, String destPath, boolean option);

    @NonNull
    @Override
    public String downloadFileByUrlForAppCard(@NonNull String url, @NonNull String destPath, boolean option) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return downloadFileByUrlForAppCardImpl(url, destPath, option);
    }

    private native String downloadGIFFromGiphyByUrlImpl(String url, String destPath, String giphyId, String extra, boolean firstFlag, boolean secondFlag);

    @NonNull
    @Override
    public String downloadGIFFromGiphyByUrl(@NonNull String url, @NonNull String destPath, @NonNull String giphyId, @NonNull String extra, boolean firstFlag, boolean secondFlag) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return downloadGIFFromGiphyByUrlImpl(url, destPath, giphyId, extra, firstFlag, secondFlag);
    }

    /**
     * items may be null; returns 0 before initialization.
     */
    @Override
    public int sendMessageForGiphy(@Nullable Object[] items, @NonNull byte[] data) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return sendMessageForGiphyImpl(items, data);
    }

    @Nullable
    @Override
    public List<String> sortSessionsByKeyAndMsgTime(@NonNull String key, @NonNull List<String> sessionIds) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        // 注意：返回值类型为 Object，并非 List<String>，必须显式强制转换。
        Object result = sortSessionsByKeyAndMsgTimeImpl(key, sessionIds);
        return result != null ? (List<String>) result : null;
    }

    @Override
    public boolean isReminderMessage(@NonNull String sessionId, long timestamp) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isReminderMessageImpl(sessionId, timestamp);
    }

    @NonNull
    @Override
    public String queryPinMessageHistory(@NonNull String sessionId, long startTime, int count) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return queryPinMessageHistoryImpl(sessionId, startTime, count);
    }

    /**
     * messages may be null and is forwarded as is, typed Object on the native side.
     */
    @NonNull
    @Override
    public String starMessageSyncMessages(@Nullable Map<String, ? extends List<Long>> messages) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return starMessageSyncMessagesImpl(messages);
    }

    @NonNull
    @Override
    public String modifyPersonalBuddyGroupName(@NonNull String groupName, @NonNull String newName) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return modifyPersonalBuddyGroupNameImpl(groupName, newName);
    }

    @NonNull
    @Override
    public String removeBuddyToPersonalBuddyGroup(@NonNull List<String> buddyList, @NonNull String groupName) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return removeBuddyToPersonalBuddyGroupImpl(buddyList, groupName);
    }

    @NonNull
    @Override
    public String moveBuddyFromPersonalBuddyGroup(@NonNull List<String> buddyList, @NonNull String fromGroup, @NonNull String toGroup) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return moveBuddyFromPersonalBuddyGroupImpl(buddyList, fromGroup, toGroup);
    }

    /**
     * Page, count and sort are forwarded in order.
     */
    private native String chatAppsGetBotsListImpl(int page, int count, String sort);

    @NonNull
    @Override
    public String chatAppsGetBotsList(int page, int count, @NonNull String sort) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return chatAppsGetBotsListImpl(page, count, sort);
    }

    @Override
    public boolean getFTEOption(int option) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return getFTEOptionImpl(option);
    }

    private native String fetchPreviewGroupInfoWithGroupInvitationImpl(String groupId, int type, String info);

    @NonNull
    @Override
    public String fetchPreviewGroupInfoWithGroupInvitation(@NonNull String groupId, int type, @NonNull String info) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return fetchPreviewGroupInfoWithGroupInvitationImpl(groupId, type, info);
    }

    /**
     * Takes twelve parameters, which addAADBuddyToLocal passes in the same order; userLogoData may
     * be null.
     */
    private native void addAADBuddyToLocalImpl(String jid, String externalUserId, String accountExtendedInfo, String updatedDate, String sipPhoneNumber, String manager, String screenName, String department, String jidGroupId, byte[] userLogoData, String registerTime, String option);

    @Override
    public void addAADBuddyToLocal(@NonNull String jid, @NonNull String externalUserId, @NonNull String accountExtendedInfo, @NonNull String updatedDate, @NonNull String sipPhoneNumber, @NonNull String manager, @NonNull String screenName, @NonNull String department, @NonNull String jidGroupId, @Nullable byte[] userLogoData, @NonNull String registerTime, @NonNull String option) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        addAADBuddyToLocalImpl(jid, externalUserId, accountExtendedInfo, updatedDate, sipPhoneNumber, manager, screenName, department, jidGroupId, userLogoData, registerTime, option);
    }

    @NonNull
    @Override
    public String getChatAppShortcutAction(@NonNull String appId, @NonNull String actionId, int type) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getChatAppShortcutActionImpl(appId, actionId, type);
    }

    @Override
    public boolean updateCustomizedComposeShortcutsConfig(@NonNull byte[] data, @NonNull String reqId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return updateCustomizedComposeShortcutsConfigImpl(data, reqId);
    }

    @Override
    public boolean removeSessionForOutdatedMsgCheck(@NonNull String sessionId, int type) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return removeSessionForOutdatedMsgCheckImpl(sessionId, type);
    }

    private native boolean fetchLinkInfoByStringImpl(String info, String source, String sessionId, String extra);

    @Override
    public boolean fetchLinkInfoByString(@NonNull String info, @NonNull String source, @NonNull String sessionId, @NonNull String extra) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return fetchLinkInfoByStringImpl(info, source, sessionId, extra);
    }

    /**
     * Three strings forwarded in order; returns 0 before initialization.
     */
    @Override
    public int needPromotePotentialSecuritylssueDialog(@NonNull String sessionId, @NonNull String msgId, @NonNull String text) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return needPromotePotentialSecuritylssueDialogImpl(sessionId, msgId, text);
    }

    /**
     * Write side of getReadReceiptUserSetting; dropped before initialization.
     */
    @Override
    public void setReadReceiptUserSetting(boolean enabled) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        setReadReceiptUserSettingImpl(enabled);
    }

    @Override
    public void syncChannelInfoToLocalQuickly(@NonNull byte[] data) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        syncChannelInfoToLocalQuicklyImpl(data);
    }

    @NonNull
    @Override
    public String modifyGroupPropertyV2(@NonNull String groupId, @NonNull byte[] property) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return modifyGroupPropertyV2Impl(groupId, property);
    }

    @NonNull
    @Override
    public String getGiphyInfoByStr(@NonNull String text, @NonNull String sessionId, int count, @NonNull String extra) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getGiphyInfoByStrImpl(text, sessionId, count, extra);
    }

    /**
     * messageIds reaches native as a plain Object.
     */
    private native int forwardMessagesImpl(String sessionId, Object messageIds, byte[] data, Object[] targets, byte[] extraData);

    @Override
    public int forwardMessages(@NonNull String sessionId, @NonNull Object messageIds, @NonNull byte[] data, @Nullable Object[] targets, @Nullable byte[] extraData) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return forwardMessagesImpl(sessionId, messageIds, data, targets, extraData);
    }

    @Override
    public void setMessengerGroupPropertyUI(long groupId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        setMessengerGroupPropertyUIImpl(groupId);
    }

    @Nullable
    @Override
    public List<String> getMostFrequentSessions(int type, int count) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        // 注意：返回值类型为 Object，并非 List<String>，必须显式强制转换。
        Object result = getMostFrequentSessionsImpl(type, count);
        return result != null ? (List<String>) result : null;
    }

    @Override
    public boolean updateBotMessageCard(@NonNull String cardId, int type, @NonNull List<String> values) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return updateBotMessageCardImpl(cardId, type, values);
    }

    @Override
    public boolean setAllTabSessionViewType(int viewType, boolean flag) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return setAllTabSessionViewTypeImpl(viewType, flag);
    }

    @Override
    public boolean setSideBarTabMsgBagdeSetting(@NonNull byte[] data, boolean enabled) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return setSideBarTabMsgBagdeSettingImpl(data, enabled);
    }

    @Override
    public boolean setSidebarOption(@NonNull byte[] data, boolean firstFlag, boolean secondFlag) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return setSidebarOptionImpl(data, firstFlag, secondFlag);
    }

    /**
     * All three parameters are nullable and reach native as is.
     */
    private native byte[] filterInviteeForRestrictMeetingImpl(@Nullable String sendId, boolean isE2E, @Nullable byte[] invitees);

    /**
     * Returns null before initialization, not an empty array, so callers must null-check.
     */
    @Nullable
    @Override
    public byte[] filterInviteeForRestrictMeeting(@Nullable String sendId, boolean isE2E, @Nullable byte[] invitees) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return filterInviteeForRestrictMeetingImpl(sendId, isE2E, invitees);
    }

    /**
     * File-transfer natives used by ftCancel, ftDownload, pauseFileTransfer and ftResume.
     */
    private native boolean FTCancelImpl(String fileName, String fileType, long size, int reason);

    private native boolean FTDownloadImpl(String value, String filePath, String url, long size, boolean autoDownload);

    private native boolean FTPauseImpl(String reason, String fileName, long fileSize);

    private native boolean FTResumeImpl(String filePath, String fileName, long fileSize, String stamp, boolean md5);

    private native byte[] GetReceiverMeetBuddyInfoImpl(String meetingId, String intentID);

    private native byte[] GetSenderMeetBuddyInfoImpl(String beingHandled, String meetingId);

    /**
     * The no-argument natives in this block return primitives directly; the wrappers above add
     * only the initialization check.
     */
    private native int GetTotalUnreadMessageCountBySettingImpl();

    private native int GetWorkLocationImpl();

    private native boolean IsEnableChannelAdminDeleteMsgImpl();

    private native boolean IsMeetChatSubChatGroupImpl(String jid);

    private native boolean IsMsgRecieverMyselfInMeetingImpl(String userPhoneNumber, String msgContent);

    private native boolean IsMsgSenderMyselfInMeetingImpl(String value0, String value1);

    private native byte[] MCCLocalSearchParticipantImpl(byte[] json);

    private native String MCCSyncMessageImpl(byte[] json);

    private native String MCCSyncParticipantImpl(byte[] json);

    private native String SetUserWorkLocationImpl(int workLocation);

    private native int TPV2GetContactsPresenceImpl(Object items);

    private native int TPV2SubscribePresenceImpl(Object jids, int presence);

    private native int TPV2UnsubscribePresenceImpl(Object jids);

    private native int accountChatGetOptionImpl();

    private native boolean ackBuddySubscribeImpl(String nickname, boolean accept);

    private native boolean addAvailableAlertBuddyImpl(String jid);

    private native boolean addBuddyByEmailImpl(String jid);

    private native boolean addBuddyByEmailToXmppImpl(String email);

    private native boolean addBuddyByJIDImpl(String jid, String name, String email, String source, String extra);

    private native int addBuddyToFECCGroupImpl(String groupName, boolean isAddRight);

    private native byte[] addBuddyToGroup2Impl(String groupID, Object contactJids, Object groupIds, Object emails);

    private native boolean addBuddyToGroupImpl(String groupID, Object contactJids, Object authJids);

    private native void addBuddyToLocalImpl(byte[] bytes);

    private native String addBuddyToPersonalBuddyGroupImpl(Object buddyList, String groupName);

    private native void addChannelToLocalImpl(byte[] bytes);

    private native boolean addGroupSubAdminsImpl(String groupId, Object members);

    private native void addManagerBuddyToLocalImpl(String jid, String managerJid);

    private native boolean addSessionForOutdatedMsgCheckImpl(String sessionId, int type);

    private native boolean addToExistingPersonalContactImpl(byte[] json);

    private native boolean allowBotsToJoinInChatsAndChannelsImpl();

    private native boolean amIPureFreeAccountImpl();

    private native String archiveChannelImpl(Object pbxChannelIDs);

    private native boolean assignGroupAdminsImpl(String groupId, Object members);

    private native boolean assignGroupAdminsV2Impl(String groupId, Object members);

    private native boolean blockUserEditBlockedUsersListImpl(Object obj);

    /**
     * Object-returning natives such as this one supply the unchecked List casts in the wrappers.
     */
    private native Object blockUserGetAllImpl();

    private native boolean blockUserIsBlockedImpl(String sessionId);

    private native boolean blockUserUnBlockUsersImpl(Object items);

    private native boolean cacheFileIntegrationShareInfoImpl(byte[] bytes, String extra);

    private native boolean canRemoveBuddyImpl(String jid);

    private native boolean canSubscribeBuddyImpl(String extra);

    private native boolean canSubscribePresenceAlertImpl(String stamp);

    private native boolean cancelDownloadByUrlRequestImpl(String url);

    private native String chatAppsAddBotsToChannelImpl(String chatApp, Object jids);

    private native boolean chatMessageCanBeDeleteInMeetingImpl(String msgID, int isSetRemindMessage, String groupContextID);

    private native boolean checkAndSyncFileInfoForDocViewImpl(byte[] bytes);

    private native boolean checkChannelNameExistsImpl(String checkChannelName);

    private native byte[] checkDlpPolicyImpl(String id, String attachUrl);

    private native boolean checkGiphyFileIsExistImpl(String sourceUrl);

    private native boolean checkGroupNameIsExistImpl(String groupName);

    private native Object checkIfNeedUpdateHotGiphyInfoImpl();

    /**
     * sessionId is declared nullable and may reach the native side as null.
     */
    private native int checkUserGroupMeetingPermissionImpl(@Nullable String sessionId);

    private native boolean clearAllMessagesOfSessionInMeetingImpl(String messageID);

    private native boolean clearAllStarMessageImpl();

    private native int closeReminderV2Impl(String sessionId, long serverTime);

    private native String commitDlpEventImpl(byte[] bytes);

    private native String composePayloadByInputActionParamsImpl(byte[] json);

    private native boolean convertShortcutJsonToAppPreviewImpl(String json, String sessionId, String extra);

    private native Object createPersonalBuddyGroupImpl(String extra, Object arry);

    private native boolean createPersonalContactImpl(byte[] json);

    private native boolean createTaskByServiceHubImpl(String sessionId, String messageId);

    private native boolean deleteAllPreviewGroupsImpl();

    private native boolean deleteGroupImpl(String groupId);

    private native boolean deleteGroupSubAdminsImpl(String groupId, Object adminList);

    private native byte[] deleteNoAccessWhiteBoardPreviewImpl(String valueString, String extendInfo, long ts);

    private native String deletePersonalBuddyGroupImpl(String groupID);

    private native boolean deletePersonalContactImpl(String userId);

    private native boolean deleteSessionImpl(String sessionID, boolean bDestroy, boolean bDeleteFromServer);

    private native byte[] deleteSingleGiphyInFileAndTextMsgImpl(String sessionID, String msgID, long ts);

    private native boolean destroyGroupImpl(String groupId);

    private native String download3rdStorageFileByUrlImpl(byte[] bytes);

    private native String downloadFileByUrlImpl(String url, String path, boolean isSandBox, boolean isSlave);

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

    private native boolean forwardPayloadToAICPlusImpl(String json);

    private native byte[] fuzzyGetBuddyWithNumberImpl(String jid, boolean isNumber);

    private native String generateMucIconPathImpl(String extra);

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

    private native int getAllTabSessionViewTypeImpl(boolean isUncategorized);

    private native long getAssignedGroupByIDImpl(String nameOfRobotGroup);

    private native Object getAssignedGroupsImpl();

    private native byte[] getAtMentionSortedListForP2PImpl(byte[] json);

    private native byte[] getAtMentionSortedListImpl(byte[] json);

    
    private native byte[] getAtMentionSortedListInMeetingImpl(byte[] request);

    
    private native Object getBroadcastsImpl();

    private native int getBuddiesPresenceForMUCImpl(String groupId, boolean subscribe);

    private native int getBuddiesPresenceImpl(Object jids, boolean subscribe);

    private native long getBuddyAtImpl(int index);

    private native int getBuddyCountImpl();

    private native long getBuddyGroupAtImpl(int index);

    private native long getBuddyGroupByJidImpl(String jid);

    private native long getBuddyGroupByTypeImpl(int type);

    private native long getBuddyGroupByXmppIDImpl(String xmppId);

    private native int getBuddyGroupCountImpl();

    private native Object getBuddyJIDsForEmailImpl(String email);

    private native long getBuddySearchDataImpl();

    private native long getBuddyWithJIDImpl(String jid);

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

    
    private native int getDocumentViewerSupportFilePreviewStatusImpl(long fileSize);

    
    private native long getDraftMessageMgrImpl();

    
    private native byte[] getDraftTabPopUpSettingImpl();

    
    private native int getE2ESessionTypeImpl(String sessionId);

    
    private native int getEditMsgLimitTimeImpl();

    
    private native String getEmailAddessForSessionImpl(String sessionId);

    
    private native int getEmailSettingInfoForSessionImpl(String sessionId);

    
    private native int getEnableAddZappAccountTypeOptionImpl();

    
    private native int getEnableLargeChannelMemberListOptimizationOptionImpl();

    
    private native boolean getEnableMultiChannelAdminsOptionImpl();

    
    private native boolean getFTEOptionImpl(int option);

    
    private native int getFileAndTextMsgOptionImpl();

    
    private native int getFileTransferInReceiverOptionImpl();

    
    private native int getFileTransferRestrictionImpl();

    private native long getFileWithMsgIDAndFileIndexImpl(String sessionId, String messageId, long fileIndex);

    
    private native long getFontStyleVersionImpl();

    
    private native int getForceSignoutReasonImpl();

    
    private native String getGenConfParticipantAvatarPathByUrlImpl(String url, long userId);

    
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

    
    private native long getMaxRawFileSizeInByteImpl();

    
    private native String getMeetChatSubChatGroupIdFromJidImpl(String jid);

    
    private native String getMeetChatSubChatJidFromGroupIdImpl(String groupId);

    
    private native boolean getMeetingCardNewNotifiedImpl();

    
    private native byte[] getMeetingCardPostMatchSessoinsImpl(String filter, boolean outDated);

    
    private native long getMentionGroupMgrImpl();

    
    private native int getMessageReminderGetOptionImpl();

    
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

    
    /**
     * Feeds getSendFailedMessages.
     */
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
     * Backs insertSystemMessage; all ten arguments arrive in the wrapper's order.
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

    
    /**
     * Backs isMessageReaded, whose uninitialized fallback is true.
     */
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

    
    private native boolean loadSessionLastMessageCtxImpl(Object sessionIds);

    
    private native Object localSearchBuddiesImpl(String keyword, String sessionId);

    
    private native Object localSearchGroupSessionsByNameImpl(String keyword, String sessionId);

    
    private native Object localSearchPersonalContactsImpl(String keyword, int maxCount);

    
    private native Object localStrictSearchBuddiesAdvanceImpl(String keyword, String sessionId, int maxCount);

    
    private native Object localStrictSearchBuddiesImpl(String keyword, String sessionId);

    
    private native void loginCSEKeyConnectorImpl(String sessionId);

    
    private native byte[] makeGroupImpl(byte[] request);

    
    private native String manageEmailForSessionImpl(String sessionId, boolean enable);

    
    private native boolean meetingCardDiscardImpl(String sessionId);

    
    private native boolean meetingCardPostChannelImpl(byte[] request);

    
    private native boolean meetingCardSyncDetailImpl(String sessionId, String messageId);


    private native boolean modifyGroupNameImpl(String groupId, String groupName);

    private native String modifyGroupPropertyV2Impl(String groupId, byte[] property);

    private native String modifyPersonalBuddyGroupNameImpl(String groupId, String groupName);

    private native String moveBuddyFromPersonalBuddyGroupImpl(Object buddyJids, String fromGroupId, String toGroupId);

    private native int msgCopyGetOptionImpl();

    private native int myNotesGetOptionImpl();

    private native int needPromotePotentialSecuritylssueDialogImpl(String sessionId, String messageId, String content);

    private native int newBadgeGetImpl(String bdPtr);

    private native boolean newBadgeSetImpl(String jid);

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

    /**
     * Backs setReminder, whose uninitialized fallback is -1.
     */
    private native int setReminderImpl(String sessionId, long serverTime, int timeout, String note);

    private native boolean isReminderEnabledImpl();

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

    /**
     * Backs sortBuddies2; the Object result is cast unchecked there.
     */
    private native Object sortBuddies2Impl(Object jids, int sortType, String sessionId);

    private native Object sortSessionsByKeyAndMsgTimeImpl(String key, Object sessionIds);

    private native Object sortSessionsImpl(Object sessionIds);

    private native int starAADGetOptionImpl();

    /**
     * Backs starMessageGetAll, which casts to a map of lists.
     */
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
     * Backed by e2eGetCanEditMessageImpl; returns false before initialization.
     */
    @Override
    public boolean canEditMessage() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return e2eGetCanEditMessageImpl();
    }

    @Nullable
    @Override
    public byte[] getViewChannelAppsParam() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new byte[0];
        }
        return getViewChannelAppsParamImpl();
    }

    @Override
    public boolean isEnableAudioTranscriptToTxt() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isEnableAudioTranscriptToTxtImpl();
    }

    /**
     * Backed by starSessionGetAllImpl; a non-null result is cast to a raw List.
     */
    @Nullable
    @Override
    public List<String> getStarredSessions() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        Object starSessionGetAllImpl = starSessionGetAllImpl();
        if (starSessionGetAllImpl != null) {
            return (List) starSessionGetAllImpl;
        }
        return null;
    }

    @Override
    public int getCoWorkersCount() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getCoWorkersCountImpl();
    }

    /**
     * Backed by getMaxRawFileSizeInByteImpl; returns 0 before initialization.
     */
    @Override
    public long getMaxRawFileSizeInBytes() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getMaxRawFileSizeInByteImpl();
    }

    /**
     * Backed by lastOpenedSessionClearAllImpl.
     */
    @Override
    public boolean clearLastOpenedSessions() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return lastOpenedSessionClearAllImpl();
    }

    @NonNull
    @Override
    public String getMarketplaceUrlForMioSupport() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getMarketplaceURLForMioSupportImpl();
    }

    @Override
    public boolean forceSignon() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return forceSignonImpl();
    }

    @Override
    public int getScreenCaptureOption() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getScreenCaptureOptionImpl();
    }

    /**
     * Unchecked cast of the Object result; null otherwise.
     */
    @Nullable
    @Override
    public List<String> checkIfNeedUpdateHotGiphyInfo() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        Object checkIfNeedUpdateHotGiphyInfoImpl = checkIfNeedUpdateHotGiphyInfoImpl();
        if (checkIfNeedUpdateHotGiphyInfoImpl != null) {
            return (List) checkIfNeedUpdateHotGiphyInfoImpl;
        }
        return null;
    }

    @Override
    public long getMentionGroupMgr() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getMentionGroupMgrImpl();
    }

    @Override
    public boolean isSpacebarForSentenceCompletionEnabled() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isSpacebarForSentenceCompletionEnabledImpl();
    }

    /**
     * Backed by accountChatGetOptionImpl.
     */
    @Override
    public int getAccountChatOption() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return accountChatGetOptionImpl();
    }

    @Override
    public int getEditIMSettingOption() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return editIMSettingGetOptionImpl();
    }

    @Override
    public int getCodeSnippetOption() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getCodeSnippetOptionImpl();
    }

    @Override
    public boolean getReadReceiptAccountOption() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return getReadReceiptAccountOptionImpl();
    }

    @Override
    public int getE2eAutologoffMinutes() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return e2eGetAutologoffMinutesImpl();
    }

    @Nullable
    @Override
    public String getNotificationToken() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return getNotificationTokenImpl();
    }

    @Override
    public boolean isUnifySearchChannelAndContactEnabled() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isUnifySearchChannelAndContactEnabledImpl();
    }

    @Override
    public int getShowChannelExternalTagOption() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getShowChannelExternalTagOptionImpl();
    }

    @Nullable
    @Override
    public byte[] getChatAppThreadShortcuts() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new byte[0];
        }
        return getChatAppThreadShortcutsImpl();
    }

    @Override
    public boolean isAllowWhiteboardPreviewShareToChat() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isAllowWhiteboardPreviewShareToChatImpl();
    }

    @Override
    public boolean enableVirturalBackgroundAndTouchUp() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return enableVirturalBackgroundAndTouchUPImpl();
    }

    @Override
    public boolean isAllowAddPendingContactToRoom() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isAllowAddPendingContactToRoomImpl();
    }

    /**
     * Read side of setChatAppContext.
     */
    @Nullable
    @Override
    public byte[] getChatAppContext() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new byte[0];
        }
        return getChatAppContextImpl();
    }

    @Override
    public int getSearchKeyMinLength() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getSearchKeyMinLengthImpl();
    }

    @Override
    public boolean isEnableDeleteMsg() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isEnableDeleteMsgImpl();
    }

    @Override
    public boolean isSelectedChatEmojiEnabled() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isSelectedChatEmojiEnabledImpl();
    }

    @NonNull
    @Override
    public String getZoomMeetChannelID() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getZoomMeetChannelIDImpl();
    }

    @Override
    public boolean isEnableMentionsEnhancement() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isEnableMentionsEnhancementImpl();
    }

    @Override
    public boolean isEnableMobileQuickReplyFromNotification() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isEnableMobileQuickReplyFromNotificationImpl();
    }

    @Override
    public boolean isAccountDisableChannelInstantMeeting() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isAccountDisableChannelInstantMeetingImpl();
    }

    @Override
    public boolean isEnableClassificationLevel() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isEnableClassificationLevelImpl();
    }

    @Override
    public long getChatDeepLinkHandler() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getChatDeepLinkHandlerImpl();
    }

    @Override
    public boolean isEnableShowVoiceMailUnderPhoneCallMsg() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isEnableShowVoiceMailUnderPhoneCallMsgImpl();
    }

    @Override
    public boolean hasUpOrDownloadingFileRequest() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return hasUpOrDownloadingFileRequestImpl();
    }

    @Override
    public int getMyNotesOption() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return myNotesGetOptionImpl();
    }

    /**
     * Unchecked cast of the Object result; null otherwise.
     */
    @Nullable
    @Override
    public List<String> getRecentProactiveContacts() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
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
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isEnableEditMsgImpl();
    }

    @Override
    public boolean isEnableCMCPostMeetingTooltipNewLogic() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isEnableCMCPostMeetingTooltipNewLogicImpl();
    }

    /**
     * Unchecked cast of the Object result; null otherwise.
     */
    @Nullable
    @Override
    public List<String> getAssignedGroups() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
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
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isDlpNewEnabledImpl();
    }

    @Override
    public int getE2eMyOption() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return e2eGetMyOptionImpl();
    }

    @Override
    public boolean isDlpEnabled() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isDlpEnabledImpl();
    }

    @NonNull
    @Override
    public String getEmojiVersionJsonStr() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return emojiVersionGetJsonStrImpl();
    }

    @Override
    public void signonXmppWithLocalToken() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        signonXmppWithLocalTokenImpl();
    }

    @Override
    public boolean isEnableExternalApprove() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isEnableExternalApproveImpl();
    }

    @Override
    public boolean hasBuddyInMyContact() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return hasBuddyInMyContactImpl();
    }

    @Override
    public boolean isShareMsgEnhancementsEnabled() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isShareMsgEnhancementsEnabledImpl();
    }

    @Override
    public int getGiphyOption() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getGiphyOptionImpl();
    }

    @Override
    public boolean isNativeContactRequestWithNoteEnabled() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isNativeContactRequestWithNoteEnabledImpl();
    }

    @Override
    public boolean trySignon() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return trySignonImpl();
    }

    @Override
    public boolean isEnableDedicatedSentMessage() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isEnableDedicatedSentMessageImpl();
    }

    @Override
    public boolean isEnableComposeBoxManualExpand() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isEnableComposeBoxManualExpandImpl();
    }

    @Override
    public boolean isDisableReply() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isDisableReplyImpl();
    }

    @Override
    public boolean isGroupCountMoreThan100() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isGroupCountMoreThan100Impl();
    }

    /**
     * Unchecked cast of the Object result; null otherwise.
     */
    @Nullable
    @Override
    public List<String> getLastOpenedSessions() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        Object lastOpenedSessionGetAllImpl = lastOpenedSessionGetAllImpl();
        if (lastOpenedSessionGetAllImpl != null) {
            return (List) lastOpenedSessionGetAllImpl;
        }
        return null;
    }

    @Override
    public int getChatSessionCount() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getChatSessionCountImpl();
    }

    @Override
    public long getMarkMessageMgr() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getMarkMessageMgrImpl();
    }

    @Override
    public boolean isEnableExternalUserTrustOtherOrg() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isEnableExternalUserTrustOtherOrgImpl();
    }


    /**
     * Backed by GetWorkLocationImpl.
     */
    @Override
    public int getWorkLocation() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return GetWorkLocationImpl();
    }

    @Nullable
    @Override
    public byte[] getChatAppMessageShortcuts() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new byte[0];
        }
        return getChatAppMessageShortcutsImpl();
    }

    @Override
    public int getGroupCount() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getGroupCountImpl();
    }

    /**
     * Returns 0 before initialization, like the other reminder limits.
     */
    @Override
    public int getReminderMaxNumber() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getReminderMaxNumberImpl();
    }

    @Override
    public boolean deleteAllPreviewGroups() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return deleteAllPreviewGroupsImpl();
    }

    @Override
    public boolean isDisableHyperlinks() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isDisableHyperlinksImpl();
    }

    @Override
    public boolean amIPureFreeAccount() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return amIPureFreeAccountImpl();
    }

    /**
     * Returns null before initialization, unlike the other shortcut getters.
     */
    @Nullable
    @Override
    public byte[] getChatAppFormatBarShortcuts() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return getChatAppFormatBarShortcutsImpl();
    }

    @Override
    public int getFileTransferInReceiverOption() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getFileTransferInReceiverOptionImpl();
    }

    @Override
    public long getPublicRoomSearchData() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getPublicRoomSearchDataImpl();
    }

    @Override
    public boolean isForwardMessageShowAttributeEnabled() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isForwardMessageShowAttributeEnabledImpl();
    }

    @Override
    public boolean isEnableBookmarkInMeeting() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isEnableBookmarkInMeetingImpl();
    }

    @Override
    public boolean isChannelTabsEnabled() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isChannelTabsEnabledImpl();
    }

    @Override
    public int getRichTextFormatOption() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getRichTextFormatOptionImpl();
    }

    @NonNull
    @Override
    public String getAddBuddyEmail() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getAddBuddyEmailImpl();
    }

    @Override
    public boolean isEnableDeepLinkPhase3() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isEnableDeepLinkPhase3Impl();
    }

    @Override
    public long getZoomPersonalFolderMgr() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getZoomPersonalFolderMgrImpl();
    }

    @Override
    public boolean isEnableOOOPresenceState() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isEnableOOOPresenceStateImpl();
    }

    @Override
    public int reminderGetUnread() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return reminderGetUnreadImpl();
    }

    @Override
    public long getZoomPresenceHandle() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getZoomPresenceHandleImpl();
    }

    @Override
    public boolean isEnableGiphyInFileAndTextMsg() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isEnableGiphyInFileAndTextMsgImpl();
    }

    @NonNull
    @Override
    public String downloadFileByUrl(@NonNull String url, @NonNull String path, boolean isSandBox, boolean isSlave) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return downloadFileByUrlImpl(url, path, isSandBox, isSlave);
    }

    /**
     * Read half of setSessionSortType.
     */
    @Nullable
    @Override
    public byte[] getSessionSortType() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new byte[0];
        }
        return getSessionSortTypeImpl();
    }

    @Override
    public boolean clearAllStarMessage() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return clearAllStarMessageImpl();
    }

    @NonNull
    @Override
    public String getAddBuddyUrl() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getAddBuddyUrlImpl();
    }

    @Override
    public boolean isBlockWorkFlowInChannel() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isBlockWorkFlowInChannelImpl();
    }

    @Override
    public long getSidebarUnreadCountHandle() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getSidebarUnreadCountHandleImpl();
    }

    @Override
    public long getZoomChatBusinessMgr() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getZoomChatBusinessMgrImpl();
    }

    @Override
    public int getMyPresenceStatus() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getMyPresenceStatusImpl();
    }

    @Override
    public int getGroupInviteLimit() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getGroupInviteLimitImpl();
    }

    /**
     * Edit counterpart of getDeleteMsgLimitTime.
     */
    @Override
    public int getEditMsgLimitTime() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getEditMsgLimitTimeImpl();
    }

    @Override
    public int getBuddyGroupCount() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getBuddyGroupCountImpl();
    }

    @Override
    public long getChatBotList() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getChatBotListImpl();
    }

    @Override
    public int getFileTransferRestriction() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getFileTransferRestrictionImpl();
    }

    @Override
    public long getIndividualChannelStatusMgr() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getIndividualChannelStatusMgrImpl();
    }

    @Override
    public long getMyself() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getMyselfImpl();
    }

    @Nullable
    @Override
    public String getResource() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getResourceImpl();
    }

    /**
     * Unchecked cast of the Object result; null otherwise.
     */
    @Nullable
    @Override
    public List<String> getRoomDevices() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        Object object = getRoomDevicesImpl();
        return object != null ? (List) object : null;
    }

    @NonNull
    @Override
    public String getXmppDomain() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getXmppDomainImpl();
    }

    @NonNull
    @Override
    public String getZoomMeetPMCChannelID() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getZoomMeetPMCChannelIDImpl();
    }

    @Override
    public int getRecentForwardMsgMaxCount() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getRecentForwardMsgMaxCountImpl();
    }

    @Override
    public long getSharedSpaceHelper() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getSharedSpaceHelperImpl();
    }

    @Override
    public int getChannelMemberLimit() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getChannelMemberLimitImpl();
    }

    @Override
    public int getMucUserLimit() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getMucUserLimitImpl();
    }

    @Override
    public long getZoomMessengerBuddyGroup() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getZoomMessengerBuddyGroupImpl();
    }

    /**
     * Unchecked cast of the Object result; null otherwise.
     */
    @Nullable
    @Override
    public List<String> getPendingEmailBuddies() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        Object object = getPendingEmailBuddiesImpl();
        return object != null ? (List) object : null;
    }

    /**
     * Returns an int, not a boolean.
     */
    @Override
    public int isArchiveChannelEnabled() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return isArchiveChannelEnabledImpl();
    }

    @Override
    public boolean isChatAppsShortcutsEnabled() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isChatAppsShortcutsEnabledImpl();
    }

    @Override
    public boolean isChatEmojiEnabled() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isChatEmojiEnabledImpl();
    }

    @Override
    public boolean isDisableInternalPresence() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isDisableInternalPresenceImpl();
    }

    @Override
    public boolean isEnableHidePushNotificationContent() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isEnableHidePushNotificationContentImpl();
    }

    @Override
    public boolean isEnableNewMentionView() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isEnableNewMentionViewImpl();
    }

    @Override
    public boolean isEnableNewUnreadStyleInSidebar() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isEnableNewUnreadStyleInSidebarImpl();
    }

    @Override
    public boolean isEnableRecordMessage() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isEnableRecordMessageImpl();
    }

    @Override
    public boolean isEnableRecordVideoMessage() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isEnableRecordVideoMessageImpl();
    }

    @Override
    public boolean isEnableSidebarNewTabStyle() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isEnableSidebarNewTabStyleImpl();
    }

    @Override
    public boolean isFileTransferResumeEnabled(@NonNull String fileId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isFileTransferResumeEnabledImpl(fileId);
    }

    @Override
    public int getEnableAddZappAccountTypeOption() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getEnableAddZappAccountTypeOptionImpl();
    }

    @Override
    public boolean isEnableForwardSessionListFlag() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isEnableForwardSessionListFlagImpl();
    }

    @Override
    public boolean isMentionGroupEnabled() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isMentionGroupEnabledImpl();
    }

    @Nullable
    @Override
    public byte[] getDocumentViewAppConfig() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new byte[0];
        }
        return getDocumentViewAppConfigImpl();
    }

    @Override
    public boolean isDisableCreatePublicChannel() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isDisableCreatePublicChannelImpl();
    }

    @Override
    public boolean xmppSignOff() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return xmppSignOffImpl();
    }

    @Override
    public int getChannelInstantMeetingLimitMembers() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getChannelInstantMeetingLimitMembersImpl();
    }

    @Override
    public int getChannelSuppressRemovalNotificationOption() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getChannelSuppressRemovalNotificationOptionImpl();
    }

    @Override
    public int syncAllSubScribeReqAsReaded() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return syncAllSubScribeReqAsReadedImpl();
    }

    @Override
    public int getPinMessageOption() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getPinMessageOptionImpl();
    }

    @NonNull
    @Override
    public String getManageAppInChannelMoreDetailLink() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getManageAppInChannelMoreDetailLinkImpl();
    }

    @Override
    public long getTranslationMgr() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getTranslationMgrImpl();
    }

    @Override
    public int getTotalUnreadMessageCount() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getTotalUnreadMessageCountImpl();
    }

    @Override
    public boolean starSessionClearAll() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return starSessionClearAllImpl();
    }

    @Override
    public boolean isChatListOptEnabled() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isChatListOptEnabledImpl();
    }

    @Override
    public int personalGroupGetOption() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return personalGroupGetOptionImpl();
    }

    /**
     * Backed by getMaxRawFileSizeInByte4ExtImpl.
     */
    @Override
    public long getMaxRawFileSizeInByte4Ext() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getMaxRawFileSizeInByte4ExtImpl();
    }

    @Override
    public boolean isIMChatOptionChanged() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isIMChatOptionChangedImpl();
    }

    @Override
    public boolean isEnableConsolidatePresence() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isEnableConsolidatePresenceImpl();
    }

    @NonNull
    @Override
    public String getContactRequestsSessionID() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getContactRequestsSessionIDImpl();
    }

    @Override
    public int getUnreadRequestCount() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getUnreadRequestCountImpl();
    }

    @Override
    public boolean isScheduledMessageEnabled() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isScheduledMessageEnabledImpl();
    }

    /**
     * Backed by GetTotalUnreadMessageCountBySettingImpl.
     */
    @Override
    public int getTotalUnreadMessageCountBySetting() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return GetTotalUnreadMessageCountBySettingImpl();
    }

    @Override
    public boolean isEnablePersistentMeetingChat() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isEnablePersistentMeetingChatImpl();
    }

    @Override
    public boolean isAccountChannelInstantMeetingOnlyOwnerAdmin() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isAccountChannelInstantMeetingOnlyOwnerAdminImpl();
    }

    /**
     * Reason code paired with isStreamConflict.
     */
    @Override
    public int getStreamConflictReason() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getStreamConflictReasonImpl();
    }

    /**
     * Counterpart of setMsgUI with the same guard.
     */
    @Override
    public void unsetMsgUI() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        unsetMsgUIImpl();
    }

    @Override
    public boolean refreshMyDeviceList() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return refreshMyDeviceListImpl();
    }

    /**
     * Read side of setReadReceiptUserSetting.
     */
    @Override
    public boolean getReadReceiptUserSetting() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return getReadReceiptUserSettingImpl();
    }

    @Override
    public boolean isSentenceCompletionEnabled() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isSentenceCompletionEnabledImpl();
    }

    @Override
    public int msgCopyGetOption() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return msgCopyGetOptionImpl();
    }

    @Override
    public int reminderResetUnread() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return reminderResetUnreadImpl();
    }

    @Override
    public long getNewFriendData() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getNewFriendDataImpl();
    }

    @Override
    public boolean isEnableParseMsgHighlightInfo() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isEnableParseMsgHighlightInfoImpl();
    }

    @Override
    public boolean isPullMessageBeforeXmppLogin() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isPullMessageBeforeXmppLoginImpl();
    }

    @Override
    public long getReminderModule() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getReminderModuleImpl();
    }

    @Override
    public boolean isConvertCMCToChannelEnabled() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isConvertCMCToChannelEnabledImpl();
    }

    @Override
    public long getLatestRequestTimeStamp() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getLatestRequestTimeStampImpl();
    }

    @Override
    public int getAddContactOption() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getAddContactOptionImpl();
    }

    @Override
    public boolean isOpLoaded() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isOpLoadedImpl();
    }

    @Override
    public boolean allowBotsToJoinInChatsAndChannels() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return allowBotsToJoinInChatsAndChannelsImpl();
    }

    /**
     * Unchecked cast of the Object result; null otherwise.
     */
    @Nullable
    @Override
    public List<String> getBroadcasts() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        Object object = getBroadcastsImpl();
        return object != null ? (List) object : null;
    }

    @Override
    public long getBuddySearchData() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getBuddySearchDataImpl();
    }

    @Override
    public boolean isEnableInviteChannelToNewChannel() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isEnableInviteChannelToNewChannelImpl();
    }

    @Override
    public boolean isSendEmailsToSessionEnabled() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isSendEmailsToSessionEnabledImpl();
    }

    @Override
    public boolean isEnablePhoneCallMsgSupportReply() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isEnablePhoneCallMsgSupportReplyImpl();
    }

    @Override
    public boolean isEnableDeepLink() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isEnableDeepLinkImpl();
    }

    @Override
    public boolean isExternalLableDisabled() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isExternalLableDisabledImpl();
    }

    @Override
    public boolean isEnableShowMeetingChatTag() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isEnableShowMeetingChatTagImpl();
    }

    @Override
    public boolean isEnableMyNoteNotificationSetting() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isEnableMyNoteNotificationSettingImpl();
    }

    @Override
    public int getMessageReminderGetOption() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getMessageReminderGetOptionImpl();
    }

    /**
     * Returns the native long, or 0 before initialization.
     */
    @Override
    public long getZoomPendingConsentMgr() {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getZoomPendingConsentMgrImpl();
    }
}
