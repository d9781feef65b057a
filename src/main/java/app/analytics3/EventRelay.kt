/*
 * Combines several unrelated jobs in one class, picked by the constructor and recorded in kind.
 * Media load events are re-targeted to a window and period before they go to two load dispatchers.
 * An analytics event is logged and the caller blocks until a matching callback arrives or a
 * timeout passes. Messages are queued and later sent in a batch, and the latest message of a given
 * code can be picked from a list. Annotation arguments, arrays and nested annotations are gathered
 * into collectors and caches. A balanced tree is built from sorted keys.
 */
package app.analytics3

import analytics.AnalyticsEventSink
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.util.Pair
import annotations.AnnotationInfo
import binary.AnnotationVisitor
import binary.ArrayVisitor
import binary.SignatureKey
import cache.AnnotationCache
import constants.ArrayTypedValue
import constants.ClassLiteral
import constants.ClassReference
import constants.ClassValue
import constants.EnumEntryValue
import constants.NestedAnnotationValue
import core.AnnotationLoader
import core.SourceList
import crash.EventLogger
import crash.EventReceiver
import descriptors.ClassInfo
import descriptors.SourceElements
import functions.Callback
import handlers.MessageFactory
import java.io.IOException
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import launching.CoroutineLauncher
import listops.CollectionOps
import listutil.ListUtils
import logging.Logger2
import members.MemberVisitor
import messaging.SendMessageTask
import names.ClassIdentifier
import names.MemberName
import params.TypedParameter
import playback.EventListener2
import playback.LoadEventDispatcher
import playback.LoadInfo
import playback.MediaLoadData2
import playback.PeriodId
import resolution.ParameterLookup
import sources.ElementSource
import support.Component
import tree.BitSet2
import tree.BlackNode
import tree.EmptyTreeNode
import tree.MutableTreeNode
import tree.NodeColor
import tree.RedNode
import tree.TreeMapImpl
import tree.TreeNode
import visitors.AnnotationCollector

/**
 * Multi-role helper: [kind] tells which constructor built the instance and
 * how the shared fields [base], [primary], [secondary] and [extra] are used.
 */
class EventRelay : EventListener2, Component, EventReceiver, EventLogger, MemberVisitor, AnnotationVisitor, ArrayVisitor {

    /**
     * Constructor tag: 0 load relay, 1 analytics logger, 2 message queue, 3 callback holder, 4
     * signature annotations, 5 nested annotation, 6 array argument, 7 trace record, 8 tree
     * builder. Methods cast the shared fields by the meaning that their kind gives them.
     */
    @JvmField
    var kind: Int = 0

    /**
     * Kind 0: current media dispatcher, which updateWindow may replace. Kind 1: wait unit. Kind 4:
     * list being collected. Kind 8: key-to-value map.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Kind 0: current DRM dispatcher. Kind 1: lock object. Kind 2: bounded message deque. Kind 8:
     * head of the appended node chain.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Kind 0: source list that fresh dispatchers are built from. Kind 1: latch for the pending
     * wait, null when idle. Kind 8: tail of the appended node chain.
     */
    @JvmField
    var extra: Any? = null

    /**
     * Set once by every constructor. It is the holder, sink, context, signature, owner, key list
     * or element list, depending on kind.
     */
    @JvmField
    val base: Any?

    constructor(sources: SourceList, holder: SourceHolder) {
        kind = 0
        extra = sources
        // The first dispatchers come straight from the source list, and updateWindow swaps them
        // only when the window or period changes.
        primary = sources.mediaDispatcher as LoadEventDispatcher
        secondary = sources.drmDispatcher as LoadEventDispatcher
        base = holder
    }

    constructor(loader: AnnotationLoader?, name: MemberName?, collector: AnnotationCollector?) {
        kind = 6
        primary = loader
        secondary = name
        extra = collector
        base = ArrayList<Any?>()
    }

    constructor(keys: List<*>?, values: Map<*, *>?) {
        kind = 8
        base = keys
        primary = values
    }

    constructor(owner: Any?, first: Callback?, second: Callback?, third: Callback?) {
        kind = 3
        base = owner
        primary = first
        secondary = second
        extra = third
    }

