package us.zoom.component.sdk.messagesdk.sink.message

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.proguard.EventSource
import us.zoom.proguard.Logger
import us.zoom.proguard.MessengerUIEvent
import us.zoom.proguard.MessengerUIObserver
import us.zoom.proguard.ObservableSink

// Logs each messenger UI callback and forwards it to the registered observers.
@Keep
@StabilityInferred(parameters = 0)
class ZmMessengerUISink : ObservableSink<MessengerUIObserver>, EventSource<MessengerUIEvent> {

    companion object {
        private const val TAG = "ZmMessengerUISink"
    }

    /**
     * Several parameters share a type: time, serverTime, prevMsgTime and meetingNO are all Long,
     * and most IDs are String. Reordered arguments in the forward below would still compile, so
     * keep the order matching onOutgoingCallAction.
     */
    fun Indicate_OutgoingCallAction(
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
        // Logging runs before dispatch, so the line is already written even if an observer throws
        // during the forward.
        Logger.log(
            TAG,
            "Indicate_OutgoingCallAction called, senderJID=$senderJID, senderName=$senderName, groupID=$groupID, sessionID=$sessionID, receiverJid=$receiverJid, time=$time, type=$type, msgID=$msgID, serverTime=$serverTime, prevMsgTime=$prevMsgTime, meetingNO=$meetingNO, isVideoCall=$isVideoCall"
        )
        dispatchToObservers {
            it.onOutgoingCallAction(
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
                isVideoCall,
            )
        }
    }

    /**
     * This event has no payload. Observers learn only that it happened, so the log line is the
     * only record of when.
     */
    fun Indicate_LoginOfflineMessageFinished() {
        Logger.log(TAG, "Indicate_LoginOfflineMessageFinished called")
        dispatchToObservers { it.onLoginOfflineMessageFinished() }
    }

    /**
     * msgGuids is logged through toString, so a long list produces a long log line. The list
     * instance itself goes to every observer.
     */
    fun Indicate_MessageContext(
        result: Int,
        reqID: String,
        session: String,
        msgGuids: List<String>
    ) {
        Logger.log(
            TAG,
            "Indicate_MessageContext called, result=$result, reqID=$reqID, session=$session, msgGuids=$msgGuids"
        )
        dispatchToObservers { it.onMessageContext(result, reqID, session, msgGuids) }
    }

    fun Indicate_FileFormatCheck_ResourceDownloaded() {
        Logger.log(TAG, "Indicate_FileFormatCheck_ResourceDownloaded called")
        dispatchToObservers { it.onFileFormatCheckResourceDownloaded() }
    }

    /**
     * The method name and log text spell it Recieved, while the observer method spells it
     * Received. A search for one spelling will not find the other.
     */
    fun Indicate_MessageRecieved(
        sessionID: String,
        senderJid: String,
        messageId: String
    ) {
        Logger.log(
            TAG,
            "Indicate_MessageRecieved called, sessionID=$sessionID, senderJid=$senderJid, messageId=$messageId"
        )
        dispatchToObservers { it.onMessageReceived(sessionID, senderJid, messageId) }
    }

    fun Indicate_PhoneCallVoiceMailStatusUpdated(
        sessionId: String,
        messageId: String,
        callID: String,
        voiceMailStatus: Int
    ) {
        Logger.log(
            TAG,
            "Indicate_PhoneCallVoiceMailStatusUpdated called, sessionId=$sessionId, messageId=$messageId, callID=$callID, voiceMailStatus=$voiceMailStatus"
        )
        dispatchToObservers {
            it.onPhoneCallVoiceMailStatusUpdated(sessionId, messageId, callID, voiceMailStatus)
        }
    }

    fun Indicate_MessageDeleted(sessionID: String, msgID: String) {
        Logger.log(
            TAG,
            "Indicate_MessageDeleted called, sessionID=$sessionID, msgID=$msgID"
        )
        dispatchToObservers { it.onMessageDeleted(sessionID, msgID) }
    }

