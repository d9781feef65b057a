/*
 * Runs an Android screen-share session. `prepare` stores the consent intent, chooses a capture
 * implementation by OS level and looks up the MediaProjectionManager. `start` turns the stored
 * intent into a MediaProjection, launches a looper thread that initializes the capture, holds a
 * wake lock and watches for screen-off. Frames reach CommandRepository through CaptureCallback,
 * and ShareProviderCallback lets the capture read density, projection, share size and the worker
 * handler from this helper. `stop` clears the manager and resets all state, so `prepare` must run
 * again before the next `start`.
 */
package us.zoom.component.businessline.meeting.feature.share.outer.helper

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.util.DisplayMetrics
import android.view.Display
import android.view.WindowManager

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import us.zoom.component.businessline.meeting.feature.share.outer.base.capture.ScreenShareCaptureImpl
import us.zoom.component.businessline.meeting.feature.share.outer.base.capture.ScreenShareCaptureImplV2
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.proguard.CommandRepository
import us.zoom.proguard.ConfigFlags
import us.zoom.proguard.FrameCallback
import us.zoom.proguard.Logger2
import us.zoom.proguard.ScreenCapture
import us.zoom.proguard.ShareListener
import us.zoom.proguard.ShareProvider
import us.zoom.proguard.StringUtils
import us.zoom.videomeetings.R

import java.nio.ByteBuffer

class ShareScreenHelper(private val commandRepository: CommandRepository) {
    private var isPrepared: Boolean = false
    private var isStarted: Boolean = false
    /**
     * Stays null until adjustDisplayMetrics first runs and is reset to null by stop;
     * ShareProviderCallback.isScaled reports null as false.
     */
    private var isScaledDown: Boolean? = null
    private var projectionIntent: Intent? = null

    private var displayWidth: Int = 0
    private var displayHeight: Int = 0
    private var densityDpi: Int = 0
    /**
     * Caps the display-size log at the first five adjustments of a session, since
     * adjustDisplayMetrics may be called repeatedly; stop resets it.
     */
    private var adjustLogCount: Int = 0

    private var screenCapture: ScreenCapture? = null

    private var handler: Handler? = null
    private var listener: ShareListener? = null
    private var mediaProjection: MediaProjection? = null
    private var wakeLock: PowerManager.WakeLock? = null
    private var projectionManager: MediaProjectionManager? = null
    private var screenOffReceiver: BroadcastReceiver? = null

    /**
     * Holds the hash of the owner whose onCreate installed the listener, so the onDestroy of a
     * different owner leaves the listener in place; 0 means no owner is tracked.
     */
    private var trackingLifecycleOwnerHash: Int = 0

    /**
     * When set, the worker thread may pass the configured custom screen handler class to the listener.
     */
    var isCustomHandler: Boolean = false

    fun getMediaProjection(): MediaProjection? {
        return mediaProjection
    }

    /**
     * Each callback is created on first use and reused by every later prepare call; NONE skips
     * synchronization, so first access must not race across threads.
     */
    private val captureCallback by lazy(LazyThreadSafetyMode.NONE) { CaptureCallback(this) }
    private val shareProviderCallback by lazy(LazyThreadSafetyMode.NONE) { ShareProviderCallback(this) }

    /**
     * Gives the capture its own looper thread. handler is assigned only here, so
     * ShareProviderCallback.getHandler returns null until this thread has run. The local capture
     * reference lets release reach the same instance after stop has already nulled screenCapture.
     */
    inner class WorkerThread2 : Thread() {
        override fun run() {
            Looper.prepare()
            handler = Handler()
            val capture = screenCapture
            capture?.initialize()
            // The custom handler class is reported only while no session is active and
            // isCustomHandler is set, and a blank or missing config value is ignored.
            if (commandRepository.isSessionActive().not() && isCustomHandler) {
                val shareCustomScreenHandler = ConfigFlags.getString(
                    getContext(),
                    R.string.zm_config_share_custom_screen_handler
                )
                Logger2.i(
                    TAG,
                    "[WorkThread] handler class:${shareCustomScreenHandler}"
                )
                if (!shareCustomScreenHandler.isNullOrBlank()) {
                    listener?.onCustomHandlerClass(shareCustomScreenHandler)
                }
            }
            // Blocks until stop calls quitSafely on this looper; only then is the capture released
            // on this thread.
            Looper.loop()
            capture?.release()
        }
    }

