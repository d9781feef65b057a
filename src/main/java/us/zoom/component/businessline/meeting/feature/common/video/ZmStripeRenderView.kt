/*
 * Lays out video streams as a single horizontal strip of 16:9 tiles centred in the GL view area,
 * pages through them and reports the page count. showPage and updatePage store the page index and
 * stream list, then resubscribe. resubscribe debounces on the main scope and runs updateLayout,
 * which sizes the tiles, picks the current page's streams with getStreamsForPage and passes them
 * to updateUnits to reuse, stop or create render units. The units list persists across layouts, so
 * tiles beyond the current stream count are stopped but kept for later reuse. Lifecycle start and
 * stop, surface resizes and the base view's run and stop callbacks all lead into the same
 * resubscribe or stop paths.
 */
package us.zoom.component.businessline.meeting.feature.common.video

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.CancellationException
import kotlin.math.ceil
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
import us.zoom.proguard.DelegatingExtension
import us.zoom.proguard.ExtensionDelegate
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
import us.zoom.proguard.StripeLayoutInfo
import us.zoom.proguard.VideoFrameExtension

class ZmStripeRenderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ZmMultipleRenderView(context, attrs) {

    companion object {
        private const val TAG = "ZmStripeRenderView"

        /**
         * Pixel gap kept around the whole strip on every side; neighbouring tiles touch with no
         * gap between them.
         */
        private const val UNIT_GAP = 6
        /**
         * Tiles smaller than 144x81 are not laid out at all.
         */
        private const val MIN_WIDTH = 144
        private const val MIN_HEIGHT = 81
        /**
         * Debounce window used by resubscribe before each layout.
         */
        private const val SUBSCRIPTION_DELAY_MS = 100L

        private const val DEFAULT_PAGE_INDEX = 0
        private const val ASPECT_WIDTH = 16.0f
        private const val ASPECT_HEIGHT = 9.0f

        private const val LAYOUT_DELAY_MS = 50L

        private const val BACKGROUND_COLOR = 0xff1b1b1b.toInt()
    }

    // 当前页码
    private var pageIndex = DEFAULT_PAGE_INDEX

    // 总页数
    private var pageCount = 0
    private var streams: List<StreamInfo> = listOf()
    /**
     * Invoked only when the computed page count differs from the last value reported.
     */
    private var pageCountCallback: (Int) -> Unit = {}

    /**
     * Units are only ever appended, never removed, so index i always draws position i of the
     * current page.
     */
    private val units: MutableList<ZmVideoStreamRenderUnit> = ArrayList()

    private val layoutInfo = StripeLayoutInfo()

    private val scope = MainScope()
    private var subscriptionJob: Job? = null

    /**
     * Sets the page and streams, replaces the page-count callback and starts the view running;
     * updatePage keeps the existing callback instead.
     */
    fun showPage(
        pageIndex: Int,
        streams: List<StreamInfo>,
        pageCountCallback: (Int) -> Unit,
    ) {
        Logger2.a(TAG, "startRunning called, pageIndex=$pageIndex, streamSize=${streams.size}")
        this.pageIndex = pageIndex
        this.streams = streams
        this.pageCountCallback = pageCountCallback
        startRunning()
    }

    fun updatePage(
        pageIndex: Int,
        streams: List<StreamInfo>,
    ) {
        Logger2.a(TAG, "updateParams called, pageIndex=$pageIndex, streamSize=${streams.size}")
        this.pageIndex = pageIndex
        this.streams = streams
        // Only re-lays out the strip; it does not restart the view.
        resubscribe()
    }

