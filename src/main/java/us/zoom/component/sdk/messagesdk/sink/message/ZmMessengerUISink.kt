/*
 * Sends messenger events out to registered MessengerUIObserver instances, and asks an injected
 * MessengerUIEvent implementation for the one value that does not come from the observers.
 * Observers join and leave through observe and unobserve on sinkDispatcher. Each public event
 * method writes a log line and hands a block to dispatchToObservers, which passes it to that same
 * dispatcher. inject and uninject manage the implementation held by implDelegate;
 * On_GetNetworkConnectionType is the only method that reads it, through delegateToImpl, with 0 as
 * the fallback. The dispatch and notify functions call one given observer directly, with no log
 * line and no dispatcher, sometimes through the private one-call helpers.
 */
package us.zoom.component.sdk.messagesdk.sink.message

import androidx.annotation.Keep
import kotlin.jvm.internal.Ref
import us.zoom.component.sdk.commonsdk.sink.ZmSinkDispatcher
import us.zoom.proguard.EventSource
import us.zoom.proguard.ImplDelegate
import us.zoom.proguard.MessengerUIEvent
import us.zoom.proguard.MessengerUIObserver
import us.zoom.proguard.ObservableSink
import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.proguard.Logger2

// Forwards messenger UI events to the registered observers.
@Keep
public object ZmMessengerUISink : ObservableSink<MessengerUIObserver>, EventSource<MessengerUIEvent> {
    /**
     * Same text as the literal tag that many methods spell out, and as the name given to
     * sinkDispatcher. Log lines therefore carry one tag whether a method passes TAG or the
     * literal.
     */
    private const val TAG: String = "ZmMessengerUISink"

    /**
     * Holds the registered observers. observe, unobserve and dispatchToObservers all use this one
     * instance, so the public event methods reach only observers added through observe. As a field
     * of an object, it is shared by every caller in the process.
     */
    private val sinkDispatcher: ZmSinkDispatcher<MessengerUIObserver> = ZmSinkDispatcher<MessengerUIObserver>("ZmMessengerUISink")
    /**
     * Holds the MessengerUIEvent passed to inject. delegateToImpl reads it and returns a nullable
     * result, which On_GetNetworkConnectionType turns into 0 when it is null.
     */
    private val implDelegate: ImplDelegate<MessengerUIEvent> = ImplDelegate<MessengerUIEvent>("ZmImplDelegator")

    /**
     * Passes the implementation to implDelegate only. It is not registered with sinkDispatcher, so
     * it gets no dispatched events unless it is also passed to observe. uninject is the matching
     * call.
     */
    public override fun inject(impl: MessengerUIEvent) {
        implDelegate.inject(impl)
    }

    /**
     * Adds the observer to sinkDispatcher, which every later public event method hands its block
     * to. The dispatch and notify functions ignore registration, because they take their observer
     * as an argument.
     */
    public override fun observe(observer: MessengerUIObserver) {
        sinkDispatcher.observe(observer)
    }

    /**
     * Removes the observer from sinkDispatcher, after which the public event methods no longer
     * reach it. It can still be called directly through the dispatch and notify functions that
     * take it as an argument.
     */
    public override fun unobserve(observer: MessengerUIObserver) {
        sinkDispatcher.unobserve(observer)
    }

    // Bodies of the lambdas handed to the observers on dispatch.

    private fun Confirm_EditedFileDownloadedLambda(sessionId: String?, messageId: String?, fileIndex: Long, result: Int, observer: MessengerUIObserver) {
        // Makes the same observer call as the block in the public Confirm_EditedFileDownloaded,
        // but takes nullable ids and writes no log line. A null session or message id therefore
        // reaches the observer unchanged.
        observer.Confirm_EditedFileDownloaded(sessionId, messageId, fileIndex, result)
    }

    private fun Confirm_FileDownloadedLambda(sessionId: String?, messageId: String?, fileIndex: Long, result: Int, observer: MessengerUIObserver) {
        // Passes the values in the order received, with the observer last, like the other helpers
        // here. Unlike the public Confirm_FileDownloaded, it builds no StringBuilder log text
        // first.
        observer.Confirm_FileDownloaded(sessionId, messageId, fileIndex, result)
    }

    private fun Confirm_HistoryReqCompleteLambda(sessionId: String?, requestId: String?, result: Int, count: Int, observer: MessengerUIObserver) {
        // Passes sessionId first and requestId second. The public Confirm_HistoryReqComplete names
        // its first two parameters the other way round but forwards them in the same positions, so
        // whatever a caller puts first is what the observer receives first.
        observer.Confirm_HistoryReqComplete(sessionId, requestId, result, count)
    }

    private fun Confirm_MessageSentLambda(sessionId: String?, messageId: String?, result: Int, observer: MessengerUIObserver) {
        // result is an Int passed on untouched. Nothing here checks or maps its value, so its
        // meaning is settled between the caller and the observer.
        observer.Confirm_MessageSent(sessionId, messageId, result)
    }

    private fun Confirm_PreviewAttachmentDownloadedLambda(sessionId: String?, messageId: String?, result: Int, observer: MessengerUIObserver) {
        // Three values, with no fileIndex, unlike the picture-file variant below. The public
        // Confirm_PreviewAttachmentDownloaded sends the same three values in the same order.
        observer.Confirm_PreviewAttachmentDownloaded(sessionId, messageId, result)
    }

    private fun Confirm_PreviewPicFileDownloadedLambda(sessionId: String?, messageId: String?, fileIndex: Long, result: Int, observer: MessengerUIObserver) {
        // fileIndex is a Long here, as in the public Confirm_PreviewPicFileDownloaded, so indexes
        // above Int.MAX_VALUE pass through without narrowing.
        observer.Confirm_PreviewPicFileDownloaded(sessionId, messageId, fileIndex, result)
    }

    private fun DataReadyLambda(observer: MessengerUIObserver) {
        // Carries no data, so the observer learns only that the event fired. The public DataReady
        // logs "DataReady called" and then dispatches the same call.
        observer.DataReady()
    }

    private fun E2E_MessageStateUpdateLambda(sessionId: String?, messageId: String?, state: Int, observer: MessengerUIObserver) {
        // state is passed as a raw Int. The public E2E_MessageStateUpdate calls it newState and
        // sends the same three values in the same order.
        observer.E2E_MessageStateUpdate(sessionId, messageId, state)
    }

    private fun E2E_MyStateUpdateLambda(state: Int, observer: MessengerUIObserver) {
        // One Int and the observer. The public E2E_MyStateUpdate puts myE2EState into its log text
        // before dispatching the same call.
        observer.E2E_MyStateUpdate(state)
    }

    private fun E2E_NotifyAutoLogoffLambda(observer: MessengerUIObserver) {
        observer.E2E_NotifyAutoLogoff()
    }

    private fun E2E_SessionStateUpdateLambda(sessionId: String?, sessionKey: String?, state: Int, result: Int, observer: MessengerUIObserver) {
        // The names differ from the public E2E_SessionStateUpdate: sessionKey here against tid
        // there, and result here against e2eError there. The positions match, so each value lands
        // in the same slot.
        observer.E2E_SessionStateUpdate(sessionId, sessionKey, state, result)
    }

    private fun FT_DownloadByFileID_OnProgressLambda(sessionId: String?, fileId: String?, progress: Int, completed: Int, speed: Int, observer: MessengerUIObserver) {
        // progress, completed and speed are all Int, so the completed size on this path tops out
        // at 2147483647. FT_OnProgressLambda carries its size and speed as Long instead.
        observer.FT_DownloadByFileID_OnProgress(sessionId, fileId, progress, completed, speed)
    }

    private fun FT_DownloadByUrl_OnProgressLambda(url: String?, progress: Int, completed: Int, speed: Int, observer: MessengerUIObserver) {
        // Keyed by url, with no session id. The public FT_DownloadByUrl_OnProgress calls the first
        // value reqID; either way the observer receives it first.
        observer.FT_DownloadByUrl_OnProgress(url, progress, completed, speed)
    }

    private fun FT_OnAsyncRestrictionCheckResultLambda(sessionId: String?, messageId: String?, fileIndex: Long, result: Int, observer: MessengerUIObserver) {
        // Same four-value shape as the download confirmations above: session id, message id, Long
        // fileIndex and Int result.
        observer.FT_OnAsyncRestrictionCheckResult(sessionId, messageId, fileIndex, result)
    }

    private fun FT_OnCleanDownloadedFilesResultLambda(data: ByteArray?, observer: MessengerUIObserver) {
        // Forwards the array reference without copying it, so the observer works on the very bytes
        // the caller holds.
        observer.FT_OnCleanDownloadedFilesResult(data)
    }

    private fun FT_OnDownloadByFileIDTimeOutLambda(sessionId: String?, fileId: String?, observer: MessengerUIObserver) {
        // A timeout notice with no result code. The public FT_OnDownloadByFileIDTimeOut names the
        // two values reqID and webFileID and forwards them in this order.
        observer.FT_OnDownloadByFileIDTimeOut(sessionId, fileId)
    }

    private fun FT_OnDownloadByMsgIDTimeOutLambda(sessionId: String?, messageId: String?, fileIndex: Long, observer: MessengerUIObserver) {
        // Identified by session, message and a Long fileIndex rather than by a request id,
        // matching the public FT_OnDownloadByMsgIDTimeOut.
        observer.FT_OnDownloadByMsgIDTimeOut(sessionId, messageId, fileIndex)
    }

    private fun FT_OnDownloadByUrlTimeOutLambda(url: String?, observer: MessengerUIObserver) {
        // Only the url is forwarded. The public FT_OnDownloadByUrlTimeOut names the same value
        // reqID and puts it into its log line first.
        observer.FT_OnDownloadByUrlTimeOut(url)
    }

    private fun FT_OnGetWhiteboardPreviewInfoDoneLambda(data: ByteArray?, result: Int, observer: MessengerUIObserver) {
        // result here is the value the public FT_OnGetWhiteboardPreviewInfoDone calls reason. Both
        // pass the data array first and the Int second.
        observer.FT_OnGetWhiteboardPreviewInfoDone(data, result)
    }

    private fun FT_OnProgressLambda(sessionId: String?, messageId: String?, fileIndex: Long, progress: Int, completedSize: Long, speed: Long, observer: MessengerUIObserver) {
        // completedSize and speed are Long, so a size such as 3000000000 passes intact here. The
        // by-file-id and by-url progress helpers would need it to fit in an Int.
        observer.FT_OnProgress(sessionId, messageId, fileIndex, progress, completedSize, speed)
    }

    private fun FT_OnQueryDownloadedFileTotalSizeLambda(totalSize: Long, observer: MessengerUIObserver) {
        // A single Long total, forwarded with no arithmetic applied to it.
        observer.FT_OnQueryDownloadedFileTotalSize(totalSize)
    }

    private fun FT_OnResumedLambda(sessionId: String?, messageId: String?, fileIndex: Long, result: Int, observer: MessengerUIObserver) {
        // Same four-value shape as FT_OnSentLambda and FT_OnAsyncRestrictionCheckResultLambda;
        // only the observer method differs.
        observer.FT_OnResumed(sessionId, messageId, fileIndex, result)
    }

    private fun FT_OnSentLambda(sessionId: String?, messageId: String?, fileIndex: Long, result: Int, observer: MessengerUIObserver) {
        observer.FT_OnSent(sessionId, messageId, fileIndex, result)
    }

    private fun FT_UploadFileInChatTimeOutLambda(sessionId: String?, messageId: String?, fileIndex: Long, observer: MessengerUIObserver) {
        // Same identifiers as the download timeout by message id (session, message, Long
        // fileIndex), but for an upload.
        observer.FT_UploadFileInChatTimeOut(sessionId, messageId, fileIndex)
    }

    private fun FT_UploadToMyList_OnProgressLambda(requestId: String?, progress: Int, completed: Int, speed: Int, observer: MessengerUIObserver) {
        // Upload progress keyed by a request id. progress, completed and speed are Int, in the
        // order the public FT_UploadToMyList_OnProgress uses.
        observer.FT_UploadToMyList_OnProgress(requestId, progress, completed, speed)
    }

    private fun FT_UploadToMyList_TimeOutLambda(requestId: String?, observer: MessengerUIObserver) {
        // Request id only. The public FT_UploadToMyList_TimeOut logs it as reqID and then
        // dispatches the same call.
        observer.FT_UploadToMyList_TimeOut(requestId)
    }

    // Stores the observer's answer in the holder shared with the caller.
    private fun GetResStringInfoLambda(result: Ref.ObjectRef<String?>, resId: Int, observer: MessengerUIObserver) {
        // Assigns rather than merges, so if this runs more than once against the same holder, the
        // last answer wins: answers "A" then "B" leave element as "B". notifyResStringInfo is the
        // function that supplies the holder.
        result.element = observer.GetResStringInfo(resId)
    }

    private fun IndicateChatAppsAddBotsToChannelLambda(data: ByteArray?, observer: MessengerUIObserver) {
        // The add, list and remove bot results arrive as opaque byte arrays. None of these three
        // helpers reads or copies them.
        observer.IndicateChatAppsAddBotsToChannel(data)
    }

    private fun IndicateChatAppsGetBotsListLambda(data: ByteArray?, observer: MessengerUIObserver) {
        observer.IndicateChatAppsGetBotsList(data)
    }

    private fun IndicateChatAppsRemoveBotsFromChannelLambda(data: ByteArray?, observer: MessengerUIObserver) {
        observer.IndicateChatAppsRemoveBotsFromChannel(data)
    }

    private fun Indicate_AddAvailableAlertLambda(jid: String?, success: Boolean, observer: MessengerUIObserver) {
        // dispatchAddAvailableAlert makes this same observer call directly rather than going
        // through this helper.
        observer.Indicate_AddAvailableAlert(jid, success)
    }

    private fun Indicate_AvailableAlertLambda(jid: String?, info: String?, observer: MessengerUIObserver) {
        // Two nullable strings. The public Indicate_AvailableAlert names the second one resource.
        observer.Indicate_AvailableAlert(jid, info)
    }

    private fun Indicate_BlockedUsersAddedLambda(jids: List<String>?, observer: MessengerUIObserver) {
        // A null list passes through as null here, while the public Indicate_BlockedUsersAdded
        // takes a non-null List<String>.
        observer.Indicate_BlockedUsersAdded(jids)
    }

    private fun Indicate_BlockedUsersRemovedLambda(jids: List<String>?, observer: MessengerUIObserver) {
        // Mirror of the added case, with the same nullable list and the same order.
        observer.Indicate_BlockedUsersRemoved(jids)
    }

    private fun Indicate_BlockedUsersUpdatedLambda(observer: MessengerUIObserver) {
        // Carries no jids, unlike the added and removed variants above, which pass the affected
        // users.
        observer.Indicate_BlockedUsersUpdated()
    }

    private fun Indicate_BuddyAccountListUpdatedLambda(jids: List<String>?, observer: MessengerUIObserver) {
        // The list may be null here. The public Indicate_BuddyAccountListUpdated writes the list
        // into its log line before dispatching.
        observer.Indicate_BuddyAccountListUpdated(jids)
    }

    private fun Indicate_BuddyAccountStatusChangeLambda(jid: String?, status: Int, observer: MessengerUIObserver) {
        // status is forwarded as the raw Int. The public Indicate_BuddyAccountStatusChange logs it
        // before dispatching.
        observer.Indicate_BuddyAccountStatusChange(jid, status)
    }

    private fun Indicate_BuddyAddedLambda(jid: String?, buddies: List<String>?, observer: MessengerUIObserver) {
        // The second argument is named buddies here and groupIds in the public
        // Indicate_BuddyAdded, in the same position.
        observer.Indicate_BuddyAdded(jid, buddies)
    }

    private fun Indicate_BuddyBigPictureDownloadedLambda(jid: String?, result: Int, observer: MessengerUIObserver) {
        // result is the raw Int from the caller, in second position as in the public
        // Indicate_BuddyBigPictureDownloaded.
        observer.Indicate_BuddyBigPictureDownloaded(jid, result)
    }

    private fun Indicate_BuddyBlockedByIBLambda(jids: List<String>?, observer: MessengerUIObserver) {
        observer.Indicate_BuddyBlockedByIB(jids)
    }

    private fun Indicate_BuddyGroupAddedLambda(groupId: String?, observer: MessengerUIObserver) {
        // Group id only. The public Indicate_BuddyGroupAdded logs it as groupID.
        observer.Indicate_BuddyGroupAdded(groupId)
    }

    private fun Indicate_BuddyGroupInfoUpdatedLambda(groupId: String?, observer: MessengerUIObserver) {
        observer.Indicate_BuddyGroupInfoUpdated(groupId)
    }

    private fun Indicate_BuddyGroupMembersAddedLambda(groupId: String?, jids: List<String>?, observer: MessengerUIObserver) {
        // Group id first, then the member jids, matching the public
        // Indicate_BuddyGroupMembersAdded.
        observer.Indicate_BuddyGroupMembersAdded(groupId, jids)
    }

    private fun Indicate_BuddyGroupMembersChangedLambda(data: ByteArray?, flag: Boolean, observer: MessengerUIObserver) {
        // flag is the value the public Indicate_BuddyGroupMembersChanged names bLastPage. data is
        // passed as the same array instance.
        observer.Indicate_BuddyGroupMembersChanged(data, flag)
    }


    // 以下方法将各事件转发给单个观察者，由 dispatchToObservers 对每个观察者调用
    private fun Indicate_OnlineBuddies(list: List<String>, sink: MessengerUIObserver) {
        // Calls the observer's Indicate_OnlineBuddies, while the public Indicate_OnlineBuddies
        // dispatches onOnlineBuddies. The two entry points therefore reach different observer
        // methods.
        sink.Indicate_OnlineBuddies(list)
    }

    private fun Indicate_MessageRecieved(text: String, sid: String, mid: String, sink: MessengerUIObserver) {
        // Calls Indicate_MessageRecieved on the observer, spelled as it stands. The public
        // Indicate_MessageRecieved dispatches onMessageReceived with the same three strings in the
        // same order.
        sink.Indicate_MessageRecieved(text, sid, mid)
    }

    private fun Indicate_MessageDeleted(mid: String, framework: String, sink: MessengerUIObserver) {
        // Reached from dispatchMessageDeleted, whose sessionId arrives here as mid and whose
        // messageId arrives as framework. It calls the observer's Indicate_MessageDeleted, whereas
        // the public two-argument Indicate_MessageDeleted dispatches onMessageDeleted.
        sink.Indicate_MessageDeleted(mid, framework)
    }

    private fun Indicate_FileFormatCheck_ResourceDownloaded(sink: MessengerUIObserver) {
        // The public Indicate_FileFormatCheck_ResourceDownloaded dispatches
        // onFileFormatCheckResourceDownloaded instead of this Indicate_ method.
        sink.Indicate_FileFormatCheck_ResourceDownloaded()
    }

    private fun Indicate_GetAllAvailableAlert(sink: MessengerUIObserver) {
        // The public Indicate_GetAllAvailableAlert dispatches onGetAllAvailableAlert, so this
        // helper and the public method reach different observer methods.
        sink.Indicate_GetAllAvailableAlert()
    }

    private fun Indicate_FetchUserProfileResult(result: ByteArray, sink: MessengerUIObserver) {
        // The public Indicate_FetchUserProfileResult dispatches onFetchUserProfileResult and logs
        // no content. This helper calls the Indicate_ form with the same array.
        sink.Indicate_FetchUserProfileResult(result)
    }

    private fun Indicate_FetchChatClassificationsResult(data: ByteArray, sink: MessengerUIObserver) {
        // The public Indicate_FetchChatClassificationsResult dispatches
        // onFetchChatClassificationsResult instead of this method.
        sink.Indicate_FetchChatClassificationsResult(data)
    }

    private fun Indicate_FetchManagerInfoResult(data: ByteArray, sink: MessengerUIObserver) {
        // The public Indicate_FetchManagerInfoResult dispatches onFetchManagerInfoResult instead
        // of this method.
        sink.Indicate_FetchManagerInfoResult(data)
    }

    private fun Indicate_QuerySessionFilesResponse(
        sid: String, mid: String, sessionType: Int, files: List<String>,
        startTs: Long, endTs: Long, sink: MessengerUIObserver,
    ) {
        // Same six-value order and same observer method as the public
        // Indicate_QuerySessionFilesResponse. Only the local names differ: mid here where the
        // public one has session, and sessionType where it has result.
        sink.Indicate_QuerySessionFilesResponse(sid, mid, sessionType, files, startTs, endTs)
    }

    private fun Indicate_QueryMyFilesResponse(
        sid: String, sessionType: Int, files: List<String>,
        p3: Long, startTs: Long, endTs: Long, sink: MessengerUIObserver,
    ) {
        // Forwards by position: the public method's queryEndTime is p3 here and its pageNumber is
        // endTs. These names do not line up with the public ones, although the observer receives
        // the same order.
        sink.Indicate_QueryMyFilesResponse(sid, sessionType, files, p3, startTs, endTs)
    }

    private fun Indicate_RenameFileResponse(p0: Int, sid: String, sessionId: String, fileId: String, sink: MessengerUIObserver) {
        // Position mapping from the public Indicate_RenameFileResponse: result to p0, reqId to
        // sid, fileId to sessionId and newName to fileId. Both paths use the same observer method.
        sink.Indicate_RenameFileResponse(p0, sid, sessionId, fileId)
    }

    private fun Indicate_NewPersonalFile(data: String, sink: MessengerUIObserver) {
        // Calls Indicate_NewPersonalFile on the observer, while the public
        // Indicate_NewPersonalFile dispatches onNewPersonalFile.
        sink.Indicate_NewPersonalFile(data)
    }

    private fun Indicate_DownloadFileByUrl(url: String, flag: Int, sink: MessengerUIObserver) {
        // url and flag here are what the public Indicate_DownloadFileByUrl calls reqId and result.
        // Both call the observer's Indicate_DownloadFileByUrl.
        sink.Indicate_DownloadFileByUrl(url, flag)
    }

    private fun Indicate_NewFileSharedByOthers(data: String, sink: MessengerUIObserver) {
        // Reached from dispatchNewFileSharedByOthers; calls the observer's
        // Indicate_NewFileSharedByOthers. The public one-argument version dispatches
        // onNewFileSharedByOthers instead.
        sink.Indicate_NewFileSharedByOthers(data)
    }

    private fun Indicate_LoginOfflineMessageFinished(sink: MessengerUIObserver) {
        // The public Indicate_LoginOfflineMessageFinished dispatches
        // onLoginOfflineMessageFinished; this helper calls the Indicate_ form.
        sink.Indicate_LoginOfflineMessageFinished()
    }

