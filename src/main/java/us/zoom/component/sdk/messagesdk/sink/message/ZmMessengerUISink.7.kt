package us.zoom.component.sdk.messagesdk.sink.message

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.proguard.EventSource
import us.zoom.proguard.Logger2
import us.zoom.proguard.MessengerUIEvent
import us.zoom.proguard.MessengerUIObserver
import us.zoom.proguard.ObservableSink

@Keep
@StabilityInferred(parameters = 0)
class ZmMessengerUISink : ObservableSink<MessengerUIObserver>,
    EventSource<MessengerUIEvent> {

    fun Confirm_FileDownloaded(
        sessionId: String,
        messageId: String,
        fileIndex: Long,
        result: Int
    ) {
        val sb = StringBuilder().apply {
            append("Confirm_FileDownloaded called, sessionId=")
            append(sessionId)
            append(", messageId=")
            append(messageId)
            append(", fileIndex=")
            append(fileIndex)
            append(", result=")
            append(result)
        }
        // Logging comes before dispatch, so the call is recorded even when no observer is
        // registered or an observer throws partway through.
        Logger2.log("ZmMessengerUISink", sb.toString())
        dispatchToObservers {
            // Arguments pass through untouched. Swapping two of the same type, such as sessionId
            // and messageId, would still compile and would silently mix them up at the observer.
            it.Confirm_FileDownloaded(
                sessionId,
                messageId,
                fileIndex,
                result
            )
        }
    }

    /**
     * result and count are both Int and requestId and sessionId are both String. The forwarding
     * call must keep this order, because the compiler cannot catch a swap.
     */
    fun Confirm_HistoryReqComplete(
        requestId: String,
        sessionId: String,
        result: Int,
        count: Int
    ) {
        val sb = StringBuilder().apply {
            append("Confirm_HistoryReqComplete called, requestId=")
            append(requestId)
            append(", sessionId=")
            append(sessionId)
            append(", result=")
            append(result)
            append(", count=")
            append(count)
        }
        Logger2.log("ZmMessengerUISink", sb.toString())
        dispatchToObservers {
            it.Confirm_HistoryReqComplete(requestId, sessionId, result, count)
        }
    }

    fun Confirm_MessageSent(sessionId: String, messageId: String, result: Int) {
        val sb = StringBuilder().apply {
            append("Confirm_MessageSent called, sessionId=")
            append(sessionId)
            append(", messageId=")
            append(messageId)
            append(", result=")
            append(result)
        }
        Logger2.log("ZmMessengerUISink", sb.toString())
        dispatchToObservers { it.Confirm_MessageSent(sessionId, messageId, result) }
    }

    fun Confirm_PreviewAttachmentDownloaded(sessionId: String, messageId: String, result: Int) {
        val sb = StringBuilder().apply {
            append("Confirm_PreviewAttachmentDownloaded called, sessionId=")
            append(sessionId)
            append(", messageId=")
            append(messageId)
            append(", result=")
            append(result)
        }
        Logger2.log("ZmMessengerUISink", sb.toString())
        dispatchToObservers { it.Confirm_PreviewAttachmentDownloaded(sessionId, messageId, result) }
    }

    fun Confirm_PreviewPicFileDownloaded(
        sessionId: String,
        messageId: String,
        fileIndex: Long,
        result: Int
    ) {
        val sb = StringBuilder().apply {
            append("Confirm_PreviewPicFileDownloaded called, sessionId=")
            append(sessionId)
            append(", messageId=")
            append(messageId)
            append(", fileIndex=")
            append(fileIndex)
            append(", result=")
            append(result)
        }
        Logger2.log("ZmMessengerUISink", sb.toString())
        dispatchToObservers {
            it.Confirm_PreviewPicFileDownloaded(sessionId, messageId, fileIndex, result)
        }
    }

    fun DataReady() {
        Logger2.log("ZmMessengerUISink", "DataReady called")
        dispatchToObservers { it.DataReady() }
    }

    fun E2E_MessageStateUpdate(sessionID: String, messageId: String, newState: Int) {
        val sb = StringBuilder().apply {
            append("E2E_MessageStateUpdate called, sessionID=")
            append(sessionID)
            append(", messageId=")
            append(messageId)
            append(", newState=")
            append(newState)
        }
        Logger2.log("ZmMessengerUISink", sb.toString())
        dispatchToObservers { it.E2E_MessageStateUpdate(sessionID, messageId, newState) }
    }

    fun E2E_MyStateUpdate(myE2EState: Int) {
        Logger2.log("ZmMessengerUISink", "E2E_MyStateUpdate called, myE2EState=$myE2EState")
        dispatchToObservers { it.E2E_MyStateUpdate(myE2EState) }
    }

    fun E2E_NotifyAutoLogoff() {
        Logger2.log("ZmMessengerUISink", "E2E_NotifyAutoLogoff called")
        dispatchToObservers { it.E2E_NotifyAutoLogoff() }
    }

    /**
     * e2eSessionState and e2eError are both Int, so their order in the observer call is checked
     * only by position.
     */
    fun E2E_SessionStateUpdate(
        sessionID: String,
        tid: String,
        e2eSessionState: Int,
        e2eError: Int
    ) {
        val sb = StringBuilder().apply {
            append("E2E_SessionStateUpdate called, sessionID=")
            append(sessionID)
            append(", tid=")
            append(tid)
            append(", e2eSessionState=")
            append(e2eSessionState)
            append(", e2eError=")
            append(e2eError)
        }
        Logger2.log("ZmMessengerUISink", sb.toString())
        dispatchToObservers {
            it.E2E_SessionStateUpdate(sessionID, tid, e2eSessionState, e2eError)
        }
    }

    /**
     * completeSize and bitPerSecond are Int here, so they top out at 2,147,483,647. FT_OnProgress
     * carries the same values as Long.
     */
    fun FT_DownloadByFileID_OnProgress(
        reqId: String,
        webFileID: String,
        ratio: Int,
        completeSize: Int,
        bitPerSecond: Int
    ) {
        // For example, reqId "r1", ratio 40, completeSize 4096 and bitPerSecond 8000 log as
        // "...reqId=r1, webFileID=..., ratio=40, completeSize=4096, bitPerSecond=8000".
        val sb = StringBuilder().apply {
            append("FT_DownloadByFileID_OnProgress called, reqId=")
            append(reqId)
            append(", webFileID=")
            append(webFileID)
            append(", ratio=")
            append(ratio)
            append(", completeSize=")
            append(completeSize)
            append(", bitPerSecond=")
            append(bitPerSecond)
        }
        Logger2.log("ZmMessengerUISink", sb.toString())
        dispatchToObservers {
            it.FT_DownloadByFileID_OnProgress(reqId, webFileID, ratio, completeSize, bitPerSecond)
        }
    }

    fun FT_DownloadByUrl_OnProgress(
        reqID: String,
        ratio: Int,
        completeSize: Int,
        bitPerSecond: Int
    ) {
        val sb = StringBuilder().apply {
            append("FT_DownloadByUrl_OnProgress called, reqID=")
            append(reqID)
            append(", ratio=")
            append(ratio)
            append(", completeSize=")
            append(completeSize)
            append(", bitPerSecond=")
            append(bitPerSecond)
        }
        Logger2.log("ZmMessengerUISink", sb.toString())
        dispatchToObservers {
            it.FT_DownloadByUrl_OnProgress(reqID, ratio, completeSize, bitPerSecond)
        }
    }

    fun FT_OnAsyncRestrictionCheckResult(
        sessionID: String,
        messageID: String,
        fileIndex: Long,
        result: Int
    ) {
        val sb = StringBuilder().apply {
            append("FT_OnAsyncRestrictionCheckResult called, sessionID=")
            append(sessionID)
            append(", messageID=")
            append(messageID)
            append(", fileIndex=")
            append(fileIndex)
            append(", result=")
            append(result)
        }
        Logger2.log("ZmMessengerUISink", sb.toString())
        dispatchToObservers {
            it.FT_OnAsyncRestrictionCheckResult(sessionID, messageID, fileIndex, result)
        }
    }

    /**
     * Only the array length goes to the log. The bytes themselves reach observers unchanged.
     */
    fun FT_OnCleanDownloadedFilesResult(list: ByteArray) {
        Logger2.log(
            "ZmMessengerUISink",
            "FT_OnCleanDownloadedFilesResult called, list.size=${list.size}"
        )
        dispatchToObservers { it.FT_OnCleanDownloadedFilesResult(list) }
    }

    fun FT_OnDownloadByFileIDTimeOut(reqID: String, webFileID: String) {
        val sb = StringBuilder().apply {
            append("FT_OnDownloadByFileIDTimeOut called, reqID=")
            append(reqID)
            append(", webFileID=")
            append(webFileID)
        }
        Logger2.log("ZmMessengerUISink", sb.toString())
        dispatchToObservers { it.FT_OnDownloadByFileIDTimeOut(reqID, webFileID) }
    }

    fun FT_OnDownloadByMsgIDTimeOut(sessionID: String, messageID: String, fileIndex: Long) {
        val sb = StringBuilder().apply {
            append("FT_OnDownloadByMsgIDTimeOut called, sessionID=")
            append(sessionID)
            append(", messageID=")
            append(messageID)
            append(", fileIndex=")
            append(fileIndex)
        }
        Logger2.log("ZmMessengerUISink", sb.toString())
        dispatchToObservers { it.FT_OnDownloadByMsgIDTimeOut(sessionID, messageID, fileIndex) }
    }

    fun FT_OnDownloadByUrlTimeOut(reqID: String) {
        Logger2.log("ZmMessengerUISink", "FT_OnDownloadByUrlTimeOut called, reqID=$reqID")
        dispatchToObservers { it.FT_OnDownloadByUrlTimeOut(reqID) }
    }

    /**
     * Interpolating a ByteArray uses its default toString, which gives the type and an identity
     * hash. The log therefore shows no payload bytes, only which array instance was passed.
     */
    fun FT_OnGetWhiteboardPreviewInfoDone(data: ByteArray, reason: Int) {
        Logger2.log(
            "ZmMessengerUISink",
            "FT_OnGetWhiteboardPreviewInfoDone called, data=$data, reason=$reason"
        )
        dispatchToObservers { it.FT_OnGetWhiteboardPreviewInfoDone(data, reason) }
    }

    /**
     * Unlike the by-file-ID and by-URL progress callbacks, completeSize and bitPerSecond are Long
     * here, so sizes above the Int range pass through without loss.
     */
    fun FT_OnProgress(
        sessionID: String,
        messageID: String,
        fileIndex: Long,
        ratio: Int,
        completeSize: Long,
        bitPerSecond: Long
    ) {
        val sb = StringBuilder().apply {
            append("FT_OnProgress called, sessionID=")
            append(sessionID)
            append(", messageID=")
            append(messageID)
            append(", fileIndex=")
            append(fileIndex)
            append(", ratio/*0~100*/=")
            append(ratio)
            append("/*0~100*/, completeSize=")
            append(completeSize)
            append(", bitPerSecond=")
            append(bitPerSecond)
        }
        Logger2.log("ZmMessengerUISink", sb.toString())
        dispatchToObservers {
            it.FT_OnProgress(sessionID, messageID, fileIndex, ratio, completeSize, bitPerSecond)
        }
    }

    fun FT_OnQueryDownloadedFileTotalSize(totalSize: Long) {
        Logger2.log(
            "ZmMessengerUISink",
            "FT_OnQueryDownloadedFileTotalSize called, totalSize=$totalSize"
        )
        dispatchToObservers { it.FT_OnQueryDownloadedFileTotalSize(totalSize) }
    }

    fun FT_OnResumed(sessionID: String, messageID: String, fileIndex: Long, result: Int) {
        val sb = StringBuilder().apply {
            append("FT_OnResumed called, sessionID=")
            append(sessionID)
            append(", messageID=")
            append(messageID)
            append(", fileIndex=")
            append(fileIndex)
            append(", result=")
            append(result)
        }
        Logger2.log("ZmMessengerUISink", sb.toString())
        dispatchToObservers { it.FT_OnResumed(sessionID, messageID, fileIndex, result) }
    }

    fun FT_OnSent(sessionID: String, messageID: String, fileIndex: Long, result: Int) {
        val sb = StringBuilder().apply {
            append("FT_OnSent called, sessionID=")
            append(sessionID)
            append(", messageID=")
            append(messageID)
            append(", fileIndex=")
            append(fileIndex)
            append(", result=")
            append(result)
        }
        Logger2.log("ZmMessengerUISink", sb.toString())
        dispatchToObservers { it.FT_OnSent(sessionID, messageID, fileIndex, result) }
    }

    fun FT_UploadFileInChatTimeOut(sessionID: String, messageID: String, fileIndex: Long) {
        val sb = StringBuilder().apply {
            append("FT_UploadFileInChatTimeOut called, sessionID=")
            append(sessionID)
            append(", messageID=")
            append(messageID)
            append(", fileIndex=")
            append(fileIndex)
        }
        Logger2.log("ZmMessengerUISink", sb.toString())
        dispatchToObservers { it.FT_UploadFileInChatTimeOut(sessionID, messageID, fileIndex) }
    }

    fun FT_UploadToMyList_OnProgress(
        reqID: String,
        ratio: Int,
        completeSize: Int,
        bitPerSecond: Int
    ) {
        val sb = StringBuilder().apply {
            append("FT_UploadToMyList_OnProgress called, reqID=")
            append(reqID)
            append(", ratio=")
            append(ratio)
            append(", completeSize=")
            append(completeSize)
            append(", bitPerSecond=")
            append(bitPerSecond)
        }
        Logger2.log("ZmMessengerUISink", sb.toString())
        dispatchToObservers {
            it.FT_UploadToMyList_OnProgress(reqID, ratio, completeSize, bitPerSecond)
        }
    }

    fun FT_UploadToMyList_TimeOut(reqID: String) {
        Logger2.log("ZmMessengerUISink", "FT_UploadToMyList_TimeOut called, reqID=$reqID")
        dispatchToObservers { it.FT_UploadToMyList_TimeOut(reqID) }
    }

    /**
     * Unlike the other callbacks, this one returns a value, and it asks the observers for it.
     */
    fun GetResStringInfo(id: Int): String {
        // Observers fill in the text for the given string resource id
        var content = ""
        // When more than one observer runs, each assignment replaces the previous one, so the last
        // observer's answer is the one returned.
        dispatchToObservers { content = it.GetResStringInfo(id) }
        // Logged after dispatch so the line shows the content actually returned, not the initial
        // value.
        Logger2.log(
            "ZmMessengerUISink",
            "GetResStringInfo called, string res id=$id content=$content"
        )
        return content
    }

    /**
     * Only the call is logged, not data1. The raw bytes go straight to observers.
     */
    fun IndicateChatAppsAddBotsToChannel(data1: ByteArray) {
        Logger2.log("ZmMessengerUISink", "IndicateChatAppsAddBotsToChannel called")
        dispatchToObservers { it.IndicateChatAppsAddBotsToChannel(data1) }
    }

    fun IndicateChatAppsGetBotsList(data1: ByteArray) {
        Logger2.log("ZmMessengerUISink", "IndicateChatAppsGetBotsList called")
        dispatchToObservers { it.IndicateChatAppsGetBotsList(data1) }
    }

    fun IndicateChatAppsRemoveBotsFromChannel(data1: ByteArray) {
        Logger2.log("ZmMessengerUISink", "IndicateChatAppsRemoveBotsFromChannel called")
        dispatchToObservers { it.IndicateChatAppsRemoveBotsFromChannel(data1) }
    }

    fun Indicate_AddAvailableAlert(jid: String, result: Boolean) {
        Logger2.log(
            "ZmMessengerUISink",
            "Indicate_AddAvailableAlert called, jid=$jid, result=$result"
        )
        dispatchToObservers { it.Indicate_AddAvailableAlert(jid, result) }
    }

    fun Indicate_AvailableAlert(jid: String, resource: String) {
        Logger2.log(
            "ZmMessengerUISink",
            "Indicate_AvailableAlert called, jid=$jid, resource=$resource"
        )
        dispatchToObservers { it.Indicate_AvailableAlert(jid, resource) }
    }

    /**
     * The list is logged through List.toString, so ["a", "b"] appears as "users=[a, b]" and an
     * empty list as "users=[]".
     */
    fun Indicate_BlockedUsersAdded(users: List<String>) {
        Logger2.log("ZmMessengerUISink", "Indicate_BlockedUsersAdded called, users=$users")
        dispatchToObservers { it.Indicate_BlockedUsersAdded(users) }
    }

    fun Indicate_BlockedUsersRemoved(users: List<String>) {
        Logger2.log("ZmMessengerUISink", "Indicate_BlockedUsersRemoved called, users=$users")
        dispatchToObservers { it.Indicate_BlockedUsersRemoved(users) }
    }

    fun Indicate_BlockedUsersUpdated() {
        Logger2.log("ZmMessengerUISink", "Indicate_BlockedUsersUpdated called")
        dispatchToObservers { it.Indicate_BlockedUsersUpdated() }
    }

    fun Indicate_BuddyAccountListUpdated(jids: List<String>) {
        Logger2.log("ZmMessengerUISink", "Indicate_BuddyAccountListUpdated called, jids=$jids")
        dispatchToObservers { it.Indicate_BuddyAccountListUpdated(jids) }
    }

    fun Indicate_BuddyAccountStatusChange(jid: String, status: Int) {
        Logger2.log(
            "ZmMessengerUISink",
            "Indicate_BuddyAccountStatusChange called, jid=$jid, status=$status"
        )
        dispatchToObservers { it.Indicate_BuddyAccountStatusChange(jid, status) }
    }

    fun Indicate_BuddyAdded(jid: String, groupIds: List<String>) {
        Logger2.log(
            "ZmMessengerUISink",
            "Indicate_BuddyAdded called, jid=$jid, groupIds=$groupIds"
        )
        dispatchToObservers { it.Indicate_BuddyAdded(jid, groupIds) }
    }

    fun Indicate_BuddyBigPictureDownloaded(jid: String, result: Int) {
        Logger2.log(
            "ZmMessengerUISink",
            "Indicate_BuddyBigPictureDownloaded called, jid=$jid, result=$result"
        )
        dispatchToObservers { it.Indicate_BuddyBigPictureDownloaded(jid, result) }
    }

    fun Indicate_BuddyBlockedByIB(jids: List<String>) {
        Logger2.log("ZmMessengerUISink", "Indicate_BuddyBlockedByIB called, jids=$jids")
        dispatchToObservers { it.Indicate_BuddyBlockedByIB(jids) }
    }

    fun Indicate_BuddyGroupAdded(groupID: String) {
        Logger2.log("ZmMessengerUISink", "Indicate_BuddyGroupAdded called, groupID=$groupID")
        dispatchToObservers { it.Indicate_BuddyGroupAdded(groupID) }
    }

    fun Indicate_BuddyGroupInfoUpdated(groupID: String) {
        Logger2.log("ZmMessengerUISink", "Indicate_BuddyGroupInfoUpdated called, groupID=$groupID")
        dispatchToObservers { it.Indicate_BuddyGroupInfoUpdated(groupID) }
    }

    fun Indicate_BuddyGroupMembersAdded(groupID: String, jidList: List<String>) {
        Logger2.log(
            "ZmMessengerUISink",
            "Indicate_BuddyGroupMembersAdded called, groupID=$groupID, jidList=$jidList"
        )
        dispatchToObservers { it.Indicate_BuddyGroupMembersAdded(groupID, jidList) }
    }

    /**
     * changeBytes logs as an array identity, not its contents. bLastPage is forwarded as given.
     */
    fun Indicate_BuddyGroupMembersChanged(changeBytes: ByteArray, bLastPage: Boolean) {
        Logger2.log(
            "ZmMessengerUISink",
            "Indicate_BuddyGroupMembersChanged called, changeBytes=$changeBytes, bLastPage=$bLastPage"
        )
        dispatchToObservers { it.Indicate_BuddyGroupMembersChanged(changeBytes, bLastPage) }
    }

    fun Indicate_BuddyGroupMembersRemoved(groupID: String, jidList: List<String>) {
        Logger2.log(
            "ZmMessengerUISink",
            "Indicate_BuddyGroupMembersRemoved called, groupID=$groupID, jidList=$jidList"
        )
        dispatchToObservers { it.Indicate_BuddyGroupMembersRemoved(groupID, jidList) }
    }

    fun Indicate_BuddyGroupMembersUpdated(groupID: String, jidList: List<String>) {
        Logger2.log(
            "ZmMessengerUISink",
            "Indicate_BuddyGroupMembersUpdated called, groupID=$groupID, jidList=$jidList"
        )
        dispatchToObservers { it.Indicate_BuddyGroupMembersUpdated(groupID, jidList) }
    }

    fun Indicate_BuddyGroupsRemoved(jidList: List<String>) {
        Logger2.log("ZmMessengerUISink", "Indicate_BuddyGroupsRemoved called, jidList=$jidList")
        dispatchToObservers { it.Indicate_BuddyGroupsRemoved(jidList) }
    }

    fun Indicate_BuddyInfoUpdated(phoneNumber: String) {
        Logger2.log(
            "ZmMessengerUISink",
            "Indicate_BuddyInfoUpdated called, phoneNumber=$phoneNumber"
        )
        dispatchToObservers { it.Indicate_BuddyInfoUpdated(phoneNumber) }
    }

    fun Indicate_BuddyInfoUpdatedWithJID(jid: String) {
        Logger2.log("ZmMessengerUISink", "Indicate_BuddyInfoUpdatedWithJID called, jid=$jid")
        dispatchToObservers { it.Indicate_BuddyInfoUpdatedWithJID(jid) }
    }

    fun Indicate_BuddyInfoUpdatedWithJIDs(jids: List<String>) {
        Logger2.log("ZmMessengerUISink", "Indicate_BuddyInfoUpdatedWithJIDs called, jids=$jids")
        dispatchToObservers { it.Indicate_BuddyInfoUpdatedWithJIDs(jids) }
    }

    fun Indicate_BuddyListUpdated() {
        Logger2.log("ZmMessengerUISink", "Indicate_BuddyListUpdated called")
        dispatchToObservers { it.Indicate_BuddyListUpdated() }
    }

    fun Indicate_BuddyPresenceChanged(jid: String) {
        Logger2.log("ZmMessengerUISink", "Indicate_BuddyPresenceChanged called, jid=$jid")
        dispatchToObservers { it.Indicate_BuddyPresenceChanged(jid) }
    }

    /**
     * Twelve positional arguments, five of them String and four Long. The forwarding call below
     * must list them in exactly this order, since a swap between same-typed values would go
     * unnoticed.
     */
    fun Indicate_CallActionResponded(
        senderJID: String,
        senderName: String,
        groupID: String,
        sessionID: String,
        receiverJid: String,
        time: Long,
        type: Int,
        msgID: String,
        serverTime: Long,
        prevMsgTime: Long,
        meetingNO: Long,
        isVideoCall: Boolean
    ) {
        // Every argument is appended in declaration order, so the log line can be read against the
        // signature field by field.
        val sb = StringBuilder().apply {
            append("Indicate_CallActionResponded called, senderJID=")
            append(senderJID)
            append(", senderName=")
            append(senderName)
            append(", groupID=")
            append(groupID)
            append(", sessionID=")
            append(sessionID)
            append(", receiverJid=")
            append(receiverJid)
            append(", time=")
            append(time)
            append(", type=")
            append(type)
            append(", msgID=")
            append(msgID)
            append(", serverTime=")
            append(serverTime)
            append(", prevMsgTime=")
            append(prevMsgTime)
            append(", meetingNO=")
            append(meetingNO)
            append(", isVideoCall=")
            append(isVideoCall)
        }
        Logger2.log("ZmMessengerUISink", sb.toString())
        dispatchToObservers {
            // Same order as the parameter list. The receiving observer method must declare the
            // same sequence.
            it.Indicate_CallActionResponded(
                senderJID,
                senderName,
                groupID,
                sessionID,
                receiverJid,
                time,
                type,
                msgID,
                serverTime,
                prevMsgTime,
                meetingNO,
                isVideoCall
            )
        }
    }

    fun Indicate_DownloadFileByUrl(reqId: String, result: Int) {
        Logger2.log(
            "ZmMessengerUISink",
            "Indicate_DownloadFileByUrl called, reqId=$reqId, result=$result"
        )
        dispatchToObservers { it.Indicate_DownloadFileByUrl(reqId, result) }
    }

}
