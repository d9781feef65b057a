/*
 * Captures the screen through a MediaProjection virtual display feeding an image reader,
 * delegating most work to AbstractScreenCapture. When the display size changes, the virtual
 * display is detached, resized and given a new reader; a delayed Runnable then reattaches the
 * surface once the size has settled, or resizes again and retries. A MediaProjection callback
 * forwards projection stop to the frame callback on the main thread. Both helper objects are
 * created once and reused so that they can be unregistered or cancelled later.
 */
package us.zoom.component.businessline.meeting.feature.share.outer.base.capture

import android.media.projection.MediaProjection
import android.os.Handler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import us.zoom.proguard.FrameCallback
import us.zoom.proguard.Logger2
import us.zoom.proguard.ScreenCapture
import us.zoom.proguard.ShareProvider

class ScreenShareCaptureImplV2(
    private val screenCaptureCallback: FrameCallback,
    private val host: ShareProvider,
) : AbstractScreenCapture(screenCaptureCallback, host), ScreenCapture {

    companion object {
        private const val TAG = "ScreenShareCaptureImplV2"
        // delay before the surface is re-attached after a virtual display resize
        private const val POST_DELAY_MS = 500L
    }

    /**
     * One instance is kept so that the callback passed to unregisterCallback in stop is the same
     * object that was registered.
     */
    private val projectionCallback: Lazy<MediaProjectionCallback> =
        lazy(LazyThreadSafetyMode.NONE) { MediaProjectionCallback(this) }
    /**
     * A single shared Runnable matters because Handler.removeCallbacks matches by identity; a new
     * instance could not cancel an already posted one.
     */
    private val virtualDisplayUpdater: Lazy<VirtualDisplayUpdater> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { VirtualDisplayUpdater(this) }


    /**
     * Detaching the surface first stops frames from reaching the old reader while the display is
     * resized, for example from 1080x2400 to 2400x1080, and a new reader of that size is acquired.
     */
    override fun onDisplaySizeChanged(newDisplayWidth: Int, newDisplayHeight: Int) {
        Logger2.e(TAG, "[onAcquiredImageSizeNotMatched] newSize:($newDisplayWidth X $newDisplayHeight)")

        val virtualDisplay = getVirtualDisplay() ?: return
        virtualDisplay.setSurface(null)
        virtualDisplay.resize(newDisplayWidth, newDisplayHeight, host.getDensityDpi())
        acquireImageReader(newDisplayWidth, newDisplayHeight)
        host.getHandler()?.apply {
            // Cancelling before posting leaves at most one pending updater however many size
            // changes arrive in a row.
            removeCallbacks(getVirtualDisplayUpdater())
            postDelayed(getVirtualDisplayUpdater(), POST_DELAY_MS)
        }
    }

    override fun onWorkThreadStop() {
        Logger2.e(TAG, "[onWorkThreadStop]")
        // Cancels any pending updater so it cannot reattach a surface after the work thread stops,
        // then drops cached readers.
        host.getHandler()?.removeCallbacks(getVirtualDisplayUpdater())
        clearImageReaderCache()
    }

    override fun constructVirtualDisplayer() {
        Logger2.e(TAG, "[constructVirtualDisplayer]")
        createVirtualDisplay()
    }

    override fun onProjectionStarted(mediaProjection: MediaProjection, handler: Handler) {
        mediaProjection.registerCallback(getProjectionCallback(), handler)
    }

    override fun getMaxImages(): Int = 9

    /**
     * Tears down in order: unregister the projection callback, release the virtual display, cancel
     * the pending updater, clear the reader cache.
     */
    override fun stop() {
        Logger2.e(TAG, "[stop]")
        host.getMediaProjection()?.unregisterCallback(getProjectionCallback())
        clearVirtualDisplay()
        host.getHandler()?.removeCallbacks(getVirtualDisplayUpdater())
        clearImageReaderCache()
    }


    private fun getProjectionCallback(): MediaProjectionCallback {
        return projectionCallback.value
    }

    private fun getVirtualDisplayUpdater(): VirtualDisplayUpdater {
        return virtualDisplayUpdater.value
    }


    /**
     * VD和imagereader变更为新的imagereader
     */
    class VirtualDisplayUpdater(
        private val capture: ScreenShareCaptureImplV2,
    ) : Runnable {
        /**
         * Refreshes display info and compares it with the size last acquired; a match means the
         * size is stable and the new reader's surface is attached.
         */
        override fun run() {
            capture.host.updateDisplayInfo()
            val (_, viewWidth, viewHeight) = capture.host.getDisplayInfo()
            if (capture.isCurrentSize(viewWidth, viewHeight)) {
                Logger2.e(TAG, "[setVirtualDisplaySurfaceRunnable] apply")
                capture.getVirtualDisplay()?.apply {
                    setSurface(capture.getCurrentImageReader()?.surface)
                }
            } else {
                Logger2.e(TAG, "[setVirtualDisplaySurfaceRunnable] reset")
                // The size changed again during the delay, so this resizes to the latest value,
                // acquires a matching reader and reposts itself, repeating until two checks agree.
                capture.getVirtualDisplay()?.apply {
                    resize(viewWidth, viewHeight, capture.host.getDensityDpi())
                    capture.acquireImageReader(viewWidth, viewHeight)
                    capture.host.getHandler()?.postDelayed(this@VirtualDisplayUpdater, POST_DELAY_MS)
                }
            }
        }
    }

    class MediaProjectionCallback(
        private val capture: ScreenShareCaptureImplV2,
    ) : MediaProjection.Callback() {

        override fun onStop() {
            Logger2.e(TAG, "[mediaProjectionCallback] onStop")
            // The callback is registered with the projection's handler, so onStop arrives on that
            // handler's thread; the notification is moved to the main dispatcher.
            CoroutineScope(Dispatchers.Main).launch { capture.screenCaptureCallback.onMediaProjectionStopped() }
        }

        /**
         * Content resize and visibility changes are only logged; resizing is driven by
         * onDisplaySizeChanged instead.
         */
        override fun onCapturedContentResize(width: Int, height: Int) {
            Logger2.e(TAG, "[mediaProjectionCallback] onCapturedContentResize:($width,$height)")
        }

        override fun onCapturedContentVisibilityChanged(isVisible: Boolean) {
            Logger2.e(TAG, "[mediaProjectionCallback] onCapturedContentVisibilityChanged, isVisible:$isVisible")
        }
    }

}