    constructor(collector: AnnotationCollector?, parent: EventRelay?, annotations: ArrayList<*>?) {
        kind = 5
        primary = collector
        secondary = parent
        extra = annotations
        base = collector
    }

    constructor(cache: AnnotationCache?, signature: SignatureKey?) {
        kind = 4
        extra = cache
        kind = 4
        secondary = cache
        base = signature
        primary = ArrayList<Any?>()
    }

    constructor(className: String?, message: String?, stackTrace: Array<StackTraceElement>?, cause: EventRelay?) {
        kind = 7
        base = className
        primary = message
        secondary = stackTrace
        extra = cause
    }

    constructor(sink: AnalyticsEventSink?, unit: TimeUnit?) {
        kind = 1
        // Private lock, so only one logEvent wait runs at a time.
        secondary = Any()
        base = sink
        primary = unit
    }

    constructor(context: CoroutineContext?) {
        kind = 2
        base = context
        // Capacity is 20, so enqueue drops any message that arrives when the deque is full.
        secondary = LinkedBlockingDeque<Message>(20)
        extra = MessageFactory(this, 1)
    }

    override fun onAppExceptionEvent(bundle: Bundle?, notificationName: String?) {
        // A callback that arrives when no logEvent is waiting is ignored.
        val latch = extra as CountDownLatch? ?: return

        if ("_ae" == notificationName) {
            latch.countDown()
        }
    }

    /**
     * Builds a balanced subtree of black nodes over count keys starting at start, with the middle
     * key as root. It expects count to be 2^k−1, so both halves match. For example, count 3 and
     * start 4 give half 1 and mid 5, with a left leaf from key 4 and a right leaf from key 6.
     */
    fun buildNode(start: Int, count: Int): TreeNode {
        if (count == 0) {
            return EmptyTreeNode.INSTANCE
        }
        val map = primary as Map<*, *>
        val keys = base as List<*>
        if (count == 1) {
            val key = keys[start]
            return BlackNode(key, map[key], null, null)
        }
        val half = count / 2
        val mid = start + half
        val left = buildNode(start, half)
        val right = buildNode(mid + 1, half)
        val key = keys[mid]
        return BlackNode(key, map[key], left, right)
    }

    override fun onLoadCompleted(windowOffset: Int, windowId: PeriodId?, loadData: MediaLoadData2?) {
        // Each load callback is forwarded only when updateWindow accepts the period. It goes to
        // primary after the update, because the update may have replaced it.
        if (updateWindow(windowOffset, windowId)) {
            (primary as LoadEventDispatcher).loadCompleted(loadData)
        }
    }

    override fun onLoadStarted(windowOffset: Int, windowId: PeriodId?, loadInfo: LoadInfo?, loadData: MediaLoadData2?) {
        if (updateWindow(windowOffset, windowId)) {
            (primary as LoadEventDispatcher).loadStarted(loadInfo, loadData)
        }
    }

    override fun onLoadError(
        windowOffset: Int,
        windowId: PeriodId?,
        loadInfo: LoadInfo?,
        loadData: MediaLoadData2?,
        error: IOException?,
        wasCanceled: Boolean
    ) {
        if (updateWindow(windowOffset, windowId)) {
            (primary as LoadEventDispatcher).loadError(loadInfo, loadData, error, wasCanceled)
        }
    }

    override fun onLoadCancelled(windowOffset: Int, windowId: PeriodId?, loadInfo: LoadInfo?, loadData: MediaLoadData2?) {
        if (updateWindow(windowOffset, windowId)) {
            (primary as LoadEventDispatcher).loadCancelled(loadInfo, loadData)
        }
    }

    override fun onUpstreamStarted(windowOffset: Int, windowId: PeriodId?, loadInfo: LoadInfo?, loadData: MediaLoadData2?) {
        if (updateWindow(windowOffset, windowId)) {
            (primary as LoadEventDispatcher).upstreamStarted(loadInfo, loadData)
        }
    }