    fun Indicate_FileDeleted(reqId: String, webFileID: String, result: Int) {
        Logger.log(
            TAG,
            "Indicate_FileDeleted called, reqId=$reqId, webFileID=$webFileID, result=$result"
        )
        dispatchToObservers { it.onFileDeleted(reqId, webFileID, result) }
    }

    fun Indicate_FileMessageDeleted(sessionID: String, msgID: String) {
        Logger.log(
            TAG,
            "Indicate_FileMessageDeleted called, sessionID=$sessionID, msgID=$msgID"
        )
        dispatchToObservers { it.onFileMessageDeleted(sessionID, msgID) }
    }

    /**
     * message_id and result are forwarded as received. Its meaning is left entirely to observers.
     */
    fun Indicate_MeetingCardDiscardResult(message_id: String, result: Int) {
        Logger.log(
            TAG,
            "Indicate_MeetingCardDiscardResult called, message_id=$message_id, result=$result"
        )
        dispatchToObservers { it.onMeetingCardDiscardResult(message_id, result) }
    }

    fun Indicate_FileUnshared(reqId: String, webFileID: String, result: Int) {
        Logger.log(
            TAG,
            "Indicate_FileUnshared called, reqId=$reqId, webFileID=$webFileID, result=$result"
        )
        dispatchToObservers { it.onFileUnshared(reqId, webFileID, result) }
    }

    fun Indicate_FileAttachInfoUpdate(reqID: String, webFileID: String, result: Int) {
        Logger.log(
            TAG,
            "Indicate_FileAttachInfoUpdate called, reqID=$reqID, webFileID=$webFileID, result=$result"
        )
        dispatchToObservers { it.onFileAttachInfoUpdate(reqID, webFileID, result) }
    }

    fun Indicate_FileStatusUpdated(fileID: String) {
        Logger.log(TAG, "Indicate_FileStatusUpdated called, fileID=$fileID")
        dispatchToObservers { it.onFileStatusUpdated(fileID) }
    }

    fun Indicate_PreviewDownloaded(
        reqId: String,
        webFileID: String,
        result: Int
    ) {
        Logger.log(
            TAG,
            "Indicate_PreviewDownloaded called, reqId=$reqId, webFileID=$webFileID, result=$result"
        )
        dispatchToObservers { it.onPreviewDownloaded(reqId, webFileID, result) }
    }

    fun Indicate_FileDownloaded(reqID: String, webFileID: String, result: Int) {
        Logger.log(
            TAG,
            "Indicate_FileDownloaded called, reqID=$reqID, webFileID=$webFileID, result=$result"
        )
        dispatchToObservers { it.onFileDownloaded(reqID, webFileID, result) }
    }

    fun Indicate_MeetingCardPostChannelResult(message_id: String, result: Int) {
        Logger.log(
            TAG,
            "Indicate_MeetingCardPostChannelResult called, message_id=$message_id, result=$result"
        )
        dispatchToObservers { it.onMeetingCardPostChannelResult(message_id, result) }
    }

    fun Indicate_GetAllAvailableAlert() {
        Logger.log(TAG, "Indicate_GetAllAvailableAlert called")
        dispatchToObservers { it.onGetAllAvailableAlert() }
    }

    /**
     * Both lists are logged in full through their toString and passed on as the same instances. An
     * empty list is still logged and dispatched.
     */
    fun Indicate_GetContactsPresence(onLines: List<String>, offlines: List<String>) {
        Logger.log(
            TAG,
            "Indicate_GetContactsPresence called, onLines=$onLines, offlines=$offlines"
        )
        dispatchToObservers { it.onGetContactsPresence(onLines, offlines) }
    }

    fun Indicate_MeetingCardDetailSynced(session_id: String, message_id: String) {
        Logger.log(
            TAG,
            "Indicate_MeetingCardDetailSynced called, session_id=$session_id, message_id=$message_id"
        )
        dispatchToObservers { it.onMeetingCardDetailSynced(session_id, message_id) }
    }

