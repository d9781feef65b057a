package us.zoom.component.sdk.messagesdk.sink.message

import androidx.annotation.Keep
import us.zoom.proguard.EventSource
import us.zoom.proguard.Logger
import us.zoom.proguard.MessengerUIEvent
import us.zoom.proguard.MessengerUIObserver
import us.zoom.proguard.ObservableSink

@Keep
class ZmMessengerUISink : ObservableSink<MessengerUIObserver>, EventSource<MessengerUIEvent> {

    companion object {
        /**
         * This is the log tag for every entry this sink writes, so filtering on it shows the whole
         * incoming event stream.
         */
        private const val TAG = "ZmMessengerUISink"

    }

    fun Indicate_QueryMyFilesResponse(
        reqId: String, result: Int,
        arrWebFileID: List<String>, queryEndTime: Long,
        nextTime: Long, pageNumber: Long
    ) {
        // The log comes before the dispatch, so the call is recorded whatever the observers then
        // do with it.
        Logger.i(
            TAG,
            "Indicate_QueryMyFilesResponse called, reqId=$reqId, result=$result, arrWebFileID=$arrWebFileID, queryEndTime=$queryEndTime, nextTime=$nextTime, pageNumber=$pageNumber"
        )
        // queryEndTime, nextTime and pageNumber are all Long, so swapping two of them still
        // compiles. Keep the order matching the observer's parameters.
        dispatchToObservers { observer ->
            observer.Indicate_QueryMyFilesResponse(
                reqId, result, arrWebFileID, queryEndTime, nextTime,
                pageNumber
            )
        }
    }

    fun Indicate_QueryPinMessageHistory(
        reqID: String, result: Int,
        sessionID: String, content: ByteArray, nextTimeIndex: Long
    ) {
        // Interpolating a ByteArray prints its type and identity hash (like "[B@1a2b3c"), not its
        // bytes. This line therefore shows which array arrived, not what it holds.
        Logger.i(
            TAG,
            "Indicate_QueryPinMessageHistory called, reqID=$reqID, result=$result, sessionID=$sessionID, content=$content, nextTimeIndex=$nextTimeIndex"
        )
        dispatchToObservers { observer ->
            observer.Indicate_QueryPinMessageHistory(
                reqID,
                result,
                sessionID,
                content,
                nextTimeIndex
            )
        }
    }

    fun Indicate_QuerySessionFilesResponse(
        reqId: String, session: String,
        result: Int, arrWebFileID: List<String>, queryEndTime: Long, nextTime: Long
    ) {
        Logger.i(
            TAG,
            "Indicate_QuerySessionFilesResponse called, reqId=$reqId, session=$session, result=$result, arrWebFileID=$arrWebFileID, queryEndTime=$queryEndTime, nextTime=$nextTime"
        )
        dispatchToObservers { observer: MessengerUIObserver ->
            observer.Indicate_QuerySessionFilesResponse(
                reqId,
                session,
                result,
                arrWebFileID,
                queryEndTime,
                nextTime
            )
        }
    }

    fun Indicate_RefreshDocsList(sessionID: String) {
        Logger.i(TAG, "Indicate_RefreshDocsList called, sessionID=$sessionID")
        dispatchToObservers { obj -> obj.Indicate_RefreshDocsList(sessionID) }
    }

    fun Indicate_RemoveAvailableAlert(msgID: String, result: Boolean) {
        Logger.i(
            TAG,
            "Indicate_RemoveAvailableAlert called, msgID=$msgID, result=$result"
        )
        dispatchToObservers { obj -> obj.Indicate_RemoveAvailableAlert(msgID, result) }
    }

    fun Indicate_RemovePinMessage(data: ByteArray) {
        // The ByteArray payload is left out of the log, so only the fact of the call is recorded.
        Logger.i(TAG, "Indicate_RemovePinMessage called")
        dispatchToObservers { obj -> obj.Indicate_RemovePinMessage(data) }
    }

    fun Indicate_RenameFileResponse(
        result: Int,
        reqId: String,
        fileId: String,
        newName: String
    ) {
        // Unlike the other handlers, this one takes result before reqId. The observer call below
        // keeps that order.
        Logger.i(
            TAG,
            "Indicate_RenameFileResponse called, result=$result, reqId=$reqId, fileId=$fileId, newName=$newName"
        )
        dispatchToObservers { observer ->
            observer.Indicate_RenameFileResponse(
                result,
                reqId,
                fileId,
                newName
            )
        }
    }

