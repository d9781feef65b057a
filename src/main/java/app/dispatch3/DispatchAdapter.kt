/*
 * Routes many unrelated callback interfaces through one class: the integer kind picks the
 * behaviour, and firstArg and secondArg hold the captured values that each behaviour casts to the
 * types it needs. Task continuations either re-key an aggregate response through an alias map or
 * hand a push response to a callback. get() runs an LRU garbage-collection pass over a SQLite
 * store, applies an acknowledged write batch to a local store, or reads bundle metadata and named
 * queries. Track-info factories build one candidate per track, and the video variant marks
 * candidates against a viewport size. The remaining methods pass the captured pair, plus the
 * callback's own argument, to static helpers for analytics, camera options, window embedding,
 * uploads, database operations and peer-connection setup.
 */
package app.dispatch3

import collect.ReadOnlyList
import collect.ReadOnlyListBuilder
import collect.SessionConfig2

import app.dispatch4.Clock
import app.dispatch4.QueryLimit

import tracks.Registry

import app.dispatch5.DocumentCache
import app.dispatch5.GarbageCollector
import app.dispatch5.GcResult
import app.dispatch5.LocalStore
import app.dispatch5.OrphanRowHandler
import app.dispatch5.SequenceCollector
import app.dispatch5.SequenceQueue
import app.dispatch5.SqliteStore
import app.dispatch5.TargetRowHandler

import push.PushContext
import push.PushOutcome
import push.PushResponse
import push.PushResultCallback

import support.DebugLog
import support.Provider
import support.Transform

import selection.SelectionParameters
import selection.TrackCandidate
import selection.TrackInfoFactory
import selection.VideoTrackCandidate

import bundles.BundleMetadataEntry
import bundles.BundledQueryEntry
import bundles.NamedQueryEntry

import bundleproto.BundledQueryProto
import bundleproto.LimitKind

import serialization.InstanceIdTag

import model.DocPath
import model.DocState
import model.StoredDocument
import model.VersionStamp

import timing.Moment

import mutations.Write
import mutations.WriteBatch
import mutations.WriteResult

import outcome.BatchOutcome
import sorted.SortedMapView
import remote.RemoteCaller
import pushing.PushClient
import concurrent.DeferredValue
import lru.LruDelegate
import encoding.PathEncoder
import text.StringFormatter
import mediautil.AndroidVersion
import formats.TrackFormat

import android.database.Cursor
import android.graphics.Point

import androidx.camera.camera2.interop.CaptureRequestOptions
import androidx.camera.core.impl.Config
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.FlagSet
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.privacysandbox.ads.adservices.java.internal.CoroutineAdapterKt
import androidx.window.embedding.EmbeddingCompat
import androidx.window.embedding.EmbeddingInterfaceCompat
import androidx.window.extensions.core.util.function.Consumer

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.protobuf.InvalidProtocolBufferException
import com.norroria.TAG
import com.norroria.flycall.call.janusvideoroom.JanusClient
import com.norroria.flycall.call.janusvideoroom.PeerConnectionClient
import com.norroria.flycall.call.janusvideoroom.PeerConnectionFactoryEvents
import com.norroria.flycall.call.utils.GroupCallUtils
import com.norroria.flycall.webrtc.Logger
import com.norroria.flycall.webrtc.callLog
import com.norroria.flycall.webrtc.callTestingLog
import com.norroria.flydatabase.controllers.MessageDetailDatabaseManager
import com.norroria.flydatabase.model.MessageDetail
import com.norroria.media.MediaUploadService
import com.norroria.media.Y0
import com.norroria.shadow.greendao.async.AsyncOperation
import com.norroria.shadow.greendao.async.AsyncOperationListener
import com.norroria.shadow.stetho.inspector.protocol.module.w

import app.util.AppHelpers
import app.protocol.AggregateResponse
import app.protocol.FieldValue

import java.math.BigInteger
import java.util.PriorityQueue

/**
 * Some interface methods switch on kind and others ignore it. onAsyncOperationCompleted,
 * peerConnectionFactoryReady, checkConversionCanceled, onOptionMatched, attachCompleter, accept
 * and the two-argument invoke act the same for every kind. A mismatch between a kind and the types
 * of its arguments only shows up as a ClassCastException when that callback runs, not at
 * construction.
 */
