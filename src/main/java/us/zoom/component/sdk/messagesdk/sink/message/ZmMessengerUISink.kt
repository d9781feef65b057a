package us.zoom.component.sdk.messagesdk.sink.message

import androidx.annotation.Keep
import kotlin.jvm.internal.Ref
import us.zoom.component.sdk.commonsdk.sink.ZmSinkDispatcher
import us.zoom.proguard.EventSource
import us.zoom.proguard.ImplDelegate
import us.zoom.proguard.MessengerUIEvent
import us.zoom.proguard.MessengerUIObserver
import us.zoom.proguard.ObservableSink

// Forwards messenger UI events to the registered observers.
@Keep
public object ZmMessengerUISink : ObservableSink<MessengerUIObserver>, EventSource<MessengerUIEvent> {
    private const val TAG: String = "ZmMessengerUISink"

    /**
     * Observers added through observe and removed through unobserve are held here; the name passed
     * in matches TAG.
     */
    private val sinkDispatcher: ZmSinkDispatcher<MessengerUIObserver> = ZmSinkDispatcher<MessengerUIObserver>("ZmMessengerUISink")
    private val implDelegate: ImplDelegate<MessengerUIEvent> = ImplDelegate<MessengerUIEvent>("ZmImplDelegator")

    /**
     * Because this is a Kotlin object, there is one instance per process, so the injected
     * implementation is shared by every caller of this sink.
     */
    public override fun inject(impl: MessengerUIEvent) {
        implDelegate.inject(impl)
    }

    public override fun observe(observer: MessengerUIObserver) {
        sinkDispatcher.observe(observer)
    }

    public override fun unobserve(observer: MessengerUIObserver) {
        sinkDispatcher.unobserve(observer)
    }

    // Bodies of the lambdas handed to the observers on dispatch.

    private fun Confirm_EditedFileDownloadedLambda(sessionId: String?, messageId: String?, fileIndex: Long, result: Int, observer: MessengerUIObserver) {
        // Each helper takes the event arguments first and the observer last, and passes the
        // arguments on unchanged. Nothing is checked for null here, so observers must accept null
        // ids, strings, lists and arrays.
        observer.Confirm_EditedFileDownloaded(sessionId, messageId, fileIndex, result)
    }

    private fun Confirm_FileDownloadedLambda(sessionId: String?, messageId: String?, fileIndex: Long, result: Int, observer: MessengerUIObserver) {
        observer.Confirm_FileDownloaded(sessionId, messageId, fileIndex, result)
    }

    private fun Confirm_HistoryReqCompleteLambda(sessionId: String?, requestId: String?, result: Int, count: Int, observer: MessengerUIObserver) {
        observer.Confirm_HistoryReqComplete(sessionId, requestId, result, count)
    }

    private fun Confirm_MessageSentLambda(sessionId: String?, messageId: String?, result: Int, observer: MessengerUIObserver) {
        observer.Confirm_MessageSent(sessionId, messageId, result)
    }

    private fun Confirm_PreviewAttachmentDownloadedLambda(sessionId: String?, messageId: String?, result: Int, observer: MessengerUIObserver) {
        observer.Confirm_PreviewAttachmentDownloaded(sessionId, messageId, result)
    }

    private fun Confirm_PreviewPicFileDownloadedLambda(sessionId: String?, messageId: String?, fileIndex: Long, result: Int, observer: MessengerUIObserver) {
        observer.Confirm_PreviewPicFileDownloaded(sessionId, messageId, fileIndex, result)
    }

    /**
     * This event carries no arguments, so observers get only the signal itself.
     */
    private fun DataReadyLambda(observer: MessengerUIObserver) {
        observer.DataReady()
    }

    private fun E2E_MessageStateUpdateLambda(sessionId: String?, messageId: String?, state: Int, observer: MessengerUIObserver) {
        observer.E2E_MessageStateUpdate(sessionId, messageId, state)
    }

    private fun E2E_MyStateUpdateLambda(state: Int, observer: MessengerUIObserver) {
        observer.E2E_MyStateUpdate(state)
    }

    private fun E2E_NotifyAutoLogoffLambda(observer: MessengerUIObserver) {
        observer.E2E_NotifyAutoLogoff()
    }