    fun Indicate_GetHotGiphyInfoResult(
        result: Int,
        reqID: String,
        giphyIds: List<String>,
        msgStr: String,
        sessionID: String
    ) {
        // msgStr is written to the log in full alongside the giphy ID list, whatever its length.
        Logger.log(
            TAG,
            "Indicate_GetHotGiphyInfoResult called, result=$result, reqID=$reqID, giphyIds=$giphyIds, msgStr=$msgStr, sessionID=$sessionID"
        )
        dispatchToObservers {
            it.onGetHotGiphyInfoResult(result, reqID, giphyIds, msgStr, sessionID)
        }
    }

    fun Indicate_GetGIFFromGiphyResult(
        result: Int,
        reqID: String,
        giphyIds: List<String>,
        msgStr: String,
        sessionID: String
    ) {
        Logger.log(
            TAG,
            "Indicate_GetGIFFromGiphyResult called, result=$result, reqID=$reqID, giphyIds=$giphyIds, msgStr=$msgStr, sessionID=$sessionID"
        )
        dispatchToObservers {
            it.onGetGIFFromGiphyResult(result, reqID, giphyIds, msgStr, sessionID)
        }
    }

    fun Indicate_DownloadGIFFromGiphyResult(
        result: Int,
        reqID: String,
        url: String,
        localPath: String,
        sessionID: String,
        giphyID: String
    ) {
        Logger.log(
            TAG,
            "Indicate_DownloadGIFFromGiphyResult called, result=$result, reqID=$reqID, url=$url, localPath=$localPath, sessionID=$sessionID, giphyID=$giphyID"
        )
        dispatchToObservers {
            it.onDownloadGIFFromGiphyResult(result, reqID, url, localPath, sessionID, giphyID)
        }
    }

    fun Indicate_NewPersonalFile(fileID: String) {
        Logger.log(TAG, "Indicate_NewPersonalFile called, fileID=$fileID")
        dispatchToObservers { it.onNewPersonalFile(fileID) }
    }

    /**
     * Only the call name is logged; the byte payload never reaches the log. The same array
     * reference is passed to every observer, so an observer that changes its contents changes what
     * later observers receive.
     */
    fun Indicate_PersonalContactResponse(data: ByteArray) {
        Logger.log(TAG, "Indicate_PersonalContactResponse called")
        dispatchToObservers { it.onPersonalContactResponse(data) }
    }

    fun Indicate_NewFileSharedByOthers(fileID: String) {
        Logger.log(TAG, "Indicate_NewFileSharedByOthers called, fileID=$fileID")
        dispatchToObservers { it.onNewFileSharedByOthers(fileID) }
    }

    fun Indicate_IMCMD_Received(
        sessionId: String,
        senderName: String,
        messageId: String,
        date: Long,
        messageType: Int
    ) {
        // senderName goes into the log verbatim. The names in Indicate_OutgoingCallAction and
        // fileName in Indicate_FileActionStatus are logged the same way.
        Logger.log(
            TAG,
            "Indicate_IMCMD_Received called, sessionId=$sessionId, senderName=$senderName, messageId=$messageId, date=$date, messageType=$messageType"
        )
        dispatchToObservers {
            it.onIMCMDReceived(sessionId, senderName, messageId, date, messageType)
        }
    }

    /**
     * As in the other ByteArray callbacks, only the call name is logged and the array is handed on
     * without a copy.
     */
    fun Indicate_FetchLinkInfoResult(info: ByteArray) {
        Logger.log(TAG, "Indicate_FetchLinkInfoResult called")
        dispatchToObservers { it.onFetchLinkInfoResult(info) }
    }

    fun Indicate_FetchUserProfileResult(content: ByteArray) {
        Logger.log(TAG, "Indicate_FetchUserProfileResult called")
        dispatchToObservers { it.onFetchUserProfileResult(content) }
    }