    private fun Indicate_SessionOfflineMessageFinished(sid: String, sink: MessengerUIObserver) {
        // This helper and the public Indicate_SessionOfflineMessageFinished call the same observer
        // method with the session id.
        sink.Indicate_SessionOfflineMessageFinished(sid)
    }

    private fun Indicate_FileDeleted(bzName: String, fid: String, flag: Int, sink: MessengerUIObserver) {
        // Reached from dispatchFileDeleted, which passes its callBackId as fid and its Int
        // messageId as flag. For example, dispatchFileDeleted("a", 7, "cb", o) ends in
        // o.Indicate_FileDeleted("a", "cb", 7). The public Indicate_FileDeleted dispatches
        // onFileDeleted instead.
        sink.Indicate_FileDeleted(bzName, fid, flag)
    }

    private fun Indicate_OnGetReadReceiptCount(sid: String, mid: Long, count: Long, sink: MessengerUIObserver) {
        // mid and count are Long here. The public Indicate_OnGetReadReceiptCount calls them
        // totalCount and readCount and dispatches onGetReadReceiptCount.
        sink.Indicate_OnGetReadReceiptCount(sid, mid, count)
    }

    private fun Indicate_OnReadReceiptCountUpdate(sid: String, p1: String, p2: Long, p3: Long, sink: MessengerUIObserver) {
        // p1, p2 and p3 line up with the public method's msgId, totalCount and readCount. The
        // public one dispatches onReadReceiptCountUpdate.
        sink.Indicate_OnReadReceiptCountUpdate(sid, p1, p2, p3)
    }

    private fun Indicate_FileUnshared(bzName: String, fid: String, flag: Int, sink: MessengerUIObserver) {
        // The public Indicate_FileUnshared dispatches onFileUnshared, with reqId, webFileID and
        // result in these three positions.
        sink.Indicate_FileUnshared(bzName, fid, flag)
    }

    private fun Indicate_FileMessageDeleted(fid: String, framework: String, sink: MessengerUIObserver) {
        // The public Indicate_FileMessageDeleted dispatches onFileMessageDeleted. Its sessionID
        // and msgID fill fid and framework here.
        sink.Indicate_FileMessageDeleted(fid, framework)
    }

    private fun Indicate_FileMessageForwarded(reqId: String, fid: String, sid: String, mid: String, result: Int, sink: MessengerUIObserver) {
        // All strings are non-null here. The public Indicate_FileMessageForwarded accepts null for
        // its first two strings and dispatches onFileMessageForwarded.
        sink.Indicate_FileMessageForwarded(reqId, fid, sid, mid, result)
    }

    private fun Indicate_FileActionStatus(
        action: Int, fileId: String, sid: String, mid: String, sessionIds: List<String>,
        startTs: Long, endTs: Long, error: String, flag: Boolean, sink: MessengerUIObserver,
    ) {
        // Position mapping from the public Indicate_FileActionStatus: actionOwner to sid, fileName
        // to mid, time to startTs, preMsgTime to endTs, msgId to error and notInsertSystemMsg to
        // flag. The public path calls onFileActionStatusReceived.
        sink.Indicate_FileActionStatus(action, fileId, sid, mid, sessionIds, startTs, endTs, error, flag)
    }

    private fun Indicate_FileShared(bzName: String, fid: String, sessionId: String, fileId: String, fileName: String, downloadUrlType: Int, sink: MessengerUIObserver) {
        // Six values in the order of the public Indicate_FileShared. Its sharee, newSession,
        // newMsgXmppID and result appear here as sessionId, fileId, fileName and downloadUrlType.
        // The public path calls onFileShared.
        sink.Indicate_FileShared(bzName, fid, sessionId, fileId, fileName, downloadUrlType)
    }

    private fun Indicate_SearchMeetingCardPostMatchGroups(item: String, flag: String, groups: ByteArray, sink: MessengerUIObserver) {
        // groups is the byte array the public Indicate_SearchMeetingCardPostMatchGroups calls
        // result; it is passed without copying.
        sink.Indicate_SearchMeetingCardPostMatchGroups(item, flag, groups)
    }

    private fun Indicate_MeetingCardMynotesRecved(data: String, sink: MessengerUIObserver) {
        // The public Indicate_MeetingCardMynotesRecved dispatches onMeetingCardMynotesRecved with
        // the same single string.
        sink.Indicate_MeetingCardMynotesRecved(data)
    }

    private fun Indicate_MeetingCardDetailSynced(sid: String, mid: String, sink: MessengerUIObserver) {
        // The public Indicate_MeetingCardDetailSynced dispatches onMeetingCardDetailSynced with
        // the same two ids.
        sink.Indicate_MeetingCardDetailSynced(sid, mid)
    }

    private fun Indicate_PersonalContactResponse(data: ByteArray, sink: MessengerUIObserver) {
        // The public Indicate_PersonalContactResponse dispatches onPersonalContactResponse and
        // logs no content.
        sink.Indicate_PersonalContactResponse(data)
    }

    private fun Indicate_BuddyGroupsRemoved(list: List<String>, sink: MessengerUIObserver) {
        // This helper and the public Indicate_BuddyGroupsRemoved call the same observer method
        // with the list.
        sink.Indicate_BuddyGroupsRemoved(list)
    }

    private fun Indicate_BuddyGroupMembersRemoved(buddyGroup: String, list: List<String>, sink: MessengerUIObserver) {
        // Group first, then members, the same order the public Indicate_BuddyGroupMembersRemoved
        // uses.
        sink.Indicate_BuddyGroupMembersRemoved(buddyGroup, list)
    }

    private fun Indicate_BuddyGroupMembersUpdated(buddyGroup: String, list: List<String>, sink: MessengerUIObserver) {
        sink.Indicate_BuddyGroupMembersUpdated(buddyGroup, list)
    }

    private fun Indicate_BuddyListUpdated(sink: MessengerUIObserver) {
        sink.Indicate_BuddyListUpdated()
    }

    private fun Indicate_MobileOnlineBuddiesFromDB(list: List<String>, sink: MessengerUIObserver) {
        // The public Indicate_MobileOnlineBuddiesFromDB dispatches onMobileOnlineBuddiesFromDB
        // instead of this method.
        sink.Indicate_MobileOnlineBuddiesFromDB(list)
    }

    private fun Indicate_BuddyInfoUpdated(paramString: String, sink: MessengerUIObserver) {
        // paramString is what the public Indicate_BuddyInfoUpdated logs as phoneNumber; both call
        // the same observer method.
        sink.Indicate_BuddyInfoUpdated(paramString)
    }

    private fun Indicate_BuddyInfoUpdatedWithJID(jid: String, sink: MessengerUIObserver) {
        sink.Indicate_BuddyInfoUpdatedWithJID(jid)
    }

    private fun Indicate_BuddyInfoUpdatedWithJIDs(jids: List<String>, sink: MessengerUIObserver) {
        // Reached from dispatchBuddyInfoUpdatedWithJIDs, whose MutableList<String> fits this
        // List<String> parameter.
        sink.Indicate_BuddyInfoUpdatedWithJIDs(jids)
    }

    private fun Indicate_BuddyPresenceChanged(jid: String, sink: MessengerUIObserver) {
        sink.Indicate_BuddyPresenceChanged(jid)
    }

    private fun Indicate_IMCMD_Received(myJid: String, from: String, to: String, time: Long, type: Int, sink: MessengerUIObserver) {
        // The public Indicate_IMCMD_Received dispatches onIMCMDReceived. Its sessionId,
        // senderName, messageId, date and messageType fill the positions named myJid, from, to,
        // time and type here.
        sink.Indicate_IMCMD_Received(myJid, from, to, time, type)
    }

    private fun Indicate_CallActionResponded(
        sid: String, mid: String, from: String, to: String, callId: String, time: Long, action: Int,
        extra: String, startTs: Long, endTs: Long, duration: Long, flag: Boolean, sink: MessengerUIObserver,
    ) {
        // Twelve values passed in order. The public Indicate_CallActionResponded calls the same
        // observer method, with its senderJID as sid, senderName as mid, and so on by position.
        sink.Indicate_CallActionResponded(sid, mid, from, to, callId, time, action, extra, startTs, endTs, duration, flag)
    }

    private fun Indicate_OutgoingCallAction(
        sid: String, mid: String, from: String, to: String, callId: String, time: Long, action: Int,
        extra: String, startTs: Long, endTs: Long, duration: Long, flag: Boolean, sink: MessengerUIObserver,
    ) {
        // Calls the observer's Indicate_OutgoingCallAction, while the public
        // Indicate_OutgoingCallAction dispatches onOutgoingCallAction with the same twelve values.
        sink.Indicate_OutgoingCallAction(sid, mid, from, to, callId, time, action, extra, startTs, endTs, duration, flag)
    }

    private fun Indicate_EditMessageResult(
        reqId: String, sid: String, mid: String, serverTime: Long, editTime: Long,
        flag: Boolean, error: String, sink: MessengerUIObserver,
    ) {
        // The public Indicate_EditMessageResult dispatches onEditMessageResult. Mapping by
        // position: actionOwner to reqId, sessionId to sid, guid to mid, msgTime to serverTime,
        // serverTime to editTime, result to flag and failedReason to error.
        sink.Indicate_EditMessageResult(reqId, sid, mid, serverTime, editTime, flag, error)
    }

    private fun Indicate_RevokeMessageResult(
        reqId: String, sid: String, mid: String, flag: Boolean, time: Long, error: String, result: Int,
        startTs: Long, endTs: Long, count: Long, threadId: String, threadTime: Long, isThread: Boolean,
        type: Int, isComment: Boolean, mids: List<String>, status: Int, isSelf: Boolean, reason: Int,
        sink: MessengerUIObserver,
    ) {
        // Reached from dispatchRevokeMessageResult. Every string and the list are non-null by type
        // on this path, while the public Indicate_RevokeMessageResult accepts null for six of its
        // parameters and passes them to the same observer method.
        sink.Indicate_RevokeMessageResult(
            reqId, sid, mid, flag, time, error, result, startTs, endTs, count, threadId, threadTime,
            isThread, type, isComment, mids, status, isSelf, reason,
        )
    }

    private fun Indicate_MessageContext(result: Int, sid: String, mid: String, mids: List<String>, sink: MessengerUIObserver) {
        // The public Indicate_MessageContext dispatches onMessageContext rather than this
        // Indicate_ method.
        sink.Indicate_MessageContext(result, sid, mid, mids)
    }

    private fun Indicate_RemoveAvailableAlert(type: String, flag: Boolean, sink: MessengerUIObserver) {
        // Reached from dispatchRemoveAvailableAlert. Both this helper and the public
        // Indicate_RemoveAvailableAlert call the same observer method.
        sink.Indicate_RemoveAvailableAlert(type, flag)
    }

    private fun Indicate_RefreshDocsList(sid: String, sink: MessengerUIObserver) {
        // The session id is forwarded as is; the public Indicate_RefreshDocsList calls the same
        // observer method.
        sink.Indicate_RefreshDocsList(sid)
    }

    private fun Indicate_RemovePinMessage(data: ByteArray, sink: MessengerUIObserver) {
        // Passes the array reference unchanged. The public Indicate_RemovePinMessage logs only
        // that it was called.
        sink.Indicate_RemovePinMessage(data)
    }

    private fun Indicate_FileStatusUpdated(paramString: String, sink: MessengerUIObserver) {
        // Reached from dispatchFileStatusUpdated; calls the observer's Indicate_FileStatusUpdated.
        // The public Indicate_FileStatusUpdated dispatches onFileStatusUpdated instead.
        sink.Indicate_FileStatusUpdated(paramString)
    }

    private fun Indicate_MeetingCardDiscardResult(p: String, status: Int, sink: MessengerUIObserver) {
        // The public Indicate_MeetingCardDiscardResult dispatches onMeetingCardDiscardResult
        // instead of this method.
        sink.Indicate_MeetingCardDiscardResult(p, status)
    }

    private fun Indicate_MeetingCardPostChannelResult(p: String, status: Int, sink: MessengerUIObserver) {
        // The public Indicate_MeetingCardPostChannelResult dispatches
        // onMeetingCardPostChannelResult instead of this method.
        sink.Indicate_MeetingCardPostChannelResult(p, status)
    }

    private fun Indicate_PreviewDownloaded(bzName: String, fid: String, status: Int, sink: MessengerUIObserver) {
        // The public Indicate_PreviewDownloaded dispatches onPreviewDownloaded. bzName and fid
        // take its reqId and webFileID.
        sink.Indicate_PreviewDownloaded(bzName, fid, status)
    }

    private fun Indicate_FileDownloaded(bzName: String, fid: String, status: Int, sink: MessengerUIObserver) {
        // The public Indicate_FileDownloaded dispatches onFileDownloaded, with the same three
        // values by position.
        sink.Indicate_FileDownloaded(bzName, fid, status)
    }

    private fun Indicate_QueryAllFilesResponse(sid: String, p: Int, files: List<String>, startTs: Long, endTs: Long, p0: Long, sink: MessengerUIObserver) {
        // Mapping from the public Indicate_QueryAllFilesResponse: result to p, queryEndTime to
        // startTs, nextTime to endTs and pageNumber to p0. The public path calls
        // onQueryAllFilesResponse.
        sink.Indicate_QueryAllFilesResponse(sid, p, files, startTs, endTs, p0)
    }

    private fun Indicate_QueryFilesSharedWithMeResponse(sid: String, sessionType: Int, files: List<String>, startTs: Long, endTs: Long, sink: MessengerUIObserver) {
        // The public Indicate_QueryFilesSharedWithMeResponse dispatches
        // onQueryFilesSharedWithMeResponse. Its result sits in the sessionType position here.
        sink.Indicate_QueryFilesSharedWithMeResponse(sid, sessionType, files, startTs, endTs)
    }

    private fun Indicate_GetHotGiphyInfoResult(status: Int, error: String, tags: List<String>, data: String, requestId: String, sink: MessengerUIObserver) {
        // Positions from the public Indicate_GetHotGiphyInfoResult: result to status, reqID to
        // error, giphyIds to tags, msgStr to data and sessionID to requestId. The public path
        // calls onGetHotGiphyInfoResult.
        sink.Indicate_GetHotGiphyInfoResult(status, error, tags, data, requestId)
    }

    private fun Indicate_DownloadGIFFromGiphyResult(s: Int, p0: String, sid: String, mid: String, requestId: String, url: String, sink: MessengerUIObserver) {
        // The public Indicate_DownloadGIFFromGiphyResult dispatches onDownloadGIFFromGiphyResult.
        // Its reqID, url, localPath, sessionID and giphyID fill p0, sid, mid, requestId and url
        // here.
        sink.Indicate_DownloadGIFFromGiphyResult(s, p0, sid, mid, requestId, url)
    }

    private fun Indicate_GetGIFFromGiphyResult(s: Int, data: String, datas: List<String>, sid: String, mid: String, sink: MessengerUIObserver) {
        // The public Indicate_GetGIFFromGiphyResult dispatches onGetGIFFromGiphyResult. Its reqID,
        // giphyIds, msgStr and sessionID fill data, datas, sid and mid.
        sink.Indicate_GetGIFFromGiphyResult(s, data, datas, sid, mid)
    }

    private fun Indicate_GetGiphyInfoByID(s: String, p0: String, p1: String, sink: MessengerUIObserver) {
        // The public Indicate_GetGiphyInfoByID dispatches onGetGiphyInfoByID with giphyID,
        // sessionId and messageId in these three positions.
        sink.Indicate_GetGiphyInfoByID(s, p0, p1)
    }

    private fun Indicate_InputStateChanged(sid: String, state: Int, sink: MessengerUIObserver) {
        // The public Indicate_InputStateChanged dispatches onInputStateChanged instead of this
        // method.
        sink.Indicate_InputStateChanged(sid, state)
    }

    private fun Indicate_QueryPinMessageHistory(sid: String, status: Int, error: String, data: ByteArray, mid: Long, sink: MessengerUIObserver) {
        // Both paths call the same observer method. The public Indicate_QueryPinMessageHistory
        // takes result second and sessionID third, which arrive here as status and error.
        sink.Indicate_QueryPinMessageHistory(sid, status, error, data, mid)
    }

    private fun Indicate_FileAttachInfoUpdate(bzName: String, fid: String, flag: Int, sink: MessengerUIObserver) {
        // The public Indicate_FileAttachInfoUpdate dispatches onFileAttachInfoUpdate instead of
        // this method.
        sink.Indicate_FileAttachInfoUpdate(bzName, fid, flag)
    }

    private fun Indicate_SendAddonCommandResult(p0: String, from: Boolean, sink: MessengerUIObserver) {
        // The Boolean named from is the result flag that the public
        // Indicate_SendAddonCommandResult passes second.
        sink.Indicate_SendAddonCommandResult(p0, from)
    }

    private fun Indicate_GetContactsPresence(list: List<String>, list2: List<String>, sink: MessengerUIObserver) {
        // The public Indicate_GetContactsPresence dispatches onGetContactsPresence, with the
        // online list first and the offline list second.
        sink.Indicate_GetContactsPresence(list, list2)
    }

    private fun Indicate_PhoneCallVoiceMailStatusUpdated(status: String, path: String, number: String, flag: Int, sink: MessengerUIObserver) {
        // The public Indicate_PhoneCallVoiceMailStatusUpdated dispatches
        // onPhoneCallVoiceMailStatusUpdated. Its sessionId, messageId, callID and voiceMailStatus
        // fill status, path, number and flag.
        sink.Indicate_PhoneCallVoiceMailStatusUpdated(status, path, number, flag)
    }

    private fun Indicate_FetchLinkInfoResult(data: ByteArray, sink: MessengerUIObserver) {
        // The public Indicate_FetchLinkInfoResult dispatches onFetchLinkInfoResult instead of this
        // method.
        sink.Indicate_FetchLinkInfoResult(data)
    }


    private fun Indicate_SetPersonalContactResult(
        arg1: Boolean,
        arg2: Int,
        arg3: String,
        observer: MessengerUIObserver
    ) {
        // arg1, arg2 and arg3 follow the public Indicate_SetPersonalContactResult order: is_ok,
        // res_type, jid.
        observer.Indicate_SetPersonalContactResult(arg1, arg2, arg3)
    }

    private fun Indicate_SignatureSet(arg1: String, arg2: Int, observer: MessengerUIObserver) {
        // Request id and Int result, in the order the public Indicate_SignatureSet uses.
        observer.Indicate_SignatureSet(arg1, arg2)
    }

    private fun Indicate_SyncAvailableAlert(arg1: String, observer: MessengerUIObserver) {
        observer.Indicate_SyncAvailableAlert(arg1)
    }

    private fun Indicate_SyncTopPinMessages(
        arg1: String,
        arg2: Int,
        arg3: MutableMap<*, *>,
        observer: MessengerUIObserver
    ) {
        // The pin map arrives as MutableMap<*, *>, a wider type than the Map<String, ByteArray>
        // the public Indicate_SyncTopPinMessages uses. arg1 is non-null here, while the public
        // reqID may be null.
        observer.Indicate_SyncTopPinMessages(arg1, arg2, arg3)
    }

    private fun Indicate_TPV2_GetContactsPresence(
        arg1: MutableList<*>,
        arg2: MutableList<*>,
        observer: MessengerUIObserver
    ) {
        // Both lists are MutableList<*>, so a caller holding a read-only List<String> could not
        // pass it here without a mutable list.
        observer.Indicate_TPV2_GetContactsPresence(arg1, arg2)
    }

    private fun Indicate_TPV2_SubscribePresence(
        arg1: MutableList<*>,
        observer: MessengerUIObserver
    ) {
        // dispatchTPV2SubscribePresence calls this with its MutableList<String>, which fits the
        // MutableList<*> parameter.
        observer.Indicate_TPV2_SubscribePresence(arg1)
    }

    private fun Indicate_TPV2_WillExpirePresence(
        arg1: MutableList<*>,
        arg2: Int,
        observer: MessengerUIObserver
    ) {
        // The list comes first and the Int second, as in the public
        // Indicate_TPV2_WillExpirePresence.
        observer.Indicate_TPV2_WillExpirePresence(arg1, arg2)
    }

    private fun Indicate_ThirdPartyFileStorageEvent(
        arg1: ByteArray,
        observer: MessengerUIObserver
    ) {
        // The byte array is passed as is. The public Indicate_ThirdPartyFileStorageEvent logs only
        // that it was called.
        observer.Indicate_ThirdPartyFileStorageEvent(arg1)
    }

    private fun Indicate_TopPinMessage(arg1: ByteArray, observer: MessengerUIObserver) {
        // Reached from dispatchTopPinMessage. This helper and the public Indicate_TopPinMessage
        // make the same observer call.
        observer.Indicate_TopPinMessage(arg1)
    }

    private fun Indicate_UnTopPinMessage(arg1: ByteArray, observer: MessengerUIObserver) {
        // Reached from indicateUnTopPinMessage, which calls it for one observer without a log
        // line.
        observer.Indicate_UnTopPinMessage(arg1)
    }

    private fun Indicate_UploadToMyFiles_Sent(
        arg1: String,
        arg2: String,
        arg3: Int,
        observer: MessengerUIObserver
    ) {
        // Three values in the order of the public Indicate_UploadToMyFiles_Sent: reqID, webFileID,
        // result.
        observer.Indicate_UploadToMyFiles_Sent(arg1, arg2, arg3)
    }

    private fun Indicate_VCardInfoReady(arg1: String, observer: MessengerUIObserver) {
        observer.Indicate_VCardInfoReady(arg1)
    }

    private fun Indicate_VideoFilePreviewConvertInfoUpdate(
        arg1: String,
        arg2: String,
        arg3: Int,
        arg4: Int,
        observer: MessengerUIObserver
    ) {
        // Both Ints here match the public Indicate_VideoFilePreviewConvertInfoUpdate, which types
        // fileIndex as Int rather than the Long used by the file transfer events.
        observer.Indicate_VideoFilePreviewConvertInfoUpdate(arg1, arg2, arg3, arg4)
    }

    private fun Indicate_WorkLocationSet(arg1: String, arg2: Int, observer: MessengerUIObserver) {
        observer.Indicate_WorkLocationSet(arg1, arg2)
    }

    /**
     * Calls the given observer directly, with no log line and no dispatcher, so registered
     * observers are not reached. The Boolean named messageId goes second: ("s", true, o) reaches
     * o.Indicate_AddAvailableAlert("s", true).
     */
    fun dispatchAddAvailableAlert(
        sessionId: String,
        messageId: Boolean,
        observer: MessengerUIObserver
    ) {
        observer.Indicate_AddAvailableAlert(sessionId, messageId)
    }