    private fun E2E_SessionStateUpdateLambda(sessionId: String?, sessionKey: String?, state: Int, result: Int, observer: MessengerUIObserver) {
        observer.E2E_SessionStateUpdate(sessionId, sessionKey, state, result)
    }

    private fun FT_DownloadByFileID_OnProgressLambda(sessionId: String?, fileId: String?, progress: Int, completed: Int, speed: Int, observer: MessengerUIObserver) {
        observer.FT_DownloadByFileID_OnProgress(sessionId, fileId, progress, completed, speed)
    }

    private fun FT_DownloadByUrl_OnProgressLambda(url: String?, progress: Int, completed: Int, speed: Int, observer: MessengerUIObserver) {
        observer.FT_DownloadByUrl_OnProgress(url, progress, completed, speed)
    }

    private fun FT_OnAsyncRestrictionCheckResultLambda(sessionId: String?, messageId: String?, fileIndex: Long, result: Int, observer: MessengerUIObserver) {
        observer.FT_OnAsyncRestrictionCheckResult(sessionId, messageId, fileIndex, result)
    }

    /**
     * The array reference is handed on without being copied in this helper.
     */
    private fun FT_OnCleanDownloadedFilesResultLambda(data: ByteArray?, observer: MessengerUIObserver) {
        observer.FT_OnCleanDownloadedFilesResult(data)
    }

    private fun FT_OnDownloadByFileIDTimeOutLambda(sessionId: String?, fileId: String?, observer: MessengerUIObserver) {
        observer.FT_OnDownloadByFileIDTimeOut(sessionId, fileId)
    }

    private fun FT_OnDownloadByMsgIDTimeOutLambda(sessionId: String?, messageId: String?, fileIndex: Long, observer: MessengerUIObserver) {
        observer.FT_OnDownloadByMsgIDTimeOut(sessionId, messageId, fileIndex)
    }

    private fun FT_OnDownloadByUrlTimeOutLambda(url: String?, observer: MessengerUIObserver) {
        observer.FT_OnDownloadByUrlTimeOut(url)
    }

    private fun FT_OnGetWhiteboardPreviewInfoDoneLambda(data: ByteArray?, result: Int, observer: MessengerUIObserver) {
        observer.FT_OnGetWhiteboardPreviewInfoDone(data, result)
    }

    /**
     * Here completedSize and speed are Long, while the FT_DownloadByFileID, FT_DownloadByUrl and
     * FT_UploadToMyList progress helpers use Int for the same kinds of values. No conversion
     * happens in this file, so each observer method must keep its matching type.
     */
    private fun FT_OnProgressLambda(sessionId: String?, messageId: String?, fileIndex: Long, progress: Int, completedSize: Long, speed: Long, observer: MessengerUIObserver) {
        observer.FT_OnProgress(sessionId, messageId, fileIndex, progress, completedSize, speed)
    }

    private fun FT_OnQueryDownloadedFileTotalSizeLambda(totalSize: Long, observer: MessengerUIObserver) {
        observer.FT_OnQueryDownloadedFileTotalSize(totalSize)
    }

    private fun FT_OnResumedLambda(sessionId: String?, messageId: String?, fileIndex: Long, result: Int, observer: MessengerUIObserver) {
        observer.FT_OnResumed(sessionId, messageId, fileIndex, result)
    }

    private fun FT_OnSentLambda(sessionId: String?, messageId: String?, fileIndex: Long, result: Int, observer: MessengerUIObserver) {
        observer.FT_OnSent(sessionId, messageId, fileIndex, result)
    }

    private fun FT_UploadFileInChatTimeOutLambda(sessionId: String?, messageId: String?, fileIndex: Long, observer: MessengerUIObserver) {
        observer.FT_UploadFileInChatTimeOut(sessionId, messageId, fileIndex)
    }

    private fun FT_UploadToMyList_OnProgressLambda(requestId: String?, progress: Int, completed: Int, speed: Int, observer: MessengerUIObserver) {
        observer.FT_UploadToMyList_OnProgress(requestId, progress, completed, speed)
    }

