/*
 * Relays each messenger callback to every listener registered with the messenger's UI listener
 * manager, calling the matching listener method with the same arguments or with a parsed form of
 * them. Each override looks the listener array up again through listeners(), so a screen that
 * registers or unregisters takes effect from the next callback on. Byte-array payloads go through
 * parse() first. On any exception, parse() logs it and returns null, and the override then returns
 * without calling a listener; the pin-sync callback instead drops only the failed entries. Some
 * overrides add the messenger instance as an extra argument. The two connection callbacks first
 * record a state number on the manager, and subscribe-request updates go through the messenger's
 * SubscribeNotifier instead of the listener loop.
 */
package us.zoom.zmsg.ptapp

import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.PTAppProtos
import com.belrozo.videobox.ptapp.ZMsgProtos
import us.zoom.proguard.Logger2
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.MessengerUIObserver

/**
 * Hands the messenger callbacks the native sink (ZmMessengerUISink) relays on to the screens that
 * listen through the messenger's [ZoomMessengerUIListenerMgr]. Payloads that come as bytes are parsed
 * into their proto first; one that fails to parse is logged and dropped.
 */
@Suppress("UNCHECKED_CAST")
class ZoomMessengerUIListenerBridge(private val messengerInst: MessengerInstance) : MessengerUIObserver {

    /**
     * Fetched again on every callback rather than cached, so the listeners called are the ones
     * registered with the manager at the moment the callback runs.
     */
    private fun listeners(): Array<IZoomMessengerUIListener> =
        messengerInst.getMessengerUIListenerMgr().getListeners()

    /**
     * Runs block and returns its result; any Exception it throws is logged under TAG with the
     * callback's name and becomes null. Being inline, the block runs in the caller's frame. Every
     * caller follows it with ?: return or ?: continue, so a payload that fails to parse reaches no
     * listener.
     */
    private inline fun <T> parse(callback: String, block: () -> T): T? =
        try {
            block()
        } catch (e: Exception) {
            Logger2.error(TAG, e, "$callback: cannot parse the payload")
            null
        }

    /**
     * The manager's state is set to 2 before the loop, so it is already updated when each
     * listener's onBeginConnect runs.
     */
    override fun On_BeginConnect() {
        messengerInst.getMessengerUIListenerMgr().setConnectionState(2)
        listeners().forEach { it.onBeginConnect() }
    }

    /**
     * The stored state follows the error code: error 0 stores 1, and any other value, say 5008,
     * stores 0. As in On_BeginConnect, the state is stored before listeners are called, and each
     * listener also receives the messenger instance.
     */
    override fun On_ConnectReturn(error: Int) {
        messengerInst.getMessengerUIListenerMgr().setConnectionState(if (error == 0) 1 else 0)
        listeners().forEach { it.onConnectReturn(error, messengerInst) }
    }

    override fun On_AddBuddyByEmail(email: String, error: Int) {
        listeners().forEach { it.onAddBuddyByEmail(email, error) }
    }

    /** The server's contact search by key ended; its four values reach the screens in the order the core gives them. */
    override fun On_SearchBuddyByKey_v2(sessionId: String, userId: String, containerId: String, isBeatID: Int) {
        listeners().forEach { it.onSearchBuddyByKeyV2(sessionId, userId, containerId, isBeatID, messengerInst) }
    }

    override fun On_SearchBuddyPicDownloaded(sessionId: String) {
        listeners().forEach { it.onSearchBuddyPicDownloaded(sessionId) }
    }

    override fun E2E_MessageStateUpdate(sessionId: String?, messageId: String?, state: Int) {
        listeners().forEach { it.E2E_MessageStateUpdate(sessionId, messageId, state) }
    }

    override fun FT_DownloadByFileID_OnProgress(sessionId: String?, fileId: String?, progress: Int, completed: Int, speed: Int) {
        listeners().forEach { it.FT_DownloadByFileID_OnProgress(sessionId, fileId, progress, completed, speed) }
    }

    /**
     * data is nullable yet goes straight to parseFrom; anything parseFrom throws for it is caught
     * by parse, and then no listener is called.
     */
    override fun FT_OnCleanDownloadedFilesResult(data: ByteArray?) {
        val dataProto = parse("FT_OnCleanDownloadedFilesResult") { PTAppProtos.DownloadedLocalFileInfoList.parseFrom(data) } ?: return
        listeners().forEach { it.FT_OnCleanDownloadedFilesResult(dataProto) }
    }

