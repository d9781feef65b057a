package us.zoom.component.sdk.messagesdk.sink.message

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.proguard.MessengerUIEvent
import us.zoom.proguard.MessengerUIObserver
import us.zoom.proguard.EventSource
import us.zoom.proguard.ObservableSink

@Keep
@StabilityInferred(parameters = 0)
class ZmMessengerUISink : ObservableSink<MessengerUIObserver>, EventSource<MessengerUIEvent> {

    // 以下方法将各事件转发给单个观察者，由 dispatchToObservers 对每个观察者调用
    private fun Indicate_OnlineBuddies(list: List<String>, sink: MessengerUIObserver) {
        // Each handler forwards its arguments to the given observer unchanged and in the same
        // order. None filters, converts, copies or reorders, and a list reaches the observer as
        // the same instance the handler received.
        sink.Indicate_OnlineBuddies(list)
    }

    private fun Indicate_MessageRecieved(text: String, sid: String, mid: String, sink: MessengerUIObserver) {
        sink.Indicate_MessageRecieved(text, sid, mid)
    }

    private fun Indicate_MessageDeleted(mid: String, framework: String, sink: MessengerUIObserver) {
        sink.Indicate_MessageDeleted(mid, framework)
    }

    private fun Indicate_FileFormatCheck_ResourceDownloaded(sink: MessengerUIObserver) {
        sink.Indicate_FileFormatCheck_ResourceDownloaded()
    }

    private fun Indicate_GetAllAvailableAlert(sink: MessengerUIObserver) {
        sink.Indicate_GetAllAvailableAlert()
    }

    /**
     * The ByteArray is passed by reference, not copied. If an observer writes into it, anything
     * else holding the same array sees the change. The other ByteArray handlers behave the same
     * way.
     */
    private fun Indicate_FetchUserProfileResult(result: ByteArray, sink: MessengerUIObserver) {
        sink.Indicate_FetchUserProfileResult(result)
    }

    private fun Indicate_FetchChatClassificationsResult(data: ByteArray, sink: MessengerUIObserver) {
        sink.Indicate_FetchChatClassificationsResult(data)
    }

    private fun Indicate_FetchManagerInfoResult(data: ByteArray, sink: MessengerUIObserver) {
        sink.Indicate_FetchManagerInfoResult(data)
    }

    private fun Indicate_QuerySessionFilesResponse(
        sid: String, mid: String, sessionType: Int, files: List<String>,
        startTs: Long, endTs: Long, sink: MessengerUIObserver,
    ) {
        // sid and mid are adjacent Strings, and startTs and endTs adjacent Longs. Swapping either
        // pair still compiles.
        sink.Indicate_QuerySessionFilesResponse(sid, mid, sessionType, files, startTs, endTs)
    }

    private fun Indicate_QueryMyFilesResponse(
        sid: String, sessionType: Int, files: List<String>,
        p3: Long, startTs: Long, endTs: Long, sink: MessengerUIObserver,
    ) {
        // p3, startTs and endTs are three Longs in a row. A reordering is not caught by the
        // compiler, so the order must follow the observer's declaration exactly.
        sink.Indicate_QueryMyFilesResponse(sid, sessionType, files, p3, startTs, endTs)
    }

    private fun Indicate_RenameFileResponse(p0: Int, sid: String, sessionId: String, fileId: String, sink: MessengerUIObserver) {
        sink.Indicate_RenameFileResponse(p0, sid, sessionId, fileId)
    }

    private fun Indicate_NewPersonalFile(data: String, sink: MessengerUIObserver) {
        sink.Indicate_NewPersonalFile(data)
    }

    private fun Indicate_DownloadFileByUrl(url: String, flag: Int, sink: MessengerUIObserver) {
        sink.Indicate_DownloadFileByUrl(url, flag)
    }

    private fun Indicate_NewFileSharedByOthers(data: String, sink: MessengerUIObserver) {
        sink.Indicate_NewFileSharedByOthers(data)
    }

    private fun Indicate_LoginOfflineMessageFinished(sink: MessengerUIObserver) {
        sink.Indicate_LoginOfflineMessageFinished()
    }

    private fun Indicate_SessionOfflineMessageFinished(sid: String, sink: MessengerUIObserver) {
        sink.Indicate_SessionOfflineMessageFinished(sid)
    }

