package us.zoom.component.businessline.meeting.feature.share.outer.base.capture

import us.zoom.proguard.FrameCallback
import us.zoom.proguard.Logger2
import us.zoom.proguard.ScreenCapture
import us.zoom.proguard.ShareProvider

/**
 * Captures screen share content using MediaProjection API.
 * Manages virtual display and frame extraction from screen.
 */
class ScreenShareCaptureImpl(
    screenCaptureCallback: FrameCallback,
    host: ShareProvider,
) : AbstractScreenCapture(screenCaptureCallback, host), ScreenCapture {

    companion object {
        private const val TAG = "ScreenShareCaptureImplV1"
    }


    private var pendingRecreate = false

    /**
     * Called when the worker thread stops.
     * Clears the cached image readers.
     */
    override fun onWorkThreadStop() {
        Logger2.info(TAG, "[onWorkThreadStop]")
        // Only the readers are closed here. The virtual display is left as it is.
        try {
            clearImageReaderCache()
        } catch (e: Exception) {
            Logger2.error(TAG, "[onWorkThreadStop] error:$e")
        }
    }

    /**
     * Constructs and initializes the virtual display for screen capture,
     * which renders screen frames into the ImageReader.
     *
     * @see createVirtualDisplay Creates the actual virtual display
     */
    override fun constructVirtualDisplayer() {
        Logger2.info(TAG, "[constructVirtualDisplayer]")

        createVirtualDisplay()
    }

    /**
     * Called when the acquired image size does not match the display size.
     * Releases the current virtual display; it is created again once it reports it has stopped.
     */
    override fun onDisplaySizeChanged(newDisplayWidth: Int, newDisplayHeight: Int) {
        Logger2.info(TAG, "[onAcquiredImageSizeNotMatched]")
        // Set before the display is released so the stop report that follows triggers the
        // recreate.
        pendingRecreate = true
        clearVirtualDisplay()
        // Frames of the new display get logged again.
        resetLogCount()
    }

    /**
     * Called when the screen capture stops.
     * Releases the virtual display and clears the cached image readers.
     */
    override fun stop() {
        Logger2.info(TAG, "[stop]")
        try {
            // The display is released first so it no longer renders into a reader's surface when
            // that reader is closed.
            clearVirtualDisplay()
            clearImageReaderCache()
        } catch (e: Exception) {
            Logger2.error(TAG, "[stop] error:$e")
        }
    }

    /**
     * Flags for the virtual display (DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY).
     */
    override fun getMaxImages(): Int = 8

    /**
     * Called when the virtual display is stopped.
     * Creates the virtual display again if a size mismatch requested it.
     */
    override fun onVirtualDisplayStopped() {
        Logger2.info(TAG, "[onVirtualDisplayStopped]")
        if (pendingRecreate) {
            // Cleared before recreating, so a later stop with no new mismatch does not recreate
            // again.
            pendingRecreate = false
            // The new size is read again, and a cached reader is reused if that size was seen
            // before.
            createVirtualDisplay()
        }
    }
}