    override fun FT_OnDownloadByFileIDTimeOut(sessionId: String?, fileId: String?) {
        listeners().forEach { it.FT_OnDownloadByFileIDTimeOut(sessionId, fileId) }
    }

    override fun FT_OnDownloadByMsgIDTimeOut(sessionId: String?, messageId: String?, fileIndex: Long) {
        listeners().forEach { it.FT_OnDownloadByMsgIDTimeOut(sessionId, messageId, fileIndex) }
    }

    override fun FT_OnProgress(sessionId: String?, messageId: String?, fileIndex: Long, progress: Int, completedSize: Long, speed: Long) {
        listeners().forEach { it.FT_OnProgress(sessionId, messageId, fileIndex, progress, completedSize, speed) }
    }

    override fun FT_OnQueryDownloadedFileTotalSize(totalSize: Long) {
        listeners().forEach { it.FT_OnQueryDownloadedFileTotalSize(totalSize) }
    }

    override fun FT_OnSent(sessionId: String?, messageId: String?, fileIndex: Long, result: Int) {
        listeners().forEach { it.FT_OnSent(sessionId, messageId, fileIndex, result) }
    }

    override fun Indicate_BuddyAccountStatusChange(jid: String?, status: Int) {
        listeners().forEach { it.Indicate_BuddyAccountStatusChange(jid, status) }
    }

    override fun Indicate_BuddyGroupMembersUpdated(groupId: String, jids: List<String>) {
        listeners().forEach { it.Indicate_BuddyGroupMembersUpdated(groupId, jids) }
    }

    override fun Indicate_BuddyPresenceChanged(jid: String) {
        listeners().forEach { it.Indicate_BuddyPresenceChanged(jid) }
    }

    /**
     * This and the following on-prefixed overrides through onOnlineBuddies call Indicate_-named
     * listener methods (two with an Iml suffix), with the arguments in the order they arrive.
     */
    override fun onDownloadGIFFromGiphyResult(result: Int, reqID: String, url: String, localPath: String, sessionID: String, giphyID: String) {
        listeners().forEach { it.Indicate_DownloadGIFFromGiphyResultIml(result, reqID, url, localPath, sessionID, giphyID) }
    }

    override fun onFileDownloaded(bzName: String, fid: String, status: Int) {
        listeners().forEach { it.Indicate_FileDownloaded(bzName, fid, status) }
    }

    override fun onFileShared(bzName: String, fid: String, sessionId: String, fileId: String, fileName: String, downloadUrlType: Int) {
        listeners().forEach { it.Indicate_FileShared(bzName, fid, sessionId, fileId, fileName, downloadUrlType) }
    }

    override fun onFileStatusUpdated(fileId: String) {
        listeners().forEach { it.Indicate_FileStatusUpdated(fileId) }
    }

    override fun onFileUnshared(bzName: String, fid: String, flag: Int) {
        listeners().forEach { it.Indicate_FileUnshared(bzName, fid, flag) }
    }

    override fun onGetContactsPresence(onlineJids: List<String>, offlineJids: List<String>) {
        listeners().forEach { it.Indicate_GetContactsPresence(onlineJids, offlineJids) }
    }

    override fun onGetGIFFromGiphyResult(result: Int, reqID: String, giphyIds: List<String>, msgStr: String, sessionID: String) {
        listeners().forEach { it.Indicate_GetGIFFromGiphyResultIml(result, reqID, giphyIds, msgStr, sessionID) }
    }

    override fun onGetHotGiphyInfoResult(result: Int, reqID: String, giphyIds: List<String>, msgStr: String, sessionID: String) {
        listeners().forEach { it.Indicate_GetHotGiphyInfoResult(result, reqID, giphyIds, msgStr, sessionID) }
    }

    override fun onOnlineBuddies(jids: List<String>) {
        listeners().forEach { it.Indicate_OnlineBuddies(jids) }
    }

    override fun onMessageReceived(sessionId: String, senderJid: String, messageId: String) {
        listeners().forEach { it.onIndicateMessageReceived(sessionId, senderJid, messageId) }
    }

