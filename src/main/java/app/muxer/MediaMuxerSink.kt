/*
 * Acts as a MuxerSink in one of two roles, picked by the constructor. Built with an output format,
 * a path and a flag, it writes encoded samples through a MediaMuxer: addTrack creates the muxer
 * when none exists and adds tracks until start, writeSample writes only between start and stop,
 * and release stops and frees it. Built with a WorkQueue and a CallbackDispatcher, it tracks the
 * backend's online state instead: handleOnlineStateChange marks current query views as not current
 * when going offline and raises pending snapshots on every target view. All role state lives in
 * the same Any? fields and is cast when used, so each method expects the fields set by its own
 * constructor.
 */
package app.muxer

import android.media.MediaCodec
import android.media.MediaFormat
import android.media.MediaMuxer
import app.analytics.AnalyticsEventSink
import app.callbacks.CallbackDispatcher
import app.changes.ChangeSet
import app.dispatch4.OnlineState
import app.dispatch4.SessionConfig2
import app.dispatch4.SyncEngine
import app.dispatch4.SyncEngineProvider
import app.dispatch4.TargetBucket
import app.dispatch4.TargetEntry
import app.dispatch4.TargetView
import app.keys.SortedKeySet
import app.media.MuxerSink
import app.model.DocumentCollection
import app.query.QueryEvent
import app.support.Log
import app.support.WorkQueue
import app.util.AppHelpers
import app.wrappers.LazyWrapper
import com.google.common.reflect.D_2
import com.norroria.shadow.stetho.inspector.protocol.module.J_2
import com.norroria.shadow.stetho.inspector.protocol.module.w
import java.nio.ByteBuffer
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean

// Wraps a MediaMuxer; the second constructor instead tracks the backend's online state.
class MediaMuxerSink : MuxerSink {

    /**
     * Holds the MediaMuxer created by addTrack; resetOnlineState casts it to D_2 instead and calls
     * s() on it.
     */
    var muxer: Any? = null
    /**
     * Holds the output format passed to the MediaMuxer constructor; resetOnlineState sets it to 0.
     */
    var trackIndex: Int = 0
    /**
     * Holds the output path in the muxer role and the last online state in the other role.
     */
    var target: Any? = null
    /**
     * In the online-state role it starts as true, so the first offline message is logged at debug
     * level and later ones at info level.
     */
    var offlineWarned: Boolean = false
    /**
     * AtomicBoolean flags in the muxer role; the second constructor stores the CallbackDispatcher
     * and the WorkQueue in these fields instead.
     */
    val stopped: Any?
    val started: Any?

    constructor(format: Int, path: String, start: Boolean) {
        this.trackIndex = format
        this.target = path
        this.offlineWarned = start
        this.started = AtomicBoolean(false)
        this.stopped = AtomicBoolean(false)
    }

    /**
     * The target starts as UNKNOWN, so the first state other than UNKNOWN counts as a change in
     * handleOnlineStateChange.
     */
    constructor(handler: WorkQueue?, callback: CallbackDispatcher?) {
        this.started = handler
        this.stopped = callback
        this.target = OnlineState.UNKNOWN
        this.offlineWarned = true
    }

    override fun isPaused(): Boolean {
        return false
    }

    override fun isOfflineWarned(): Boolean = offlineWarned

    /**
     * Returns -1 once start or stop has run. Otherwise opens a MediaMuxer at the stored path with
     * the stored output format, unless one is already open.
     */
    override fun addTrack(format: MediaFormat): Int {
        // MediaMuxer takes new tracks only before it starts, so a started or stopped sink refuses
        // them.
        if ((started as AtomicBoolean).get() || (stopped as AtomicBoolean).get()) return -1
        if (muxer == null) muxer = MediaMuxer(target as String, trackIndex)
        return (muxer as MediaMuxer).addTrack(format)
    }

    override fun readSample(index: Int, buffer: ByteBuffer, info: MediaCodec.BufferInfo): ByteArray? {
        J_2.G(buffer, info)
        throw NullPointerException()
    }

    fun logOfflineWarning(error: String) {
        val msg = AppHelpers.concatThreeStrings(
            "Could not reach Cloud Firestore backend. ",
            error,
            "\nThis typically indicates that your device does not have a healthy Internet connection at the moment. The client will operate in offline mode until it is able to successfully connect to the backend."
        )
        // The flag is cleared after use; for example, two failures in a row log once at debug and
        // then at info, until resetOnlineState with ONLINE sets it back.
        if (offlineWarned) {
            Log.debug("OnlineStateTracker", "%s", msg)
            offlineWarned = false
        } else {
            Log.info("OnlineStateTracker", "%s", msg)
        }
    }