    private fun Indicate_FileDeleted(bzName: String, fid: String, flag: Int, sink: MessengerUIObserver) {
        sink.Indicate_FileDeleted(bzName, fid, flag)
    }

    private fun Indicate_OnGetReadReceiptCount(sid: String, mid: Long, count: Long, sink: MessengerUIObserver) {
        // mid is a Long here, while most other handlers take mid as a String. Both mid and count
        // are Long, so a swap is silent.
        sink.Indicate_OnGetReadReceiptCount(sid, mid, count)
    }

    private fun Indicate_OnReadReceiptCountUpdate(sid: String, p1: String, p2: Long, p3: Long, sink: MessengerUIObserver) {
        // p2 and p3 are both Long, so their order is checked only by matching the observer's
        // signature.
        sink.Indicate_OnReadReceiptCountUpdate(sid, p1, p2, p3)
    }

    private fun Indicate_FileUnshared(bzName: String, fid: String, flag: Int, sink: MessengerUIObserver) {
        sink.Indicate_FileUnshared(bzName, fid, flag)
    }

    private fun Indicate_FileMessageDeleted(fid: String, framework: String, sink: MessengerUIObserver) {
        sink.Indicate_FileMessageDeleted(fid, framework)
    }

    private fun Indicate_FileMessageForwarded(reqId: String, fid: String, sid: String, mid: String, result: Int, sink: MessengerUIObserver) {
        sink.Indicate_FileMessageForwarded(reqId, fid, sid, mid, result)
    }

    private fun Indicate_FileActionStatus(
        action: Int, fileId: String, sid: String, mid: String, sessionIds: List<String>,
        startTs: Long, endTs: Long, error: String, flag: Boolean, sink: MessengerUIObserver,
    ) {
        // fileId, sid and mid are adjacent Strings, and startTs and endTs adjacent Longs. error is
        // a String that follows the range, not the ids.
        sink.Indicate_FileActionStatus(action, fileId, sid, mid, sessionIds, startTs, endTs, error, flag)
    }

    private fun Indicate_FileShared(bzName: String, fid: String, sessionId: String, fileId: String, fileName: String, downloadUrlType: Int, sink: MessengerUIObserver) {
        // Five Strings in a row, from bzName to fileName. Only downloadUrlType differs in type, so
        // a misplaced String argument still compiles.
        sink.Indicate_FileShared(bzName, fid, sessionId, fileId, fileName, downloadUrlType)
    }

    private fun Indicate_SearchMeetingCardPostMatchGroups(item: String, flag: String, groups: ByteArray, sink: MessengerUIObserver) {
        sink.Indicate_SearchMeetingCardPostMatchGroups(item, flag, groups)
    }

    private fun Indicate_MeetingCardMynotesRecved(data: String, sink: MessengerUIObserver) {
        sink.Indicate_MeetingCardMynotesRecved(data)
    }

    private fun Indicate_MeetingCardDetailSynced(sid: String, mid: String, sink: MessengerUIObserver) {
        sink.Indicate_MeetingCardDetailSynced(sid, mid)
    }

    private fun Indicate_PersonalContactResponse(data: ByteArray, sink: MessengerUIObserver) {
        sink.Indicate_PersonalContactResponse(data)
    }

    private fun Indicate_BuddyGroupsRemoved(list: List<String>, sink: MessengerUIObserver) {
        sink.Indicate_BuddyGroupsRemoved(list)
    }

    private fun Indicate_BuddyGroupMembersRemoved(buddyGroup: String, list: List<String>, sink: MessengerUIObserver) {
        sink.Indicate_BuddyGroupMembersRemoved(buddyGroup, list)
    }

    private fun Indicate_BuddyGroupMembersUpdated(buddyGroup: String, list: List<String>, sink: MessengerUIObserver) {
        sink.Indicate_BuddyGroupMembersUpdated(buddyGroup, list)
    }

    private fun Indicate_BuddyListUpdated(sink: MessengerUIObserver) {
        sink.Indicate_BuddyListUpdated()
    }

    private fun Indicate_MobileOnlineBuddiesFromDB(list: List<String>, sink: MessengerUIObserver) {
        sink.Indicate_MobileOnlineBuddiesFromDB(list)
    }

