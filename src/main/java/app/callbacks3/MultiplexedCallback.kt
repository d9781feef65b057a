/*
 * Acts as a single callback object for many call sites: it holds three captured values and a case
 * number, and each interface method casts those values and either passes them to a static helper
 * or runs its own logic. The inline branches cover several jobs: deciding whether to activate
 * fetched remote config, opening a realtime config connection, copying a task's outcome into a
 * completion source, building a call context, and saving a messaging token. Others run a Firestore
 * transaction, write, read and summarize stored events, and apply target and document changes to a
 * local cache. Callers must pair each interface method with a caseIndex whose casts match the
 * captured values, or the casts throw ClassCastException. The execute path builds a second
 * instance with case 14 and passes it to the event store's inTransaction, so the event insert
 * itself runs through apply.
 */
package app.callbacks3

import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import android.util.Log
import android.util.SparseArray
import android.view.View
import androidx.camera.core.DynamicRange
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.Fragment
import androidx.media3.common.o
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics2.EventDatabase
import app.analytics2.EventQuery
import app.analytics2.EventRecord
import app.analytics2.StoreFunction
import app.configsync.ConfigRealtimeClient
import app.configsync.ConfigValues
import app.dispatch4.CoreTransaction
import app.dispatch4.TransactionCallable
import app.dispatch5.LocalCache
import app.dispatch5.TargetRecord
import app.docmodel.DocKey
import app.docmodel.MutableDoc
import app.docmodel.SnapshotStamp
import app.encoding.PayloadEncoding
import app.flow.EventBuilder
import app.flow.EventBuilt
import app.flow.EventPayload
import app.flow.EventSelector
import app.guard.CriticalSection
import app.init.CallContext
import app.init.CallContextProvider
import app.installations.InstallationToken
import app.metrics.ClientMetrics
import app.metrics.DroppedEvent
import app.metrics.GlobalMetrics
import app.metrics.PayloadError
import app.metrics.SourceMetrics
import app.metrics.StorageMetrics
import app.metrics.TimeWindow
import app.muxer.FlagSpec
import app.remote.TargetUpdate
import app.remoteconfig.ActivationContinuation
import app.remoteconfig.RemoteConfigClient
import app.scheduling.EventScheduler
import app.shared.InstanceIdHolder
import app.tokenstore.TokenStore
import app.util.TaskFunction
import app.util.ValueSupplier
import app.watch.RemoteChanges
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.google.protobuf.l
import com.norroria.flydatabase.controllers.MessageStatusDatabaseManager
import com.norroria.flydatabase.model.Message
import com.norroria.shadow.greendao.async.AsyncOperation
import com.norroria.shadow.greendao.async.AsyncOperationListener
import com.norroria.shadow.stetho.inspector.protocol.module.t
import com.norroria.shadow.stetho.inspector.protocol.module.w
import com.belrozo.videobox.fragment.IMContactFragment
import com.belrozo.videobox.fragment.IMMyMeetingsFragment
import com.belrozo.videobox.fragment.tablet.TabletBaseFragment
import com.belrozo.videobox.ptapp.ZMsgProtos
import com.belrozo.videobox.view.ZmTransferMeetingItem
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.Collections
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.ceil
import kotlin.math.min
import us.zoom.android.navigation.g_2
import us.zoom.feature.annotate.toolbar.popup.toolbarpopup.b_2
import us.zoom.feature.annotate.toolbar.toolbar.AnnoToolbarContainer
import us.zoom.hybrid.safeweb.core.ZmSafeWebView
import us.zoom.prism.segmentedcontrol.ZMPrismSegmentedControl
import us.zoom.proguard.ag1
import us.zoom.proguard.bt5
import us.zoom.proguard.c04
import us.zoom.proguard.fe
import us.zoom.proguard.hc5
import us.zoom.proguard.hn1
import us.zoom.proguard.jl5
import us.zoom.proguard.l94
import us.zoom.proguard.m01
import us.zoom.proguard.nl5
import us.zoom.proguard.qi5
import us.zoom.proguard.sf3
import us.zoom.proguard.v9_2
import us.zoom.proguard.x00
import us.zoom.proguard.xb5
import us.zoom.proguard.y0_2
import us.zoom.videomeetings.databinding.NavigationMoreSheetContentBinding
import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.onzoom.FixedSwipeRefreshLayout
import us.zoom.zapp.viewmodel.ZappCallBackViewModel
import us.zoom.zapp.viewmodel.ZappUIViewModel
import us.zoom.zimmsg.chats.ZmVideoAppContextMenuFragment
import us.zoom.zimmsg.draft.MMDraftsFragment
import us.zoom.zimmsg.draft.MMDraftsScheduleFragment
import us.zoom.zmsg.fragment.textmenu.TextMenusGroupView
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger
import us.zoom.zphone.zpbx.IntergreatedPhoneFragment
import us.zoom.zphone.zpbx.ui.PBXInCallActivity

