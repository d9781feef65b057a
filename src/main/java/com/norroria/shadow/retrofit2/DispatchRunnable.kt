/*
 * One Runnable carries three untyped values and an integer selector, and run() casts those values
 * to the types the chosen branch expects. Most branches pass the cast values straight to a static
 * helper elsewhere. Other branches do the work here: they deliver a call result to a Callback, log
 * a personalization assignment once per key, refresh a playback queue tracker, or start reflective
 * billing queries. The creator must pair each caseId with values whose runtime types fit that
 * branch, because a mismatched cast throws ClassCastException. Nullable casts let null through,
 * but non-null casts do not. Any caseId not listed, including negatives and values above 28, runs
 * the EglRenderer branch.
 */
package com.norroria.shadow.retrofit2

import android.content.Context
import android.os.Bundle
import android.webkit.ClientCertRequest
import android.webkit.WebResourceRequest
import android.webkit.WebView
import billing.BillingClientVersion
import billing.BillingClientWrapper
import billing.BillingSubscriber
import billing.ProductType
import billing.ProxyArgs
import billing.PurchaseQueryTask
import billing.ReflectFactory
import billing.SubscriptionHandler
import com.google.android.gms.tasks.TaskCompletionSource
import com.norroria.shadow.xmpp.smack.AbstractXMPPConnection
import com.norroria.shadow.xmpp.smack.StanzaListener
import com.norroria.shadow.xmpp.smack.packet.Stanza
import com.norroria.shadow.xmpp.smack.tcp.ConnectionAttemptState
import com.norroria.shadow.xmpp.smack.util.EqualsUtil
import com.norroria.shadow.xmpp.smack.util.rce.RemoteConnectionEndpoint
import config.ArmAssigner
import configdata.ConfigValues
import events.EventLogger
import events.EventLoggerImpl
import guard.ExceptionGuard
import holders.ResultInfo
import io.flutter.plugins.firebase.auth.FlutterFirebaseAuthUser
import io.flutter.plugins.firebase.auth.GeneratedAndroidFirebaseAuth
import io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin
import io.flutter.plugins.firebase.crashlytics.FlutterFirebaseCrashlyticsPlugin
import io.flutter.plugins.firebase.firebaseremoteconfig.FirebaseRemoteConfigPlugin
import io.flutter.plugins.firebase.firestore.FlutterFirebaseFirestorePlugin
import io.flutter.plugins.firebase.firestore.GeneratedAndroidFirebaseFirestore
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingPlugin
import io.flutter.plugins.webviewflutter.WebViewClientProxyApi
import kotlin.jvm.internal.Ref
import lists.FixedList
import lists.ListBuilder
import lists.ListSnapshot
import media.PlayerBinding
import org.json.JSONObject
import org.webrtc.EglRenderer
import periods.PeriodId
import pigeon.PigeonDetails
import playback.PeriodInfo
import playback.PlaybackEventCollector
import playback.PlayerHandle
import providers.ValueProvider
import reflection.ReflectionUtils
import tracking.QueueTracker
import java.io.IOException
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Semaphore

/**
 * Runs one of several deferred actions, selected by [caseId], on the three captured values.
 */
