/*
 * Draws a row of page dots that shows at most dotCount of totalCount pages. Dots shrink toward any
 * edge that has hidden pages, and the row slides by one dot pitch when the selection nears such an
 * edge. configure sets the counts and resets the window, radii and ring offset. It must run before
 * index is useful, because the index setter rejects any value outside totalCount. Setting index
 * calls onIndexChanged, which picks a direction, moves visibleRange and starts a 200 ms animator
 * whose frames go to animateDots. animateDots eases the row offset and the radii in dotRadii, and
 * onDraw reads that shared state to draw every slot.
 */
package us.zoom.prism.pagecontrol

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.IntRange
import androidx.core.graphics.ColorUtils
import kotlin.math.max
import kotlin.math.min
import us.zoom.prism.drawable.ZMPrismRoundedDrawable
import us.zoom.proguard.DrawableBackgroundBinder
import us.zoom.proguard.IconProviderFactory
import us.zoom.proguard.Logger2
import us.zoom.videomeetings.R

/**
 * @property dotCount dot count to present at the same time
 */
class ZMPrismPageControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismPageControlStyle,
) : View(context, attrs, defStyleAttr) {
    /**
     * Selected page. The setter logs and keeps the old value for anything outside 0 until
     * totalCount, so every assignment is ignored while totalCount is 0. Setting the current value
     * again does nothing.
     */
    var index = 0
        set(value) {
            if (value < 0 || value >= totalCount) {
                Logger2.error(TAG, "invalid index: $value")
                return
            }
            if (field == value) return
            val oldValue = field
            field = value
            onIndexChanged(oldValue, value)
        }

    /**
     * Ring slot of the page on the leading edge of the last scroll: the new first visible page
     * after a left scroll, the new last visible page after a right scroll. animateDots resizes
     * slots relative to it.
     */
    private var pageBase = 0
    /**
     * Slot drawn at position 0 in onDraw. Page p lives in slot p % dotRadii.size, so this is first
     * % size after a left scroll and (first - 1) % size after a right scroll.
     */
    private var pageOffset = 0
    /**
     * True after a right scroll. onDraw then shifts the row one pitch left and counts the selected
     * dot one position later, because position 0 holds the page that just left the window.
     */
    private var scrollingRight = false
    /**
     * Row offset at animation start: one pitch (2 * dotSize + dotGap), negative for a left scroll
     * and positive for a right one. scrollPosition moves from it to scrollStart, which is always
     * 0, as the fraction goes from 0 to 1.
     */
    private var scrollTarget = 0f
    private var scrollPosition = 0f
    private var scrollStart = 0f
    private var totalCount = 0
    /**
     * After configure this never exceeds totalCount, and totalCount - dotCount is the number of
     * hidden pages.
     */
    private var dotCount = 0
    /**
     * Current radius per ring slot. There are dotCount visible slots plus one extra slot when
     * pages are hidden, which holds the page just outside the window.
     */
    private val dotRadii = mutableListOf<Float>()

    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL_AND_STROKE
    }

    // 尺寸指标
    private val dotSize: Float =
        context.resources.getDimension(R.dimen.zm_prism_page_control_dot_size)

    /**
     * dotSize, dotSizeSmall and dotSizeTiny are used as circle radii, not diameters. A full dot is
     * 2 * dotSize wide, and one step between dot centres is 2 * dotSize + dotGap.
     */
    private val dotSizeSmall: Float =
        context.resources.getDimension(R.dimen.zm_prism_page_control_dot_size_small)

    private val dotSizeTiny: Float =
        context.resources.getDimension(R.dimen.zm_prism_page_control_dot_size_tiny)

    private val dotGap: Float =
        context.resources.getDimension(R.dimen.zm_prism_page_control_gap)

    private val activeColor: Int = run {
        val provider = IconProviderFactory.getInstance()
        provider.getColor(context, R.color.icon_icon_stronger_neutral)
    }
    /**
     * Same colour as activeColor with only its alpha channel replaced, used for every unselected
     * dot.
     */
    private val inactiveColor = ColorUtils.setAlphaComponent(activeColor, 0x4D)

    private var scrollState = ScrollState.IDLE
    /**
     * Window of visible pages, first inclusive and second exclusive; every assignment keeps its
     * width at dotCount.
     */
    private var visibleRange: Pair<Int, Int> = Pair(0, 0)

    /**
     * Runs the fraction from 0 to 1 over 200 ms, and each frame hands animatedFraction to
     * animateDots.
     */
    private fun createScrollAnimator(): ValueAnimator {
        return ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener { animation -> animateDots(animation.animatedFraction) }
            duration = 200L
        }
    }

    /**
     * The animator is built only on the first scroll, so configure can check isInitialized and
     * avoid building one just to cancel it.
     */
    private val scrollAnimatorLazy = lazy { createScrollAnimator() }

    init {
        /**
         * 构建Drawable
         */
        ZMPrismRoundedDrawable.FACTORY.create(context, attrs, defStyleAttr, 0)?.let {
            // A drawable is bound as background only when the factory returns one.
            DrawableBackgroundBinder.bind(this, it)
        }
    }

    /**
     * 配置 PageControl
     * @param dotCount 当前可视区域内展示的点数量
     * @param totalCount 总点数量
     */
    fun configure(
        @IntRange(from = 0) dotCount: Int,
        @IntRange(from = 0) totalCount: Int,
    ) {
        // dotCount is clamped to totalCount before totalCount itself is clamped, so a negative
        // totalCount also gives dotCount 0. Example: configure(5, 3) gives 3 visible dots and no
        // hidden pages.
        this.dotCount = min(dotCount, totalCount).coerceAtLeast(0)
        this.totalCount = totalCount.coerceAtLeast(0)
        // Stops any running scroll and returns the ring to its starting order.
        if (scrollAnimatorLazy.isInitialized()) scrollAnimatorLazy.value.cancel()
        scrollState = ScrollState.IDLE
        pageBase = 0
        pageOffset = 0
        scrollingRight = false
        scrollPosition = 0f
        // view窗口移动状态
        this.visibleRange = Pair(0, this.dotCount)
        // 重置小点尺寸
        resetDotSizes()
        // 更新当前index状态
        index = 0
        // index is set only after the window and radii are reset, so onIndexChanged sees the new
        // window. A move back to 0 from a higher index then never scrolls, because
        // visibleRange.first is 0. The measured width depends on dotCount, hence the new layout
        // pass.
        requestLayout()
    }

    /**
     * Shows every page at once. With dotCount equal to totalCount nothing is hidden, so no dot
     * shrinks and no scroll ever starts.
     */
    fun setCount(@IntRange(from = 0) dotCount: Int) {
        configure(dotCount, dotCount)
    }

    /**
     * Takes the first matching case. The two-dot cases need at least two hidden pages and keep two
     * pages of margin beside the selection; the one-dot cases cover exactly one hidden page.
     * Example: dotCount 5, totalCount 10, window (0, 5), index 2 to 3: 3 + 2 > 4, so end = min(6,
     * 10) and the window becomes (1, 6).
     */
    private fun onIndexChanged(fromIndex: Int, toIndex: Int) {
        val transformToLeft = (fromIndex > toIndex)
        val needScroll: Boolean
        // Number of hidden pages, 0 when every page fits.
        val dotItemCount = max((totalCount - dotCount), 0)
        when {
            transformToLeft && dotItemCount >= 2
                    && visibleRange.first > 0 && (toIndex - 2) < visibleRange.first -> {
                scrollState = ScrollState.LEFT
                // The window starts two pages before the selection, or at 0 near the start.
                // Example: window (3, 8), index 4 to 3: 3 - 2 = 1 < 3, so the window becomes (1,
                // 6).
                val start = (toIndex - 2).coerceAtLeast(0)
                visibleRange = Pair(start, start + dotCount)
                scrollTarget = -(dotSize * 2 + dotGap)
                scrollStart = 0f
                needScroll = true
            }

            transformToLeft && visibleRange.first > 0
                    && (toIndex - 1) < visibleRange.first -> {
                scrollState = ScrollState.LEFT
                // Reached only with exactly one hidden page. With two or more, the case above
                // already matches whenever toIndex - 1 is left of the window.
                val start = (toIndex - 1).coerceAtLeast(0)
                visibleRange = Pair(start, start + dotCount)
                scrollTarget = -(dotSize * 2 + dotGap)
                scrollStart = 0f
                needScroll = true
            }

            !transformToLeft && dotItemCount >= 2
                    && visibleRange.second < totalCount
                    && (toIndex + 2) > (visibleRange.second - 1) -> {
                scrollState = ScrollState.RIGHT
                // The end sits two pages past the selection, capped at totalCount, so the window
                // never runs past the last page.
                val end = (toIndex + 3).coerceAtMost(totalCount)
                visibleRange = Pair(end - dotCount, end)
                scrollTarget = dotSize * 2 + dotGap
                scrollStart = 0f
                needScroll = true
            }

            !transformToLeft && visibleRange.second < totalCount
                    && (toIndex + 1) > (visibleRange.second - 1) -> {
                scrollState = ScrollState.RIGHT
                // Same as above with one page of margin; reached only with exactly one hidden
                // page.
                val end = (toIndex + 2).coerceAtMost(totalCount)
                visibleRange = Pair(end - dotCount, end)
                scrollTarget = dotSize * 2 + dotGap
                scrollStart = 0f
                needScroll = true
            }

            else -> {
                // The selection stays inside the margins, so only colours change and the view just
                // redraws. pageOffset and scrollingRight keep their values from the last scroll.
                scrollState = ScrollState.IDLE
                needScroll = false
            }
        }

        // 设置起始页信息
        if (scrollState == ScrollState.LEFT) {
            // Scroll states only occur with hidden pages, so dotRadii has its extra slot and size
            // is never zero. pageOffset equals pageBase: the new first page is drawn at position
            // 0, and the last position holds the page sliding out on the right.
            pageBase = visibleRange.first % dotRadii.size
            pageOffset = pageBase
            scrollingRight = false
        } else if (scrollState == ScrollState.RIGHT) {
            // pageOffset is the slot after the new last visible page. In a ring of dotCount + 1
            // slots that slot holds page first - 1, the page sliding out on the left.
            pageBase = (visibleRange.second - 1) % dotRadii.size
            pageOffset = (pageBase + 1) % dotRadii.size
            scrollingRight = true
        }

        // 开始动画
        if (needScroll) {
            // animateDots invalidates on every frame, so no direct redraw is needed on this path.
            getScrollAnimator().start()
        } else {
            invalidate()
        }
    }

    private fun animateDots(fraction: Float) {
        // The offset runs from scrollTarget at fraction 0 to scrollStart at fraction 1. With a
        // target of -20 px, fraction 0.25 gives -15 px.
        scrollPosition = (scrollStart - scrollTarget) * fraction + scrollTarget
        val size = dotRadii.size

        // Radii are kept in a ring buffer, so neighbouring indices wrap around by size
        when (scrollState) {
            ScrollState.IDLE -> Unit
            // After a left scroll, pageBase - 1 is the slot of page second, just past the right
            // edge, so it shrinks to 0. pageBase - 2 and pageBase - 3 hold the last visible pages.
            ScrollState.LEFT -> {
                when {
                    // Exactly one page is still hidden on the right, so the last visible dot
                    // becomes small and none becomes tiny.
                    visibleRange.second == totalCount - 1 -> {
                        updateDotSize(
                            this,
                            fraction,
                            (pageBase - 1 + size) % size,
                            0.0f
                        )
                        updateDotSize(
                            this,
                            fraction,
                            (pageBase - 2 + size) % size,
                            dotSizeSmall
                        )
                    }

                    // Two or more pages are hidden on the right: the last visible dot becomes tiny
                    // and the one before it small.
                    visibleRange.second < totalCount - 1 -> {
                        updateDotSize(
                            this,
                            fraction,
                            (pageBase - 1 + size) % size,
                            0.0f
                        )
                        updateDotSize(
                            this,
                            fraction,
                            (pageBase - 2 + size) % size,
                            dotSizeTiny
                        )
                        updateDotSize(
                            this,
                            fraction,
                            (pageBase - 3 + size) % size,
                            dotSizeSmall
                        )
                    }

                    else -> Unit
                }

                // Sizes the left edge by how many pages are hidden there. None keeps the first two
                // dots full, one makes the first dot small, and more gives tiny, small, then full.
                when (visibleRange.first) {
                    0 -> {
                        updateDotSize(this, fraction, pageBase, dotSize)
                        updateDotSize(
                            this,
                            fraction,
                            (pageBase + 1) % size,
                            dotSize
                        )
                    }

                    1 -> {
                        updateDotSize(this, fraction, pageBase, dotSizeSmall)
                        updateDotSize(
                            this,
                            fraction,
                            (pageBase + 1) % size,
                            dotSize
                        )
                        updateDotSize(
                            this,
                            fraction,
                            (pageBase + 2) % size,
                            dotSize
                        )
                    }

                    else -> {
                        updateDotSize(this, fraction, pageBase, dotSizeTiny)
                        updateDotSize(
                            this,
                            fraction,
                            (pageBase + 1) % size,
                            dotSizeSmall
                        )
                        updateDotSize(
                            this,
                            fraction,
                            (pageBase + 2) % size,
                            dotSize
                        )
                    }
                }
            }

            // After a right scroll, pageBase + 1 is the slot of page first - 1, which slides out
            // on the left and shrinks to 0. pageBase + 2 and pageBase + 3 are the first visible
            // pages.
            ScrollState.RIGHT -> {
                when {
                    // One page is hidden on the left, so the first visible dot becomes small.
                    visibleRange.first == 1 -> {
                        updateDotSize(
                            this,
                            fraction,
                            (pageBase + 1) % size,
                            0.0f
                        )
                        updateDotSize(
                            this,
                            fraction,
                            (pageBase + 2) % size,
                            dotSizeSmall
                        )
                    }

                    // Two or more pages are hidden on the left, giving tiny then small.
                    visibleRange.first > 1 -> {
                        updateDotSize(
                            this,
                            fraction,
                            (pageBase + 1) % size,
                            0.0f
                        )
                        updateDotSize(
                            this,
                            fraction,
                            (pageBase + 2) % size,
                            dotSizeTiny
                        )
                        updateDotSize(
                            this,
                            fraction,
                            (pageBase + 3) % size,
                            dotSizeSmall
                        )
                    }

                    else -> Unit
                }

                // Sizes the right edge by the pages still hidden there. None keeps the last two
                // dots full, one makes the last dot small, and more gives tiny, small, then full,
                // counted from the end.
                when (visibleRange.second) {
                    totalCount -> {
                        updateDotSize(this, fraction, pageBase, dotSize)
                        updateDotSize(
                            this,
                            fraction,
                            (pageBase - 1 + size) % size,
                            dotSize
                        )
                    }

                    totalCount - 1 -> {
                        updateDotSize(
                            this,
                            fraction,
                            pageBase,
                            dotSizeSmall
                        )
                        updateDotSize(
                            this,
                            fraction,
                            (pageBase - 1 + size) % size,
                            dotSize
                        )
                        updateDotSize(
                            this,
                            fraction,
                            (pageBase - 2 + size) % size,
                            dotSize
                        )
                    }

                    else -> {
                        updateDotSize(
                            this,
                            fraction,
                            pageBase,
                            dotSizeTiny
                        )
                        updateDotSize(
                            this,
                            fraction,
                            (pageBase - 1 + size) % size,
                            dotSizeSmall
                        )
                        updateDotSize(
                            this,
                            fraction,
                            (pageBase - 2 + size) % size,
                            dotSize
                        )
                    }
                }
            }
        }

        // Redraws each frame with the new offset and radii.
        invalidate()
    }

    /**
     * Builds radii for the unscrolled window (0, dotCount). Example: 5 of 10 pages gives full,
     * full, full, small, tiny, plus 0 for the hidden slot. 5 of 6 gives four full and one small,
     * plus 0. 5 of 5 gives five full and no extra slot.
     */
    private fun resetDotSizes() {
        dotRadii.clear()
        val dotItemCount = totalCount - dotCount
        val needDot = dotItemCount >= 1
        val needOverflowDot = dotItemCount >= 2
        for (i in 0 until dotCount) {
            when {
                needOverflowDot && i == dotCount - 1 -> dotRadii.add(dotSizeTiny)
                needOverflowDot && needDot && i == dotCount - 2 -> dotRadii.add(
                    dotSizeSmall
                )

                needDot && i == dotCount - 1 -> dotRadii.add(dotSizeSmall)
                else -> dotRadii.add(dotSize)
            }
        }
        if (needDot) {
            dotRadii.add(0f)
        }
    }

    private fun getScrollAnimator(): ValueAnimator {
        return scrollAnimatorLazy.value
    }

    public override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        // Centres dotCount dots horizontally. The extra slot, when present, is drawn one pitch
        // beyond the last visible dot.
        val gaps = max((dotCount.toFloat() - 1), 0f) * dotGap
        val spots = (dotCount.toFloat() * dotSize * 2f)
        val totalWidth = spots + gaps
        // cx starts at the first dot's centre: the left edge of the centred block plus one radius.
        // Example: width 100, 3 dots of radius 4 and gap 6 give 24 + 12 = 36 wide, so the first
        // centre is 32 + 4 = 36.
        var cx = (w - totalWidth) / 2f + dotSize
        // The translate is undone in finally, so later drawing on this canvas is not shifted.
        val save = canvas.save()

        try {
            // After a right scroll the row starts one pitch to the left, so position 0, which
            // holds the outgoing page, ends up left of the block.
            val offset = if (scrollingRight) -(dotSize * 2 + dotGap) else 0f
            canvas.translate(scrollPosition + offset, canvas.height / 2f)
            for (i in dotRadii.indices) {
                // Position i shows page first + i, or page first - 1 + i after a right scroll.
                val radiusIndex = (pageOffset + i) % dotRadii.size
                val radius = dotRadii[radiusIndex]

                // Position of the selected page in the drawn row. Example: window (1, 6) after a
                // right scroll with index 3 gives 3 - 1 + 1 = 3, the position that holds page 3.
                val dotIndex = index - visibleRange.first +
                        if (scrollingRight) 1 else 0
                dotPaint.color = if (i == dotIndex) activeColor else inactiveColor
                canvas.drawCircle(cx, 0f, radius, dotPaint)
                cx += dotSize * 2f + dotGap
            }
        } finally {
            canvas.restoreToCount(save)
        }
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Asks for room for dotCount dots plus padding, and one diameter plus padding in height;
        // resolveSize then applies the parent's constraints. The extra ring slot is not counted.
        val gaps = max((dotCount.toFloat() - 1), 0f) * dotGap
        val spots = (dotCount.toFloat() * dotSize * 2f)
        val totalWidth = spots + gaps + paddingLeft + paddingRight
        val totalHeight = dotSize * 2 + paddingTop + paddingBottom
        setMeasuredDimension(
            resolveSize(totalWidth.toInt(), widthMeasureSpec),
            resolveSize(totalHeight.toInt(), heightMeasureSpec),
        )
    }

    /**
     * IDLE means the last index change started no animation. LEFT and RIGHT tell animateDots which
     * edges to resize.
     */
    enum class ScrollState {
        IDLE,
        LEFT,
        RIGHT,
    }

    companion object {
        private const val TAG = "ZMPrismPageControlView"

        // Moves the radius at index towards destination by the animation fraction
        private fun ZMPrismPageControlView.updateDotSize(
            view: ZMPrismPageControlView,
            fraction: Float,
            index: Int,
            destination: Float
        ) {
            // start is the value left by the previous frame, so each frame closes that fraction of
            // the remaining gap. From 4 to 0, fraction 0.5 gives 2, then fraction 0.75 gives 0.5.
            // Fraction 1 always lands on destination.
            val start = view.dotRadii[index]
            view.dotRadii[index] = (destination - start) * fraction + start
        }
    }
}
