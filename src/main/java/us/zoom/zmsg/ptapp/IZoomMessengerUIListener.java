/*
 * Declares the messenger's events to screens as default methods, one per event, under name
 * prefixes such as FT_, Indicate_, Notify_, On_, MCC_ and PMC_. Every body is empty except
 * onIndicateMessageReceived, which returns false, so an implementer overrides only the events it
 * handles and needs no super call. Because every method has a default, a callback can be added
 * here without breaking existing listeners. An override must match the name, its case and the
 * parameter list exactly; marking it @Override turns a mismatch into a compile error rather than a
 * method that is never called.
 */
package us.zoom.zmsg.ptapp;

import android.os.Bundle;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.List;
import java.util.Map;

import us.zoom.proguard.MessengerInstance;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;

/**
 * The callbacks of a messenger (team chat or meeting chat) to its screens: connection, contacts and
 * presence, sessions and messages, groups, files. Listeners register with the messenger's
 * {@link ZoomMessengerUIListenerMgr}; every callback has an empty default, so a listener overrides
 * only the events it needs.
 */
public interface IZoomMessengerUIListener {
    default void confirm_PreviewAttachmentDownloaded(String sessionId, String messageId, int result) {
    }

    default void E2E_MessageStateUpdate(String sessionID, String messageID, int newState) {
    }

    /**
     * Gives both the raw counts (curr of total) and a ready percent, so a progress view can use
     * percent without dividing.
     */
    default void FT_DownloadByFileID_OnProgress(String sessionId, String fileId, int curr, int total, int percent) {
    }

    /**
     * Receives the whole DownloadedLocalFileInfoList in one call rather than one call per file.
     */
    default void FT_OnCleanDownloadedFilesResult(PTAppProtos.DownloadedLocalFileInfoList downloadedLocalFileInfoList) {
    }

    /**
     * Timeouts come through two separate callbacks, one keyed by fileId and one by msgId plus a
     * long file_index; handling one does not catch the other.
     */
    default void FT_OnDownloadByFileIDTimeOut(String sessionId, String fileId) {
    }

    default void FT_OnDownloadByMsgIDTimeOut(String sessionId, String msgId, long file_index) {
    }

    /**
     * Its types differ from FT_DownloadByFileID_OnProgress (a long percentage, an int size, a long
     * cur_sent_size), so an override must copy this signature rather than that one.
     */
    default void FT_OnProgress(String sessionId, String msgId, long percentage, int size, long cur_sent_size, long file_index) {
    }

    default void FT_OnQueryDownloadedFileTotalSize(long totalSize) {
    }

    default void FT_OnSent(String sessionId, String msgId, long file_index, int file_count) {
    }

    default void Indicate_AddSystemMessage(String message) {
    }

    default void Indicate_BuddyAccountStatusChange(String jid, int status) {
    }

    /**
     * Starts with a lower-case letter, unlike the Indicate_ methods around it; Java treats the
     * case as part of the name.
     */
    default void indicate_BuddyBlockedByIB(List<String> jids) {
    }

    default void Indicate_BuddyGroupMembersUpdated(String groupId, List<String> jids) {
    }

    default void Indicate_BuddyPresenceChanged(String jid) {
    }

    default void Indicate_DownloadGIFFromGiphyResultIml(int result, String reqID, String url, String localPath, String sessionID, String giphyID) {
    }

    /**
     * Carries the MessengerInstance that raised the event, as several callbacks here do, so a
     * listener registered with more than one messenger can tell which one raised it.
     */
    default void Indicate_EditMessageResultIml(String actionOwner, String sessionId, String guid, long msgTime, long serverTime, boolean result, MessengerInstance messengerInstance) {
    }

    default void Indicate_FileActionStatus(int actionType, String fileId, String actionOwner, String fileName, String sessionId, String msgId) {
    }

    default void Indicate_FileDownloaded(String fileId, String sessionId, int response) {
    }

    default void Indicate_FileMessageDeleted(String sessionID, String msgID, MessengerInstance messengerInst) {
    }

    default void Indicate_FileShared(String fileId, String sessionId, String fileName, String context, String userid, int result) {
    }

    default void Indicate_FileStatusUpdated(String fileId) {
    }

    default void Indicate_FileUnshared(String fileId, String fileName, int result) {
    }

    /**
     * Online and offline jids arrive together as two lists in a single call.
     */
    default void Indicate_GetContactsPresence(List<String> onlineJids, List<String> offlineJids) {
    }

