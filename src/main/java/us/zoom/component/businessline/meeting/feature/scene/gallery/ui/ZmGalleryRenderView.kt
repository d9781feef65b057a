/*
 * Shows a paged grid of video stream render units on a GL surface, placing at most 25 per page and
 * keeping each unit at a 288:162 aspect ratio. startWithCallbacks and updateParams store the page
 * index and stream list, and they, onRunDrawingUnits and surface resizes all call
 * updateSubscription. updateSubscription debounces on the main scope, then updateLayout sizes the
 * grid into layoutInfo and updateUnits rebinds, creates or stops units using bounds from
 * getUnitBounds. The units list, layoutInfo and the page counters are shared across these calls
 * and only touched from main-scope coroutines or the view's own callbacks. Lifecycle stop and
 * start pause rendering and restart it with the stored page, streams and callbacks.
 */
package us.zoom.component.businessline.meeting.feature.scene.gallery.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.CancellationException
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import us.zoom.common.render.units.ZmBaseRenderUnit
import us.zoom.common.render.views.ZmMultipleRenderView
import us.zoom.component.businessline.meeting.render.unit.ZmVideoStreamRenderUnit
import us.zoom.proguard.AudioStatsExtension
import us.zoom.proguard.DefaultLayoutPolicy
import us.zoom.proguard.GalleryLayoutInfo
import us.zoom.proguard.GestureExtension
import us.zoom.proguard.KeyRenderUnit
import us.zoom.proguard.LabelConfig
import us.zoom.proguard.LayoutExtension
import us.zoom.proguard.Logger2
import us.zoom.proguard.RenderArea
import us.zoom.proguard.RenderGroupExtension
import us.zoom.proguard.RenderOptions
import us.zoom.proguard.ScaleOptions
import us.zoom.proguard.SpeakerLabelExtension
import us.zoom.proguard.StreamInfo
import us.zoom.proguard.StreamUnitExtension
import us.zoom.proguard.VideoFrameExtension

class ZmGalleryRenderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ZmMultipleRenderView(context, attrs) {

    companion object {
        private const val TAG = "ZmGalleryRenderView"
        /**
         * 288x162 is the reference unit size: it sets how many columns and rows can fit, and it
         * fixes the aspect ratio of every placed unit.
         */
        private const val UNIT_WIDTH = 288
        private const val UNIT_HEIGHT = 162
        private const val MAX_UNITS_PER_PAGE = 25
        private const val H_GAP = 6
        private const val V_GAP = 6
        /**
         * Debounce window: another updateSubscription call within this time cancels the pending
         * layout before it runs.
         */
        private const val SUBSCRIPTION_DELAY_MS = 100L
        /**
         * Stagger between unit starts, applied from the third unit onward.
         */
        private const val UNIT_DELAY_MS = 50L
        private val BACKGROUND_COLOR = 0xff1b1b1b.toInt()
    }

    /**
     * Grows only. Entry i always shows the i-th stream of the current page, and surplus entries
     * stay in the list, stopped, for reuse.
     */
    private val units = mutableListOf<ZmVideoStreamRenderUnit>()
    /**
     * Main-thread scope. Stopping cancels only its children, while release cancels the scope
     * itself, so no later launch runs.
     */
    private val scope = MainScope()
    private var subscriptionJob: Job? = null
    private var streams: List<StreamInfo> = emptyList()
    /**
     * Written by updateLayout and read by getUnitBounds, so bounds are only valid after a layout
     * pass has filled it.
     */
    private val layoutInfo = GalleryLayoutInfo()
    /**
     * Starts at 0 so the first layout always reports a page size, and later layouts report only
     * changes.
     */
    private var unitsPerPage = 0
    private var pageIndex = 0
    private var pageCount = 0
    /**
     * No-ops until startWithCallbacks replaces them.
     */
    private var onPageCountChanged: (Int) -> Unit = {}
    private var onPageSizeChanged: (Int) -> Unit = {}

    fun startWithCallbacks(
        pageIndex: Int,
        streams: List<StreamInfo>,
        onPageCountChanged: (Int) -> Unit,
        onPageSizeChanged: (Int) -> Unit
    ) {
        Logger2.log(TAG, "startRunning called, pageIndex=$pageIndex, streamSize=${streams.size}")
        // Fields are stored before super.startRunning so any layout it triggers, and later
        // resumeRendering, sees them.
        this.pageIndex = pageIndex
        this.streams = streams
        this.onPageCountChanged = onPageCountChanged
        this.onPageSizeChanged = onPageSizeChanged
        super.startRunning()
    }