/**
 * Shared callback object for many call sites; [caseIndex] selects which target the
 * captured values [first], [second] and [third] are forwarded to.
 */
@Suppress("UNCHECKED_CAST")
class MultiplexedCallback(val first: Any?, val second: Any?, val third: Any?, val caseIndex: Int) :

    SwipeRefreshLayout.OnRefreshListener, TaskFunction<Any?, Any?>, SuccessContinuation<Any?, Any?>, AsyncOperationListener,
    CallbackToFutureAdapter.Resolver<Any?>, ValueSupplier<Any?>, m01, jl5.c_2, l94.b_2,
    CriticalSection<Any?>, Continuation<Any?, Any?>, StoreFunction<Any?, Any?>, sf3, b_2.a, bt5.a, xb5.b_2,
    ZMPrismSegmentedControl.b_2 {

    /**
     * Ignores caseIndex; passes the three captured values, cast to the helper's parameter types,
     * to g_2.i.
     */
    override fun a() {
        g_2.i(
            first as g_2?,
            second as NavigationMoreSheetContentBinding?,
            third as ag1?
        )
    }

    /**
     * Continuation entry point, chosen by caseIndex. Cases 13 and 17 never read the incoming task:
     * they work only on tasks captured in second and third. Every other index treats first as a
     * TaskCompletionSource.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (caseIndex) {
            // Case 13 decides whether fetched config should become active. It returns a Task of
            // false when nothing needs activating; otherwise it returns the task that writes and
            // activates the fetched values.
            13 -> {
                val client = first as RemoteConfigClient
                val fetchedTask = second as Task<*>
                val activationTask: Task<*>
                // The fetched task must have succeeded and produced a non-null result. Otherwise
                // there is nothing to activate, and the branch falls through to a result of false.
                if (fetchedTask.isSuccessful && fetchedTask.result != null) {
                    val fetched = fetchedTask.result as ConfigValues
                    val activeTask = third as Task<*>
                    // If reading the active config failed, the fetched values are activated
                    // anyway, as if no config were active.
                    if (activeTask.isSuccessful) {
                        val active = activeTask.result as ConfigValues?
                        if (active != null && fetched.fetchTime.equals(active.fetchTime)) {
                            return Tasks.forResult(false)
                        }
                    }
                    // Stores the fetched values as the activated set, then runs
                    // ActivationContinuation on the client's executor. That continuation's task is
                    // what this branch returns.
                    activationTask = client.activatedConfigs.put(fetched)
                        .continueWith(client.executor, ActivationContinuation(client))
                } else {
                    // A failed fetch, or one with a null result, resolves to false without
                    // touching stored configs.
                    activationTask = Tasks.forResult(false)
                }
                activationTask
            }
            // Case 17 returns a task holding an HttpURLConnection that is set up for the config
            // update stream. Both captured tasks must have succeeded before any connection is
            // opened.
            17 -> {
                val configRealtimeClient = first as ConfigRealtimeClient
                val tokenTask = second as Task<*>
                // The token task is checked before the ID task, so when both failed the reported
                // error names the auth token.
                if (!tokenTask.isSuccessful) {
                    return Tasks.forException<Any?>(
                        FirebaseRemoteConfigClientException(
                            "Firebase Installations failed to get installation auth token for config update listener connection.",
                            tokenTask.exception
                        )
                    )
                }
                val idTask = third as Task<*>
                if (!idTask.isSuccessful) {
                    return Tasks.forException<Any?>(
                        FirebaseRemoteConfigClientException(
                            "Firebase Installations failed to get installation ID for config update listener connection.",
                            idTask.exception
                        )
                    )
                }
                // openConnection only creates the connection object; the returned task carries it
                // before any request is sent.
                val connection: HttpURLConnection
                try {
                    var url: URL?
                    try {
                        // The URL comes from the client's namespace. The inner catch only logs a
                        // malformed URL, and control goes on with url set to null.
                        url = URL(configRealtimeClient.buildUrl(configRealtimeClient.namespace))
                    } catch (e: MalformedURLException) {
                        Log.e("FirebaseRemoteConfig", "URL is malformed")
                        url = null
                    }
                    connection = url!!.openConnection() as HttpURLConnection
                    // The installation token text and the installation ID string are both passed
                    // to setRequestHeaders on the new connection.
                    val token = (tokenTask.result as InstallationToken).token
                    configRealtimeClient.setRequestHeaders(connection, idTask.result as String?, token)
                } catch (e: IOException) {
                    return Tasks.forException<Any?>(
                        FirebaseRemoteConfigClientException(
                            "Failed to open HTTP stream connection",
                            e
                        )
                    )
                }
                // On success the connection is returned as an already completed task result.
                Tasks.forResult(connection)
            }
            else -> {
                // Every other caseIndex copies the incoming task's outcome into the
                // TaskCompletionSource in first. Because trySet is used, only the first completion
                // to arrive is kept, and later ones are ignored.
                val successful = task.isSuccessful
                val source = first as TaskCompletionSource<Any?>
                if (successful) {
                    source.trySetResult(task.result)
                } else if (task.exception != null) {
                    source.trySetException(task.exception!!)
                } else if ((second as AtomicBoolean).getAndSet(true)) {
                    (third as CancellationTokenSource).cancel()
                }
                // This continuation's own result is always a null-valued task; the real outcome
                // goes through the completion source.
                Tasks.forResult<Any?>(null)
            }
        }
    }

    /**
     * Item handler that passes the captured values plus the view and position to one static
     * helper, chosen by caseIndex. Indexes other than 9, 22, 24 and 25 all go to
     * PBXInCallActivity.T.
     */
    override fun a(view: View?, position: Int) {
        when (caseIndex) {
            9 -> IMContactFragment.h(
                first as ZmBuddyMetaInfo?,
                second as ZoomMessenger?,
                third as List<*>?,
                view,
                position
            )
            22 -> ZmVideoAppContextMenuFragment.h(
                first as ZmVideoAppContextMenuFragment?,
                second as fe?,
                third as Context?,
                view,
                position
            )
            24 -> MMDraftsFragment.B(
                first as c04?,
                second as ZMsgProtos.DraftItemInfo?,
                third as MMDraftsFragment?,
                view,
                position
            )
            25 -> MMDraftsScheduleFragment.J6(
                first as c04?,
                second as ZMsgProtos.DraftItemInfo?,
                third as MMDraftsScheduleFragment?,
                view,
                position
            )
            else -> {
                PBXInCallActivity.T(
                    first as PBXInCallActivity?,
                    second as fe?,
                    third as String?,
                    view,
                    position
                )
            }
        }
    }

    /**
     * Ignores caseIndex and passes the captured values together with the given string to
     * ZappCallBackViewModel.b.
     */
    override fun a(str: String?) {
        ZappCallBackViewModel.b(
            first as v9_2?,
            second as ZappAppInst?,
            third as ZappUIViewModel?,
            str
        )
    }

    /**
     * Passes the fragment, the two captured segments, and the segment and control from this call
     * to IntergreatedPhoneFragment.l.
     */
    override fun a(
        segment: ZMPrismSegmentedControl.d_2?,
        zMPrismSegmentedControl: ZMPrismSegmentedControl?
    ) {
        IntergreatedPhoneFragment.l(
            first as IntergreatedPhoneFragment?,
            second as ZMPrismSegmentedControl.d_2?,
            third as ZMPrismSegmentedControl.d_2?,
            segment,
            zMPrismSegmentedControl
        )
    }

    /**
     * Case 11 goes to TabletBaseFragment.f. Every other index treats first as a plain Fragment and
     * goes to ZmVideoAppContextMenuFragment.f.
     */
    override fun a(hn: hn1?) {
        when (caseIndex) {
            11 -> {
                TabletBaseFragment.f(
                    first as TabletBaseFragment?,
                    second as Fragment?,
                    third as String?,
                    hn
                )
            }
            else -> {
                ZmVideoAppContextMenuFragment.f(
                    first as Fragment?,
                    second as String?,
                    third as String?,
                    hn
                )
            }
        }
    }

    /**
     * Case 10 goes to IMMyMeetingsFragment.i; every other index goes to us.zoom.zmsg.list.a.i,
     * each together with the given nl5.
     */
    override fun a(nl: nl5?) {
        when (caseIndex) {
            10 -> {
                IMMyMeetingsFragment.i(
                    first as IMMyMeetingsFragment?,
                    second as ZmTransferMeetingItem?,
                    third as jl5?,
                    nl
                )
            }
            else -> {
                us.zoom.zmsg.list.a.i(
                    first as us.zoom.zmsg.list.a?,
                    second as y0_2?,
                    third as us.zoom.zmsg.list.d_2.a?,
                    nl
                )
            }
        }
    }

    /**
     * Ignores caseIndex and passes the captured values plus the given xb5 to TextMenusGroupView.p.
     */
    override fun a(xb: xb5?) {
        TextMenusGroupView.p(
            first as TextMenusGroupView?,
            second as qi5?,
            third as hc5?,
            xb
        )
    }

    /**
     * Success continuation: case 3 builds a CallContext, and every other index saves a messaging
     * token. In case 3 the result parameter is not read.
     */
    override fun then(result: Any?): Task<Any?> {
        return when (caseIndex) {
            3 -> {
                // Both captured tasks must already be complete and successful. Reading result from
                // an unfinished or failed GMS task throws instead of waiting.
                val authTokenTask = first as Task<*>
                val contextProvider = second as CallContextProvider
                val appCheckTokenTask = third as Task<*>
                // The CallContext holds the auth token result, a token read from the instance ID
                // provider's delegate, and the app check token result, in that order.
                Tasks.forResult<Any?>(
                    CallContext(
                        authTokenTask.result as String?,
                        (contextProvider.instanceIdProvider.get() as InstanceIdHolder).delegate.getToken(),
                        appCheckTokenTask.result as String?
                    )
                )
            }
            else -> {
                // Other indexes save the token given as result for the captured scope, then return
                // it as a completed task.
                val messaging = first as FirebaseMessaging
                val scope = second as String?
                val cachedToken = third as com.google.firebase.messaging.u?
                val token = result as String?
                val store = FirebaseMessaging.e(messaging.c)
                val storeId = messaging.f()
                val appVersion = messaging.j.a()
                // Locking on the store object keeps concurrent token writes from mixing their
                // edits to the shared preferences.
                synchronized(store) {
                    val encoded = com.google.firebase.messaging.u.a(System.currentTimeMillis(), token, appVersion)
                    // When the encoded entry is null, nothing is written, but the token is still
                    // compared and returned.
                    if (encoded != null) {
                        val editor: SharedPreferences.Editor = store.prefs.edit()
                        editor.putString(TokenStore.tokenKey(storeId, scope), encoded)
                        // commit writes synchronously, so the value is on disk before the lock is
                        // released.
                        editor.commit()
                    }
                }
                // messaging.j is called with the token when there was no cached token or the new
                // token differs from the cached one. An unchanged token skips this call.
                if (cachedToken == null || token!! != cachedToken.a) {
                    messaging.j(token)
                }
                Tasks.forResult<Any?>(token)
            }
        }
    }

    /**
     * Function entry point chosen by caseIndex. Case 7 starts a Firestore transaction, case 14
     * inserts one event, case 15 reads events into a list, and any other index builds client
     * metrics from dropped-event counts.
     */
    override fun apply(input: Any?): Any? {
        return when (caseIndex) {
            // Case 7 wraps the transaction and update function in a TransactionCallable and runs
            // it on the captured thread pool. It returns that Task rather than a finished value.
            7 -> {
                val transaction = input as CoreTransaction
                val firestore = first as FirebaseFirestore
                val updateFunction = third as com.google.firebase.firestore.e_2
                val callable = TransactionCallable(firestore, updateFunction, transaction, 2)
                Tasks.call(second as ThreadPoolExecutor, callable)
            }
            // Case 14 runs inside a database transaction opened by the caller: input is that
            // transaction's database. It returns the new event's row ID, or -1 when the store is
            // full.
            14 -> {
                val db = input as SQLiteDatabase
                val events = first as EventDatabase
                val pageCount = events.db().compileStatement("PRAGMA page_count").simpleQueryForLong()
                // Database size is page_size times page_count. For example, 4096-byte pages times
                // 250 pages is 1,024,000 bytes, and any size at or above maxStorageBytes drops the
                // event.
                val byteSize =
                    events.db().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
                val config = events.config
                val maxStorageBytes = config.maxStorageBytes
                val event = second as EventBuilt
                val transportName = event.transportName
                if (byteSize >= maxStorageBytes) {
                    // A rejected event is counted as one drop with reason CACHE_FULL under its
                    // transport name, and no rows are inserted.
                    events.recordDropped(1L, PayloadError.CACHE_FULL, transportName)
                    return -1L
                }
                val context = third as EventSelector
                // Reuses the row ID of an existing transport context; otherwise it inserts a new
                // context row and uses the row ID that insert returns.
                val contextId: Long =
                    EventDatabase.findContextId(db, context) ?: run {
                        val contentValue = ContentValues()
                        contentValue.put("backend_name", context.backendName)
                        contentValue.put("priority", FlagSpec.toInt(context.priority))
                        // A new context starts with next_request_ms at 0.
                        contentValue.put("next_request_ms", 0)
                        (context.extras)?.let {
                            // Extras are stored as Base64 text; flag 0 is Base64.DEFAULT. When
                            // extras are null, the column is left out.
                            contentValue.put("extras", Base64.encodeToString(it, 0))
                        }
                        db.insert("transport_contexts", null as String?, contentValue)
                    }
                val eventPayload = event.payload
                val encodedPayload = eventPayload.bytes
                val maxBlobBytes: Int = config.maxBlobBytes
                // A payload is inline when it fits in one blob of maxBlobBytes; exactly
                // maxBlobBytes still counts as inline.
                val inline = encodedPayload.size <= maxBlobBytes
                val eventValues = ContentValues()
                eventValues.put("context_id", contextId)
                eventValues.put("transport_name", transportName)
                eventValues.put("timestamp_ms", event.eventMillis)
                eventValues.put("uptime_ms", event.uptimeMillis)
                eventValues.put("payload_encoding", eventPayload.encoding.name)
                eventValues.put("code", event.code)
                eventValues.put("num_attempts", 0)
                eventValues.put("inline", inline)
                // Non-inline events keep an empty payload in the events row, and their bytes go
                // only to event_payloads.
                eventValues.put("payload", if (inline) encodedPayload else ByteArray(0))
                eventValues.put("product_id", event.productId)
                eventValues.put("pseudonymous_id", event.pseudonymousId)
                eventValues.put("experiment_ids_clear_blob", event.experimentIdsClear)
                eventValues.put("experiment_ids_encrypted_blob", event.experimentIdsEncrypted)
                val insert = db.insert("events", null as String?, eventValues)
                if (!inline) {
                    // Payloads larger than one blob row are stored as numbered chunks.
                    val chunkCount = ceil(encodedPayload.size.toDouble() / maxBlobBytes).toInt()
                    // Chunks are numbered from 1. For example, with maxBlobBytes 1000 a 2500-byte
                    // payload gives three chunks: bytes 0–1000, 1000–2000 and 2000–2500, the last
                    // one shorter.
                    for (sequence in 1..chunkCount) {
                        val chunk = encodedPayload.copyOfRange(
                            (sequence - 1) * maxBlobBytes,
                            min(sequence * maxBlobBytes, encodedPayload.size)
                        )
                        val chunkValues = ContentValues()
                        chunkValues.put("event_id", insert)
                        chunkValues.put("sequence_num", sequence)
                        chunkValues.put("bytes", chunk)
                        db.insert("event_payloads", null as String?, chunkValues)
                    }
                }
                // Each metadata entry becomes its own event_metadata row, tied to the new event by
                // its row ID.
                for ((key, value) in Collections.unmodifiableMap(event.metadata)) {
                    val metadataValues = ContentValues()
                    metadataValues.put("event_id", insert)
                    metadataValues.put("name", key as String?)
                    metadataValues.put("value", value as String?)
                    db.insert("event_metadata", null as String?, metadataValues)
                }
                insert
            }
            // Case 15 walks the cursor and appends one EventRecord per row to the list in second,
            // using the EventSelector in third. Its return value is always null.
            15 -> {
                val query = input as Cursor
                val events = first as EventDatabase
                while (query.moveToNext()) {
                    val eventId = query.getLong(0)
                    // Columns are read by position: 0 ID, 1 transport, 2 timestamp, 3 uptime, 4
                    // encoding, 5 payload, 6 code, 7 inline flag, 8 product, 9 pseudonymous ID, 10
                    // and 11 experiment blobs. The query must select them in that order.
                    val inline = query.getInt(7) != 0
                    val eventRecord = EventBuilder().apply {
                        metadata = HashMap()
                        // A row with a null transport name stops the whole read with a
                        // NullPointerException.
                        this.transportName = query.getString(1) ?: throw NullPointerException("Null transportName")
                        eventMillis = query.getLong(2)
                        uptimeMillis = query.getLong(3)
                        if (inline) {
                            val encodingName = query.getString(4)
                            // A null encoding name falls back to EventDatabase.DEFAULT_ENCODING.
                            val encoding =
                                if (encodingName == null) EventDatabase.DEFAULT_ENCODING else PayloadEncoding(encodingName)
                            this.payload = EventPayload(encoding, query.getBlob(5))
                        } else {
                            val encodingName = query.getString(4)
                            val encoding =
                                if (encodingName == null) EventDatabase.DEFAULT_ENCODING else PayloadEncoding(encodingName)
                            // Chunks are fetched ordered by sequence_num, so they are joined in
                            // the order in which case 14 numbered them.
                            val chunkQuery = events.db().query(
                                "event_payloads",
                                arrayOf("bytes"),
                                "event_id = ?",
                                arrayOf(eventId.toString()),
                                null as String?,
                                null as String?,
                                "sequence_num"
                            )
                            val payloadBytes: ByteArray
                            try {
                                // Reassemble the chunked payload in sequence order.
                                val chunks = ArrayList<ByteArray>()
                                var totalSize = 0
                                while (chunkQuery.moveToNext()) {
                                    val chunk = chunkQuery.getBlob(0)
                                    chunks.add(chunk)
                                    totalSize += chunk.size
                                }
                                // The buffer is sized from the sum of all chunk lengths. For
                                // example, chunks of 1000, 1000 and 500 bytes give 2500 bytes,
                                // copied in at offsets 0, 1000 and 2000.
                                payloadBytes = ByteArray(totalSize)
                                var offset = 0
                                var index = 0
                                while (index < chunks.size) {
                                    val chunk = chunks[index]
                                    System.arraycopy(chunk, 0, payloadBytes, offset, chunk.size)
                                    offset += chunk.size
                                    index++
                                }
                            } finally {
                                // The chunk cursor is closed even if reading a blob throws.
                                chunkQuery.close()
                            }
                            this.payload = EventPayload(encoding, payloadBytes)
                        }
                        // SQL NULL in an optional column leaves that builder field unset, instead
                        // of storing 0 or an empty value.
                        if (!query.isNull(6)) {
                            code = query.getInt(6)
                        }
                        if (!query.isNull(8)) {
                            productId = query.getInt(8)
                        }
                        if (!query.isNull(9)) {
                            pseudonymousId = query.getString(9)
                        }
                        if (!query.isNull(10)) {
                            experimentIdsClear = query.getBlob(10)
                        }
                        if (!query.isNull(11)) {
                            experimentIdsEncrypted = query.getBlob(11)
                        }
                    }.build()
                    val context = third as EventSelector
                    (second as ArrayList<EventRecord>).add(EventRecord(eventId, context, eventRecord))
                }
                null
            }
            else -> {
                // Other indexes read rows of source name, reason number and count, and group them
                // by source. They then return a ClientMetrics built from those groups, the stored
                // time window, the current storage size and the namespace.
                val query = input as Cursor
                val events = first as EventDatabase
                val droppedBySource = second as HashMap<String?, MutableList<DroppedEvent>>
                while (query.moveToNext()) {
                    val sourceName = query.getString(0)
                    val reasonNumber = query.getInt(1)
                    var reason = PayloadError.REASON_UNKNOWN
                    // Reason numbers are matched against each known PayloadError in turn. A number
                    // that matches none is passed to t.b with a message and kept as
                    // REASON_UNKNOWN.
                    if (reasonNumber != reason.number) {
                        val tooOld = PayloadError.MESSAGE_TOO_OLD
                        if (reasonNumber == tooOld.number) {
                            reason = tooOld
                        } else {
                            val cacheFull = PayloadError.CACHE_FULL
                            if (reasonNumber == cacheFull.number) {
                                reason = cacheFull
                            } else {
                                val tooBig = PayloadError.PAYLOAD_TOO_BIG
                                if (reasonNumber == tooBig.number) {
                                    reason = tooBig
                                } else {
                                    val maxRetries = PayloadError.MAX_RETRIES_REACHED
                                    if (reasonNumber == maxRetries.number) {
                                        reason = maxRetries
                                    } else {
                                        val invalidPayload = PayloadError.INVALID_PAYLOD
                                        if (reasonNumber == invalidPayload.number) {
                                            reason = invalidPayload
                                        } else {
                                            val serverError = PayloadError.SERVER_ERROR
                                            if (reasonNumber == serverError.number) {
                                                reason = serverError
                                            } else {
                                                t.b(reasonNumber, "SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. " +
                                                        "Treated it as REASON_UNKNOWN")
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    val count = query.getLong(2)
                    // Rows are grouped by source name, and every row adds its own DroppedEvent.
                    // Two rows for the same source therefore give two entries in that source's
                    // list.
                    droppedBySource.getOrPut(sourceName, { ArrayList() }).add(DroppedEvent(count, reason))
                }
                val metricsBuilder = third as com.google.firebase.messaging.t
                // For each source, a SourceMetrics holding a read-only view of its drop list is
                // appended to the builder's H list.
                for (entry in droppedBySource) {
                    @Suppress("UNUSED_VARIABLE")
                    val defaultCount = SourceMetrics.DEFAULT_COUNT
                    ArrayList<Any?>()
                    val sourceMetrics = SourceMetrics(entry.key, Collections.unmodifiableList(entry.value))
                    (metricsBuilder.H as ArrayList<SourceMetrics>).add(sourceMetrics)
                }
                val time = events.wallClock.time
                val database = events.db()
                // The read of last_metrics_upload_ms runs in its own transaction.
                // setTransactionSuccessful must come before endTransaction, or the transaction is
                // rolled back.
                database.beginTransaction()
                val timeWindow: TimeWindow
                try {
                    timeWindow = EventDatabase.withCursor(
                        database.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", arrayOf<String>()),
                        o(time)
                    ) as TimeWindow
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                metricsBuilder.G = timeWindow
                val pageCount = events.db().compileStatement("PRAGMA page_count").simpleQueryForLong()
                // Storage size uses the same page_size times page_count product as case 14. The
                // limit reported here is read from EventQuery.DEFAULT, not from events.config.
                val byteSize = events.db().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
                val maxStorageBytes = EventQuery.DEFAULT.maxStorageBytes
                val storageMetrics = StorageMetrics(byteSize, maxStorageBytes)
                metricsBuilder.I = GlobalMetrics(storageMetrics)
                // The namespace comes from the store's namespaceProvider and is stored on the
                // builder before the final ClientMetrics is built.
                metricsBuilder.B = events.namespaceProvider.get() as String?
                ClientMetrics(
                    metricsBuilder.G as TimeWindow?,
                    Collections.unmodifiableList(metricsBuilder.H as ArrayList<SourceMetrics>),
                    metricsBuilder.I as GlobalMetrics?,
                    metricsBuilder.B as String?
                )
            }
        }
    }

    /**
     * CallbackToFutureAdapter resolver: case 5 hands the completer to DefaultSurfaceProcessor.i,
     * and every other index hands it to DualSurfaceProcessor.i, together with the dynamic range
     * and map.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return when (caseIndex) {
            5 -> {
                DefaultSurfaceProcessor.i(
                    first as DefaultSurfaceProcessor?,
                    second as DynamicRange?,
                    third as Map<*, *>?,
                    completer
                )
            }
            else -> {
                DualSurfaceProcessor.i(
                    first as DualSurfaceProcessor?,
                    second as DynamicRange?,
                    third as Map<*, *>?,
                    completer
                )
            }
        }
    }

    /**
     * Stores one event through the scheduler's store and then schedules work for its context; it
     * always returns null. The event store must be an EventDatabase, or the cast throws.
     */
    override fun execute(): Any? {
        val scheduler = first as EventScheduler
        val eventStore = scheduler.eventStore as EventDatabase
        val context = second as EventSelector
        val event = third as EventBuilt
        val tag = "TRuntime." + "SQLiteEventStore"
        // Priority 3 is Log.DEBUG, so the message is built only when debug logging is on for this
        // tag.
        if (Log.isLoggable(tag, 3)) {
            Log.d(tag, "Storing event with priority=" + context.priority + ", name=" + event.transportName + " for destination " + context.backendName)
        }
        (eventStore.inTransaction(MultiplexedCallback(eventStore, event, context, 14)) as Long).toLong()
        // Scheduling runs even when the insert returned -1 because the store was full.
        scheduler.workScheduler.schedule(context, 1, false)
        return null
    }

    /**
     * Supplier entry point: case 1 replaces one target's keys with a set of documents; any other
     * index applies a full set of remote changes. Both return the recomputed document views.
     */
    override fun get(): Any? {
        return when (caseIndex) {
            1 -> {
                val cache = first as LocalCache
                // Only found documents keep their keys on the target. The target's
                // previous keys are cleared first.
                var foundKeys = DocKey.EMPTY_KEY_SET
                val docs = HashMap<DocKey, MutableDoc>()
                // Every document, found or not, goes into the change map, but only found ones add
                // their key to the target.
                for ((key, doc) in second as Iterable<Map.Entry<DocKey, MutableDoc>>) {
                    if (doc.isFoundDocument()) {
                        foundKeys = foundKeys.insert(key)
                    }
                    docs[key] = doc
                }
                val record = third as TargetRecord
                val targetId = record.targetId
                val targetStore = cache.targetStore
                // Clearing before adding makes the target's keys equal the found set exactly. For
                // example, if a target held A and B and the docs are A (found) and C (missing), it
                // ends with only A.
                targetStore.clearKeys(targetId)
                targetStore.addKeys(foundKeys, record.targetId)
                // The views are recomputed from the docs and keys that applyDocChanges reports as
                // changed.
                val changeResult = cache.applyDocChanges(docs)
                cache.documentsView.computeViews(
                    changeResult.changedDocs as HashMap<DocKey, MutableDoc>,
                    changeResult.changedKeys as HashSet<DocKey>
                )
            }
            else -> {
                val cache = first as LocalCache
                val changes = second as RemoteChanges
                val persistence = cache.persistence
                // Every updated target record gets this same sequence number.
                val sequenceNumber = persistence.i().n()
                val targetStore = cache.targetStore
                for ((targetId, update) in changes.targetChanges as Map<Int, TargetUpdate>) {
                    val targets = cache.targetsById as SparseArray<TargetRecord>
                    // Target IDs that are not in targetsById are skipped entirely, along with
                    // their key changes.
                    val oldRecord = targets.get(targetId) ?: continue
                    // Removed keys are applied before added keys for the same target.
                    targetStore.removeKeys(update.removedKeys, targetId)
                    targetStore.addKeys(update.addedKeys, targetId)
                    var newRecord = oldRecord.withSequenceNumber(sequenceNumber)
                    // A reset target gets an empty resume token, and both of its snapshot stamps
                    // become NONE.
                    if ((changes.resetTargets as Map<*, *>).containsKey(targetId)) {
                        val emptyToken: l = com.google.protobuf.m.B
                        val none = SnapshotStamp.NONE
                        val cleared = newRecord.withResumeToken(emptyToken, none)
                        newRecord = TargetRecord(
                            cleared.target,
                            cleared.targetId,
                            cleared.sequenceNumber,
                            cleared.purpose,
                            cleared.snapshotVersion,
                            none,
                            cleared.resumeToken,
                            null
                        )
                    } else {
                        val resumeToken = update.resumeToken
                        // An empty resume token leaves the record's earlier token and version in
                        // place; only a non-empty token brings in the changes' snapshot version.
                        if (!resumeToken.isEmpty()) {
                            newRecord = newRecord.withResumeToken(resumeToken, changes.snapshotVersion as SnapshotStamp)
                        }
                    }
                    // The in-memory record is always replaced, but it is written to the target
                    // store only when shouldPersist approves the change.
                    targets.put(targetId, newRecord)
                    if (LocalCache.shouldPersist(oldRecord, newRecord, update)) {
                        targetStore.updateTarget(newRecord)
                    }
                }
                val documentUpdates = changes.documentUpdates as Map<DocKey, MutableDoc>
                for (key in documentUpdates.keys) {
                    // Only updated keys that are also in resolvedKeys are passed to
                    // persistence.i().k.
                    if ((changes.resolvedKeys as Set<*>).contains(key)) {
                        persistence.i().k(key)
                    }
                }
                val changeResult = cache.applyDocChanges(documentUpdates)
                val lastVersion = targetStore.lastRemoteVersion()
                val none = SnapshotStamp.NONE
                val remoteVersion = third as SnapshotStamp
                // A remote version of NONE leaves the stored last remote version alone. Any other
                // version is checked against the stored one by w.k, then saved.
                if (remoteVersion != none) {
                    w.k(
                        remoteVersion.compareTo(lastVersion) >= 0,
                        "Watch stream reverted to previous snapshot?? (%s < %s)",
                        remoteVersion,
                        lastVersion
                    )
                    targetStore.setLastRemoteVersion(remoteVersion)
                }
                // The result of get in this branch is the recomputed views for the documents
                // changed by the remote update.
                cache.documentsView.computeViews(
                    changeResult.changedDocs as HashMap<DocKey, MutableDoc>,
                    changeResult.changedKeys as HashSet<DocKey>
                )
            }
        }
    }

    /**
     * Ignores caseIndex and passes the captured values plus the completed operation to
     * MessageStatusDatabaseManager.a.
     */
    override fun onAsyncOperationCompleted(operation: AsyncOperation) {
        MessageStatusDatabaseManager.a(
            first as MessageStatusDatabaseManager?,
            second as Message?,
            third as String?,
            operation
        )
    }

    /**
     * Passes the captured container, x00 and view, along with the function ID, sub ID and value,
     * to AnnoToolbarContainer.y.
     */
    override fun onPopupFuncSelect(funcId: Int, subId: Int, value: Int) {
        AnnoToolbarContainer.y(
            first as AnnoToolbarContainer?,
            second as x00?,
            third as View?,
            funcId,
            subId,
            value
        )
    }

    /**
     * On pull-to-refresh, passes the refresh layout, web view and captured list object to
     * us.zoom.zapp.onzoom.eventslist.a.i.
     */
    override fun onRefresh() {
        us.zoom.zapp.onzoom.eventslist.a.i(
            first as FixedSwipeRefreshLayout?,
            second as ZmSafeWebView?,
            third as us.zoom.zapp.onzoom.eventslist.a?
        )
    }


}
