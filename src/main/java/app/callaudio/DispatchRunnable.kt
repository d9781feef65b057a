/*
 * Packs many unrelated deferred actions into one Runnable: the integer kind picks a branch of run,
 * which casts target and argument to the types that branch expects and then works on them. Callers
 * must pair each kind with matching target and argument types, because a mismatch only surfaces as
 * a ClassCastException when run executes. The branches cover a blocking PCM capture and encode
 * loop, forwarding values and errors to event sinks, event bus delivery, Firestore client steps
 * such as credential changes and pending-write waits, stream logging and restarts, task registry
 * bookkeeping, WebRTC callbacks and completing a task from a Callable. Any kind outside 0 to 28
 * falls through to running a runnable for a ThrottledExecutor. The branches share no state beyond
 * the three fields set once in the constructor.
 */
package app.callaudio

import app.dispatch4.OnlineState
import app.dispatch4.FirestoreClient
import app.dispatch4.AsyncEventListener
import app.dispatch5.LocalStore
import app.dispatch5.LocalStoreAction
import app.dispatch5.LocalStoreArgAction
import app.muxer.WatchStream
import app.muxer.WriteStream
import app.muxer.RemoteStore
import app.muxer.OnlineStateTracker
import app.muxer.ManagedStream
import app.muxer.StreamState
import app.muxer.StreamHeaderPolicy
import app.muxer.NetworkStatus
import app.muxer.ConnectivityReceiver
import app.net.StatusLine
import app.events.EventStreamHandler
import app.events.RecordStateStreamHandler
import app.compose.image.Importance
import app.compose.image.RecordConfig
import app.compose.image.PcmRecorder
import app.encoder.AudioEncoder
import app.eventbus.EventSubscription
import app.eventbus.EventDispatcher
import app.auth.User
import app.model.DocumentKey
import app.util.DebugLog
import app.util.ThrottledExecutor
import app.media.ProgressivePeriod
import app.extractor.SeekMapping
import app.extractor.UnseekableSeekMapping
import app.scheduler.ScheduledTask
import app.scheduler.TaskHandle
import app.scheduler.TaskRegistry
import app.scheduler.TaskJob
import app.rpc.Headers
import app.rpc.AsciiHeaderKey
import app.rpc.CallStatus
import app.store.CacheEntry
import app.connectivity.NetworkCallbackHandle
import com.norroria.AppUtils
import com.norroria.api.ChatManager
import com.norroria.api.UserBusyStatusHandler
import com.norroria.api.chat.MessageEventsListener
import com.norroria.flycall.call.janusvideoroom.PeerConnectionClient
import com.norroria.flycall.call.janusvideoroom.e_2
import com.norroria.flycall.call.janusvideoroom.g_2
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycall.webrtc.Logger
import com.norroria.flycommons.LogMessage
import com.norroria.flydatabase.model.Message
import com.norroria.shadow.stetho.inspector.protocol.module.w
import java.lang.reflect.InvocationTargetException
import java.math.BigInteger
import java.util.Collections
import java.util.Locale
import java.util.Objects
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Semaphore
import java.util.concurrent.atomic.AtomicBoolean
import java.util.logging.Level
import android.app.ActivityManager
import android.content.Context
import android.media.MediaFormat
import android.net.ConnectivityManager
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.u
import com.google.firebase.messaging.t
import com.google.protobuf.m
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.SessionDescription

// Runs one of several deferred actions, selected by [kind], on [target] with [argument].
class DispatchRunnable: Runnable {
    /**
     * Branch selector read by run; values 0 to 28 have their own branches and every other value
     * takes the else branch.
     */
    val kind: Int

    /**
     * Receiver of the action; its expected type depends on kind, for example RecorderSession for 0
     * or FirestoreClient for 5 to 9.
     */
    val target: Any?

    val argument: Any?

    constructor(kind: Int, target: Any?, argument: Any?) {
        this.kind = kind
        this.target = target
        this.argument = argument
    }

