/*
 * Carries out one deferred operation chosen by an integer kind, so a single Runnable class can be
 * queued for many unrelated jobs. The constructor stores a receiver and two operands untyped.
 * run() switches on kind, casts each operand to the type that branch expects and calls into one of
 * these: login handlers, Firestore writes, named queries and bundle loading, media event
 * listeners, WebRTC call handling, task chaining, or static helpers. Kinds 0 to 28 each have their
 * own branch, and every other value falls through to the intent-handling branch. A wrong operand
 * type shows up as a ClassCastException only when run() executes, not at construction.
 */
package app.dispatch3

import app.bundle.BundleLoader
import app.bundle.BundleMetadata
import app.bundle.BundleReader
import app.bundle.NamedQuery
import app.callaudio.DispatchRunnable
import app.callbacks.CallbackDispatcher
import app.dispatch4.Clock
import app.dispatch4.ErrorCallback
import app.dispatch4.FirestoreClient
import app.dispatch4.QueryInfo
import app.dispatch4.StoreOperation
import app.dispatch4.TaskCallable
import app.dispatch5.ListenTarget
import app.dispatch5.LocalStore
import app.dispatch5.MutationBatchResult
import app.dispatch5.TargetData
import app.dispatch5.TargetPurpose
import app.logging.FirestoreLogger
import app.media.LoadEventData
import app.media.SourceEventDispatcher
import app.media.SourceEventListener
import app.mutation.Mutation
import app.query.QueryArguments
import app.time.Timestamp
import app.work.WorkCallback
import app.work.WorkHandle
import app.work.WorkKey

import android.content.Intent
import android.os.Bundle

import androidx.camera.core.ImageProcessor
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.camera.core.processing.InternalImageProcessor
import androidx.camera.core.processing.SurfaceEdge
import androidx.camera.core.processing.SurfaceProcessorNode
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.camera.video.internal.audio.AudioSource
import androidx.camera.video.internal.audio.AudioStream
import androidx.camera.video.internal.audio.BufferedAudioStream
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.common.Format
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.room.QueryInterceptorDatabase
import androidx.work.WorkRequest
import androidx.work.impl.Processor
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.WorkerUpdater
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.utils.futures.SettableFuture

import com.facebook.FacebookException
import com.facebook.FacebookServiceException
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.LoadBundleTask
import com.google.firebase.firestore.LoadBundleTaskProgress
import com.norroria.FlyExtensions
import com.norroria.flycall.call.janusvideoroom.JanusClient
import com.norroria.flycall.call.janusvideoroom.JanusConnection
import com.norroria.flycall.call.janusvideoroom.PeerConnectionClient
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycall.webrtc.Logger

import io.flutter.plugins.firebase.functions.FlutterFirebaseFunctionsPlugin

import java.io.IOException
import java.math.BigInteger
import java.util.Date
import java.util.concurrent.Executor

import org.webrtc.IceCandidate
import org.webrtc.PeerConnection

/**
 * Runs one of several deferred operations; [kind] selects the operation and
 * [receiver], [firstArg] and [secondArg] are its operands.
 */