    /**
     * Does not restart rendering. It only schedules a debounced relayout with the new page and
     * streams.
     */
    fun updateParams(pageIndex: Int, streams: List<StreamInfo>) {
        Logger2.log(TAG, "updateParams called, pageIndex=$pageIndex, streamSize=${streams.size}")
        this.pageIndex = pageIndex
        this.streams = streams
        updateSubscription()
    }

    private suspend fun updateLayout() {
        layoutInfo.width = mGLViewArea.f()
        layoutInfo.height = mGLViewArea.b()

        // Example: height 1000 gives (1000-6)/168 = 5 rows, and width 2000 gives (2000-6)/294 = 6
        // columns. If either is below 1, the method returns and current units keep their old
        // bounds.
        val maxRows = (layoutInfo.height - V_GAP) / (UNIT_HEIGHT + V_GAP)
        if (maxRows < 1) return

        val maxColumns = (layoutInfo.width - H_GAP) / (UNIT_WIDTH + H_GAP)
        if (maxColumns < 1) return

        // shrink the grid until it holds at most MAX_UNITS_PER_PAGE units
        var max = Pair(maxColumns, maxRows)
        while (max.first * max.second > MAX_UNITS_PER_PAGE) {
            // Ties drop a column. For example, 6x5=30 becomes 5x5=25, and 8x4 goes to 7x4 and then
            // 6x4=24.
            if (max.first >= max.second) {
                max = Pair(max.first - 1, max.second)
            } else {
                max = Pair(max.first, max.second - 1)
            }
        }

        if (max.first * max.second != unitsPerPage) {
            unitsPerPage = max.first * max.second
            onPageSizeChanged(unitsPerPage)
        }

        val streamsForPage = getStreamsForPage(pageIndex, unitsPerPage)
        val streamCount = streamsForPage.size
        val max0 = min(streamCount, unitsPerPage)
        var firstColumns = 0
        var firstRows = 0
        for (i in 0 until max0) {
            // The grid grows only when the current one is full, widening while columns ≤ rows and
            // otherwise adding rows. Example: 5 streams with a 5x5 limit go 1x1, 2x1, 2x2, then
            // 3x2.
            if (i >= firstColumns * firstRows) {
                if (firstRows == 0 && firstColumns == 0) {
                    firstColumns++
                    firstRows++
                } else if (firstColumns <= firstRows) {
                    // grow columns first until the column limit is reached
                    if (firstColumns < max.first) firstColumns++ else firstRows++
                } else {
                    if (firstRows >= max.second) firstColumns++ else firstRows++
                }
            }
        }
        // With no streams for the page both counts stay 0, so this stops the units and returns
        // before the layout is computed.
        if (firstColumns <= 0 || firstRows <= 0) {
            updateUnits(streamsForPage)
            return
        }
        layoutInfo.columns = firstColumns
        layoutInfo.rows = firstRows

        // fit each unit into its cell while keeping the 288:162 aspect ratio
        layoutInfo.unitWidth =
            min(
                (layoutInfo.width - H_GAP * 2 - (layoutInfo.columns - 1) * H_GAP) / layoutInfo.columns,
                (((layoutInfo.height - V_GAP * 2 - (layoutInfo.rows - 1) * V_GAP) / layoutInfo.rows).toDouble() / UNIT_HEIGHT * UNIT_WIDTH).toInt()
            )
        // Width and height are each the smaller of the cell's own size and the size implied by the
        // other axis at 16:9. Example: 2000x1000 with 3x2 gives cells of 658 by 491, so the unit
        // is 658 by 370.
        layoutInfo.unitHeight = min(
            (((layoutInfo.width - H_GAP * 2 - (layoutInfo.columns - 1) * H_GAP) / layoutInfo.columns).toDouble() / UNIT_WIDTH * UNIT_HEIGHT).toInt(),
            (layoutInfo.height - V_GAP * 2 - (layoutInfo.rows - 1) * V_GAP) / layoutInfo.rows
        )
        // calculate unit start postion
        layoutInfo.rowLeft = (layoutInfo.width - (V_GAP * 2 + (layoutInfo.columns - 1) * H_GAP + (layoutInfo.columns * layoutInfo.unitWidth))) / 2
        // rowLeft above and top split the leftover space evenly to center the grid. In the
        // 2000x1000, 3x2 example they are 1 and 121.
        layoutInfo.top = (layoutInfo.height - (V_GAP * 2 + (layoutInfo.rows - 1) * V_GAP + (layoutInfo.rows * layoutInfo.unitHeight))) / 2
        // calculate last row start position
        val lastRowUnitCount = streamCount - (layoutInfo.rows - 1) * layoutInfo.columns
        // A short last row is centered. Example: 5 streams in 3 columns leave 2 in the last row,
        // so lastRowLeft = 1 + 1*(658+6)/2 = 333.
        layoutInfo.lastRowLeft = if (lastRowUnitCount >= layoutInfo.columns) {
            layoutInfo.rowLeft
        } else {
            layoutInfo.rowLeft + (layoutInfo.columns - lastRowUnitCount) * (layoutInfo.unitWidth + H_GAP) / 2
        }
        // Runs after layoutInfo is complete because getUnitBounds reads it.
        updateUnits(streamsForPage)
        Logger2.log(TAG, "updateLayout finished, layoutInfo=$layoutInfo, max=(${max.second}, ${max.first}), streamCount=$streamCount")
    }