class DispatchAdapter : Transform, Provider, Continuation<Any?, Any?>, PeerConnectionFactoryEvents,
    AsyncOperationListener, TrackInfoFactory,
    MediaUploadService.MediaUploadTaskCancelListener, Config.OptionMatcher, ListenerSet.Event<Any?>,
    ListenerSet.IterationFinishedEvent<Any?>, DefaultTrackSelector.TrackInfo.Factory<Nothing>,
    CallbackToFutureAdapter.Resolver<Any?>, Consumer<Any?> {

    // Selects which of the callback behaviours below this instance carries out.
    @JvmField
    val kind: Int

    /**
     * firstArg and secondArg change meaning with the method and kind. For example, firstArg is a
     * LocalStore in every get() branch and a SelectionParameters in buildTrackInfos, while
     * secondArg is a GarbageCollector in get() kind 1 and a String in the named-query lookup.
     */
    @JvmField
    val firstArg: Any?

    @JvmField
    val secondArg: Any?

    constructor(kind: Int, firstArg: Any?, secondArg: Any?) {
        // All three fields are assigned once here and are read-only afterwards, so the behaviour
        // of an instance is fixed at construction.
        this.kind = kind
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    /**
     * Continuation body for a Task. Kind 7 maps an aggregate query result, and every other kind
     * treats the task result as a push response.
     */
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            7 -> {
                val client = this.firstArg as RemoteCaller
                // On success, each field of the aggregate result is stored under its alias from
                // secondArg. For example, a field keyed k1 with the alias map {k1 -> "count"} ends
                // up as encodedFields["count"].
                if (task.isSuccessful) {
                    val encodedFields = HashMap<String?, FieldValue?>()
                    for (entry in (task.result as AggregateResponse).result().fields().entries) {
                        val aliasMap = this.secondArg as HashMap<*, *>
                        w.k(
                            aliasMap.containsKey(entry.key),
                            "%s not present in aliasMap",
                            entry.key,
                        )
                        // When the alias map has no entry for the key, the lookup yields null, and
                        // HashMap stores null as an ordinary key.
                        encodedFields.put(aliasMap[entry.key] as String?, entry.value as FieldValue?)
                    }
                    return encodedFields
                }
                // Only an UNAUTHENTICATED Firestore failure invalidates both token holders on the
                // client's channel. Every failure, this one included, is then rethrown as the
                // task's own exception.
                if (task.exception is FirebaseFirestoreException && (task.exception as FirebaseFirestoreException).p == com.google.firebase.firestore.J_2.UNAUTHENTICATED) {
                    val channel = client.channel
                    channel.authTokens.invalidate()
                    channel.checkTokens.invalidate()
                }
                throw task.exception!!
            }

            else -> {
                // The task result is delivered to the PushResultCallback in secondArg together
                // with the client's context. The outcome is wrapped by Tasks.forResult in an
                // already-completed Task, so the continuation chain can keep going.
                val pushClient = this.firstArg as PushClient
                val result: PushOutcome = task.result as PushResponse
                val context = pushClient.context as PushContext
                return Tasks.forResult(
                    result.deliver(
                        this.secondArg as PushResultCallback,
                        context,
                    ),
                )
            }
        }
    }

    /**
     * Provider body. Kind 1 runs LRU garbage collection, kind 2 applies an acknowledged write
     * batch, kind 3 checks whether a bundle is already loaded, and any other kind looks up a named
     * query by the name in secondArg.
     */
    override fun get(): Any? {
        when (kind) {
            1 -> {
                // The active targets are taken from the LocalStore up front and passed to
                // TargetRowHandler when targets are removed later on.
                val activeTargets = (firstArg as LocalStore).activeTargets
                val v = secondArg as GarbageCollector
                val params = v.params
                // This stays -1 when no sequence numbers are collected, and -1 then becomes the
                // upper bound for both deletion passes.
                var sequenceNumber = -1L
                // A threshold of -1 turns collection off: an empty GcResult is returned before any
                // database query.
                if (params.thresholdBytes == -1L) {
                    DebugLog.debug("LruGarbageCollector", "Garbage collection skipped; disabled")
                    return GcResult()
                }
                val delegate = v.delegate as LruDelegate
                val store = delegate.persistence as SqliteStore
                val pageCount = store.query("PRAGMA page_count").O()
                    .use { cursor -> if (cursor.moveToFirst()) cursor.getLong(0) else null }!!
                val pageSize = store.query("PRAGMA page_size").O()
                    .use { cursor2 -> if (cursor2.moveToFirst()) cursor2.getLong(0) else null }!!
                val cacheSize = pageSize * pageCount
                val thresholdBytes = params.thresholdBytes
                // Collection proceeds only once the cache size reaches the threshold. A smaller
                // cache falls through to the skip log further down.
                if (cacheSize >= thresholdBytes) {
                    // currentTimeMillis marks the start of the run; each later timestamp closes
                    // one stage of the timing breakdown logged at the end.
                    val currentTimeMillis = System.currentTimeMillis()
                    val targetCount = (delegate.persistence as SqliteStore).query("SELECT COUNT(*) FROM targets")
                        .O().use { cursorT -> if (cursorT.moveToFirst()) cursorT.getLong(0) else null }!!
                    // An orphaned document is a path that appears exactly once in target_documents
                    // and has target_id 0. The later collection and paged-delete queries use the
                    // same condition.
                    val count = (delegate.persistence as SqliteStore).query(
                        "SELECT COUNT(*) FROM (SELECT sequence_number FROM target_documents GROUP BY path HAVING COUNT(*) = 1 AND target_id = 0)",
                    ).O().use { cursor3 -> if (cursor3.moveToFirst()) cursor3.getLong(0) else null }
                    // Ten percent of the orphaned-document count plus the target count, truncated
                    // to Int. For example, 3000 orphans and 7000 targets give
                    // 0.1 * 10000 = 1000.
                    val count2 = (10 / 100.0f * (count!! + targetCount)).toInt()
                    var count2rev: Int
                    // The count is capped at 1000. For example, 2500 orphans plus 12500 targets
                    // give 0.1 * 15000 = 1500, which is logged and reduced to 1000.
                    if (count2 > 1000) {
                        count2rev = if (count2 <= 1000) count2 else 1000
                        DebugLog.debug(
                            "LruGarbageCollector",
                            androidx.appcompat.widget.a.f(
                                count2,
                                "Capping sequence numbers to collect down to the maximum of 1000 from ",
                            ),
                        )
                    } else {
                        count2rev = count2
                    }
                    val currentTimeMillis1 = System.currentTimeMillis()
                    // With nothing to collect, no queue is built and sequenceNumber stays -1.
                    if (count2rev != 0) {
                        // The queue's capacity and initial size are both count2rev, and it is
                        // ordered by SequenceQueue.ORDER. The target collector and the document
                        // collector below share this one queue.
                        val sequenceQueue = SequenceQueue()
                        sequenceQueue.capacity = count2rev
                        sequenceQueue.queue = PriorityQueue(count2rev, SequenceQueue.ORDER)
                        val targetCollector = SequenceCollector(sequenceQueue, 0)
                        val targets = (delegate.persistence as SqliteStore).targetStore
                        // Every stored target is decoded from its proto blob and offered to the
                        // target collector.
                        targets.db.query("SELECT target_proto FROM targets").O()
                            .use { cursorK ->
                                while (cursorK.moveToNext()) {
                                    targetCollector.accept(targets.decodeTarget(cursorK.getBlob(0)))
                                }
                            }
                        val documentCollector = SequenceCollector(sequenceQueue, 1)
                        (delegate.persistence as SqliteStore).query("select sequence_number from target_documents group by path having COUNT(*) = 1 AND target_id = 0").O()
                            .use { cursor4 ->
                                while (cursor4.moveToNext()) {
                                    documentCollector.accept(cursor4.getLong(0))
                                }
                            }
                        // The head of the queue after both passes, read without removing it,
                        // becomes the sequence bound for the target and document deletions that
                        // follow.
                        sequenceNumber = (sequenceQueue.queue as PriorityQueue<*>).peek() as Long
                    }
                    val currentTimeMillis2 = System.currentTimeMillis()
                    val targetStore = (delegate.persistence as SqliteStore).targetStore
                    // This single-element array goes into TargetRowHandler by reference, and the
                    // method reads its slot back after the query as the removed-target count.
                    val removedTargets = IntArray(1)
                    val targetQuery = targetStore.db.query("SELECT target_id FROM targets WHERE last_listen_sequence_number <= ?")
                    // sequenceNumber is bound to the last_listen_sequence_number <= ? placeholder.
                    // Each matching row is then handled by TargetRowHandler with the active
                    // targets and the counter array.
                    targetQuery.q(sequenceNumber)
                    targetQuery.x(TargetRowHandler(targetStore, activeTargets, removedTargets, 1))
                    // Target metadata is saved once, after the whole handler pass, rather than
                    // once per row.
                    targetStore.saveMetadata()
                    val removedTargetCount = removedTargets[0]
                    val currentTimeMillis3 = System.currentTimeMillis()
                    val removedDocuments = IntArray(1)
                    val orphanedPaths = ArrayList<Any?>()
                    // The path > ? bound reads lastPath[0] on every round, starting from
                    // DocPath.EMPTY. The same array is handed to OrphanRowHandler, so the paging
                    // position lives in this one shared slot.
                    val lastPath = arrayOf(DocPath.EMPTY)
                    var lastStore: SqliteStore
                    var pathQuery: com.google.common.reflect.D_2
                    // Remove orphaned documents in pages of 100 until a page comes back short.
                    do {
                        lastStore = delegate.persistence as SqliteStore
                        // Each page binds three values: the sequence bound, the encoded last path
                        // and a limit of 100. The loop repeats only while the handler call returns
                        // exactly 100.
                        pathQuery = lastStore.query("select path from target_documents group by path having COUNT(*) = 1 AND target_id = 0 AND sequence_number <= ? AND path > ? LIMIT ?")
                        val args = arrayOfNulls<Any>(3)
                        args[0] = sequenceNumber
                        args[1] = PathEncoder.encode(lastPath[0])
                        args[2] = 100
                        pathQuery.q(*args)
                    } while (pathQuery.x(OrphanRowHandler(delegate, removedDocuments, orphanedPaths, lastPath)) == 100)
                    // The gathered paths are removed from the document store in a single removeAll
                    // call after paging ends. The call uses the store reference from the final
                    // loop round.
                    lastStore.documentStore.removeAll(orphanedPaths)
                    val removedDocumentCount = removedDocuments[0]
                    val currentTimeMillis4 = System.currentTimeMillis()
                    // The timing report is built only when debug logging is on. It splits the run
                    // into counting targets, finding sequence numbers, removing targets and
                    // removing documents, followed by the total.
                    if (DebugLog.isDebugEnabled()) {
                        val sb = androidx.camera.core.s.z(
                            AppHelpers.appendLongAndString(
                                currentTimeMillis1 - currentTimeMillis,
                                "ms\n",
                                StringBuilder("LRU Garbage Collection:\n\tCounted targets in "),
                            ),
                        )
                        val sb2 = androidx.camera.core.s.z(
                            sb.append(
                                StringFormatter.appendCountDuration(
                                    count2rev,
                                    currentTimeMillis2 - currentTimeMillis1,
                                    "\tDetermined least recently used ",
                                    " sequence numbers in ",
                                ).append("ms\n").toString(),
                            ).toString(),
                        )
                        val sb3 = androidx.camera.core.s.z(
                            sb2.append(
                                StringFormatter.appendCountDuration(
                                    removedTargetCount, currentTimeMillis3 - currentTimeMillis2, "\tRemoved ", " targets in ",
                                ).append("ms\n").toString(),
                            ).toString(),
                        )
                        val sb4 = androidx.camera.core.s.z(
                            sb3.append(
                                StringFormatter.appendCountDuration(
                                    removedDocumentCount, currentTimeMillis4 - currentTimeMillis3, "\tRemoved ", " documents in ",
                                ).append("ms\n").toString(),
                            ).toString(),
                        )
                        val message = sb4.append("Total Duration: " + (currentTimeMillis4 - currentTimeMillis) + "ms").toString()
                        DebugLog.debug("LruGarbageCollector", message)
                    }
                    // An empty GcResult is returned whether or not anything was removed, so the
                    // removal counts appear only in the debug log.
                    return GcResult()
                }
                // This is reached only when cacheSize is below thresholdBytes. For example, a
                // 5,000,000-byte cache under a 10,485,760-byte threshold is logged and left alone.
                DebugLog.debug(
                    "LruGarbageCollector",
                    androidx.compose.material3.a3_2.q(cacheSize, "Garbage collection skipped; Cache size ", " is lower than threshold ").append(
                        thresholdBytes,
                    ).toString(),
                )
                return GcResult()
            }

            // Applies an acknowledged write batch in order: it records the acknowledgement with
            // the stream token, folds the write results into cached documents, removes the batch
            // and its overlays, and then returns the local documents for the batch's keys.
            2 -> {
                val localStore = firstArg as LocalStore
                val outcome = secondArg as BatchOutcome
                val lmMutation = outcome.batch as WriteBatch
                localStore.mutationQueue.acknowledge(
                    lmMutation,
                    outcome.streamToken as com.google.protobuf.m,
                )
                val results = outcome.results as ArrayList<*>
                val writes = lmMutation.writes
                // For each key the batch wrote, the cached document is updated only when its
                // version is lower than the version the response reports for that key. An equal or
                // newer cached version is left as it is.
                for (key in lmMutation.keys()) {
                    val documentCache = localStore.documentCache
                    val mutationDocument = documentCache.get(key)
                    val version = (outcome.docVersions as SortedMapView).get(key) as VersionStamp?
                    w.k(
                        version != null, "docVersions should contain every doc in the write.")
                    // The update runs when compareWith returns a negative number. For example, a
                    // cached version 5 against a reported version 7 takes this branch, while 7
                    // against 7 does not.
                    if (mutationDocument.version.compareWith(version) < 0) {
                        // Writes and results are paired by index, so write i gets results[i]. The
                        // equal-length condition and both lengths are passed to w.k before the
                        // loop relies on that pairing.
                        val size = writes.size
                        w.k(
                            results.size == size,
                            "Mismatch between mutations length (%d) and results length (%d)",
                            size,
                            results.size,
                        )
                        // Every write in the batch whose key matches this document has its result
                        // applied, in batch order, so several writes to one key build on each
                        // other.
                        for (i in 0 until size) {
                            val write = writes[i] as Write
                            if (write.key == mutationDocument.key) {
                                write.applyResult(mutationDocument, results[i] as WriteResult)
                            }
                        }
                        // A document whose state is INVALID after the results are applied is not
                        // written back. Any other document is stored under the batch's commit
                        // version.
                        if (mutationDocument.state != DocState.INVALID) {
                            documentCache.add(mutationDocument, outcome.commitVersion as VersionStamp)
                        }
                    }
                }
                // The batch leaves the mutation queue only after its documents have been written.
                // The consistency check and the removal of overlays by batch id follow it.
                localStore.mutationQueue.remove(lmMutation)
                localStore.mutationQueue.checkConsistency()
                localStore.overlayCache.removeForBatch(
                    lmMutation.batchId,
                )
                val localDocuments = localStore.localDocuments
                val transformedKeys = HashSet<Any?>()
                // Only writes whose result carries a non-empty transformResults are gathered.
                // Their documents are fetched from the document cache and passed to
                // localDocuments.I before the final lookup over all of the batch's keys.
                for (i in 0 until results.size) {
                    if (!(results[i] as WriteResult).transformResults.isEmpty()) {
                        transformedKeys.add((writes[i] as Write).key)
                    }
                }
                localDocuments.I((localDocuments.B as DocumentCache).getAll(transformedKeys))
                return localStore.localDocuments.m(
                    lmMutation.keys(),
                )
            }

            // Returns true when a bundle with this id is already cached at the same or a newer
            // version. For example, cached 4 against incoming 3 gives true, and cached 4 against
            // incoming 5 gives false. An unknown id gives false.
            3 -> {
                val metadata = secondArg as BundleMetadataEntry
                val cached = (firstArg as LocalStore).bundleCache.getMetadata(
                    metadata.bundleId,
                )
                return cached != null && cached.version.compareWith(metadata.version) >= 0
            }

            else -> return (firstArg as LocalStore).bundleCache.findByName(
                secondArg as String,
            )
        }
    }

    /**
     * Passes the listener and flag set, together with the captured DefaultAnalyticsCollector and
     * Player, to one static helper on DefaultAnalyticsCollector. kind is not consulted here.
     */
    override fun invoke(listener: Any?, flagSet: FlagSet) {
        DefaultAnalyticsCollector.G(firstArg as DefaultAnalyticsCollector, secondArg as Player, listener as AnalyticsListener, flagSet)
    }

    /**
     * Kind 11 builds video candidates, each marked suitable or not against the viewport. Any other
     * kind builds plain TrackCandidate entries tagged with the string in secondArg.
     */
    override fun buildTrackInfos(rendererIndex: Int, group: Registry?, formatSupport: IntArray?): ReadOnlyList {
        when (kind) {
            11 -> {
                val maxVideoPixelsToRetainForViewport: Int
                // rendererSupport is this renderer's entry in the int array from secondArg, and
                // every candidate in the group receives the same value.
                val rendererSupport = (secondArg as IntArray)[rendererIndex]
                val maxH = (firstArg as SelectionParameters).viewportWidth
                val maxW = (firstArg as SelectionParameters).viewportHeight
                // If either viewport dimension is Int.MAX_VALUE, no pixel limit is derived and
                // every track counts as suitable.
                if (maxH != Int.MAX_VALUE && maxW != Int.MAX_VALUE) {
                    var minPixels: Int = Int.MAX_VALUE
                    var trackIndex: Int = 0
                    while (trackIndex < group!!.length) {
                        val format: TrackFormat = group.formats.get(trackIndex)
                        val maxWidth: Int = format.width
                        var maxHeight: Int = format.height
                        // Tracks whose width or height is zero or negative are left out of the
                        // search for the minimum.
                        if (maxWidth > 0 && maxHeight > 0) {
                            val maxPixelsForExceedVideoConstraintsCheck: Int
                            val maxWidthForExceedVideoConstraintsCheck: Int
                            // When the viewport orientation may change and the track's landscape
                            // or portrait shape differs from the viewport's, the two viewport
                            // dimensions are swapped before fitting.
                            if ((firstArg as SelectionParameters).viewportOrientationMayChange && ((maxWidth > maxHeight) != (maxH > maxW))) {
                                maxPixelsForExceedVideoConstraintsCheck = maxW
                                maxWidthForExceedVideoConstraintsCheck = maxH
                            } else {
                                maxPixelsForExceedVideoConstraintsCheck = maxH
                                maxWidthForExceedVideoConstraintsCheck = maxW
                            }
                            val possiblyRotatedPoint: Point
                            // Worked example: a 1920x1080 track with maxH 1280 and maxW 720 gives
                            // 1920 * 720 = 1,382,400 and 1280 * 1080 = 1,382,400. The widths win
                            // the tie, so the point is (1280, ceilDivide(1,382,400, 1920) = 720).
                            val scaledWidth: Int = maxWidth * maxWidthForExceedVideoConstraintsCheck
                            val scaledHeight: Int = maxPixelsForExceedVideoConstraintsCheck * maxHeight
                            if (scaledWidth >= scaledHeight) {
                                possiblyRotatedPoint = Point(maxPixelsForExceedVideoConstraintsCheck, AndroidVersion.ceilDivide(scaledHeight, maxWidth))
                            } else {
                                possiblyRotatedPoint = Point(AndroidVersion.ceilDivide(scaledWidth, maxHeight), maxWidthForExceedVideoConstraintsCheck)
                            }
                            // Continuing the example: 1920 >= (1280 * 0.98).toInt() = 1254 and
                            // 1080 >= 705, so this track's 2,073,600 pixels become the new minimum
                            // if they are below the current one.
                            val pixelCount = maxWidth * maxHeight
                            // Keep the smallest track that still nearly fills the viewport.
                            if (maxWidth >= (possiblyRotatedPoint.x * 0.98f).toInt() && maxHeight >= (possiblyRotatedPoint.y * 0.98f).toInt() && pixelCount < minPixels) {
                                minPixels = pixelCount
                            }
                        }
                        trackIndex = trackIndex + 1
                    }
                    // If no track qualifies, minPixels stays Int.MAX_VALUE, and that value marks
                    // every track below as suitable.
                    maxVideoPixelsToRetainForViewport = minPixels
                } else {
                    maxVideoPixelsToRetainForViewport = Int.MAX_VALUE
                }
                val builder: ReadOnlyListBuilder = SessionConfig2.builder()
                for (trackIndex in 0..<group!!.length) {
                    // Under a limit, a track is suitable only when its pixelCount() is not -1 and
                    // is at most the limit. For example, with a limit of 2,073,600, a 1280x720
                    // track (921,600) passes and a 3840x2160 track does not.
                    val isSuitable: Boolean = maxVideoPixelsToRetainForViewport == Int.MAX_VALUE || (group.formats.get(trackIndex).pixelCount() != -1 && group.formats.get(trackIndex).pixelCount() <= maxVideoPixelsToRetainForViewport)
                    builder.add(
                        VideoTrackCandidate(
                            rendererIndex,
                            group,
                            trackIndex,
                            (firstArg as SelectionParameters),
                            formatSupport!![trackIndex],
                            rendererSupport,
                            isSuitable,
                        ),
                    )
                }
                return builder.build()
            } else -> {
                val builderM: ReadOnlyListBuilder = SessionConfig2.builder()
                for (trackIndex in 0..<group!!.length) {
                    builderM.add(
                        TrackCandidate(
                            rendererIndex,
                            group,
                            trackIndex,
                            (firstArg as SelectionParameters),
                            formatSupport!![trackIndex],
                            secondArg as String,
                        ),
                    )
                }
                return builderM.build()
            }
        }
    }

    /**
     * Passes the completed operation, together with the captured MessageDetail and
     * MessageDetailDatabaseManager, to a static call on the manager class. kind is not consulted
     * here.
     */
    override fun onAsyncOperationCompleted(asyncOperation: AsyncOperation) {
        MessageDetailDatabaseManager.b(
            firstArg as MessageDetail,
            secondArg as MessageDetailDatabaseManager,
            asyncOperation,
        )
    }

    /**
     * The boolean comes entirely from a static call on the captured upload service and string;
     * kind is not consulted.
     */
    override fun checkConversionCanceled(): Boolean {
        return Y0.a(
            firstArg as MediaUploadService,
            secondArg as String,
        )
    }

    /**
     * Kind 26 passes the per-renderer int array to one DefaultTrackSelector helper, and any other
     * kind passes a string to another. The cast to List<Nothing> is unchecked and only fits the
     * factory's type parameter.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(
        rendererIndex: Int,
        trackGroup: TrackGroup,
        formatSupport: IntArray,
    ): List<Nothing> {
        when (kind) {
            26 -> return DefaultTrackSelector.d(
                firstArg as DefaultTrackSelector.Parameters,
                secondArg as IntArray,
                rendererIndex,
                trackGroup,
                formatSupport,
            ) as List<Nothing>

            else -> return DefaultTrackSelector.b(
                firstArg as DefaultTrackSelector.Parameters,
                secondArg as String,
                rendererIndex,
                trackGroup,
                formatSupport,
            ) as List<Nothing>
        }
    }

    /**
     * The captured builder and config are passed along with each option, and the helper's boolean
     * is returned to the caller unchanged.
     */
    override fun onOptionMatched(option: Config.Option<*>): Boolean {
        return CaptureRequestOptions.Builder.a(
            firstArg as CaptureRequestOptions.Builder,
            secondArg as Config,
            option,
        )
    }

    /**
     * secondArg is passed through without a cast, so it can be any value, including null.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return CoroutineAdapterKt.a(
        firstArg as DeferredValue, secondArg, completer)
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        // The incoming value is cast unchecked to a list and passed on with the captured embedding
        // callback and EmbeddingCompat instance.
        EmbeddingCompat.a(
        firstArg as EmbeddingInterfaceCompat.EmbeddingCallbackInterface, secondArg as EmbeddingCompat, value as List<Nothing>
        )
    }

    /**
     * Once the factory is ready, a new PeerConnectionClient is built from the client's own fields
     * and stored in w. The current mute flags are applied, and then a peer connection and an offer
     * are created for handleId.
     */
    override fun peerConnectionFactoryReady() {
        val janus_client = firstArg as JanusClient
        val roomId = janus_client.t
        val handleId = secondArg as BigInteger
        callTestingLog("peerConnectionFactoryReady RECEIVED RoomId:$roomId handleId: $handleId")
        janus_client.w = PeerConnectionClient(
            janus_client.e,
            janus_client.f, janus_client,
            janus_client.j_2
        )
        // Audio and video are enabled as the negation of the global mute flags. These calls sit
        // outside the try block, so any exception they raise reaches the caller instead of being
        // logged below.
        janus_client.j_2!!.setAudioEnabled(!GroupCallUtils.isAudioMuted)
        janus_client.j_2!!.setVideoEnabled(!GroupCallUtils.isVideoMuted)
        try {
            callTestingLog("offerPeerConnection Called RoomId:" + janus_client.t + " handleId: " + handleId)
            Logger.i(
                janus_client.TAG,
                " #avcall   #joinCall   #websocket  offerPeerConnection handleId: $handleId"
            )
            callLog(
                janus_client.TAG,
                " #callflow  offerPeerConnection handleId: $handleId"
            )
            // createPeerConnection runs before createOffer for the same handleId. An exception
            // from either call is caught and only logged, so the method returns normally after a
            // failed offer.
            janus_client.w?.createPeerConnection(handleId)
            janus_client.w?.createOffer(handleId, false)
        } catch (e: Exception) {
            callTestingLog("offerPeerConnection Exception $e", true)
            Logger.e(
                janus_client.TAG,
                " #avcall   #joinCall   #websocket  offerPeerConnection exception::$e"
            )
            callLog(
                janus_client.TAG,
                androidx.appcompat.widget.a.k(" #callflow  offerPeerConnection exception::", e)
            )
        }
    }

    /**
     * Each listed kind passes the captured EventTime, that kind's payload type and the listener to
     * a different DefaultAnalyticsCollector helper. Any unlisted kind must carry
     * TrackSelectionParameters in secondArg.
     */
    override fun invoke(listener: Any?) {
        when (kind) {
            15 -> DefaultAnalyticsCollector.U(firstArg as AnalyticsListener.EventTime, secondArg as PlaybackParameters, listener as AnalyticsListener)
            16 -> DefaultAnalyticsCollector.j0(firstArg as AnalyticsListener.EventTime, secondArg as Player.Commands, listener as AnalyticsListener)
            18 -> DefaultAnalyticsCollector.l0(firstArg as AnalyticsListener.EventTime, secondArg as AudioAttributes, listener as AnalyticsListener)
            19 -> DefaultAnalyticsCollector.e0(firstArg as AnalyticsListener.EventTime, secondArg as Metadata, listener as AnalyticsListener)
            20 -> DefaultAnalyticsCollector.h0(firstArg as AnalyticsListener.EventTime, secondArg as Tracks, listener as AnalyticsListener)
            21 -> DefaultAnalyticsCollector.Y(firstArg as AnalyticsListener.EventTime, secondArg as List<Cue>, listener as AnalyticsListener)
            22 -> DefaultAnalyticsCollector.c0(firstArg as AnalyticsListener.EventTime, secondArg as DeviceInfo, listener as AnalyticsListener)
            23 -> DefaultAnalyticsCollector.f(firstArg as AnalyticsListener.EventTime, secondArg as VideoSize, listener as AnalyticsListener)
            24 -> DefaultAnalyticsCollector.B(firstArg as AnalyticsListener.EventTime, secondArg as CueGroup, listener as AnalyticsListener)
            else -> DefaultAnalyticsCollector.r(firstArg as AnalyticsListener.EventTime, secondArg as TrackSelectionParameters, listener as AnalyticsListener)
        }
    }

    /**
     * Kind 5 turns a named-query cursor row into a NamedQueryEntry under the name in secondArg.
     * Any other kind acts as a document filter that returns a Boolean.
     */
    override fun apply(obj: Any?): Any? {
        when (kind) {
            5 -> {
                val arg = this.secondArg as String
                var nq: NamedQueryEntry? = null
                val cursor = obj as Cursor?
                if (cursor != null) {
                    try {
                        // Parse the stored bundled query.
                        val bundle = BundledQueryProto.parseFrom(cursor.getBlob(2))
                        // Any limit kind other than FIRST maps to LIMIT_TO_LAST.
                        val limitType =
                            if (bundle.limitType() == LimitKind.FIRST)
                                QueryLimit.LIMIT_TO_FIRST
                            else
                                QueryLimit.LIMIT_TO_LAST
                        val bundledQuery = InstanceIdTag.decodeQuery(bundle.parent(), bundle.structuredQuery())
                        // Columns are read by position: column 2 holds the query proto, and
                        // columns 0 and 1 build the Moment behind the entry's VersionStamp.
                        val namedQuery = NamedQueryEntry(
                            arg,
                            BundledQueryEntry(bundledQuery, limitType),
                            VersionStamp(Moment(cursor.getLong(0), cursor.getInt(1))),
                        )
                        nq = namedQuery
                    } catch (e: InvalidProtocolBufferException) {
                        // A parse failure is passed to w.h and then surfaces to the caller as a
                        // NullPointerException rather than the protobuf exception.
                        w.h(
                            "NamedQuery failed to parse: %s",
                            e,
                        )
                        throw NullPointerException()
                    }
                }
                return nq
            }

            else -> {
                // A document passes when the Clock in firstArg matches it. Otherwise it passes
                // only if its key is in the set from secondArg.
                val document = obj as StoredDocument
                return if ((firstArg as Clock).matches(document)) {
                    true
                } else {
                    (secondArg as Set<*>).contains(
                        document.key,
                    )
                }
            }
        }
    }
}
