/*
 * Runs a multi-purpose dispatcher class and a set of static helpers for app-event logging. The
 * companion sends each logged event through the event queue, then optional on-device,
 * attribution-trigger and PACA processing, and finally checks app activation. Its other helpers
 * build auth-logger bundles and purchase parameters, read the shared event store, fetch the
 * install referrer with or without waiting, and start a daily timer. State shared with
 * EventBuilder is read and written mostly behind CrashGuard checks, so a disabled or throwing
 * component is skipped rather than crashing the caller. The instance methods are small interface
 * implementations: kind selects the value zza() returns, and the rest give fixed answers, version
 * choice, media data sources and a cleaner thread.
 */
package app.events2

import android.content.Context
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.actions.CleanupAction
import app.animation.AnimationFrame
import app.appevents.AccessTokenAppId
import app.appevents.AppEvent
import app.appevents.AttributionParams
import app.appevents.EventBuilder
import app.appevents.EventQueue
import app.appevents.EventStore
import app.appevents.IntegrationParameters
import app.attribution.AttributionTriggerManager
import app.attribution.PostInstallTask
import app.cleanup.CleanableReference
import app.cleanup.ReferenceCleaner
import app.common.PacaProcessor
import app.components.DependencyContainer
import app.crashguard.CrashGuard
import app.decoding.InputBuffer
import app.entries.OrderEntry
import app.events3.ChatClickListener
import app.events3.Feature
import app.events3.FeatureManager
import app.factories.InstanceFactory
import app.formats.MediaFormatHolder
import app.frames.FrameSequence
import app.installreferrer.ReferrerClient
import app.loader.LoaderResult
import app.loader.VersionSelector
import app.loader.VersionSource
import app.measurement.FlagSource
import app.ondevice.OnDeviceProcessor
import app.purchases.PurchaseLoggingManager
import app.referrer.ReferrerStateListener
import app.scheduling.ScheduledTask
import app.sdk.BroadcastStateManager
import app.sdk.ServiceBinder
import app.sdk.StateCache
import app.sdk.UserSettings
import app.streams.SampleSource
import app.text.TextElement
import app.tuples.Pair2
import app.video.MediaSourceInitializer
import app.workers.CleanerLoop
import com.facebook.FacebookSdk
import com.google.android.gms.internal.measurement.zzna
import com.google.android.gms.internal.measurement.zzng
import com.google.android.gms.internal.measurement.zzns
import com.google.android.gms.internal.measurement.zzod
import com.google.android.gms.internal.measurement.zzow
import com.google.android.gms.internal.measurement.zzph
import com.google.android.gms.internal.measurement.zzpn
import com.google.android.gms.internal.measurement.zzpt
import com.google.android.gms.internal.measurement.zzpz
import com.google.android.gms.internal.mlkit_vision_text_common.zzu
import com.norroria.shadow.stetho.inspector.protocol.module.r
import java.io.IOException
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import org.json.JSONException

/**
 * Only zza() reads kind; every other instance method behaves the same whatever kind is.
 */