class OperationRunnable(val receiver: Any?, val firstArg: Any?, val secondArg: Any?, val kind: Int) : Runnable {
    /**
     * Each branch reads only the three constructor values, so running the same instance twice
     * repeats its operation. Casts to generic types such as lists, maps, completion sources and
     * arrays do not check element types, so a wrong element type fails later, where the element is
     * first used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (this.kind) {
            0 -> {
                // Kind 0: when the exchange succeeds, onComplete receives the bundle and a null
                // error. When the exchange throws FacebookException, onComplete receives a null
                // bundle and the exception instead.
                val handler = this.receiver as BigPictureContent
                val request = this.firstArg as LoginRequest
                val bundle = this.secondArg as Bundle?
                try {
                    handler.processCodeExchange(request, bundle)
                    handler.onComplete(request, bundle, null)
                } catch (e: FacebookException) {
                    handler.onComplete(request, null, e)
                }
            }
            1 -> {
                val handler = this.receiver as NativeLoginHandler
                val request = this.firstArg as LoginRequest
                val bundle = this.secondArg as Bundle?
                try {
                    handler.processCodeExchange(request, bundle)
                    handler.handleResultOk(request, bundle)
                } catch (e: FacebookServiceException) {
                    // This catch is listed before the general FacebookException catch because
                    // FacebookServiceException is the more specific type, so its request error
                    // details are used. The numeric error code is passed as text; for example, 190
                    // becomes "190".
                    val requestError = e.requestError
                    handler.handleResultError(request, requestError.errorType, requestError.errorMessage(), requestError.errorCode.toString())
                } catch (e: FacebookException) {
                    // Any other FacebookException passes only its message, with a null error type
                    // and a null code.
                    handler.handleResultError(request, null, e.message, null)
                }
            }
            2 -> {
                // Kind 2 passes the plugin, the argument map and the completion source straight to
                // the static helper a.
                val taskCompletionSource = this.secondArg as TaskCompletionSource<*>
                FlutterFirebaseFunctionsPlugin.a(this.receiver as FlutterFirebaseFunctionsPlugin, this.firstArg as Map<*, *>, taskCompletionSource)
            }
            3 -> {
                // Kind 3: muted is checked when the task runs, so an event queued before the
                // callback was muted is dropped instead of delivered.
                val callback = this.receiver as ErrorCallback
                val value = this.firstArg
                val firebaseFirestoreException = this.secondArg as FirebaseFirestoreException?
                if (!callback.muted) {
                    callback.listener.onEvent(value, firebaseFirestoreException)
                }
            }
            4 -> {
                // Kind 4 writes a list of mutations locally, registers the caller's completion
                // source under the new batch id, emits the resulting snapshots and then fills the
                // remote write pipeline, in that order.
                val syncEngine = (this.receiver as FirestoreClient).syncEngine
                syncEngine.assertCallback("writeMutations")
                val localStore = syncEngine.localStore
                val date = Date()
                val timestamp = Timestamp(date)
                // Keys go into a set, so two mutations on the same document add one key, while the
                // full mutation list is still passed on.
                val keys = HashSet<Any?>()
                val mutations = this.firstArg as List<Mutation>
                for (mutation in mutations) {
                    keys.add(mutation.key)
                }
                val operation = StoreOperation(localStore, keys, mutations, timestamp, 1)
                val result = localStore.persistence.r("Locally write mutations", operation) as MutationBatchResult
                val batchId = result.batchId
                val callbacksByUser = syncEngine.mutationUserCallbacks
                // Completion sources are grouped first by current user, then by batch id. The
                // per-user map is created on that user's first write and reused afterwards.
                var userCallbacks = callbacksByUser[syncEngine.currentUser] as MutableMap<Any?, Any?>?
                if (userCallbacks == null) {
                    userCallbacks = HashMap()
                    callbacksByUser[syncEngine.currentUser] = userCallbacks
                }
                // The completion source is only stored here under the batch id; this branch never
                // completes it.
                userCallbacks[batchId] = this.secondArg as TaskCompletionSource<*>
                syncEngine.emitNewSnapshots(result.changes, null)
                syncEngine.remoteStore.fillWritePipeline()
            }
            5 -> {
                val localStore = (this.receiver as FirestoreClient).localStore
                val name = this.firstArg as String
                val dispatchAdapter = DispatchAdapter(4, localStore, name)
                // Kind 5: the lookup result is nullable. An unknown name completes the task with
                // null instead of failing it.
                val namedQuery = localStore.persistence.r("Get named query", dispatchAdapter) as NamedQuery?
                val taskCompletionSource = this.secondArg as TaskCompletionSource<Any?>
                if (namedQuery != null) {
                    val bundledQuery = namedQuery.bundledQuery
                    val target = bundledQuery.target
                    // The Clock is built from the stored target's path, collection group, filters,
                    // order-bys and limit, the bundled query's limit type, and the target's start
                    // and end bounds, in that argument order.
                    taskCompletionSource.setResult(Clock(target.path, target.collectionGroup, target.filters, target.orderBys, target.limit, bundledQuery.limitType, target.startAt, target.endAt))
                } else {
                    taskCompletionSource.setResult(null)
                }
            }
            6 -> {
                // Kind 6 streams a bundle into the local store. It reads the metadata, skips the
                // load when the "Has newer bundle" check is true, and otherwise feeds every
                // element to a BundleLoader while reporting progress to the task.
                val bundleReader = this.firstArg as BundleReader
                val inputStream = bundleReader.inputStream
                val task = this.secondArg as LoadBundleTask
                val syncEngine = (this.receiver as FirestoreClient).syncEngine
                val localStore = syncEngine.localStore
                val persistence = localStore.persistence
                // The outer finally closes the input stream on every exit: the early return,
                // success and failure. A failure while closing is only logged.
                try {
                    try {
                        var metadata = bundleReader.metadata
                        // Metadata must be the first element. When it is not, abort is called and
                        // the thrown exception is turned into an INVALID_ARGUMENT failure by the
                        // catch below.
                        if (metadata == null) {
                            val element = bundleReader.readNextElement()
                            if (element !is BundleMetadata) {
                                bundleReader.abort("Expected first element in bundle to be a metadata object")
                                throw NullPointerException()
                            }
                            metadata = element
                            bundleReader.metadata = metadata
                            // bytesRead is reset after the metadata, so the byte counts charged to
                            // elements in the loop start from zero.
                            bundleReader.bytesRead = 0L
                        }
                        // When this check returns true, no element is read. A SUCCESS progress
                        // with both counters at their totals, for example 12 of 12 documents and
                        // 4096 of 4096 bytes, is passed to b, and the method returns.
                        if (persistence.r("Has newer bundle", DispatchAdapter(3, localStore, metadata)) as Boolean) {
                            val documentCount = metadata.totalDocuments
                            val byteCount = metadata.totalBytes
                            task.b(LoadBundleTaskProgress(documentCount, documentCount, byteCount, byteCount, null, LoadBundleTaskProgress.TaskState.SUCCESS))
                            return
                        }
                        // A RUNNING progress at zero documents and zero bytes is passed to c
                        // before any element is loaded.
                        task.c(LoadBundleTaskProgress(0, metadata.totalDocuments, 0L, metadata.totalBytes, null, LoadBundleTaskProgress.TaskState.RUNNING))
                        val bundleLoader = BundleLoader(localStore, metadata)
                        var previousBytesRead = 0L
                        while (true) {
                            // The first-element check is repeated whenever the reader's metadata
                            // is null at the top of an iteration.
                            if (bundleReader.metadata == null) {
                                val first = bundleReader.readNextElement()
                                if (first !is BundleMetadata) {
                                    bundleReader.abort("Expected first element in bundle to be a metadata object")
                                    throw NullPointerException()
                                }
                                bundleReader.metadata = first
                                bundleReader.bytesRead = 0L
                            }
                            // A null element marks the end of the bundle and leaves the loop.
                            val element = bundleReader.readNextElement() ?: break
                            val bytesRead = bundleReader.bytesRead
                            // Each element is charged the bytes read since the previous element.
                            // If the reader's count goes from 300 to 750, this element counts 450.
                            // When addElement returns null, nothing is reported for that element.
                            val progress = bundleLoader.addElement(element, bytesRead - previousBytesRead)
                            if (progress != null) {
                                task.c(progress)
                            }
                            previousBytesRead = bytesRead
                        }
                        // Changes are applied and snapshots emitted only after every element has
                        // been added. Then the bundle metadata is saved through DispatchRunnable
                        // kind 13, and only after that is SUCCESS reported.
                        syncEngine.emitNewSnapshots(bundleLoader.applyChanges(), null)
                        persistence.s(DispatchRunnable(13, localStore, metadata), "Save bundle")
                        val documentCount = metadata.totalDocuments
                        val byteCount = metadata.totalBytes
                        task.b(LoadBundleTaskProgress(documentCount, documentCount, byteCount, byteCount, null, LoadBundleTaskProgress.TaskState.SUCCESS))
                    } catch (e: Exception) {
                        // Any exception from reading, loading or saving, including the aborts
                        // above, is logged. It then becomes a single INVALID_ARGUMENT exception on
                        // the task, wrapping the original cause.
                        FirestoreLogger.warn("Firestore", "Loading bundle failed : %s", e)
                        task.setException(FirebaseFirestoreException("Bundle failed to load", FirebaseFirestoreException.Code.INVALID_ARGUMENT, e))
                    }
                } finally {
                    try {
                        inputStream.close()
                    } catch (e: IOException) {
                        FirestoreLogger.warn("SyncEngine", "Exception while closing bundle", e)
                    }
                }
            }
            7 -> {
                // Kind 7: the window index and the media period id are read from the dispatcher
                // when the task runs, not when it was queued.
                val dispatcher = this.receiver as SourceEventDispatcher
                val windowIndex = dispatcher.windowIndex
                val listener = this.firstArg as SourceEventListener
                val data = this.secondArg as LoadEventData
                listener.onLoadEvent(windowIndex, dispatcher.mediaPeriodId, data)
            }
            8 -> {
                val localStore = this.receiver as LocalStore
                val idGenerator = localStore.targetIdGenerator
                val targetId = idGenerator.nextId
                // Kind 8: target ids advance by 2. Starting at 4, this target gets 4 and the next
                // one gets 6, so every id from this generator keeps the parity of its start value.
                idGenerator.nextId = targetId + 2
                val listenTarget = this.firstArg as ListenTarget
                listenTarget.targetId = targetId
                val sequenceNumber = localStore.persistence.i().currentSequenceNumber()
                // The new target is tagged with the current sequence number and the LISTEN
                // purpose, attached to the listen target, and then added to the target cache.
                val targetData = TargetData(this.secondArg as QueryInfo, targetId, sequenceNumber, TargetPurpose.LISTEN)
                listenTarget.targetData = targetData
                localStore.targetCache.addTargetData(targetData)
            }
            9 -> {
                // Kind 9: when the feed id is no longer present, only a log line is written.
                val client = this.receiver as JanusClient
                val webSocketClient = client.x
                val feedId = this.firstArg as String
                val feedIdPresent = webSocketClient.isFeedIdPresent(feedId)
                val display = this.secondArg as String
                if (feedIdPresent) {
                    try {
                        val janusHandleId = webSocketClient.getJanusHandleId(feedId)
                        val peerConnectionMap = client.w?.peerConnectionMap
                        // The connection stays null when the map or the handle id is missing.
                        val connection = if (peerConnectionMap != null) peerConnectionMap[janusHandleId?.handleId] as JanusConnection? else null
                        CallLogger.callLog(FlyExtensions.getTAG(client), " #callflow  startSubscriberRunnable executed for user with feedId:" + feedId + " display:" + display)
                        CallLogger.callLog(FlyExtensions.getTAG(client), " #callflow  user subscriber handleId:" + janusHandleId?.handleId + " display:" + display)
                        CallLogger.callLog(FlyExtensions.getTAG(client), " #callflow  subscriberJanusConnection currentIceConnectionState:" + connection?.currentIceConnectionState + " display:" + display)
                        // A subscriber handle is created only when a connection exists and is not
                        // CONNECTED. A null connection and a CONNECTED one both take the log-only
                        // branch.
                        if (connection != null && connection.currentIceConnectionState != PeerConnection.IceConnectionState.CONNECTED) {
                            webSocketClient.createHandleForSubscriber(feedId, display)
                        } else {
                            CallLogger.callLog(FlyExtensions.getTAG(client), " #callflow   subscriberRunnable with janus connection empty feedId:" + feedId + " display:" + display)
                        }
                    } catch (e: Exception) {
                        // Any exception from the lookup, the logging or the handle creation is
                        // logged without its details and not rethrown.
                        Logger.e(FlyExtensions.getTAG(client), "exception while startSubscriberRunnable")
                    }
                } else {
                    CallLogger.callLog(FlyExtensions.getTAG(client), " #callflow   feedId:" + feedId + " display:" + display + " seems to be removed!!")
                }
            }
            10 -> {
                // Kind 10: the handle id must have an entry in b, because a missing entry fails
                // the non-null cast. Nothing happens when that entry has no peerConnection or when
                // the handle id is a key in o; kind 12 adds such keys.
                val client = this.receiver as PeerConnectionClient
                val connections = client.b
                val handleId = this.firstArg as BigInteger
                val peerConnection = (connections[handleId] as JanusConnection).peerConnection
                if (peerConnection != null && !client.o.containsKey(handleId)) {
                    val queuedCandidates = client.q
                    val candidate = this.secondArg as IceCandidate
                    // When q is non-null, the candidate is added to q instead of to the peer
                    // connection.
                    if (queuedCandidates != null) {
                        Logger.d("PeerConnectionClient", " #avcall  addRemoteIceCandidate handleId: " + handleId)
                        queuedCandidates.add(candidate)
                    } else {
                        peerConnection.addIceCandidate(candidate)
                    }
                }
            }
            11 -> {
                // Kind 11 has the same preconditions as kind 10. It calls e with the handle id
                // before removing the candidates from the peer connection.
                val client = this.receiver as PeerConnectionClient
                val connections = client.b
                val handleId = this.firstArg as BigInteger
                val peerConnection = (connections[handleId] as JanusConnection).peerConnection
                if (peerConnection != null && !client.o.containsKey(handleId)) {
                    client.e(handleId)
                    peerConnection.removeIceCandidates(this.secondArg as Array<IceCandidate>)
                }
            }
            12 -> {
                val client = this.receiver as PeerConnectionClient
                // Kind 12: once n is set, later runs skip the error callback. The handle id is put
                // into o on every run, which makes kinds 10 and 11 ignore that handle from then
                // on.
                if (!client.n) {
                    client.f_3.onPeerConnectionError(this.firstArg as String)
                    client.n = true
                }
                client.o.put(this.secondArg as BigInteger, true)
            }
            13 -> {
                // Kind 13: call() must return a Task. That task is continued on the given executor
                // with a CallbackDispatcher of kind 28, which holds the completion source.
                val taskCallable = this.receiver as TaskCallable
                val executor = this.firstArg as Executor
                val taskCompletionSource = this.secondArg as TaskCompletionSource<Any?>
                try {
                    (taskCallable.call() as Task<*>).continueWith(executor, CallbackDispatcher(taskCompletionSource, 28))
                } catch (e: Exception) {
                    // An exception from call(), or from a result that is not a Task, fails the
                    // completion source directly. Any other throwable is wrapped in
                    // IllegalStateException, so the source is still failed.
                    taskCompletionSource.setException(e)
                } catch (th: Throwable) {
                    taskCompletionSource.setException(IllegalStateException("Unhandled throwable in callTask.", th))
                }
            }
            14 -> {
                // Kinds 14 to 28 only cast the three operands to the parameter types of a static
                // helper and pass them on in order. This class adds nothing beyond those casts.
                DefaultSurfaceProcessor.m(this.receiver as DefaultSurfaceProcessor, this.firstArg as Runnable, this.secondArg as Runnable)
            }
            15 -> {
                InternalImageProcessor.b(this.receiver as InternalImageProcessor, this.firstArg as ImageProcessor.Request, this.secondArg as CallbackToFutureAdapter.Completer<*>)
            }
            16 -> {
                SurfaceProcessorNode.a(this.receiver as SurfaceProcessorNode, this.firstArg as SurfaceEdge, this.secondArg as Map.Entry<*, *>)
            }
            17 -> {
                DualSurfaceProcessor.a(this.receiver as DualSurfaceProcessor, this.firstArg as Runnable, this.secondArg as Runnable)
            }
            18 -> {
                AudioSource.b(this.receiver as AudioSource, this.firstArg as Executor, this.secondArg as AudioSource.AudioSourceCallback)
            }
            19 -> {
                BufferedAudioStream.e(this.receiver as BufferedAudioStream, this.firstArg as AudioStream.AudioStreamCallback, this.secondArg as Executor)
            }
            20 -> {
                Util.c(this.receiver as WorkKey, this.firstArg as WorkHandle, this.secondArg as WorkCallback)
            }
            21 -> {
                // Kind 21 passes secondArg without a cast, so any value, including null, reaches
                // the helper.
                Util.a(this.receiver as WorkHandle, this.firstArg as Runnable, this.secondArg)
            }
            22 -> {
                AudioRendererEventListener.EventDispatcher.h(this.receiver as AudioRendererEventListener.EventDispatcher, this.firstArg as Format, this.secondArg as DecoderReuseEvaluation)
            }
            23 -> {
                DrmSessionEventListener.EventDispatcher.e(this.receiver as DrmSessionEventListener.EventDispatcher, this.firstArg as DrmSessionEventListener, this.secondArg as Exception)
            }
            24 -> {
                MediaSourceEventListener.EventDispatcher.e(this.receiver as MediaSourceEventListener.EventDispatcher, this.firstArg as MediaSourceEventListener, this.secondArg as MediaLoadData)
            }
            25 -> {
                QueryInterceptorDatabase.l(this.receiver as QueryInterceptorDatabase, this.firstArg as String, this.secondArg as Array<Any?>)
            }
            26 -> {
                QueryInterceptorDatabase.i(this.receiver as QueryInterceptorDatabase, this.firstArg as String, this.secondArg as QueryArguments)
            }
            27 -> {
                Processor.c(this.receiver as Processor, this.firstArg as WorkKey, this.secondArg as WorkerWrapper)
            }
            28 -> {
                WorkerUpdater.b(this.receiver as SettableFuture<*>, this.firstArg as WorkManagerImpl, this.secondArg as WorkRequest)
            }
            else -> {
                // Every kind outside 0 to 28 lands here. The finally completes the completion
                // source with null even when handleIntent throws, and that exception still
                // propagates out of run().
                val intent = this.firstArg as Intent
                val taskCompletionSource = this.secondArg as TaskCompletionSource<Any?>
                val service = this.receiver as com.google.firebase.messaging.h
                try {
                    service.handleIntent(intent)
                } finally {
                    taskCompletionSource.setResult(null)
                }
            }
        }
    }
}