    /**
     * Resolves to the private two-argument On_AddedBotToGroup, not the public one-argument
     * version. Only this observer is called and nothing is logged; dropping the observer argument
     * would instead dispatch to every registered observer.
     */
    fun dispatchAddedBotToGroup(ret: ByteArray, observer: MessengerUIObserver) {
        On_AddedBotToGroup(ret, observer)
    }

    /**
     * Goes through the private one-argument Notify_ThreadShotcutsUpdate, so only the given
     * observer is told.
     */
    fun dispatchThreadShotcutsUpdate(observer: MessengerUIObserver) {
        Notify_ThreadShotcutsUpdate(observer)
    }

    /**
     * Resolves to the private two-argument On_AlignSubGroupOptionsWithMainGroup, so only the given
     * observer receives the bytes.
     */
    fun dispatchAlignSubGroupOptionsWithMainGroup(ret: ByteArray, observer: MessengerUIObserver) {
        On_AlignSubGroupOptionsWithMainGroup(ret, observer)
    }

    /**
     * Resolves to the private Indicate_FileStatusUpdated, so the observer's
     * Indicate_FileStatusUpdated is called rather than the onFileStatusUpdated that the public
     * method dispatches.
     */
    fun dispatchFileStatusUpdated(
        sessionId: String,
        observer: MessengerUIObserver
    ) {
        Indicate_FileStatusUpdated(sessionId, observer)
    }

    /**
     * Reorders on the way through: callBackId becomes the second value and the Int messageId the
     * third. For example, ("a", 7, "cb", o) calls o.Indicate_FileDeleted("a", "cb", 7).
     */
    fun dispatchFileDeleted(
        sessionId: String,
        messageId: Int,
        callBackId: String,
        observer: MessengerUIObserver
    ) {
        Indicate_FileDeleted(sessionId, callBackId, messageId, observer)
    }

    /**
     * Calls the observer directly rather than through On_FetchZccQueuesByChannelId_lambda; the
     * effect is the same single call.
     */
    fun dispatchFetchZccQueuesByChannelId(ret: ByteArray, observer: MessengerUIObserver) {
        observer.On_FetchZccQueuesByChannelId(ret)
    }

    /**
     * Goes through the private four-argument Notify_HistoryMessagesData, keeping the order request
     * id, result, content.
     */
    fun dispatchHistoryMessagesData(
        arg1: String,
        arg2: Int,
        arg3: ByteArray,
        observer: MessengerUIObserver
    ) {
        Notify_HistoryMessagesData(arg1, arg2, arg3, observer)
    }

    /**
     * Resolves to the private two-argument Indicate_TopPinMessage, so only this observer sees the
     * array.
     */
    fun dispatchTopPinMessage(arg1: ByteArray, observer: MessengerUIObserver) {
        Indicate_TopPinMessage(arg1, observer)
    }

    /**
     * Resolves to the private two-argument On_AddGroupSubAdmins, so nothing is logged and only
     * this observer is called.
     */
    fun dispatchAddGroupSubAdmins(ret: ByteArray, observer: MessengerUIObserver) {
        On_AddGroupSubAdmins(ret, observer)
    }

    /**
     * Goes through the private Notify_BroadcastsReady overload that takes an observer; the public
     * no-argument one would reach every registered observer.
     */
    fun dispatchBroadcastsReady(observer: MessengerUIObserver) {
        Notify_BroadcastsReady(observer)
    }

    /**
     * Calls On_RemoveEmailBuddy on the given observer only.
     */
    fun dispatchRemoveEmailBuddy(jid: String, observer: MessengerUIObserver) {
        observer.On_RemoveEmailBuddy(jid)
    }

    /**
     * Resolves to the private three-argument Indicate_RemoveAvailableAlert. The Boolean named
     * messageId is passed second.
     */
    fun dispatchRemoveAvailableAlert(
        sessionId: String,
        messageId: Boolean,
        observer: MessengerUIObserver
    ) {
        Indicate_RemoveAvailableAlert(sessionId, messageId, observer)
    }

    /**
     * The MutableList<String> fits the private NotifyOutdatedHistoryRemoved parameter typed
     * MutableList<*>; the timestamp follows unchanged.
     */
    fun dispatchOutdatedHistoryRemoved(
        sessions: MutableList<String>,
        timeStamp: Long,
        observer: MessengerUIObserver
    ) {
        NotifyOutdatedHistoryRemoved(sessions, timeStamp, observer)
    }

    /**
     * Calls On_SearchBuddyPicDownloaded on the given observer only.
     */
    fun dispatchSearchBuddyPicDownloaded(sessionId: String, observer: MessengerUIObserver) {
        observer.On_SearchBuddyPicDownloaded(sessionId)
    }

    /**
     * Calls On_NotifyGroupDestroyV2 on the given observer only.
     */
    fun dispatchNotifyGroupDestroyV2(ret: ByteArray, observer: MessengerUIObserver) {
        observer.On_NotifyGroupDestroyV2(ret)
    }

    /**
     * Swaps the first two values to match Notify_SessionMarkUnreadCtx, which takes the String
     * before the Int. For example, (5, "s", "m", list, o) calls o.Notify_SessionMarkUnreadCtx("s",
     * 5, "m", list).
     */
    fun dispatchSessionMarkUnreadCtx(
        arg1: Int,
        arg2: String,
        arg3: String,
        arg4: MutableList<String>,
        observer: MessengerUIObserver
    ) {
        Notify_SessionMarkUnreadCtx(arg2, arg1, arg3, arg4, observer)
    }

    /**
     * Calls PMC_NotifyMeetingEnded on the given observer, with no log line.
     */
    fun dispatchMeetingEnded(ret: ByteArray, observer: MessengerUIObserver) {
        observer.PMC_NotifyMeetingEnded(ret)
    }

    /**
     * Resolves to the private Indicate_NewFileSharedByOthers, so the observer's Indicate_ method
     * is called rather than onNewFileSharedByOthers.
     */
    fun dispatchNewFileSharedByOthers(
        sessionId: String,
        observer: MessengerUIObserver
    ) {
        Indicate_NewFileSharedByOthers(sessionId, observer)
    }

    /**
     * Calls On_DeleteGroup on the given observer with the five values in the order received.
     */
    fun dispatchDeleteGroup(
        arg1: Int,
        arg2: String,
        arg3: String,
        arg4: Long,
        arg5: MutableList<String>,
        observer: MessengerUIObserver
    ) {
        observer.On_DeleteGroup(arg1, arg2, arg3, arg4, arg5)
    }

    /**
     * Resolves to the private Indicate_MessageDeleted, so the observer's Indicate_MessageDeleted
     * is called rather than onMessageDeleted.
     */
    fun dispatchMessageDeleted(
        sessionId: String,
        messageId: String,
        observer: MessengerUIObserver
    ) {
        Indicate_MessageDeleted(sessionId, messageId, observer)
    }

    /**
     * Goes through the private Indicate_TPV2_SubscribePresence, whose MutableList<*> parameter
     * accepts this MutableList<String>.
     */
    fun dispatchTPV2SubscribePresence(arg1: MutableList<String>, observer: MessengerUIObserver) {
        Indicate_TPV2_SubscribePresence(arg1, observer)
    }

    /**
     * Goes through the private Indicate_BuddyInfoUpdatedWithJIDs for this one observer.
     */
    fun dispatchBuddyInfoUpdatedWithJIDs(arg1: MutableList<String>, observer: MessengerUIObserver) {
        Indicate_BuddyInfoUpdatedWithJIDs(arg1, observer)
    }

    /**
     * Resolves to the private two-argument On_ConnectReturn, so the error code reaches only this
     * observer and is not logged.
     */
    fun dispatchConnectReturn(arg1: Int, observer: MessengerUIObserver) {
        On_ConnectReturn(arg1, observer)
    }

    /**
     * Passes all nineteen values positionally to the private Indicate_RevokeMessageResult. Because
     * the parameters are non-null, a Java or native caller passing null fails before the observer
     * is called.
     */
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

    private fun MCC_OnSyncMessage(arg1: String, arg2: ByteArray, observer: MessengerUIObserver) {
        // reqID and bytes as the public MCC_OnSyncMessage names them, in the same order.
        observer.MCC_OnSyncMessage(arg1, arg2)
    }

    private fun MCC_OnSyncParticipant(arg1: String, arg2: ByteArray, observer: MessengerUIObserver) {
        // Same shape as MCC_OnSyncMessage, for participants.
        observer.MCC_OnSyncParticipant(arg1, arg2)
    }

    private fun MoveMessageWithNewReplyToBottom(
        arg1: String,
        arg2: String,
        observer: MessengerUIObserver
    ) {
        // Session id then thread id, as in the public MoveMessageWithNewReplyToBottom.
        observer.MoveMessageWithNewReplyToBottom(arg1, arg2)
    }

    private fun NotifyBroadcastDisableFromWeb(
        arg1: MutableList<*>,
        observer: MessengerUIObserver
    ) {
        // Takes MutableList<*>, while the public NotifyBroadcastDisableFromWeb takes List<String>.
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
        // The public NotifyBuddyJIDUpgrade names these phoneNo, oldJid and newJid, in this order.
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
        // jid and the Int that the public NotifyChatUnavailable calls chatAvailableState.
        observer.NotifyChatUnavailable(arg1, arg2)
    }

    private fun NotifyIMWebSettingUpdated(arg1: Int, observer: MessengerUIObserver) {
        observer.NotifyIMWebSettingUpdated(arg1)
    }

    private fun NotifyLinkZCCQueue(arg1: ByteArray, observer: MessengerUIObserver) {
        observer.NotifyLinkZCCQueue(arg1)
    }

    private fun NotifyOutdatedHistoryRemoved(
        arg1: MutableList<*>,
        arg2: Long,
        observer: MessengerUIObserver
    ) {
        // Reached from dispatchOutdatedHistoryRemoved. The session list is passed first and the
        // erase time second.
        observer.NotifyOutdatedHistoryRemoved(arg1, arg2)
    }

    private fun NotifyOutdatedLocalFileInfo(
        arg1: ByteArray,
        arg2: String,
        observer: MessengerUIObserver
    ) {
        // Takes the bytes first and the string second. notifyOutdatedLocalFileInfo swaps its
        // arguments to match this order.
        observer.NotifyOutdatedLocalFileInfo(arg1, arg2)
    }

    private fun NotifyPersonalGroupSync(
        arg1: Int,
        arg2: String,
        arg3: MutableList<*>,
        arg4: String,
        arg5: String,
        observer: MessengerUIObserver
    ) {
        // Five values in the order of the public NotifyPersonalGroupSync: type, groupID,
        // changeList, fromGroupID, toGroupID.
        observer.NotifyPersonalGroupSync(arg1, arg2, arg3, arg4, arg5)
    }

    private fun NotifyRemovedSessionForOutdatedMsgCheck(
        arg1: String,
        arg2: Int,
        observer: MessengerUIObserver
    ) {
        // The Int here is what the public NotifyRemovedSessionForOutdatedMsgCheck calls value2.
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
        // Takes MutableList<String>, while the public Notify_AssignedBuddyGroupListReady takes
        // List<String>.
        observer.Notify_AssignedBuddyGroupListReady(arg1)
    }

    private fun Notify_BackwardCompatibilityInfoReady(observer: MessengerUIObserver) {
        observer.Notify_BackwardCompatibilityInfoReady()
    }