    /**
     * The nullable parameters are passed on as they are, and a null shows as "null" in the log.
     * Anything that reads these values must handle null itself.
     */
    fun Indicate_RevokeMessageResult(
        actionOwner: String?,
        sessionId: String?,
        guid: String?,
        result: Boolean,
        time: Long,
        messageOwner: String?,
        messageType: Int,
        serverTime: Long,
        cmdServerTime: Long,
        preMsgTime: Long,
        cmdXmppId: String?,
        threadSvr: Long,
        recall_file_reply: Boolean,
        actionType: Int,
        _recall_deleted_thr: Boolean,
        fileids: List<String>?,
        deleteBy: Int,
        onlineRevoke: Boolean,
        messageComponentType: Int
    ) {
        // This line includes fileids, so a long list makes a long log entry.
        Logger.i(
            TAG,
            "Indicate_RevokeMessageResult called, actionOwner=$actionOwner, sessionId=$sessionId, guid=$guid, result=$result, time=$time, messageOwner=$messageOwner, messageType=$messageType, serverTime=$serverTime, cmdServerTime=$cmdServerTime, preMsgTime=$preMsgTime, cmdXmppId=$cmdXmppId, threadSvr=$threadSvr, recall_file_reply=$recall_file_reply, actionType=$actionType, _recall_deleted_thr=$_recall_deleted_thr, fileids=$fileids, deleteBy=$deleteBy, onlineRevoke=$onlineRevoke, messageComponentType=$messageComponentType"
        )
        // The serverTime, cmdServerTime, preMsgTime and threadSvr values are all Long, and several
        // flags are Boolean. A positional swap among them compiles silently, so match the
        // observer's order argument by argument.
        dispatchToObservers { observer ->
            observer.Indicate_RevokeMessageResult(
                actionOwner, sessionId, guid, result, time, messageOwner, messageType,
                serverTime, cmdServerTime, preMsgTime, cmdXmppId, threadSvr, recall_file_reply, actionType, _recall_deleted_thr,
                fileids, deleteBy, onlineRevoke, messageComponentType
            )
        }
    }

    fun Indicate_SearchMeetingCardPostMatchGroups(
        messageId: String,
        reqId: String, result: ByteArray
    ) {
        // As with the other ByteArray fields, result appears in the log only as an identity hash.
        Logger.i(
            TAG,
            "Indicate_SearchMeetingCardPostMatchGroups called, messageId=$messageId, reqId=$reqId, result=$result"
        )
        dispatchToObservers { observer -> observer.Indicate_SearchMeetingCardPostMatchGroups(messageId, reqId, result) }
    }

    fun Indicate_SendAddonCommandResult(msgID: String, result: Boolean) {
        Logger.i(
            TAG,
            "Indicate_SendAddonCommandResult called, msgID=$msgID, result=$result"
        )
        dispatchToObservers { obj -> obj.Indicate_SendAddonCommandResult(msgID, result) }
    }

    fun Indicate_SessionOfflineMessageFinished(sessionID: String) {
        Logger.i(TAG, "Indicate_SessionOfflineMessageFinished called, sessionID=$sessionID")
        dispatchToObservers { obj -> obj.Indicate_SessionOfflineMessageFinished(sessionID) }
    }

    fun Indicate_SetPersonalContactResult(is_ok: Boolean, res_type: Int, jid: String) {
        Logger.i(
            TAG,
            "Indicate_SetPersonalContactResult called, is_ok=$is_ok, res_type=$res_type, jid=$jid"
        )
        dispatchToObservers { obj -> obj.Indicate_SetPersonalContactResult(is_ok, res_type, jid) }
    }

    fun Indicate_SignatureSet(reqID: String, result: Int) {
        Logger.i(
            TAG,
            "Indicate_SignatureSet called, reqID=$reqID, result=$result"
        )
        dispatchToObservers { obj -> obj.Indicate_SignatureSet(reqID, result) }
    }

    fun Indicate_SyncAvailableAlert(jid: String) {
        Logger.i(TAG, "Indicate_SyncAvailableAlert called, jid=$jid")
        dispatchToObservers { obj -> obj.Indicate_SyncAvailableAlert(jid) }
    }

    /**
     * reqID may be null here, unlike the other request ids in this class.
     */
    fun Indicate_SyncTopPinMessages(
        reqID: String?, result: Int,
        pinMsgs: Map<String, ByteArray>
    ) {
        // The map's values are ByteArrays. They print as identity hashes, so the log shows the
        // keys and how many entries there are, not the pinned content.
        Logger.i(
            TAG,
            "Indicate_SyncTopPinMessages called, reqID=$reqID, result=$result, pinMsgs=$pinMsgs"
        )
        dispatchToObservers { obj -> obj.Indicate_SyncTopPinMessages(reqID, result, pinMsgs) }
    }

