package us.zoom.component.sdk.messagesdk.sink.message

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.proguard.MessengerUIEvent
import us.zoom.proguard.MessengerUIObserver
import us.zoom.proguard.EventSource
import us.zoom.proguard.ObservableSink

// Part 3 of 11 of ZmMessengerUISink, a class that relays messenger UI notifications to observers.
// This part holds private helpers that each forward one call to an observer, and public entry
// points that pass their arguments on to those helpers.
// Members used here and declared in other parts:
// private fun Indicate_AddAvailableAlert(first: String, flag: Boolean, observer: MessengerUIObserver)
// private fun Indicate_BuddyInfoUpdatedWithJIDs(list: List<*>, observer: MessengerUIObserver)
// private fun Indicate_FileDeleted(first: String, second: String, count: Int, observer: MessengerUIObserver)
// private fun Indicate_FileStatusUpdated(first: String, observer: MessengerUIObserver)
// private fun Indicate_MessageDeleted(first: String, second: String, observer: MessengerUIObserver)
// private fun Indicate_NewFileSharedByOthers(first: String, observer: MessengerUIObserver)
// private fun Indicate_RemoveAvailableAlert(first: String, flag: Boolean, observer: MessengerUIObserver)
// private fun Notify_ThreadShotcutsUpdate(observer: MessengerUIObserver)
// private fun Indicate_RevokeMessageResult(first: String, second: String, third: String, flag: Boolean, time: Long, fourth: String, count: Int, time2: Long, time3: Long, time4: Long, fifth: String, time5: Long, flag2: Boolean, count2: Int, flag3: Boolean, list: List<*>, count3: Int, flag4: Boolean, count4: Int, observer: MessengerUIObserver)
// private fun Notify_SessionMarkUnreadCtx(first: String, count: Int, second: String, list: List<*>, observer: MessengerUIObserver)
// private fun On_AddGroupSubAdmins(bytes: ByteArray, observer: MessengerUIObserver)
// private fun On_AddedBotToGroup(bytes: ByteArray, observer: MessengerUIObserver)
// private fun On_AlignSubGroupOptionsWithMainGroup(bytes: ByteArray, observer: MessengerUIObserver)
// private fun On_ConnectReturn(count: Int, observer: MessengerUIObserver)
// private fun On_DeleteGroup(count: Int, first: String, second: String, time: Long, list: List<*>, observer: MessengerUIObserver)
// private fun On_FetchZccQueuesByChannelId(bytes: ByteArray, observer: MessengerUIObserver)
// private fun On_NotifyGroupDestroyV2(bytes: ByteArray, observer: MessengerUIObserver)
// private fun On_RemoveEmailBuddy(first: String, observer: MessengerUIObserver)
// private fun On_SearchBuddyPicDownloaded(first: String, observer: MessengerUIObserver)
// private fun PMC_NotifyMeetingEnded(bytes: ByteArray, observer: MessengerUIObserver)
@Keep
@StabilityInferred(parameters = 0)
class ZmMessengerUISink : ObservableSink<MessengerUIObserver>,
    EventSource<MessengerUIEvent> {

    /**
     * Each private helper makes exactly one call: the observer method of the same name, with the
     * same arguments in the same order. No helper checks for empty or duplicate input, and an
     * exception thrown by the observer goes straight back to the caller.
     */
    private fun Indicate_SetPersonalContactResult(
        arg1: Boolean,
        arg2: Int,
        arg3: String,
        observer: MessengerUIObserver
    ) {
        observer.Indicate_SetPersonalContactResult(arg1, arg2, arg3)
    }

    private fun Indicate_SignatureSet(arg1: String, arg2: Int, observer: MessengerUIObserver) {
        observer.Indicate_SignatureSet(arg1, arg2)
    }

    private fun Indicate_SyncAvailableAlert(arg1: String, observer: MessengerUIObserver) {
        observer.Indicate_SyncAvailableAlert(arg1)
    }

    /**
     * The map is passed through as MutableMap<*, *>, so the observer sees the caller's map and not
     * a copy.
     */
    private fun Indicate_SyncTopPinMessages(
        arg1: String,
        arg2: Int,
        arg3: MutableMap<*, *>,
        observer: MessengerUIObserver
    ) {
        observer.Indicate_SyncTopPinMessages(arg1, arg2, arg3)
    }

    private fun Indicate_TPV2_GetContactsPresence(
        arg1: MutableList<*>,
        arg2: MutableList<*>,
        observer: MessengerUIObserver
    ) {
        observer.Indicate_TPV2_GetContactsPresence(arg1, arg2)
    }

    private fun Indicate_TPV2_SubscribePresence(
        arg1: MutableList<*>,
        observer: MessengerUIObserver
    ) {
        observer.Indicate_TPV2_SubscribePresence(arg1)
    }

    private fun Indicate_TPV2_WillExpirePresence(
        arg1: MutableList<*>,
        arg2: Int,
        observer: MessengerUIObserver
    ) {
        observer.Indicate_TPV2_WillExpirePresence(arg1, arg2)
    }

    private fun Indicate_ThirdPartyFileStorageEvent(
        arg1: ByteArray,
        observer: MessengerUIObserver
    ) {
        observer.Indicate_ThirdPartyFileStorageEvent(arg1)
    }

    /**
     * The observer receives the same array instance as the caller, so any change either side makes
     * to its bytes is visible to the other.
     */
    private fun Indicate_TopPinMessage(arg1: ByteArray, observer: MessengerUIObserver) {
        observer.Indicate_TopPinMessage(arg1)
    }

    /**
     * This takes the same shape as Indicate_TopPinMessage, and the array is not copied here
     * either.
     */
    private fun Indicate_UnTopPinMessage(arg1: ByteArray, observer: MessengerUIObserver) {
        observer.Indicate_UnTopPinMessage(arg1)
    }

    private fun Indicate_UploadToMyFiles_Sent(
        arg1: String,
        arg2: String,
        arg3: Int,
        observer: MessengerUIObserver
    ) {
        observer.Indicate_UploadToMyFiles_Sent(arg1, arg2, arg3)
    }

    private fun Indicate_VCardInfoReady(arg1: String, observer: MessengerUIObserver) {
        observer.Indicate_VCardInfoReady(arg1)
    }

    /**
     * The two Ints share a type and keep their order. Swapping them here would compile without
     * error.
     */
    private fun Indicate_VideoFilePreviewConvertInfoUpdate(
        arg1: String,
        arg2: String,
        arg3: Int,
        arg4: Int,
        observer: MessengerUIObserver
    ) {
        observer.Indicate_VideoFilePreviewConvertInfoUpdate(arg1, arg2, arg3, arg4)
    }

    private fun Indicate_WorkLocationSet(arg1: String, arg2: Int, observer: MessengerUIObserver) {
        observer.Indicate_WorkLocationSet(arg1, arg2)
    }

    /**
     * Each public entry point passes its arguments to one private helper. Its non-null Kotlin
     * parameter types mean a null passed from Java is rejected with an exception before the helper
     * runs.
     */
    fun dispatchAddAvailableAlert(
        sessionId: String,
        messageId: Boolean,
        observer: MessengerUIObserver
    ) {
        // messageId is a Boolean here and reaches the helper's flag parameter unchanged. sessionId
        // is likewise forwarded as is.
        Indicate_AddAvailableAlert(sessionId, messageId, observer)
    }

    fun dispatchAddedBotToGroup(ret: ByteArray, observer: MessengerUIObserver) {
        On_AddedBotToGroup(ret, observer)
    }

    /**
     * This carries no data, so the observer only learns that the event occurred.
     */
    fun dispatchThreadShotcutsUpdate(observer: MessengerUIObserver) {
        Notify_ThreadShotcutsUpdate(observer)
    }

    fun dispatchAlignSubGroupOptionsWithMainGroup(ret: ByteArray, observer: MessengerUIObserver) {
        On_AlignSubGroupOptionsWithMainGroup(ret, observer)
    }

    fun dispatchFileStatusUpdated(
        sessionId: String,
        observer: MessengerUIObserver
    ) {
        Indicate_FileStatusUpdated(sessionId, observer)
    }

    fun dispatchFileDeleted(
        sessionId: String,
        messageId: Int,
        callBackId: String,
        observer: MessengerUIObserver
    ) {
        // Two arguments change places here. callBackId goes second and messageId goes third,
        // because the helper takes (String, String, Int). Because the swapped values differ in
        // type, passing them in the entry point's own order would not compile.
        Indicate_FileDeleted(sessionId, callBackId, messageId, observer)
    }

    fun dispatchFetchZccQueuesByChannelId(ret: ByteArray, observer: MessengerUIObserver) {
        On_FetchZccQueuesByChannelId(ret, observer)
    }

    fun dispatchHistoryMessagesData(
        arg1: String,
        arg2: Int,
        arg3: ByteArray,
        observer: MessengerUIObserver
    ) {
        // The helper for this entry point is declared further down in this class. The three values
        // arrive there in the order given here.
        Notify_HistoryMessagesData(arg1, arg2, arg3, observer)
    }

    fun dispatchTopPinMessage(arg1: ByteArray, observer: MessengerUIObserver) {
        Indicate_TopPinMessage(arg1, observer)
    }

    fun dispatchAddGroupSubAdmins(ret: ByteArray, observer: MessengerUIObserver) {
        On_AddGroupSubAdmins(ret, observer)
    }

    /**
     * This carries no data. It reaches the observer through Notify_BroadcastsReady below.
     */
    fun dispatchBroadcastsReady(observer: MessengerUIObserver) {
        Notify_BroadcastsReady(observer)
    }

    fun dispatchRemoveEmailBuddy(jid: String, observer: MessengerUIObserver) {
        On_RemoveEmailBuddy(jid, observer)
    }

    fun dispatchRemoveAvailableAlert(
        sessionId: String,
        messageId: Boolean,
        observer: MessengerUIObserver
    ) {
        // This matches dispatchAddAvailableAlert argument for argument. Only the helper that is
        // called differs.
        Indicate_RemoveAvailableAlert(sessionId, messageId, observer)
    }

    fun dispatchOutdatedHistoryRemoved(
        sessions: MutableList<String>,
        timeStamp: Long,
        observer: MessengerUIObserver
    ) {
        // The observer receives the caller's own list, not a copy. Through MutableList<*> it can
        // still remove or clear elements, and the caller would see those changes.
        NotifyOutdatedHistoryRemoved(sessions, timeStamp, observer)
    }

    fun dispatchSearchBuddyPicDownloaded(sessionId: String, observer: MessengerUIObserver) {
        On_SearchBuddyPicDownloaded(sessionId, observer)
    }

    fun dispatchNotifyGroupDestroyV2(ret: ByteArray, observer: MessengerUIObserver) {
        On_NotifyGroupDestroyV2(ret, observer)
    }

    fun dispatchSessionMarkUnreadCtx(
        arg1: Int,
        arg2: String,
        arg3: String,
        arg4: MutableList<String>,
        observer: MessengerUIObserver
    ) {
        // arg2 and arg1 change places here, because the helper takes the String first and the Int
        // second. arg3 and arg4 keep their positions.
        Notify_SessionMarkUnreadCtx(arg2, arg1, arg3, arg4, observer)
    }

    fun dispatchMeetingEnded(ret: ByteArray, observer: MessengerUIObserver) {
        PMC_NotifyMeetingEnded(ret, observer)
    }

    fun dispatchNewFileSharedByOthers(
        sessionId: String,
        observer: MessengerUIObserver
    ) {
        Indicate_NewFileSharedByOthers(sessionId, observer)
    }

    fun dispatchDeleteGroup(
        arg1: Int,
        arg2: String,
        arg3: String,
        arg4: Long,
        arg5: MutableList<String>,
        observer: MessengerUIObserver
    ) {
        // The values keep their order. arg5 is typed MutableList<String> here and widens to the
        // helper's List<*>, so the element type is not visible past this point.
        On_DeleteGroup(arg1, arg2, arg3, arg4, arg5, observer)
    }

    fun dispatchMessageDeleted(
        sessionId: String,
        messageId: String,
        observer: MessengerUIObserver
    ) {
        Indicate_MessageDeleted(sessionId, messageId, observer)
    }

    /**
     * The MutableList<String> widens to MutableList<*>. The same list object is handed on, so
     * elements the observer removes are gone for the caller too.
     */
    fun dispatchTPV2SubscribePresence(arg1: MutableList<String>, observer: MessengerUIObserver) {
        Indicate_TPV2_SubscribePresence(arg1, observer)
    }

    /**
     * The list widens to List<*> on the way to the helper. An empty list is forwarded like any
     * other, with no check for empty input.
     */
    fun dispatchBuddyInfoUpdatedWithJIDs(arg1: MutableList<String>, observer: MessengerUIObserver) {
        Indicate_BuddyInfoUpdatedWithJIDs(arg1, observer)
    }

    fun dispatchConnectReturn(arg1: Int, observer: MessengerUIObserver) {
        On_ConnectReturn(arg1, observer)
    }

    fun dispatchRevokeMessageResult(
        arg1: String,
        arg2: String,
        arg3: String,
        arg4: Boolean,
        arg5: Long,
        arg6: String,
        arg7: Int,
        arg8: Long,
        arg9: Long,
        arg10: Long,
        arg11: String,
        arg12: Long,
        arg13: Boolean,
        arg14: Int,
        arg15: Boolean,
        arg16: MutableList<String>,
        arg17: Int,
        arg18: Boolean,
        arg19: Int,
        observer: MessengerUIObserver
    ) {
        // All nineteen values are passed in the order they arrive. Several positions share a type:
        // Strings at 1, 2, 3, 6 and 11, Longs at 5, 8, 9, 10 and 12, and Ints at 7, 14, 17 and 19.
        // A reordering among same-typed positions would still compile, so both signatures must
        // change together.
        Indicate_RevokeMessageResult(
            arg1,
            arg2,
            arg3,
            arg4,
            arg5,
            arg6,
            arg7,
            arg8,
            arg9,
            arg10,
            arg11,
            arg12,
            arg13,
            arg14,
            arg15,
            arg16,
            arg17,
            arg18,
            arg19,
            observer
        )
    }

    /**
     * The String and array go to the observer in this order. The array is shared with the caller,
     * not copied.
     */
    private fun MCC_OnSyncMessage(arg1: String, arg2: ByteArray, observer: MessengerUIObserver) {
        observer.MCC_OnSyncMessage(arg1, arg2)
    }

    private fun MCC_OnSyncParticipant(arg1: String, arg2: ByteArray, observer: MessengerUIObserver) {
        observer.MCC_OnSyncParticipant(arg1, arg2)
    }

    private fun MoveMessageWithNewReplyToBottom(
        arg1: String,
        arg2: String,
        observer: MessengerUIObserver
    ) {
        observer.MoveMessageWithNewReplyToBottom(arg1, arg2)
    }

    private fun NotifyBroadcastDisableFromWeb(
        arg1: MutableList<*>,
        observer: MessengerUIObserver
    ) {
        observer.NotifyBroadcastDisableFromWeb(arg1)
    }

    private fun NotifyBroadcastEnableFromWeb(observer: MessengerUIObserver) {
        observer.NotifyBroadcastEnableFromWeb()
    }

    private fun NotifyBuddyJIDUpgrade(
        arg1: String,
        arg2: String,
        arg3: String,
        observer: MessengerUIObserver
    ) {
        observer.NotifyBuddyJIDUpgrade(arg1, arg2, arg3)
    }

    private fun NotifyCMCConvert(arg1: ByteArray, observer: MessengerUIObserver) {
        observer.NotifyCMCConvert(arg1)
    }

    private fun NotifyCallUnavailable(arg1: ByteArray, observer: MessengerUIObserver) {
        observer.NotifyCallUnavailable(arg1)
    }

    private fun NotifyChatAvailableInfoUpdate(arg1: String, observer: MessengerUIObserver) {
        observer.NotifyChatAvailableInfoUpdate(arg1)
    }

    private fun NotifyChatUnavailable(arg1: String, arg2: Int, observer: MessengerUIObserver) {
        observer.NotifyChatUnavailable(arg1, arg2)
    }

    private fun NotifyIMWebSettingUpdated(arg1: Int, observer: MessengerUIObserver) {
        observer.NotifyIMWebSettingUpdated(arg1)
    }

    private fun NotifyLinkZCCQueue(arg1: ByteArray, observer: MessengerUIObserver) {
        observer.NotifyLinkZCCQueue(arg1)
    }

    /**
     * This is the target of dispatchOutdatedHistoryRemoved. The list and time stamp reach the
     * observer unchanged.
     */
    private fun NotifyOutdatedHistoryRemoved(
        arg1: MutableList<*>,
        arg2: Long,
        observer: MessengerUIObserver
    ) {
        observer.NotifyOutdatedHistoryRemoved(arg1, arg2)
    }

    private fun NotifyOutdatedLocalFileInfo(
        arg1: ByteArray,
        arg2: String,
        observer: MessengerUIObserver
    ) {
        observer.NotifyOutdatedLocalFileInfo(arg1, arg2)
    }

    /**
     * All five values keep their order. The Strings at positions 2, 4 and 5 share a type, so a
     * misplaced one would still compile.
     */
    private fun NotifyPersonalGroupSync(
        arg1: Int,
        arg2: String,
        arg3: MutableList<*>,
        arg4: String,
        arg5: String,
        observer: MessengerUIObserver
    ) {
        observer.NotifyPersonalGroupSync(arg1, arg2, arg3, arg4, arg5)
    }

    private fun NotifyRemovedSessionForOutdatedMsgCheck(
        arg1: String,
        arg2: Int,
        observer: MessengerUIObserver
    ) {
        observer.NotifyRemovedSessionForOutdatedMsgCheck(arg1, arg2)
    }

    private fun NotifySelfMioLicenseStatus(arg1: Boolean, observer: MessengerUIObserver) {
        observer.NotifySelfMioLicenseStatus(arg1)
    }

    private fun NotifyStarSessionDataUpdated(observer: MessengerUIObserver) {
        observer.NotifyStarSessionDataUpdated()
    }

    private fun Notify_AssignedBuddyGroupListReady(
        arg1: MutableList<String>,
        observer: MessengerUIObserver
    ) {
        observer.Notify_AssignedBuddyGroupListReady(arg1)
    }

    private fun Notify_BackwardCompatibilityInfoReady(observer: MessengerUIObserver) {
        observer.Notify_BackwardCompatibilityInfoReady()
    }

    private fun Notify_BroadcastsReady(observer: MessengerUIObserver) {
        observer.Notify_BroadcastsReady()
    }

    private fun Notify_CMCMeetingListUpdated(arg1: ByteArray, observer: MessengerUIObserver) {
        observer.Notify_CMCMeetingListUpdated(arg1)
    }

    private fun Notify_ChatSessionListUpdate(observer: MessengerUIObserver) {
        observer.Notify_ChatSessionListUpdate()
    }

    private fun Notify_ChatSessionMarkUnreadUpdate(arg1: ByteArray, observer: MessengerUIObserver) {
        observer.Notify_ChatSessionMarkUnreadUpdate(arg1)
    }

    private fun Notify_ChatSessionResetUnreadCount(
        arg1: String,
        observer: MessengerUIObserver
    ) {
        observer.Notify_ChatSessionResetUnreadCount(arg1)
    }

    private fun Notify_ChatSessionUnreadCountReady(
        arg1: MutableList<String>,
        observer: MessengerUIObserver
    ) {
        observer.Notify_ChatSessionUnreadCountReady(arg1)
    }

    private fun Notify_ChatSessionUnreadUpdate(arg1: String, observer: MessengerUIObserver) {
        observer.Notify_ChatSessionUnreadUpdate(arg1)
    }

    private fun Notify_ChatSessionUpdate(arg1: String, observer: MessengerUIObserver) {
        observer.Notify_ChatSessionUpdate(arg1)
    }

    private fun Notify_ChatToolbarSettingsUpdate(observer: MessengerUIObserver) {
        observer.Notify_ChatToolbarSettingsUpdate()
    }

    /**
     * The Boolean travels with the array and is passed on unchanged.
     */
    private fun Notify_CloseReminder(arg1: ByteArray, arg2: Boolean, observer: MessengerUIObserver) {
        observer.Notify_CloseReminder(arg1, arg2)
    }

    private fun Notify_ComposeShotcutIconDownloaded(
        arg1: ByteArray,
        observer: MessengerUIObserver
    ) {
        observer.Notify_ComposeShotcutIconDownloaded(arg1)
    }

    private fun Notify_ComposeShotcutsUpdate(observer: MessengerUIObserver) {
        observer.Notify_ComposeShotcutsUpdate()
    }

    private fun Notify_CustomizedComposeShotcutsUpdate(
        arg1: String,
        arg2: Int,
        observer: MessengerUIObserver
    ) {
        observer.Notify_CustomizedComposeShotcutsUpdate(arg1, arg2)
    }

    private fun Notify_DBLoadSessionLastMessagesDone(
        arg1: MutableList<String>,
        observer: MessengerUIObserver
    ) {
        observer.Notify_DBLoadSessionLastMessagesDone(arg1)
    }

    /**
     * Three Strings in a row share a type, so their order must match the observer's method
     * exactly.
     */
    private fun Notify_DelWhiteboardFromMessage(
        arg1: String,
        arg2: String,
        arg3: String,
        arg4: Boolean,
        observer: MessengerUIObserver
    ) {
        observer.Notify_DelWhiteboardFromMessage(arg1, arg2, arg3, arg4)
    }

    private fun Notify_FetchHistoryMessagesByIDExpress(
        arg1: String,
        arg2: String,
        arg3: MutableList<String>,
        observer: MessengerUIObserver
    ) {
        observer.Notify_FetchHistoryMessagesByIDExpress(arg1, arg2, arg3)
    }

    private fun Notify_ForwardMessagesStatus(
        arg1: String,
        arg2: String,
        arg3: Int,
        observer: MessengerUIObserver
    ) {
        observer.Notify_ForwardMessagesStatus(arg1, arg2, arg3)
    }

    private fun Notify_GroupExternalUsersReceived(
        arg1: ByteArray,
        observer: MessengerUIObserver
    ) {
        observer.Notify_GroupExternalUsersReceived(arg1)
    }

    private fun Notify_GroupListReady(observer: MessengerUIObserver) {
        observer.Notify_GroupListReady()
    }

    private fun Notify_GroupTabsActionInfo(
        arg1: ByteArray,
        observer: MessengerUIObserver
    ) {
        observer.Notify_GroupTabsActionInfo(arg1)
    }

    private fun Notify_GroupTabsUpdate(arg1: String, observer: MessengerUIObserver) {
        observer.Notify_GroupTabsUpdate(arg1)
    }

    /**
     * This takes the same three values, in the same order, as dispatchHistoryMessagesData.
     */
    private fun Notify_HistoryMessagesData(
        arg1: String,
        arg2: Int,
        arg3: ByteArray,
        observer: MessengerUIObserver
    ) {
        observer.Notify_HistoryMessagesData(arg1, arg2, arg3)
    }

    private fun Notify_JIDUpdated(observer: MessengerUIObserver) {
        observer.Notify_JIDUpdated()
    }

    private fun Notify_LocalStorageRetentionPeriodUpdate(observer: MessengerUIObserver) {
        observer.Notify_LocalStorageRetentionPeriodUpdate()
    }

    private fun Notify_MUCGroupInfoUpdated(arg1: String, observer: MessengerUIObserver) {
        observer.Notify_MUCGroupInfoUpdated(arg1)
    }

}