    fun Indicate_FetchChatClassificationsResult(content: ByteArray) {
        Logger.log(TAG, "Indicate_FetchChatClassificationsResult called")
        dispatchToObservers { it.onFetchChatClassificationsResult(content) }
    }

    fun Indicate_FetchManagerInfoResult(content: ByteArray) {
        Logger.log(TAG, "Indicate_FetchManagerInfoResult called")
        dispatchToObservers { it.onFetchManagerInfoResult(content) }
    }

    /**
     * result and failedReason arrive separately and are forwarded as a pair without being
     * reconciled. failedReason is logged even when result is true.
     */
    fun Indicate_EditMessageResult(
        actionOwner: String,
        sessionId: String,
        guid: String,
        msgTime: Long,
        serverTime: Long,
        result: Boolean,
        failedReason: String
    ) {
        Logger.log(
            TAG,
            "Indicate_EditMessageResult called, actionOwner=$actionOwner, sessionId=$sessionId, guid=$guid, msgTime=$msgTime, serverTime=$serverTime, result=$result, failedReason=$failedReason"
        )
        dispatchToObservers {
            it.onEditMessageResult(
                actionOwner,
                sessionId,
                guid,
                msgTime,
                serverTime,
                result,
                failedReason,
            )
        }
    }

    fun Indicate_MobileOnlineBuddiesFromDB(jids: List<String>) {
        Logger.log(TAG, "Indicate_MobileOnlineBuddiesFromDB called, jids=$jids")
        dispatchToObservers { it.onMobileOnlineBuddiesFromDB(jids) }
    }

    fun Indicate_OnlineBuddies(jidList: List<String>) {
        Logger.log(TAG, "Indicate_OnlineBuddies called, jidList=$jidList")
        dispatchToObservers { it.onOnlineBuddies(jidList) }
    }

    fun Indicate_InputStateChanged(sessionId: String, state: Int) {
        Logger.log(
            TAG,
            "Indicate_InputStateChanged called, sessionId=$sessionId, state=$state"
        )
        dispatchToObservers { it.onInputStateChanged(sessionId, state) }
    }

    /**
     * queryEndTime and nextTime pass straight through. An empty arrWebFiles is dispatched like any
     * other result.
     */
    fun Indicate_QueryFilesSharedWithMeResponse(
        reqId: String,
        result: Int,
        arrWebFiles: List<String>,
        queryEndTime: Long,
        nextTime: Long,
    ) {
        Logger.log(
            TAG,
            "Indicate_QueryFilesSharedWithMeResponse called, reqId=$reqId, result=$result, arrWebFiles=$arrWebFiles, queryEndTime=$queryEndTime, nextTime=$nextTime"
        )
        dispatchToObservers {
            it.onQueryFilesSharedWithMeResponse(reqId, result, arrWebFiles, queryEndTime, nextTime)
        }
    }

    /**
     * The observer method has a different name here, onFileActionStatusReceived.
     * notInsertSystemMsg and both time values are forwarded exactly as received.
     */
    fun Indicate_FileActionStatus(
        actionType: Int,
        fileId: String,
        actionOwner: String,
        fileName: String,
        sessionIds: List<String>,
        time: Long,
        preMsgTime: Long,
        msgId: String,
        notInsertSystemMsg: Boolean,
    ) {
        Logger.log(
            TAG,
            "Indicate_FileActionStatus called, actionType=$actionType, fileId=$fileId, actionOwner=$actionOwner, fileName=$fileName, sessionIds=$sessionIds, time=$time, preMsgTime=$preMsgTime, msgId=$msgId, notInsertSystemMsg=$notInsertSystemMsg"
        )
        dispatchToObservers {
            it.onFileActionStatusReceived(
                actionType,
                fileId,
                actionOwner,
                fileName,
                sessionIds,
                time,
                preMsgTime,
                msgId,
                notInsertSystemMsg,
            )
        }
    }

