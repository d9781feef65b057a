/*
 * Runs one of thirteen deferred actions as a Runnable, chosen by kind, with up to five untyped
 * arguments cast to the types that action needs. Kind 0 fetches JSON from a URL, stores one of its
 * fields in a shared reference and signals a condition under a lock so a waiting thread can go on.
 * Kind 1 blocks until a task yields a Channel, then hands it to the Firestore client. All other
 * kinds forward their arguments to static helpers, some in a different order than they are stored.
 * The secondary constructors reorder arguments so the string ends up in the third slot.
 */
package app.dispatch2

import app.channel.Channel
import app.dispatch4.ChatClickListener
import app.dispatch4.FirestoreClient
import app.muxer.Priority
import app.text.TextCharsets

import android.content.Context
import android.media.AudioTrack
import android.os.Handler
import android.util.Log
import android.view.View
import android.webkit.HttpAuthHandler
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.camera.core.ImageCapture
import androidx.media3.common.util.ConditionVariable
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.work.WorkRequest
import androidx.work.impl.OperationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.WorkerUpdater

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.norroria.shadow.stetho.inspector.protocol.module.J_2

import io.flutter.plugins.firebase.firestore.FlutterFirebaseFirestorePlugin
import io.flutter.plugins.firebase.firestore.GeneratedAndroidFirebaseFirestore
import io.flutter.plugins.webviewflutter.WebViewClientProxyApi

import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref

import org.json.JSONObject

import us.zoom.proguard.ag1
import us.zoom.proguard.fn
import us.zoom.proguard.l37
import us.zoom.proguard.sf3
import us.zoom.proguard.up
import us.zoom.unify.webview.UnifyWebView
import us.zoom.unify.webview.internal.view.NestedScrollableWebView
import us.zoom.videomeetings.databinding.NavigationMoreSheetContentBinding
import us.zoom.zmsg.ptapp.trigger.ThreadDataProvider

/**
 * The slots carry no types; each kind reads them with hard casts, so pairing a kind with wrong
 * arguments fails with ClassCastException only when run, not when built.
 */
