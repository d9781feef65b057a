package us.zoom.component.sdk.messagesdk.sink.message

import androidx.annotation.Keep
import androidx.compose.foundation.pager.f
import app.dispatch7.MessengerTextDispatcher
import callbacks.ReminderSetEvent
import com.belrozo.videobox.billing.BroadcastsReadyEvent
import dispatch.ByteArrayDispatcher
import dispatch.IntValueDispatcher
import app.dispatch.StringPairDispatcher
import dispatch2.BoolSinkFunction
import dispatch2.ByteArraySinkFunction
import handlers.SearchContactAndChannelEvent
import handlers.WhiteboardDelEvent
import results.StringIntEvent
import sdk.BigTextContent
import app.sdk.BooleanBytesCallback
import app.sdk.ByteArrayCallback
import app.sdk.ByteArrayEvent
import app.sdk.BytesFlagCallback
import sdk.ChatClickListener
import app.sdk.ContentDescriptionSetter
import sdk.IntDispatcher
import app.sdk.ListDispatcher
import app.sdk.LogFormatter
import app.sdk.StringFlagCallback
import sdk.SubscriptionRestrictEvent
import app.ui.dispatch.SwitchFunction
import app.sink.universal.UiSinkByteFunction
import us.zoom.proguard.EventSource
import us.zoom.proguard.Logger2
import us.zoom.proguard.MessengerUIEvent
import us.zoom.proguard.MessengerUIObserver
import us.zoom.proguard.ObservableSink

/**
 * Receives messenger UI callbacks from the native layer, logs each one and
 * forwards it to the registered observers.
 */
@Keep
class ZmMessengerUISink : ObservableSink<MessengerUIObserver>, EventSource<MessengerUIEvent> {

    /**
     * Every Notify_ and On method here has the same shape: log first, then hand one wrapper to
     * dispatchToObservers. Because the log comes first, the entry is written even if an observer
     * throws. The native layer calls these members by name, so renaming one or changing its
     * parameter list breaks that call.
     */
    fun Notify_CloseReminder(reminderBytes: ByteArray, closedByAnotherDevice: Boolean) {
        Logger2.log("ZmMessengerUISink", "Notify_CloseReminder called, reminderBytes=${reminderBytes}, closedByAnotherDevice=${closedByAnotherDevice}")
        // The constant sits between the two arguments, not at the end like most wrappers here.
        // Keep the argument order exactly as the wrapper's constructor expects.
        dispatchToObservers(BytesFlagCallback(reminderBytes, 0, closedByAnotherDevice))
    }

    fun Notify_ComposeShotcutIconDownloaded(content: ByteArray) {
        Logger2.log("ZmMessengerUISink", "Notify_ComposeShotcutIconDownloaded called")
        // ByteArrayEvent is built with a different constant in every method of this sink. Reusing
        // a constant already taken here would make two callbacks build identical wrappers.
        dispatchToObservers(ByteArrayEvent(content, 17))
    }

    fun Notify_ComposeShotcutsUpdate() {
        Logger2.log("ZmMessengerUISink", "Notify_ComposeShotcutsUpdate called")
        // IntDispatcher carries only a constant, so that number is the only thing telling these
        // parameterless callbacks apart. Every IntDispatcher in this sink uses a different value.
        dispatchToObservers(IntDispatcher(24))
    }

    fun Notify_CustomizedComposeShotcutsUpdate(requestID: String, result: Int) {
        Logger2.log("ZmMessengerUISink", "Notify_CustomizedComposeShotcutsUpdate called")
        dispatchToObservers(StringIntEvent(requestID, result, 17))
    }

    fun Notify_DBLoadSessionLastMessagesDone(sessionIDs: List<String>) {
        // The list is passed twice to formatWithList, once after the label and once after the
        // message prefix.
        Logger2.log("ZmMessengerUISink", LogFormatter.formatWithList("sessionIDs", "Notify_DBLoadSessionLastMessagesDone called, sessionIDs=", sessionIDs, sessionIDs))
        dispatchToObservers(ListDispatcher(sessionIDs, 10))
    }