    /**
     * Called when a visitor finishes. Kind 4 stores what it gathered, kind 5 hands its nested
     * annotation to the parent array, and any other kind (the kind-6 array visitor) turns its
     * elements into an argument.
     */
    override fun visitEnd() {
        when (kind) {
            4 -> {
                val collected = primary as ArrayList<*>
                // An empty list is not stored, so signatures with no annotations add no cache
                // entry.
                if (!collected.isEmpty()) {
                    ((secondary as AnnotationCache).annotationsBySignature as HashMap<Any?, Any?>).put(base as SignatureKey, collected)
                }
                return
            }
            5 -> {
                (primary as AnnotationCollector).visitEnd()
                ((secondary as EventRelay).base as ArrayList<Any?>).add(
                    NestedAnnotationValue(CollectionOps.single(extra as ArrayList<*>) as AnnotationInfo)
                )
                return
            }
            else -> {
                val elements = base as ArrayList<*>
                val collector = extra as AnnotationCollector
                val name = secondary as MemberName?
                if (name != null) {
                    // When the annotation class declares a parameter with this name, the array
                    // becomes a typed argument under that name.
                    val parameter = ParameterLookup.findParameter(name, collector.annotationClass as ClassInfo)
                    if (parameter != null) {
                        val arguments = collector.arguments as HashMap<Any?, Any?>
                        val compacted = ListUtils.compact(elements)
                        val type = (parameter as TypedParameter).getType()
                        arguments.put(name, ArrayTypedValue(compacted, type))
                    } else if ((collector.loader as AnnotationLoader).isRepeatableContainer(collector.classId as ClassIdentifier) &&
                        name.asString() == "value"
                    ) {
                        // Unwrap the nested annotations of a repeatable container's "value" array
                        val annotations = ArrayList<Any?>()
                        for (element in elements) {
                            if (element is NestedAnnotationValue) {
                                annotations.add(element)
                            }
                        }
                        val result = collector.result as MutableCollection<Any?>
                        for (value in annotations) {
                            result.add((value as NestedAnnotationValue).annotation as AnnotationInfo)
                        }
                    }
                }
                return
            }
        }
    }

    /**
     * The kind-5 relay has its collector in base, so member visits go straight to that collector.
     */
    override fun visit(name: MemberName?, value: Any?) {
        (base as AnnotationCollector).visit(name, value)
    }

    /**
     * An array element that is itself an annotation gets a fresh collector that writes into the
     * annotations list. It is wrapped in a kind-5 relay with this as parent, so visitEnd can move
     * the result back into this array.
     */
    override fun visitAnnotationElement(classId: ClassIdentifier?): AnnotationVisitor {
        val annotations = ArrayList<Any?>()
        val source = SourceElements.NONE
        val collector = (primary as AnnotationLoader).annotationVisitor(classId, source, annotations)
        return EventRelay(collector, this, annotations)
    }

    override fun visitArray(name: MemberName?): ArrayVisitor? {
        return (base as AnnotationCollector).visitArray(name)
    }

    /**
     * Appends to a right-leaning chain a node for the key at start, whose right child is a
     * complete subtree of the next size−1 keys. secondary keeps the first node as the root and
     * extra keeps the last node for the next attach.
     */
    fun appendNode(color: NodeColor, size: Int, start: Int) {
        val right = buildNode(start + 1, size - 1)
        val key = (base as List<*>)[start]
        val red = NodeColor.RED
        val map = primary as Map<*, *>
        val node: MutableTreeNode = if (color == red) {
            RedNode(key, map[key], null, right)
        } else {
            BlackNode(key, map[key], null, right)
        }
        if ((secondary as MutableTreeNode?) == null) {
            secondary = node
            extra = node
        } else {
            (extra as MutableTreeNode).attach(node)
            extra = node
        }
    }