    private suspend fun updateLayout() {
        // 用于横向排列 unit 的可视区域宽度
        layoutInfo.viewWidth = mGLViewArea.width
        // 用于横向排列 unit 的可视区域高度
        layoutInfo.viewHeight = mGLViewArea.height

        val availableWidth = layoutInfo.viewWidth - UNIT_GAP * 2

        val availableHeight = layoutInfo.viewHeight - UNIT_GAP * 2

        // 按 16:9 计算 unit 的宽高
        var unitWidth = (availableHeight / ASPECT_HEIGHT * ASPECT_WIDTH).toInt()
        var unitHeight = availableHeight
        // If 16:9 at full height is too wide, the tile fits the width instead: a 400x400 view
        // gives 388 wide and unitHeight = 388 / 16 * 9 = 218.
        if (unitWidth > availableWidth) {
            unitWidth = availableWidth
            unitHeight = (unitWidth / ASPECT_WIDTH * ASPECT_HEIGHT).toInt()
        }

        // 不满足 layout 条件，直接返回
        if (unitWidth < MIN_WIDTH || unitHeight < MIN_HEIGHT) {
            // Returns before touching any unit, so tiles from a previous layout stay as they were.
            return
        }

        // unit 的宽高出现在 layoutInfo 中，用于排列 unit 的位置
        layoutInfo.unitWidth = unitWidth
        layoutInfo.unitHeight = unitHeight

        // 计算允许的最大 unit 数量
        val maxUnitInOnePage = (availableWidth / unitWidth)
        if (maxUnitInOnePage < 1) {
            return
        }

        val streams = getStreamsForPage(pageIndex, maxUnitInOnePage)
        val minUnitCount = streams.size
        val unitCount = minOf(minUnitCount, maxUnitInOnePage)
        // An empty page still goes through updateUnits, so every existing unit is stopped and
        // cleared.
        if (unitCount <= 0) {
            updateUnits(streams)
            return
        }

        layoutInfo.unitCount = unitCount
        val area = unitWidth * unitCount + UNIT_GAP * 2
        val areaHeight = unitHeight + UNIT_GAP * 2
        // Centres the strip: two 512-wide tiles plus gaps make 1036, so startX = (1200 - 1036) / 2
        // = 82 and startY = (300 - 300) / 2 = 0.
        layoutInfo.startX = (layoutInfo.viewWidth - area) / 2
        layoutInfo.startY = (layoutInfo.viewHeight - areaHeight) / 2

        updateUnits(streams)

        Logger2.a(TAG, "updateLayout finished, layoutInfo=$layoutInfo, maxUnitCount=$maxUnitInOnePage, streamCount=$minUnitCount")
    }

    /**
     * Walks up to the larger of the stream and unit counts. Indices below both counts reuse the
     * unit and restart it on the new stream. Units left without a stream are stopped, and their
     * background and corner are cleared. Streams without a unit get a newly built one.
     */
    private suspend fun updateUnits(streams: List<StreamInfo>) {
        val minSize = minOf(streams.size, units.size)
        val maxSize = maxOf(streams.size, units.size)
        (0 until maxSize).forEach { loopIndex ->
            if (loopIndex < minSize) {
                // 从第三个 unit 起，每个 unit 延迟处理
                if (loopIndex >= 2) {
                    // This runs inside the subscription coroutine, so a newer resubscribe that
                    // cancels it during this delay leaves the remaining units untouched.
                    delay(LAYOUT_DELAY_MS)
                }
                val unit = units[loopIndex]
                val stream = streams[loopIndex]
                unit.updateRenderInfo(computeUnitRect(loopIndex))
                // The unit is stopped and cleared before it starts on the new stream.
                unit.stopRunning(true)
                unit.setBackgroundColor(BACKGROUND_COLOR)
                unit.startRunning(stream)
            } else if (loopIndex < units.size) {
                val unit = units[loopIndex]
                unit.stopRunning(true)
                // Units left without a stream stay in the list, so a later, larger page can reuse
                // them.
                unit.setBackgroundColor(0)
                unit.setRoundCorner(0)
            } else if (loopIndex < streams.size) {
                if (loopIndex >= 2) {
                    delay(LAYOUT_DELAY_MS)
                }
                val unit =
                    ZmVideoStreamRenderUnit(true, true)
                unit.setId("Stripe_$loopIndex")
                unit.addExtension(VideoFrameExtension())
                unit.addExtension(DelegatingExtension(ExtensionDelegate()))
                unit.addExtension(AudioStatsExtension())
                unit.addExtension(LayoutExtension())
                unit.addExtension(
                    SpeakerLabelExtension(LabelConfig.Default)
                )
                unit.addExtension(
                    RenderGroupExtension(
                        renderOptions = RenderOptions(
                            needRenderHostHover = true,
                            needRenderPeekHover = true,
                            isVisible = false,
                            isAsyncLoad = true,
                            needPendingRunning = true,
                        ),
                        layoutPolicy = DefaultLayoutPolicy(),
                        scaleOptions = ScaleOptions(
                            canScale = true,
                            needEnableScaleHoverOnEnterGroup = false,
                            needEnableSwitchScaleHover = true,
                        )
                    )
                )

                val stream = streams[loopIndex]
                // The unit is added before init, so its list index matches loopIndex in later
                // layouts.
                units.add(unit)
                // Sized from the current GL area; later size changes reach the unit through
                // onUpdateDrawingUnits.
                unit.init(this, computeUnitRect(loopIndex), mGroupIndex, mGLViewArea.width, mGLViewArea.height)
                unit.setBackgroundColor(BACKGROUND_COLOR)
                unit.startRunning(stream)
            }
        }
    }