    private fun FT_UploadToMyList_TimeOutLambda(requestId: String?, observer: MessengerUIObserver) {
        observer.FT_UploadToMyList_TimeOut(requestId)
    }

    // Stores the observer's answer in the holder shared with the caller.
    private fun GetResStringInfoLambda(result: Ref.ObjectRef<String?>, resId: Int, observer: MessengerUIObserver) {
        // Each call overwrites element, so if this runs for more than one observer only the last
        // observer's answer is kept, and a null answer replaces an earlier non-null one. If it
        // never runs, element keeps whatever value the caller put in the holder.
        result.element = observer.GetResStringInfo(resId)
    }

    private fun IndicateChatAppsAddBotsToChannelLambda(data: ByteArray?, observer: MessengerUIObserver) {
        observer.IndicateChatAppsAddBotsToChannel(data)
    }

    private fun IndicateChatAppsGetBotsListLambda(data: ByteArray?, observer: MessengerUIObserver) {
        observer.IndicateChatAppsGetBotsList(data)
    }

    private fun IndicateChatAppsRemoveBotsFromChannelLambda(data: ByteArray?, observer: MessengerUIObserver) {
        observer.IndicateChatAppsRemoveBotsFromChannel(data)
    }

    private fun Indicate_AddAvailableAlertLambda(jid: String?, success: Boolean, observer: MessengerUIObserver) {
        observer.Indicate_AddAvailableAlert(jid, success)
    }

    private fun Indicate_AvailableAlertLambda(jid: String?, info: String?, observer: MessengerUIObserver) {
        observer.Indicate_AvailableAlert(jid, info)
    }

    /**
     * The jid list may be null, and it is passed on exactly as it arrived.
     */
    private fun Indicate_BlockedUsersAddedLambda(jids: List<String>?, observer: MessengerUIObserver) {
        observer.Indicate_BlockedUsersAdded(jids)
    }

    private fun Indicate_BlockedUsersRemovedLambda(jids: List<String>?, observer: MessengerUIObserver) {
        observer.Indicate_BlockedUsersRemoved(jids)
    }

    private fun Indicate_BlockedUsersUpdatedLambda(observer: MessengerUIObserver) {
        observer.Indicate_BlockedUsersUpdated()
    }

    private fun Indicate_BuddyAccountListUpdatedLambda(jids: List<String>?, observer: MessengerUIObserver) {
        observer.Indicate_BuddyAccountListUpdated(jids)
    }

    private fun Indicate_BuddyAccountStatusChangeLambda(jid: String?, status: Int, observer: MessengerUIObserver) {
        observer.Indicate_BuddyAccountStatusChange(jid, status)
    }

    private fun Indicate_BuddyAddedLambda(jid: String?, buddies: List<String>?, observer: MessengerUIObserver) {
        observer.Indicate_BuddyAdded(jid, buddies)
    }

    private fun Indicate_BuddyBigPictureDownloadedLambda(jid: String?, result: Int, observer: MessengerUIObserver) {
        observer.Indicate_BuddyBigPictureDownloaded(jid, result)
    }

    private fun Indicate_BuddyBlockedByIBLambda(jids: List<String>?, observer: MessengerUIObserver) {
        observer.Indicate_BuddyBlockedByIB(jids)
    }

    private fun Indicate_BuddyGroupAddedLambda(groupId: String?, observer: MessengerUIObserver) {
        observer.Indicate_BuddyGroupAdded(groupId)
    }

    private fun Indicate_BuddyGroupInfoUpdatedLambda(groupId: String?, observer: MessengerUIObserver) {
        observer.Indicate_BuddyGroupInfoUpdated(groupId)
    }

    private fun Indicate_BuddyGroupMembersAddedLambda(groupId: String?, jids: List<String>?, observer: MessengerUIObserver) {
        observer.Indicate_BuddyGroupMembersAdded(groupId, jids)
    }

    /**
     * Unlike the other buddy-group helpers, this one carries its payload as raw bytes plus a flag,
     * both passed on as received.
     */
    private fun Indicate_BuddyGroupMembersChangedLambda(data: ByteArray?, flag: Boolean, observer: MessengerUIObserver) {
        observer.Indicate_BuddyGroupMembersChanged(data, flag)
    }
}