    fun Notify_DelWhiteboardFromMessage(msdID: String, sessionID: String, wblink: String, bHandledByUI: Boolean) {
        Logger2.log("ZmMessengerUISink", "Notify_DelWhiteboardFromMessage called, msdID=" + msdID + ", sessionID=" + sessionID + ", wblink=" + wblink + ", bHandledByUI=" + bHandledByUI)
        // The constant comes first here, ahead of the message, session and link arguments.
        dispatchToObservers(WhiteboardDelEvent(1, msdID, sessionID, wblink, bHandledByUI))
    }

    fun Notify_FetchHistoryMessagesByIDExpress(requestId: String, sessionId: String, msgIdList: List<String>) {
        Logger2.log("ZmMessengerUISink", "Notify_FetchHistoryMessagesByIDExpress called, requestId=" + requestId + ", sessionId=" + sessionId + ", msgIdList=" + msgIdList)
        dispatchToObservers(SwitchFunction(requestId, sessionId, msgIdList, 18))
    }

    fun Notify_ForwardMessagesStatus(sessionId: String, msgId: String, status: Int) {
        Logger2.log("ZmMessengerUISink", "Notify_ForwardMessagesStatus called, sessionId=" + sessionId + ", msgId=" + msgId + ", status=" + status)
        dispatchToObservers(BigTextContent(sessionId, msgId, status, 4))
    }

    fun Notify_GroupExternalUsersReceived(info: ByteArray) {
        Logger2.log("ZmMessengerUISink", "Notify_GroupExternalUsersReceived called")
        dispatchToObservers(ByteArrayEvent(info, 15))
    }

    fun Notify_GroupListReady() {
        Logger2.log("ZmMessengerUISink", "Notify_GroupListReady called")
        dispatchToObservers(IntDispatcher(1))
    }

    fun Notify_GroupTabsActionInfo(content: ByteArray) {
        Logger2.log("ZmMessengerUISink", "Notify_GroupTabsActionInfo called")
        dispatchToObservers(ByteArrayEvent(content, 23))
    }

    fun Notify_GroupTabsUpdate(groupId: String) {
        Logger2.log("ZmMessengerUISink", "Notify_GroupTabsUpdate called, groupId=" + groupId)
        dispatchToObservers(MessengerTextDispatcher(groupId, 25))
    }

    fun Notify_HistoryMessagesData(reqID: String, result: Int, content: ByteArray) {
        Logger2.log("ZmMessengerUISink", "Notify_HistoryMessagesData called, reqID=" + reqID + ", result=" + result)
        // The argument order differs from this method's parameters: result comes first, then the
        // constant, then reqID and content. Notify_StarMessagesData uses the same wrapper with 0,
        // so these two must keep different constants.
        dispatchToObservers(ByteArrayCallback(result, 2, reqID, content))
    }

    fun Notify_JIDUpdated() {
        Logger2.log("ZmMessengerUISink", "Notify_JIDUpdated called")
        // This is the only place this sink builds a ChatClickListener.
        dispatchToObservers(ChatClickListener(0))
    }

    fun Notify_LocalStorageRetentionPeriodUpdate() {
        Logger2.log("ZmMessengerUISink", "Notify_LocalStorageRetentionPeriodUpdate called")
        dispatchToObservers(IntDispatcher(11))
    }

    fun Notify_MUCGroupInfoUpdated(groupID: String) {
        Logger2.log("ZmMessengerUISink", "Notify_MUCGroupInfoUpdated called, groupID=" + groupID)
        dispatchToObservers(MessengerTextDispatcher(groupID, 22))
    }

    fun Notify_MarkSessionsAsRead(sessionList: List<String>) {
        Logger2.log("ZmMessengerUISink", LogFormatter.formatWithList("sessionList", "Notify_MarkSessionsAsRead called, sessionList=", sessionList, sessionList))
        dispatchToObservers(ListDispatcher(sessionList, 14))
    }

    fun Notify_MarkUnreadOrReadDone(sessionId: String, messageID: String) {
        Logger2.log("ZmMessengerUISink", "Notify_MarkUnreadOrReadDone called, sessionId=" + sessionId + ", messageID=" + messageID)
        dispatchToObservers(StringPairDispatcher(sessionId, messageID, 13))
    }

