/*
 * Drives frame capture for the share-out UI. Starting, resuming or recapturing launches one
 * coroutine that emits a tick into a replaying shared flow right away, and then every 500 ms while
 * both the capturing and auto-capture flags stay set. The class also caches one ARGB_8888 bitmap
 * with a canvas drawing into it: checkCachedBitmapSize drops the cache when the size changes, and
 * createNewCachedBitmapAndCanvasIfNeed rebuilds it. The capture-supported flag gates every start
 * path, and clearing it resets all of this state. Pause, resume and captured-frame events are
 * forwarded to the frame capture service reached through RenderApiHolder.
 */
package us.zoom.component.businessline.meeting.feature.share.outer.ui.viewmodel

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import us.zoom.proguard.Logger2
import us.zoom.proguard.RenderApiHolder

class ShareOutUiViewModel : ViewModel() {

    companion object {
        private const val TAG = "ShareOutUiViewModel"

        private const val CAPTURE_DELAY_MS = 500L
    }

    private var isCaptureSupported = false
    private var isAutoCapture = false
    /**
     * The emit loop reads this after each delay, so clearing it ends the loop even without
     * cancelling the job.
     */
    private var isCapturing = false

    private var captureJob: Job? = null

    /**
     * replay = 1 means a new subscriber at once receives the latest tick. The value is always true
     * and serves only as a signal.
     */
    private val frames = MutableSharedFlow<Boolean>(replay = 1)
    val frameFlow = frames.asSharedFlow()

    private var cachedBitmap: Bitmap? = null
    private var cachedCanvas: Canvas? = null

    val bitmap: Bitmap? get() = cachedBitmap

    val canvas: Canvas? get() = cachedCanvas

    /**
     * 更新是否自动抓帧的状态
     */
    fun updateAutoCaptureStatus(auto: Boolean) {
        Logger2.info(TAG, "[updateAutoCaptureStatus] auto:$auto")

        isAutoCapture = auto
    }

    /**
     * 更新是否可以抓帧的状态
     */
    fun updateCaptureSupportedStatus(isSupported: Boolean) {
        Logger2.info(TAG, "[updateCaptureSupportedStatus] isSupported:$isSupported")

        // The reset runs before the flag is stored, so going unsupported also stops any job and
        // releases the bitmap.
        if (!isSupported) {
            resetCaptureStatus()
        }

        isCaptureSupported = isSupported
    }

    /**
     * 当帧数据已经填充进Bitmap
     */
    fun onFrameCaptured(bitmap: Bitmap) {
        Logger2.info(TAG, "[onFrameCaptured]")

        RenderApiHolder.di.frameCaptureService().onFrameCaptured(bitmap)
    }

    /**
     * 检查当前的cache bitmap大小跟以往有没有变化，如果有变化则进行回收
     */
    fun checkCachedBitmapSize(cacheW: Int, cacheH: Int) {
        Logger2.info(TAG, "[checkCachedBitmapSize] W:$cacheW, H:$cacheH")

        // Example: a 1920x1080 cache checked against 1920x1200 differs in height, so it is
        // recycled and both fields are cleared. The next create call then allocates at the new
        // size.
        cachedBitmap?.takeIf {
            it.width != cacheW || it.height != cacheH
        }?.run {
            recycle()
            cachedBitmap = null
            cachedCanvas = null
        }
    }

    fun createNewCachedBitmapAndCanvasIfNeed(
        width: Int,
        height: Int,
        successCallback: (Bitmap, Canvas) -> Unit
    ): Boolean {
        // The size is not compared here, and successCallback runs only on a fresh allocation. Call
        // checkCachedBitmapSize first to drop a stale bitmap.
        if (cachedBitmap != null) {
            Logger2.info(TAG, "[createNewCachedBitmapAndCanvasIfNeed] not need")
            return true
        }

        try {
            Logger2.info(
                TAG,
                "[createNewCachedBitmapAndCanvasIfNeed] create new, width:$width, height:$height"
            )

            // createBitmap throws for a non-positive width or height, which yields false. If
            // successCallback throws, the result is also false, but the new bitmap and canvas stay
            // cached.
            cachedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

            cachedCanvas = Canvas(cachedBitmap!!)

            successCallback(cachedBitmap!!, cachedCanvas!!)

            return true
        } catch (e: Exception) {
            Logger2.error(TAG, "[createNewCachedBitmapAndCanvasIfNeed] e:$e")
        }

        return false
    }

    /**
     * 暂停抓帧
     */
    fun pauseCapture() {
        Logger2.info(TAG, "[pauseCapture]")

        isCapturing = false

        captureJob?.cancel(null)

        // The service is notified even when no capture was running.
        RenderApiHolder.di.frameCaptureService().onCapturePaused()
    }

    /**
     * 重新抓帧
     */
    fun recaptureFrame() {
        if (!isCaptureSupported) {
            Logger2.warn(TAG, "[recaptureFrame] not support")
            return
        }

        val running = isCapturing

        Logger2.info(TAG, "[recaptureFrame] running:$running")

        // Only a running capture is restarted. The flag is cleared first because startCapture
        // otherwise returns at its already-started check.
        if (running) {
            isCapturing = false

            captureJob?.cancel(null)

            startCapture()
        }
    }

    /**
     * 开始抓帧
     */
    fun resumeCapture() {
        // This notification comes before the support check, so it is sent even when capture will
        // not start.
        RenderApiHolder.di.frameCaptureService().onCaptureResumed()

        if (!isCaptureSupported) {
            Logger2.warn(TAG, "[resumeCapture] not support")
            return
        }

        Logger2.info(TAG, "[resumeCapture]")

        startCapture()
    }

    /**
     * 开始抓帧
     */
    fun startCapture() {
        if (!isCaptureSupported) {
            Logger2.warn(TAG, "[startCapture] not support")

            return
        }

        if (isCapturing) {
            Logger2.warn(TAG, "[startCapture] already start")

            return
        }

        Logger2.info(TAG, "[startCapture]")

        isCapturing = true

        // Cancelling any leftover job keeps a single coroutine emitting ticks.
        captureJob?.cancel(null)

        captureJob = viewModelScope.launch {
            // The first tick is sent at once, so one frame is requested even with auto-capture
            // off.
            frames.emit(true)

            while (isCapturing && isAutoCapture) {
                delay(CAPTURE_DELAY_MS)

                frames.emit(true)
            }
        }
    }

    /**
     * 重置状态
     */
    fun resetCaptureStatus() {
        Logger2.info(TAG, "[resetCaptureStatus]")

        isCapturing = false

        captureJob?.cancel(null)

        // The isRecycled check avoids recycling the same bitmap twice.
        cachedBitmap?.takeIf { !it.isRecycled }?.run { recycle() }
        cachedBitmap = null
        cachedCanvas = null
    }
}