    override fun onMessageDeleted(sessionID: String, msgID: String) {
        listeners().forEach { it.Indicate_MessageDeleted(msgID, sessionID, messengerInst) }
    }

    override fun onFileMessageDeleted(sessionID: String, msgID: String) {
        listeners().forEach { it.Indicate_FileMessageDeleted(sessionID, msgID, messengerInst) }
    }

    override fun onEditMessageResult(actionOwner: String, sessionId: String, guid: String, msgTime: Long, serverTime: Long, result: Boolean, failedReason: String) {
        listeners().forEach { it.Indicate_EditMessageResultIml(actionOwner, sessionId, guid, msgTime, serverTime, result, messengerInst) }
    }

    /**
     * A list that fails to parse drops the whole callback, so sessionId and nTimestamp are not
     * delivered either.
     */
    override fun On_FetchSentInvitationListForXMS(pbInvitationList: ByteArray, sessionId: String, nTimestamp: Int) {
        val list = parse("On_FetchSentInvitationListForXMS") { IMProtos.SentInvitationList.parseFrom(pbInvitationList) } ?: return
        listeners().forEach { it.OnFetchSentInvitationListForXMS(list, sessionId, nTimestamp) }
    }

    override fun NotifyRemovedSessionForOutdatedMsgCheck(sessionId: String, checkType: Int) {
        listeners().forEach { it.Notify_RemovedSessionForOutdatedMsgCheck(sessionId, checkType) }
    }

    /**
     * The cast to List<String> is unchecked, which the class-level suppression covers: it checks
     * nothing about the elements, and the listener reads them as strings. reason is passed as
     * given, so a listener can compare it with PresenceHelper.SUBSCRIBE_TYPE, and messengerInst
     * gives it the messenger to subscribe through again.
     */
    override fun Indicate_TPV2_WillExpirePresence(data: List<*>, reason: Int) {
        listeners().forEach { it.Indicate_TPV2_WillExpirePresence(data as List<String>, reason, messengerInst) }
    }

    /**
     * The name handed to parse, and so written to the log line, is the listener method's name, not
     * this override's.
     */
    override fun onPersonalContactResponse(data: ByteArray) {
        val dataProto = parse("Indicate_PersonalContactResponse") { IMProtos.PersonalContactResponse.parseFrom(data) } ?: return
        listeners().forEach { it.Indicate_PersonalContactResponse(dataProto) }
    }

    override fun Indicate_RenameFileResponse(success: Int, type: String, fileId: String, newName: String) {
        listeners().forEach { it.Indicate_RenameFileResponse(success, type, fileId, newName) }
    }

    override fun Indicate_SetPersonalContactResult(arg1: Boolean, arg2: Int, arg3: String) {
        listeners().forEach { it.Indicate_SetPersonalContactResult(arg1, arg2, arg3) }
    }

    override fun Indicate_VCardInfoReady(buddyId: String) {
        listeners().forEach { it.Indicate_VCardInfoReady(buddyId) }
    }

    override fun Indicate_WorkLocationSet(reqId: String, result: Int) {
        listeners().forEach { it.Indicate_WorkLocationSet(reqId, result) }
    }

    /**
     * reqId is passed untouched beside the parsed response, here and in MCC_OnSyncParticipant, so
     * listeners can pair the two.
     */
    override fun MCC_OnSyncMessage(reqId: String, response: ByteArray) {
        val responseProto = parse("MCC_OnSyncMessage") { ZMsgProtos.MCCSyncMessageResp.parseFrom(response) } ?: return
        listeners().forEach { it.MCC_OnSyncMessage(reqId, responseProto) }
    }

    override fun MCC_OnSyncParticipant(reqId: String, resp: ByteArray) {
        val respProto = parse("MCC_OnSyncParticipant") { ZMsgProtos.MCCSyncParticipantResp.parseFrom(resp) } ?: return
        listeners().forEach { it.MCC_OnSyncParticipant(reqId, respProto) }
    }

    override fun NotifyIMWebSettingUpdated(setting: Int) {
        listeners().forEach { it.NotifyIMWebSettingUpdated(setting) }
    }

    override fun Notify_ChatSessionMarkUnreadUpdate(data: ByteArray) {
        val dataProto = parse("Notify_ChatSessionMarkUnreadUpdate") { IMProtos.SessionMessageInfoMap.parseFrom(data) } ?: return
        listeners().forEach { it.Notify_ChatSessionMarkUnreadUpdate(dataProto) }
    }