    fun Notify_MeetChatAppInfoReady() {
        Logger2.log("ZmMessengerUISink", "Notify_MeetChatAppInfoReady called")
        dispatchToObservers(IntDispatcher(12))
    }

    fun Notify_MeetChatThreadDataReady() {
        Logger2.log("ZmMessengerUISink", "Notify_MeetChatThreadDataReady called")
        // BroadcastsReadyEvent is also built with 25 and 24 elsewhere in this sink. IntDispatcher
        // reuses 29, but it is a different class, so the two do not collide.
        dispatchToObservers(BroadcastsReadyEvent(29))
    }

    fun Notify_MeetChatThreadDataRefreshReady() {
        Logger2.log("ZmMessengerUISink", "Notify_MeetChatThreadDataRefreshReady called")
        dispatchToObservers(IntDispatcher(4))
    }

    fun Notify_MeetingDataChanged() {
        Logger2.log("ZmMessengerUISink", "Notify_MeetingDataChanged called")
        dispatchToObservers(IntDispatcher(29))
    }

    fun Notify_MessageShortcutsUpdate() {
        Logger2.log("ZmMessengerUISink", "Notify_MessageShortcutsUpdate called")
        dispatchToObservers(IntDispatcher(21))
    }

    fun Notify_MessageShotcutIconDownloaded(content: ByteArray) {
        Logger2.log("ZmMessengerUISink", "Notify_MessageShotcutIconDownloaded called")
        dispatchToObservers(ByteArrayEvent(content, 24))
    }

    fun Notify_MyDeviceListInfoReady() {
        Logger2.log("ZmMessengerUISink", "Notify_MyDeviceListInfoReady called")
        dispatchToObservers(IntDispatcher(17))
    }

    fun Notify_MyDeviceListMultiPresenceChange() {
        Logger2.log("ZmMessengerUISink", "Notify_MyDeviceListMultiPresenceChange called")
        dispatchToObservers(IntDispatcher(6))
    }

    fun Notify_MyDeviceListNeedRefresh() {
        Logger2.log("ZmMessengerUISink", "Notify_MyDeviceListNeedRefresh called")
        dispatchToObservers(IntDispatcher(0))
    }

    fun Notify_MyDeviceListPresenceChange() {
        Logger2.log("ZmMessengerUISink", "Notify_MyDeviceListPresenceChange called")
        dispatchToObservers(IntDispatcher(3))
    }

    fun Notify_PreviewGroupInfoAndRoomFlagReceived(info: ByteArray, roomFlag: Long) {
        Logger2.log("ZmMessengerUISink", "Notify_PreviewGroupInfoAndRoomFlagReceived called, info=" + info + ", roomFlag=" + roomFlag)
        // This is the only wrapper here without an int constant. The Long roomFlag is passed
        // through unchanged.
        dispatchToObservers(UiSinkByteFunction(info, roomFlag))
    }

    fun Notify_PreviewGroupInfoReceived(info: ByteArray) {
        Logger2.log("ZmMessengerUISink", "Notify_PreviewGroupInfoReceived called")
        dispatchToObservers(ByteArrayDispatcher(info, 25))
    }

    fun Notify_PrivateStoreDataReady() {
        Logger2.log("ZmMessengerUISink", "Notify_PrivateStoreDataReady called")
        dispatchToObservers(IntDispatcher(22))
    }

    fun Notify_RefreshLinkUnfurlings(info: ByteArray) {
        Logger2.log("ZmMessengerUISink", "Notify_RefreshLinkUnfurlings called")
        dispatchToObservers(ByteArrayEvent(info, 29))
    }

    fun Notify_ReminderExpire(reminderBytes: ByteArray) {
        Logger2.log("ZmMessengerUISink", "Notify_ReminderExpire called")
        dispatchToObservers(ByteArrayEvent(reminderBytes, 22))
    }

    fun Notify_ReminderUpdateUnread(unread: Int) {
        Logger2.log("ZmMessengerUISink", "Notify_ReminderUpdateUnread called, unread=" + unread)
        dispatchToObservers(IntValueDispatcher(unread, 11))
    }