    /**
     * Returns false, which drops the event, when the period's sequence number is not among the
     * holder's active periods. Otherwise it maps the period to one keyed by the holder uid and the
     * original period uid. Then it shifts the window, for example id 2 with offset 3 gives index
     * 5, and rebuilds each dispatcher whose index or period differs.
     */
    fun updateWindow(windowId: Int, periodId: PeriodId?): Boolean {
        val holder = base as SourceHolder
        var adjustedPeriodId: PeriodId? = null
        if (periodId != null) {
            for (j in 0 until holder.activePeriodIds.size) {
                if ((holder.activePeriodIds[j] as PeriodId).sequenceNumber == periodId.sequenceNumber) {
                    adjustedPeriodId = periodId.withPeriodUid(Pair.create(holder.uid, periodId.periodUid))
                    break
                }
            }

            if (adjustedPeriodId == null) {
                return false
            }
        }

        // When periodId is null, no lookup happens, and the dispatchers are matched against a null
        // period.
        val index = windowId + holder.windowOffset
        val dispatcher = primary as LoadEventDispatcher
        val currentIndex = dispatcher.windowIndex
        val sources = extra as SourceList
        if (currentIndex != index || !ObjectUtil.areEqual(dispatcher.periodId, adjustedPeriodId)) {
            val source = sources.mediaDispatcher as LoadEventDispatcher
            // The replacement keeps the source dispatcher's listeners, so the set of listeners
            // does not change, only the window and period do.
            primary = LoadEventDispatcher(source.listeners, index, adjustedPeriodId)
        }

        val secondDispatcher = secondary as LoadEventDispatcher
        if (secondDispatcher.windowIndex != index || !ObjectUtil.areEqual(secondDispatcher.periodId, adjustedPeriodId)) {
            val source = sources.drmDispatcher as LoadEventDispatcher
            secondary = LoadEventDispatcher(source.listeners, index, adjustedPeriodId)
        }

        return true
    }

    fun enqueue(message: Message) {
        val queue = secondary as LinkedBlockingDeque<Message>
        // offer does not block. When the deque holds 20 messages it returns false and the message
        // is lost.
        if (queue.offer(message)) {
            Log.d("SessionLifecycleClient", "Queued message " + message.what + ". Queue size " + queue.size)
        } else {
            Log.d("SessionLifecycleClient", "Failed to enqueue message " + message.what + ". Dropping.")
        }
    }

    /**
     * Array elements are converted to constants through the loader and the array's name, then kept
     * in order for visitEnd.
     */
    override fun visitElement(value: Any?) {
        (base as ArrayList<Any?>).add(AnnotationLoader.createConstant(primary as AnnotationLoader, secondary as MemberName?, value))
    }

    /**
     * The latch is created before the sink is called, so a callback that fires during logEvent
     * still finds it and counts it down. The wait lasts at most 500 of primary's time unit.
     * Afterwards the latch is cleared, so later callbacks are ignored.
     */
    override fun logEvent(bundle: Bundle?) {
        synchronized(secondary as Any) {
            val logger = Logger2.DEFAULT
            logger.debug("Logging event _ae to Firebase Analytics with params " + bundle)
            extra = CountDownLatch(1)
            (base as AnalyticsEventSink).logEvent(bundle)
            logger.debug("Awaiting app exception callback from Analytics...")
            try {
                if ((extra as CountDownLatch).await(500, primary as TimeUnit)) {
                    logger.debug("App exception callback received from Analytics listener.")
                } else {
                    logger.warn("Timeout exceeded while awaiting app exception callback from Analytics listener.", null)
                }
            } catch (e: InterruptedException) {
                Log.e(
                    "FirebaseCrashlytics",
                    "Interrupted while awaiting app exception callback from Analytics listener.", null
                )
            }
            extra = null
        }
    }

    /**
     * Drains every queued message, adds a new one carrying messageCode at the end, and hands the
     * whole batch to a send task launched in the scope of base.
     */
    fun drainAndSend(messageCode: Int) {
        val drainedMessages = ArrayList<Message>()
        (secondary as LinkedBlockingDeque<Message>).drainTo(drainedMessages)
        val message = Message.obtain(null, messageCode, 0, 0)
        drainedMessages.add(message)
        CoroutineLauncher.launch(
            CoroutineLauncher.scopeOf(base as CoroutineContext),
            null,
            null,
            SendMessageTask(this, drainedMessages, null),
            3
        )
    }

    override fun visitEnumElement(enumClassId: ClassIdentifier?, entryName: MemberName?) {
        (base as ArrayList<Any?>).add(EnumEntryValue(enumClassId, entryName))
    }