    private suspend fun updateUnits(streams: List<StreamInfo>) {
        repeat(max(streams.size, units.size)) {
            when {
                it < streams.size && it < units.size -> {
                    // The first two units start at once, and each later one waits 50 ms, so a full
                    // page of 25 takes about 1.15 s. Since delay is cancellable, a newer
                    // subscription can stop this midway.
                    if (it >= 2) {
                        delay(UNIT_DELAY_MS)
                    }
                    val unit = units[it]
                    val stream = streams[it]
                    unit.updateRenderInfo(getUnitBounds(it))
                    // The unit is stopped and started again even when its stream is the same.
                    unit.stopRunning(true)
                    unit.setBackgroundColor(BACKGROUND_COLOR)
                    unit.startRunning(stream)
                }
                // Units beyond the page's stream count are stopped and made transparent with
                // square corners rather than removed.
                it >= streams.size && it < units.size -> {
                    val unit = units[it]
                    unit.stopRunning(true)
                    unit.setBackgroundColor(Color.TRANSPARENT)
                    unit.setRoundCorner(0)
                }
                // This branch is reached only when it equals units.size, because units grows by
                // one per iteration, so add keeps unit i at index i.
                it >= units.size && it < streams.size -> {
                    if (it >= 2) {
                        delay(UNIT_DELAY_MS)
                    }
                    val unit = ZmVideoStreamRenderUnit(true, true).apply {
                        id = "Gallery_$it"
                        addExtension(VideoFrameExtension())
                        addExtension(StreamUnitExtension())
                        addExtension(AudioStatsExtension())
                        addExtension(LayoutExtension())
                        addExtension(GestureExtension())
                        addExtension(SpeakerLabelExtension(LabelConfig.Default))
                        addExtension(
                            RenderGroupExtension(
                                RenderOptions(true, true, false, true, true),
                                DefaultLayoutPolicy(),
                                ScaleOptions(true, false, true)
                            )
                        )
                    }
                    val stream = streams[it]
                    units.add(unit)
                    unit.init(this, getUnitBounds(it), mGroupIndex, mGLViewArea.f(), mGLViewArea.b())
                    unit.setBackgroundColor(BACKGROUND_COLOR)
                    unit.startRunning(stream)
                }
            }
        }
    }