    fun Notify_RequestAADContactProfileDone(reqId: String, result: Boolean, hldBuddy: Long, deleted: Boolean) {
        Logger2.log("ZmMessengerUISink", "Notify_RequestAADContactProfileDone called, reqId=" + reqId + ", result=" + result + ", hldBuddy=" + hldBuddy + ", deleted=" + deleted)
        // Unlike every other callback, this one calls a method on each observer directly instead
        // of building a wrapper.
        dispatchToObservers { obs ->
            obs.aadContactProfileDone(reqId, result, hldBuddy, deleted)
        }
    }

    fun Notify_RequestVipGroupAddItemsDone(reqId: String, content: ByteArray, result: Boolean) {
        Logger2.log("ZmMessengerUISink", "Notify_RequestVipGroupAddItemsDone called, reqId=" + reqId + ", content=" + content + ", result=" + result)
        // The VIP group add, remove and update callbacks share this wrapper. Add uses 1, remove
        // uses 0 and update uses 2, so those three leading constants must stay distinct.
        dispatchToObservers(BooleanBytesCallback(1, content, reqId, result))
    }

    fun Notify_RequestVipGroupIdDone(reqId: String, groupIds: List<String>, result: Boolean) {
        Logger2.log("ZmMessengerUISink", "Notify_RequestVipGroupIdDone called, reqId=" + reqId + ", groupIds=" + groupIds + ", result=" + result)
        dispatchToObservers(f(reqId, groupIds, result, 7))
    }

    fun Notify_RequestVipGroupRemoveItemsDone(reqId: String, content: ByteArray, result: Boolean) {
        Logger2.log("ZmMessengerUISink", "Notify_RequestVipGroupRemoveItemsDone called, reqId=" + reqId + ", content=" + content + ", result=" + result)
        dispatchToObservers(BooleanBytesCallback(0, content, reqId, result))
    }

    fun Notify_RequestVipGroupUpdateItemsDone(reqId: String, content: ByteArray, result: Boolean) {
        Logger2.log("ZmMessengerUISink", "Notify_RequestVipGroupUpdateItemsDone called, reqId=" + reqId + ", content=" + content + ", result=" + result)
        dispatchToObservers(BooleanBytesCallback(2, content, reqId, result))
    }

    fun Notify_SessionMarkUnreadCtx(reqID: String, result: Int, session: String, msgGuids: List<String>) {
        Logger2.log("ZmMessengerUISink", "Notify_SessionMarkUnreadCtx called, reqID=" + reqID + ", result=" + result + ", session=" + session + ", msgGuids=" + msgGuids)
        // OnGetContactClientCode uses the same wrapper with 3, putting its error message where the
        // session goes here. The constant is what separates the two.
        dispatchToObservers(SearchContactAndChannelEvent(reqID, result, session, msgGuids, 1))
    }

    fun Notify_SessionSortInfoUpdate() {
        Logger2.log("ZmMessengerUISink", "Notify_SessionSortInfoUpdate called")
        dispatchToObservers(IntDispatcher(8))
    }

    fun Notify_SessionTabsReady() {
        Logger2.log("ZmMessengerUISink", "Notify_SessionTabsReady called")
        dispatchToObservers(IntDispatcher(9))
    }

    fun Notify_SessionUnreadMsgCountUpdate(sessionIds: List<String>) {
        Logger2.log("ZmMessengerUISink", LogFormatter.formatWithList("sessionIds", "Notify_SessionUnreadMsgCountUpdate called, sessionIds=", sessionIds, sessionIds))
        dispatchToObservers(ListDispatcher(sessionIds, 13))
    }

    fun Notify_SetReminder(reminderBytes: ByteArray, event: Int, setByAnotherDevice: Boolean) {
        Logger2.log("ZmMessengerUISink", "Notify_SetReminder called, event=" + event + ", setByAnotherDevice=" + setByAnotherDevice)
        // Arguments are reordered: event, the device flag, the constant, then the reminder bytes
        // last. Only event and setByAnotherDevice are logged.
        dispatchToObservers(ReminderSetEvent(event, setByAnotherDevice, 3, reminderBytes))
    }

