/*
 * Routes callbacks from many library interfaces to a stored target object, using the integer kind
 * to pick the behaviour when one interface serves several target types. The target is cast to the
 * expected type only when a callback fires, so a kind paired with the wrong target type fails with
 * a cast exception at that point. Most methods hand the call straight to a static helper or a
 * method on the target. A few do the work here: attaching token sources to credential providers,
 * running one pass of index backfilling, checking document versions read inside a transaction,
 * decoding datastore read responses, and adapting video capture and bitrate to network quality.
 * The only state is the immutable target and kind pair.
 */
package app.callbacks

import app.dispatch3.ActivityResultHandler

import appcheck.AppCheckTokenSource

import appcheckimpl.ActionType

import authinternal.AuthTokenSource
import authinternal.TokenListenerCounter

import core.Transaction

import credentials.AppCheckTokenProvider
import credentials.AuthTokenProvider

import local.BatchResult
import local.DocumentCache
import local.IndexBackfillRunner
import local.NetworkClient

import model.Document2
import model.DocumentVersion
import model.ReadOffset

import mutation.Overlay
import mutation.PartialChange

import proto.ReadResponse

import providers.ResultInfo
import providers.ResultInfoHandler

import pushprefs.PushPreferences

import pushutil.PushLogger

import remote.DatastoreClient

import serializer.Decoder

import tasks.DelayedTask

import util.Logger
import util.ValueSupplier

import android.app.Activity
import android.os.ResultReceiver
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestoreException
import com.norroria.api.SendMessageCallback
import com.norroria.api.SendMessageListener
import com.norroria.api.models.ChatMessage
import com.norroria.flycall.call.janusvideoroom.JanusClient
import com.norroria.flycall.call.utils.SlowLinkResolutionUtils
import com.norroria.flycall.webrtc.CallAudioStatsChecking
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycall.webrtc.api.CallManager
import com.norroria.flycall.webrtc.api.ConnectionQuality
import com.norroria.flycommons.LogMessage
import com.norroria.flydatabase.controllers.CallLogDatabaseManager
import com.norroria.shadow.greendao.async.AsyncOperation
import com.norroria.shadow.greendao.async.AsyncOperationListener
import com.norroria.shadow.stetho.inspector.protocol.module.w
import com.norroria.shadow.xmpp.smack.util.EqualsUtil
import com.norroria.shadow.xmpp.smackx.muc.packet.GroupChatInvitation
import com.norroria.shadow.xmpp.smackx.urldata.element.DescElement
import com.norroria.shadow.xmpp.smackx.urldata.element.UrlDataElement
import com.norroria.shadow.xmpp.smackx.urldata.http.element.AuthParamElement
import com.norroria.shadow.xmpp.smackx.urldata.http.element.CookieElement
import com.norroria.shadow.xmpp.smackx.urldata.http.element.HeaderElement
import com.norroria.shadow.xmpp.smackx.urldata.http.element.HttpAuthElement

import io.flutter.util.ViewUtils
import io.fyno.pushlibrary.GetPermissions

import java.math.BigInteger
import java.util.Collections

import okhttp3.Call
import okhttp3.EventListener

import us.zoom.aicplus.conf.dialog.request.ZmAicNewSendRequestHostStartAIFeaturesDialogFragment
import us.zoom.aicplus.conf.dialog.request.ZmAicRequestAccessQueryConfirmDialogFragment
import us.zoom.aicplus.conf.dialog.request.ZmAicRequestAicEnableDialogFragment
import us.zoom.hybrid.safeweb.core.ZmSafeWebView
import us.zoom.proguard.xw5
import us.zoom.zapp.onzoom.eventslist.ZMEventsEntryFragment

/**
 * Handle callbacks from libraries by directing them back to the original caller.
 */
class CallbackDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) :
    EqualsUtil.EqualsComperator<Any?>,
    EventListener.Factory,
    ActivityResultCallback<Any?>,
    ViewUtils.ViewVisitor,
    ResultInfoHandler<Any?>,
    Continuation<Any?, Any?>, 
    SwipeRefreshLayout.OnRefreshListener, 
    SwipeRefreshLayout.OnChildScrollUpCallback, 
    ValueSupplier<Any?>, SendMessageListener, xw5.a.b_2, 
    CallAudioStatsChecking.NetworkQualityCallback,
    AsyncOperationListener 
{
    // Kind 12 attaches an App Check source; every other kind attaches an auth source. The provider
    // delivers the source, and this method stores it on the token provider and registers the
    // provider's own token listener on it.
    override fun onAvailable(provider: ResultInfo<Any?>) {
        when (kind) {
            12 -> {
                val tokenProvider = target as AppCheckTokenProvider
                // Locking the provider means any code that locks the same provider sees the source
                // and its listener assigned together.
                synchronized(tokenProvider) {
                    val tokenSource = provider.get() as AppCheckTokenSource?
                    tokenProvider.tokenSource = tokenSource
                    // A null source leaves the provider without a source and registers nothing.
                    if (tokenSource != null) {
                        val listener = tokenProvider.tokenListener
                        (tokenSource as ActionType).addTokenListener(listener)
                    }
                }
            }
            else -> {
                val tokenProvider = target as AuthTokenProvider
                synchronized(tokenProvider) {
                    // The new source is stored before onSourceChanged runs, so that call already
                    // sees it, and the listener is added only after it.
                    tokenProvider.authSource = provider.get() as AuthTokenSource?
                    tokenProvider.onSourceChanged()
                    val authSource = tokenProvider.authSource
                    val listener = tokenProvider.tokenListener
                    // Unlike the App Check branch, a null or non-FirebaseAuth source fails this
                    // cast.
                    val auth = authSource as FirebaseAuth
                    val listeners = auth.c
                    listeners.add(listener)
                    // The counter is created lazily under the auth lock
                    val counter = synchronized(auth) {
                        if (auth.x == null) {
                            val app = auth.a_4
                            com.google.android.gms.common.internal.u.j(app)
                            auth.x = TokenListenerCounter(app)
                        }
                        auth.x
                    }
                    // The count is read after the add, so the first registered listener reports 1.
                    counter.onListenerCountChanged(listeners.size)
                }
            }
        }
    }

    // Runs one backfill pass over collection groups until the document budget is spent or no new
    // group comes up, and returns how many documents were processed. For example, with a budget of
    // 50, if group A yields 30 changed documents and group B yields 20, the budget reaches 0 and
    // the method returns 50.
    override fun get(): Any? {
        val backfiller = target as IndexBackfillRunner
        val persistence = backfiller.persistence
        val indexManager = persistence.indexStore.indexManager
        val alreadySeenCollections = HashSet<String>()
        val maxDocuments = backfiller.maxDocumentsToProcess
        // Counts down as documents are processed; the loop stops once it is no longer positive.
        var remainingBudget = maxDocuments

        while (remainingBudget > 0) {
            val nextCollectionGroup = indexManager.nextCollectionGroup()
            // Stop when no collection is left or one comes round again
            if (nextCollectionGroup == null || alreadySeenCollections.contains(nextCollectionGroup)) {
                break
            }
            Logger.debug(
                "IndexBackfiller",
                "Processing collection: %s",
                nextCollectionGroup
            )
            val collectionIndexManager = persistence.indexStore.indexManager
            val documentsView = backfiller.localStore.engine.documentsView
            val existingOffset = collectionIndexManager.getOffset(nextCollectionGroup)
            // Fetches at most the remaining budget of documents for this group, starting from the
            // offset saved for it.
            val documents = (documentsView.B as NetworkClient).getDocuments(
                nextCollectionGroup, existingOffset, remainingBudget
            ) as MutableMap<Any?, Any?>
            val overlays: Map<Any?, Any?>
            // Overlays are fetched only when documents did not use up the budget. With a budget of
            // 50 and 50 documents returned, no overlays are read and the empty map is used.
            if (remainingBudget - documents.size > 0) {
                overlays = (documentsView.H as DocumentCache).getOverlays(
                    existingOffset.batchId,
                    remainingBudget - documents.size, nextCollectionGroup
                ) as Map<Any?, Any?>
            } else {
                overlays = HashMap()
            }
            var largestBatchId = -1
            for (overlay in overlays.values as Collection<Overlay>) {
                // An overlay whose key is not among the fetched documents adds a document for that
                // key. A PartialChange loads the stored document through getDocument; any other
                // change starts from an empty document.
                if (!documents.containsKey(overlay.change.key)) {
                    val change = overlay.change
                    val isPartial = change is PartialChange
                    val key = change.key
                    documents[key] =
                        if (isPartial) (documentsView.B as NetworkClient).getDocument(key)
                        else Document2.createEmpty(key)
                }
                // Starts at -1, so with no overlays it stays -1 and the max with the existing
                // batch id keeps the saved value.
                largestBatchId = Math.max(largestBatchId, overlay.batchId)
            }
            documentsView.E(overlays, documents.keys)
            val result = BatchResult.of(
                largestBatchId,
                documentsView.k(documents, overlays, Collections.emptySet<Any>())
            )
            val changedDocuments = result.documents
            collectionIndexManager.updateEntries(changedDocuments)
            val iterator = changedDocuments.iterator()
            // Starts from the saved offset and moves forward only when a changed document's offset
            // compares greater, so the offset never moves backwards. With no changed documents,
            // only the batch id can change.
            var latestOffset = existingOffset
            while (iterator.hasNext()) {
                val offset = ReadOffset.fromDocument((iterator.next() as Map.Entry<*, *>).value as Document2)
                if (offset.compareTo(latestOffset) > 0) {
                    latestOffset = offset
                }
            }
            val newOffset = ReadOffset(
                latestOffset.readTime,
                latestOffset.key,
                Math.max(result.batchId, existingOffset.batchId)
            )
            Logger.debug("IndexBackfiller", "Updating offset: %s", newOffset)
            // The offset is stored only after updateEntries has run, so the entries are written
            // before the point from which the next pass starts.
            collectionIndexManager.updateOffset(nextCollectionGroup, newOffset)
            // The budget drops by the number of changed documents in the batch result, not by the
            // number fetched.
            remainingBudget -= changedDocuments.size
            // Recording the group after it is processed is what lets the check at the top of the
            // loop end the pass when the same group comes round again.
            alreadySeenCollections.add(nextCollectionGroup)
        }
        return maxDocuments - remainingBudget
    }

    override fun onAsyncOperationCompleted(operation: AsyncOperation) {
        // Passes the target, which may be null, together with the finished operation.
        CallLogDatabaseManager.b(target as ResultReceiver?, operation)
    }

    // The kind picks the element type: 0, 2, 3, 6, 7 and 8 each map to one type, and every other
    // kind uses the HTTP auth element. Each branch calls that type's static comparison with the
    // target first. The other value is cast to the same type, so comparing against a different
    // type throws.
    override fun compare(builder: EqualsUtil.Builder, other: Any?) {
        when (kind) {
            0 -> GroupChatInvitation.a(target as GroupChatInvitation, builder, other as GroupChatInvitation)
            2 -> DescElement.a(target as DescElement, builder, other as DescElement)
            3 -> UrlDataElement.a(target as UrlDataElement, builder, other as UrlDataElement)
            6 -> AuthParamElement.a(target as AuthParamElement, builder, other as AuthParamElement)
            7 -> CookieElement.a(target as CookieElement, builder, other as CookieElement)
            8 -> HeaderElement.a(target as HeaderElement, builder, other as HeaderElement)
            else -> HttpAuthElement.a(target as HttpAuthElement, builder, other as HttpAuthElement)
        }
    }

    override fun create(call: Call): EventListener {
        // Every call gets the same listener instance; the call argument is not used.
        return target as EventListener
    }

    override fun onActivityResult(result: Any?) {
        when (kind) {
          // Kind 5 forwards the activity result. Every other kind treats the result as the Boolean
          // outcome of the notification permission request.
          5 -> (target as ActivityResultHandler).invoke(result as ActivityResult)
          else -> {
                val granted = result as Boolean
                val activity: Activity = target as GetPermissions
                if (granted) {
                    PushLogger.log("PermissionDialog", "Notifications permission granted")
                    // Each stored token is written back with its own value only when one exists,
                    // so a missing key is never created.
                    val fcmToken = PushPreferences.getValue("fcm_token")
                    if (fcmToken != null) {
                        PushPreferences.setValue("fcm_token", fcmToken)
                    }
                    val miToken = PushPreferences.getValue("mi_token")
                    if (miToken != null) {
                        PushPreferences.setValue("mi_token", miToken)
                    }
                    // The activity finishes in both branches, so it closes whether or not
                    // permission was granted.
                    activity.finish()
                } else {
                    PushLogger.log("PermissionDialog", "Can't post notifications without POST_NOTIFICATIONS permission")
                    activity.finish()
                }
          }
        }
    }

    override fun canChildScrollUp(swipeRefreshLayout: SwipeRefreshLayout, view: View?): Boolean {
        // Passes the web view target, which may be null, with both arguments to the static helper.
        return us.zoom.zapp.onzoom.eventslist.a.h(target as ZmSafeWebView?, swipeRefreshLayout, view)
    }

    // Acts only when the handle belongs to the current user, the state differs from the one last
    // recorded for the handle, and E is false. Any other evaluation is ignored and records
    // nothing.
    override fun onNetworkQualityEvaluated(handleId: BigInteger, networkState: CallAudioStatsChecking.NetworkState) {
        val janusClient = target as JanusClient
        if (janusClient.x.getDisplay(handleId) == CallManager.getCurrentUserId()) {
            // The double-bang throws if w or its map is null.
            val lastNetworkStateMap = janusClient.w?.getLastNetworkStateMap()!!
            if (networkState != lastNetworkStateMap[handleId] && !janusClient.E) {
                val webSocketClient = janusClient.x
                // POOR, NORMAL and GOOD each send a configure request with the bitrate for that
                // state. Any other state sends nothing but still goes on to record the state and
                // schedule the delayed task.
                when (networkState) {
                    CallAudioStatsChecking.NetworkState.POOR -> webSocketClient.sendRealTimeConfigureRequest(
                        handleId,
                        janusClient.w?.getBitrateFromNetworkState(CallAudioStatsChecking.NetworkState.POOR)!!,
                        networkState
                    )
                    CallAudioStatsChecking.NetworkState.NORMAL -> webSocketClient.sendRealTimeConfigureRequest(
                        handleId,
                        janusClient.w?.getBitrateFromNetworkState(CallAudioStatsChecking.NetworkState.NORMAL)!!,
                        networkState
                    )
                    CallAudioStatsChecking.NetworkState.GOOD -> webSocketClient.sendRealTimeConfigureRequest(
                        handleId,
                        janusClient.w?.getBitrateFromNetworkState(CallAudioStatsChecking.NetworkState.GOOD)!!,
                        networkState
                    )
                    else -> {}
                }
                val userJid = webSocketClient.getDisplay(handleId)
                if (userJid == CallManager.getCurrentUserId()) {
                    CallLogger.callTestingLog( "sendRealTimeConfigureRequest---> setLocalUserCurrentResolution localuserJid : $userJid newNetworkState:$networkState" )
                    val width: Int
                    val height: Int
                    val fps: Int
                    // Every state other than GOOD and NORMAL, including POOR, takes slow-link
                    // resolution 2.
                    if (networkState != CallAudioStatsChecking.NetworkState.GOOD && networkState != CallAudioStatsChecking.NetworkState.NORMAL) {
                        val slowLinkResolution = SlowLinkResolutionUtils.getSlowLinkResolution(2)
                        width = slowLinkResolution.width
                        height = slowLinkResolution.height
                        fps = slowLinkResolution.fps
                    }
                    else {
                        // GOOD maps to level 0 and NORMAL to level 1, each bounded by size
                        // constraints for the connected-user count plus one. With three connected
                        // users, the constraints are asked for four.
                        val slowLinkResolution = SlowLinkResolutionUtils.getDownwardSlowLink(
                            if (networkState == CallAudioStatsChecking.NetworkState.GOOD) 0 else 1,
                            CallManager.getVideoWidthHeightAdjuster().getVideoWidthConstraint(CallManager.getCallConnectedUsersList().size + 1),
                            CallManager.getVideoWidthHeightAdjuster().getVideoHeightConstraint(CallManager.getCallConnectedUsersList().size + 1))
                        width = slowLinkResolution.width
                        height = slowLinkResolution.height
                        fps = slowLinkResolution.fps
                    }
                    CallLogger.callQualityLog("callAudioStatsChecking---> changeCaptureFormat : height : $height width: $width fps: $fps newNetworkState: $networkState")
                    // Height is passed before width.
                    janusClient.changeCaptureFormat(height, width, fps)
                    // The quality event is reported for g, the client's stored user id, rather
                    // than for the handle's display value. POOR reports POOR, NORMAL reports
                    // AVERAGE and GOOD reports GOOD.
                    val userId = janusClient.g
                    when (networkState) {
                        CallAudioStatsChecking.NetworkState.POOR -> janusClient.v?.onCallQualityChanged(
                            userId,
                            ConnectionQuality.POOR
                        )
                        CallAudioStatsChecking.NetworkState.NORMAL -> janusClient.v?.onCallQualityChanged(
                            userId,
                            ConnectionQuality.AVERAGE
                        )
                        CallAudioStatsChecking.NetworkState.GOOD -> janusClient.v?.onCallQualityChanged(
                            userId,
                            ConnectionQuality.GOOD
                        )
                        else -> {}
                    }
                }
                // E is set before DelayedTask kind 3 is posted on i with delay F. Until E is
                // cleared, later evaluations are skipped by the check above.
                janusClient.E = true
                janusClient.i.postDelayed(DelayedTask(janusClient, 3), janusClient.F)
                // The state is recorded last, so a later evaluation with the same state for this
                // handle sends nothing.
                janusClient.w?.getLastNetworkStateMap()!!.put(handleId, networkState)
            }
        }
    }

    override fun onRefresh() {
        (target as ZMEventsEntryFragment).lazyLoadData();  }

    override fun onResponse(flag: Boolean, chatMessage: ChatMessage?) {
        LogMessage.d("FlyMessenger","#chat #group #meet sendMeetMessage onResponse  chatMessage: $chatMessage")
        (target as SendMessageCallback).onResponse(flag, null, chatMessage);

    }

    override fun run(view: View): Boolean {
        // The target must be an array of view classes; it is passed with the visited view to the
        // static check, whose result decides the visit.
        return ViewUtils.b(
            target as Array<Class<out View>>,
            view
        )
    }

    override fun call() {
        // Kinds 20 and 21 each pick one dialog type, and every other kind uses the enable dialog.
        // Each branch calls that type's static g with the target, which may be null.
        when (kind) {
            20 -> ZmAicNewSendRequestHostStartAIFeaturesDialogFragment.g(
                target as ZmAicNewSendRequestHostStartAIFeaturesDialogFragment?
            )
            21 -> ZmAicRequestAccessQueryConfirmDialogFragment.g(
                target as ZmAicRequestAccessQueryConfirmDialogFragment?
            )
            else -> ZmAicRequestAicEnableDialogFragment.g(
                target as ZmAicRequestAicEnableDialogFragment?
            )
        }
    }

    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            // Kind 14 records the version of each document read in the transaction. A found
            // document records its version, a missing document records NONE, and any other
            // document raises an error. A failed task records nothing.
            14 -> {
                val transaction2 = target as Transaction
                    if (task.isSuccessful) {
                        for (doc in task.result as List<Document2>) {
                            val newDoc: DocumentVersion
                            if (doc.isFound()) {
                                newDoc = doc.version
                            } else {
                                if (!doc.isMissing()) {
                                    // h() does not return normally
                                    w.h("Unexpected document type in transaction: $doc")
                                    throw NullPointerException()
                                }
                                newDoc = DocumentVersion.NONE
                            }

                            val readVersions = transaction2.readVersions
                            val key = doc.key
                            // A key already read must have the same version as before, or the
                            // transaction aborts. For example, a key first recorded at version v1
                            // and read again at v2 throws ABORTED. A matching repeat read is
                            // skipped, so only the first read is recorded.
                            if (readVersions.containsKey(key)) {
                                if (readVersions[key]!! != doc.version) {
                                    throw FirebaseFirestoreException(
                                        "Document version changed between two reads.",
                                        FirebaseFirestoreException.Code.ABORTED
                                    )
                                }
                                continue
                            }
                            readVersions[key] = newDoc
                        }
                    }
                    // Returns the incoming task unchanged, not the list of documents.
                    return task;
                }
            25 -> {
                val parent = target as DatastoreClient
                // A failed read rethrows the task's exception. If the code is UNAUTHENTICATED,
                // both token providers are cleared first.
                if (!task.isSuccessful) {
                    val exception = task.exception
                    if (exception is FirebaseFirestoreException && exception.code == FirebaseFirestoreException.Code.UNAUTHENTICATED) {
                        // Drop the cached tokens so the next request fetches new ones
                        val tokenProviders = parent.tokenProviders
                        tokenProviders.authProvider.invalidateToken()
                        tokenProviders.appCheckProvider.clearToken()
                    }
                    throw exception!!
                }
                val res = task.result as ReadResponse
                // The read time is decoded once and applied to every document in the response.
                val readTime = Decoder.decodeVersion(res.getReadTime())
                val count = res.getResultCount()
                // The list is sized to the result count, and documents keep their order in the
                // response.
                val responses = ArrayList<Any?>(count)

                for (j in 0 until count) {
                    responses.add(Decoder.decodeDocument(res.getResult(j), readTime))
                } 

                return responses
            }
            else -> {
                // Copies the task's outcome, either its result or its exception, into the target
                // completion source and returns null.
                val successful = task.isSuccessful
                val tcs = target as TaskCompletionSource<Any?>
                if (successful) {
                    tcs.setResult(task.result)
                } else {
                    tcs.setException(task.exception!!)
                }
            }
        }
        return null
    }
}