    fun Indicate_TPV2_GetContactsPresence(
        onLines: List<String>,
        offlines: List<String>
    ) {
        // Both presence lists are logged in full, so large contact sets give long log lines.
        Logger.i(
            TAG,
            "Indicate_TPV2_GetContactsPresence called, onLines=$onLines, offlines=$offlines"
        )
        dispatchToObservers { obj ->
            obj.Indicate_TPV2_GetContactsPresence(
                onLines,
                offlines
            )
        }
    }

    fun Indicate_TPV2_SubscribePresence(jIDs: List<String>) {
        Logger.i(TAG, "Indicate_TPV2_SubscribePresence called, jIDs=$jIDs")
        dispatchToObservers { obj -> obj.Indicate_TPV2_SubscribePresence(jIDs) }
    }

    fun Indicate_TPV2_WillExpirePresence(jIDs: List<String>, type: Int) {
        Logger.i(TAG, "Indicate_TPV2_WillExpirePresence called, jIDs=$jIDs, type=$type")
        dispatchToObservers { obj -> obj.Indicate_TPV2_WillExpirePresence(jIDs, type) }
    }

    fun Indicate_ThirdPartyFileStorageEvent(rsp: ByteArray) {
        Logger.i(TAG, "Indicate_ThirdPartyFileStorageEvent called")
        dispatchToObservers { obj -> obj.Indicate_ThirdPartyFileStorageEvent(rsp) }
    }

    fun Indicate_TopPinMessage(data: ByteArray) {
        Logger.i(TAG, "Indicate_TopPinMessage called")
        dispatchToObservers { obj -> obj.Indicate_TopPinMessage(data) }
    }

    fun Indicate_UnTopPinMessage(data: ByteArray) {
        Logger.i(TAG, "Indicate_UnTopPinMessage called")
        dispatchToObservers { obj -> obj.Indicate_UnTopPinMessage(data) }
    }

    fun Indicate_UploadToMyFiles_Sent(reqID: String, webFileID: String, result: Int) {
        Logger.i(
            TAG,
            "Indicate_UploadToMyFiles_Sent called, reqID=$reqID, webFileID=$webFileID, result=$result"
        )
        dispatchToObservers { observer -> observer.Indicate_UploadToMyFiles_Sent(reqID, webFileID, result) }
    }

    fun Indicate_VCardInfoReady(jid: String) {
        Logger.i(TAG, "Indicate_VCardInfoReady called, jid=$jid")
        dispatchToObservers { obj -> obj.Indicate_VCardInfoReady(jid) }
    }

    /**
     * fileIndex and result are both Int, and sessionID and msgID are both String. The compiler
     * will not flag these if they are swapped.
     */
    fun Indicate_VideoFilePreviewConvertInfoUpdate(
        sessionID: String, msgID: String,
        fileIndex: Int, result: Int
    ) {
        Logger.i(
            TAG,
            "Indicate_VideoFilePreviewConvertInfoUpdate called, sessionID=$sessionID, msgID=$msgID, fileIndex=$fileIndex, result=$result"
        )
        dispatchToObservers { observer ->
            observer.Indicate_VideoFilePreviewConvertInfoUpdate(
                sessionID,
                msgID,
                fileIndex,
                result
            )
        }
    }

    fun Indicate_WorkLocationSet(reqID: String, result: Int) {
        Logger.i(
            TAG,
            "Indicate_WorkLocationSet called, reqID=$reqID, result=$result"
        )
        dispatchToObservers { obj -> obj.Indicate_WorkLocationSet(reqID, result) }
    }

    /**
     * result is a ByteArray and is logged as an identity hash, not as its contents.
     */
    fun MCC_OnSyncMessage(reqID: String, result: ByteArray) {
        Logger.i(
            TAG,
            "MCC_OnSyncMessage called, reqID=$reqID, result=$result"
        )
        dispatchToObservers { obj -> obj.MCC_OnSyncMessage(reqID, result) }
    }

    /**
     * The same applies here: only the array's identity reaches the log.
     */
    fun MCC_OnSyncParticipant(reqID: String, result: ByteArray) {
        Logger.i(
            TAG,
            "MCC_OnSyncParticipant called, reqID=$reqID, result=$result"
        )
        dispatchToObservers { obj -> obj.MCC_OnSyncParticipant(reqID, result) }
    }