    private fun getStreamsForPage(pageIndex: Int, maxUnitsInOnePage: Int): List<StreamInfo> {
        // Example: 30 streams at 25 per page gives 2 pages. With no streams it gives 0 pages and
        // an empty subList(0, 0).
        val pageCount = ceil(streams.size.toDouble() / maxUnitsInOnePage).toInt()
        if (pageCount != this.pageCount) {
            this.pageCount = pageCount
            onPageCountChanged(pageCount)
        }
        val minIndex = (pageIndex * maxUnitsInOnePage).takeIf { it >= 0 } ?: 0
        var maxIndex = minIndex + maxUnitsInOnePage
        var maxMinIndex = minIndex
        if (maxIndex > streams.size) {
            maxIndex = streams.size
            // A past-the-end page slides back to stay full. For page 1 of 30 streams at 25 per
            // page, the result is streams 5..29, and any higher page index gives the same slice.
            // With 10 streams, the negative start clamps to 0.
            maxMinIndex = streams.size - maxUnitsInOnePage
        }
        return streams.subList(maxMinIndex.takeIf { it >= 0 } ?: 0, maxIndex)
    }

    private fun getUnitBounds(unitIndex: Int): RenderArea {
        // Row-major placement, where only the last row uses lastRowLeft. In the 3x2 example, index
        // 3 is at left 0+333+6 = 339 and top 376+121+6 = 503.
        val left = (unitIndex % layoutInfo.columns) * (layoutInfo.unitWidth + H_GAP) +
                (if (unitIndex / layoutInfo.columns < layoutInfo.rows - 1) layoutInfo.rowLeft else layoutInfo.lastRowLeft) + H_GAP
        val top = (unitIndex / layoutInfo.columns) * (layoutInfo.unitHeight + V_GAP) + layoutInfo.top + V_GAP
        return RenderArea(left, top, layoutInfo.unitWidth, layoutInfo.unitHeight)
    }

    private fun pauseRendering() {
        super.stopRunning()
    }

    private fun resumeRendering() {
        // Restarts with the stored page, streams and callbacks, so rendering resumes where it
        // paused.
        startWithCallbacks(pageIndex, streams, onPageCountChanged, onPageSizeChanged)
    }

    private fun updateSubscription() {
        scope.launch {
            // Runs on the main scope, so cancelling the previous job and replacing it cannot
            // interleave with another call.
            subscriptionJob?.cancel()
            subscriptionJob = launch {
                try {
                    Logger2.log(TAG, "updateSubscription started, job=$subscriptionJob")
                    delay(SUBSCRIPTION_DELAY_MS)
                    updateLayout()
                    Logger2.log(TAG, "updateSubscription finished, job=$subscriptionJob")
                } catch (e: CancellationException) {
                    Logger2.log(TAG, "updateSubscription cancelled, job=$subscriptionJob")
                    throw e
                }
            }
        }
    }

    override fun onRunDrawingUnits() {
        updateSubscription()
    }

    /**
     * Returns a new KeyRenderUnit on every call.
     */
    override fun onGetKeyUnit(screenIndex: Int, glViewWidth: Int, glViewHeight: Int): ZmBaseRenderUnit {
        return KeyRenderUnit()
    }

    override fun onStopDrawingUnits(removeInvisibleSub: Boolean) {
        // Cancels pending layouts but keeps the scope usable for the next start.
        scope.coroutineContext.cancelChildren()
        units.forEach {
            it.stopRunning(removeInvisibleSub)
        }
    }

    /**
     * Empty because units are created lazily in updateUnits once streams and layout are known.
     */
    override fun onCreateDrawingUnits(glViewWidth: Int, glViewHeight: Int) {}

    override fun onUpdateDrawingUnits(glViewWidth: Int, glViewHeight: Int) {
        units.forEach {
            it.associatedSurfaceSizeChanged(glViewWidth, glViewHeight)
        }
    }

    override fun onReleaseDrawingUnits() {
        units.forEach {
            it.release()
        }
        // Cancelled after the units are released, so no later updateSubscription can launch work.
        scope.coroutineContext.cancel()
    }

    override fun onGLSurfaceSizeChanged(glViewWidth: Int, glViewHeight: Int) {
        super.onGLSurfaceSizeChanged(glViewWidth, glViewHeight)
        // A resize triggers a relayout only while running, because a stopped view relayouts on its
        // next start.
        if (this.isRunning()) {
            updateSubscription()
        }
    }

    override fun onLifecycleOwnerStatusChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        // Only start and stop matter, and other lifecycle events are ignored.
        when (event) {
            Lifecycle.Event.ON_START -> {
                resumeRendering()
            }
            Lifecycle.Event.ON_STOP -> {
                pauseRendering()
            }
            else -> {}
        }
    }
}