    /**
     * Requires a manager from prepare, no projection already held, a prepared state and, on
     * Android Q and later, a live conf service; each failed check logs and returns without side
     * effects.
     */
    fun start() {
        projectionManager?.let {
            if (mediaProjection != null) {
                Logger2.w(TAG, "[start] mediaProjection is not null")
                return
            }
            if (!isPrepared) {
                Logger2.w(TAG, "[start] not prepared")
                return
            }
            if (ZmOsUtils.isAtLeastQ() && !commandRepository.isConfServiceAlive()) {
                Logger2.w(TAG, "[start] conf service is not alive")
                return
            }
            try {
                projectionIntent?.let { panelIntent ->
                    mediaProjection = it.getMediaProjection(Activity.RESULT_OK, panelIntent)
                }
            } catch (e: Exception) {
                Logger2.e(TAG, "[start] error:$e")
            }
            // Covers both a thrown exception and a missing stored intent, since either leaves
            // mediaProjection null.
            if (mediaProjection == null) {
                Logger2.e(TAG, "[start] can not get mediaProjection")
                return
            }

            Logger2.i(TAG, "[start]")
            // onStart is called before the worker thread is launched, and onShareStarted and the
            // repository are notified only after the wake lock and receiver are set up.
            isStarted = true
            listener?.onStart()
            WorkerThread2().start()
            acquireWakeLock()
            registerScreenOffReceiver()

            listener?.onShareStarted()
            commandRepository.onStartShare()
        } ?: run {
            Logger2.w(TAG, "[start] mediaProjectionManager is null")
        }
    }

    fun stop() {
        Logger2.i(TAG, "[stop]")
        // Flags are reset before teardown, so a re-entrant onDestroy sees isPrepared false and
        // does not call stop again.
        isPrepared = false
        isStarted = false
        isScaledDown = null
        adjustLogCount = 0

        commandRepository.onStopShare()
        commandRepository.release()

        listener?.onStop()

        screenCapture?.stop()
        screenCapture = null

        mediaProjection?.stop()
        mediaProjection = null

        projectionManager = null
        // Quitting the looper lets WorkerThread2 leave Looper.loop and release its capture.
        handler?.looper?.quitSafely()
        handler = null

        try {
            wakeLock?.release()
        } catch (e: Exception) {
            Logger2.e(TAG, "[stop] release wake lock failed: $e")
        } finally {
            wakeLock = null
        }

        screenOffReceiver?.let { receiver ->
            getContext()?.unregisterReceiver(receiver)
        }
        screenOffReceiver = null
    }

    /**
     * The listener is installed only when the lifecycle delivers onCreate. onDestroy stops a
     * prepared share and clears the listener only for the owner that set it.
     */
    fun initListener(shareListener: ShareListener, lifecycle: Lifecycle) {
        Logger2.i(TAG, "[initListener]")

        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                Logger2.i(TAG, "[onCreate] lifecycleOwnerHash:${owner.hashCode()}")
                trackingLifecycleOwnerHash = owner.hashCode()
                listener = shareListener
            }

