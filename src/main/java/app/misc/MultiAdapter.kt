/*
 * Holds one delegate object in `wrapped` and implements many unrelated callback, visitor and cache
 * interfaces, and most methods cast `wrapped` to the one type they need. Which methods work
 * therefore depends on what the chosen constructor, or a later assignment, put into `wrapped`; a
 * method called with a different kind of delegate fails at its cast. The work covers decoding
 * stored document, write-batch and target protos, caching compiled regex patterns, writing network
 * cache files, queuing events, and turning function and property descriptors into reflection
 * objects. It also covers reading header annotation arguments, adding window overlays and
 * forwarding transport, upload and analytics callbacks.
 */
package app.misc

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import annotations.ArgumentVisitor
import annotations.ArrayArgumentVisitor
import authflow.RequestSettings
import authflow.RequestSettingsBuilder
import authflow.TokenResult
import authimpl.AuthSourceImpl
import bitmaps.BitmapSizes
import cache.BoundedCache
import cache.CacheHolder
import cacheprovider.CacheDirProvider
import cachestore.EntryHandle
import cachestore.EntryRequest
import cachestore.EntryStore
import chars.CharTables
import com.google.android.exoplayer2.drm.DrmSession
import com.google.android.gms.common.internal.u
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.norroria.shadow.stetho.common.Accumulator
import com.norroria.shadow.stetho.common.ReflectionUtil
import com.norroria.shadow.stetho.common.UncheckedCallable
import com.norroria.shadow.stetho.common.android.FragmentManagerAccessor
import com.norroria.shadow.stetho.inspector.elements.Document
import com.norroria.shadow.stetho.inspector.protocol.module.DOM
import com.norroria.shadow.stetho.inspector.protocol.module.w
import constants.UuidConstants
import constvalues.ClassLiteral
import core.QuerySpec
import core.TargetSpec
import counters.LongCounter
import crashreport.ReportController
import descriptorimpl.ClassDecl
import descriptorimpl.ConstructorDecl
import descriptorimpl.GetterDecl
import descriptorimpl.ModuleDecl
import descriptorimpl.PackageFragmentDecl
import descriptorimpl.PackageViewDecl
import descriptorimpl.PropertyDecl
import descriptorimpl.ReceiverParameterDecl
import descriptorimpl.SetterDecl
import descriptorimpl.TypeParameterDecl
import descriptorimpl.ValueParameterDecl
import descriptors.DescriptorVisitor
import descriptors.FunctionDecl
import encoding.Encodings
import engine.CacheClient
import events.QueuedEvent
import firebase.AppHandle
import firebase.TimestampValue
import holder.RefPair
import indexproto.IndexFieldProto
import indexproto.IndexProto
import indexproto.OrderProto
import indexproto.ValueModeCase
import jsonenc.EncoderConfig
import jsonenc.JsonEncoderContext
import local.QueryPurpose
import local.TargetRecord
import localproto.MaybeDocumentProto
import localproto.TargetProto
import localproto.TargetTypeCase
import localproto.WriteBatchProto
import maps.EntryTracker
import maps.MapBuilder
import maps.MapDefaults
import maps.MapSource
import maps.TrackedMap
import measurement.EventInterceptor
import measurement.EventLogger
import measurement.ResponseCallback
import measurement.UploadHandler
import media.FormatInfo
import memory.CacheKey
import memory.CachedValue
import memory.StrongCache
import metadatareader.HeaderReader
import metadatareader.StringArrayCollector
import model.DocKind
import model.DocState
import model.FieldPathRef
import model.IndexSegment
import model.MutableDoc
import model.ObjectValueRef
import model.ResourcePathRef
import model.SegmentKind
import mutation.BatchRecord
import names.ClassRef
import names.SymbolName
import okstream.OutboundStream
import okstream.TransportState
import overlay.OverlayConfig
import overlay.OverlayView
import pool.PooledItem
import reflection.DeclarationContainer
import reflection.FunctionImpl
import reflection.MutableProp0
import reflection.MutableProp1
import reflection.MutableProp2
import reflection.Prop0
import reflection.Prop1
import reflection.Prop2
import reflectionerrors.ReflectionError
import remoteproto.FieldTransformProto
import remoteproto.WriteProto
import rpc.HeaderSet
import serial.RemoteSerializer
import settings.AppSettings
import subtitle.CueList
import tracing.TaskTracer
import transport.HeaderSink
import transport.ReadyListener
import transport.StreamState
import typealiases.TypeAliasDecl
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.StringWriter
import java.lang.reflect.AccessibleObject
import java.lang.reflect.Field
import java.util.ArrayDeque
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicLong
import java.util.regex.Pattern