    fun Notify_SidebarOptionUpdate(bytes: ByteArray) {
        Logger2.log("ZmMessengerUISink", "Notify_SidebarOptionUpdate called, bytes=" + bytes)
        dispatchToObservers(ByteArrayEvent(bytes, 3))
    }

    fun Notify_StarMessageDataUpdate() {
        Logger2.log("ZmMessengerUISink", "Notify_StarMessageDataUpdate called")
        dispatchToObservers(BroadcastsReadyEvent(25))
    }

    fun Notify_StarMessagesData(reqID: String, result: Int, content: ByteArray) {
        Logger2.log("ZmMessengerUISink", "Notify_StarMessagesData called, reqID=" + reqID + ", result=" + result)
        dispatchToObservers(ByteArrayCallback(result, 0, reqID, content))
    }

    fun Notify_StarOrUnstarMsgDone(sessionId: String, messageID: String) {
        Logger2.log("ZmMessengerUISink", "Notify_StarOrUnstarMsgDone called, sessionId=" + sessionId + ", messageID=" + messageID)
        // StringPairDispatcher is built with 13, 11, 9 and 14 across this sink. Each string pair
        // relies on its constant to stay distinguishable.
        dispatchToObservers(StringPairDispatcher(sessionId, messageID, 11))
    }

    fun Notify_SubscribeRequest(jid: String, message: String) {
        Logger2.log("ZmMessengerUISink", "Notify_SubscribeRequest called, jid=" + jid + ", message=" + message)
        dispatchToObservers(StringPairDispatcher(jid, message, 9))
    }

    fun Notify_SubscribeRequestSentV2(data: ByteArray) {
        Logger2.log("ZmMessengerUISink", "Notify_SubscribeRequestSentV2 called")
        dispatchToObservers(ByteArrayEvent(data, 26))
    }

    fun Notify_SubscribeRequestUpdated(jid: String) {
        Logger2.log("ZmMessengerUISink", "Notify_SubscribeRequestUpdated called")
        // MessengerTextDispatcher carries a single string. The constant separates group,
        // subscription and reminder-sync callbacks that all pass one id.
        dispatchToObservers(MessengerTextDispatcher(jid, 9))
    }

    fun Notify_SubscribeRequestUpdatedByEmail() {
        Logger2.log("ZmMessengerUISink", "Notify_SubscribeRequestUpdatedByEmail called")
        dispatchToObservers(IntDispatcher(27))
    }

    fun Notify_SubscriptionAccepted(jid: String) {
        Logger2.log("ZmMessengerUISink", "Notify_SubscriptionAccepted called")
        dispatchToObservers(MessengerTextDispatcher(jid, 29))
    }

    fun Notify_SubscriptionAcceptedByEmail() {
        Logger2.log("ZmMessengerUISink", "Notify_SubscriptionAcceptedByEmail called")
        dispatchToObservers(IntDispatcher(2))
    }

    fun Notify_SubscriptionDenied(jid: String) {
        Logger2.log("ZmMessengerUISink", "Notify_SubscriptionDenied called")
        // Notify_SubscriptionDenied uses ContentDescriptionSetter, while
        // Notify_SubscriptionAccepted sends its jid through MessengerTextDispatcher.
        dispatchToObservers(ContentDescriptionSetter(jid, 1))
    }

    fun Notify_SubscriptionDeniedByEmail() {
        Logger2.log("ZmMessengerUISink", "Notify_SubscriptionDeniedByEmail called")
        dispatchToObservers(BroadcastsReadyEvent(24))
    }

    fun Notify_SubscriptionIsRestrict(jid: String, IsRestrictByMe: Boolean) {
        Logger2.log("ZmMessengerUISink", "Notify_SubscriptionIsRestrict called, jid=" + jid + ", IsRestrictByMe=" + IsRestrictByMe)
        // The constant leads here, followed by the jid and the restriction flag.
        dispatchToObservers(StringFlagCallback(2, jid, IsRestrictByMe))
    }

