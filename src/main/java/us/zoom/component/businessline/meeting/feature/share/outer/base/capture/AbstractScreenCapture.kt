/*
 * Streams the screen captured by a MediaProjection into an ImageReader and hands each frame's
 * pixel buffer to a FrameCallback. createVirtualDisplay reads the projection, handler and display
 * size from the host, takes a reader of that size from a small size-keyed cache, and points a new
 * VirtualDisplay at that reader's surface. Each new image reaches ImageAvailableHandler. It
 * compares the image with the host's current display size, then either forwards the buffer with a
 * computed horizontal offset or reports a size change to the subclass. Cache changes and frame
 * handling share one lock, and DisplayCallback passes the display's stop to a subclass hook.
 */
package us.zoom.component.businessline.meeting.feature.share.outer.base.capture

import android.graphics.PixelFormat
import android.hardware.display.VirtualDisplay
import android.media.Image
import android.media.ImageReader
import android.media.projection.MediaProjection
import android.os.Handler
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import us.zoom.proguard.ExceptionReporter
import us.zoom.proguard.FrameCallback
import us.zoom.proguard.Logger2
import us.zoom.proguard.ServiceManager
import us.zoom.proguard.ShareProvider

abstract class AbstractScreenCapture(
    private val screenCaptureCallback: FrameCallback,
    private val host: ShareProvider
) {

    companion object {

        private const val TAG = "ImageReaderSupporter"

        /**
         * At most this many readers stay open. A request for a third size first closes the reader
         * that was created earliest.
         */
        private const val MAX_CACHE_SIZE = 2
    }

    /**
     * time is set once, when the reader is created, and is never refreshed on a cache hit.
     * Eviction therefore follows creation order, not last use.
     */
    data class CachedImageReader(
        val imageReader: ImageReader,
        val width: Int,
        val height: Int,
        val time: Long = System.currentTimeMillis()
    )

    /**
     * The frame handler calls this while the shared lock is held, when an image's size differs
     * from the display size the host reports. The mismatched frame is dropped.
     */
    abstract fun onDisplaySizeChanged(newDisplayWidth: Int, newDisplayHeight: Int)

    /**
     * Flags passed to [MediaProjection.createVirtualDisplay].
     */
    abstract fun getMaxImages(): Int

    /**
     * Guards cacheMap, cacheCount and currentCache. ImageAvailableHandler also holds it for each
     * whole frame, so eviction and clearing cannot close a reader while one of its images is being
     * handled.
     */
    private val lock = Any()

    /**
     * One callback instance is created on first use and is reused for every virtual display.
     */
    private val displayCallback: Lazy<DisplayCallback> = lazy(LazyThreadSafetyMode.NONE) {
        DisplayCallback(this)
    }

    /**
     * Every cached reader shares this one listener instance, so frames from any reader go through
     * the same handler.
     */
    private val imageListener: Lazy<ImageAvailableHandler> = lazy(LazyThreadSafetyMode.NONE) {
        ImageAvailableHandler(this)
    }

    /**
     * Only createVirtualDisplay sets this and only clearVirtualDisplay clears it. It stays
     * unchanged when creation returns early or throws.
     */
    var virtualDisplay: VirtualDisplay? = null
        private set

    private val cacheMap = ConcurrentHashMap<String, CachedImageReader>()

    // 缓存计数
    private val cacheCount = AtomicInteger(0)

    // 当前正在使用的 ImageReader 缓存
    @Volatile
    private var currentCache: CachedImageReader? = null

    /**
     * Limits the detailed per-frame log to five frames until resetLogCount sets it back to zero.
     */
    private var logCount = 0

    private fun cacheKey(width: Int, height: Int): String = "${width}_$height"

    /**
     * 驱逐最老的缓存（使用已加锁的版本）
     */
    private fun evictOldestCache() {
        // 注意：此方法必须在 synchronized(lock) 块内调用
        if (cacheMap.isEmpty()) return
        
        // Picks the entry with the smallest creation time. A failure to close its reader is
        // logged, not rethrown.
        val oldest = cacheMap.entries.minByOrNull { it.value.time } ?: return
        Logger2.error(TAG, "[evictOldestCache]")
        val oldestCache = cacheMap.remove(oldest.key)
        if (oldestCache != null) {
            try {
                oldestCache.imageReader.close()
            } catch (e: Exception) {
                Logger2.error(TAG, "[evictOldestCache] error:$e")
            }
        }
        cacheCount.decrementAndGet()
    }

    /**
     * Returns the cached reader for this exact size, or creates a new RGBA_8888 reader that holds
     * one image; in both cases it becomes the current reader. Example: readers exist for 1080x2400
     * (time 100) and 2400x1080 (time 200). A request for 720x1600 finds no key, and the count of 2
     * reaches the limit. The 1080x2400 reader is closed, then the new reader is cached.
     */
    fun acquireImageReader(frameWidth: Int, frameHeight: Int): ImageReader {
        synchronized(lock) {
            val key = cacheKey(frameWidth, frameHeight)

            // 查找缓存
            val cached = cacheMap[key]
            if (cached != null) {
                currentCache = cached
                return cached.imageReader
            }

            // 缓存满时先清理最老的
            if (cacheCount.get() >= MAX_CACHE_SIZE) {
                evictOldestCache()
            }
            // 创建新的 ImageReader
            val newReader = ImageReader.newInstance(frameWidth, frameHeight, PixelFormat.RGBA_8888, 1)
            newReader.setOnImageAvailableListener(obtainImageListener(), host.getHandler())

            val newCache = CachedImageReader(
                imageReader = newReader,
                width = frameWidth,
                height = frameHeight
            )
            cacheMap[key] = newCache
            cacheCount.incrementAndGet()
            currentCache = newCache
            return newReader
        }
    }

    fun getCurrentImageReader(): ImageReader? {
        synchronized(lock) {
            return currentCache?.imageReader
        }
    }

    /**
     * Returns false when no reader has been acquired yet, or after clearImageReaderCache.
     */
    fun isCurrentSize(frameWidth: Int, frameHeight: Int): Boolean {
        synchronized(lock) {
            return currentCache?.let {
                it.width == frameWidth && it.height == frameHeight
            } ?: false
        }
    }

    fun resetLogCount() {
        logCount = 0
    }

    private fun obtainImageListener() = imageListener.value

    private fun obtainDisplayCallback() = displayCallback.value

    /**
     * createVirtualDisplay calls this before it reads the display size, so it runs even when
     * creation then stops because the size is invalid.
     */
    open fun onProjectionStarted(mediaProjection: MediaProjection, handler: Handler) {

    }

    /**
     * Only logs if the host has no projection or handler, or if the size is zero or negative; no
     * display is created in those cases. Exceptions from creating the reader or the display are
     * only logged.
     */
    fun createVirtualDisplay() {
        Logger2.info(TAG, "[createVirtualDisplay]")
        val mediaProjection = host.getMediaProjection()
        if (mediaProjection == null) {
            Logger2.warn(TAG, "[createVirtualDisplay] MediaProjection is null")
            return
        }
        val handler = host.getHandler()
        if (handler == null) {
            Logger2.warn(TAG, "[createVirtualDisplay] handler is null")
            return
        }
        
        onProjectionStarted(mediaProjection, handler)
        
        // Get actual display size
        host.updateDisplaySize()
        val displaySize = host.getDisplaySize()
        val frameWidth = displaySize.first
        val frameHeight = displaySize.second
        
        if (frameWidth <= 0 || frameHeight <= 0) {
            Logger2.error(TAG, "[createVirtualDisplay] display size is incorrect, size:($frameWidth X $frameHeight)")
            return
        }
        
        try {
            val imageReader = acquireImageReader(frameWidth, frameHeight)
            // The display renders straight into the reader's surface at the same width and height.
            // getMaxImages() fills the flags argument, and DisplayCallback events arrive on the
            // same handler.
            virtualDisplay = mediaProjection.createVirtualDisplay(
                "ScreenSharing",
                frameWidth,
                frameHeight,
                host.getDensityDpi(),
                getMaxImages(),
                imageReader.surface,
                obtainDisplayCallback(),
                handler
            )
        } catch (e: Exception) {
            Logger2.error(TAG, "[createVirtualDisplay] error:$e")
        }
    }

    /**
     * Releases only the display. The cached readers stay open, so a later createVirtualDisplay of
     * the same size reuses one.
     */
    fun clearVirtualDisplay() {
        Logger2.info(TAG, "[clearVirtualDisplay]")
        virtualDisplay?.release()
        virtualDisplay = null
    }

    /**
     * 清理所有缓存的 ImageReader
     */
    fun clearImageReaderCache() {
        synchronized(lock) {
            Logger2.info(TAG, "[clearImageReaderCache]")
            // A failure to close one reader is logged and the loop goes on, so the map, the count
            // and the current reader are always reset.
            cacheMap.values.forEach { cached ->
                try {
                    cached.imageReader.close()
                } catch (e: Exception) {
                    Logger2.error(TAG, "[clearImageReaderCache] error:$e")
                }
            }
            cacheMap.clear()
            cacheCount.set(0)
            currentCache = null
        }
    }

    /**
     * Does nothing by default. DisplayCallback calls it when the system reports that the display
     * stopped.
     */
    open fun onVirtualDisplayStopped() {

    }

    // Hands each acquired frame to the capture callback
    class ImageAvailableHandler(private val capture: AbstractScreenCapture) : ImageReader.OnImageAvailableListener {

        /**
         * If the reader is null or has no image, this only logs a warning.
         */
        override fun onImageAvailable(reader: ImageReader?) {
            synchronized(capture.lock) {
                val image = reader?.acquireLatestImage()
                if (image == null) {
                    Logger2.warn(TAG, "[onImageAvailable] cannot acquire image")
                    return
                }
                handleAcquiredImage(image)
            }
        }

        private fun handleAcquiredImage(image: Image) {
            // use closes the image when the block ends, including on early returns. The buffer
            // given to the callback is therefore valid only during that call.
            image.use {
                try {
                    capture.host.updateDisplaySize()
                    val displaySize = capture.host.getDisplaySize()
                    val frameWidth = displaySize.first
                    val frameHeight = displaySize.second
                    // The host's display size is refreshed on every frame. A mismatch means the
                    // reader was sized for an older display, so this frame is skipped.
                    if (frameWidth != image.width || frameHeight != image.height) {
                        capture.onDisplaySizeChanged(frameWidth, frameHeight)
                        Logger2.warn(TAG, "[handleAcquiredLatestImage] image size not match with display size")
                        return
                    }
                    val plane = image.planes[0]
                    // Rewinding sets the position to zero, so the callback reads the plane from
                    // its first byte.
                    val buffer = (plane.buffer as Buffer?)?.rewind() as ByteBuffer?
                    if (buffer == null) {
                        Logger2.error(TAG, "[handleAcquiredLatestImage] get buffer failed")
                        return
                    }
                    val imageWidth = image.width
                    val imageHeight = image.height
                    val rowStride = plane.rowStride
                    val pixelStride = plane.pixelStride
                    // The offset is halved when the host asks for it, then rounded up to an even
                    // number. Example: 7 halved gives 7 shr 1 = 3, which becomes 4; without
                    // halving, 7 becomes 8.
                    var offset = capture.host.getHorizontalOffset()
                    if (capture.host.shouldHalveOffset()) {
                        offset = offset shr 1
                    }
                    if (offset % 2 != 0) {
                        offset++
                    }
                    // Only plane 0 is passed, and for RGBA_8888 it holds every pixel. rowStride is
                    // passed unchanged and can exceed the width times pixelStride. The width after
                    // the offset is imageWidth - offset, for example 1080 - 4 = 1076.
                    capture.screenCaptureCallback.onFrameCaptured(
                        imageWidth,
                        imageHeight,
                        rowStride,
                        offset,
                        0,
                        imageWidth - offset,
                        imageHeight,
                        buffer
                    )
                    if (capture.logCount < 5) {
                        Logger2.info(
                            TAG,
                            "[handleAcquiredLatestImage] image size:($imageWidth,$imageHeight), rowStride:$rowStride, pixelStride:$pixelStride, offset:$offset"
                        )
                        capture.logCount++
                    }
                } catch (e: Exception) {
                    Logger2.error(TAG, "[handleAcquiredLatestImage] error:$e")
                    // The failure is also sent to the ExceptionReporter service when one is
                    // registered. The image is still closed by use.
                    val reporter = ServiceManager.getInstance().getService(ExceptionReporter::class.java)
                    reporter?.reportException(Thread.currentThread(), e, "ImageReaderSupporter handleAcquiredLatestImage")
                }
            }
        }
    }

    /**
     * Pause and resume are only logged; only a stop reaches the capture.
     */
    class DisplayCallback(private val capture: AbstractScreenCapture) : VirtualDisplay.Callback() {

        override fun onPaused() {
            Logger2.warn(TAG, "[DisplayCallback.onPaused]")
        }

        override fun onResumed() {
            Logger2.warn(TAG, "[DisplayCallback.onResumed]")
        }

        override fun onStopped() {
            Logger2.warn(TAG, "[DisplayCallback.onStopped], capture:$capture")
            capture.onVirtualDisplayStopped()
        }
    }

}
