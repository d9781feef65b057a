/*
 * Keeps the zoom and pan state of a shared screen view in step with touch gestures. A data source
 * stores the scale, zoom factor, share size and destination area, and a controller tracks bounds,
 * drags and the render unit. A nested tracker follows one touch from start to finish and decides
 * whether a horizontal scroll of the enclosing view should be held back so the zoomed content can
 * pan instead. Each touch is expected to run onMotionEventStarted, then drag or zoom callbacks,
 * then onMotionEventFinished, which clears the tracker for the next touch. Scale changes are
 * written to the data source and then passed to the controller.
 */
package us.zoom.component.businessline.meeting.feature.share.pressentmode.repository

import kotlin.math.abs
import us.zoom.common.render.units.ZmBaseRenderUnit
import us.zoom.proguard.LocalInfoDataSource
import us.zoom.proguard.Logger2
import us.zoom.proguard.ShareZoomDataSource
import us.zoom.proguard.ZoomController
import us.zoom.proguard.ZoomFactor

class ShareZoomRepository(
    private val shareZoomDataSource: ShareZoomDataSource,
    private val localInfoDataSource: LocalInfoDataSource
) {

    companion object {
        private const val TAG = "ShareZoomRepository"
    }

    /**
     * Both objects are built on first use without locking, so calls must come from a single
     * thread.
     */
    private val zoomControllerLazy = lazy(LazyThreadSafetyMode.NONE) { ZoomController() }
    private val motionStatusLazy = lazy(LazyThreadSafetyMode.NONE) {
        MotionStatus()
    }
    private val zoomController: ZoomController get() = zoomControllerLazy.value
    //motionStatus is used for clear up whether is in share unit area
    private val motionStatus: MotionStatus get() = motionStatusLazy.value

    /**
     * Per-touch state: startMotion records whether the touch began in the share unit, beginDrag
     * and endDrag bracket a drag, and drag distance accumulates until it crosses the threshold.
     */
    class MotionStatus {
        companion object {
            private const val TAG = "MotionStatus"

            //the threshold of horizontal drag distance to determine the horizontal drag event is effective
            // which means horizontal drag distance must reach +/- 6 to be effective
            private const val DRAG_THRESHOLD = 6f
        }

        //is the touch point is in share unit area
        private var shareUnitArea = false
        //the current drag state
        private var dragInProgress = false
        //is the drag started
        private var dragBegan = false
        //whether the drag is effective
        private var effectiveDrag = false
        //the horizontal drag distance,the right direction is positive
        private var horizontalDragDistance = 0f
            set(value) {
                if (field == value) {
                    return
                }
                field = value
                // only the magnitude counts, so the direction is not checked here
                if (abs(field) >= DRAG_THRESHOLD) {
                    Logger2.debug(TAG, "[horizontalDragDistance] reach effctive drag threshold, value:$value")
                    // Only reset clears this flag. Once the running sum reaches 6 in either
                    // direction (for example +4 then +3 gives 7), the drag stays effective even if
                    // later moves bring the sum back under 6.
                    effectiveDrag = true
                }
            }
        //is the motion event is pending
        private var pending = true
        //the last result of the motion event
        private var lastResult = false

        fun startMotion(isInShareUnitArea: Boolean) {
            // reset runs first because it also clears shareUnitArea, which is then set for the new
            // touch.
            reset()
            this.shareUnitArea = isInShareUnitArea
        }

        fun isInShareUnitArea() = shareUnitArea

        /**
         * Returns false outside the share unit and repeats an earlier decision once one is made. A
         * drag that began and ended undecided gives false. An effective drag in progress asks
         * block once. Before a drag starts, or while it is under 6, this returns true, holding
         * back the scroll.
         */
        fun shouldInterrupt(dx: Float, block: (Float) -> Boolean): Boolean {
            if (!shareUnitArea) {
                return false
            }
            if (!pending) {
                return lastResult
            }
            // dragBegan stays true after endDrag, which tells a finished drag apart from one that
            // never started.
            if (dragBegan && !dragInProgress) {
                // drag ended
                return false
            }
            if (dragInProgress && effectiveDrag) {
                // dragging
                pending = false
                // block runs at most once per touch, and its answer is reused until reset sets
                // pending back to true.
                lastResult = block(dx)
                return lastResult
            }
            return true
        }

        // horizontal drag distance
        fun addHorizontalDragDistance(dx: Float) {
            horizontalDragDistance += dx
        }

        fun finishMotion() {
            reset()
        }

        /**
         * Clears every flag, so shouldInterrupt returns false until startMotion is called again.
         */
        fun reset() {
            dragInProgress = false
            dragBegan = false
            horizontalDragDistance = 0f
            effectiveDrag = false
            pending = true
            lastResult = false
            shareUnitArea = false
        }

        fun beginDrag() {
            dragInProgress = true
            dragBegan = true
        }

        fun endDrag() {
            dragInProgress = false
        }
    }


    private fun updateZoomScaling(scalingInput: Double) {
        Logger2.info(TAG, "[updateZoomScaling] scaling:$scalingInput`")
        // Clamps the raw product into the Min..Max scaling range; any input below Min's scaling is
        // stored as Min's scaling.
        val scaling = when {
            scalingInput < ZoomFactor.Min.scaling() -> ZoomFactor.Min.scaling()
            scalingInput > ZoomFactor.Max.scaling() -> ZoomFactor.Max.scaling()
            else -> scalingInput
        }
        shareZoomDataSource.updateScale(scaling)
    }

    fun zoomFactor() = shareZoomDataSource.currentZoomFactor()


    fun zoomScale() = shareZoomDataSource.currentScale()

    fun updateShareDataSize(shareSourceSize: Pair<Float, Float>) {
        Logger2.info(TAG, "[updateShareDataSize] size:$shareSourceSize")
        // Both objects keep the share size, so shareSize() and the controller's bounds work from
        // the same value.
        zoomController.updateShareSize(shareSourceSize)
        shareZoomDataSource.updateShareSize(shareSourceSize)
    }

    fun onMotionEventStarted(x: Float, y: Float) {
        val isPointInValidArea = zoomController.isPointInValidArea(x, y)
        Logger2.info(TAG, "[onMotionEventStarted] isPointInValidArea:${isPointInValidArea}")
        //reset the motion status and record whether the touch point is in the share unit area
        motionStatus.startMotion(isPointInValidArea)
    }


    fun updateZoomFactor(factor: ZoomFactor) {
        Logger2.info(TAG, "[updateZoomFactor] factor:${factor}")
        shareZoomDataSource.updateZoomFactor(factor)
        // The factor's scaling goes to both holders here, while onZooming only passes the scale to
        // the controller through applyZoom.
        shareZoomDataSource.updateScale(factor.scaling())
        zoomController.updateScale(factor.scaling())
    }

    fun updateZoomArea(
        area: ZmBaseRenderUnit? = null
    ): ZoomController.Bounds {
        // With a null area this only reads the current bounds.
        area?.let {
            zoomController.updateRenderUnit(it)
        }
        return zoomController.currentBounds()
    }

    fun onDragBegan(startX: Float, startY: Float, unit: ZmBaseRenderUnit) {
        Logger2.info(TAG, "[onDragBegan] position:($startX, $startY)")
        motionStatus.beginDrag()
        zoomController.updateRenderUnit(unit)
        zoomController.onDragBegan(startX, startY)
    }

    fun onDragMoved(dx: Float, dy: Float) {
        // dx feeds both the tracker's threshold sum and the controller's pan.
        motionStatus.addHorizontalDragDistance(dx)
        zoomController.onDragMoved(dx, dy)
    }

    fun shouldInteruptHorizontalScroll(dx: Float): Boolean {
        // At a stored scale of exactly 1.0 the scroll always passes through. Any other scale
        // defers to the tracker, where canScrollHorizontally decides once an effective drag is
        // under way.
        if (zoomScale() == 1.0) {
            return false
        }

        return motionStatus.shouldInterrupt(dx, zoomController::canScrollHorizontally)
    }

    fun restoreShareUnitDestArea(left: Int, top: Int, scaleWidth: Int, scaleHeight: Int) {
        Logger2.info(TAG, "[restoreShareUnitDestArea]")
        // Updates the stored area in place when one exists, otherwise stores a new Area with these
        // values.
        shareZoomDataSource.shareUnitDestArea()?.apply {
            this.left = left
            this.top = top
            this.scaleWidth = scaleWidth
            this.scaleHeight = scaleHeight
        } ?: kotlin.run {
            shareZoomDataSource.updateShareUnitDestArea(ShareZoomDataSource.Area(left, top, scaleWidth, scaleHeight))
        }
    }

    /**
     * Returns null when no destination area is stored or block yields no unit. Otherwise the
     * controller applies the unit with a fresh motion status. If its callback reports an update,
     * the stored area is replaced from bounds, or set to null when bounds is null, and the area
     * read afterwards is returned.
     */
    fun updateAreaFromBlock(block: () -> ZmBaseRenderUnit?): ShareZoomDataSource.Area? {
        shareZoomDataSource.shareUnitDestArea() ?: kotlin.run {
            return null
        }
        block()?.let {
            zoomController.applyRenderUnit(it, localInfoDataSource.newMotionStatus()) { shouldUpdate, bounds ->
                if (shouldUpdate) {
                    shareZoomDataSource.updateShareUnitDestArea(
                        bounds?.let { b -> ShareZoomDataSource.Area(b.left, b.top, b.width, b.height) }
                    )
                }
            }
        } ?: return null

        return shareZoomDataSource.shareUnitDestArea()
    }

    fun onZooming(
        scale: Float,
        centerX: Float,
        centerY: Float,
        block: (Boolean) -> Unit
    ) {
        val isZoomEvent: Boolean
        // A pinch centred outside the controller's valid area reports false and changes nothing.
        if (!zoomController.isPointInValidArea(centerX, centerY)) {
            Logger2.info(TAG, "[onZooming] point not in valid area")
            block(false)
            return
        }
        // Above 1 counts as a zoom only while not at max, below 1 only while not at min, and
        // exactly 1 never does. For example, 1.2 at a stored 2.0 requests 2.4, which is then
        // clamped.
        isZoomEvent = if (scale > 1.0f) {
            !shareZoomDataSource.isMaxScale()
        } else if (scale < 1.0f) {
            !shareZoomDataSource.isMinScale()
        } else false

        if (isZoomEvent) {
            updateZoomScaling(zoomScale() * scale)
        }
        // The controller gets the stored scale and centre even when no zoom happened, and block
        // learns whether the scale changed.
        zoomController.applyZoom(zoomScale(), Pair(centerX, centerY))
        block(isZoomEvent)
    }

    fun onDragFinished() {
        Logger2.info(TAG, "[onDragFinished]")
        zoomController.onDragFinished()
        //mark the drag as ended
        motionStatus.endDrag()
    }

    fun applyZoomUnit(block: (Boolean) -> ZmBaseRenderUnit?) {
        val isScaleUnit = zoomController.isScaleUnit()
        // The block gets true when the controller is not on a scale unit. A returned unit replaces
        // the controller's unit, and null leaves it as it is.
        val unit = block(isScaleUnit.not())
        unit?.let {
            zoomController.updateRenderUnit(it)
        }
    }

    fun shareSize(): Pair<Float, Float> {
        return shareZoomDataSource.shareSize()
    }

    fun isMotionActive(): Boolean {
        // True only between a startMotion that began in the share unit and the next reset.
        return motionStatus.isInShareUnitArea()
    }

    fun resetAll() {
        shareZoomDataSource.reset()
        zoomController.reset()
        // Unlike resetZoomInfo, this also clears the tracker of a touch in progress.
        motionStatus.reset()
    }

    fun onMotionEventFinished() {
        Logger2.info(TAG, "[onMotionEventFinished]")
        //reset the motion status
        motionStatus.finishMotion()
    }

    fun resetZoomInfo() {
        Logger2.info(TAG, "[resetZoomInfo]")
        shareZoomDataSource.reset()
        zoomController.reset()
    }

}
