/*
 * Adapts one object to many callback interfaces: it holds two references captured at construction
 * and a kind code chosen by whoever creates it. Each interface method casts first and second to
 * the types that callback needs and forwards them to a handler. Where several callers share an
 * interface (the Task continuation, the hn1 handler, execute and f), kind picks the branch, and an
 * else branch takes every code that is not listed. Creators must pair the kind, first and second
 * with the interface that will be invoked, because a mismatch fails at a cast with
 * ClassCastException. The fields are never reassigned; shared state lives in the forwarded
 * objects, several of which are locked before they are touched.
 */
package com.google.firebase.firestore

import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Trace
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException
import com.norroria.shadow.xmpp.smack.AbstractXMPPConnection
import com.norroria.shadow.xmpp.smack.filter.StanzaFilter
import com.norroria.shadow.xmpp.smack.packet.Stanza
import com.norroria.shadow.xmpp.smack.util.Predicate
import com.norroria.shadow.xmpp.smack.util.Supplier
import com.pruoo.pruoo_app.MainActivity
import com.belrozo.videobox.MMShareActivity
import com.belrozo.videobox.NewTaskForPipConfSimpleActivity
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.login.ZmSignInBindActivity
import com.belrozo.videobox.view.sip.videomail.SipMyGreetingActivity
import com.belrozo.videobox.view.sip.videomail.SipRecordVideomailActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.firebase.firestore.FlutterFirebaseFirestorePlugin
import io.flutter.plugins.firebase.firestore.streamhandler.TransactionStreamHandler
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.util.Date
import us.zoom.feature.annotate.toolbar.toolbar.AnnoToolbarContainer
import us.zoom.hybridsdk.internal.ZMHybridSDKPermissionHelper
import us.zoom.proguard.hf1
import us.zoom.proguard.hn1
import us.zoom.proguard.l94
import us.zoom.proguard.tg1
import us.zoom.proguard.x27
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.uicommon.fragment.ZMTipFragment

/**
 * One callback object serving many listener and continuation types; where an
 * interface is shared by several callers, [kind] selects the delegate.
 */