    override fun Notify_FetchHistoryMessagesByIDExpress(requestId: String, sessionId: String, msgIdList: List<String>) {
        listeners().forEach { it.Notify_FetchHistoryMessagesByIDExpress(requestId, sessionId, msgIdList) }
    }

    /**
     * Cast to a nullable List<String>, unchecked like the presence list above;
     * Notify_SessionUnreadMsgCountUpdate and On_NotifyAddedInfo cast their lists the same way.
     */
    override fun Notify_MarkSessionsAsRead(sessionIds: List<*>) {
        listeners().forEach { it.Notify_MarkSessionsAsRead(sessionIds as List<String>?) }
    }

    override fun Notify_MarkUnreadOrReadDone(sessionId: String, reqId: String) {
        listeners().forEach { it.Notify_MarkUnreadOrReadDone(sessionId, reqId) }
    }

    override fun Notify_MessageShortcutsUpdate() {
        listeners().forEach { it.Notify_MessageShortcutsUpdate() }
    }

    override fun Notify_MessageShotcutIconDownloaded(pngContent: ByteArray) {
        val pngContentProto = parse("Notify_MessageShotcutIconDownloaded") { ZMsgProtos.OneChatAppShortcutIcon.parseFrom(pngContent) } ?: return
        listeners().forEach { it.Notify_MessageShotcutIconDownloaded(pngContentProto) }
    }

    override fun Notify_RefreshLinkUnfurlings(content: ByteArray) {
        val contentProto = parse("Notify_RefreshLinkUnfurlings") { IMProtos.zMsgInfoForLinkUnfurling.parseFrom(content) } ?: return
        listeners().forEach { it.Notify_RefreshLinkUnfurlings(contentProto) }
    }

    override fun Notify_SessionUnreadMsgCountUpdate(sessionIds: List<*>) {
        listeners().forEach { it.Notify_SessionUnreadMsgCountUpdate(sessionIds as List<String>?) }
    }

    override fun Notify_SidebarOptionUpdate(content: ByteArray) {
        val contentProto = parse("Notify_SidebarOptionUpdate") { IMProtos.SidebarSettingInfoPara.parseFrom(content) } ?: return
        listeners().forEach { it.Notify_SidebarOptionUpdate(contentProto) }
    }

    /**
     * Unlike every other callback here, this one does not loop over listeners() itself:
     * SubscribeNotifier calls Notify_SubscribeRequestUpdated on each listener of the manager it
     * was built with.
     */
    override fun Notify_SubscribeRequestUpdated(jid: String) {
        messengerInst.getSubscribeNotifier().onNotifySubscribeRequestUpdated(jid)
    }

    override fun Notify_SubscribeRequestSentV2(data: ByteArray) {
        val dataProto = parse("Notify_SubscribeRequestSentV2") { IMProtos.SubscribeRequestParam.parseFrom(data) } ?: return
        listeners().forEach { it.Notify_SubscribeRequestSentV2(dataProto) }
    }

    override fun Notify_SubscriptionIsRestrictV3(data: ByteArray, status: Int) {
        val dataProto = parse("Notify_SubscriptionIsRestrictV3") { IMProtos.SubscriptionReceivedParam.parseFrom(data) } ?: return
        listeners().forEach { it.Notify_SubscriptionIsRestrictV3(dataProto, status) }
    }

    override fun OnSetContactClientCode(messageId: String, error: Int, sn: String) {
        listeners().forEach { it.OnSetContactClientCode(messageId, error, sn) }
    }

    override fun On_DestroyGroup(pbGroup: ByteArray) {
        val pbGroupProto = parse("On_DestroyGroup") { IMProtos.ReducedGroupCallBackInfo.parseFrom(pbGroup) } ?: return
        listeners().forEach { it.On_DestroyGroup(pbGroupProto) }
    }

    override fun On_NotifyAddedInfo(statusCode: Int, refCallID: String, stuJIDs: List<*>) {
        listeners().forEach { it.On_NotifyAddedInfo(statusCode, refCallID, stuJIDs as List<String>?) }
    }