    private fun getStreamsForPage(
        pageIndex: Int,
        maxUnitInOnePage: Int,
    ): List<StreamInfo> {
        val max = streams.size
        // Ceiling division: 5 streams at 2 per page give 3 pages, and no streams give 0.
        val pageCount = ceil(max.toDouble() / maxUnitInOnePage).toInt()
        if (pageCount != this.pageCount) {
            this.pageCount = pageCount
            pageCountCallback.invoke(this.pageCount)
        }
        var start = pageIndex * maxUnitInOnePage
        if (start < 0) start = 0
        var end = start + maxUnitInOnePage
        // A page past the end is shifted back so it stays full: with 5 streams, 2 per page and
        // pageIndex 2, start is 4 and end is 6, which clamps to end 5 and start 3, so streams 3
        // and 4 are shown.
        if (end > max) {
            end = max
            start = end - maxUnitInOnePage
        }
        // With fewer streams than one page holds, start would go negative; with no streams both
        // bounds become 0 and the list is empty.
        if (start < 0) start = 0
        return streams.subList(start, end)
    }

    /**
     * Each tile's x advances by a whole unitWidth per index, with UNIT_GAP only at the strip edge:
     * with startX 82, the second tile sits at x = 82 + 6 + 512 = 600 and y = 6.
     */
    private fun computeUnitRect(index: Int): RenderArea {
        val x = layoutInfo.startX
        val top = layoutInfo.startY
        return RenderArea(
            x + UNIT_GAP + layoutInfo.unitWidth * index,
            top + UNIT_GAP,
            layoutInfo.unitWidth,
            layoutInfo.unitHeight
        )
    }

    /**
     * Nothing is created up front; updateUnits creates units lazily once the streams and the
     * layout are known.
     */
    override fun onCreateDrawingUnits(glViewWidth: Int, glViewHeight: Int) {
    }

    override fun onUpdateDrawingUnits(glViewWidth: Int, glViewHeight: Int) {
        for (unit in units) {
            unit.associatedSurfaceSizeChanged(glViewWidth, glViewHeight)
        }
    }

    override fun onReleaseDrawingUnits() {
        for (unit in units) {
            unit.release()
        }
        // Cancels the whole scope, so any later resubscribe launches nothing; onStopDrawingUnits
        // cancels only the children and keeps the scope usable.
        scope.coroutineContext.cancel()
    }

    override fun onGetKeyUnit(
        groupIndex: Int,
        width: Int,
        height: Int,
    ): ZmBaseRenderUnit = KeyRenderUnit()

    override fun onRunDrawingUnits() {
        resubscribe()
    }

    override fun onStopDrawingUnits(clearRender: Boolean) {
        // A pending or running layout is cancelled before the units stop, so it cannot restart
        // them afterwards.
        scope.coroutineContext.cancelChildren()
        units.forEach { unit -> unit.stopRunning(clearRender) }
    }

    override fun onGLSurfaceSizeChanged(width: Int, height: Int) {
        super.onGLSurfaceSizeChanged(width, height)
        // Only re-lays out while running; a stopped view picks up the new size from mGLViewArea
        // the next time a layout runs.
        if (isRunning()) {
            resubscribe()
        }
    }

    override fun onLifecycleOwnerStatusChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // On start, showPage is replayed with the stored page, streams and callback.
            Lifecycle.Event.ON_START -> restartPlayback()
            Lifecycle.Event.ON_STOP -> stopPlayback()
            else -> {}
        }
    }

    private fun stopPlayback() {
        stopRunning()
    }

    private fun restartPlayback() {
        showPage(
            pageIndex = pageIndex,
            streams = streams,
            pageCountCallback = pageCountCallback,
        )
    }

    /**
     * Each call cancels the previous subscription job and starts a new one that waits 100 ms
     * before laying out. A burst of calls within that window therefore lays out only once, using
     * the latest page and streams.
     */
    private fun resubscribe() {
        scope.launch {
            // The cancel and the replacement of subscriptionJob both run inside a coroutine on the
            // main scope, so they happen on that single dispatcher.
            subscriptionJob?.cancel()
            subscriptionJob = launch {
                try {
                    Logger2.a(TAG, "updateSubscription started, job=$subscriptionJob")
                    delay(SUBSCRIPTION_DELAY_MS)
                    updateLayout()
                    Logger2.a(TAG, "updateSubscription finished, job=$subscriptionJob")
                } catch (e: CancellationException) {
                    Logger2.a(TAG, "updateSubscription cancelled, job=$subscriptionJob")
                    // Rethrowing keeps the job cancelled instead of letting it complete normally.
                    throw e
                }
            }
        }
    }
}