    override fun writeSample(index: Int, buffer: ByteBuffer, bufferInfo: MediaCodec.BufferInfo) {
        // Samples that arrive before start or after stop are dropped without any error.
        if ((started as AtomicBoolean).get() && !(stopped as AtomicBoolean).get()) {
            (muxer as MediaMuxer?)?.writeSampleData(index, buffer, bufferInfo)
        }
    }

    fun handleOnlineStateChange(newState: OnlineState?) {
        // Reporting the same state again is ignored, so the views are not processed again.
        if (newState != target as OnlineState?) {
            target = newState

            val st = ((stopped as CallbackDispatcher).target as AnalyticsEventSink).engine as SyncEngineProvider
            val syncEngine: SyncEngine = st.syncEngine
            // Fails unless called on the sync engine's own thread.
            syncEngine.assertCallerThread("handleOnlineStateChange")
            val queryViewSnapshots: MutableList<SessionConfig2> = ArrayList()

            val entries = syncEngine.targets.entries.iterator()
            while (entries.hasNext()) {
                val entry = entries.next().value as TargetEntry
                val state = entry.state
                val result: LazyWrapper
                // Going offline marks a current view as no longer current
                if (state.current && newState == OnlineState.OFFLINE) {
                    state.current = false
                    result = state.applyChanges(
                        QueryEvent(state.documents as DocumentCollection, ChangeSet(5), state.mutatedKeys as SortedKeySet, false),
                        null,
                        false
                    )
                } else {
                    result = LazyWrapper(16, null, Collections.emptyList<Any>())
                }
                // Going offline must not produce limbo document changes; the check fails
                // otherwise.
                w.k(
                    (result.limboChanges as List<*>).isEmpty(),
                    "OnlineState should not affect limbo documents."
                )
                // Only non-null snapshots are collected, and they are passed together to
                // queryView.D.
                val snapshot = result.snapshot as SessionConfig2?
                if (snapshot != null) {
                    queryViewSnapshots.add(snapshot)
                }
            }

            val queryView = syncEngine.queryView
            queryView.D(queryViewSnapshots)
            queryView.I = newState

            val accepting = queryView.G as HashMap<*, *>
            val itr = accepting.values.iterator()
            var raisedEvent = false
            // Every TargetView in every bucket gets the new state; an event is raised only when
            // the view has a pending snapshot, is not limbo-only, and shouldRaise agrees.
            while (itr.hasNext()) {
                val items = (itr.next() as TargetBucket).items as ArrayList<TargetView>
                val itera = items.iterator()
                while (itera.hasNext()) {
                    val obj: TargetView = itera.next()
                    obj.onlineState = newState
                    val snap: SessionConfig2? = obj.pendingSnapshot
                    if (snap != null && !obj.isLimboOnly) {
                        if (obj.shouldRaise(snap, newState)) {
                            obj.raise(obj.pendingSnapshot)
                            raisedEvent = true
                        }
                    }
                }
            }
            // queryView.H is called at most once, and only when at least one view raised an event.
            if (raisedEvent) {
                queryView.H()
            }
        }
    }

    fun resetOnlineState(newState: OnlineState?) {
        // Clears the held object and the track value, and after ONLINE it re-arms the debug-level
        // first warning before handling the new state.
        if (muxer as D_2? != null) {
            (muxer as D_2).s()
            muxer = null
        }
        trackIndex = 0
        if (newState == OnlineState.ONLINE) {
            offlineWarned = false
        }
        handleOnlineStateChange(newState)
    }

    override fun release() {
        // stop does nothing when the sink never started, so the muxer is released in either case.
        stop()
        if (muxer as MediaMuxer? != null) (muxer as MediaMuxer?)!!.release()
        muxer = null
    }

    override fun start() {
        // start takes effect once; after stop the sink cannot be started again.
        if ((started as AtomicBoolean).get() || (stopped as AtomicBoolean).get()) return
        (started as AtomicBoolean).set(true)
        if (muxer as MediaMuxer? != null) (muxer as MediaMuxer?)!!.start()
    }

    override fun stop() {
        // stop takes effect only after a start, and the MediaMuxer is stopped only if addTrack
        // created one.
        if (!(started as AtomicBoolean).get() || (stopped as AtomicBoolean).get()) return
        (started as AtomicBoolean).set(false)
        (stopped as AtomicBoolean).set(true)
        if (muxer as MediaMuxer? != null) (muxer as MediaMuxer?)!!.stop()
    }
}