    private fun Notify_BroadcastsReady(observer: MessengerUIObserver) {
        // Reached from dispatchBroadcastsReady; picked by arity over the public no-argument
        // Notify_BroadcastsReady.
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
        // MutableList<String> here, against List<String> in the public
        // Notify_ChatSessionUnreadCountReady.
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

    private fun Notify_CloseReminder(arg1: ByteArray, arg2: Boolean, observer: MessengerUIObserver) {
        // The Boolean is what the public Notify_CloseReminder names closedByAnotherDevice.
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
        // The public Notify_CustomizedComposeShotcutsUpdate names these requestID and result, and
        // logs neither.
        observer.Notify_CustomizedComposeShotcutsUpdate(arg1, arg2)
    }

    private fun Notify_DBLoadSessionLastMessagesDone(
        arg1: MutableList<String>,
        observer: MessengerUIObserver
    ) {
        observer.Notify_DBLoadSessionLastMessagesDone(arg1)
    }

    private fun Notify_DelWhiteboardFromMessage(
        arg1: String,
        arg2: String,
        arg3: String,
        arg4: Boolean,
        observer: MessengerUIObserver
    ) {
        // The four values follow the public Notify_DelWhiteboardFromMessage: msdID, sessionID,
        // wblink, bHandledByUI.
        observer.Notify_DelWhiteboardFromMessage(arg1, arg2, arg3, arg4)
    }

    private fun Notify_FetchHistoryMessagesByIDExpress(
        arg1: String,
        arg2: String,
        arg3: MutableList<String>,
        observer: MessengerUIObserver
    ) {
        // The public Notify_FetchHistoryMessagesByIDExpress names these requestId, sessionId and
        // msgIdList.
        observer.Notify_FetchHistoryMessagesByIDExpress(arg1, arg2, arg3)
    }

    private fun Notify_ForwardMessagesStatus(
        arg1: String,
        arg2: String,
        arg3: Int,
        observer: MessengerUIObserver
    ) {
        // The public Notify_ForwardMessagesStatus names these sessionId, msgId and status.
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

    private fun Notify_HistoryMessagesData(
        arg1: String,
        arg2: Int,
        arg3: ByteArray,
        observer: MessengerUIObserver
    ) {
        // Reached from dispatchHistoryMessagesData with request id, result and content in that
        // order.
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


    // Bodies of the lambdas handed to dispatchToObservers; each forwards one event to a single observer.
    // OnGetContactClientCode
    private fun OnGetContactClientCode(messageId: String, error: Int, sn: String, contacts: List<*>, o: MessengerUIObserver) {
        // contacts is List<*> here, while the public OnGetContactClientCode types the same
        // position as List<String>.
        o.OnGetContactClientCode(messageId, error, sn, contacts)
    }

    // OnSetContactClientCode
    private fun OnSetContactClientCode(messageId: String, error: Int, sn: String, o: MessengerUIObserver) {
        // Three values in the order of the public OnSetContactClientCode: reqId, res, errMsg.
        o.OnSetContactClientCode(messageId, error, sn)
    }
    
    @JvmStatic
    fun notifyOutdatedLocalFileInfo(sn: String, contentSvr: ByteArray, observer: MessengerUIObserver) {
        NotifyOutdatedLocalFileInfo(contentSvr, sn, observer)
    }
    
    /**
     * Writes the given observer's answer into the caller's holder, so the caller reads sn.element
     * afterwards. Unlike GetResStringInfo, it writes no log line and asks no registered observer.
     */
    @JvmStatic
    fun notifyResStringInfo(sn: Ref.ObjectRef<String?>, resVersion: Int, observer: MessengerUIObserver) {
        GetResStringInfoLambda(sn, resVersion, observer)
    }
    
    /**
     * Resolves to the private two-argument On_AddedToGroup, so only this observer is called and
     * nothing is logged.
     */
    @JvmStatic
    fun notifyAddedToGroup(contentSvrGroupInfo: ByteArray, observer: MessengerUIObserver) {
        On_AddedToGroup(contentSvrGroupInfo, observer)
    }
    
    /**
     * Goes through the private Notify_SubscriptionAccepted that takes an observer, rather than the
     * public one that logs and reaches every observer.
     */
    @JvmStatic
    fun notifySubscriptionAccepted(sn: String, observer: MessengerUIObserver) {
        Notify_SubscriptionAccepted(sn, observer)
    }

    /**
     * Resolves to the private two-argument Indicate_UnTopPinMessage for this one observer.
     */
    @JvmStatic
    fun indicateUnTopPinMessage(result: ByteArray, observer: MessengerUIObserver) {
        Indicate_UnTopPinMessage(result, observer)
    }
    
    // Individual observer handlers - all using callback method calls

    private fun On_BeginConnect(services: MessengerUIObserver) {
        // No arguments; the public On_BeginConnect makes the same call for each registered
        // observer after its log line.
        services.On_BeginConnect()
    }

    private fun On_ConnectReturn(error: Int, services: MessengerUIObserver) {
        // Reached from dispatchConnectReturn with the raw Int error code.
        services.On_ConnectReturn(error)
    }

    private fun On_BroadcastUpdate(error: Int, type: String, value: Boolean, o: MessengerUIObserver) {
        // error, type and value line up with the public On_BroadcastUpdate's
        // broadcastInfoUpdateType, stringId and isAdmin.
        o.On_BroadcastUpdate(error, type, value)
    }

    private fun On_ArchiveChannel(error: Int, archive: Boolean, groupId: String, msgId: List<*>, count: Int, reqId: String, o: MessengerUIObserver) {
        // msgId is List<*> here; the public On_ArchiveChannel passes a List<String> in that
        // position.
        o.On_ArchiveChannel(error, archive, groupId, msgId, count, reqId)
    }

    private fun On_AddBuddy(jid: String, error: Int, sn: String, o: MessengerUIObserver) {
        o.On_AddBuddy(jid, error, sn)
    }

    private fun On_ChannelJoinConsentRequest(error: Int, sn: String, reason: String, contentSvr: String, o: MessengerUIObserver) {
        // Positions map from the public On_ChannelJoinConsentRequest: action to error, sessionId
        // to sn, sessionName to reason and orgName to contentSvr.
        o.On_ChannelJoinConsentRequest(error, sn, reason, contentSvr)
    }

    private fun On_AddBuddyByEmail(email: String, error: Int, o: MessengerUIObserver) {
        o.On_AddBuddyByEmail(email, error)
    }

    private fun On_AddLocalPendingBuddy(jid: String, error: Int, displayName: String, o: MessengerUIObserver) {
        // displayName holds what the public On_AddLocalPendingBuddy calls groupJid, in third
        // position.
        o.On_AddLocalPendingBuddy(jid, error, displayName)
    }

    private fun On_AddLocalPendingEmailBuddy(email: String, displayName: String, o: MessengerUIObserver) {
        // displayName here is the public On_AddLocalPendingEmailBuddy's groupJid.
        o.On_AddLocalPendingEmailBuddy(email, displayName)
    }

    private fun On_AddedBotToGroup(contentSvrGroupInfo: ByteArray, o: MessengerUIObserver) {
        // Reached from dispatchAddedBotToGroup; picked over the public one-argument
        // On_AddedBotToGroup by arity.
        o.On_AddedBotToGroup(contentSvrGroupInfo)
    }

    private fun On_AddedPendingContact(contentSvr: ByteArray, o: MessengerUIObserver) {
        o.On_AddedPendingContact(contentSvr)
    }

    private fun On_AddedToGroup(contentSvrGroupInfo: ByteArray, o: MessengerUIObserver) {
        // Reached from notifyAddedToGroup for a single observer.
        o.On_AddedToGroup(contentSvrGroupInfo)
    }

    private fun On_AlignSubGroupOptionsWithMainGroup(contentSvrGroupInfo: ByteArray, o: MessengerUIObserver) {
        // Reached from dispatchAlignSubGroupOptionsWithMainGroup.
        o.On_AlignSubGroupOptionsWithMainGroup(contentSvrGroupInfo)
    }

    private fun Notify_MeetChatAppInfoReady(services: MessengerUIObserver) {
        services.Notify_MeetChatAppInfoReady()
    }

    private fun Notify_MeetChatThreadDataRefreshReady(services: MessengerUIObserver) {
        services.Notify_MeetChatThreadDataRefreshReady()
    }

    private fun Notify_MeetChatThreadDataReady(services: MessengerUIObserver) {
        services.Notify_MeetChatThreadDataReady()
    }

    private fun Notify_MeetingDataChanged(services: MessengerUIObserver) {
        services.Notify_MeetingDataChanged()
    }

    private fun Notify_MyDeviceListNeedRefresh(services: MessengerUIObserver) {
        services.Notify_MyDeviceListNeedRefresh()
    }

    private fun Notify_MyDeviceListInfoReady(services: MessengerUIObserver) {
        services.Notify_MyDeviceListInfoReady()
    }

    private fun Notify_MyDeviceListPresenceChange(services: MessengerUIObserver) {
        services.Notify_MyDeviceListPresenceChange()
    }

    private fun Notify_MyDeviceListMultiPresenceChange(services: MessengerUIObserver) {
        services.Notify_MyDeviceListMultiPresenceChange()
    }

    private fun Notify_PrivateStoreDataReady(services: MessengerUIObserver) {
        services.Notify_PrivateStoreDataReady()
    }

    private fun OnFileIntegrationShareSelectedV2(fileInfo: ByteArray, flag: ByteArray, services: MessengerUIObserver) {
        // Both values are byte arrays, in the order of the public
        // OnFileIntegrationShareSelectedV2, which calls them sessionData and info.
        services.OnFileIntegrationShareSelectedV2(fileInfo, flag)
    }

    private fun Notify_SetReminder(jid: ByteArray, threadId: Int, url: Boolean, services: MessengerUIObserver) {
        // Despite the names, these are the public Notify_SetReminder's reminderBytes, event and
        // setByAnotherDevice, in that order.
        services.Notify_SetReminder(jid, threadId, url)
    }

    private fun Notify_ReminderUpdateUnread(count: Int, services: MessengerUIObserver) {
        // The unread count is forwarded as the raw Int.
        services.Notify_ReminderUpdateUnread(count)
    }

    private fun Notify_ReminderExpire(content: ByteArray, services: MessengerUIObserver) {
        services.Notify_ReminderExpire(content)
    }

    private fun Notify_MessageShortcutsUpdate(services: MessengerUIObserver) {
        services.Notify_MessageShortcutsUpdate()
    }

    private fun Notify_MessageShotcutIconDownloaded(pngContent: ByteArray, services: MessengerUIObserver) {
        services.Notify_MessageShotcutIconDownloaded(pngContent)
    }

    private fun Notify_ThreadShotcutsUpdate(services: MessengerUIObserver) {
        // Reached from dispatchThreadShotcutsUpdate.
        services.Notify_ThreadShotcutsUpdate()
    }

    private fun Notify_ThreadShotcutIconDownloaded(content: ByteArray, services: MessengerUIObserver) {
        services.Notify_ThreadShotcutIconDownloaded(content)
    }

    private fun Notify_SidebarOptionUpdate(content: ByteArray, services: MessengerUIObserver) {
        services.Notify_SidebarOptionUpdate(content)
    }

    private fun On_AssignGroupAdmins(contentSvrGroupInfo: ByteArray, o: MessengerUIObserver) {
        o.On_AssignGroupAdmins(contentSvrGroupInfo)
    }

    private fun On_AddGroupSubAdmins(contentSvrGroupInfo: ByteArray, o: MessengerUIObserver) {
        // Reached from dispatchAddGroupSubAdmins.
        o.On_AddGroupSubAdmins(contentSvrGroupInfo)
    }

    private fun Notify_XMPPConnectPrimaryDomainWithTooManyTcpTimeout(o: MessengerUIObserver) {
        o.Notify_XMPPConnectPrimaryDomainWithTooManyTcpTimeout()
    }

    private fun Notify_XMPPConnectDomainChange(hasTooManyTcpTimeout: Boolean, o: MessengerUIObserver) {
        // The Boolean is what the public Notify_XMPPConnectDomainChange logs as isUseProxyDomain.
        o.Notify_XMPPConnectDomainChange(hasTooManyTcpTimeout)
    }

    private fun Notify_SyncUcsBuddyGroupMemberDone(result: ByteArray, o: MessengerUIObserver) {
        o.Notify_SyncUcsBuddyGroupMemberDone(result)
    }

    private fun Notify_SyncUcsBuddyGroupMoreMemberDone(result: ByteArray, o: MessengerUIObserver) {
        o.Notify_SyncUcsBuddyGroupMoreMemberDone(result)
    }

    private fun Notify_SyncUcsBuddyGroupAccurateCountDone(result: ByteArray, o: MessengerUIObserver) {
        o.Notify_SyncUcsBuddyGroupAccurateCountDone(result)
    }

    private fun Notify_SyncReminderMessages(result: String, o: MessengerUIObserver) {
        o.Notify_SyncReminderMessages(result)
    }

    private fun Notify_SubscriptionAccepted(sn: String, o: MessengerUIObserver) {
        // Reached from notifySubscriptionAccepted.
        o.Notify_SubscriptionAccepted(sn)
    }

    private fun Notify_SubscriptionAcceptedByEmail(o: MessengerUIObserver) {
        o.Notify_SubscriptionAcceptedByEmail()
    }

    private fun Notify_SubscriptionDenied(sn: String, o: MessengerUIObserver) {
        o.Notify_SubscriptionDenied(sn)
    }

    private fun Notify_SubscriptionDeniedByEmail(o: MessengerUIObserver) {
        o.Notify_SubscriptionDeniedByEmail()
    }

    private fun Notify_SubscriptionIsRestrict(sn: String, isRestrict: Boolean, o: MessengerUIObserver) {
        // The Boolean is what the public Notify_SubscriptionIsRestrict calls IsRestrictByMe.
        o.Notify_SubscriptionIsRestrict(sn, isRestrict)
    }

    private fun Notify_SubscriptionIsRestrictV3(data: ByteArray, status: Int, o: MessengerUIObserver) {
        o.Notify_SubscriptionIsRestrictV3(data, status)
    }

    private fun Notify_SubscribeRequest(account: String, sn: String, o: MessengerUIObserver) {
        // account and sn here take the public Notify_SubscribeRequest's jid and message.
        o.Notify_SubscribeRequest(account, sn)
    }

    private fun Notify_UnsubscribeRequest(jid: String, sn: String, o: MessengerUIObserver) {
        o.Notify_UnsubscribeRequest(jid, sn)
    }

    private fun Notify_SubscribeRequestUpdated(sn: String, o: MessengerUIObserver) {
        o.Notify_SubscribeRequestUpdated(sn)
    }

    private fun Notify_SubscribeRequestSentV2(data: ByteArray, o: MessengerUIObserver) {
        o.Notify_SubscribeRequestSentV2(data)
    }

    private fun Notify_SubscribeRequestUpdatedByEmail(o: MessengerUIObserver) {
        o.Notify_SubscribeRequestUpdatedByEmail()
    }

    private fun Notify_PreviewGroupInfoReceived(contentSvrGroupInfo: ByteArray, o: MessengerUIObserver) {
        o.Notify_PreviewGroupInfoReceived(contentSvrGroupInfo)
    }

    private fun Notify_PreviewGroupInfoAndRoomFlagReceived(contentSvrGroupInfo: ByteArray, flag: Long, o: MessengerUIObserver) {
        // The Long flag follows the info bytes, as in the public
        // Notify_PreviewGroupInfoAndRoomFlagReceived.
        o.Notify_PreviewGroupInfoAndRoomFlagReceived(contentSvrGroupInfo, flag)
    }

    private fun Notify_RefreshLinkUnfurlings(content: ByteArray, o: MessengerUIObserver) {
        o.Notify_RefreshLinkUnfurlings(content)
    }

    private fun Notify_StarMessageDataUpdate(o: MessengerUIObserver) {
        o.Notify_StarMessageDataUpdate()
    }

    private fun Notify_StarOrUnstarMsgDone(sessionId: String, messageId: String, o: MessengerUIObserver) {
        o.Notify_StarOrUnstarMsgDone(sessionId, messageId)
    }

    private fun Notify_StarMessagesData(jid: String, result: Int, data: ByteArray, o: MessengerUIObserver) {
        // jid, result and data here are the public Notify_StarMessagesData's reqID, result and
        // content.
        o.Notify_StarMessagesData(jid, result, data)
    }

    private fun Notify_MarkUnreadOrReadDone(sessionId: String, reqId: String, o: MessengerUIObserver) {
        o.Notify_MarkUnreadOrReadDone(sessionId, reqId)
    }

    private fun Notify_MarkSessionsAsRead(jid: List<*>, o: MessengerUIObserver) {
        o.Notify_MarkSessionsAsRead(jid)
    }

    private fun Notify_SessionMarkUnreadCtx(sn: String, count: Int, messageId: String, ctx: List<*>, o: MessengerUIObserver) {
        // Reached from dispatchSessionMarkUnreadCtx, which has already moved the String ahead of
        // the Int.
        o.Notify_SessionMarkUnreadCtx(sn, count, messageId, ctx)
    }

    private fun Notify_RequestVipGroupIdDone(msgId: String, errorCode: List<*>, savedId: Boolean, o: MessengerUIObserver) {
        // errorCode is List<*> here; the public Notify_RequestVipGroupIdDone passes its groupIds
        // List<String> in this position.
        o.Notify_RequestVipGroupIdDone(msgId, errorCode, savedId)
    }

    private fun Notify_RequestVipGroupRemoveItemsDone(msgId: String, rsp: ByteArray, saveId: Boolean, o: MessengerUIObserver) {
        // msgId, rsp and saveId match the public method's reqId, content and result.
        o.Notify_RequestVipGroupRemoveItemsDone(msgId, rsp, saveId)
    }

    private fun Notify_RequestVipGroupAddItemsDone(msgId: String, rsp: ByteArray, saveId: Boolean, o: MessengerUIObserver) {
        o.Notify_RequestVipGroupAddItemsDone(msgId, rsp, saveId)
    }

    private fun Notify_RequestVipGroupUpdateItemsDone(msgId: String, rsp: ByteArray, saveId: Boolean, o: MessengerUIObserver) {
        o.Notify_RequestVipGroupUpdateItemsDone(msgId, rsp, saveId)
    }

    private fun OnPersonalGroupResponse(contentSvr: ByteArray, o: MessengerUIObserver) {
        o.OnPersonalGroupResponse(contentSvr)
    }
    
    private fun Notify_RequestAADContactProfileDone(sn: String, timeout: Boolean, bUserValid: Long, online: Boolean, o: MessengerUIObserver) {
        // Calls the observer's Notify_RequestAADContactProfileDone, while the public
        // Notify_RequestAADContactProfileDone dispatches aadContactProfileDone instead.
        o.Notify_RequestAADContactProfileDone(sn, timeout, bUserValid, online)
    }
    
    /**
     * Dispatch handler for Notify_SessionUnreadMsgCountUpdate event
     * Notifies observers when session unread message count has been updated
     */
    private fun Notify_SessionUnreadMsgCountUpdate(jid: List<*>, o: MessengerUIObserver) {
        o.Notify_SessionUnreadMsgCountUpdate(jid)
    }

    /**
     * Dispatch handler for Notify_SessionSortInfoUpdate event
     * Notifies observers when session sort information has been updated
     */
    private fun Notify_SessionSortInfoUpdate(o: MessengerUIObserver) {
        o.Notify_SessionSortInfoUpdate()
    }

    /**
     * Dispatch handler for Notify_SessionTabsReady event
     * Notifies observers that the session tabs are ready
     */
    private fun Notify_SessionTabsReady(o: MessengerUIObserver) {
        o.Notify_SessionTabsReady()
    }

    private fun PMC_NotifyMeetingInfoChanged_lambda(strMeetingId: String, listener: MessengerUIObserver) {
        // Single meeting id forwarded to the observer, as in the public
        // PMC_NotifyMeetingInfoChanged.
        listener.PMC_NotifyMeetingInfoChanged(strMeetingId)
    }

    private fun On_DeleteGroup_lambda(
        globalErrorCode: Int,
        uid: String,
        groupId: String,
        grpOptVer: Long,
        undoOptlist: List<*>,
        listener: MessengerUIObserver
    ) {
        // Five values in the order of the public On_DeleteGroup and of dispatchDeleteGroup.
        listener.On_DeleteGroup(
            globalErrorCode,
            uid,
            groupId,
            grpOptVer,
            undoOptlist
        )
    }

    private fun On_DeleteGroupSubAdmins_lambda(pbGroup: ByteArray, listener: MessengerUIObserver) {
        listener.On_DeleteGroupSubAdmins(pbGroup)
    }

    private fun On_DestroyGroup_lambda(pbGroup: ByteArray, listener: MessengerUIObserver) {
        listener.On_DestroyGroup(pbGroup)
    }

    private fun On_FetchSentInvitationListForXMS_lambda(
        pbInvitationList: ByteArray,
        sessionId: String,
        nTimestamp: Int,
        listener: MessengerUIObserver
    ) {
        // The Int third value is what the public On_FetchSentInvitationListForXMS calls value3.
        listener.On_FetchSentInvitationListForXMS(
            pbInvitationList,
            sessionId,
            nTimestamp
        )
    }

    private fun On_FetchZccQueuesByChannelId_lambda(pbZccQueues: ByteArray, listener: MessengerUIObserver) {
        listener.On_FetchZccQueuesByChannelId(pbZccQueues)
    }

    private fun On_GetNetworkConnectionType_lambda(impl: MessengerUIEvent): Int? {
        // Takes the injected implementation rather than an observer and returns its Int? as is.
        // The public On_GetNetworkConnectionType calls the same method through delegateToImpl and
        // maps null to 0.
        return impl.On_GetNetworkConnectionType()
    }

    private fun On_MakeGroup_lambda(pbGroup: ByteArray, listener: MessengerUIObserver) {
        listener.On_MakeGroup(pbGroup)
    }

    private fun On_ModifyGroupName_lambda(pbGroup: ByteArray, listener: MessengerUIObserver) {
        listener.On_ModifyGroupName(pbGroup)
    }

    private fun On_ModifyGroupOption_lambda(
        grpFunction: Int,
        uid: String,
        groupId: String,
        grpOptVer: Int,
        newContentVer: Long,
        oldContentVer: Long,
        ownerOptVer: Long,
        listener: MessengerUIObserver
    ) {
        // Seven values in the order of the public On_ModifyGroupOption. grpOptVer is Int here, in
        // the position the public one calls mucFlag.
        listener.On_ModifyGroupOption(
            grpFunction,
            uid,
            groupId,
            grpOptVer,
            newContentVer,
            oldContentVer,
            ownerOptVer
        )
    }

    private fun On_ModifyGroupProperty_lambda(
        nErrorCode: Int,
        pbModifyGroupPropRsp: ByteArray,
        listener: MessengerUIObserver
    ) {
        listener.On_ModifyGroupProperty(nErrorCode, pbModifyGroupPropRsp)
    }

    private fun On_MyPresenceChanged_lambda(
        state: Int,
        err: Int,
        listener: MessengerUIObserver
    ) {
        listener.On_MyPresenceChanged(state, err)
    }

    private fun On_NotifyAddedInfo_lambda(
        statusCode: Int,
        refCallID: String,
        stuJIDs: List<*>,
        listener: MessengerUIObserver
    ) {
        // The list is List<*> here; the public On_NotifyAddedInfo passes a List<String>.
        listener.On_NotifyAddedInfo(statusCode, refCallID, stuJIDs)
    }

    private fun On_NotifyGroupDestroy_lambda(
        streamCode: String,
        persistentGroupId: String,
        optionVer: Long,
        listener: MessengerUIObserver
    ) {
        // Two strings and a Long, in the order of the public On_NotifyGroupDestroy: groupID,
        // groupName, tm.
        listener.On_NotifyGroupDestroy(streamCode, persistentGroupId, optionVer)
    }

    private fun On_NotifyGroupDestroyV2_lambda(pbDestroyGroup: ByteArray, listener: MessengerUIObserver) {
        listener.On_NotifyGroupDestroyV2(pbDestroyGroup)
    }

    private fun On_OOOTimeChanged_lambda(pbOoOTimeInfo: ByteArray, listener: MessengerUIObserver) {
        listener.On_OOOTimeChanged(pbOoOTimeInfo)
    }

    private fun On_QueryJidByEmail_lambda(
        emailAddress: String,
        result: Int,
        listener: MessengerUIObserver
    ) {
        // The email and Int result, in the order of the public On_QueryJidByEmail.
        listener.On_QueryJidByEmail(emailAddress, result)
    }

    private fun On_ReceivedCall_lambda(
        strSiteId: String,
        strCallId: String,
        pbGetOtherRemoteInfo: ByteArray,
        listener: MessengerUIObserver
    ) {
        // Two strings and a byte array, in the order of the public On_ReceivedCall.
        listener.On_ReceivedCall(strSiteId, strCallId, pbGetOtherRemoteInfo)
    }

    private fun On_RejectPendingContactJoinGroup_lambda(pbGroupInviteProps: ByteArray, listener: MessengerUIObserver) {
        listener.On_RejectPendingContactJoinGroup(pbGroupInviteProps)
    }

    private fun On_RemoveBuddy_lambda(
        bRst: String,
        count: Int,
        listener: MessengerUIObserver
    ) {
        // bRst and count are the public On_RemoveBuddy's jid and result.
        listener.On_RemoveBuddy(bRst, count)
    }

    private fun On_RemoveEmailBuddy_lambda(userJid: String, listener: MessengerUIObserver) {
        listener.On_RemoveEmailBuddy(userJid)
    }

    private fun On_RemovedBotFromGroup_lambda(pbGroup: ByteArray, listener: MessengerUIObserver) {
        listener.On_RemovedBotFromGroup(pbGroup)
    }

    private fun On_RemovedFromGroup_lambda(pbGroup: ByteArray, listener: MessengerUIObserver) {
        listener.On_RemovedFromGroup(pbGroup)
    }

    private fun On_RemovedPendingContact_lambda(pbDelPendingContact: ByteArray, listener: MessengerUIObserver) {
        listener.On_RemovedPendingContact(pbDelPendingContact)
    }

    private fun On_SearchBuddy_lambda(containerId: String, isBeatID: Int, listener: MessengerUIObserver) {
        // The Int is the result that the public On_SearchBuddy logs.
        listener.On_SearchBuddy(containerId, isBeatID)
    }

    private fun On_SearchBuddyByKey_lambda(containerId: String, isBeatID: Int, listener: MessengerUIObserver) {
        listener.On_SearchBuddyByKey(containerId, isBeatID)
    }

    private fun On_SearchBuddyByKey_v2_lambda(sessionId: String, userId: String, containerId: String, isBeatID: Int, listener: MessengerUIObserver) {
        // Four values in the order of the public On_SearchBuddyByKey_v2: jid, param2, param3,
        // value4.
        listener.On_SearchBuddyByKey_v2(
            sessionId,
            userId,
            containerId,
            isBeatID
        )
    }

    private fun On_SearchBuddyPicDownloaded_lambda(userId: String, listener: MessengerUIObserver) {
        listener.On_SearchBuddyPicDownloaded(userId)
    }

    private fun On_SearchGroupByBuddyJids_lambda(pbVipGroupInfoList: ByteArray, pageToken: String, listener: MessengerUIObserver) {
        // Bytes first, then the page token, as in the public On_SearchGroupByBuddyJids.
        listener.On_SearchGroupByBuddyJids(pbVipGroupInfoList, pageToken)
    }

    private fun On_UnArchiveChannel_lambda(
        isSuccess: Int,
        threadID: String,
        channelIds: List<*>,
        alreadyUnreadCnt: Int,
        sessionId: String,
        listener: MessengerUIObserver
    ) {
        // The observer takes the two strings before the list, so sessionId is moved to third
        // position here, as the public On_UnArchiveChannel also does. For example, (1, "t", list,
        // 2, "s") calls On_UnArchiveChannel(1, "t", "s", list, 2).
        listener.On_UnArchiveChannel(
            isSuccess,
            threadID,
            sessionId,
            channelIds,
            alreadyUnreadCnt
        )
    }

    private fun On_UpdatedPendingContactStatus_lambda(pbUpdatePendingContact: ByteArray, listener: MessengerUIObserver) {
        listener.On_UpdatedPendingContactStatus(pbUpdatePendingContact)
    }

    private fun On_WebSearchByphoneNumber_lambda(
        phoneNumber: String,
        statusCode: String,
        errorCode: String,
        checkType: Int,
        listener: MessengerUIObserver
    ) {
        // All four values go through in order. The public On_WebSearchByphoneNumber names them
        // phoneNumber, contactType, reqId and result.
        listener.On_WebSearchByphoneNumber(
            phoneNumber,
            statusCode,
            errorCode,
            checkType
        )
    }

    private fun PMC_NotifyCheckInTeamChatFromMeetingChatResult_lambda(data: ByteArray, listener: MessengerUIObserver) {
        listener.PMC_NotifyCheckInTeamChatFromMeetingChatResult(data)
    }

    private fun PMC_NotifyMeetingEnded_lambda(data: ByteArray, listener: MessengerUIObserver) {
        listener.PMC_NotifyMeetingEnded(data)
    }

    private fun SinkXmppSessionEmailNotifyInfo_lambda(xmppSessionEmailNotifyInfo: ByteArray, listener: MessengerUIObserver) {
        listener.SinkXmppSessionEmailNotifyInfo(xmppSessionEmailNotifyInfo)
    }

    private fun ShowDBEncDialog_lambda(listener: MessengerUIObserver) {
        // No arguments; the public ShowDBEncDialog makes the same call for each registered
        // observer.
        listener.ShowDBEncDialog()
    }

    private fun PMC_Notify_MeetChatAtMentionSearchResult_lambda(
        pbSearchBuddyProfileMsg: ByteArray,
        listener: MessengerUIObserver
    ) {
        listener.PMC_Notify_MeetChatAtMentionSearchResult(pbSearchBuddyProfileMsg)
    }

    private fun PMC_NotifyOpenTeamChat_lambda(data: ByteArray, listener: MessengerUIObserver) {
        listener.PMC_NotifyOpenTeamChat(data)
    }

    private fun PMC_NotifyOpenTeamChatFromMeetingChatResult_lambda(data: ByteArray, listener: MessengerUIObserver) {
        listener.PMC_NotifyOpenTeamChatFromMeetingChatResult(data)
    }

    private fun PMC_NotifyTeamChatUpdated_lambda(data: ByteArray, listener: MessengerUIObserver) {
        listener.PMC_NotifyTeamChatUpdated(data)
    }


    /**
     * Logs before dispatching, so the line appears even when no observer is registered. The block
     * captures the four values and is handed to sinkDispatcher. Called from Java or native code, a
     * null for any of these non-null parameters makes Kotlin throw before anything is logged.
     */
    fun Confirm_EditedFileDownloaded(
        sessionId: String,
        messageId: String,
        fileIndex: Long,
        result: Int
    ) {
        Logger2.log("ZmMessengerUISink", "Confirm_EditedFileDownloaded called, sessionId=$sessionId, messageId=$messageId, fileIndex=$fileIndex, result=$result")
        dispatchToObservers { observer ->
            observer.Confirm_EditedFileDownloaded(
                sessionId,
                messageId,
                fileIndex,
                result
            )
        }
    }


    /**
     * Builds the same text a template would. For example, s1, m1, 2 and 0 give
     * "Confirm_FileDownloaded called, sessionId=s1, messageId=m1, fileIndex=2, result=0".
     */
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
        Logger2.log("ZmMessengerUISink", sb.toString())
        dispatchToObservers {
            it.Confirm_FileDownloaded(
                sessionId,
                messageId,
                fileIndex,
                result
            )
        }
    }

    /**
     * The log and the dispatch both keep requestId first and sessionId second. The private helper
     * names those two positions the other way round.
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

    /**
     * Logs session, message and result, then hands the same three values to each observer call.
     */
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

    /**
     * Three values, with no fileIndex; same log-then-dispatch order as the other confirmations.
     */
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

    /**
     * fileIndex stays a Long all the way to the observer.
     */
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

    /**
     * No data to log beyond the call itself.
     */
    fun DataReady() {
        Logger2.log("ZmMessengerUISink", "DataReady called")
        dispatchToObservers { it.DataReady() }
    }

    /**
     * newState is logged and dispatched as the raw Int.
     */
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

    /**
     * The single state Int goes into the log text through a template.
     */
    fun E2E_MyStateUpdate(myE2EState: Int) {
        Logger2.log("ZmMessengerUISink", "E2E_MyStateUpdate called, myE2EState=$myE2EState")
        dispatchToObservers { it.E2E_MyStateUpdate(myE2EState) }
    }

    /**
     * No arguments; the log line records only the call.
     */
    fun E2E_NotifyAutoLogoff() {
        Logger2.log("ZmMessengerUISink", "E2E_NotifyAutoLogoff called")
        dispatchToObservers { it.E2E_NotifyAutoLogoff() }
    }

    /**
     * Logs and dispatches the same four values in the same order: sessionID, tid, e2eSessionState,
     * e2eError.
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
     * All three numbers are Int, so completeSize can reach at most 2147483647 on this event.
     */
    fun FT_DownloadByFileID_OnProgress(
        reqId: String,
        webFileID: String,
        ratio: Int,
        completeSize: Int,
        bitPerSecond: Int
    ) {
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

    /**
     * Same Int progress triple as the by-file-id event, keyed by reqID alone.
     */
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

    /**
     * Same four-value shape as the sent and resumed file transfer events.
     */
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
     * Logs only the array size, so a 128-byte array gives "list.size=128". The same array instance
     * goes to every observer call.
     */
    fun FT_OnCleanDownloadedFilesResult(list: ByteArray) {
        Logger2.log(
            "ZmMessengerUISink",
            "FT_OnCleanDownloadedFilesResult called, list.size=${list.size}"
        )
        dispatchToObservers { it.FT_OnCleanDownloadedFilesResult(list) }
    }

    /**
     * Two ids and no result; logged then dispatched in the same order.
     */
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

    /**
     * Message-based timeout with a Long fileIndex.
     */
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

    /**
     * Request id only.
     */
    fun FT_OnDownloadByUrlTimeOut(reqID: String) {
        Logger2.log("ZmMessengerUISink", "FT_OnDownloadByUrlTimeOut called, reqID=$reqID")
        dispatchToObservers { it.FT_OnDownloadByUrlTimeOut(reqID) }
    }

    /**
     * The data=$data template writes the array's identity string ("[B@" followed by a hash code),
     * not its bytes.
     */
    fun FT_OnGetWhiteboardPreviewInfoDone(data: ByteArray, reason: Int) {
        Logger2.log(
            "ZmMessengerUISink",
            "FT_OnGetWhiteboardPreviewInfoDone called, data=$data, reason=$reason"
        )
        dispatchToObservers { it.FT_OnGetWhiteboardPreviewInfoDone(data, reason) }
    }

    /**
     * completeSize and bitPerSecond are Long, unlike the Int sizes of the by-file-id and by-url
     * progress events.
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

    /**
     * The Long total is logged and passed on unchanged.
     */
    fun FT_OnQueryDownloadedFileTotalSize(totalSize: Long) {
        Logger2.log(
            "ZmMessengerUISink",
            "FT_OnQueryDownloadedFileTotalSize called, totalSize=$totalSize"
        )
        dispatchToObservers { it.FT_OnQueryDownloadedFileTotalSize(totalSize) }
    }

    /**
     * Same four-value shape as FT_OnSent.
     */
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

    /**
     * Logs, then dispatches session, message, Long fileIndex and Int result.
     */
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

    /**
     * Upload timeout identified by message and fileIndex, with no result code.
     */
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

    /**
     * Int progress triple keyed by reqID, matching the download-by-url shape.
     */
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

    /**
     * Request id only; logged and then dispatched.
     */
    fun FT_UploadToMyList_TimeOut(reqID: String) {
        Logger2.log("ZmMessengerUISink", "FT_UploadToMyList_TimeOut called, reqID=$reqID")
        dispatchToObservers { it.FT_UploadToMyList_TimeOut(reqID) }
    }

    /**
     * Takes its answer from the observers, not from the injected implementation. Each run of the
     * block overwrites content, so with observers answering "A" then "B" the method returns "B".
     * If the block never runs, content keeps its initial value.
     */
    fun GetResStringInfo(id: Int): String {
        // Observers fill in the text for the given string resource id
        var content = ""
        dispatchToObservers { content = it.GetResStringInfo(id) }
        // The log runs after dispatch, so it records the text that will be returned.
        Logger2.log(
            "ZmMessengerUISink",
            "GetResStringInfo called, string res id=$id content=$content"
        )
        return content
    }

    /**
     * Logs only the call, not the bytes; the same array goes to each observer.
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

    /**
     * Logs jid and result, then dispatches the same two values.
     */
    fun Indicate_AddAvailableAlert(jid: String, result: Boolean) {
        Logger2.log(
            "ZmMessengerUISink",
            "Indicate_AddAvailableAlert called, jid=$jid, result=$result"
        )
        dispatchToObservers { it.Indicate_AddAvailableAlert(jid, result) }
    }

    /**
     * The second value is logged as resource and forwarded in second place.
     */
    fun Indicate_AvailableAlert(jid: String, resource: String) {
        Logger2.log(
            "ZmMessengerUISink",
            "Indicate_AvailableAlert called, jid=$jid, resource=$resource"
        )
        dispatchToObservers { it.Indicate_AvailableAlert(jid, resource) }
    }

    /**
     * The list is logged through its toString and dispatched as the same instance.
     */
    fun Indicate_BlockedUsersAdded(users: List<String>) {
        Logger2.log("ZmMessengerUISink", "Indicate_BlockedUsersAdded called, users=$users")
        dispatchToObservers { it.Indicate_BlockedUsersAdded(users) }
    }

    fun Indicate_BlockedUsersRemoved(users: List<String>) {
        Logger2.log("ZmMessengerUISink", "Indicate_BlockedUsersRemoved called, users=$users")
        dispatchToObservers { it.Indicate_BlockedUsersRemoved(users) }
    }

    /**
     * No list is carried; observers learn only that the blocked users changed.
     */
    fun Indicate_BlockedUsersUpdated() {
        Logger2.log("ZmMessengerUISink", "Indicate_BlockedUsersUpdated called")
        dispatchToObservers { it.Indicate_BlockedUsersUpdated() }
    }

    /**
     * Logs the jids, then dispatches the same list instance.
     */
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

    /**
     * Jid first, group ids second, in both the log and the dispatch.
     */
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

    /**
     * The jid list is logged and forwarded unchanged.
     */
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

    /**
     * Group id, then member jids, in both the log and the dispatch.
     */
    fun Indicate_BuddyGroupMembersAdded(groupID: String, jidList: List<String>) {
        Logger2.log(
            "ZmMessengerUISink",
            "Indicate_BuddyGroupMembersAdded called, groupID=$groupID, jidList=$jidList"
        )
        dispatchToObservers { it.Indicate_BuddyGroupMembersAdded(groupID, jidList) }
    }

    /**
     * The changeBytes template writes the array's identity string, not its contents. bLastPage is
     * logged as true or false.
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

    /**
     * Takes group ids under the name jidList and forwards the list as is.
     */
    fun Indicate_BuddyGroupsRemoved(jidList: List<String>) {
        Logger2.log("ZmMessengerUISink", "Indicate_BuddyGroupsRemoved called, jidList=$jidList")
        dispatchToObservers { it.Indicate_BuddyGroupsRemoved(jidList) }
    }

    /**
     * Logs its single string as phoneNumber and dispatches it unchanged.
     */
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

    /**
     * The list goes to each observer as the same instance.
     */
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
     * Logs all twelve values through a StringBuilder, then dispatches them in the same order to
     * the observer's Indicate_CallActionResponded.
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

    /**
     * Logs reqId and result, then calls the observer's Indicate_DownloadFileByUrl with both.
     */
    fun Indicate_DownloadFileByUrl(reqId: String, result: Int) {
        Logger2.log(
            "ZmMessengerUISink",
            "Indicate_DownloadFileByUrl called, reqId=$reqId, result=$result"
        )
        dispatchToObservers { it.Indicate_DownloadFileByUrl(reqId, result) }
    }

    /**
     * Dispatches onOutgoingCallAction, not Indicate_OutgoingCallAction, with the same twelve
     * values in the order logged.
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
        Logger2.log(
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
     * Dispatches onLoginOfflineMessageFinished; the private helper of the same name calls the
     * Indicate_ form instead.
     */
    fun Indicate_LoginOfflineMessageFinished() {
        Logger2.log(TAG, "Indicate_LoginOfflineMessageFinished called")
        dispatchToObservers { it.onLoginOfflineMessageFinished() }
    }

    /**
     * Dispatches onMessageContext with result, reqID, session and msgGuids in the order logged.
     */
    fun Indicate_MessageContext(
        result: Int,
        reqID: String,
        session: String,
        msgGuids: List<String>
    ) {
        Logger2.log(
            TAG,
            "Indicate_MessageContext called, result=$result, reqID=$reqID, session=$session, msgGuids=$msgGuids"
        )
        dispatchToObservers { it.onMessageContext(result, reqID, session, msgGuids) }
    }

    /**
     * Dispatches onFileFormatCheckResourceDownloaded rather than an Indicate_ method.
     */
    fun Indicate_FileFormatCheck_ResourceDownloaded() {
        Logger2.log(TAG, "Indicate_FileFormatCheck_ResourceDownloaded called")
        dispatchToObservers { it.onFileFormatCheckResourceDownloaded() }
    }

    /**
     * Dispatches onMessageReceived, spelled differently from this entry point's own name.
     */
    fun Indicate_MessageRecieved(
        sessionID: String,
        senderJid: String,
        messageId: String
    ) {
        Logger2.log(
            TAG,
            "Indicate_MessageRecieved called, sessionID=$sessionID, senderJid=$senderJid, messageId=$messageId"
        )
        dispatchToObservers { it.onMessageReceived(sessionID, senderJid, messageId) }
    }

    /**
     * Four values logged and passed to onPhoneCallVoiceMailStatusUpdated in the same order.
     */
    fun Indicate_PhoneCallVoiceMailStatusUpdated(
        sessionId: String,
        messageId: String,
        callID: String,
        voiceMailStatus: Int
    ) {
        Logger2.log(
            TAG,
            "Indicate_PhoneCallVoiceMailStatusUpdated called, sessionId=$sessionId, messageId=$messageId, callID=$callID, voiceMailStatus=$voiceMailStatus"
        )
        dispatchToObservers {
            it.onPhoneCallVoiceMailStatusUpdated(sessionId, messageId, callID, voiceMailStatus)
        }
    }

    /**
     * Dispatches onMessageDeleted; dispatchMessageDeleted reaches the observer's
     * Indicate_MessageDeleted instead.
     */
    fun Indicate_MessageDeleted(sessionID: String, msgID: String) {
        Logger2.log(
            TAG,
            "Indicate_MessageDeleted called, sessionID=$sessionID, msgID=$msgID"
        )
        dispatchToObservers { it.onMessageDeleted(sessionID, msgID) }
    }

    /**
     * Dispatches onFileDeleted; dispatchFileDeleted reaches Indicate_FileDeleted, with its own
     * argument order.
     */
    fun Indicate_FileDeleted(reqId: String, webFileID: String, result: Int) {
        Logger2.log(
            TAG,
            "Indicate_FileDeleted called, reqId=$reqId, webFileID=$webFileID, result=$result"
        )
        dispatchToObservers { it.onFileDeleted(reqId, webFileID, result) }
    }

    /**
     * Dispatches onFileMessageDeleted with the session and message ids.
     */
    fun Indicate_FileMessageDeleted(sessionID: String, msgID: String) {
        Logger2.log(
            TAG,
            "Indicate_FileMessageDeleted called, sessionID=$sessionID, msgID=$msgID"
        )
        dispatchToObservers { it.onFileMessageDeleted(sessionID, msgID) }
    }

    /**
     * Dispatches onMeetingCardDiscardResult with the message id and Int result.
     */
    fun Indicate_MeetingCardDiscardResult(message_id: String, result: Int) {
        Logger2.log(
            TAG,
            "Indicate_MeetingCardDiscardResult called, message_id=$message_id, result=$result"
        )
        dispatchToObservers { it.onMeetingCardDiscardResult(message_id, result) }
    }

    /**
     * Dispatches onFileUnshared with reqId, webFileID and result.
     */
    fun Indicate_FileUnshared(reqId: String, webFileID: String, result: Int) {
        Logger2.log(
            TAG,
            "Indicate_FileUnshared called, reqId=$reqId, webFileID=$webFileID, result=$result"
        )
        dispatchToObservers { it.onFileUnshared(reqId, webFileID, result) }
    }

    /**
     * Dispatches onFileAttachInfoUpdate in the logged order.
     */
    fun Indicate_FileAttachInfoUpdate(reqID: String, webFileID: String, result: Int) {
        Logger2.log(
            TAG,
            "Indicate_FileAttachInfoUpdate called, reqID=$reqID, webFileID=$webFileID, result=$result"
        )
        dispatchToObservers { it.onFileAttachInfoUpdate(reqID, webFileID, result) }
    }

    /**
     * Dispatches onFileStatusUpdated; dispatchFileStatusUpdated reaches Indicate_FileStatusUpdated
     * instead.
     */
    fun Indicate_FileStatusUpdated(fileID: String) {
        Logger2.log(TAG, "Indicate_FileStatusUpdated called, fileID=$fileID")
        dispatchToObservers { it.onFileStatusUpdated(fileID) }
    }

    /**
     * Dispatches onPreviewDownloaded with the same three values.
     */
    fun Indicate_PreviewDownloaded(
        reqId: String,
        webFileID: String,
        result: Int
    ) {
        Logger2.log(
            TAG,
            "Indicate_PreviewDownloaded called, reqId=$reqId, webFileID=$webFileID, result=$result"
        )
        dispatchToObservers { it.onPreviewDownloaded(reqId, webFileID, result) }
    }

    /**
     * Dispatches onFileDownloaded with the same three values.
     */
    fun Indicate_FileDownloaded(reqID: String, webFileID: String, result: Int) {
        Logger2.log(
            TAG,
            "Indicate_FileDownloaded called, reqID=$reqID, webFileID=$webFileID, result=$result"
        )
        dispatchToObservers { it.onFileDownloaded(reqID, webFileID, result) }
    }

    /**
     * Dispatches onMeetingCardPostChannelResult.
     */
    fun Indicate_MeetingCardPostChannelResult(message_id: String, result: Int) {
        Logger2.log(
            TAG,
            "Indicate_MeetingCardPostChannelResult called, message_id=$message_id, result=$result"
        )
        dispatchToObservers { it.onMeetingCardPostChannelResult(message_id, result) }
    }

    /**
     * Dispatches onGetAllAvailableAlert; there are no arguments to log.
     */
    fun Indicate_GetAllAvailableAlert() {
        Logger2.log(TAG, "Indicate_GetAllAvailableAlert called")
        dispatchToObservers { it.onGetAllAvailableAlert() }
    }

    /**
     * Online list first and offline list second, in the log and in onGetContactsPresence.
     */
    fun Indicate_GetContactsPresence(onLines: List<String>, offlines: List<String>) {
        Logger2.log(
            TAG,
            "Indicate_GetContactsPresence called, onLines=$onLines, offlines=$offlines"
        )
        dispatchToObservers { it.onGetContactsPresence(onLines, offlines) }
    }

    /**
     * Dispatches onMeetingCardDetailSynced with the two ids.
     */
    fun Indicate_MeetingCardDetailSynced(session_id: String, message_id: String) {
        Logger2.log(
            TAG,
            "Indicate_MeetingCardDetailSynced called, session_id=$session_id, message_id=$message_id"
        )
        dispatchToObservers { it.onMeetingCardDetailSynced(session_id, message_id) }
    }

    /**
     * Five values logged and passed to onGetHotGiphyInfoResult in order.
     */
    fun Indicate_GetHotGiphyInfoResult(
        result: Int,
        reqID: String,
        giphyIds: List<String>,
        msgStr: String,
        sessionID: String
    ) {
        Logger2.log(
            TAG,
            "Indicate_GetHotGiphyInfoResult called, result=$result, reqID=$reqID, giphyIds=$giphyIds, msgStr=$msgStr, sessionID=$sessionID"
        )
        dispatchToObservers {
            it.onGetHotGiphyInfoResult(result, reqID, giphyIds, msgStr, sessionID)
        }
    }

    /**
     * Same five-value shape as the hot Giphy result, sent to onGetGIFFromGiphyResult.
     */
    fun Indicate_GetGIFFromGiphyResult(
        result: Int,
        reqID: String,
        giphyIds: List<String>,
        msgStr: String,
        sessionID: String
    ) {
        Logger2.log(
            TAG,
            "Indicate_GetGIFFromGiphyResult called, result=$result, reqID=$reqID, giphyIds=$giphyIds, msgStr=$msgStr, sessionID=$sessionID"
        )
        dispatchToObservers {
            it.onGetGIFFromGiphyResult(result, reqID, giphyIds, msgStr, sessionID)
        }
    }

    /**
     * Six values logged and passed to onDownloadGIFFromGiphyResult in order.
     */
    fun Indicate_DownloadGIFFromGiphyResult(
        result: Int,
        reqID: String,
        url: String,
        localPath: String,
        sessionID: String,
        giphyID: String
    ) {
        Logger2.log(
            TAG,
            "Indicate_DownloadGIFFromGiphyResult called, result=$result, reqID=$reqID, url=$url, localPath=$localPath, sessionID=$sessionID, giphyID=$giphyID"
        )
        dispatchToObservers {
            it.onDownloadGIFFromGiphyResult(result, reqID, url, localPath, sessionID, giphyID)
        }
    }

    /**
     * Dispatches onNewPersonalFile with the file id.
     */
    fun Indicate_NewPersonalFile(fileID: String) {
        Logger2.log(TAG, "Indicate_NewPersonalFile called, fileID=$fileID")
        dispatchToObservers { it.onNewPersonalFile(fileID) }
    }

    /**
     * Logs only the call and passes the array to onPersonalContactResponse.
     */
    fun Indicate_PersonalContactResponse(data: ByteArray) {
        Logger2.log(TAG, "Indicate_PersonalContactResponse called")
        dispatchToObservers { it.onPersonalContactResponse(data) }
    }

    /**
     * Dispatches onNewFileSharedByOthers; dispatchNewFileSharedByOthers reaches the Indicate_
     * method instead.
     */
    fun Indicate_NewFileSharedByOthers(fileID: String) {
        Logger2.log(TAG, "Indicate_NewFileSharedByOthers called, fileID=$fileID")
        dispatchToObservers { it.onNewFileSharedByOthers(fileID) }
    }

    /**
     * Dispatches onIMCMDReceived with the Long date and Int messageType unchanged.
     */
    fun Indicate_IMCMD_Received(
        sessionId: String,
        senderName: String,
        messageId: String,
        date: Long,
        messageType: Int
    ) {
        Logger2.log(
            TAG,
            "Indicate_IMCMD_Received called, sessionId=$sessionId, senderName=$senderName, messageId=$messageId, date=$date, messageType=$messageType"
        )
        dispatchToObservers {
            it.onIMCMDReceived(sessionId, senderName, messageId, date, messageType)
        }
    }

    /**
     * Logs only the call; the info array goes to onFetchLinkInfoResult.
     */
    fun Indicate_FetchLinkInfoResult(info: ByteArray) {
        Logger2.log(TAG, "Indicate_FetchLinkInfoResult called")
        dispatchToObservers { it.onFetchLinkInfoResult(info) }
    }

    /**
     * Logs only the call; the content goes to onFetchUserProfileResult.
     */
    fun Indicate_FetchUserProfileResult(content: ByteArray) {
        Logger2.log(TAG, "Indicate_FetchUserProfileResult called")
        dispatchToObservers { it.onFetchUserProfileResult(content) }
    }

    /**
     * Logs only the call; the content goes to onFetchChatClassificationsResult.
     */
    fun Indicate_FetchChatClassificationsResult(content: ByteArray) {
        Logger2.log(TAG, "Indicate_FetchChatClassificationsResult called")
        dispatchToObservers { it.onFetchChatClassificationsResult(content) }
    }

    /**
     * Logs only the call; the content goes to onFetchManagerInfoResult.
     */
    fun Indicate_FetchManagerInfoResult(content: ByteArray) {
        Logger2.log(TAG, "Indicate_FetchManagerInfoResult called")
        dispatchToObservers { it.onFetchManagerInfoResult(content) }
    }

    /**
     * Seven values logged and passed to onEditMessageResult in order.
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
        Logger2.log(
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

    /**
     * Dispatches onMobileOnlineBuddiesFromDB with the jid list.
     */
    fun Indicate_MobileOnlineBuddiesFromDB(jids: List<String>) {
        Logger2.log(TAG, "Indicate_MobileOnlineBuddiesFromDB called, jids=$jids")
        dispatchToObservers { it.onMobileOnlineBuddiesFromDB(jids) }
    }

    /**
     * Dispatches onOnlineBuddies; the private Indicate_OnlineBuddies calls the Indicate_ form.
     */
    fun Indicate_OnlineBuddies(jidList: List<String>) {
        Logger2.log(TAG, "Indicate_OnlineBuddies called, jidList=$jidList")
        dispatchToObservers { it.onOnlineBuddies(jidList) }
    }

    /**
     * Dispatches onInputStateChanged with the session id and Int state.
     */
    fun Indicate_InputStateChanged(sessionId: String, state: Int) {
        Logger2.log(
            TAG,
            "Indicate_InputStateChanged called, sessionId=$sessionId, state=$state"
        )
        dispatchToObservers { it.onInputStateChanged(sessionId, state) }
    }

    /**
     * Five values passed to onQueryFilesSharedWithMeResponse in the logged order.
     */
    fun Indicate_QueryFilesSharedWithMeResponse(
        reqId: String,
        result: Int,
        arrWebFiles: List<String>,
        queryEndTime: Long,
        nextTime: Long,
    ) {
        Logger2.log(
            TAG,
            "Indicate_QueryFilesSharedWithMeResponse called, reqId=$reqId, result=$result, arrWebFiles=$arrWebFiles, queryEndTime=$queryEndTime, nextTime=$nextTime"
        )
        dispatchToObservers {
            it.onQueryFilesSharedWithMeResponse(reqId, result, arrWebFiles, queryEndTime, nextTime)
        }
    }

    /**
     * Nine values logged and passed to onFileActionStatusReceived in the same order.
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
        Logger2.log(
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

    /**
     * Dispatches onMeetingCardMynotesRecved with the message id.
     */
    fun Indicate_MeetingCardMynotesRecved(message_id: String) {
        Logger2.log(TAG, "Indicate_MeetingCardMynotesRecved called, message_id=$message_id")
        dispatchToObservers { it.onMeetingCardMynotesRecved(message_id) }
    }

    /**
     * Six values logged and passed to onFileShared in order.
     */
    fun Indicate_FileShared(
        reqId: String,
        webFileID: String,
        sharee: String,
        newSession: String,
        newMsgXmppID: String,
        result: Int
    ) {
        Logger2.log(
            TAG,
            "Indicate_FileShared called, reqId=$reqId, webFileID=$webFileID, sharee=$sharee, newSession=$newSession, newMsgXmppID=$newMsgXmppID, result=$result"
        )
        dispatchToObservers {
            it.onFileShared(reqId, webFileID, sharee, newSession, newMsgXmppID, result)
        }
    }

    /**
     * reqId and origMsgXmppID are nullable, so null passes through to onFileMessageForwarded. The
     * log line records only the call, not the values.
     */
    fun Indicate_FileMessageForwarded(
        reqId: String?,
        origMsgXmppID: String?,
        newSession: String,
        newMsgXmppID: String,
        result: Int
    ) {
        Logger2.log(TAG, "Indicate_FileMessageForwarded called")
        dispatchToObservers {
            it.onFileMessageForwarded(reqId, origMsgXmppID, newSession, newMsgXmppID, result)
        }
    }

    /**
     * Dispatches onGetGiphyInfoByID with the three ids.
     */
    fun Indicate_GetGiphyInfoByID(
        giphyID: String,
        sessionId: String,
        messageId: String
    ) {
        Logger2.log(
            TAG,
            "Indicate_GetGiphyInfoByID called, giphyID=$giphyID, sessionId=$sessionId, messageId=$messageId"
        )
        dispatchToObservers { it.onGetGiphyInfoByID(giphyID, sessionId, messageId) }
    }

    /**
     * Six values logged and passed to onQueryAllFilesResponse, with pageNumber last.
     */
    fun Indicate_QueryAllFilesResponse(
        reqId: String,
        result: Int,
        arrWebFileID: List<String>,
        queryEndTime: Long,
        nextTime: Long,
        pageNumber: Long,
    ) {
        Logger2.log(
            TAG,
            "Indicate_QueryAllFilesResponse called, reqId=$reqId, result=$result, arrWebFileID=$arrWebFileID, queryEndTime=$queryEndTime, nextTime=$nextTime, pageNumber=$pageNumber"
        )
        dispatchToObservers {
            it.onQueryAllFilesResponse(reqId, result, arrWebFileID, queryEndTime, nextTime, pageNumber)
        }
    }

    /**
     * Both counts are Long and go to onGetReadReceiptCount in the order total, then read.
     */
    fun Indicate_OnGetReadReceiptCount(reqId: String, totalCount: Long, readCount: Long) {
        Logger2.log(
            TAG,
            "Indicate_OnGetReadReceiptCount called, reqId=$reqId, totalCount=$totalCount, readCount=$readCount"
        )
        dispatchToObservers { it.onGetReadReceiptCount(reqId, totalCount, readCount) }
    }

    /**
     * Dispatches onReadReceiptCountUpdate with the Long totals.
     */
    fun Indicate_OnReadReceiptCountUpdate(
        sessionId: String,
        msgId: String,
        totalCount: Long,
        readCount: Long
    ) {
        Logger2.log(
            TAG,
            "Indicate_OnReadReceiptCountUpdate called, sessionId=$sessionId, msgId=$msgId, totalCount=$totalCount, readCount=$readCount"
        )
        dispatchToObservers {
            it.onReadReceiptCountUpdate(sessionId, msgId, totalCount, readCount)
        }
    }

    /**
     * Passes TAG and the argument text to Logger2.i, then calls the observer's
     * Indicate_QueryMyFilesResponse with the six values in order.
     */
    fun Indicate_QueryMyFilesResponse(
        reqId: String, result: Int,
        arrWebFileID: List<String>, queryEndTime: Long,
        nextTime: Long, pageNumber: Long
    ) {
        Logger2.i(
            TAG,
            "Indicate_QueryMyFilesResponse called, reqId=$reqId, result=$result, arrWebFileID=$arrWebFileID, queryEndTime=$queryEndTime, nextTime=$nextTime, pageNumber=$pageNumber"
        )
        dispatchToObservers { observer ->
            observer.Indicate_QueryMyFilesResponse(
                reqId, result, arrWebFileID, queryEndTime, nextTime,
                pageNumber
            )
        }
    }

    /**
     * The content=$content template writes the array's identity string, not its bytes. The same
     * array goes to each observer.
     */
    fun Indicate_QueryPinMessageHistory(
        reqID: String, result: Int,
        sessionID: String, content: ByteArray, nextTimeIndex: Long
    ) {
        Logger2.i(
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

    /**
     * Same six-value order as the private helper of this name and the same observer method.
     */
    fun Indicate_QuerySessionFilesResponse(
        reqId: String, session: String,
        result: Int, arrWebFileID: List<String>, queryEndTime: Long, nextTime: Long
    ) {
        Logger2.i(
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

    /**
     * Session id only; calls the observer's Indicate_RefreshDocsList.
     */
    fun Indicate_RefreshDocsList(sessionID: String) {
        Logger2.i(TAG, "Indicate_RefreshDocsList called, sessionID=$sessionID")
        dispatchToObservers { obj -> obj.Indicate_RefreshDocsList(sessionID) }
    }

    /**
     * The id and Boolean go in this order to Indicate_RemoveAvailableAlert.
     */
    fun Indicate_RemoveAvailableAlert(msgID: String, result: Boolean) {
        Logger2.i(
            TAG,
            "Indicate_RemoveAvailableAlert called, msgID=$msgID, result=$result"
        )
        dispatchToObservers { obj -> obj.Indicate_RemoveAvailableAlert(msgID, result) }
    }

    /**
     * No values in the log text; the array is passed on as is.
     */
    fun Indicate_RemovePinMessage(data: ByteArray) {
        Logger2.i(TAG, "Indicate_RemovePinMessage called")
        dispatchToObservers { obj -> obj.Indicate_RemovePinMessage(data) }
    }

    /**
     * Four values in the order result, reqId, fileId, newName.
     */
    fun Indicate_RenameFileResponse(
        result: Int,
        reqId: String,
        fileId: String,
        newName: String
    ) {
        Logger2.i(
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
     * Six parameters are nullable here (actionOwner, sessionId, guid, messageOwner, cmdXmppId,
     * fileids), so null reaches the observer; the other thirteen are primitives. The log template
     * renders a null as "null".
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
        Logger2.i(
            TAG,
            "Indicate_RevokeMessageResult called, actionOwner=$actionOwner, sessionId=$sessionId, guid=$guid, result=$result, time=$time, messageOwner=$messageOwner, messageType=$messageType, serverTime=$serverTime, cmdServerTime=$cmdServerTime, preMsgTime=$preMsgTime, cmdXmppId=$cmdXmppId, threadSvr=$threadSvr, recall_file_reply=$recall_file_reply, actionType=$actionType, _recall_deleted_thr=$_recall_deleted_thr, fileids=$fileids, deleteBy=$deleteBy, onlineRevoke=$onlineRevoke, messageComponentType=$messageComponentType"
        )
        dispatchToObservers { observer ->
            observer.Indicate_RevokeMessageResult(
                actionOwner, sessionId, guid, result, time, messageOwner, messageType,
                serverTime, cmdServerTime, preMsgTime, cmdXmppId, threadSvr, recall_file_reply, actionType, _recall_deleted_thr,
                fileids, deleteBy, onlineRevoke, messageComponentType
            )
        }
    }

    /**
     * The result bytes appear in the log as an identity string; the same array instance is
     * dispatched.
     */
    fun Indicate_SearchMeetingCardPostMatchGroups(
        messageId: String,
        reqId: String, result: ByteArray
    ) {
        Logger2.i(
            TAG,
            "Indicate_SearchMeetingCardPostMatchGroups called, messageId=$messageId, reqId=$reqId, result=$result"
        )
        dispatchToObservers { observer -> observer.Indicate_SearchMeetingCardPostMatchGroups(messageId, reqId, result) }
    }

    /**
     * Calls Indicate_SendAddonCommandResult with msgID and the Boolean result.
     */
    fun Indicate_SendAddonCommandResult(msgID: String, result: Boolean) {
        Logger2.i(
            TAG,
            "Indicate_SendAddonCommandResult called, msgID=$msgID, result=$result"
        )
        dispatchToObservers { obj -> obj.Indicate_SendAddonCommandResult(msgID, result) }
    }

    /**
     * Session id only, logged and dispatched.
     */
    fun Indicate_SessionOfflineMessageFinished(sessionID: String) {
        Logger2.i(TAG, "Indicate_SessionOfflineMessageFinished called, sessionID=$sessionID")
        dispatchToObservers { obj -> obj.Indicate_SessionOfflineMessageFinished(sessionID) }
    }

    /**
     * The log names the values is_ok, res_type and jid, and the dispatch keeps that order.
     */
    fun Indicate_SetPersonalContactResult(is_ok: Boolean, res_type: Int, jid: String) {
        Logger2.i(
            TAG,
            "Indicate_SetPersonalContactResult called, is_ok=$is_ok, res_type=$res_type, jid=$jid"
        )
        dispatchToObservers { obj -> obj.Indicate_SetPersonalContactResult(is_ok, res_type, jid) }
    }

    /**
     * Request id and Int result to Indicate_SignatureSet.
     */
    fun Indicate_SignatureSet(reqID: String, result: Int) {
        Logger2.i(
            TAG,
            "Indicate_SignatureSet called, reqID=$reqID, result=$result"
        )
        dispatchToObservers { obj -> obj.Indicate_SignatureSet(reqID, result) }
    }

    /**
     * One jid, logged and dispatched.
     */
    fun Indicate_SyncAvailableAlert(jid: String) {
        Logger2.i(TAG, "Indicate_SyncAvailableAlert called, jid=$jid")
        dispatchToObservers { obj -> obj.Indicate_SyncAvailableAlert(jid) }
    }

    /**
     * reqID may be null. The map's ByteArray values appear in the log as identity strings, and the
     * same map instance is dispatched.
     */
    fun Indicate_SyncTopPinMessages(
        reqID: String?, result: Int,
        pinMsgs: Map<String, ByteArray>
    ) {
        Logger2.i(
            TAG,
            "Indicate_SyncTopPinMessages called, reqID=$reqID, result=$result, pinMsgs=$pinMsgs"
        )
        dispatchToObservers { obj -> obj.Indicate_SyncTopPinMessages(reqID, result, pinMsgs) }
    }

    /**
     * Online list first and offline list second, in the log and in the dispatch.
     */
    fun Indicate_TPV2_GetContactsPresence(
        onLines: List<String>,
        offlines: List<String>
    ) {
        Logger2.i(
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

    /**
     * The jid list is passed on as is.
     */
    fun Indicate_TPV2_SubscribePresence(jIDs: List<String>) {
        Logger2.i(TAG, "Indicate_TPV2_SubscribePresence called, jIDs=$jIDs")
        dispatchToObservers { obj -> obj.Indicate_TPV2_SubscribePresence(jIDs) }
    }

    /**
     * The list and the Int type are logged and dispatched in that order.
     */
    fun Indicate_TPV2_WillExpirePresence(jIDs: List<String>, type: Int) {
        Logger2.i(TAG, "Indicate_TPV2_WillExpirePresence called, jIDs=$jIDs, type=$type")
        dispatchToObservers { obj -> obj.Indicate_TPV2_WillExpirePresence(jIDs, type) }
    }

    /**
     * Logs only the call; the rsp bytes are passed unchanged.
     */
    fun Indicate_ThirdPartyFileStorageEvent(rsp: ByteArray) {
        Logger2.i(TAG, "Indicate_ThirdPartyFileStorageEvent called")
        dispatchToObservers { obj -> obj.Indicate_ThirdPartyFileStorageEvent(rsp) }
    }

    /**
     * Same observer call as the private Indicate_TopPinMessage that dispatchTopPinMessage uses,
     * but for every registered observer.
     */
    fun Indicate_TopPinMessage(data: ByteArray) {
        Logger2.i(TAG, "Indicate_TopPinMessage called")
        dispatchToObservers { obj -> obj.Indicate_TopPinMessage(data) }
    }

    /**
     * Same observer call as indicateUnTopPinMessage makes for a single observer.
     */
    fun Indicate_UnTopPinMessage(data: ByteArray) {
        Logger2.i(TAG, "Indicate_UnTopPinMessage called")
        dispatchToObservers { obj -> obj.Indicate_UnTopPinMessage(data) }
    }

    /**
     * Three values, logged and then dispatched in order.
     */
    fun Indicate_UploadToMyFiles_Sent(reqID: String, webFileID: String, result: Int) {
        Logger2.i(
            TAG,
            "Indicate_UploadToMyFiles_Sent called, reqID=$reqID, webFileID=$webFileID, result=$result"
        )
        dispatchToObservers { observer -> observer.Indicate_UploadToMyFiles_Sent(reqID, webFileID, result) }
    }

    fun Indicate_VCardInfoReady(jid: String) {
        Logger2.i(TAG, "Indicate_VCardInfoReady called, jid=$jid")
        dispatchToObservers { obj -> obj.Indicate_VCardInfoReady(jid) }
    }

    /**
     * fileIndex is an Int on this event, unlike the Long fileIndex of the file transfer events.
     */
    fun Indicate_VideoFilePreviewConvertInfoUpdate(
        sessionID: String, msgID: String,
        fileIndex: Int, result: Int
    ) {
        Logger2.i(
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

    /**
     * Request id and Int result to Indicate_WorkLocationSet.
     */
    fun Indicate_WorkLocationSet(reqID: String, result: Int) {
        Logger2.i(
            TAG,
            "Indicate_WorkLocationSet called, reqID=$reqID, result=$result"
        )
        dispatchToObservers { obj -> obj.Indicate_WorkLocationSet(reqID, result) }
    }

    /**
     * The result bytes are logged as an identity string and passed unchanged.
     */
    fun MCC_OnSyncMessage(reqID: String, result: ByteArray) {
        Logger2.i(
            TAG,
            "MCC_OnSyncMessage called, reqID=$reqID, result=$result"
        )
        dispatchToObservers { obj -> obj.MCC_OnSyncMessage(reqID, result) }
    }

    /**
     * Same shape as MCC_OnSyncMessage, for participants.
     */
    fun MCC_OnSyncParticipant(reqID: String, result: ByteArray) {
        Logger2.i(
            TAG,
            "MCC_OnSyncParticipant called, reqID=$reqID, result=$result"
        )
        dispatchToObservers { obj -> obj.MCC_OnSyncParticipant(reqID, result) }
    }

    /**
     * Session id then thread id, logged and dispatched.
     */
    fun MoveMessageWithNewReplyToBottom(sessionId: String, threadId: String) {
        Logger2.i(
            TAG,
            "MoveMessageWithNewReplyToBottom called, sessionId=$sessionId, threadId=$threadId"
        )
        dispatchToObservers { obj -> obj.MoveMessageWithNewReplyToBottom(sessionId, threadId) }
    }

    /**
     * The list is logged as param1 and passed as the same instance.
     */
    fun NotifyBroadcastDisableFromWeb(param1: List<String>) {
        Logger2.i(
            TAG,
            "NotifyBroadcastDisableFromWeb called, param1=$param1"
        )
        dispatchToObservers { obj -> obj.NotifyBroadcastDisableFromWeb(param1) }
    }

    /**
     * No arguments; only the call is logged.
     */
    fun NotifyBroadcastEnableFromWeb() {
        Logger2.i(TAG, "NotifyBroadcastEnableFromWeb called")
        dispatchToObservers { it.NotifyBroadcastEnableFromWeb() }
    }

    /**
     * The three strings keep their logged order in the dispatch.
     */
    fun NotifyBuddyJIDUpgrade(phoneNo: String, oldJid: String, newJid: String) {
        Logger2.i(
            TAG,
            "NotifyBuddyJIDUpgrade called, phoneNo=$phoneNo, oldJid=$oldJid, newJid=$newJid"
        )
        dispatchToObservers { obj -> obj.NotifyBuddyJIDUpgrade(phoneNo, oldJid, newJid) }
    }

    /**
     * Logs only the call; the info bytes are passed unchanged.
     */
    fun NotifyCMCConvert(info: ByteArray) {
        Logger2.i(TAG, "NotifyCMCConvert called")
        dispatchToObservers { obj -> obj.NotifyCMCConvert(info) }
    }

    /**
     * Logs only the call; the content bytes are passed unchanged.
     */
    fun NotifyCallUnavailable(content: ByteArray) {
        Logger2.i(TAG, "NotifyCallUnavailable called")
        dispatchToObservers { obj -> obj.NotifyCallUnavailable(content) }
    }

    /**
     * One jid, logged and dispatched.
     */
    fun NotifyChatAvailableInfoUpdate(buddyJid: String) {
        Logger2.i(TAG, "NotifyChatAvailableInfoUpdate called, buddyJid=$buddyJid")
        dispatchToObservers { obj ->
            obj.NotifyChatAvailableInfoUpdate(
                buddyJid
            )
        }
    }

    /**
     * jid and the Int state, logged and dispatched in order.
     */
    fun NotifyChatUnavailable(jid: String, chatAvailableState: Int) {
        Logger2.i(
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

    /**
     * The Int setting type is logged and forwarded.
     */
    fun NotifyIMWebSettingUpdated(settingType: Int) {
        Logger2.i(
            TAG,
            "NotifyIMWebSettingUpdated called, settingType=$settingType"
        )
        dispatchToObservers { obj -> obj.NotifyIMWebSettingUpdated(settingType) }
    }

    /**
     * Logs only the call; the info bytes are passed unchanged.
     */
    fun NotifyLinkZCCQueue(info: ByteArray) {
        Logger2.i(TAG, "NotifyLinkZCCQueue called")
        dispatchToObservers { obj -> obj.NotifyLinkZCCQueue(info) }
    }

    /**
     * The session list and the Long erase time, in that order.
     */
    fun NotifyOutdatedHistoryRemoved(sessionIDs: List<String>, eraseTime: Long) {
        Logger2.i(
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
     * Bytes first and reqId second, the same order the private helper uses.
     */
    fun NotifyOutdatedLocalFileInfo(data: ByteArray, reqId: String) {
        Logger2.i(
            TAG,
            "NotifyOutdatedLocalFileInfo called, data=$data, reqId=$reqId"
        )
        dispatchToObservers { obj -> obj.NotifyOutdatedLocalFileInfo(data, reqId) }
    }

    /**
     * Five values, logged and dispatched in the same order.
     */
    fun NotifyPersonalGroupSync(
        type: Int,
        groupID: String,
        changeList: List<String>,
        fromGroupID: String,
        toGroupID: String
    ) {
        Logger2.i(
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
     * The session id and the Int value2, logged and forwarded.
     */
    fun NotifyRemovedSessionForOutdatedMsgCheck(sessionID: String, value2: Int) {
        Logger2.i(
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

    /**
     * The single Boolean is logged as flag1 and forwarded.
     */
    fun NotifySelfMioLicenseStatus(flag1: Boolean) {
        Logger2.i(
            TAG,
            "NotifySelfMioLicenseStatus called, flag1=$flag1"
        )
        dispatchToObservers { obj -> obj.NotifySelfMioLicenseStatus(flag1) }
    }

    /**
     * No arguments; only the call is logged.
     */
    fun NotifyStarSessionDataUpdated() {
        Logger2.i(TAG, "NotifyStarSessionDataUpdated called")
        dispatchToObservers { it.NotifyStarSessionDataUpdated() }
    }

    /**
     * The group id list is logged and passed on as is.
     */
    fun Notify_AssignedBuddyGroupListReady(groupIds: List<String>) {
        Logger2.i(
            TAG,
            "Notify_AssignedBuddyGroupListReady called, groupIds=$groupIds"
        )
        dispatchToObservers { obj ->
            obj.Notify_AssignedBuddyGroupListReady(
                groupIds
            )
        }
    }

    /**
     * No arguments; only the call is logged.
     */
    fun Notify_BackwardCompatibilityInfoReady() {
        Logger2.i(TAG, "Notify_BackwardCompatibilityInfoReady called")
        dispatchToObservers { it.Notify_BackwardCompatibilityInfoReady() }
    }

    /**
     * Reaches every registered observer, whereas dispatchBroadcastsReady reaches only the observer
     * it is given.
     */
    fun Notify_BroadcastsReady() {
        Logger2.i(TAG, "Notify_BroadcastsReady called")
        dispatchToObservers {
            it.Notify_BroadcastsReady()
        }
    }

    /**
     * Logs only the call; the result bytes go unchanged to each observer.
     */
    fun Notify_CMCMeetingListUpdated(result: ByteArray) {
        Logger2.i(TAG, "Notify_CMCMeetingListUpdated called")
        dispatchToObservers { obj -> obj.Notify_CMCMeetingListUpdated(result) }
    }

    /**
     * No arguments; observers are told only that the session list changed.
     */
    fun Notify_ChatSessionListUpdate() {
        Logger2.i(TAG, "Notify_ChatSessionListUpdate called")
        dispatchToObservers { it.Notify_ChatSessionListUpdate() }
    }

    /**
     * Logs only the call; the data bytes are passed on.
     */
    fun Notify_ChatSessionMarkUnreadUpdate(data: ByteArray) {
        Logger2.i(TAG, "Notify_ChatSessionMarkUnreadUpdate called")
        dispatchToObservers { obj -> obj.Notify_ChatSessionMarkUnreadUpdate(data) }
    }

    /**
     * One session id, logged and dispatched.
     */
    fun Notify_ChatSessionResetUnreadCount(sessionId: String) {
        Logger2.i(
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
     * The session list is logged and passed as the same instance.
     */
    fun Notify_ChatSessionUnreadCountReady(sessions: List<String>) {
        Logger2.i(
            TAG,
            "Notify_ChatSessionUnreadCountReady called, sessions=$sessions"
        )
        dispatchToObservers { obj ->
            obj.Notify_ChatSessionUnreadCountReady(
                sessions
            )
        }
    }

    /**
     * One session id, logged and dispatched.
     */
    fun Notify_ChatSessionUnreadUpdate(sessionId: String) {
        Logger2.i(TAG, "Notify_ChatSessionUnreadUpdate called, sessionId=$sessionId")
        dispatchToObservers { obj ->
            obj.Notify_ChatSessionUnreadUpdate(
                sessionId
            )
        }
    }

    /**
     * One session id, logged and dispatched.
     */
    fun Notify_ChatSessionUpdate(sessionId: String) {
        Logger2.i(TAG, "Notify_ChatSessionUpdate called, sessionId=$sessionId")
        dispatchToObservers { obj ->
            obj.Notify_ChatSessionUpdate(
                sessionId
            )
        }
    }

    /**
     * No arguments; only the call is logged.
     */
    fun Notify_ChatToolbarSettingsUpdate() {
        Logger2.i(TAG, "Notify_ChatToolbarSettingsUpdate called")
        dispatchToObservers { it.Notify_ChatToolbarSettingsUpdate() }
    }


    /**
     * The reminderBytes template writes the array's identity string; the Boolean is logged as true
     * or false.
     */
    fun Notify_CloseReminder(reminderBytes: ByteArray, closedByAnotherDevice: Boolean) {
        Logger2.log("ZmMessengerUISink", "Notify_CloseReminder called, reminderBytes=${reminderBytes}, closedByAnotherDevice=${closedByAnotherDevice}")
        dispatchToObservers { it.Notify_CloseReminder(reminderBytes, closedByAnotherDevice) }
    }

    /**
     * Logs only the call, not the icon bytes.
     */
    fun Notify_ComposeShotcutIconDownloaded(content: ByteArray) {
        Logger2.log("ZmMessengerUISink", "Notify_ComposeShotcutIconDownloaded called")
        dispatchToObservers { it.Notify_ComposeShotcutIconDownloaded(content) }
    }

    fun Notify_ComposeShotcutsUpdate() {
        Logger2.log("ZmMessengerUISink", "Notify_ComposeShotcutsUpdate called")
        dispatchToObservers { it.Notify_ComposeShotcutsUpdate() }
    }

    /**
     * Logs only the call; requestID and result are dispatched but not recorded.
     */
    fun Notify_CustomizedComposeShotcutsUpdate(requestID: String, result: Int) {
        Logger2.log("ZmMessengerUISink", "Notify_CustomizedComposeShotcutsUpdate called")
        dispatchToObservers { it.Notify_CustomizedComposeShotcutsUpdate(requestID, result) }
    }

    /**
     * Builds the log text by concatenation, which reads the same as a template.
     */
    fun Notify_DBLoadSessionLastMessagesDone(sessionIDs: List<String>) {
        Logger2.log("ZmMessengerUISink", "Notify_DBLoadSessionLastMessagesDone called, sessionIDs=" + sessionIDs)
        dispatchToObservers { it.Notify_DBLoadSessionLastMessagesDone(sessionIDs) }
    }

    /**
     * The four values are concatenated into the log in the order they are dispatched.
     */
    fun Notify_DelWhiteboardFromMessage(msdID: String, sessionID: String, wblink: String, bHandledByUI: Boolean) {
        Logger2.log("ZmMessengerUISink", "Notify_DelWhiteboardFromMessage called, msdID=" + msdID + ", sessionID=" + sessionID + ", wblink=" + wblink + ", bHandledByUI=" + bHandledByUI)
        dispatchToObservers { it.Notify_DelWhiteboardFromMessage(msdID, sessionID, wblink, bHandledByUI) }
    }

    /**
     * The request id, session id and message id list, logged and dispatched in order.
     */
    fun Notify_FetchHistoryMessagesByIDExpress(requestId: String, sessionId: String, msgIdList: List<String>) {
        Logger2.log("ZmMessengerUISink", "Notify_FetchHistoryMessagesByIDExpress called, requestId=" + requestId + ", sessionId=" + sessionId + ", msgIdList=" + msgIdList)
        dispatchToObservers { it.Notify_FetchHistoryMessagesByIDExpress(requestId, sessionId, msgIdList) }
    }

    /**
     * The session id, message id and Int status, logged and dispatched in order.
     */
    fun Notify_ForwardMessagesStatus(sessionId: String, msgId: String, status: Int) {
        Logger2.log("ZmMessengerUISink", "Notify_ForwardMessagesStatus called, sessionId=" + sessionId + ", msgId=" + msgId + ", status=" + status)
        dispatchToObservers { it.Notify_ForwardMessagesStatus(sessionId, msgId, status) }
    }

    /**
     * Logs only the call; the info bytes are passed on.
     */
    fun Notify_GroupExternalUsersReceived(info: ByteArray) {
        Logger2.log("ZmMessengerUISink", "Notify_GroupExternalUsersReceived called")
        dispatchToObservers { it.Notify_GroupExternalUsersReceived(info) }
    }

    /**
     * No arguments; only the call is logged.
     */
    fun Notify_GroupListReady() {
        Logger2.log("ZmMessengerUISink", "Notify_GroupListReady called")
        dispatchToObservers { it.Notify_GroupListReady() }
    }

    /**
     * Logs only the call; the content bytes are passed on.
     */
    fun Notify_GroupTabsActionInfo(content: ByteArray) {
        Logger2.log("ZmMessengerUISink", "Notify_GroupTabsActionInfo called")
        dispatchToObservers { it.Notify_GroupTabsActionInfo(content) }
    }

    /**
     * One group id, logged and dispatched.
     */
    fun Notify_GroupTabsUpdate(groupId: String) {
        Logger2.log("ZmMessengerUISink", "Notify_GroupTabsUpdate called, groupId=" + groupId)
        dispatchToObservers { it.Notify_GroupTabsUpdate(groupId) }
    }

    /**
     * Logs reqID and result but not the content, which goes to each observer as the same array.
     */
    fun Notify_HistoryMessagesData(reqID: String, result: Int, content: ByteArray) {
        Logger2.log("ZmMessengerUISink", "Notify_HistoryMessagesData called, reqID=" + reqID + ", result=" + result)
        dispatchToObservers { it.Notify_HistoryMessagesData(reqID, result, content) }
    }

    /**
     * No arguments; only the call is logged.
     */
    fun Notify_JIDUpdated() {
        Logger2.log("ZmMessengerUISink", "Notify_JIDUpdated called")
        dispatchToObservers { it.Notify_JIDUpdated() }
    }

    fun Notify_LocalStorageRetentionPeriodUpdate() {
        Logger2.log("ZmMessengerUISink", "Notify_LocalStorageRetentionPeriodUpdate called")
        dispatchToObservers { it.Notify_LocalStorageRetentionPeriodUpdate() }
    }

    /**
     * One group id, logged and dispatched.
     */
    fun Notify_MUCGroupInfoUpdated(groupID: String) {
        Logger2.log("ZmMessengerUISink", "Notify_MUCGroupInfoUpdated called, groupID=" + groupID)
        dispatchToObservers { it.Notify_MUCGroupInfoUpdated(groupID) }
    }

    /**
     * The session list is logged and passed as the same instance.
     */
    fun Notify_MarkSessionsAsRead(sessionList: List<String>) {
        Logger2.log("ZmMessengerUISink", "Notify_MarkSessionsAsRead called, sessionList=" + sessionList)
        dispatchToObservers { it.Notify_MarkSessionsAsRead(sessionList) }
    }

    /**
     * The session id and message id, logged and dispatched in order.
     */
    fun Notify_MarkUnreadOrReadDone(sessionId: String, messageID: String) {
        Logger2.log("ZmMessengerUISink", "Notify_MarkUnreadOrReadDone called, sessionId=" + sessionId + ", messageID=" + messageID)
        dispatchToObservers { it.Notify_MarkUnreadOrReadDone(sessionId, messageID) }
    }

    /**
     * No arguments; this and the next three meeting chat notices all log only the call.
     */
    fun Notify_MeetChatAppInfoReady() {
        Logger2.log("ZmMessengerUISink", "Notify_MeetChatAppInfoReady called")
        dispatchToObservers { it.Notify_MeetChatAppInfoReady() }
    }

    fun Notify_MeetChatThreadDataReady() {
        Logger2.log("ZmMessengerUISink", "Notify_MeetChatThreadDataReady called")
        dispatchToObservers { it.Notify_MeetChatThreadDataReady() }
    }

    fun Notify_MeetChatThreadDataRefreshReady() {
        Logger2.log("ZmMessengerUISink", "Notify_MeetChatThreadDataRefreshReady called")
        dispatchToObservers { it.Notify_MeetChatThreadDataRefreshReady() }
    }

    fun Notify_MeetingDataChanged() {
        Logger2.log("ZmMessengerUISink", "Notify_MeetingDataChanged called")
        dispatchToObservers { it.Notify_MeetingDataChanged() }
    }

    /**
     * No arguments; only the call is logged.
     */
    fun Notify_MessageShortcutsUpdate() {
        Logger2.log("ZmMessengerUISink", "Notify_MessageShortcutsUpdate called")
        dispatchToObservers { it.Notify_MessageShortcutsUpdate() }
    }

    /**
     * Logs only the call, not the icon bytes.
     */
    fun Notify_MessageShotcutIconDownloaded(content: ByteArray) {
        Logger2.log("ZmMessengerUISink", "Notify_MessageShotcutIconDownloaded called")
        dispatchToObservers { it.Notify_MessageShotcutIconDownloaded(content) }
    }

    /**
     * The four device-list notices here carry no arguments and log only the call.
     */
    fun Notify_MyDeviceListInfoReady() {
        Logger2.log("ZmMessengerUISink", "Notify_MyDeviceListInfoReady called")
        dispatchToObservers { it.Notify_MyDeviceListInfoReady() }
    }

    fun Notify_MyDeviceListMultiPresenceChange() {
        Logger2.log("ZmMessengerUISink", "Notify_MyDeviceListMultiPresenceChange called")
        dispatchToObservers { it.Notify_MyDeviceListMultiPresenceChange() }
    }

    fun Notify_MyDeviceListNeedRefresh() {
        Logger2.log("ZmMessengerUISink", "Notify_MyDeviceListNeedRefresh called")
        dispatchToObservers { it.Notify_MyDeviceListNeedRefresh() }
    }

    fun Notify_MyDeviceListPresenceChange() {
        Logger2.log("ZmMessengerUISink", "Notify_MyDeviceListPresenceChange called")
        dispatchToObservers { it.Notify_MyDeviceListPresenceChange() }
    }

    /**
     * info is logged as an identity string; roomFlag is a Long passed second.
     */
    fun Notify_PreviewGroupInfoAndRoomFlagReceived(info: ByteArray, roomFlag: Long) {
        Logger2.log("ZmMessengerUISink", "Notify_PreviewGroupInfoAndRoomFlagReceived called, info=" + info + ", roomFlag=" + roomFlag)
        dispatchToObservers { it.Notify_PreviewGroupInfoAndRoomFlagReceived(info, roomFlag) }
    }

    /**
     * Logs only the call; the info bytes are passed on.
     */
    fun Notify_PreviewGroupInfoReceived(info: ByteArray) {
        Logger2.log("ZmMessengerUISink", "Notify_PreviewGroupInfoReceived called")
        dispatchToObservers { it.Notify_PreviewGroupInfoReceived(info) }
    }

    /**
     * No arguments; only the call is logged.
     */
    fun Notify_PrivateStoreDataReady() {
        Logger2.log("ZmMessengerUISink", "Notify_PrivateStoreDataReady called")
        dispatchToObservers { it.Notify_PrivateStoreDataReady() }
    }

    /**
     * Logs only the call; the info bytes are passed on.
     */
    fun Notify_RefreshLinkUnfurlings(info: ByteArray) {
        Logger2.log("ZmMessengerUISink", "Notify_RefreshLinkUnfurlings called")
        dispatchToObservers { it.Notify_RefreshLinkUnfurlings(info) }
    }

    /**
     * Logs only the call; the reminder bytes are passed on.
     */
    fun Notify_ReminderExpire(reminderBytes: ByteArray) {
        Logger2.log("ZmMessengerUISink", "Notify_ReminderExpire called")
        dispatchToObservers { it.Notify_ReminderExpire(reminderBytes) }
    }

    /**
     * The Int unread count, logged and dispatched.
     */
    fun Notify_ReminderUpdateUnread(unread: Int) {
        Logger2.log("ZmMessengerUISink", "Notify_ReminderUpdateUnread called, unread=" + unread)
        dispatchToObservers { it.Notify_ReminderUpdateUnread(unread) }
    }

    /**
     * Dispatches aadContactProfileDone, not Notify_RequestAADContactProfileDone, which only the
     * private helper of this name calls.
     */
    fun Notify_RequestAADContactProfileDone(reqId: String, result: Boolean, hldBuddy: Long, deleted: Boolean) {
        Logger2.log("ZmMessengerUISink", "Notify_RequestAADContactProfileDone called, reqId=" + reqId + ", result=" + result + ", hldBuddy=" + hldBuddy + ", deleted=" + deleted)
        dispatchToObservers { obs ->
            obs.aadContactProfileDone(reqId, result, hldBuddy, deleted)
        }
    }

    /**
     * The content bytes are logged as an identity string; reqId, content and result are dispatched
     * in order.
     */
    fun Notify_RequestVipGroupAddItemsDone(reqId: String, content: ByteArray, result: Boolean) {
        Logger2.log("ZmMessengerUISink", "Notify_RequestVipGroupAddItemsDone called, reqId=" + reqId + ", content=" + content + ", result=" + result)
        dispatchToObservers { it.Notify_RequestVipGroupAddItemsDone(reqId, content, result) }
    }

    /**
     * The group ids list and the Boolean result follow reqId in both the log and the dispatch.
     */
    fun Notify_RequestVipGroupIdDone(reqId: String, groupIds: List<String>, result: Boolean) {
        Logger2.log("ZmMessengerUISink", "Notify_RequestVipGroupIdDone called, reqId=" + reqId + ", groupIds=" + groupIds + ", result=" + result)
        dispatchToObservers { it.Notify_RequestVipGroupIdDone(reqId, groupIds, result) }
    }

    /**
     * Same shape as the add-items notice: reqId, bytes, Boolean.
     */
    fun Notify_RequestVipGroupRemoveItemsDone(reqId: String, content: ByteArray, result: Boolean) {
        Logger2.log("ZmMessengerUISink", "Notify_RequestVipGroupRemoveItemsDone called, reqId=" + reqId + ", content=" + content + ", result=" + result)
        dispatchToObservers { it.Notify_RequestVipGroupRemoveItemsDone(reqId, content, result) }
    }

    /**
     * Same shape as the add-items notice: reqId, bytes, Boolean.
     */
    fun Notify_RequestVipGroupUpdateItemsDone(reqId: String, content: ByteArray, result: Boolean) {
        Logger2.log("ZmMessengerUISink", "Notify_RequestVipGroupUpdateItemsDone called, reqId=" + reqId + ", content=" + content + ", result=" + result)
        dispatchToObservers { it.Notify_RequestVipGroupUpdateItemsDone(reqId, content, result) }
    }

    /**
     * reqID comes before the Int result here, which is the order dispatchSessionMarkUnreadCtx
     * produces by swapping.
     */
    fun Notify_SessionMarkUnreadCtx(reqID: String, result: Int, session: String, msgGuids: List<String>) {
        Logger2.log("ZmMessengerUISink", "Notify_SessionMarkUnreadCtx called, reqID=" + reqID + ", result=" + result + ", session=" + session + ", msgGuids=" + msgGuids)
        dispatchToObservers { it.Notify_SessionMarkUnreadCtx(reqID, result, session, msgGuids) }
    }

    /**
     * No arguments; only the call is logged.
     */
    fun Notify_SessionSortInfoUpdate() {
        Logger2.log("ZmMessengerUISink", "Notify_SessionSortInfoUpdate called")
        dispatchToObservers { it.Notify_SessionSortInfoUpdate() }
    }

    /**
     * No arguments; only the call is logged.
     */
    fun Notify_SessionTabsReady() {
        Logger2.log("ZmMessengerUISink", "Notify_SessionTabsReady called")
        dispatchToObservers { it.Notify_SessionTabsReady() }
    }

    /**
     * The session id list is logged and passed as the same instance.
     */
    fun Notify_SessionUnreadMsgCountUpdate(sessionIds: List<String>) {
        Logger2.log("ZmMessengerUISink", "Notify_SessionUnreadMsgCountUpdate called, sessionIds=" + sessionIds)
        dispatchToObservers { it.Notify_SessionUnreadMsgCountUpdate(sessionIds) }
    }

    /**
     * Logs event and setByAnotherDevice but not reminderBytes, which is dispatched first.
     */
    fun Notify_SetReminder(reminderBytes: ByteArray, event: Int, setByAnotherDevice: Boolean) {
        Logger2.log("ZmMessengerUISink", "Notify_SetReminder called, event=" + event + ", setByAnotherDevice=" + setByAnotherDevice)
        dispatchToObservers { it.Notify_SetReminder(reminderBytes, event, setByAnotherDevice) }
    }

    /**
     * The bytes are logged as an identity string and passed on.
     */
    fun Notify_SidebarOptionUpdate(bytes: ByteArray) {
        Logger2.log("ZmMessengerUISink", "Notify_SidebarOptionUpdate called, bytes=" + bytes)
        dispatchToObservers { it.Notify_SidebarOptionUpdate(bytes) }
    }

    /**
     * No arguments; only the call is logged.
     */
    fun Notify_StarMessageDataUpdate() {
        Logger2.log("ZmMessengerUISink", "Notify_StarMessageDataUpdate called")
        dispatchToObservers { it.Notify_StarMessageDataUpdate() }
    }

    /**
     * Logs reqID and result but not the content bytes.
     */
    fun Notify_StarMessagesData(reqID: String, result: Int, content: ByteArray) {
        Logger2.log("ZmMessengerUISink", "Notify_StarMessagesData called, reqID=" + reqID + ", result=" + result)
        dispatchToObservers { it.Notify_StarMessagesData(reqID, result, content) }
    }

    /**
     * The session id and message id, logged and dispatched.
     */
    fun Notify_StarOrUnstarMsgDone(sessionId: String, messageID: String) {
        Logger2.log("ZmMessengerUISink", "Notify_StarOrUnstarMsgDone called, sessionId=" + sessionId + ", messageID=" + messageID)
        dispatchToObservers { it.Notify_StarOrUnstarMsgDone(sessionId, messageID) }
    }

    /**
     * jid and message, logged and dispatched in order.
     */
    fun Notify_SubscribeRequest(jid: String, message: String) {
        Logger2.log("ZmMessengerUISink", "Notify_SubscribeRequest called, jid=" + jid + ", message=" + message)
        dispatchToObservers { it.Notify_SubscribeRequest(jid, message) }
    }

    /**
     * Logs only the call; the data bytes are passed on.
     */
    fun Notify_SubscribeRequestSentV2(data: ByteArray) {
        Logger2.log("ZmMessengerUISink", "Notify_SubscribeRequestSentV2 called")
        dispatchToObservers { it.Notify_SubscribeRequestSentV2(data) }
    }

    /**
     * Logs only the call, although jid is dispatched.
     */
    fun Notify_SubscribeRequestUpdated(jid: String) {
        Logger2.log("ZmMessengerUISink", "Notify_SubscribeRequestUpdated called")
        dispatchToObservers { it.Notify_SubscribeRequestUpdated(jid) }
    }

    /**
     * No arguments; only the call is logged.
     */
    fun Notify_SubscribeRequestUpdatedByEmail() {
        Logger2.log("ZmMessengerUISink", "Notify_SubscribeRequestUpdatedByEmail called")
        dispatchToObservers { it.Notify_SubscribeRequestUpdatedByEmail() }
    }

    /**
     * Logs only the call; jid reaches every registered observer, while notifySubscriptionAccepted
     * reaches one.
     */
    fun Notify_SubscriptionAccepted(jid: String) {
        Logger2.log("ZmMessengerUISink", "Notify_SubscriptionAccepted called")
        dispatchToObservers { it.Notify_SubscriptionAccepted(jid) }
    }

    /**
     * No arguments; only the call is logged.
     */
    fun Notify_SubscriptionAcceptedByEmail() {
        Logger2.log("ZmMessengerUISink", "Notify_SubscriptionAcceptedByEmail called")
        dispatchToObservers { it.Notify_SubscriptionAcceptedByEmail() }
    }

    /**
     * Logs only the call; the jid is dispatched.
     */
    fun Notify_SubscriptionDenied(jid: String) {
        Logger2.log("ZmMessengerUISink", "Notify_SubscriptionDenied called")
        dispatchToObservers { it.Notify_SubscriptionDenied(jid) }
    }

    /**
     * No arguments; only the call is logged.
     */
    fun Notify_SubscriptionDeniedByEmail() {
        Logger2.log("ZmMessengerUISink", "Notify_SubscriptionDeniedByEmail called")
        dispatchToObservers { it.Notify_SubscriptionDeniedByEmail() }
    }

    /**
     * The jid and the IsRestrictByMe flag, logged and dispatched in order.
     */
    fun Notify_SubscriptionIsRestrict(jid: String, IsRestrictByMe: Boolean) {
        Logger2.log("ZmMessengerUISink", "Notify_SubscriptionIsRestrict called, jid=" + jid + ", IsRestrictByMe=" + IsRestrictByMe)
        dispatchToObservers { it.Notify_SubscriptionIsRestrict(jid, IsRestrictByMe) }
    }

    /**
     * data is logged as an identity string; reason is the Int passed second.
     */
    fun Notify_SubscriptionIsRestrictV3(data: ByteArray, reason: Int) {
        Logger2.log("ZmMessengerUISink", "Notify_SubscriptionIsRestrictV3 called, data=" + data + ", reason=" + reason)
        dispatchToObservers { it.Notify_SubscriptionIsRestrictV3(data, reason) }
    }

    /**
     * One request id, logged and dispatched.
     */
    fun Notify_SyncReminderMessages(reqId: String) {
        Logger2.log("ZmMessengerUISink", "Notify_SyncReminderMessages called, reqId=" + reqId)
        dispatchToObservers { it.Notify_SyncReminderMessages(reqId) }
    }

    /**
     * Logs only the call; the content bytes are passed on.
     */
    fun Notify_SyncUcsBuddyGroupAccurateCountDone(contentBytes: ByteArray) {
        Logger2.log("ZmMessengerUISink", "Notify_SyncUcsBuddyGroupAccurateCountDone called")
        dispatchToObservers { it.Notify_SyncUcsBuddyGroupAccurateCountDone(contentBytes) }
    }

    /**
     * The response template writes the array's identity string, not its bytes.
     */
    fun Notify_SyncUcsBuddyGroupMemberDone(response: ByteArray) {
        Logger2.log("ZmMessengerUISink", "Notify_SyncUcsBuddyGroupMemberDone called, response=" + response)
        dispatchToObservers { it.Notify_SyncUcsBuddyGroupMemberDone(response) }
    }

    /**
     * Logs only the call; the content bytes are passed on.
     */
    fun Notify_SyncUcsBuddyGroupMoreMemberDone(contentBytes: ByteArray) {
        Logger2.log("ZmMessengerUISink", "Notify_SyncUcsBuddyGroupMoreMemberDone called")
        dispatchToObservers { it.Notify_SyncUcsBuddyGroupMoreMemberDone(contentBytes) }
    }

    /**
     * Logs only the call, not the icon bytes.
     */
    fun Notify_ThreadShotcutIconDownloaded(data1: ByteArray) {
        Logger2.log("ZmMessengerUISink", "Notify_ThreadShotcutIconDownloaded called")
        dispatchToObservers { it.Notify_ThreadShotcutIconDownloaded(data1) }
    }

    /**
     * Reaches every registered observer; dispatchThreadShotcutsUpdate reaches just the one it is
     * given.
     */
    fun Notify_ThreadShotcutsUpdate() {
        Logger2.log("ZmMessengerUISink", "Notify_ThreadShotcutsUpdate called")
        dispatchToObservers { it.Notify_ThreadShotcutsUpdate() }
    }

    /**
     * jid and message, logged and dispatched in order.
     */
    fun Notify_UnsubscribeRequest(jid: String, message: String) {
        Logger2.log("ZmMessengerUISink", "Notify_UnsubscribeRequest called, jid=" + jid + ", message=" + message)
        dispatchToObservers { it.Notify_UnsubscribeRequest(jid, message) }
    }

    /**
     * The Boolean is logged as isUseProxyDomain and forwarded.
     */
    fun Notify_XMPPConnectDomainChange(isUseProxyDomain: Boolean) {
        Logger2.log("ZmMessengerUISink", "Notify_XMPPConnectDomainChange called, isUseProxyDomain=" + isUseProxyDomain)
        dispatchToObservers { it.Notify_XMPPConnectDomainChange(isUseProxyDomain) }
    }

    /**
     * No arguments; only the call is logged.
     */
    fun Notify_XMPPConnectPrimaryDomainWithTooManyTcpTimeout() {
        Logger2.log("ZmMessengerUISink", "Notify_XMPPConnectPrimaryDomainWithTooManyTcpTimeout called")
        dispatchToObservers { it.Notify_XMPPConnectPrimaryDomainWithTooManyTcpTimeout() }
    }

    /**
     * Logs sessionData as an identity string and leaves info out of the log; both arrays are
     * dispatched.
     */
    fun OnFileIntegrationShareSelectedV2(sessionData: ByteArray, info: ByteArray) {
        Logger2.log("ZmMessengerUISink", "OnFileIntegrationShareSelectedV2 called, sessionData=" + sessionData)
        dispatchToObservers { it.OnFileIntegrationShareSelectedV2(sessionData, info) }
    }

    /**
     * Four values, concatenated into the log and dispatched in order.
     */
    fun OnGetContactClientCode(reqId: String, res: Int, errMsg: String, clientCodes: List<String>) {
        Logger2.log("ZmMessengerUISink", "OnGetContactClientCode called, reqId=" + reqId + ", res=" + res + ", errMsg=" + errMsg + ", clientCodes=" + clientCodes)
        dispatchToObservers { it.OnGetContactClientCode(reqId, res, errMsg, clientCodes) }
    }

    /**
     * Hands the block unchanged to sinkDispatcher, the same dispatcher that observe and unobserve
     * update. Which observers a block reaches therefore depends only on that dispatcher's
     * registrations.
     */
    override fun dispatchToObservers(block: (MessengerUIObserver) -> Unit) {
        sinkDispatcher.dispatchToObservers(block)
    }

    /**
     * Runs the block with the injected MessengerUIEvent as receiver, through implDelegate, and
     * returns its result as R?. On_GetNetworkConnectionType is the one caller here and substitutes
     * 0 for null.
     */
    override fun <R> delegateToImpl(block: MessengerUIEvent.() -> R): R? {
        return implDelegate.delegateToImpl(block)
    }

    /**
     * Counterpart of inject. Observers registered through observe are not touched.
     */
    override fun uninject() {
        implDelegate.uninject()
    }

    /**
     * Passes TAG and the call text to Logger2.a, then dispatches the bytes. Methods from here to
     * the end pair Logger2.a with dispatchToObservers in that order.
     */
    fun On_MakeGroup(data1: ByteArray) {
        Logger2.a(TAG, "On_MakeGroup called")
        dispatchToObservers { observer -> observer.On_MakeGroup(data1) }
    }

    /**
     * Five values logged across a concatenated template and dispatched in order.
     */
    fun On_DeleteGroup(
        result: Int,
        actionOwner: String,
        groupId: String,
        time: Long,
        subGroupIds: List<String>,
    ) {
        Logger2.a(
            TAG,
            "On_DeleteGroup called, result=$result, actionOwner=$actionOwner, groupId=$groupId, " +
                    "time=$time, subGroupIds=$subGroupIds"
        )
        dispatchToObservers { observer ->
            observer.On_DeleteGroup(
                result,
                actionOwner,
                groupId,
                time,
                subGroupIds
            )
        }
    }

    /**
     * Logs only the call; the content bytes are passed on.
     */
    fun On_ModifyGroupName(content: ByteArray) {
        Logger2.a(TAG, "On_ModifyGroupName called")
        dispatchToObservers { observer -> observer.On_ModifyGroupName(content) }
    }

    /**
     * Seven values logged and dispatched in order; mucFlag is the only Int among them.
     */
    fun On_ModifyGroupOption(
        result: Int,
        actionOwner: String,
        groupId: String,
        mucFlag: Int,
        time: Long,
        tmServerside: Long,
        prevMsgtime: Long,
    ) {
        Logger2.a(
            TAG,
            "On_ModifyGroupOption called, result=$result, actionOwner=$actionOwner, groupId=$groupId, " +
                    "mucFlag=$mucFlag, time=$time, tmServerside=$tmServerside, prevMsgtime=$prevMsgtime"
        )
        dispatchToObservers { observer ->
            observer.On_ModifyGroupOption(
                result,
                actionOwner,
                groupId,
                mucFlag,
                time,
                tmServerside,
                prevMsgtime
            )
        }
    }

    /**
     * Logs only the call; the content bytes are passed on.
     */
    fun On_DestroyGroup(content: ByteArray) {
        Logger2.a(TAG, "On_DestroyGroup called")
        dispatchToObservers { observer -> observer.On_DestroyGroup(content) }
    }

    /**
     * Reaches every registered observer, whereas notifyAddedToGroup reaches one.
     */
    fun On_AddedToGroup(content: ByteArray) {
        Logger2.a(TAG, "On_AddedToGroup called")
        dispatchToObservers { observer -> observer.On_AddedToGroup(content) }
    }

    fun On_RemovedFromGroup(content: ByteArray) {
        Logger2.a(TAG, "On_RemovedFromGroup called")
        dispatchToObservers { observer -> observer.On_RemovedFromGroup(content) }
    }

    /**
     * Reaches every registered observer, whereas dispatchAddedBotToGroup reaches one.
     */
    fun On_AddedBotToGroup(content: ByteArray) {
        Logger2.a(TAG, "On_AddedBotToGroup called")
        dispatchToObservers { observer -> observer.On_AddedBotToGroup(content) }
    }

    fun On_RemovedBotFromGroup(data1: ByteArray) {
        Logger2.a(TAG, "On_RemovedBotFromGroup called")
        dispatchToObservers { observer -> observer.On_RemovedBotFromGroup(data1) }
    }

    /**
     * Reaches every registered observer, whereas dispatchAlignSubGroupOptionsWithMainGroup reaches
     * one.
     */
    fun On_AlignSubGroupOptionsWithMainGroup(info: ByteArray) {
        Logger2.a(TAG, "On_AlignSubGroupOptionsWithMainGroup called")
        dispatchToObservers { observer ->
            observer.On_AlignSubGroupOptionsWithMainGroup(
                info
            )
        }
    }

    fun On_AssignGroupAdmins(content: ByteArray) {
        Logger2.a(TAG, "On_AssignGroupAdmins called")
        dispatchToObservers { observer -> observer.On_AssignGroupAdmins(content) }
    }

    /**
     * Reaches every registered observer, whereas dispatchAddGroupSubAdmins reaches one.
     */
    fun On_AddGroupSubAdmins(content: ByteArray) {
        Logger2.a(TAG, "On_AddGroupSubAdmins called")
        dispatchToObservers { observer -> observer.On_AddGroupSubAdmins(content) }
    }

    fun On_DeleteGroupSubAdmins(content: ByteArray) {
        Logger2.a(TAG, "On_DeleteGroupSubAdmins called")
        dispatchToObservers { observer -> observer.On_DeleteGroupSubAdmins(content) }
    }

    /**
     * Logs the Int result but not the content bytes.
     */
    fun On_ModifyGroupProperty(
        result: Int,
        content: ByteArray
    ) {
        Logger2.a(TAG, "On_ModifyGroupProperty called, result=$result")
        dispatchToObservers { observer -> observer.On_ModifyGroupProperty(result, content) }
    }

    fun On_AddedPendingContact(info: ByteArray) {
        Logger2.a(TAG, "On_AddedPendingContact called")
        dispatchToObservers { observer -> observer.On_AddedPendingContact(info) }
    }

    fun On_UpdatedPendingContactStatus(info: ByteArray) {
        Logger2.a(TAG, "On_UpdatedPendingContactStatus called")
        dispatchToObservers { observer -> observer.On_UpdatedPendingContactStatus(info) }
    }

    fun On_RemovedPendingContact(info: ByteArray) {
        Logger2.a(TAG, "On_RemovedPendingContact called")
        dispatchToObservers { observer -> observer.On_RemovedPendingContact(info) }
    }

    fun On_RejectPendingContactJoinGroup(info: ByteArray) {
        Logger2.a(TAG, "On_RejectPendingContactJoinGroup called")
        dispatchToObservers { observer ->
            observer.On_RejectPendingContactJoinGroup(
                info
            )
        }
    }

    /**
     * Two Ints, logged and dispatched in the order presence, presenceStatus.
     */
    fun On_MyPresenceChanged(presence: Int, presenceStatus: Int) {
        Logger2.a(TAG, "On_MyPresenceChanged called, presence=$presence, presenceStatus=$presenceStatus")
        dispatchToObservers { observer -> observer.On_MyPresenceChanged(presence, presenceStatus) }
    }

    /**
     * The group id, name and Long time, logged and dispatched in order.
     */
    fun On_NotifyGroupDestroy(
        groupID: String,
        groupName: String,
        tm: Long,
    ) {
        Logger2.a(TAG, "On_NotifyGroupDestroy called, groupID=$groupID, groupName=$groupName, tm=$tm")
        dispatchToObservers { observer ->
            observer.On_NotifyGroupDestroy(
                groupID,
                groupName,
                tm
            )
        }
    }

    fun On_NotifyGroupDestroyV2(content: ByteArray) {
        Logger2.a(TAG, "On_NotifyGroupDestroyV2 called")
        dispatchToObservers { observer -> observer.On_NotifyGroupDestroyV2(content) }
    }

    /**
     * The added users list is logged and passed as the same instance.
     */
    fun On_NotifyAddedInfo(
        result: Int,
        reqId: String,
        addedUsers: List<String>,
    ) {
        Logger2.a(TAG, "On_NotifyAddedInfo called, result=$result, reqId=$reqId, addedUsers=$addedUsers")
        dispatchToObservers { observer ->
            observer.On_NotifyAddedInfo(
                result,
                reqId,
                addedUsers
            )
        }
    }

    fun On_AddLocalPendingEmailBuddy(jid: String, groupJid: String) {
        Logger2.a(TAG, "On_AddLocalPendingEmailBuddy called, jid=$jid, groupJid=$groupJid")
        dispatchToObservers { observer -> observer.On_AddLocalPendingEmailBuddy(jid, groupJid) }
    }

    /**
     * Three values, logged and dispatched in order.
     */
    fun On_AddBuddy(jid: String, result: Int, reasonString: String) {
        Logger2.a(TAG, "On_AddBuddy called, jid=$jid, result=$result, reasonString=$reasonString")
        dispatchToObservers { observer -> observer.On_AddBuddy(jid, result, reasonString) }
    }

    fun On_RemoveBuddy(jid: String, result: Int) {
        Logger2.a(TAG, "On_RemoveBuddy called, jid=$jid, result=$result")
        dispatchToObservers { observer -> observer.On_RemoveBuddy(jid, result) }
    }

    /**
     * One email, logged and dispatched.
     */
    fun On_RemoveEmailBuddy(email: String) {
        Logger2.a(TAG, "On_RemoveEmailBuddy called, email=$email")
        dispatchToObservers { observer -> observer.On_RemoveEmailBuddy(email) }
    }

    fun On_AddLocalPendingBuddy(
        jid: String,
        result: Int,
        groupJid: String,
    ) {
        Logger2.a(TAG, "On_AddLocalPendingBuddy called, jid=$jid, result=$result, groupJid=$groupJid")
        dispatchToObservers { observer ->
            observer.On_AddLocalPendingBuddy(
                jid,
                result,
                groupJid
            )
        }
    }

    fun On_SearchBuddy(email: String, result: Int) {
        Logger2.a(TAG, "On_SearchBuddy called, email=$email, result=$result")
        dispatchToObservers { observer -> observer.On_SearchBuddy(email, result) }
    }

    fun On_SearchBuddyByKey(key: String, result: Int) {
        Logger2.a(TAG, "On_SearchBuddyByKey called, key=$key, result=$result")
        dispatchToObservers { observer -> observer.On_SearchBuddyByKey(key, result) }
    }

    /**
     * Four values logged under their parameter names and dispatched in order.
     */
    fun On_SearchBuddyByKey_v2(
        jid: String,
        param2: String,
        param3: String,
        value4: Int,
    ) {
        Logger2.a(
            TAG,
            "On_SearchBuddyByKey_v2 called, jid=$jid, param2=$param2, param3=$param3, " +
                    "value4=$value4"
        )
        dispatchToObservers { observer ->
            observer.On_SearchBuddyByKey_v2(
                jid,
                param2,
                param3,
                value4
            )
        }
    }

    fun On_AddBuddyByEmail(email: String, result: Int) {
        Logger2.a(TAG, "On_AddBuddyByEmail called, email=$email, result=$result")
        dispatchToObservers { observer -> observer.On_AddBuddyByEmail(email, result) }
    }

    fun On_QueryJidByEmail(email: String, result: Int) {
        Logger2.a(TAG, "On_QueryJidByEmail called, email=$email, result=$result")
        dispatchToObservers { observer -> observer.On_QueryJidByEmail(email, result) }
    }

    fun On_BeginConnect() {
        Logger2.a(TAG, "On_BeginConnect called")
        dispatchToObservers { observer -> observer.On_BeginConnect() }
    }

    /**
     * Asks the injected implementation, not the observers. A null from delegateToImpl becomes 0,
     * so 3 comes back as 3 and null as 0. The log runs after the call so it can record ret,
     * including a null.
     */
    fun On_GetNetworkConnectionType(): Int {
        val ret = delegateToImpl { On_GetNetworkConnectionType() }
        Logger2.a(TAG, "On_GetNetworkConnectionType called, ret=$ret")
        // The Elvis fallback keeps the return type a non-null Int for callers.
        return ret ?: 0
    }

    /**
     * Reaches every registered observer, whereas dispatchConnectReturn reaches one.
     */
    fun On_ConnectReturn(errorCode: Int) {
        Logger2.a(TAG, "On_ConnectReturn called, errorCode=$errorCode")
        dispatchToObservers { observer -> observer.On_ConnectReturn(errorCode) }
    }

    /**
     * The bytes are logged as an identity string and passed on.
     */
    fun On_OOOTimeChanged(bytes: ByteArray) {
        Logger2.a(TAG, "On_OOOTimeChanged called, bytes=$bytes")
        dispatchToObservers { observer -> observer.On_OOOTimeChanged(bytes) }
    }

    /**
     * data1 is logged as an identity string; the three values are dispatched in order.
     */
    fun On_FetchSentInvitationListForXMS(
        data1: ByteArray,
        param2: String,
        value3: Int,
    ) {
        Logger2.a(TAG, "On_FetchSentInvitationListForXMS called, data1=$data1, param2=$param2, value3=$value3")
        dispatchToObservers { observer ->
            observer.On_FetchSentInvitationListForXMS(
                data1,
                param2,
                value3
            )
        }
    }

    /**
     * Logs groupId and senderJid but not the content bytes.
     */
    fun On_ReceivedCall(groupId: String, senderJid: String, content: ByteArray) {
        Logger2.a(TAG, "On_ReceivedCall called, groupId=$groupId, senderJid=$senderJid")
        dispatchToObservers { observer -> observer.On_ReceivedCall(groupId, senderJid, content) }
    }

    /**
     * Six values logged and dispatched in the same order.
     */
    fun On_ArchiveChannel(
        value1: Int,
        flag2: Boolean,
        param3: String,
        param4: List<String>,
        value5: Int,
        param6: String,
    ) {
        Logger2.a(
            TAG,
            "On_ArchiveChannel called, value1=$value1, flag2=$flag2, param3=$param3, param4=$param4, " +
                    "value5=$value5, param6=$param6"
        )
        dispatchToObservers { observer ->
            observer.On_ArchiveChannel(
                value1,
                flag2,
                param3,
                param4,
                value5,
                param6
            )
        }
    }

    /**
     * The observer takes param5 third, ahead of the list. For example, (1, "t", list, 2, "s")
     * dispatches On_UnArchiveChannel(1, "t", "s", list, 2), while the log keeps the received
     * order.
     */
    fun On_UnArchiveChannel(
        value1: Int,
        param2: String,
        param3: List<String>,
        value4: Int,
        param5: String
    ) {
        Logger2.a(
            TAG,
            "On_UnArchiveChannel called, value1=$value1, param2=$param2, param3=$param3, " +
                    "value4=$value4, param5=$param5"
        )
        dispatchToObservers { observer ->
            observer.On_UnArchiveChannel(
                value1,
                param2,
                param5,
                param3,
                value4
            )
        }
    }

    /**
     * Four values logged and dispatched in order.
     */
    fun On_WebSearchByphoneNumber(
        phoneNumber: String,
        contactType: String,
        reqId: String,
        result: Int,
    ) {
        Logger2.a(
            TAG,
            "On_WebSearchByphoneNumber called, phoneNumber=$phoneNumber, contactType=$contactType, " +
                    "reqId=$reqId, result=$result"
        )
        dispatchToObservers { observer ->
            observer.On_WebSearchByphoneNumber(
                phoneNumber,
                contactType,
                reqId,
                result
            )
        }
    }

    /**
     * The content bytes are logged as an identity string and dispatched with reqId.
     */
    fun On_SearchGroupByBuddyJids(content: ByteArray, reqId: String) {
        Logger2.a(TAG, "On_SearchGroupByBuddyJids called, content=$content, reqId=$reqId")
        dispatchToObservers { observer -> observer.On_SearchGroupByBuddyJids(content, reqId) }
    }

    /**
     * Logs only the array size, so a 64-byte array gives "info.size=64".
     */
    fun SinkXmppSessionEmailNotifyInfo(info: ByteArray) {
        Logger2.a(TAG, "SinkXmppSessionEmailNotifyInfo called, info.size=${info.size}")
        dispatchToObservers { observer -> observer.SinkXmppSessionEmailNotifyInfo(info) }
    }

    /**
     * Three values, logged and dispatched in order.
     */
    fun On_BroadcastUpdate(
        broadcastInfoUpdateType: Int,
        stringId: String,
        isAdmin: Boolean,
    ) {
        Logger2.a(
            TAG,
            "On_BroadcastUpdate called, broadcastInfoUpdateType=$broadcastInfoUpdateType, stringId=$stringId, isAdmin=$isAdmin"
        )
        dispatchToObservers { observer ->
            observer.On_BroadcastUpdate(
                broadcastInfoUpdateType,
                stringId,
                isAdmin
            )
        }
    }

    /**
     * Four values, logged and dispatched in order.
     */
    fun On_ChannelJoinConsentRequest(
        action: Int,
        sessionId: String,
        sessionName: String,
        orgName: String,
    ) {
        Logger2.a(
            TAG,
            "On_ChannelJoinConsentRequest called, action=$action, sessionId=$sessionId, " +
                    "sessionName=$sessionName, orgName=$orgName"
        )
        dispatchToObservers { observer ->
            observer.On_ChannelJoinConsentRequest(
                action,
                sessionId,
                sessionName,
                orgName
            )
        }
    }

    /**
     * No arguments; only the call is logged.
     */
    fun ShowDBEncDialog() {
        Logger2.a(TAG, "ShowDBEncDialog called")
        dispatchToObservers { observer -> observer.ShowDBEncDialog() }
    }

    /**
     * One group id, logged and dispatched.
     */
    fun PMC_NotifyMeetingInfoChanged(groupID: String) {
        Logger2.a(TAG, "PMC_NotifyMeetingInfoChanged called, groupID=$groupID")
        dispatchToObservers { observer -> observer.PMC_NotifyMeetingInfoChanged(groupID) }
    }

    fun PMC_NotifyCheckInTeamChatFromMeetingChatResult(data: ByteArray) {
        Logger2.a(TAG, "PMC_NotifyCheckInTeamChatFromMeetingChatResult called")
        dispatchToObservers { observer ->
            observer.PMC_NotifyCheckInTeamChatFromMeetingChatResult(
                data
            )
        }
    }

    fun PMC_NotifyOpenTeamChat(data: ByteArray) {
        Logger2.a(TAG, "PMC_NotifyOpenTeamChat called")
        dispatchToObservers { observer -> observer.PMC_NotifyOpenTeamChat(data) }
    }

    fun PMC_NotifyTeamChatUpdated(data: ByteArray) {
        Logger2.a(TAG, "PMC_NotifyTeamChatUpdated called")
        dispatchToObservers { observer -> observer.PMC_NotifyTeamChatUpdated(data) }
    }

    fun PMC_NotifyOpenTeamChatFromMeetingChatResult(data: ByteArray) {
        Logger2.a(TAG, "PMC_NotifyOpenTeamChatFromMeetingChatResult called")
        dispatchToObservers { observer ->
            observer.PMC_NotifyOpenTeamChatFromMeetingChatResult(
                data
            )
        }
    }

    /**
     * Reaches every registered observer, whereas dispatchMeetingEnded reaches only the observer it
     * is given.
     */
    fun PMC_NotifyMeetingEnded(data: ByteArray) {
        Logger2.a(TAG, "PMC_NotifyMeetingEnded called")
        dispatchToObservers { observer -> observer.PMC_NotifyMeetingEnded(data) }
    }

    fun PMC_Notify_MeetChatAtMentionSearchResult(data: ByteArray) {
        Logger2.a(TAG, "PMC_Notify_MeetChatAtMentionSearchResult called")
        dispatchToObservers { observer -> observer.PMC_Notify_MeetChatAtMentionSearchResult(data) }
    }

    /**
     * Reaches every registered observer, whereas dispatchFetchZccQueuesByChannelId reaches one.
     */
    fun On_FetchZccQueuesByChannelId(info: ByteArray) {
        Logger2.a(TAG, "On_FetchZccQueuesByChannelId called")
        dispatchToObservers { observer ->
            observer.On_FetchZccQueuesByChannelId(
                info
            )
        }
    }

    /**
     * Three values, logged and dispatched in order.
     */
    fun OnSetContactClientCode(reqId: String, res: Int, errMsg: String) {
        Logger2.a(TAG, "OnSetContactClientCode called, reqId=$reqId, res=$res, errMsg=$errMsg")
        dispatchToObservers { observer ->
            observer.OnSetContactClientCode(
                reqId,
                res,
                errMsg
            )
        }
    }

    /**
     * The response bytes are logged as an identity string and passed on unchanged.
     */
    fun OnPersonalGroupResponse(response: ByteArray) {
        Logger2.a(TAG, "OnPersonalGroupResponse called, response=$response")
        dispatchToObservers { observer -> observer.OnPersonalGroupResponse(response) }
    }
}