    fun Notify_SubscriptionIsRestrictV3(data: ByteArray, reason: Int) {
        Logger2.log("ZmMessengerUISink", "Notify_SubscriptionIsRestrictV3 called, data=" + data + ", reason=" + reason)
        // The V3 variant forwards the raw bytes and the reason code rather than a jid and a flag.
        dispatchToObservers(SubscriptionRestrictEvent(data, reason, 1))
    }

    fun Notify_SyncReminderMessages(reqId: String) {
        Logger2.log("ZmMessengerUISink", "Notify_SyncReminderMessages called, reqId=" + reqId)
        dispatchToObservers(MessengerTextDispatcher(reqId, 15))
    }

    fun Notify_SyncUcsBuddyGroupAccurateCountDone(contentBytes: ByteArray) {
        Logger2.log("ZmMessengerUISink", "Notify_SyncUcsBuddyGroupAccurateCountDone called")
        // ByteArrayDispatcher and ByteArrayEvent both wrap a single byte array but are separate
        // classes, each with its own set of constants.
        dispatchToObservers(ByteArrayDispatcher(contentBytes, 13))
    }

    fun Notify_SyncUcsBuddyGroupMemberDone(response: ByteArray) {
        Logger2.log("ZmMessengerUISink", "Notify_SyncUcsBuddyGroupMemberDone called, response=" + response)
        dispatchToObservers(ByteArrayEvent(response, 18))
    }

    fun Notify_SyncUcsBuddyGroupMoreMemberDone(contentBytes: ByteArray) {
        Logger2.log("ZmMessengerUISink", "Notify_SyncUcsBuddyGroupMoreMemberDone called")
        dispatchToObservers(ByteArrayEvent(contentBytes, 28))
    }

    fun Notify_ThreadShotcutIconDownloaded(data1: ByteArray) {
        Logger2.log("ZmMessengerUISink", "Notify_ThreadShotcutIconDownloaded called")
        dispatchToObservers(ByteArrayDispatcher(data1, 28))
    }

    fun Notify_ThreadShotcutsUpdate() {
        Logger2.log("ZmMessengerUISink", "Notify_ThreadShotcutsUpdate called")
        dispatchToObservers(IntDispatcher(5))
    }

    fun Notify_UnsubscribeRequest(jid: String, message: String) {
        Logger2.log("ZmMessengerUISink", "Notify_UnsubscribeRequest called, jid=" + jid + ", message=" + message)
        dispatchToObservers(StringPairDispatcher(jid, message, 14))
    }

    fun Notify_XMPPConnectDomainChange(isUseProxyDomain: Boolean) {
        Logger2.log("ZmMessengerUISink", "Notify_XMPPConnectDomainChange called, isUseProxyDomain=" + isUseProxyDomain)
        // isUseProxyDomain is passed through unchanged along with the constant.
        dispatchToObservers(BoolSinkFunction(isUseProxyDomain, 9))
    }

    fun Notify_XMPPConnectPrimaryDomainWithTooManyTcpTimeout() {
        Logger2.log("ZmMessengerUISink", "Notify_XMPPConnectPrimaryDomainWithTooManyTcpTimeout called")
        dispatchToObservers(IntDispatcher(25))
    }

    fun OnFileIntegrationShareSelectedV2(sessionData: ByteArray, info: ByteArray) {
        Logger2.log("ZmMessengerUISink", "OnFileIntegrationShareSelectedV2 called, sessionData=" + sessionData)
        // Both arrays are forwarded, but only sessionData is logged.
        dispatchToObservers(ByteArraySinkFunction(sessionData, info, 1))
    }

    fun OnGetContactClientCode(reqId: String, res: Int, errMsg: String, clientCodes: List<String>) {
        Logger2.log("ZmMessengerUISink", "OnGetContactClientCode called, reqId=" + reqId + ", res=" + res + ", errMsg=" + errMsg + ", clientCodes=" + clientCodes)
        // The error message goes in the same position as the session string in
        // Notify_SessionMarkUnreadCtx. Only the trailing 3 separates this callback from that one.
        dispatchToObservers(SearchContactAndChannelEvent(reqId, res, errMsg, clientCodes, 3))
    }
}