    override fun run() {
        when (kind) {
            // Blocks the running thread for the whole recording: it builds and starts the encoder
            // and PCM recorder, then reads and encodes chunks until the session stops recording.
            0 -> {
                val session = target as RecorderSession
                val recorder = session.recorder as AudioRecorderPlugin
                val latch = argument as CountDownLatch
                try {
                    val factory = session.createEncoderFactory()
                    val config = session.config as RecordConfig
                    val pair = factory.create(config, session)
                    // The factory returns the encoder and its output format as a pair; the format
                    // configures the PcmRecorder built next.
                    val encoder = pair.first as AudioEncoder?
                    val format = pair.second as MediaFormat
                    val pcmRecorder = PcmRecorder(config, format)
                    session.audioRecorder = pcmRecorder
                    pcmRecorder.audioRecord.startRecording()
                    session.encoder = encoder
                    // If the factory returned no encoder, this !! throws inside the try, so the
                    // error still reaches onError and the finally block.
                    encoder!!.start()
                    session.notifyStarted()
                    // Releases the thread waiting on the latch once capture and encoding have
                    // started.
                    latch.countDown()
                    while (session.isRecording()) {
                        // While paused, the state listener gets PAUSE and the loop parks on
                        // pauseSemaphore; after a release it rechecks isRecording before reading
                        // again.
                        if (session.encoder as AudioEncoder? != null && (session.paused as AtomicBoolean).get()) {
                            recorder.stateListener.onStateChanged(Importance.PAUSE)
                            (session.pauseSemaphore as Semaphore).acquire()
                            continue
                        }
                        val chunk = (session.audioRecorder as PcmRecorder?)!!.readChunk()
                        // Empty reads are skipped rather than handed to the encoder.
                        if (chunk.isEmpty()) {
                            continue
                        }
                        (session.encoder as AudioEncoder?)!!.encode(chunk)
                    }
                } catch (e: Exception) {
                    // Any setup or loop failure is reported to the plugin instead of propagating
                    // out of run.
                    recorder.onError(e)
                } finally {
                    // Counting down here as well keeps a waiter from blocking forever when setup
                    // fails before the first countDown; the session is released on every exit
                    // path.
                    latch.countDown()
                    session.release()
                }
            }
            1 -> {
                // Values are dropped when no listener has attached a sink.
                val sink = (target as EventStreamHandler).eventSink
                if (sink != null) {
                    sink.success(argument as ByteArray?)
                }
            }
            2 -> {
                val sink = (target as RecordStateStreamHandler).eventSink
                if (sink != null) {
                    // Only the numeric id of the state crosses the sink.
                    sink.success((argument as Importance).id)
                }
            }
            3 -> {
                val sink = (target as RecordStateStreamHandler).eventSink
                if (sink != null) {
                    val error = argument as Exception
                    // Errors always use the code "-1", with the exception's message and the
                    // exception itself as details.
                    sink.error("-1", error.message, error)
                }
            }
            4 -> {
                val event = argument
                val subscription = target as EventSubscription
                // A failure inside the subscriber arrives wrapped in InvocationTargetException and
                // is unwrapped before it reaches the bus handler.
                try {
                    subscription.invoke(event)
                } catch (e: InvocationTargetException) {
                    val cause = e.cause
                    val method = subscription.method
                    val bus = subscription.bus
                    val listener = subscription.listener
                    // The handler context is built by t from the bus, the event, the listener and
                    // the method.
                    val context = t(bus, event, listener, method)
                    // Throws NullPointerException if the wrapped exception carries no cause.
                    Objects.requireNonNull(cause)
                    try {
                        bus.exceptionHandler.handleException(cause, context)
                    } catch (e2: Throwable) {
                        // A handler that itself throws is only logged at SEVERE, so its failure
                        // does not propagate out of run.
                        val message = String.format(Locale.ROOT,
                                "Exception %s thrown while handling exception: %s", e2, cause)
                        EventDispatcher.logger.log(Level.SEVERE, message, e2)
                    }
                }
            }
            5 -> {
                val localStore = (target as FirestoreClient).localStore
                val indexes = argument as ArrayList<*>
                // Hands the index list and the local store to persistence.s under the label
                // "Configure indexes".
                localStore.persistence.s(LocalStoreArgAction(localStore, indexes, 0), "Configure indexes")
            }
            6 -> {
                ((target as FirestoreClient).eventManager.snapshotsInSyncListeners as HashSet<Any?>).remove(argument as u?)
            }
            7 -> {
                val listeners = (target as FirestoreClient).eventManager.snapshotsInSyncListeners as HashSet<Any?>
                val listener = argument as AsyncEventListener?
                listeners.add(listener)
                // The new listener is called once with two nulls right after it is registered.
                listener!!.onEvent(null, null)
            }
            8 -> {
                val client = target as FirestoreClient
                w.k(client.syncEngine != null, "SyncEngine not yet initialized")
                val user = argument as User
                DebugLog.debug("FirestoreClient", "Credential changed. Current user: %s", user.uid)
                val syncEngine = client.syncEngine
                // Compared before the assignment so the block below knows whether the user
                // actually changed; the current user is updated either way.
                val sameUser = syncEngine.currentUser.equals(user)
                syncEngine.currentUser = user
                if (!sameUser) {
                    val callbacks = syncEngine.pendingWritesCallbacks
                    // Every pending waitForPendingWrites task, across all batch ids, is failed
                    // with CANCELLED before the map is cleared.
                    for (entry in callbacks.entries) {
                        for (source in entry.value) {
                            source.setException(FirebaseFirestoreException("'waitForPendingWrites' task is cancelled due to User change.",
                                    FirebaseFirestoreException.Code.CANCELLED))
                        }
                    }
                    callbacks.clear()
                    val localStore = syncEngine.localStore
                    // Read before initializeUserComponents switches the mutation queue, so these
                    // are the previous user's batches; the read after the two start steps returns
                    // the new user's batches.
                    val oldBatches = localStore.mutationQueue.getAllMutationBatches()
                    localStore.initializeUserComponents(user)
                    val persistence = localStore.persistence
                    persistence.s(LocalStoreAction(localStore, 1), "Start IndexManager")
                    persistence.s(LocalStoreAction(localStore, 2), "Start MutationQueue")
                    val newBatches = localStore.mutationQueue.getAllMutationBatches()
                    var changedKeys = DocumentKey.EMPTY_KEY_SET
                    // Keys from both users' batches are merged so that any document touched by
                    // either set of local mutations is re-read and re-emitted; for example, old
                    // mutations on a and b plus a new one on c give the key set {a, b, c}.
                    for (batches in listOf(oldBatches, newBatches)) {
                        for (batch in batches) {
                            for (mutation in batch.mutations) {
                                changedKeys = changedKeys.insert(mutation.key)
                            }
                        }
                    }
                    syncEngine.emitNewSnapsAndNotifyLocalStore(localStore.localDocuments.getDocuments(changedKeys), null)
                }
                val remoteStore = syncEngine.remoteStore
                // Runs even when the user is unchanged: with the network on, the streams are torn
                // down, online state is reset to UNKNOWN and backoff is inhibited on both streams
                // before the network is enabled again; with the network off nothing restarts.
                if (remoteStore.networkEnabled) {
                    DebugLog.debug("RemoteStore", "Restarting streams for new credential.")
                    remoteStore.networkEnabled = false
                    remoteStore.disableNetworkInternal()
                    (remoteStore.onlineStateTracker as OnlineStateTracker).updateState(OnlineState.UNKNOWN)
                    (remoteStore.writeStream as WriteStream).inhibitBackoff()
                    (remoteStore.watchStream as WatchStream).inhibitBackoff()
                    remoteStore.enableNetwork()
                }
            }
            9 -> {
                val syncEngine = (target as FirestoreClient).syncEngine
                // A disabled network is only logged; the task is still registered and keeps
                // waiting.
                if (!syncEngine.remoteStore.networkEnabled) {
                    DebugLog.debug("S",
                            "The network is disabled. The task returned by 'awaitPendingWrites()' will not complete until the network is enabled.")
                }
                val batchId = syncEngine.localStore.mutationQueue.getHighestUnacknowledgedBatchId()
                val source = argument as TaskCompletionSource<Void?>
                // -1 from the mutation queue resolves the task at once with null; any other id
                // queues the source under that batch id and creates the list on first use, so id 7
                // with no entry gets a new list holding just this source.
                if (batchId == -1) {
                    source.setResult(null)
                } else {
                    val callbacks = syncEngine.pendingWritesCallbacks
                    if (!callbacks.containsKey(batchId)) {
                        callbacks[batchId] = ArrayList()
                    }
                    callbacks[batchId]!!.add(source)
                }
            }
            10 -> {
                val context = argument as Context
                // Nothing happens while offline.
                if (AppUtils.isNetConnected(context)) {
                    val runningAppProcesses = (context.getSystemService("activity") as ActivityManager)
                            .runningAppProcesses
                    if (runningAppProcesses != null) {
                        for (info in runningAppProcesses) {
                            // Only entries whose process name equals this app's package are
                            // considered, and connect can run once per matching entry.
                            if (info.processName == context.packageName) {
                                try {
                                    // processState is read by reflection from the process info;
                                    // the entry is skipped when the field stays inaccessible,
                                    // holds 10, or reflection throws, and connect runs only in the
                                    // remaining case.
                                    val declaredField = info.javaClass.getDeclaredField("processState")
                                    declaredField.isAccessible = true
                                    if (!declaredField.isAccessible) {
                                        continue
                                    }
                                    if (declaredField.getInt(info) == 10) {
                                        continue
                                    }
                                } catch (e: IllegalAccessException) {
                                    LogMessage.e(e)
                                    continue
                                } catch (e: IllegalArgumentException) {
                                    LogMessage.e(e)
                                    continue
                                } catch (e: NoSuchFieldException) {
                                    LogMessage.e(e)
                                    continue
                                }
                                ChatManager.connect()
                            }
                        }
                    }
                }
            }
            11 -> {
                val period = target as ProgressivePeriod
                val icyHeaders = period.icyHeaders
                val seekMap = argument as SeekMapping
                // With icy headers present, the stored seek map is replaced by an unseekable one,
                // yet durationUs and isSeekable below still come from the incoming map.
                period.seekMap = if (icyHeaders == null) seekMap else UnseekableSeekMapping(-9223372036854775807L)
                period.durationUs = seekMap.durationUs
                // Live means an unknown length (-1) together with a duration equal to the same
                // constant given to UnseekableSeekMapping; dataType is then 7, otherwise 1.
                val isLive = period.length == -1L && seekMap.durationUs == -9223372036854775807L
                period.isLive = isLive
                period.dataType = if (isLive) 7 else 1
                // The listener gets the new duration, seekability and live flag before preparation
                // may finish.
                period.listener.onSourceInfoRefreshed(period.durationUs, seekMap.isSeekable, period.isLive)
                // A released period skips finishing preparation.
                if (!period.released) {
                    period.maybeFinishPrepare()
                }
            }
            12 -> {
                (target as LocalStore).mutationQueue.setLastStreamToken(argument as m)
            }
            13 -> {
                (target as LocalStore).cache.save(argument as CacheEntry)
            }
            14 -> {
                UserBusyStatusHandler.a(target as Message?, argument as MessageEventsListener?)
            }
            15 -> {
                val task = target as ScheduledTask
                val handle = argument as TaskHandle
                // Order matters here: beforeStart runs before the handle is attached to the task,
                // and onStart runs after, when task.handle is already set.
                handle.beforeStart.run()
                task.handle = handle
                task.onStart.run()
            }
            16 -> {
                val registry = target as TaskRegistry
                val task = argument as ScheduledTask
                // All bookkeeping runs under the registry's monitor.
                synchronized(registry) {
                    // The snapshot is taken before this task is added, so the loop below
                    // re-evaluates only tasks that completed earlier and does not evaluate this
                    // task twice.
                    val previouslyCompleted = HashSet<ScheduledTask>(registry.completedTasks)
                    registry.pendingTasks.remove(task)
                    registry.completedTasks.add(task)
                    val handle = task.handle
                    val job = handle?.job
                    // The key entry is dropped only when the task has a handle with a non-null key
                    // and its job is missing or no longer active; with a null handle the inner key
                    // check fails, so nothing is removed.
                    if (handle == null || job == null || !(job.inner as TaskJob).isActive()) {
                        if (task.handle?.key() != null) {
                            registry.tasksByKey.remove(task.handle?.key())
                        }
                    }
                    registry.evaluate(task)
                    for (other in previouslyCompleted) {
                        registry.evaluate(other)
                    }
                }
            }
            17 -> {
                val statusLine = target as StatusLine
                // Header logging is skipped entirely unless debug logging is on.
                if (DebugLog.isDebugEnabled()) {
                    val loggedHeaders = HashMap<String, String?>()
                    val headers = argument as Headers
                    val names: Set<String>
                    if (headers.size == 0) {
                        names = Collections.emptySet()
                    } else {
                        val nameSet = HashSet<String>(headers.size)
                        for (index in 0 until headers.size) {
                            // Names are decoded from raw bytes as ISO-8859-1 and collected into a
                            // set, so a repeated name is logged once.
                            nameSet.add(String(headers.nameAt(index), Charsets.ISO_8859_1))
                        }
                        names = Collections.unmodifiableSet(nameSet)
                    }
                    for (name in names) {
                        // Matching lowercases with Locale.ENGLISH, so a header named X-Foo matches
                        // a policy entry x-foo, while the logged key keeps its original case.
                        if (StreamHeaderPolicy.loggedHeaders.contains(name.lowercase(Locale.ENGLISH))) {
                            loggedHeaders[name] = headers.get(AsciiHeaderKey(name, Headers.ASCII_MARSHALLER)) as String?
                        }
                    }
                    // No log line is written when none of the names is in the policy set.
                    if (loggedHeaders.isNotEmpty()) {
                        val stream = statusLine.stream as ManagedStream
                        // %x prints the stream's identity hash in hex, so lines from the same
                        // stream can be matched with each other.
                        DebugLog.debug(stream.javaClass.simpleName, "(%x) Stream received headers: %s",
                                System.identityHashCode(stream), loggedHeaders)
                    }
                }
            }
            18 -> {
                val statusLine = target as StatusLine
                val status = argument as CallStatus
                // An OK close is logged at debug level, any other status at warn level together
                // with the status.
                val ok = status.isOk()
                val stream = statusLine.stream as ManagedStream
                if (ok) {
                    DebugLog.debug(stream.javaClass.simpleName, "(%x) Stream closed.", System.identityHashCode(stream))
                } else {
                    DebugLog.warn(stream.javaClass.simpleName, "(%x) Stream closed with status: %s.",
                            System.identityHashCode(stream), status)
                }
                w.k(stream.isStarted(), "Can't handle server close on non-started stream!")
                // The stream is closed with the Error state and the received status whether or not
                // the status is OK.
                stream.close(StreamState.Error, status)
            }
            // Unregisters the callback from the ConnectivityManager held in the G field of t.
            19 -> {
                ((target as t).G as ConnectivityManager).unregisterNetworkCallback(argument as NetworkCallbackHandle)
            }
            // Unregisters the receiver from the Context held in the B field of t.
            20 -> {
                ((target as t).B as Context).unregisterReceiver(argument as ConnectivityReceiver)
            }
            21 -> {
                val remoteStore = target as RemoteStore
                val status = argument as NetworkStatus
                val reachable = status == NetworkStatus.REACHABLE
                val tracker = remoteStore.onlineStateTracker as OnlineStateTracker
                // Restarts only when the report disagrees with the tracked state and the network
                // is enabled: REACHABLE while OFFLINE or UNKNOWN restarts, and so does UNREACHABLE
                // while ONLINE, but REACHABLE while ONLINE or UNREACHABLE while OFFLINE does
                // nothing.
                if ((!reachable || (tracker.state as OnlineState) != OnlineState.ONLINE)
                        && (status != NetworkStatus.UNREACHABLE || (tracker.state as OnlineState) != OnlineState.OFFLINE)
                        && remoteStore.networkEnabled) {
                    DebugLog.debug("RemoteStore", "Restarting streams for network reachability change.")
                    // Uses the same teardown order as the credential branch: disable, reset to
                    // UNKNOWN, inhibit backoff on both streams, then enable.
                    remoteStore.networkEnabled = false
                    remoteStore.disableNetworkInternal()
                    tracker.updateState(OnlineState.UNKNOWN)
                    (remoteStore.writeStream as WriteStream).inhibitBackoff()
                    (remoteStore.watchStream as WatchStream).inhibitBackoff()
                    remoteStore.enableNetwork()
                }
            }
            22 -> {
                val observer = target as PeerConnectionClient.SDPObserver
                // Proceeds only when observer.b is set and the outer client's o map has no entry
                // for observer.a.handleId.
                if (observer.b != null && !observer.`this$0`.o.containsKey(observer.a.handleId)) {
                    val tag = PeerConnectionClient.`access$400`()
                    val description = argument as SessionDescription
                    Logger.d(tag, " #avcall  Set local SDP from " + description.type)
                    // d is set to true before setLocalDescription is called.
                    observer.d = true
                    CallLogger.callTestingLog("PeerConnection setLocalDescription() : " + description.type,
                            false)
                    observer.b.setLocalDescription(observer.a.sdpObserver, description)
                }
            }
            // This branch and the four after it each call a method named a; the cast on argument
            // selects which overload runs.
            23 -> {
                (target as e_2).a(argument as BigInteger?)
            }
            24 -> {
                (target as g_2).a(argument as PeerConnection.IceConnectionState?)
            }
            25 -> {
                (target as g_2).a(argument as IceCandidate?)
            }
            26 -> {
                (target as g_2).a(argument as MediaStream?)
            }
            27 -> {
                (target as g_2).a(argument as Array<IceCandidate>?)
            }
            28 -> {
                val source = target as TaskCompletionSource<Any?>
                val callable = argument as Callable<*>
                try {
                    // The callable's result completes the source; on failure the exception is set
                    // on the source and also rethrown wrapped, so the thread running this runnable
                    // sees it too.
                    source.setResult(callable.call())
                } catch (e: Exception) {
                    source.setException(e)
                    throw RuntimeException(e)
                }
            }
            else -> {
                // Every kind without its own branch lands here, so a mismatched kind is treated as
                // a throttled task.
                val executor = target as ThrottledExecutor
                try {
                    (argument as Runnable).run()
                } finally {
                    // The throttling slot is freed once the runnable finishes, even when it throws.
                    executor.availableSlots.release()
                }
            }
        }
    }
}