    /**
     * The three values pass through as given; the V2 form below carries a parsed GroupCallBackInfo
     * instead, and a parse failure there drops only the V2 call.
     */
    override fun On_NotifyGroupDestroy(streamCode: String, persistentGroupId: String, optionVer: Long) {
        listeners().forEach { it.On_NotifyGroupDestroy(streamCode, persistentGroupId, optionVer) }
    }

    override fun On_NotifyGroupDestroyV2(ret: ByteArray) {
        val retProto = parse("On_NotifyGroupDestroyV2") { IMProtos.GroupCallBackInfo.parseFrom(ret) } ?: return
        listeners().forEach { it.On_NotifyGroupDestroyV2(retProto) }
    }

    override fun On_SearchGroupByBuddyJids(pbVipGroupInfoList: ByteArray, pageToken: String) {
        val pbVipGroupInfoListProto = parse("On_SearchGroupByBuddyJids") { IMProtos.SearchGroupResult.parseFrom(pbVipGroupInfoList) } ?: return
        listeners().forEach { it.On_SearchGroupByBuddyJids(pbVipGroupInfoListProto, pageToken) }
    }

    override fun PMC_NotifyMeetingEnded(ret: ByteArray) {
        val retProto = parse("PMC_NotifyMeetingEnded") { ZMsgProtos.PMCMeetingEndedParam.parseFrom(ret) } ?: return
        listeners().forEach { it.PMC_NotifyMeetingEnded(retProto) }
    }

    /**
     * This and the overrides through Notify_StarMessageDataUpdate call listener methods whose
     * names start in lower case (confirm_, indicate_, notify_), with the arguments unchanged.
     */
    override fun Confirm_PreviewAttachmentDownloaded(sessionId: String?, messageId: String?, result: Int) {
        listeners().forEach { it.confirm_PreviewAttachmentDownloaded(sessionId, messageId, result) }
    }

    override fun Indicate_BuddyBlockedByIB(jids: List<String>?) {
        listeners().forEach { it.indicate_BuddyBlockedByIB(jids) }
    }

    override fun Notify_ChatSessionResetUnreadCount(sessionId: String) {
        listeners().forEach { it.notify_ChatSessionResetUnreadCount(sessionId) }
    }

    override fun Notify_PreviewGroupInfoReceived(contentSvrGroupInfo: ByteArray) {
        val contentSvrGroupInfoProto = parse("Notify_PreviewGroupInfoReceived") { IMProtos.PrevewGroupInfo.parseFrom(contentSvrGroupInfo) } ?: return
        listeners().forEach { it.notify_PreviewGroupInfoReceivedImpl(contentSvrGroupInfoProto) }
    }

    override fun Notify_StarMessageDataUpdate() {
        listeners().forEach { it.notify_StarMessageDataUpdate() }
    }

    /**
     * The session id comes from the parsed proto's sessionID field rather than from a separate
     * argument; the unpin and remove callbacks below do the same, so a proto that fails to parse
     * means no session id either.
     */
    override fun Indicate_TopPinMessage(data: ByteArray) {
        val info = parse("Indicate_TopPinMessage") { IMProtos.PinMessageCallBackInfo.parseFrom(data) } ?: return
        listeners().forEach { it.Indicate_TopPinMessage(info, info.sessionID) }
    }

    override fun Indicate_UnTopPinMessage(data: ByteArray) {
        val info = parse("Indicate_UnTopPinMessage") { IMProtos.PinMessageCallBackInfo.parseFrom(data) } ?: return
        listeners().forEach { it.Indicate_UnTopPinMessage(info, info.sessionID) }
    }

    override fun Indicate_RemovePinMessage(data: ByteArray) {
        val info = parse("Indicate_RemovePinMessage") { IMProtos.PinMessageCallBackInfo.parseFrom(data) } ?: return
        listeners().forEach { it.Indicate_RemovePinMessage(info, info.sessionID) }
    }