@Suppress("UNCHECKED_CAST")
class DispatchingCallback(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Continuation<Any?, Any?>, Supplier<Any?, Exception>, Predicate<Any?>,
    MethodChannel.MethodCallHandler, ea.o<Any?>, l94.b_2, tg1, f5.c_2<Any?>,
    g2.a<Any?>, f2.e_2<Any?, Any?>, U5.a<Any?>,
    SuccessContinuation<Any?, Any?>, TransactionStreamHandler.OnTransactionStartedListener, Y2.g_2, o1.j,
    us.zoom.feature.annotate.toolbar.popup.toolbarpopup.b_2.a, ActivityResultCallback<Any?> {

    /**
     * Forwards the item with both captured references to a static helper; there is no kind check,
     * so any instance used as this listener must carry an x27 and an e_2.
     */
    override fun a(item: x27?): hf1? {
        return com.belrozo.videobox.e_2.w0(first as x27?, second as com.belrozo.videobox.e_2?, item)
    }

    /**
     * Ignores the incoming result. It stores the captured container as an already-finished Task in
     * the client's c field, then returns another finished Task holding the same container.
     */
    override fun then(result: Any?): Task<Any?> {
        val cacheClient = first as f6.d_2
        val container = second as f6.f?
        synchronized(cacheClient) {
            cacheClient.c = Tasks.forResult(container)
        }
        return Tasks.forResult<Any?>(container)
    }

    /**
     * Codes 6, 7, 9, 10 and 11 reach their own activity or fragment handler; every other code
     * falls to the tip-fragment handler, so an unexpected kind takes the else branch and then
     * fails at its casts.
     */
    override fun a(helper: hn1?) {
        when (kind) {
            6 -> NewTaskForPipConfSimpleActivity.p(first as NewTaskForPipConfSimpleActivity?,
                second as Fragment?, helper)
            7 -> SimpleActivity.p(first as SimpleActivity?,
                second as Fragment?, helper)
            9 -> ZmSignInBindActivity.p(first as ZMFragment?, second as String?, helper)
            10 -> SipMyGreetingActivity.p(first as SipMyGreetingActivity?, second as String?, helper)
            11 -> SipRecordVideomailActivity.p(first as SipRecordVideomailActivity?, second as String?, helper)
            else -> ZMTipFragment.f(first as ZMTipFragment?, second as String?, helper)
        }
    }

    /**
     * Sends one value to two delegates, first before second; if the first throws, the second is
     * never called.
     */
    override fun a(value: U5.b_2<Any?>?) {
        (first as U5.a<Any?>).a(value)
        (second as U5.a<Any?>).a(value)
    }

    /**
     * Continuation shared by several kinds; whatever a branch returns becomes the result of the
     * continued Task.
     */
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            // Kind 0 copies the outcome into a separate completion source: a success result is
            // transformed by g_2 with the owner, and a failure passes its exception on. The
            // continuation itself yields null.
            0 -> {
                val owner = first as f
                val successful = task.isSuccessful
                val source = second as TaskCompletionSource<Any?>
                if (successful) {
                    val result = task.result as Map<String, Any?>?
                    source.setResult(g_2(owner, result))
                } else {
                    source.setException(task.exception!!)
                }
                return null
            }
            // Kind 1 removes the key from the shared map under the deduplicator's lock once the
            // task finishes, whatever its outcome. It returns the same task, so the rest of the
            // chain still sees the original result.
            1 -> {
                val deduplicator = first as com.google.firebase.messaging.i
                val key = second as String?
                synchronized(deduplicator) {
                    (deduplicator.b as ArrayMap<String?, Any?>).remove(key)
                }
                return task
            }
            // Kind 19 records the fetch outcome in persisted metadata, then passes the task
            // through unchanged.
            19 -> {
                updateFetchStatus(task)
                return task
            }
            20 -> {
                // Kind 20 passes the task, a zero value and the captured header map to b and
                // returns b's result.
                return (first as f6.j).b(task, 0L, second as HashMap<String, String>?)
            }
            else -> {
                // Every other kind treats second as a Task that yields an HttpURLConnection and
                // runs one connection attempt against it.
                val client = first as f6.p
                val connectionTask = second as Task<*>
                // retry starts true, so an attempt that fails before any response code is read
                // still schedules a retry.
                var retry = true
                var responseCode: Int? = null
                var connection: HttpURLConnection? = null
                try {
                    if (!connectionTask.isSuccessful) {
                        // A failed connection task is wrapped in IOException so it goes through
                        // the same logging and retry path as a network error.
                        throw IOException(connectionTask.exception)
                    }
                    synchronized(client) {
                        // The flag is set before the connection is used and cleared in finally, so
                        // it is true only while this attempt runs.
                        client.b = true
                    }
                    connection = connectionTask.result as HttpURLConnection
                    responseCode = connection.responseCode
                    // Only a 200 response updates c, notifies o and starts consuming the stream;
                    // other codes go straight to the finally block.
                    if (responseCode == 200) {
                        synchronized(client) {
                            client.c = 8
                        }
                        client.o.d(0, f6.m.f)
                        client.j(connection).v()
                    }
                } catch (e: IOException) {
                    // The IOException is logged and swallowed; responseCode can still be null
                    // here, which keeps retry true.
                    Log.d(
                        "FirebaseRemoteConfig",
                        "Exception connecting to real-time RC backend. Retrying the connection...",
                        e
                    )
                } finally {
                    // Runs after success, after a logged IOException and before any other throwable is rethrown.
                    f6.p.b(connection)
                    synchronized(client) {
                        client.b = false
                    }
                    // retry turns false only when a code was read and d rejects it; when no
                    // response arrived, retry stays true.
                    if (responseCode != null && !f6.p.d(responseCode)) {
                        retry = false
                    }
                    if (retry) {
                        // k receives the current time only on the retry path.
                        client.k(Date(System.currentTimeMillis()))
                    }
                    // Tracing the cases: a code of 200 reaches h() whether or not retry was
                    // cleared, and so does any retry. A rejected non-200 code, such as 403, builds
                    // an exception and passes it to g.
                    if (!retry && responseCode != 200) {
                        val defaultMessage = String.format(
                            "Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                            responseCode
                        )
                        // A 403 message is read from the connection's error stream through f;
                        // connection is non-null here because a response code was read from it.
                        val message = if (responseCode == 403) f6.p.f(connection!!.errorStream) else defaultMessage
                        // responseCode is non-null here because retry can only be false after a
                        // code was read.
                        client.g(FirebaseRemoteConfigServerException(responseCode!!, message, 0))
                    } else {
                        client.h()
                    }
                }
                // Returns a finished null Task whatever happened; errors reach callers through g,
                // not through this Task.
                return Tasks.forResult<Any?>(null)
            }
        }
    }

    /**
     * Stores the captured b_2 and the delivered file on the target and only then runs its h
     * callback if one is set, so the callback sees both fields already assigned.
     */
    override fun b(file: File) {
        val slave = first as p1.e_2
        slave.g = second as p1.b_2?
        slave.f = file
        val callback: Runnable? = slave.h
        if (callback != null) callback.run()
    }

    /**
     * Reads h from first at call time, not at construction, and passes it to the listener with the
     * captured V2.p.
     */
    override fun c(listener: j2.i0_2) {
        listener.onTracksChanged((first as j2.e0_2).h, second as V2.p?)
    }

    override fun execute(): Any? {
        when (kind) {
            // Kind 13 deletes all given events with one statement whose id clause comes from l; an
            // empty iterable skips the database entirely.
            13 -> {
                val eventStore = (first as e2.g_2).c as f2.g_2
                val events = second as Iterable<f2.b_2>
                if (events.iterator().hasNext()) {
                    val sql = "DELETE FROM events WHERE _id in " + f2.g_2.l(events)
                    eventStore.a().compileStatement(sql).execute()
                }
                return null
            }
            else -> {
                // Other kinds record each entry with its key and its Int count widened to Long,
                // all under the one INVALID_PAYLOD reason; a value that is not an Int throws at
                // the cast.
                val holder = first as e2.g_2
                for (entry in (second as HashMap<*, *>).entries) {
                    val count = (entry.value as Int).toLong()
                    val reason = b2.c_2.INVALID_PAYLOD
                    val key = entry.key as String?
                    (holder.i as f2.g_2).j(count, reason, key)
                }
                return null
            }
        }
    }

    override fun f(container: r5.c_2): Any? {
        when (kind) {
            // Kind 12 derives a string from the Context according to the p_2 code of second, then
            // combines it with first through d6.a.
            12 -> {
                val context = container.get(Context::class.java) as Context
                val value: String
                when ((second as E9.a).p_2) {
                    22 -> {
                        val applicationInfo = context.applicationInfo
                        // A missing applicationInfo gives an empty string instead of failing.
                        value = if (applicationInfo != null) applicationInfo.targetSdkVersion.toString() else ""
                    }
                    23 -> {
                        val applicationInfo = context.applicationInfo
                        value = if (applicationInfo != null) applicationInfo.minSdkVersion.toString() else ""
                    }
                    24 -> {
                        // Features are checked in a fixed order (television, watch, automotive,
                        // embedded); the first match wins, and none gives an empty string.
                        value = if (context.packageManager.hasSystemFeature("android.hardware.type.television")) "tv"
                        else if (context.packageManager.hasSystemFeature("android.hardware.type.watch")) "watch"
                        else if (context.packageManager.hasSystemFeature("android.hardware.type.automotive")) "auto"
                        else if (context.packageManager.hasSystemFeature("android.hardware.type.embedded")) "embedded"
                        else ""
                    }
                    else -> {
                        // Any other code uses the installer package name; null gives an empty
                        // string, otherwise FirebaseCommonRegistrar.a transforms it.
                        val installerPackageName = context.packageManager
                            .getInstallerPackageName(context.packageName)
                        value = if (installerPackageName != null) FirebaseCommonRegistrar.a(installerPackageName) else ""
                    }
                }
                return d6.a(first as String?, value)
            }
            else -> {
                // Other kinds run the component's factory inside a trace section named by first;
                // finally ends the section even if the factory throws, keeping begin and end
                // paired on this thread.
                val name = first as String
                val component = second as f5.a
                try {
                    Trace.beginSection(name)
                    return component.f.f(container)
                } finally {
                    Trace.endSection()
                }
            }
        }
    }

    override fun get(): Any? {
        return AbstractXMPPConnection.i(first as AbstractXMPPConnection?, second as Supplier<*, *>?)
    }

    override fun onActivityResult(result: Any?) {
        val activity = second as Activity?
        val granted = result as Boolean?
        ZMHybridSDKPermissionHelper.a(first as ZMHybridSDKPermissionHelper?, activity, granted)
    }

    /**
     * Every method call on the channel goes to the activity's handler together with the captured
     * channel.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        val channel = second as MethodChannel?
        MainActivity.handleMethodCall(first as MainActivity?, channel, call, result)
    }

    override fun onPopupFuncSelect(arg1: Int, arg2: Int, arg3: Int) {
        AnnoToolbarContainer.r(first as AnnoToolbarContainer?, second as View?, arg1, arg2, arg3)
    }

    override fun onStarted(transaction: o0_2?) {
        FlutterFirebaseFirestorePlugin.I(first as FlutterFirebaseFirestorePlugin?, second as String?, transaction)
    }

    /**
     * The emitter must be an ma.a; any other emitter type throws ClassCastException before the
     * activity is reached.
     */
    override fun subscribe(emitter: ea.m<Any?>) {
        val files = second as ArrayList<*>?
        val createEmitter = emitter as ma.a<Any?>
        MMShareActivity.p(first as MMShareActivity?, files, createEmitter)
    }

    override fun test(stanza: Any?): Boolean {
        val stanzaClass = second as Class<*>?
        return StanzaFilter.d(first as StanzaFilter?, stanzaClass, stanza as Stanza?)
    }

    /**
     * Loads up to config.b events for a transport context and its other priorities, then attaches
     * the metadata rows stored for them.
     */
    override fun apply(input: Any?): Any? {
        val database = input as SQLiteDatabase
        val eventStore = first as f2.g_2
        val config = eventStore.H
        val limit = config.b
        val transportContext = second as Y1.k_2
        val list = eventStore.i(database, transportContext, limit) as ArrayList<f2.b_2>
        // Priorities are visited in enum order, skipping the context's own. For example, with a
        // limit of 10 and 7 events already loaded, the next priority can add at most 3, and the
        // loop stops once the list holds 10.
        for (priority in V1.e_2.values()) {
            if (priority !== transportContext.c) {
                val size = list.size
                val remaining = config.b - size
                if (remaining <= 0) {
                    break
                }
                list.addAll(eventStore.i(database, transportContext.b(priority), remaining) as ArrayList<f2.b_2>)
            }
        }
        val metadataByEventId = HashMap<Long, MutableSet<f2.f>>()
        // Builds an IN clause with commas only between ids; an empty list yields event_id IN (),
        // which SQLite accepts and which matches no rows.
        val sb = StringBuilder("event_id IN (")
        for (index in list.indices) {
            sb.append(list[index].a)
            if (index < list.size - 1) {
                sb.append(',')
            }
        }
        sb.append(')')
        val cursor: Cursor = database.query(
            "event_metadata",
            arrayOf("event_id", "name", "value"),
            sb.toString(),
            null,
            null, null, null
        )
        // The cursor is closed in finally, so an error while reading rows does not leave it open.
        try {
            while (cursor.moveToNext()) {
                val eventId = cursor.getLong(0)
                // Groups rows by event id, creating the set on the first row seen for that id.
                var set = metadataByEventId[eventId]
                if (set == null) {
                    set = HashSet()
                    metadataByEventId[eventId] = set
                }
                set.add(f2.f(cursor.getString(1), cursor.getString(2)))
            }
        } finally {
            cursor.close()
        }
        // Attach the loaded metadata to each event that has any.
        val listIterator = list.listIterator()
        while (listIterator.hasNext()) {
            val record = listIterator.next()
            if (!metadataByEventId.containsKey(record.a)) {
                continue
            }
            // Rebuilds the event through its builder with every stored name/value pair, then
            // replaces the record in place, keeping its id, its b value and its position in the
            // list.
            val builder = record.c.c()
            val id = record.a
            for (metadata in metadataByEventId[id]!!) {
                builder.a(metadata.a, metadata.b)
            }
            val event = builder.b()
            listIterator.set(f2.b_2(id, record.b, event))
        }
        return list
    }

    /**
     * Success stores status -1 and the captured fetch time, which must then be non-null; a
     * throttling failure stores 2 and any other failure stores 1. A failed task without an
     * exception, as when it was canceled, writes nothing.
     */
    private fun updateFetchStatus(task: Task<*>): Any {
        val fetchHandler = first as f6.j
        val fetchTime = second as Date?
        if (task.isSuccessful) {
            val metadata = fetchHandler.g
            // Every write holds the lock on metadata.b, so it cannot interleave with other writers
            // that use the same lock.
            synchronized(metadata.b) {
                metadata.a.edit().putInt("last_fetch_status", -1)
                    .putLong("last_fetch_time_in_millis", fetchTime!!.time).apply()
            }
        } else {
            val exception = task.exception
            if (exception != null) {
                if (exception is FirebaseRemoteConfigFetchThrottledException) {
                    val metadata = fetchHandler.g
                    synchronized(metadata.b) {
                        metadata.a.edit().putInt("last_fetch_status", 2).apply()
                    }
                } else {
                    val metadata = fetchHandler.g
                    synchronized(metadata.b) {
                        metadata.a.edit().putInt("last_fetch_status", 1).apply()
                    }
                }
            }
        }
        return task
    }
}