class DispatchRunnable(
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
    @JvmField val extra: Any?,
    @JvmField val caseId: Int
) : Runnable {
    /**
     * Casts to generic types such as j<Any?> and Callback<Any?> cannot be checked at runtime, so a
     * wrong type argument shows up only later, when the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Each branch reads only its own casts of target, argument and extra. No state is kept
        // between runs except what the captured objects themselves hold.
        when (caseId) {
            // Failure delivery: target is a ResultInfo whose payload is the call, and extra is the
            // Throwable passed on, which may be null.
            0 -> {
                val call: j<Any?>? = (target as ResultInfo).payload as j<Any?>?
                (argument as Callback<Any?>).onFailure(call, extra as Throwable?)
            }
            // Success delivery: the cancel flag is read at run time, not when the result arrived.
            1 -> {
                val call: j<Any?> = (target as ResultInfo).payload as j<Any?>
                val callback: Callback<Any?> = argument as Callback<Any?>
                // If the call was cancelled before this runnable ran, the callback gets
                // IOException("Canceled") and the response in extra is dropped, so a cancelled
                // call never reaches onResponse.
                if (call.B.isCanceled) {
                    callback.onFailure(call, IOException("Canceled"))
                } else {
                    callback.onResponse(call, extra as Response<Any?>?)
                }
            }

            // Cases 2 to 11 and 13 to 24 and the default only cast and forward. Their nullable
            // casts mean a null value reaches the static method unchanged, while a value of the
            // wrong type fails here.
            2 -> AbstractXMPPConnection.a(
                target as StanzaListener?,
                argument as Stanza?,
                extra as Semaphore?
            )

            3 -> ConnectionAttemptState.a(
                target as ConnectionAttemptState?,
                argument as IOException?,
                extra as RemoteConnectionEndpoint.InetSocketAddressCoupling<*>?
            )

            // Cases 4 to 10 choose the EqualsUtil.Builder method by array element type: double
            // uses e, int uses a, byte uses g, long uses c, char uses d, float uses f and boolean
            // uses b. Argument and extra are two arrays of that type.
            4 -> EqualsUtil.Builder.e(
                target as EqualsUtil.Builder?,
                argument as DoubleArray?,
                extra as DoubleArray?
            )

            5 -> EqualsUtil.Builder.a(
                target as EqualsUtil.Builder?,
                argument as IntArray?,
                extra as IntArray?
            )

            6 -> EqualsUtil.Builder.g(
                target as EqualsUtil.Builder?,
                argument as ByteArray?,
                extra as ByteArray?
            )

            7 -> EqualsUtil.Builder.c(
                target as EqualsUtil.Builder?,
                argument as LongArray?,
                extra as LongArray?
            )

            8 -> EqualsUtil.Builder.d(
                target as EqualsUtil.Builder?,
                argument as CharArray?,
                extra as CharArray?
            )

            9 -> EqualsUtil.Builder.f(
                target as EqualsUtil.Builder?,
                argument as FloatArray?,
                extra as FloatArray?
            )

            10 -> EqualsUtil.Builder.b(
                target as EqualsUtil.Builder?,
                argument as BooleanArray?,
                extra as BooleanArray?
            )

            11 -> com.belrozo.videobox.fragment.settings.h.b(
                target as Context?,
                argument as com.belrozo.videobox.fragment.settings.h?,
                extra as com.belrozo.videobox.fragment.settings.h.b_2?
            )

            // Case 12 logs a personalization assignment for one config key. All four casts are
            // non-null, so a null target, key or values throws.
            12 -> {
                val assigner = target as ArmAssigner
                val key = argument as String
                val values = extra as ConfigValues
                // logState carries two things. Its source is a ValueProvider that yields the
                // logger, and its payload is the map of the last logged choiceId per key.
                val logState: ResultInfo = assigner.logState
                val logger = (logState.source as ValueProvider).get() as EventLogger?
                if (logger != null) {
                    val metadata: JSONObject = values.personalizationMetadata
                    // Logging needs non-empty metadata, non-empty configs, an arm object for this
                    // key and a non-empty choiceId. If any of these fails, the run ends quietly.
                    if (metadata.length() >= 1) {
                        val configs: JSONObject = values.configs
                        if (configs.length() >= 1) {
                            val arm: JSONObject? = metadata.optJSONObject(key)
                            if (arm != null) {
                                val choiceId = arm.optString("choiceId")
                                if (!choiceId.isEmpty()) {
                                    val loggedChoices = logState.payload as MutableMap<Any?, Any?>
                                    // Each choice is logged only once per key
                                    synchronized(loggedChoices) {
                                        // The map keeps only the latest choice per key. Example:
                                        // key "k" is logged with "c1", and a repeat of "c1"
                                        // returns here. A later "c2" logs again and replaces "c1"
                                        // in the map.
                                        if (choiceId == loggedChoices[key]) {
                                            return
                                        }
                                        // The map is updated inside the lock, before the events
                                        // are sent, so a concurrent run with the same key and
                                        // choice sees it and returns. The events themselves are
                                        // sent outside the lock.
                                        loggedChoices[key] = choiceId
                                    }
                                    val bundle: Bundle = androidx.navigation.a.d("arm_key", key)
                                    bundle.putString("arm_value", configs.optString(key))
                                    bundle.putString("personalization_id", arm.optString("personalizationId"))
                                    // When armIndex is missing, -1 is recorded rather than leaving
                                    // the field out.
                                    bundle.putInt("arm_index", arm.optInt("armIndex", -1))
                                    bundle.putString("group", arm.optString("group"))
                                    // This cast throws if the provider returned any EventLogger
                                    // other than EventLoggerImpl, and that happens after the map
                                    // has already recorded the choice.
                                    val connector = logger as EventLoggerImpl
                                    // Two events go out in order: first the assignment details,
                                    // then "_fpc" carrying only the choiceId under "_fpid".
                                    connector.logEvent("fp", "personalization_assignment", bundle)
                                    val bundle1 = Bundle()
                                    bundle1.putString("_fpid", choiceId)
                                    connector.logEvent("fp", "_fpc", bundle1)
                                }
                            }
                        }
                    }
                }
            }

            13 -> FlutterFirebaseAuthUser.F(
                target as GeneratedAndroidFirebaseAuth.AuthPigeonFirebaseApp?,
                argument as GeneratedAndroidFirebaseAuth.Result<*>?,
                extra as Boolean?
            )

            14 -> FlutterFirebaseCorePlugin.j(
                target as FlutterFirebaseCorePlugin?,
                argument as PigeonDetails?,
                extra as TaskCompletionSource<*>?
            )

            15 -> FlutterFirebaseCrashlyticsPlugin.a(
                target as FlutterFirebaseCrashlyticsPlugin?,
                argument as TaskCompletionSource<*>?,
                extra as PigeonDetails?
            )

            16 -> FirebaseRemoteConfigPlugin.b(
                target as FirebaseRemoteConfigPlugin?,
                argument as PigeonDetails?,
                extra as TaskCompletionSource<*>?
            )

            17 -> FlutterFirebaseFirestorePlugin.F(
                target as GeneratedAndroidFirebaseFirestore.FirestorePigeonFirebaseApp?,
                argument as List<*>?,
                extra as GeneratedAndroidFirebaseFirestore.Result<*>?
            )

            18 -> FlutterFirebaseFirestorePlugin.y(
                target as GeneratedAndroidFirebaseFirestore.FirestorePigeonFirebaseApp?,
                argument as GeneratedAndroidFirebaseFirestore.PersistenceCacheIndexManagerRequest?,
                extra as GeneratedAndroidFirebaseFirestore.Result<*>?
            )

            19 -> FlutterFirebaseFirestorePlugin.L(
                target as GeneratedAndroidFirebaseFirestore.FirestorePigeonFirebaseApp?,
                argument as String?,
                extra as GeneratedAndroidFirebaseFirestore.Result<*>?
            )

            20 -> FlutterFirebaseMessagingPlugin.m(
                target as FlutterFirebaseMessagingPlugin?,
                argument as Map<*, *>?,
                extra as TaskCompletionSource<*>?
            )

            21 -> WebViewClientProxyApi.WebViewClientCompatImpl.p(
                target as WebViewClientProxyApi.WebViewClientCompatImpl?,
                argument as WebView?,
                extra as ClientCertRequest?
            )

            22 -> WebViewClientProxyApi.WebViewClientCompatImpl.A(
                target as WebViewClientProxyApi.WebViewClientCompatImpl?,
                argument as WebView?,
                extra as WebResourceRequest?
            )

            23 -> WebViewClientProxyApi.WebViewClientImpl.s(
                target as WebViewClientProxyApi.WebViewClientImpl?,
                argument as WebView?,
                extra as WebResourceRequest?
            )

            24 -> WebViewClientProxyApi.WebViewClientImpl.j(
                target as WebViewClientProxyApi.WebViewClientImpl?,
                argument as WebView?,
                extra as ClientCertRequest?
            )

            // Case 25 rebuilds the queue snapshot and refreshes the tracker held by the
            // collector's player binding.
            25 -> {
                val collector = target as PlaybackEventCollector
                val queue: ListSnapshot = (argument as ListBuilder).build()
                val binding: PlayerBinding = collector.playerBinding
                val player = binding.player as PlayerHandle
                val tracker = binding.queueTracker as QueueTracker
                tracker.queue = FixedList.copyOf(queue)
                // Head and pending entries change only when the new queue is non-empty. On an
                // empty queue they keep their old values, and extra is never read, so it may then
                // be null.
                if (!queue.isEmpty()) {
                    tracker.headEntry = queue[0] as PeriodId?
                    tracker.pendingEntry = extra as PeriodId
                }
                // The current entry is worked out only when none is set yet, from the player, the
                // new queue, the head entry and periodInfo. An entry that already exists is kept
                // even if the queue changed.
                if ((tracker.currentEntry as PeriodId?) == null) {
                    tracker.currentEntry = QueueTracker.findCurrent(
                        player,
                        tracker.queue as FixedList?,
                        tracker.headEntry as PeriodId?,
                        tracker.periodInfo as PeriodInfo?
                    )
                }
                // Timelines are always updated last, after the queue, head, pending and current
                // entries have been set.
                tracker.updateTimelines(player.currentTimeline)
            }

            // Case 26 is skipped while ExceptionGuard marks ReflectFactory as crashing. Any
            // Throwable inside is handed to handleThrowable for that class, so nothing escapes
            // run().
            26 -> if (!ExceptionGuard.isCrashing(ReflectFactory::class.java)) {
                try {
                    // The ref's element is read when this runs, not when the runnable was built,
                    // so a wrapper assigned to the ref after scheduling is the one used.
                    val wrapperRef = target as Ref.ObjectRef<*>
                    val clientVersion = argument as BillingClientVersion
                    val context = extra as Context
                    (wrapperRef.element as BillingClientWrapper).query(
                        ProductType.SUBS,
                        PurchaseQueryTask(
                            clientVersion,
                            context,
                            1
                        )
                    )
                } catch (e: Throwable) {
                    ExceptionGuard.handleThrowable(e, ReflectFactory::class.java)
                }
            }

            // Case 27 uses the same guard-and-catch pattern, keyed on BillingSubscriber, around a
            // reflective query that has a listener.
            27 -> if (!ExceptionGuard.isCrashing(BillingSubscriber::class.java)) {
                try {
                    val subscriber = target as BillingSubscriber
                    val productType = argument as ProductType
                    val runnable = extra as Runnable?
                    val listenerClass: Class<*> = subscriber.listenerClass
                    // Builds a dynamic proxy that implements the listener interface. Every call on
                    // the proxy goes to K_2, which holds the subscriber, the product type and the
                    // runnable.
                    val listener = Proxy.newProxyInstance(
                        listenerClass.classLoader,
                        arrayOf(listenerClass),
                        K_2(subscriber, productType, runnable)
                    )
                    val clientClass: Class<*> = subscriber.clientClass
                    val queryMethod: Method = subscriber.queryMethod
                    var client: Any? = null
                    // The client is fetched under its own guard, keyed on this subscriber
                    // instance. If the fetch is skipped or throws, client stays null and the query
                    // below is still invoked, with a null receiver.
                    if (!ExceptionGuard.isCrashing(subscriber)) {
                        try {
                            client = subscriber.client
                        } catch (e: Throwable) {
                            ExceptionGuard.handleThrowable(e, subscriber)
                        }
                    }
                    // Calls queryMethod on the client with the product type string and the proxy
                    // listener. Any failure is caught by the outer handler.
                    ReflectionUtils.invokeMethod(
                        clientClass,
                        client,
                        queryMethod,
                        productType.type,
                        listener
                    )
                } catch (e2: Throwable) {
                    ExceptionGuard.handleThrowable(e2, BillingSubscriber::class.java)
                }
            }

            // Case 28 follows case 27 but passes a built parameters object instead of the raw
            // product type string.
            28 -> if (!ExceptionGuard.isCrashing(SubscriptionHandler::class.java)) {
                try {
                    val handler = target as SubscriptionHandler
                    val productType = argument as ProductType
                    val runnable = extra as Runnable?
                    val listenerClass: Class<*> = handler.listenerClass
                    val listener = Proxy.newProxyInstance(
                        listenerClass.classLoader,
                        arrayOf(listenerClass),
                        ProxyArgs(
                            handler,
                            arrayOf<Any?>(productType, runnable),
                            1
                        )
                    )
                    val clientClass: Class<*> = handler.clientClass
                    val queryMethod: Method = handler.queryMethod
                    var client: Any? = null
                    if (!ExceptionGuard.isCrashing(handler)) {
                        try {
                            client = handler.client
                        } catch (e: Throwable) {
                            ExceptionGuard.handleThrowable(e, handler)
                        }
                    }
                    val builderClass: Class<*> = handler.builderClass
                    var params: Any? = null
                    // The parameters come from a chain of calls: static newBuilder on paramsClass
                    // with a null receiver, then setProductType with the type string, then build.
                    // If the guard is active or any step throws, params stays null and the query
                    // still runs with null params.
                    if (!ExceptionGuard.isCrashing(handler)) {
                        try {
                            // Builds the query parameters reflectively for the product type
                            params = ReflectionUtils.invokeMethod(
                                builderClass,
                                ReflectionUtils.invokeMethod(
                                    builderClass,
                                    ReflectionUtils.invokeMethod(handler.paramsClass, null, handler.newBuilderMethod),
                                    handler.setProductTypeMethod,
                                    productType.type
                                ),
                                handler.buildMethod
                            )
                        } catch (e: Throwable) {
                            ExceptionGuard.handleThrowable(e, handler)
                        }
                    }
                    // Runs the query on the client with the params and the proxy listener. Both
                    // the client and the params may be null at this point.
                    ReflectionUtils.invokeMethod(
                        clientClass,
                        client,
                        queryMethod,
                        params,
                        listener
                    )
                } catch (e3: Throwable) {
                    ExceptionGuard.handleThrowable(e3, SubscriptionHandler::class.java)
                }
            }

            else -> EglRenderer.f(
                target as EglRenderer?,
                argument as CountDownLatch?,
                extra as EglRenderer.FrameListener?
            )
        }
    }
}