    private fun Indicate_BuddyInfoUpdated(paramString: String, sink: MessengerUIObserver) {
        sink.Indicate_BuddyInfoUpdated(paramString)
    }

    private fun Indicate_BuddyInfoUpdatedWithJID(jid: String, sink: MessengerUIObserver) {
        sink.Indicate_BuddyInfoUpdatedWithJID(jid)
    }

    private fun Indicate_BuddyInfoUpdatedWithJIDs(jids: List<String>, sink: MessengerUIObserver) {
        sink.Indicate_BuddyInfoUpdatedWithJIDs(jids)
    }

    private fun Indicate_BuddyPresenceChanged(jid: String, sink: MessengerUIObserver) {
        sink.Indicate_BuddyPresenceChanged(jid)
    }

    private fun Indicate_IMCMD_Received(myJid: String, from: String, to: String, time: Long, type: Int, sink: MessengerUIObserver) {
        sink.Indicate_IMCMD_Received(myJid, from, to, time, type)
    }

    private fun Indicate_CallActionResponded(
        sid: String, mid: String, from: String, to: String, callId: String, time: Long, action: Int,
        extra: String, startTs: Long, endTs: Long, duration: Long, flag: Boolean, sink: MessengerUIObserver,
    ) {
        // from, to and callId are consecutive Strings, and startTs, endTs and duration are
        // consecutive Longs. Indicate_OutgoingCallAction forwards the identical list in the
        // identical order, so a change to one usually belongs in both.
        sink.Indicate_CallActionResponded(sid, mid, from, to, callId, time, action, extra, startTs, endTs, duration, flag)
    }

    private fun Indicate_OutgoingCallAction(
        sid: String, mid: String, from: String, to: String, callId: String, time: Long, action: Int,
        extra: String, startTs: Long, endTs: Long, duration: Long, flag: Boolean, sink: MessengerUIObserver,
    ) {
        sink.Indicate_OutgoingCallAction(sid, mid, from, to, callId, time, action, extra, startTs, endTs, duration, flag)
    }

    private fun Indicate_EditMessageResult(
        reqId: String, sid: String, mid: String, serverTime: Long, editTime: Long,
        flag: Boolean, error: String, sink: MessengerUIObserver,
    ) {
        // serverTime and editTime are both Long. Their order must match the observer, or the two
        // timestamps arrive swapped.
        sink.Indicate_EditMessageResult(reqId, sid, mid, serverTime, editTime, flag, error)
    }

    private fun Indicate_RevokeMessageResult(
        reqId: String, sid: String, mid: String, flag: Boolean, time: Long, error: String, result: Int,
        startTs: Long, endTs: Long, count: Long, threadId: String, threadTime: Long, isThread: Boolean,
        type: Int, isComment: Boolean, mids: List<String>, status: Int, isSelf: Boolean, reason: Int,
        sink: MessengerUIObserver,
    ) {
        // Nineteen values are forwarded by position. startTs, endTs and count are adjacent Longs.
        // The Booleans flag, isThread, isComment and isSelf are spread through the list. A swap
        // among same-typed slots still compiles, so check each position against the observer's
        // signature when editing.
        sink.Indicate_RevokeMessageResult(
            reqId, sid, mid, flag, time, error, result, startTs, endTs, count, threadId, threadTime,
            isThread, type, isComment, mids, status, isSelf, reason,
        )
    }

    private fun Indicate_MessageContext(result: Int, sid: String, mid: String, mids: List<String>, sink: MessengerUIObserver) {
        sink.Indicate_MessageContext(result, sid, mid, mids)
    }

    private fun Indicate_RemoveAvailableAlert(type: String, flag: Boolean, sink: MessengerUIObserver) {
        sink.Indicate_RemoveAvailableAlert(type, flag)
    }

    private fun Indicate_RefreshDocsList(sid: String, sink: MessengerUIObserver) {
        sink.Indicate_RefreshDocsList(sid)
    }

    private fun Indicate_RemovePinMessage(data: ByteArray, sink: MessengerUIObserver) {
        sink.Indicate_RemovePinMessage(data)
    }

    private fun Indicate_FileStatusUpdated(paramString: String, sink: MessengerUIObserver) {
        sink.Indicate_FileStatusUpdated(paramString)
    }