    default void Indicate_GetGIFFromGiphyResultIml(int result, String reqID, List<String> giphyIds, String msgStr, String sessionID) {
    }

    default void Indicate_GetHotGiphyInfoResult(int result, String reqID, List<String> giphyIds, String msgStr, String sessionID) {
    }

    /**
     * Takes msgId before sessionId, the reverse of Indicate_FileMessageDeleted; both are Strings,
     * so swapped parameters still compile but read the wrong ids.
     */
    default void Indicate_MessageDeleted(String msgId, String sessionId, MessengerInstance messengerInstance) {
    }

    default void Indicate_OnlineBuddies(List<String> jids) {
    }

    default void Indicate_PersonalContactResponse(IMProtos.PersonalContactResponse response) {
    }

    default void Indicate_RemovePinMessage(IMProtos.PinMessageCallBackInfo info, String messageId) {
    }

    /** A page of the session's pinned messages history: the pins as content, the time the next page starts from. */
    default void Indicate_QueryPinMessageHistory(String reqID, int result, String sessionID, byte[] content,
            long nextTimeIndex) {
    }

    default void Indicate_RenameFileResponse(int success, String type, String fileId, String newName) {
    }

    /**
     * The parameters have no meaningful names, so only their types and order identify them, and an
     * override must repeat this exact list of ten.
     */
    default void Indicate_RevokeMessageResult(String s, String s2, String s3, String s4, long n, long n2, boolean b, List<String> list, Bundle bundle, MessengerInstance messengerInstance) {
    }

    default void Indicate_SetPersonalContactResult(boolean is_ok, int res_type, String jid) {
    }

    /**
     * Pins arrive as a map with String keys, while Indicate_QueryPinMessageHistory delivers them
     * as raw bytes.
     */
    default void Indicate_SyncTopPinMessages(String reqID, int result, Map<String, IMProtos.PinMessageInfo> pinMsgs) {
    }

    default void Indicate_TopPinMessage(IMProtos.PinMessageCallBackInfo info, String messageId) {
    }

    default void Indicate_TPV2_WillExpirePresence(List<String> data, int reason, MessengerInstance mInst) {
    }

    default void Indicate_UnTopPinMessage(IMProtos.PinMessageCallBackInfo info, String messageId) {
    }

    default void Indicate_VCardInfoReady(String buddyId) {
    }

    default void Indicate_WorkLocationSet(String reqId, int result) {
    }

    default void MCC_OnSyncMessage(String reqId, ZMsgProtos.MCCSyncMessageResp response) {
    }

    default void MCC_OnSyncParticipant(String reqId, ZMsgProtos.MCCSyncParticipantResp resp) {
    }

    default void Notify_ChatSessionMarkUnreadUpdate(IMProtos.SessionMessageInfoMap sessionMessageInfoMap) {
    }

    /**
     * Uses the lower-case notify_ prefix; Notify_ and notify_ names are different methods.
     */
    default void notify_ChatSessionResetUnreadCount(String sessionId) {
    }

    default void Notify_FetchHistoryMessagesByIDExpress(String requestId, String sessionId, List<String> msgIdList) {
    }

    default void Notify_MarkSessionsAsRead(List<String> sessionIds) {
    }

    default void Notify_MarkUnreadOrReadDone(String sessionId, String messageID) {
    }

    default void Notify_MessageShortcutsUpdate() {
    }

    default void Notify_MessageShotcutIconDownloaded(ZMsgProtos.OneChatAppShortcutIcon oneShortcutIcon) {
    }

    default void notify_PreviewGroupInfoReceivedImpl(IMProtos.PrevewGroupInfo prevewGroupInfo) {
    }

    default void Notify_RefreshLinkUnfurlings(IMProtos.zMsgInfoForLinkUnfurling data) {
    }

    default void Notify_RemovedSessionForOutdatedMsgCheck(String sessionId, int checkType) {
    }

    default void Notify_RequestAADContactProfileDone(String jid, boolean ret, ZmBuddyMetaInfo meta, boolean notFound) {
    }

    default void Notify_SessionUnreadMsgCountUpdate(List<String> sessionIds) {
    }

    default void Notify_SidebarOptionUpdate(IMProtos.SidebarSettingInfoPara param) {
    }

    default void notify_StarMessageDataUpdate() {
    }