    fun MoveMessageWithNewReplyToBottom(sessionId: String, threadId: String) {
        Logger.i(
            TAG,
            "MoveMessageWithNewReplyToBottom called, sessionId=$sessionId, threadId=$threadId"
        )
        dispatchToObservers { obj -> obj.MoveMessageWithNewReplyToBottom(sessionId, threadId) }
    }

    /**
     * param1 is logged and forwarded unchanged. An empty list is passed on as empty and is not
     * skipped.
     */
    fun NotifyBroadcastDisableFromWeb(param1: List<String>) {
        Logger.i(
            TAG,
            "NotifyBroadcastDisableFromWeb called, param1=$param1"
        )
        dispatchToObservers { obj -> obj.NotifyBroadcastDisableFromWeb(param1) }
    }

    /**
     * Events that carry no data still go through dispatchToObservers, so observers are notified
     * the same way as for events with arguments.
     */
    fun NotifyBroadcastEnableFromWeb() {
        Logger.i(TAG, "NotifyBroadcastEnableFromWeb called")
        dispatchToObservers { it.NotifyBroadcastEnableFromWeb() }
    }

    /**
     * oldJid and newJid are both String, so reversing them compiles but gives the observer the
     * pair backwards.
     */
    fun NotifyBuddyJIDUpgrade(phoneNo: String, oldJid: String, newJid: String) {
        Logger.i(
            TAG,
            "NotifyBuddyJIDUpgrade called, phoneNo=$phoneNo, oldJid=$oldJid, newJid=$newJid"
        )
        dispatchToObservers { obj -> obj.NotifyBuddyJIDUpgrade(phoneNo, oldJid, newJid) }
    }

    fun NotifyCMCConvert(info: ByteArray) {
        Logger.i(TAG, "NotifyCMCConvert called")
        dispatchToObservers { obj -> obj.NotifyCMCConvert(info) }
    }

    fun NotifyCallUnavailable(content: ByteArray) {
        Logger.i(TAG, "NotifyCallUnavailable called")
        dispatchToObservers { obj -> obj.NotifyCallUnavailable(content) }
    }

    fun NotifyChatAvailableInfoUpdate(buddyJid: String) {
        Logger.i(TAG, "NotifyChatAvailableInfoUpdate called, buddyJid=$buddyJid")
        dispatchToObservers { obj ->
            obj.NotifyChatAvailableInfoUpdate(
                buddyJid
            )
        }
    }

    fun NotifyChatUnavailable(jid: String, chatAvailableState: Int) {
        Logger.i(
            TAG,
            "NotifyChatUnavailable called, jid=$jid, chatAvailableState=$chatAvailableState"
        )
        dispatchToObservers { obj ->
            obj.NotifyChatUnavailable(
                jid,
                chatAvailableState
            )
        }
    }

    fun NotifyIMWebSettingUpdated(settingType: Int) {
        Logger.i(
            TAG,
            "NotifyIMWebSettingUpdated called, settingType=$settingType"
        )
        dispatchToObservers { obj -> obj.NotifyIMWebSettingUpdated(settingType) }
    }

    fun NotifyLinkZCCQueue(info: ByteArray) {
        Logger.i(TAG, "NotifyLinkZCCQueue called")
        dispatchToObservers { obj -> obj.NotifyLinkZCCQueue(info) }
    }

    /**
     * sessionIDs is forwarded even when it is empty. Whether an empty list means anything is left
     * to the observers.
     */
    fun NotifyOutdatedHistoryRemoved(sessionIDs: List<String>, eraseTime: Long) {
        Logger.i(
            TAG,
            "NotifyOutdatedHistoryRemoved called, sessionIDs=$sessionIDs, eraseTime=$eraseTime"
        )
        dispatchToObservers { obj ->
            obj.NotifyOutdatedHistoryRemoved(
                sessionIDs,
                eraseTime
            )
        }
    }

    /**
     * data is logged as an identity hash. reqId is the only readable value in this line.
     */
    fun NotifyOutdatedLocalFileInfo(data: ByteArray, reqId: String) {
        Logger.i(
            TAG,
            "NotifyOutdatedLocalFileInfo called, data=$data, reqId=$reqId"
        )
        dispatchToObservers { obj -> obj.NotifyOutdatedLocalFileInfo(data, reqId) }
    }

    /**
     * groupID, fromGroupID and toGroupID are all String and are passed by position. Keep their
     * order matching the observer.
     */
    fun NotifyPersonalGroupSync(
        type: Int,
        groupID: String,
        changeList: List<String>,
        fromGroupID: String,
        toGroupID: String
    ) {
        Logger.i(
            TAG,
            "NotifyPersonalGroupSync called, type=$type, groupID=$groupID, changeList=$changeList, fromGroupID=$fromGroupID, toGroupID=$toGroupID"
        )
        dispatchToObservers { observer ->
            observer.NotifyPersonalGroupSync(
                type,
                groupID,
                changeList,
                fromGroupID,
                toGroupID
            )
        }
    }