            override fun onDestroy(owner: LifecycleOwner) {
                Logger2.i(TAG, "[onDestroy] trackingLifecycleOwnerHash:$trackingLifecycleOwnerHash, currentLifecycleOwnerHash:${owner.hashCode()}")
                if (isPrepared) {
                    stop()
                }
                if (trackingLifecycleOwnerHash == owner.hashCode()) {
                    listener = null
                    trackingLifecycleOwnerHash = 0
                }
                owner.lifecycle.removeObserver(this)
            }
        })
    }

    fun onLocalChanged(config: Configuration) {
        Logger2.i(TAG, "[onLocalChanged] config:$config")
        // Configuration changes reach the listener only while prepared.
        listener?.takeIf { isPrepared }?.onConfigurationChanged(config)
    }

    fun onOrientationChanged() {
        Logger2.i(TAG, "[onOrientationChanged]")
        commandRepository.onOrientationChanged()
        listener?.onOrientationChanged()
    }

    /**
     * Capture uses ScreenShareCaptureImplV2 on Android U and later and ScreenShareCaptureImpl
     * otherwise. If no context is available projectionManager stays null, and start then only
     * logs.
     */
    fun prepare(resultData: Intent) {
        Logger2.i(TAG, "[prepare]")
        isPrepared = true
        projectionIntent = resultData
        screenCapture = if (ZmOsUtils.isAtLeastU()) {
            ScreenShareCaptureImplV2(captureCallback, shareProviderCallback)
        } else {
            ScreenShareCaptureImpl(captureCallback, shareProviderCallback)
        }
        listener?.onPrepare()
        projectionManager = getContext()?.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as? MediaProjectionManager
    }

    /**
     * Recomputes the share size from the real display metrics. Example: 1080x2400 at density 2.75
     * has a shorter side of 1080, and 1080 shr 1 = 540 meets the threshold, so the share is scaled
     * to 540x1200 and width becomes 540 - 4 = 536. A 720x1280 screen at density 2 gives 360 < 540,
     * so it keeps 720x1280.
     */
    private fun adjustDisplayMetrics() {
        val windowManager = getContext()?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        if (windowManager == null) {
            Logger2.e(TAG, "[adjustDisplayMetrics] cannot get window manager")
            return
        }
        val display: Display = windowManager.getDefaultDisplay()
        val metrics = DisplayMetrics()
        val halfWidth: Int
        val halfHeight: Int
        val minHalfSize: Int
        display.getRealMetrics(metrics)
        densityDpi = metrics.densityDpi

        // Despite its name, minHalfSize holds the full shorter side; the halving happens in the
        // comparison below.
        minHalfSize = if (metrics.widthPixels > metrics.heightPixels) {
            metrics.heightPixels
        } else {
            metrics.widthPixels
        }

        // shr binds tighter than >=, so this reads (minHalfSize shr 1) >= MIN_HALF_SIZE.
        if (metrics.density >= 2f && minHalfSize shr 1 >= MIN_HALF_SIZE) {
            isScaledDown = true
            listener?.onScaleChanged(true)
            halfWidth = metrics.widthPixels shr 1
            halfHeight = metrics.heightPixels shr 1
        } else {
            isScaledDown = false
            listener?.onScaleChanged(false)
            halfWidth = metrics.widthPixels
            halfHeight = metrics.heightPixels
        }

        // Width is rounded down to a multiple of 8 and height to an even number.
        displayWidth = halfWidth - (halfWidth % 8)
        displayHeight = halfHeight - (halfHeight % 2)

        if (adjustLogCount < 5) {
            Logger2.i(TAG, "[adjustDisplayMetrics] display size:(${displayWidth}, ${displayHeight})")
        }
        adjustLogCount++
    }

    fun checkPrepared(): Boolean {
        Logger2.i(TAG, "[isPrepared] result:$isPrepared")
        return isPrepared
    }

    /**
     * A missing listener is taken to mean the share never started, and the return value is true
     * exactly when a forced stop was run.
     */
    fun forceStopScreenShareIfNeed(): Boolean {
        val notStarted = listener == null
        if (notStarted) {
            forceStopScreenShare()
        }
        Logger2.i(TAG, "[forceStopScreenShareIfNeed] result:$notStarted")
        return notStarted
    }

    private fun forceStopScreenShare() {
        Logger2.i(TAG, "[forceStopScreenShare]")
        // beginStop and endStop always bracket the stop, even when nothing was prepared and stop
        // is skipped.
        commandRepository.beginStop()
        if (isPrepared) {
            stop()
        }
        commandRepository.endStop()
    }

    private fun getContext(): Context? {
        return ZmBaseApplication.getAppContext()
    }

    private fun onScreenOff() {
        Logger2.i(TAG, "[onScreenOff]")
        // The fallback runs when there is no listener, so a screen-off without a UI ends the
        // share.
        listener?.onScreenOff() ?: run {
            forceStopScreenShare()
        }
    }

    private fun registerScreenOffReceiver() {
        // The field check makes repeated start calls register only one receiver.
        if (screenOffReceiver == null) {
            val filter = IntentFilter(Intent.ACTION_SCREEN_OFF)
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    val action = intent?.action
                    if (StringUtils.isEqual(action, Intent.ACTION_SCREEN_OFF)) {
                        onScreenOff()
                    }
                }
            }
            getContext()?.registerReceiver(receiver, filter)
            screenOffReceiver = receiver
        }
    }

    private fun acquireWakeLock() {
        Logger2.i(TAG, "[acquireWakeLock]")
        try {
            // The bright-screen lock keeps the display on while sharing and is acquired without a
            // timeout, so only stop releases it.
            if (wakeLock == null) {
                (getContext()?.getSystemService(Context.POWER_SERVICE) as? PowerManager)?.let { manager ->
                    val wakeLock =
                        manager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK or PowerManager.ON_AFTER_RELEASE, "zoom:wakelock")
                    wakeLock.acquire()

                    this.wakeLock = wakeLock
                }
            }
        } catch (e: Exception) {
            Logger2.e(TAG, "[acquireWakeLock] error:$e")
        }
    }

    /**
     * Frames pass to the repository unchanged, and a projection ended outside this helper stops
     * the share through the repository.
     */
    class CaptureCallback(private val helper: ShareScreenHelper) : FrameCallback {
        override fun onFrame(
            argbSizeDynamic: Int,
            sizeDynamicWidth: Int,
            sizeDynamicHeight: Int,
            rectX: Int,
            rectY: Int,
            rectW: Int,
            rectH: Int,
            data: ByteBuffer
        ) {
            helper.commandRepository.sendFrame(
                argbSizeDynamic,
                sizeDynamicWidth,
                sizeDynamicHeight,
                rectX,
                rectY,
                rectW,
                rectH,
                data
            )
        }

        override fun onMediaProjectionStop() {
            Logger2.i(TAG, "[onMediaProjectionStop]")
            helper.commandRepository.stopShare()
        }
    }

    /**
     * ShareProviderCallback gives the capture a read-only view of helper state, except
     * updateDisplayMetrics, which recomputes the share size and scale flag.
     */
    class ShareProviderCallback(private val helper: ShareScreenHelper) : ShareProvider {
        override fun getDensityDpi(): Int {
            return helper.densityDpi
        }

        override fun getConfState(): Int {
            return helper.commandRepository.getConfState()
        }

        override fun getMediaProjection(): MediaProjection? {
            return helper.getMediaProjection()
        }

        override fun updateDisplayMetrics() {
            helper.adjustDisplayMetrics()
        }

        override fun isScaled(): Boolean {
            return helper.isScaledDown ?: false
        }

        override fun getShareSize(): Pair<Int, Int> {
            return Pair(helper.displayWidth, helper.displayHeight)
        }

        override fun getHandler(): Handler? {
            return helper.handler
        }
    }

    companion object {
        private const val TAG: String = "ShareScreenHelper"
        /**
         * The threshold is applied to half of the display's shorter side.
         */
        private const val MIN_HALF_SIZE = 540
    }
}