open class MultiAdapter : CueList, EventInterceptor, ResponseCallback, StrongCache, ReadyListener, HeaderSink,
    DescriptorVisitor<Any?, Any?>, UncheckedCallable<Any?>, Continuation<Any?, Any?>,
    FragmentManagerAccessor<Any?, Any?>, LongCounter, SuccessContinuation<Any?, Any?>, Accumulator<Any?>,
    ArgumentVisitor {
    /**
     * The single delegate shared by all methods that cast it. It is null after the no-argument
     * constructor, and getAddedFragments may replace it with a reflected Field on first use.
     */
    @JvmField
    var wrapped: Any? = null

    /**
     * General-purpose constructor, used for most delegate roles (serializer, encoder config,
     * queue, stream, pair and so on).
     */
    constructor(cache: Any?) {
        this.wrapped = cache
    }

    /**
     * A DeclarationContainer argument selects this overload over the Any? one; visitFunction and
     * visitProperty expect this delegate.
     */
    constructor(container: DeclarationContainer) {
        this.wrapped = container
    }

    /**
     * Builds the pattern cache used by getPattern: a CacheHolder whose capacity is maxSize, backed
     * by a BoundedCache sized from maxSize.
     */
    constructor(maxSize: Int) {
        val holder = CacheHolder('\u0000', 0)
        holder.capacity = maxSize
        holder.store = BoundedCache(holder, androidx.core.content.a.a(maxSize, 4, 3, 1), 0)
        this.wrapped = holder
    }

    /**
     * Kind 12 stores an AtomicLong for increment, kind 26 stores a LinkedHashMap, and any other
     * kind stores an empty ArrayDeque, as returnObject expects.
     */
    constructor(kind: Int, flag: Boolean) {
        when (kind) {
            12 -> this.wrapped = AtomicLong()
            26 -> this.wrapped = LinkedHashMap<Any?, Any?>()
            else -> {
                val chars = CharTables.CHARS
                this.wrapped = ArrayDeque<Any?>(0)
            }
        }
    }

    /**
     * Leaves `wrapped` null, so only methods that don't cast it, or that accept null (getCues,
     * getError, getAddedFragments), can be called.
     */
    constructor()

    /**
     * Continuation for a token task. task.result throws if the task failed, so a failure surfaces
     * here. The token is checked, the FirebaseAuth instance is looked up by the app name held in
     * the AuthSourceImpl delegate, and the token goes to the final call together with optional
     * settings.
     */
    override fun then(task: Task<Any?>): Any? {
        val result = task.result as TokenResult
        val instance = FirebaseAuth.getInstance(AppHandle.getInstance((wrapped as AuthSourceImpl).appName))
        val token = result.token
        u.j(token)
        u.f(token)
        val tenantId = instance.i
        // Settings exist only when a tenant id is present; otherwise null is passed on.
        val settings: RequestSettings?
        if (tenantId != null) {
            settings = RequestSettings(RequestSettingsBuilder())
            settings.tenantId = tenantId
        } else {
            settings = null
        }
        return instance.e.zza(instance.a_4, settings, token)
    }

    /**
     * Success continuation run with app settings. Null settings only log a warning; otherwise the
     * ReportController in the pair's first slot starts sending cached reports on its worker
     * executor and then completes reportsHandled. Both branches return an already completed task
     * holding null.
     */
    override fun then(value: Any?): Task<Any?> {
        val task: Task<Any?>
        if (value as AppSettings? == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
            task = Tasks.forResult(null)
        } else {
            val pair = wrapped as RefPair
            ReportController.beginSend(pair.first as ReportController)
            val controller = pair.first as ReportController
            controller.coordinator.sendReports(controller.worker.executor, null)
            controller.reportsHandled.trySetResult(null)
            task = Tasks.forResult(null)
        }
        return task
    }

    /**
     * Enqueues an event carrying only its type; the other fields are set to null explicitly. The
     * ConcurrentLinkedQueue delegate lets several threads add without a lock.
     */
    fun addKeyword(eventType: Int) {
        val event = QueuedEvent()
        event.key = null
        event.value = null
        event.payload = null
        event.detail = null
        event.type = eventType
        (wrapped as ConcurrentLinkedQueue<QueuedEvent>).add(event)
    }

    /**
     * Same as the one-argument form, but stores `extra` as the key and `value` as the value.
     */
    fun addKeyword(eventType: Int, extra: String?, value: String?) {
        val event = QueuedEvent()
        event.key = extra
        event.value = value
        event.payload = null
        event.detail = null
        event.type = eventType
        (wrapped as ConcurrentLinkedQueue<QueuedEvent>).add(event)
    }

    /**
     * Stores cmd, arg and format as key, value and detail; payload stays null.
     */
    fun addKeyword(eventType: Int, cmd: String?, arg: String?, format: String?) {
        val event = QueuedEvent()
        event.key = cmd
        event.value = arg
        event.payload = null
        event.detail = format
        event.type = eventType
        (wrapped as ConcurrentLinkedQueue<QueuedEvent>).add(event)
    }

    /**
     * Each call wraps the source's entries with a fresh EntryTracker, so two maps returned by
     * separate calls never share a tracker.
     */
    fun createTrackedMap(): TrackedMap {
        val map = (wrapped as MapSource).entries()
        val tracker = EntryTracker()
        val trackedMap = TrackedMap(map)
        trackedMap.tracker = tracker
        return trackedMap
    }

    /**
     * Inside the store's lock the client is marked active before the lookup, so both happen as one
     * step. Only the handle is built outside the lock; null means no entry matched the request
     * key.
     */
    fun lookup(): EntryHandle? {
        val client = wrapped as CacheClient
        val store = client.store as EntryStore
        val entry = synchronized(store) {
            client.setActive(true)
            store.find((client.request as EntryRequest).key)
        }
        return if (entry != null) EntryHandle(entry, 0) else null
    }

    /**
     * Picks the branch by the ordinal of the document type case, so the branches depend on that
     * enum's declaration order. A found document gets its fields and update time, and a missing
     * one gets its read time. Example: a no_document proto with has_committed_mutations true gives
     * a no-document with HAS_COMMITTED_MUTATIONS.
     */
    fun decodeMaybeDocument(proto: MaybeDocumentProto): MutableDoc {
        val ordinal = proto.getDocumentTypeCase().ordinal
        val serializer = wrapped as RemoteSerializer
        when (ordinal) {
            1 -> {
                val document = proto.getDocument()
                val committed = proto.getHasCommittedMutations()
                val key = serializer.decodeKey(document.getName())
                val version = RemoteSerializer.decodeVersion(document.getUpdateTime())
                val value = ObjectValueRef.fromMap(document.getFieldsMap())
                val doc = MutableDoc(key)
                doc.convertToFound(version, value)
                if (committed) {
                    doc.state = DocState.HAS_COMMITTED_MUTATIONS
                }
                return doc
            }
            0 -> {
                val noDocument = proto.getNoDocument()
                val committed = proto.getHasCommittedMutations()
                val doc = MutableDoc.newNoDocument(
                    serializer.decodeKey(noDocument.getName()),
                    RemoteSerializer.decodeVersion(noDocument.getReadTime())
                )
                if (committed) {
                    doc.state = DocState.HAS_COMMITTED_MUTATIONS
                }
                return doc
            }
            // Unknown documents are marked as having committed mutations whatever the proto's flag
            // says, with an empty value.
            2 -> {
                val unknownDocument = proto.getUnknownDocument()
                val key = serializer.decodeKey(unknownDocument.getName())
                val version = RemoteSerializer.decodeVersion(unknownDocument.getVersion())
                val doc = MutableDoc(key)
                doc.version = version
                doc.kind = DocKind.UNKNOWN_DOCUMENT
                doc.value = ObjectValueRef()
                doc.state = DocState.HAS_COMMITTED_MUTATIONS
                return doc
            }
            else -> {
                w.h("Unknown MaybeDocument %s", proto)
                throw NullPointerException()
            }
        }
    }

    /**
     * Base writes are decoded one-to-one in order. Plain writes are then decoded in order, except
     * that a transform right after a write is folded into it. Example: writes [set A, transform A,
     * patch B] give two mutations, set A with the transforms and patch B.
     */
    fun decodeWriteBatch(proto: WriteBatchProto): BatchRecord {
        val batchId = proto.getBatchId()
        val writeTime = proto.getLocalWriteTime()
        val serializer = wrapped as RemoteSerializer
        val timestamp = TimestampValue(writeTime.y(), writeTime.x())
        val baseCount = proto.getBaseWritesCount()
        val baseMutations = ArrayList<Any?>(baseCount)
        for (index in 0 until baseCount) {
            baseMutations.add(serializer.decodeMutation(proto.getBaseWrites(index)))
        }
        val mutations = ArrayList<Any?>(proto.getWritesCount())
        var index = 0
        while (index < proto.getWritesCount()) {
            val write = proto.getWrites(index)
            val next = index + 1
            // A following transform-only write is merged into this set or patch write.
            if (next < proto.getWritesCount() && proto.getWrites(next).hasTransform()) {
                w.k(proto.getWrites(index).hasUpdate(), "TransformMutation should be preceded by a patch or set mutation")
                // The builder starts as a copy of the current write, and the field transforms of
                // the next write are appended to it one at a time.
                val builder = WriteProto.newBuilder(write)
                for (transform in proto.getWrites(next).getTransform().getFieldTransformsList() as Iterable<FieldTransformProto>) {
                    builder.c()
                    WriteProto.addUpdateTransform(builder.B as WriteProto, transform)
                }
                mutations.add(serializer.decodeMutation(builder.a() as WriteProto))
                // Setting index to the transform write makes the index++ below step past it, so it
                // is not decoded a second time.
                index = next
            } else {
                mutations.add(serializer.decodeMutation(write))
            }
            index++
        }
        return BatchRecord(batchId, timestamp, baseMutations, mutations)
    }

    /**
     * Both versions and the resume token are copied as stored. The target comes either from a
     * single document path or from a stored query, and the record always gets purpose LISTEN and
     * null as its last argument.
     */
    fun decodeTarget(proto: TargetProto): TargetRecord {
        val targetId = proto.getTargetId()
        val snapshotVersion = RemoteSerializer.decodeVersion(proto.getSnapshotVersion())
        val limboFreeVersion = RemoteSerializer.decodeVersion(proto.getLastLimboFreeSnapshotVersion())
        val resumeToken = proto.getResumeToken()
        val sequenceNumber = proto.getLastListenSequenceNumber()
        val target: TargetSpec
        when (proto.getTargetTypeCase()) {
            TargetTypeCase.DOCUMENTS -> {
                val documents = proto.getDocuments()
                val count = documents.getDocumentsCount()
                // A documents target must hold exactly one document; the count goes into the
                // message.
                w.k(count == 1, "DocumentsTarget contained other than 1 document %d", count)
                val args = arrayOfNulls<Any>(1)
                val path = ResourcePathRef.fromString(documents.getFirstDocument())
                args[0] = path
                w.k(RemoteSerializer.isValidResourceName(path), "Tried to deserialize invalid key %s", *args)
                // A path of exactly four segments maps to the empty local path; any other path has
                // its local part extracted.
                val localPath = if (path.segments.size == 4) ResourcePathRef.EMPTY else RemoteSerializer.extractLocalPath(path)
                target = QuerySpec(localPath, null).toTarget()
            }
            TargetTypeCase.QUERY -> {
                val query = proto.getQuery()
                target = RemoteSerializer.decodeQueryTarget(query.getParent(), query.getStructuredQuery())
            }
            else -> {
                w.h("Unknown targetType %d", proto.getTargetTypeCase())
                throw NullPointerException()
            }
        }
        return TargetRecord(target, targetId, sequenceNumber, QueryPurpose.LISTEN, snapshotVersion, limboFreeVersion, resumeToken, null)
    }

    /**
     * Builds a fresh JSON context over a StringWriter from the delegate's encoders and
     * null-handling flag. Closing and then flushing pushes buffered output into the writer before
     * toString reads it.
     */
    fun encode(value: Any?): String {
        val writer = StringWriter()
        try {
            val config = wrapped as EncoderConfig
            val context = JsonEncoderContext(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues)
            context.add(value)
            context.close()
            context.jsonWriter.flush()
        } catch (e: IOException) {
            // The partial output is returned as it is.
        }
        return writer.toString()
    }

    /**
     * Returns the delegate as the session error, or null when nothing was stored.
     */
    fun getError(): DrmSession.DrmSessionException? {
        return wrapped as DrmSession.DrmSessionException?
    }

    /**
     * The lookup and the insert each hold the holder's lock, but compiling does not. Two threads
     * missing on the same regex may both compile it, and the later put replaces the earlier one,
     * with both callers getting a working Pattern. An invalid regex throws from compile, and
     * nothing is cached.
     */
    fun getPattern(regex: String): Pattern {
        val holder = wrapped as CacheHolder
        val cached = synchronized(holder) {
            (holder.store as BoundedCache).get(regex)
        }
        var pattern = cached as Pattern?
        if (pattern == null) {
            pattern = Pattern.compile(regex)
            val sameHolder = wrapped as CacheHolder
            synchronized(sameHolder) {
                (sameHolder.store as BoundedCache).put(regex, pattern)
            }
        }
        return pattern
    }

    fun getSchemeUuid(): UUID {
        return UuidConstants.DEFAULT
    }

    /**
     * Returns a fixed value and doesn't read the delegate.
     */
    fun getState(): Int {
        return 1
    }

    /**
     * A plain file with the directory's name is deleted first so mkdirs can create the directory
     * in its place. writeTempCacheFile calls this on every write.
     */
    fun parentDir(): File {
        val provider = wrapped as CacheDirProvider
        val file = File(provider.context.cacheDir, "lottie_network_cache")
        if (file.isFile) {
            file.delete()
        }
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    /**
     * Format changes need no action here; onFormatDone below is likewise empty.
     */
    fun onFormat(format: FormatInfo?) {}

    /**
     * References are cleared before the item goes back to the pool so pooled items don't keep old
     * data alive. The method is synchronized because ArrayDeque is not thread-safe.
     */
    @Synchronized
    fun returnObject(obj: PooledItem) {
        obj.payload = null
        obj.target = null

        (wrapped as ArrayDeque<PooledItem>).offer(obj)
    }

    /**
     * Forwards the flag to the state's handler along with the state's own target.
     */
    fun dispatchState(value: Boolean) {
        val state = wrapped as StreamState
        state.handler.handleState(state.target, value)
    }

    /**
     * The request path is "/" plus the method's full name. With a payload the stream switches to
     * GET and the Base64 payload becomes the query, e.g. "/Svc/Call?<base64>". The transport
     * starts under the state lock. On failure the trace scope is touched once, any error from that
     * is attached as suppressed, and the original error is rethrown.
     */
    fun writeHeaders(headers: HeaderSet, payload: ByteArray?) {
        TaskTracer.begin()
        try {
            val stream = wrapped as OutboundStream
            var path = "/" + (stream.method.fullName as String)
            if (payload != null) {
                stream.useGet = true
                path = path + "?" + Encodings.BASE64.encode(payload)
            }
            synchronized(stream.state.lock) {
                TransportState.start(stream.state, headers, path)
            }
        } catch (e: Throwable) {
            try {
                // Requires the trace scope to be set.
                TaskTracer.SCOPE.javaClass
            } catch (e1: Throwable) {
                e.addSuppressed(e1)
            }
            throw e
        }
        TaskTracer.SCOPE.javaClass
    }

    /**
     * Names the file with the temporary extension, then copies the stream in 1 KB chunks until
     * read returns -1. The output is closed before the input, and both are closed even when
     * copying throws.
     */
    @Throws(IOException::class)
    fun writeTempCacheFile(url: String, stream: InputStream, fileExtension: FileExtension): File {
        val fileName = cacheFileName(url, fileExtension, true)
        val file = File(parentDir(), fileName)
        try {
            val output: OutputStream = FileOutputStream(file)
            try {
                val buffer = ByteArray(1024)
                while (true) {
                    val read = stream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    output.write(buffer, 0, read)
                }
                output.flush()
            } finally {
                output.close()
            }
        } finally {
            stream.close()
        }
        return file
    }

    /**
     * Only a null or empty origin is accepted; anything else throws. The params are logged as an
     * "_err" event under origin "auto" with the current wall-clock time.
     */
    override fun onEvent(origin: String?, name: String?, params: Bundle?) {
        val empty = TextUtils.isEmpty(origin)
        val logger = wrapped as EventLogger
        if (!empty) {
            throw IllegalStateException("Unexpected call on client side")
        }
        logger.logEvent("auto", "_err", params, true, true, System.currentTimeMillis())
    }

    override fun trimMemory(level: Int) {}

    /**
     * Declarations other than functions, constructors, accessors and properties produce null from
     * this visitor.
     */
    override fun visitPackageFragment(descriptor: PackageFragmentDecl?, data: Any?): Any? {
        return null
    }

    override fun call(): Any? {
        val document: Document? = (wrapped as DOM).mDocument
        throw NullPointerException()
    }

    /**
     * Constructors, getters and setters all go through visitFunction and become FunctionImpl
     * objects.
     */
    override fun visitConstructor(descriptor: ConstructorDecl?, data: Any?): Any? {
        return visitFunction(descriptor, data)
    }

    override fun visitValueParameter(descriptor: ValueParameterDecl?, data: Any?): Any? {
        return null
    }

    /**
     * The bitmap's allocation byte count is passed along, so the holder stores the entry together
     * with that size.
     */
    override fun set(key: CacheKey?, bitmap: Bitmap, extras: Map<*, *>?) {
        val size = BitmapSizes.allocationByteCount(bitmap)
        (wrapped as CacheHolder).set(key, bitmap, extras, size)
    }

    override fun visitFunction(descriptor: FunctionDecl?, data: Any?): Any? {
        return FunctionImpl(wrapped as DeclarationContainer, descriptor)
    }

    /**
     * On first use the "mAdded" field is looked up on the given object's class, made accessible
     * and cached in `wrapped`. Later calls reuse that Field, even for another class. If the field
     * isn't found, null is returned and the lookup runs again next time; a null fragmentManager
     * throws at that lookup.
     */
    override fun getAddedFragments(fragmentManager: Any?): List<Any?>? {
        if (wrapped as Field? == null) {
            val declared: AccessibleObject? = ReflectionUtil.tryGetDeclaredField(fragmentManager!!.javaClass, "mAdded")
            if (declared != null) {
                declared.isAccessible = true
                wrapped = declared
            }
        }
        val field = wrapped as Field?
        return if (field != null) ReflectionUtil.getFieldValue(field, fragmentManager) as List<Any?>? else null
    }

    /**
     * The same stored list is returned for any time.
     */
    override fun getCues(timeUs: Long): List<*>? {
        return wrapped as List<*>?
    }

    /**
     * Together with a count of 1 and a next index of -1, this describes a single event at time 0
     * with no event after any given time.
     */
    override fun getEventTime(index: Int): Long {
        return 0L
    }

    override fun getEventTimeCount(): Int {
        return 1
    }

    override fun getNextEventTimeIndex(timeUs: Long): Int {
        return -1
    }

    override fun visitModule(descriptor: ModuleDecl?, data: Any?): Any? {
        return null
    }

    override fun visitEnd() {}

    /**
     * A "version" value is kept only when it is an IntArray; a "multifileClassName" value that is
     * not a String is stored as null. Other names are ignored.
     */
    override fun visit(name: SymbolName, value: Any?) {
        val key = name.asString()
        val isVersion = "version" == key
        val reader = wrapped as HeaderReader
        if (isVersion) {
            if (value is IntArray) {
                reader.metadataVersion = value
            }
        } else if ("multifileClassName" == key) {
            reader.multifileClassName = if (value is String) value else null
        }
    }

    override fun visitPropertyGetter(descriptor: GetterDecl?, data: Any?): Any? {
        return visitFunction(descriptor, data)
    }

    /**
     * "data" and "filePartClassNames" get a collector in mode 0, and "strings" gets one in mode 1.
     * Any other array name returns null, so it is skipped.
     */
    override fun visitArray(name: SymbolName): ArrayArgumentVisitor? {
        val key = name.asString()
        if ("data" != key && "filePartClassNames" != key) {
            if ("strings" == key) {
                return StringArrayCollector(this, 1)
            }
            return null
        }
        return StringArrayCollector(this, 0)
    }

    override fun visitPackageView(descriptor: PackageViewDecl?, data: Any?): Any? {
        return null
    }

    /**
     * Passes the response unchanged to the upload handler.
     */
    override fun onResponse(url: String?, status: Int, error: IOException?, body: ByteArray?, headers: Map<*, *>?) {
        (wrapped as UploadHandler).handleResponse(url, status, error, body, headers)
    }

    override fun visitReceiverParameter(descriptor: ReceiverParameterDecl?, data: Any?): Any? {
        return null
    }

    override fun visitTypeAlias(descriptor: TypeAliasDecl?, data: Any?): Any? {
        return null
    }

    /**
     * Lookups always miss, so values passed to set are never read back through this method.
     */
    override fun get(key: CacheKey?): CachedValue? {
        return null
    }

    override fun visitClass(descriptor: ClassDecl?, data: Any?): Any? {
        return null
    }

    /**
     * getAndAdd keeps the count correct under concurrent calls; the old value is discarded.
     */
    override fun increment() {
        (wrapped as AtomicLong).getAndAdd(1L)
    }

    /**
     * peekDecorView doesn't create a decor view, so a window without one gets no overlay. The
     * overlay fills the parent (-1 is MATCH_PARENT) and is raised above the other children. It is
     * then recorded in the pair's second-slot list.
     */
    override fun store(obj: Any?) {
        val window = obj as Window
        if (window.peekDecorView() is ViewGroup) {
            val group = window.peekDecorView() as ViewGroup
            val pair = wrapped as RefPair
            val overlay = OverlayView(pair, (pair.first as OverlayConfig).style)
            val params = WindowManager.LayoutParams()
            params.width = -1
            params.height = -1
            group.addView(overlay, params)
            group.bringChildToFront(overlay)
            (pair.second as ArrayList<Any?>).add(overlay)
        }
    }

    override fun visitEnum(name: SymbolName?, classRef: ClassRef?, entryName: SymbolName?) {}

    override fun visitClassLiteral(name: SymbolName?, value: ClassLiteral?) {}

    /**
     * Mutability and receiver count together pick the class. Example: a var with only an extension
     * receiver has count 1 and gives MutableProp1; a val with both receivers gives Prop2.
     */
    override fun visitProperty(descriptor: PropertyDecl, data: Any?): Any? {
        // Number of receivers: dispatch and extension.
        val receiverCount = (if (descriptor.dispatchReceiver != null) 1 else 0) + (if (descriptor.extensionReceiver != null) 1 else 0)
        val isVar = descriptor.isVar
        val container = wrapped as DeclarationContainer
        if (isVar) {
            if (receiverCount == 0) {
                return MutableProp0(container, descriptor)
            }
            if (receiverCount == 1) {
                return MutableProp1(container, descriptor)
            }
            if (receiverCount == 2) {
                return MutableProp2(container, descriptor)
            }
        } else {
            if (receiverCount == 0) {
                return Prop0(container, descriptor)
            }
            if (receiverCount == 1) {
                return Prop1(container, descriptor)
            }
            if (receiverCount == 2) {
                return Prop2(container, descriptor)
            }
        }
        throw ReflectionError("Unsupported property: $descriptor")
    }

    override fun visitPropertySetter(descriptor: SetterDecl?, data: Any?): Any? {
        return visitFunction(descriptor, data)
    }

    override fun visitTypeParameter(descriptor: TypeParameterDecl?, data: Any?): Any? {
        return null
    }

    override fun visitAnnotation(classRef: ClassRef?, name: SymbolName?): ArgumentVisitor? {
        return null
    }

    fun onFormatDone(format: FormatInfo?) {}

    companion object {
        @JvmStatic
        fun decodeSegments(proto: IndexProto): ArrayList<IndexSegment> {
            val segments = ArrayList<IndexSegment>()
            for (field in proto.getFieldsList() as Iterable<IndexFieldProto>) {
                val path = FieldPathRef.parse(field.getFieldPath())
                val kind = if (field.getValueModeCase() == ValueModeCase.ARRAY_CONFIG) SegmentKind.CONTAINS
                else if (field.getOrder() == OrderProto.ASCENDING) SegmentKind.ASCENDING else SegmentKind.DESCENDING
                segments.add(IndexSegment(path, kind))
            }
            return segments
        }

        @JvmStatic
        fun cacheFileName(url: String, fileExtension: FileExtension, temp: Boolean): String {
            return StringBuilder("lottie_cache_").append(url.replace(Regex("\\W+"), ""))
                .append(if (temp) fileExtension.tempExtension() else fileExtension.extension).toString()
        }

        @JvmStatic
        fun newBuilder(): MapBuilder {
            val defaults = MapDefaults.INSTANCE
            return MapBuilder(defaults)
        }
    }
}