    private fun Indicate_MeetingCardDiscardResult(p: String, status: Int, sink: MessengerUIObserver) {
        sink.Indicate_MeetingCardDiscardResult(p, status)
    }

    private fun Indicate_MeetingCardPostChannelResult(p: String, status: Int, sink: MessengerUIObserver) {
        sink.Indicate_MeetingCardPostChannelResult(p, status)
    }

    private fun Indicate_PreviewDownloaded(bzName: String, fid: String, status: Int, sink: MessengerUIObserver) {
        sink.Indicate_PreviewDownloaded(bzName, fid, status)
    }

    private fun Indicate_FileDownloaded(bzName: String, fid: String, status: Int, sink: MessengerUIObserver) {
        sink.Indicate_FileDownloaded(bzName, fid, status)
    }

    private fun Indicate_QueryAllFilesResponse(sid: String, p: Int, files: List<String>, startTs: Long, endTs: Long, p0: Long, sink: MessengerUIObserver) {
        // The extra Long p0 comes after startTs and endTs here. In Indicate_QueryMyFilesResponse,
        // p3 comes before them. All three are Long, so mixing up the two layouts compiles without
        // complaint.
        sink.Indicate_QueryAllFilesResponse(sid, p, files, startTs, endTs, p0)
    }

    private fun Indicate_QueryFilesSharedWithMeResponse(sid: String, sessionType: Int, files: List<String>, startTs: Long, endTs: Long, sink: MessengerUIObserver) {
        sink.Indicate_QueryFilesSharedWithMeResponse(sid, sessionType, files, startTs, endTs)
    }

    private fun Indicate_GetHotGiphyInfoResult(status: Int, error: String, tags: List<String>, data: String, requestId: String, sink: MessengerUIObserver) {
        sink.Indicate_GetHotGiphyInfoResult(status, error, tags, data, requestId)
    }

    private fun Indicate_DownloadGIFFromGiphyResult(s: Int, p0: String, sid: String, mid: String, requestId: String, url: String, sink: MessengerUIObserver) {
        sink.Indicate_DownloadGIFFromGiphyResult(s, p0, sid, mid, requestId, url)
    }

    private fun Indicate_GetGIFFromGiphyResult(s: Int, data: String, datas: List<String>, sid: String, mid: String, sink: MessengerUIObserver) {
        sink.Indicate_GetGIFFromGiphyResult(s, data, datas, sid, mid)
    }

    private fun Indicate_GetGiphyInfoByID(s: String, p0: String, p1: String, sink: MessengerUIObserver) {
        sink.Indicate_GetGiphyInfoByID(s, p0, p1)
    }

    private fun Indicate_InputStateChanged(sid: String, state: Int, sink: MessengerUIObserver) {
        sink.Indicate_InputStateChanged(sid, state)
    }

    /**
     * mid is a Long here and comes last, after the data array.
     */
    private fun Indicate_QueryPinMessageHistory(sid: String, status: Int, error: String, data: ByteArray, mid: Long, sink: MessengerUIObserver) {
        sink.Indicate_QueryPinMessageHistory(sid, status, error, data, mid)
    }

    private fun Indicate_FileAttachInfoUpdate(bzName: String, fid: String, flag: Int, sink: MessengerUIObserver) {
        sink.Indicate_FileAttachInfoUpdate(bzName, fid, flag)
    }

    private fun Indicate_SendAddonCommandResult(p0: String, from: Boolean, sink: MessengerUIObserver) {
        sink.Indicate_SendAddonCommandResult(p0, from)
    }

    private fun Indicate_GetContactsPresence(list: List<String>, list2: List<String>, sink: MessengerUIObserver) {
        sink.Indicate_GetContactsPresence(list, list2)
    }

    /**
     * status, path and number are three Strings in a row ahead of the Int flag.
     */
    private fun Indicate_PhoneCallVoiceMailStatusUpdated(status: String, path: String, number: String, flag: Int, sink: MessengerUIObserver) {
        sink.Indicate_PhoneCallVoiceMailStatusUpdated(status, path, number, flag)
    }

    private fun Indicate_FetchLinkInfoResult(data: ByteArray, sink: MessengerUIObserver) {
        sink.Indicate_FetchLinkInfoResult(data)
    }
}