class DispatchRunnable(
    val owner: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val kind: Int
) : Runnable {

    /**
     * Stores the handler in the fourth slot and the first string in the third, which is where
     * kinds 6 and 9 read them.
     */
    constructor(client: WebViewClient, view: WebView, handler: HttpAuthHandler, s: String, s1: String, i: Int) : this(client, view, s, handler, s1, i)

    /**
     * Moves the string argument to the third slot and o1 to the second, matching kinds that read
     * third as a String, such as 4, 5 and 11.
     */
    constructor(o: Any?, s: String, o1: Any?, o2: Any?, o3: Any?, i: Int) : this(o, o1, s, o2, o3, i)

    override fun run() {
        when (kind) {
            0 -> {
                // Fetches the key set JSON, stores the entry for the key id and wakes the waiting thread
                val connection = owner as URL
                // The caller reads its answer from this shared reference; if the fetch or parse
                // throws, the reference keeps whatever value it had before.
                val result = second as Ref.ObjectRef<String?>
                val s = third as String
                val lock = fourth as ReentrantLock
                val condition = fifth as Condition
                val urlConnection = connection.openConnection() as HttpURLConnection
                try {
                    val inputStream: InputStream = urlConnection.inputStream
                    // The reader decodes with TextCharsets.DEFAULT and buffers 8 * 1024 = 8192
                    // characters.
                    val reader = BufferedReader(
                        InputStreamReader(inputStream, TextCharsets.DEFAULT), 8 * 1024
                    )
                    val response: String = J_2.x(reader)
                    urlConnection.inputStream.close()
                    val json = JSONObject(response)
                    // optString does not return null for a missing key; it returns its default
                    // value instead.
                    result.element = json.optString(s)
                } catch (e: Exception) {
                    // The log tag is the ConfDocsUIProxy class name, and a fixed text stands in
                    // when the exception has no message.
                    Log.d(
                        ConfDocsUIProxy::class.java.name,
                        if (e.message != null) e.message else "Error getting public key"
                    )
                } finally {
                    // Disconnecting and signalling are done in finally, so the waiting thread is
                    // woken whether the fetch succeeded or failed; signal is called while holding
                    // the lock, as Condition requires, and wakes one waiter.
                    urlConnection.disconnect()
                    lock.lock()
                    try {
                        condition.signal()
                    } finally {
                        lock.unlock()
                    }
                }
            }

            1 -> {
                val firestoreClient = owner as FirestoreClient
                val future = second as TaskCompletionSource<Channel>
                val authorization = third as Context
                val map = fourth as ChatClickListener
                val pushHandler = fifth as Priority
                try {
                    // Tasks.await blocks this thread until the task completes, so this kind must
                    // run off the main thread, where Tasks.await throws.
                    val result = Tasks.await<Channel>(future.task)
                    firestoreClient.onChannelReady(
                        authorization, result, map,
                        pushHandler
                    )
                } catch (e: InterruptedException) {
                    // Interruption and task failure are both rethrown unchecked, so they escape
                    // run instead of being reported to the client.
                    throw RuntimeException(e)
                } catch (e: java.util.concurrent.ExecutionException) {
                    throw RuntimeException(e)
                }
            }

            2 -> ImageCapture.c(
                owner as ImageCapture,
                second as ImageCapture.OutputFileOptions,
                third as ImageCapture.OutputFileOptions,
                fourth as Executor,
                fifth as ImageCapture.OnImageSavedCallback
            )

            3 -> DefaultAudioSink.a(
                owner as AudioTrack,
                second as AudioSink.Listener,
                third as Handler,
                fourth as AudioSink.AudioTrackConfig,
                fifth as ConditionVariable
            )

            // The second and third slots are passed in swapped order, the String ahead of the
            // OperationImpl.
            4 -> WorkerUpdater.a(
                owner as WorkManagerImpl,
                third as String,
                second as OperationImpl,
                fourth as Function0<Unit>,
                fifth as WorkRequest
            )

            5 -> FlutterFirebaseFirestorePlugin.J(
                owner as FlutterFirebaseFirestorePlugin,
                second as GeneratedAndroidFirebaseFirestore.FirestorePigeonFirebaseApp,
                third as String,
                fourth as String,
                fifth as GeneratedAndroidFirebaseFirestore.Result<String>
            )

            // The handler from the fourth slot is passed before the string from the third; kind 9
            // does the same.
            6 -> WebViewClientProxyApi.WebViewClientCompatImpl.m(
                owner as WebViewClientProxyApi.WebViewClientCompatImpl,
                second as WebView,
                fourth as HttpAuthHandler,
                third as String,
                fifth as String
            )

            7 -> WebViewClientProxyApi.WebViewClientCompatImpl.z(
                owner as WebViewClientProxyApi.WebViewClientCompatImpl,
                second as WebView,
                third as String,
                fourth as String,
                fifth as String
            )

            8 -> WebViewClientProxyApi.WebViewClientImpl.a(
                owner as WebViewClientProxyApi.WebViewClientImpl,
                second as WebView,
                third as String,
                fourth as String,
                fifth as String
            )

            9 -> WebViewClientProxyApi.WebViewClientImpl.d(
                owner as WebViewClientProxyApi.WebViewClientImpl,
                second as WebView,
                fourth as HttpAuthHandler,
                third as String,
                fifth as String
            )

            10 -> l37.e(
                owner as View,
                second as ag1,
                third as l37,
                fourth as NavigationMoreSheetContentBinding,
                fifth as sf3
            )

            // The third slot is passed before the second, both as Strings.
            11 -> up.d(
                owner as up,
                third as String,
                second as String,
                fourth as ThreadDataProvider,
                fifth as fn
            )

            else -> UnifyWebView.f.b(
                owner as UnifyWebView,
                second as NestedScrollableWebView,
                third as String,
                fourth as AtomicBoolean,
                fifth as CountDownLatch
            )
        }
    }
}