    /**
     * value2 is passed through without being interpreted. The sink puts no meaning or range on it.
     */
    fun NotifyRemovedSessionForOutdatedMsgCheck(sessionID: String, value2: Int) {
        Logger.i(
            TAG,
            "NotifyRemovedSessionForOutdatedMsgCheck called, sessionID=$sessionID, value2=$value2"
        )
        dispatchToObservers { obj ->
            obj.NotifyRemovedSessionForOutdatedMsgCheck(
                sessionID,
                value2
            )
        }
    }

    fun NotifySelfMioLicenseStatus(flag1: Boolean) {
        Logger.i(
            TAG,
            "NotifySelfMioLicenseStatus called, flag1=$flag1"
        )
        dispatchToObservers { obj -> obj.NotifySelfMioLicenseStatus(flag1) }
    }

    fun NotifyStarSessionDataUpdated() {
        Logger.i(TAG, "NotifyStarSessionDataUpdated called")
        dispatchToObservers { it.NotifyStarSessionDataUpdated() }
    }

    fun Notify_AssignedBuddyGroupListReady(groupIds: List<String>) {
        Logger.i(
            TAG,
            "Notify_AssignedBuddyGroupListReady called, groupIds=$groupIds"
        )
        dispatchToObservers { obj ->
            obj.Notify_AssignedBuddyGroupListReady(
                groupIds
            )
        }
    }

    fun Notify_BackwardCompatibilityInfoReady() {
        Logger.i(TAG, "Notify_BackwardCompatibilityInfoReady called")
        dispatchToObservers { it.Notify_BackwardCompatibilityInfoReady() }
    }

    fun Notify_BroadcastsReady() {
        Logger.i(TAG, "Notify_BroadcastsReady called")
        dispatchToObservers {
            it.Notify_BroadcastsReady()
        }
    }

    /**
     * The payload is not logged. Only the event name appears.
     */
    fun Notify_CMCMeetingListUpdated(result: ByteArray) {
        Logger.i(TAG, "Notify_CMCMeetingListUpdated called")
        dispatchToObservers { obj -> obj.Notify_CMCMeetingListUpdated(result) }
    }

    fun Notify_ChatSessionListUpdate() {
        Logger.i(TAG, "Notify_ChatSessionListUpdate called")
        dispatchToObservers { it.Notify_ChatSessionListUpdate() }
    }

    /**
     * The same holds here: the ByteArray goes only to observers and never into the log.
     */
    fun Notify_ChatSessionMarkUnreadUpdate(data: ByteArray) {
        Logger.i(TAG, "Notify_ChatSessionMarkUnreadUpdate called")
        dispatchToObservers { obj -> obj.Notify_ChatSessionMarkUnreadUpdate(data) }
    }

    fun Notify_ChatSessionResetUnreadCount(sessionId: String) {
        Logger.i(
            TAG,
            "Notify_ChatSessionResetUnreadCount called, sessionId=$sessionId"
        )
        dispatchToObservers { obj ->
            obj.Notify_ChatSessionResetUnreadCount(
                sessionId
            )
        }
    }

    /**
     * The whole session list is written to the log before it is dispatched.
     */
    fun Notify_ChatSessionUnreadCountReady(sessions: List<String>) {
        Logger.i(
            TAG,
            "Notify_ChatSessionUnreadCountReady called, sessions=$sessions"
        )
        dispatchToObservers { obj ->
            obj.Notify_ChatSessionUnreadCountReady(
                sessions
            )
        }
    }

    fun Notify_ChatSessionUnreadUpdate(sessionId: String) {
        Logger.i(TAG, "Notify_ChatSessionUnreadUpdate called, sessionId=$sessionId")
        dispatchToObservers { obj ->
            obj.Notify_ChatSessionUnreadUpdate(
                sessionId
            )
        }
    }

    fun Notify_ChatSessionUpdate(sessionId: String) {
        Logger.i(TAG, "Notify_ChatSessionUpdate called, sessionId=$sessionId")
        dispatchToObservers { obj ->
            obj.Notify_ChatSessionUpdate(
                sessionId
            )
        }
    }

    fun Notify_ChatToolbarSettingsUpdate() {
        Logger.i(TAG, "Notify_ChatToolbarSettingsUpdate called")
        dispatchToObservers { it.Notify_ChatToolbarSettingsUpdate() }
    }
}