    fun Indicate_MeetingCardMynotesRecved(message_id: String) {
        Logger.log(TAG, "Indicate_MeetingCardMynotesRecved called, message_id=$message_id")
        dispatchToObservers { it.onMeetingCardMynotesRecved(message_id) }
    }

    /**
     * Six values are forwarded in the order received. sharee, newSession and newMsgXmppID are all
     * String, so a swap here would also compile.
     */
    fun Indicate_FileShared(
        reqId: String,
        webFileID: String,
        sharee: String,
        newSession: String,
        newMsgXmppID: String,
        result: Int
    ) {
        Logger.log(
            TAG,
            "Indicate_FileShared called, reqId=$reqId, webFileID=$webFileID, sharee=$sharee, newSession=$newSession, newMsgXmppID=$newMsgXmppID, result=$result"
        )
        dispatchToObservers {
            it.onFileShared(reqId, webFileID, sharee, newSession, newMsgXmppID, result)
        }
    }

    fun Indicate_FileMessageForwarded(
        reqId: String?,
        origMsgXmppID: String?,
        newSession: String,
        newMsgXmppID: String,
        result: Int
    ) {
        // Unlike the other callbacks, this one logs no arguments. reqId and origMsgXmppID may be
        // null, and those nulls are passed to observers unchanged.
        Logger.log(TAG, "Indicate_FileMessageForwarded called")
        dispatchToObservers {
            it.onFileMessageForwarded(reqId, origMsgXmppID, newSession, newMsgXmppID, result)
        }
    }

    fun Indicate_GetGiphyInfoByID(
        giphyID: String,
        sessionId: String,
        messageId: String
    ) {
        Logger.log(
            TAG,
            "Indicate_GetGiphyInfoByID called, giphyID=$giphyID, sessionId=$sessionId, messageId=$messageId"
        )
        dispatchToObservers { it.onGetGiphyInfoByID(giphyID, sessionId, messageId) }
    }

    /**
     * nextTime and pageNumber are forwarded unchanged, and this class does no paging of its own.
     * An empty arrWebFileID still produces a dispatch.
     */
    fun Indicate_QueryAllFilesResponse(
        reqId: String,
        result: Int,
        arrWebFileID: List<String>,
        queryEndTime: Long,
        nextTime: Long,
        pageNumber: Long,
    ) {
        Logger.log(
            TAG,
            "Indicate_QueryAllFilesResponse called, reqId=$reqId, result=$result, arrWebFileID=$arrWebFileID, queryEndTime=$queryEndTime, nextTime=$nextTime, pageNumber=$pageNumber"
        )
        dispatchToObservers {
            it.onQueryAllFilesResponse(reqId, result, arrWebFileID, queryEndTime, nextTime, pageNumber)
        }
    }

    /**
     * The observer method drops the On prefix. totalCount and readCount are passed through with no
     * check that readCount stays within totalCount.
     */
    fun Indicate_OnGetReadReceiptCount(reqId: String, totalCount: Long, readCount: Long) {
        Logger.log(
            TAG,
            "Indicate_OnGetReadReceiptCount called, reqId=$reqId, totalCount=$totalCount, readCount=$readCount"
        )
        dispatchToObservers { it.onGetReadReceiptCount(reqId, totalCount, readCount) }
    }

    /**
     * sessionId and msgId identify the message whose counts changed. The counts are passed on as
     * received, with no ordering or range check.
     */
    fun Indicate_OnReadReceiptCountUpdate(
        sessionId: String,
        msgId: String,
        totalCount: Long,
        readCount: Long
    ) {
        Logger.log(
            TAG,
            "Indicate_OnReadReceiptCountUpdate called, sessionId=$sessionId, msgId=$msgId, totalCount=$totalCount, readCount=$readCount"
        )
        dispatchToObservers {
            it.onReadReceiptCountUpdate(sessionId, msgId, totalCount, readCount)
        }
    }
}