    /**
     * Builds a new map of parsed pins. An entry is skipped when its value is not a ByteArray, when
     * parsing it fails (logged per entry), or when its key is not a String; the other entries
     * still arrive. Example: three entries, one with a non-byte value and one with bytes that fail
     * to parse, give listeners a one-entry map. Listeners are called even when no entry survives,
     * with an empty map.
     */
    override fun Indicate_SyncTopPinMessages(reqID: String?, result: Int, rawPins: Map<*, *>) {
        val pins = HashMap<String, IMProtos.PinMessageInfo>()
        for ((sessionId, value) in rawPins) {
            val bytes = value as? ByteArray ?: continue
            val info = parse("Indicate_SyncTopPinMessages") { IMProtos.PinMessageInfo.parseFrom(bytes) } ?: continue
            // The key is checked only after the value has been parsed, so a non-String key costs a
            // parse whose result is then discarded.
            pins[sessionId as? String ?: continue] = info
        }
        listeners().forEach { it.Indicate_SyncTopPinMessages(reqID, result, pins) }
    }

    /**
     * content stays raw bytes here, as does data in Notify_StarMessagesData; this class parses
     * neither, so any decoding is up to the listener.
     */
    override fun Indicate_QueryPinMessageHistory(reqID: String, result: Int, sessionID: String, content: ByteArray, nextTimeIndex: Long) {
        listeners().forEach { it.Indicate_QueryPinMessageHistory(reqID, result, sessionID, content, nextTimeIndex) }
    }

    override fun Notify_StarMessagesData(requestID: String, result: Int, data: ByteArray) {
        listeners().forEach { it.notify_StarMessagesData(requestID, result, data) }
    }

    /**
     * From here through Notify_MUCGroupInfoUpdated, each listener method is on-prefixed
     * (onConfirm, onIndicate, onNotify_) and differs from the override's name, while the arguments
     * keep their order.
     */
    override fun Confirm_FileDownloaded(sessionId: String?, messageId: String?, fileIndex: Long, result: Int) {
        listeners().forEach { it.onConfirmFileDownloaded(sessionId, messageId, fileIndex, result) }
    }

    override fun Confirm_PreviewPicFileDownloaded(sessionId: String?, messageId: String?, fileIndex: Long, result: Int) {
        listeners().forEach { it.onConfirmPreviewPicFileDownloaded(sessionId, messageId, fileIndex, result) }
    }

    override fun Confirm_MessageSent(sessionId: String?, messageId: String?, result: Int) {
        listeners().forEach { it.onConfirm_MessageSent(sessionId, messageId, result) }
    }

    override fun Indicate_BuddyInfoUpdated(paramString: String) {
        listeners().forEach { it.onIndicateBuddyInfoUpdated(paramString) }
    }

    override fun Indicate_BuddyListUpdated() {
        listeners().forEach { it.onIndicateBuddyListUpdated() }
    }

    override fun Indicate_BuddyInfoUpdatedWithJID(jid: String) {
        listeners().forEach { it.onIndicateInfoUpdatedWithJID(jid) }
    }

    override fun Indicate_BuddyInfoUpdatedWithJIDs(jids: List<String>) {
        listeners().forEach { it.onIndicateInfoUpdatedWithJIDs(jids) }
    }

    override fun Notify_ChatSessionListUpdate() {
        listeners().forEach { it.onNotify_ChatSessionListUpdate() }
    }

    override fun Notify_ChatSessionUnreadUpdate(sessionId: String) {
        listeners().forEach { it.onNotify_ChatSessionUnreadUpdate(sessionId) }
    }

    override fun Notify_ChatSessionUpdate(sessionId: String) {
        listeners().forEach { it.onNotify_ChatSessionUpdate(sessionId) }
    }

    override fun Notify_MUCGroupInfoUpdated(groupId: String) {
        listeners().forEach { it.onNotify_MUCGroupInfoUpdatedImpl(groupId) }
    }

    /**
     * Unpacks the parsed proto into five separate arguments, so a listener never receives the
     * proto itself; a parse failure means none of the five are delivered.
     */
    override fun SinkXmppSessionEmailNotifyInfo(xmppSessionEmailNotifyInfo: ByteArray) {
        val info = parse("SinkXmppSessionEmailNotifyInfo") { ZMsgProtos.XmppSessionEmailNotifyInfo.parseFrom(xmppSessionEmailNotifyInfo) } ?: return
        listeners().forEach {
            it.SinkXmppSessionEmailNotifyInfo(info.statusCode, info.createSuccessful, info.xmppSessionEmailID, info.emailDomainAndAddress, info.optionString)
        }
    }

    /**
     * Labels every parse-failure log line that parse writes for this class.
     */
    companion object {
        private const val TAG = "ZoomMessengerUIListenerBridge"
    }
}