    /**
     * Each nested annotation of an indexed element gets its own cache entry under the signature
     * plus "@" and the index, for example "sig" and 0 give "sig@0". An existing list is reused, so
     * repeated calls for one index add to one list.
     */
    fun beginNestedAnnotation(index: Int, classId: ClassIdentifier?, source: ElementSource?): AnnotationCollector? {
        val signature = base as SignatureKey
        val key = SignatureKey(signature.signature + "@" + index)
        val cache = extra as AnnotationCache
        var annotations = (cache.annotationsBySignature as HashMap<Any?, Any?>)[key] as MutableList<Any?>?
        if (annotations == null) {
            annotations = ArrayList()
            (cache.annotationsBySignature as HashMap<Any?, Any?>).put(key, annotations)
        }
        return (cache.loader as AnnotationLoader).loadAnnotation(classId, source, annotations)
    }

    override fun visitEnum(name: MemberName?, enumClassId: ClassIdentifier?, entryName: MemberName?) {
        (base as AnnotationCollector).visitEnum(name, enumClassId, entryName)
    }

    override fun visitClassLiteral(name: MemberName?, value: ClassLiteral?) {
        (base as AnnotationCollector).visitClassLiteral(name, value)
    }

    override fun visitAnnotation(classId: ClassIdentifier?, name: MemberName?): AnnotationVisitor? {
        return (base as AnnotationCollector).visitAnnotation(classId, name)
    }

    override fun visitClassLiteralElement(value: ClassLiteral?) {
        (base as ArrayList<Any?>).add(ClassValue(ClassReference(value)))
    }

    companion object {

        /**
         * Returns null when no message has the given code. Otherwise it returns the one with the
         * largest getWhen, and on equal times the first in list order wins, because the comparison
         * is strict.
         */
        @JvmStatic
        fun findLatestMessage(relay: EventRelay, messages: ArrayList<*>, what: Int): Message? {
            val matching = ArrayList<Any?>()
            for (item in messages) {
                if ((item as Message).what == what) {
                    matching.add(item)
                }
            }
            val iterator = matching.iterator()
            var latest: Any?
            if (!iterator.hasNext()) {
                latest = null
            } else {
                latest = iterator.next()
                if (iterator.hasNext()) {
                    var latestTimestamp = (latest as Message).getWhen()
                    do {
                        val candidate = iterator.next()
                        val currentTimestamp = (candidate as Message).getWhen()
                        if (latestTimestamp < currentTimestamp) {
                            latest = candidate
                            latestTimestamp = currentTimestamp
                        }
                    } while (iterator.hasNext())
                }
            }
            return latest as Message?
        }

        /**
         * Sorts keys in place, then builds the tree from the end of the sorted list, one chunk per
         * level from high to low. Each step places a chunk of 2^level keys as one node plus a
         * complete subtree of the rest. When the level's bit is set, a red node is placed too, to
         * cover a second chunk of the same size.
         */
        @JvmStatic
        fun buildTree(keys: MutableList<Any?>, values: Map<Any?, Any?>, comparator: Comparator<Any?>): TreeMapImpl {
            val builder = EventRelay(keys, values)
            Collections.sort(keys, comparator)
            val bits = BitSet2(keys.size)
            var level = bits.length - 1
            var remaining = keys.size
            while (level >= 0) {
                // Bit test for this level, read from the BitSet2 built for the key count.
                val isZero = (bits.value and (1 shl level).toLong()) == 0L
                val chunkSize = Math.pow(2.0, level.toDouble()).toInt()
                level--
                remaining -= chunkSize
                if (isZero) {
                    builder.appendNode(NodeColor.BLACK, chunkSize, remaining)
                    continue
                }
                builder.appendNode(NodeColor.BLACK, chunkSize, remaining)
                remaining -= chunkSize
                builder.appendNode(NodeColor.RED, chunkSize, remaining)
            }
            // With no keys, nothing is appended and the tree falls back to the empty node.
            val root = builder.secondary as MutableTreeNode?
            return TreeMapImpl(root ?: EmptyTreeNode.INSTANCE, comparator)
        }
    }
}