    /**
     * data is a raw byte array that the listener must decode itself; result is a bare int.
     */
    default void notify_StarMessagesData(String requestID, int result, byte[] data) {
    }

    default void Notify_SubscribeRequestSentV2(IMProtos.SubscribeRequestParam param) {
    }

    default void Notify_SubscribeRequestUpdated(String jid) {
    }

    default void Notify_SubscriptionIsRestrictV3(IMProtos.SubscriptionReceivedParam param, int reason) {
    }

    default void NotifyIMWebSettingUpdated(int setting) {
    }

    default void On_AssignGroupAdmins(int result, String adminId, String groupId, List<String> adminIdList, long option, int type) {
    }

    default void On_DestroyGroup(IMProtos.ReducedGroupCallBackInfo callbackInfo) {
    }

    default void On_FetchZccQueuesByChannelId(IMProtos.ZCCQueueLinkMemberInfo info, boolean success, String channelId) {
    }

    default void On_NotifyAddedInfo(int result, String reqId, List<String> list) {
    }

    /**
     * Takes three values with meaningless names, while On_NotifyGroupDestroyV2 takes a single
     * GroupCallBackInfo; they are separate callbacks, so overriding one does not receive calls
     * made to the other.
     */
    default void On_NotifyGroupDestroy(String s, String s2, long n) {
    }

    default void On_NotifyGroupDestroyV2(IMProtos.GroupCallBackInfo callbackInfo) {
    }

    default void On_RemovedPendingContact(int result, IMProtos.GroupPendingContactCallBackInfo info, String requestId) {
    }

    default void On_SearchGroupByBuddyJids(IMProtos.SearchGroupResult result, String reqId) {
    }

    default void On_UpdatedPendingContactStatus(int result, IMProtos.GroupPendingContactCallBackInfo info) {
    }

    default void onAddBuddyByEmail(String email, int result) {
    }

    default void onBeginConnect() {
    }

    default void onConfirm_MessageSent(String groupId, String messageGuid, int errCode) {
    }

    /**
     * Has the same signature as onConfirmPreviewPicFileDownloaded; the two events are told apart
     * only by which method is called.
     */
    default void onConfirmFileDownloaded(String sessionId, String messageId, long fileIndex, int result) {
    }

    default void onConfirmPreviewPicFileDownloaded(String sessionId, String messageId, long fileIndex, int result) {
    }

    default void onConnectReturn(int errorCode, MessengerInstance messengerInstance) {
    }

    default void OnFetchSentInvitationListForXMS(IMProtos.SentInvitationList sentInvitationList, String requestId, int result) {
    }

    /**
     * The action arrives both as an int and as a GroupAction object, along with a String and the
     * MessengerInstance that raised it.
     */
    default void onGroupAction(int groupAction, GroupAction gAction, String args, MessengerInstance messengerInst) {
    }

    default void onIndicateBuddyInfoUpdated(String phoneNumber) {
    }

    default void onIndicateBuddyListUpdated() {
    }

    default void onIndicateInfoUpdatedWithJID(String jid) {
    }

    default void onIndicateInfoUpdatedWithJIDs(List<String> jids) {
    }

    /** True when this listener handled the message. */
    default boolean onIndicateMessageReceived(String sessionId, String senderJid, String messageId) {
        // By default the message is reported as not handled, so a listener that doesn't override
        // this never claims a message.
        return false;
    }

    default void onNotify_ChatSessionListUpdate() {
    }

    default void onNotify_ChatSessionUnreadUpdate(String sessionId) {
    }

    default void onNotify_ChatSessionUpdate(String sessionId) {
    }

    default void onNotify_MUCGroupInfoUpdatedImpl(String groupId) {
    }

    default void onRemoveBuddy(String groupId, int grouptype) {
    }

    default void onSearchBuddyByKeyV2(String key, String jid, String reqId, int recalled, MessengerInstance messengerInstance) {
    }

    default void onSearchBuddyPicDownloaded(String buddyJids) {
    }

    default void OnSetContactClientCode(String reqId, int res, String errMsg) {
    }

    default void onWebSearchByphoneNumber(String phoneNumber, String requestId, String searchKey, int ret) {
    }

    default void PMC_NotifyMeetingEnded(ZMsgProtos.PMCMeetingEndedParam param) {
    }

    default void SinkXmppSessionEmailNotifyInfo(int statusCode, boolean createSuccessful, String xmppSessionEmailID, String emailDomainAndAddress, String optionString) {
    }
}