class FeatureDispatcher(@JvmField val kind: Int) :
    VersionSelector,
    OrderEntry,
    MediaSourceInitializer,
    SampleSource,
    FlagSource,
    InstanceFactory,
    zzu,
    FrameSequence {
    companion object {
        /**
         * Mutable static exposed to Java as a plain field, with no accessor and no
         * synchronization.
         */
        @JvmField
        var instance: FeatureDispatcher? = null

        /**
         * Runs the processing stages in a fixed order, each guarded on its own, so a failure or
         * disabled flag in one stage does not stop the later ones.
         */
        @JvmStatic
        fun logAppEvent(event: AppEvent, queryId: AccessTokenAppId) {
            // hand the event to the event queue
            if (!CrashGuard.isDisabled(EventQueue::class.java)) {
                // Enqueuing happens on the queue's single-thread executor, so the caller returns
                // before the event is stored; a rejected or failing submit is handed to
                // CrashGuard.
                try {
                    EventQueue.singleThreadExecutor.execute(
                        androidx.media3.exoplayer.audio.f(12, queryId, event)
                    )
                } catch (e: Throwable) {
                    CrashGuard.handle(e, EventQueue::class.java)
                }
            }

            val eventName = event.name
            // Implicit events are filtered in the on-device stage and never trigger the activation
            // check.
            val isImplicitlyLogged = event.isImplicit

            // on device processing
            if (FeatureManager.isEnabled(Feature.OnDevicePostInstallEventProcessing) && OnDeviceProcessor.isSupported()) run onDevice@{
                val applicationId = queryId.applicationId
                if (CrashGuard.isDisabled(OnDeviceProcessor::class.java)) return@onDevice
                try {
                    // Checked both by class and by object, so either form of disabling skips the
                    // stage.
                    if (CrashGuard.isDisabled(OnDeviceProcessor)) return@onDevice
                    // Implicit events pass only if eventNames contains them; explicit events
                    // always pass. A null eventNames makes the !! throw, which is reported and
                    // ends the stage.
                    val isCustomizedEvent =
                        if (isImplicitlyLogged) {
                            try {
                                OnDeviceProcessor.eventNames!!.contains(eventName)
                            } catch (e: Throwable) {
                                CrashGuard.handle(e, OnDeviceProcessor)
                                return@onDevice
                            }
                        } else {
                            true
                        }

                    if (isCustomizedEvent) {
                        // event should be StandardAppEventsConstants list or customized events
                        val runnable: Runnable =
                            PostInstallTask(applicationId, event, 1)
                        // The post-install work runs on the SDK executor, not on the caller's
                        // thread.
                        FacebookSdk.getExecutor().execute(runnable)
                    }
                } catch (e: Throwable) {
                    CrashGuard.handle(e, OnDeviceProcessor::class.java)
                }
            }

            // for ARA sdk
            if (FeatureManager.isEnabled(Feature.GPSARATriggers)) {
                // Registration is asynchronous; only the application id and the event are passed.
                AttributionTriggerManager.registerTriggerAsync(queryId.applicationId, event)
            }

            // PACA processing
            if (FeatureManager.isEnabled(Feature.GPSPACAProcessing)) {
                val pacaProcessor = PacaProcessor
                val applicationIdPACA = queryId.applicationId
                if (!CrashGuard.isDisabled(pacaProcessor)) {
                    try {
                        // Initialization is lazy and happens on the first event that reaches this
                        // stage with the feature on.
                        if (!PacaProcessor.initialized) {
                            PacaProcessor.init()
                        }
                        if (PacaProcessor.enabled) {
                            var eventNamePACA: String? = null
                            // A missing properties object or a JSONException leaves eventNamePACA
                            // null, and the event is still logged with a null name.
                            try {
                                val properties = event.properties
                                if (properties != null) {
                                    eventNamePACA = properties.getString("_eventName")
                                }
                            } catch (e: JSONException) {
                                Log.w(PacaProcessor.TAG, "Failed to get event name from event.")
                            }
                            pacaProcessor.logEvent(applicationIdPACA, eventNamePACA)
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handle(e, pacaProcessor)
                    }
                }
            }

            // check for activateApp
            if (!isImplicitlyLogged) {
                // Stays false when EventBuilder is disabled or the read throws, which leads to the
                // warning path below.
                var activated = false
                if (!CrashGuard.isDisabled(EventBuilder::class.java)) {
                    try {
                        activated = EventBuilder.activated
                    } catch (e: Throwable) {
                        CrashGuard.handle(e, EventBuilder::class.java)
                    }
                }
                if (!activated) {
                    // Only this explicit event sets the flag; once it is set, later explicit
                    // events skip the warning entirely.
                    if (eventName == "fb_mobile_activate_app") {
                        if (!CrashGuard.isDisabled(EventBuilder::class.java)) {
                            try {
                                EventBuilder.activated = true
                            } catch (e: Throwable) {
                                CrashGuard.handle(e, EventBuilder::class.java)
                            }
                        }
                    } else {
                        // Any other explicit event logged before activation produces this warning
                        // each time until activation happens.
                        ChatClickListener.logSdkEvent(
                            ServiceBinder.APP_EVENTS,
                            "AppEvents",
                            "Warning: Please call AppEventsLogger.activateApp(...)from the long-lived activity's onResume() methodbefore logging other app events."
                        )
                    }
                }
            }
        }

        @JvmStatic
        fun getBundle(authLoggerId: String?): Bundle {
            // The numeric key prefixes fix an ordering among the fields; a null authLoggerId is
            // stored as a null string, and every field except the id and timestamp starts empty.
            val extraParameters = Bundle()
            extraParameters.putLong(
                "1_timestamp_ms",
                System.currentTimeMillis()
            )
            extraParameters.putString(
                "0_auth_logger_id",
                authLoggerId
            )
            extraParameters.putString(
                "3_method", ""
            )
            extraParameters.putString(
                "2_result", ""
            )
            extraParameters.putString(
                "5_error_message", ""
            )
            extraParameters.putString(
                "4_error_code", ""
            )
            extraParameters.putString(
                "6_extras", ""
            )
            return extraParameters
        }

        /**
         * Populate iapParameters with some common paramters.
         */
        @JvmStatic
        fun buildImplicitPurchaseParams(
            iapParameters: Bundle?,
            queryId: AttributionParams?,
            isImplicitlyLogged: Boolean,
        ): Pair2<Bundle?, AttributionParams?> {
            // "is_implicit_purchase_logging_enabled": "0" for explicit logging, "1" for implicit logging
            var infoParams = r.d(
                IntegrationParameters.IAPParameters,
                "is_implicit_purchase_logging_enabled",
                if (PurchaseLoggingManager.isImplicitPurchaseLoggingEnabled()) "1" else "0",
                iapParameters,
                queryId
            )
            // A product id that is not a String becomes null through the safe cast, which skips
            // the content-id branch below.
            val productID = r.k(
                IntegrationParameters.IAPParameters,
                "fb_iap_product_id",
                iapParameters,
                queryId
            ) as? String
            // Stays null when no bundle is given, so the explicit branch can still apply.
            var content_id: String? = null
            if (iapParameters != null) {
                content_id = iapParameters.getString("fb_content_id")
            }

            // if explicitly logged and user enters content_id, continue with that content_id
            if (!isImplicitlyLogged && content_id == null && productID != null) {
                // if explicitly logged and user does not enter content_id, use productID as content_id
                val contentParams = r.d(
                    IntegrationParameters.IAPParameters,
                    "fb_content_id",
                    productID,
                    iapParameters,
                    queryId
                )
                // The two calls chain: the pair returned for fb_content_id feeds the
                // android_dynamic_ads_content_id call. Example: an explicit call with product id
                // "sku1" and no fb_content_id runs both; an implicit call runs neither and keeps
                // infoParams from the first step.
                infoParams = r.d(
                    IntegrationParameters.IAPParameters,
                    "android_dynamic_ads_content_id",
                    "client_manual",
                    contentParams.first as Bundle?,
                    contentParams.second as AttributionParams?
                )
            }

            // Always the last step, applied to whichever pair the steps above produced.
            val autologParams = r.d(
                IntegrationParameters.IAPParameters,
                "is_autolog_app_events_enabled",
                if (UserSettings.isAutoLogAppEventsEnabled()) "1" else "0",
                infoParams.first as Bundle?,
                infoParams.second as AttributionParams?
            )
            // Rewraps the result so the caller gets typed Bundle and AttributionParams values.
            return Pair2(autologParams.first as Bundle?, autologParams.second as AttributionParams?)
        }

        @JvmStatic
        fun getSharedInstance(): EventStore? {
            var store: EventStore? = null
            // Reads under the same static lock as the timer setup, so it never sees a
            // half-finished update; returns null when EventBuilder is disabled or the read throws.
            synchronized(EventBuilder.getStaticLock()) {
                if (!CrashGuard.isDisabled(EventBuilder::class.java)) {
                    try {
                        store = EventBuilder.eventStore
                    } catch (e: Throwable) {
                        CrashGuard.handle(e, EventBuilder::class.java)
                    }
                }
            }
            return store
        }

        /**
         * Starts the referrer query without waiting and returns whatever install_referrer holds in
         * preferences at that moment, which can be null until a query has completed.
         */
        @JvmStatic
        fun getInstallReferrer(): String? {
            var referrerCallback: androidx.media3.extractor.metadata.id3.a? = null
            if (!CrashGuard.isDisabled(EventBuilder::class.java)) {
                try {
                    referrerCallback = EventBuilder.installReferrerCallback
                } catch (e: Throwable) {
                    CrashGuard.handle(e, EventBuilder::class.java)
                }
            }
            // While is_referrer_updated is false or absent, every call starts a new connection.
            if (!FacebookSdk.getApplicationContext()
                    .getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                    .getBoolean("is_referrer_updated", false)
            ) {
                // fetching the referrer but not waiting
                val applicationContext: Context? = FacebookSdk.getApplicationContext()
                // Throws IllegalArgumentException when the SDK has no application context.
                if (applicationContext == null) {
                    throw IllegalArgumentException("Please provide a valid Context.")
                }
                val referrerClient = ReferrerClient(applicationContext)

                // call startConnection and queries the referral data
                try {
                    // The listener gets a null latch because nothing waits here; an exception from
                    // startConnection is ignored and the stored value is still returned.
                    referrerClient.startConnection(
                        ReferrerStateListener(
                            referrerClient,
                            referrerCallback,
                            null
                        )
                    )
                } catch (e: Exception) {
                }
            }

            // getting the referrer from the shared preference
            return FacebookSdk.getApplicationContext()
                .getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                .getString("install_referrer", null)
        }

        /**
         * Like getInstallReferrer, but blocks the caller up to five seconds for the query before
         * reading preferences.
         */
        @JvmStatic
        fun fetchInstallReferrer(): String? {
            var referrerCallback: androidx.media3.extractor.metadata.id3.a? = null
            if (!CrashGuard.isDisabled(EventBuilder::class.java)) {
                try {
                    referrerCallback = EventBuilder.installReferrerCallback
                } catch (e: Throwable) {
                    CrashGuard.handle(e, EventBuilder::class.java)
                }
            }
            if (!FacebookSdk.getApplicationContext()
                    .getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                    .getBoolean("is_referrer_updated", false)
            ) {
                // One count: the listener or the failure path below opens it.
                val latch = CountDownLatch(1)
                val applicationContext: Context? = FacebookSdk.getApplicationContext()
                if (applicationContext == null) {
                    throw IllegalArgumentException("Please provide a valid Context.")
                }
                val referrerClient = ReferrerClient(applicationContext)

                // call startConnection and queries the referral data
                try {
                    referrerClient.startConnection(
                        ReferrerStateListener(
                            referrerClient,
                            referrerCallback,
                            latch
                        )
                    )
                } catch (e: Exception) {
                    // Opens the latch at once so a failed connection does not cost the full five
                    // seconds.
                    latch.countDown()
                }
                // wait up to five seconds for the latch to open
                try {
                    // A timeout or interruption ends the wait early and falls through to reading
                    // preferences, returning null if no referrer was stored.
                    latch.await(5L, TimeUnit.SECONDS)
                } catch (e: InterruptedException) {
                }
            }

            // getting the referrer from the shared preference
            return FacebookSdk.getApplicationContext()
                .getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                .getString("install_referrer", null)
        }

        /**
         * Creates the single-thread scheduler once; later calls return while still inside the
         * lock.
         */
        @JvmStatic
        fun initializeTimersIfNeeded() {
            synchronized(EventBuilder.getStaticLock()) {
                // This return leaves the whole method, so only the call that found no executor
                // schedules the daily task.
                if (EventBuilder.getExecutor() != null) {
                    return
                }
                val executor = ScheduledThreadPoolExecutor(1)
                if (!CrashGuard.isDisabled(EventBuilder::class.java)) {
                    try {
                        EventBuilder.backgroundExecutor = executor
                    } catch (e: Throwable) {
                        CrashGuard.handle(e, EventBuilder::class.java)
                    }
                }
            }
            // Scheduling happens outside the lock; the executor is fetched again and a null result
            // throws IllegalStateException.
            val task = ScheduledTask(12)
            val executor = EventBuilder.getExecutor()
                ?: throw IllegalStateException("Required value was null.")
            // run once now, then every 24 hours
            executor.scheduleAtFixedRate(task, 0L, 86400L, TimeUnit.SECONDS)
        }
    }

    /**
     * Each kind from 6 to 19 returns one fixed supplier value, with kinds 10 and 15 converted to
     * Int; any other kind falls to the last branch.
     */
    override fun zza(): Any? {
        return when (kind) {
            6 -> zzpn.zze()
            7 -> (zzpt.zza())
            8 -> zzod.zzb()
            9 -> zzna.zza()
            10 -> (zzng.zzam().toInt())
            11 -> zzng.zzad()
            12 -> zzng.zzap()
            13 -> zzng.zzw()
            14 -> zzph.zza()
            15 -> zzng.zzq().toInt()
            16 -> zzng.zzbc()
            17 -> zzng.zzbd()
            18 -> zzpz.zzb()
            19 -> zzns.zzb()
            else -> zzow.zzc()
        }
    }

    /**
     * Queries the local version first, then the remote one, telling the remote lookup whether no
     * local version exists.
     */
    override fun selectVersion(context: Context, moduleId: String, versions: VersionSource): LoaderResult {
        val loaderResult = LoaderResult()
        loaderResult.localVersion = versions.getLocalVersion(context, moduleId)
        // Example: local 0 gives true here; local 0, remote 0 gives status 0; local 5, remote 5
        // gives -1 because ties prefer local; local 3, remote 5 gives 1.
        loaderResult.remoteVersion = versions.getRemoteVersion(context, moduleId, loaderResult.localVersion == 0)
        val localVersion = loaderResult.localVersion
        val remoteVersion = loaderResult.remoteVersion
        // 0: none available, -1: local, 1: remote
        loaderResult.status =
            if (localVersion == 0 && remoteVersion == 0) 0
            else if (localVersion >= remoteVersion) -1
            else 1
        return loaderResult
    }

    /**
     * A non-TextElement input throws ClassCastException; null text becomes the empty string.
     */
    override fun zza(input: Any?): Any? {
        val text = (input as TextElement).text as String?
        return text ?: ""
    }

    /**
     * Collections.emptySet is immutable, so callers cannot add entries through it.
     */
    override fun getEntries(): Set<*> {
        return Collections.emptySet<Any?>()
    }

    /**
     * As a sample source it always reports ready, never has an error to throw and is always empty.
     */
    override fun isReady(): Boolean {
        return true
    }

    override fun maybeThrowError() {
    }

    override fun isCachedAt(progress: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    override fun hasChangedAt(progress: Float): Boolean {
        return false
    }

    override fun currentFrame(): AnimationFrame {
        throw IllegalStateException("not implemented")
    }

    override fun startProgress(): Float {
        return 0.0f
    }

    override fun endProgress(): Float {
        return 1.0f
    }

    /**
     * The source must be a ParcelFileDescriptor, otherwise the cast throws ClassCastException;
     * only its file descriptor is passed on.
     */
    override fun initializeRetriever(retriever: MediaMetadataRetriever, source: Any) {
        retriever.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
    }

    /**
     * Same cast rule as initializeRetriever; setDataSource may throw IOException, which is
     * declared for Java callers.
     */
    @Throws(IOException::class)
    override fun initializeExtractor(extractor: MediaExtractor, source: Any) {
        extractor.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
    }

    /**
     * Builds the cleaner, registers one reference carrying the cleanup action, and starts the
     * thread that drains the cleaner's queue.
     */
    override fun create(container: DependencyContainer): Any {
        val cleaner = ReferenceCleaner()
        val action = CleanupAction(3)
        val queue = cleaner.queue
        val references = cleaner.references
        // The reference is given the cleaner's own queue and set, so it shares the state that the
        // loop below reads.
        references.add(CleanableReference(cleaner, queue, references, action))
        val worker = CleanerLoop(20, queue, false, references)
        val thread = Thread(worker, "MlKitCleaner")
        // Daemon, so this background thread never keeps the process alive on its own.
        thread.isDaemon = true
        thread.start()
        return cleaner
    }

    override fun readData(
        formatHolder: MediaFormatHolder,
        buffer: InputBuffer,
        readFlags: Int
    ): Int {
        // Every read sets the same buffer flag and returns the same code, ignoring formatHolder
        // and readFlags.
        buffer.flags = 4
        return -4
    }

    override fun isEmpty(): Boolean {
        return true
    }

    override fun skipData(l: Long): Int {
        return 0
    }

    /**
     * Example: 7 maps to 6, and any other status, including 0 or negatives, maps to 3.
     */
    fun mapStatus(status: Int): Int {
        return if (status == 7) 6 else 3
    }

    /**
     * Lazily creates one shared BroadcastStateManager on first use, with double-checked locking.
     */
    fun getBroadcastManager(): BroadcastStateManager {
        val current = BroadcastStateManager.sharedInstance
        // The fast path skips the lock; inside it the instance is read again so two racing callers
        // never both create one.
        return current ?: synchronized(BroadcastStateManager::class.java) {
            val existing = BroadcastStateManager.sharedInstance
            existing ?: BroadcastStateManager(
                LocalBroadcastManager.getInstance(FacebookSdk.getApplicationContext()),
                StateCache()
            ).also { BroadcastStateManager.sharedInstance = it }
        }
    }

}
