/*
 * Draws a row of page-indicator dots that shows at most dotCount of totalCount pages through a
 * sliding window and highlights the selected index. Setting index calls animateToIndex, which
 * shifts the window when the selection reaches a window edge. It then runs a 200 ms animator whose
 * values drive the slide offset and the growing and shrinking radii. onDraw reads the window, the
 * scroll state and these animated fields on every frame. setCounts must be called first, since the
 * index setter rejects values outside 0 until totalCount.
 */
package us.zoom.android.navigation

import android.animation.ValueAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class IndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Sizes are in pixels: full dots have radius 10 and edge dots 5, with centres 2 * 10 + 20 = 40
     * px apart.
     */
    private val dotRadius = 10f
    private val smallRadius = 5f
    private val dotSpacing = 20f
    private val inactiveColor = Color.parseColor("#AA888888")
    private val activeColor = Color.BLACK
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL_AND_STROKE
    }

    private var startX = 0f
    private var viewHeight = 0

    /**
     * Half-open range [first, second) of page indexes currently drawn.
     */
    private var visibleRange = Pair(0, 0)
    private var totalCount = 0
    private var dotCount = 0
    /**
     * Direction of the latest window shift; it selects which animated radii onDraw uses. It goes
     * back to IDLE only on an index change that needs no shift.
     */
    private var scrollState = ScrollState.IDLE

    /**
     * 当前选中索引
     */
    var index = 0
        set(value) {
            // Out-of-range or unchanged values are ignored, so nothing animates before setCounts
            // supplies a total.
            if (value in 0 until totalCount && field != value) {
                field = value
                animateToIndex(value)
            }
        }

    fun setCounts(dotCount: Int, totalCount: Int) {
        // The window never holds more dots than there are pages.
        this.dotCount = minOf(dotCount, totalCount)
        this.totalCount = totalCount
        visibleRange = Pair(0, this.dotCount)
        // totalCount is assigned first so that this reset passes the setter's range check; if
        // index is already 0, no animation runs.
        index = 0
        requestLayout()
    }

    enum class ScrollState {
        IDLE, LEFT, RIGHT
    }

    /**
     * Horizontal slide applied to the whole row; like the radius fields below, setting it redraws
     * the view.
     */
    private // 每次刷新重绘动画
    var offset = 0f
        set(value) {
            field = value
            invalidate()
        }

    private var smallToBigRadius = smallRadius
        set(value) {
            field = value
            invalidate()
        }
    private var bigToSmallRadius = dotRadius
        set(value) {
            field = value
            invalidate()
        }
    private var smallToGoneRadius = smallRadius
        set(value) {
            field = value
            invalidate()
        }
    private var goneToSmallRadius = 0f
        set(value) {
            field = value
            invalidate()
        }

    private fun animateToIndex(newIndex: Int) {
        val startOffset: Float
        val endOffset: Float
        val needAnim: Boolean

        // Shift left when the selection reaches the first visible dot while pages are hidden on
        // the left. The new window starts one page before the selection, so the selected dot sits
        // second. For example, window [3, 8) with dotCount 5 and newIndex 3 becomes [2, 7).
        if (visibleRange.first > 0 && newIndex - 1 < visibleRange.first) {
            scrollState = ScrollState.LEFT
            visibleRange = maxOf(newIndex - 1, 0).let { Pair(it, it + dotCount) }
            // Starting one slot (-40 px) against the shift keeps the dots where they were on
            // screen before they slide into place.
            startOffset = -(dotRadius * 2 + dotSpacing)
            endOffset = 0f
            needAnim = true
        } else if (visibleRange.second < totalCount && newIndex + 1 > visibleRange.second - 1) {
            scrollState = ScrollState.RIGHT
            visibleRange = minOf(newIndex + 2, totalCount).let { Pair(it - dotCount, it) }
            startOffset = dotSpacing + dotRadius * 2
            endOffset = 0f
            needAnim = true
        } else {
            scrollState = ScrollState.IDLE
            startOffset = 0f
            endOffset = 0f
            needAnim = false
        }

        if (needAnim) {
            // The animator has no target object; the named holders exist only so the update
            // listener can read each value by name and copy it into the fields.
            val anim = ValueAnimator.ofPropertyValuesHolder(
                PropertyValuesHolder.ofFloat("offset", startOffset, endOffset),
                PropertyValuesHolder.ofFloat("smallToBigRadius", smallRadius, dotRadius),
                PropertyValuesHolder.ofFloat("bigToSmallRadius", dotRadius, smallRadius),
                PropertyValuesHolder.ofFloat("smallToGoneRadius", smallRadius, 0f),
                PropertyValuesHolder.ofFloat("goneToSmallRadius", 0f, smallRadius)
            ).apply {
                duration = 200
                addUpdateListener {
                    offset = it.getAnimatedValue("offset") as Float
                    smallToBigRadius = it.getAnimatedValue("smallToBigRadius") as Float
                    bigToSmallRadius = it.getAnimatedValue("bigToSmallRadius") as Float
                    smallToGoneRadius = it.getAnimatedValue("smallToGoneRadius") as Float
                    goneToSmallRadius = it.getAnimatedValue("goneToSmallRadius") as Float
                }
            }
            anim.start()
        } else {
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // x is the centre of the first visible dot.
        var x = startX + dotRadius
        val visStart = visibleRange.first
        val visEnd = visibleRange.second

        val hasLeft = visStart > 0
        val hasRight = visEnd < totalCount

        // Saving and restoring by count removes the translation even if drawing throws.
        val save = canvas.save()
        try {
            canvas.translate(offset, viewHeight / 2f)
            paint.color = inactiveColor

            // 左侧小点动画（渐隐）
            if (hasLeft && index == visEnd - 2 && scrollState == ScrollState.RIGHT) {
                canvas.drawCircle(x - (dotRadius * 2 + dotSpacing), 0f, smallToGoneRadius, paint)
            }

            // The selected dot is black and the others gray; each radius depends on which sides
            // have hidden pages and on the last shift.
            for (i in visStart until visEnd) {
                paint.color = if (i == index) activeColor else inactiveColor
                val radius = when {
                    // 左 + 右动画
                    hasLeft && hasRight -> {
                        when {
                            // 向左
                            index == visStart + 1 && scrollState == ScrollState.LEFT -> {
                                when (i) {
                                    index -> smallToBigRadius
                                    visStart -> goneToSmallRadius
                                    visEnd - 1 -> bigToSmallRadius
                                    else -> dotRadius
                                }
                            }
                            // 向右
                            index == visEnd - 2 && scrollState == ScrollState.RIGHT -> {
                                when (i) {
                                    index -> smallToBigRadius
                                    visEnd - 1 -> goneToSmallRadius
                                    visStart -> bigToSmallRadius
                                    else -> dotRadius
                                }
                            }

                            i == visEnd - 1 -> smallRadius
                            i == visStart -> smallRadius
                            else -> dotRadius
                        }
                    }
                    // 只有左侧动画
                    hasLeft -> {
                        when (i) {
                            visStart -> if (scrollState == ScrollState.IDLE) smallRadius else bigToSmallRadius
                            index -> if (scrollState == ScrollState.RIGHT) smallToBigRadius else dotRadius
                            visEnd - 1 -> if (scrollState == ScrollState.RIGHT) smallToBigRadius else dotRadius
                            else -> dotRadius
                        }
                    }
                    // 只有右侧动画
                    hasRight -> {
                        when (i) {
                            visEnd - 1 -> if (scrollState == ScrollState.IDLE) smallRadius else bigToSmallRadius
                            index -> if (scrollState == ScrollState.LEFT) smallToBigRadius else dotRadius
                            visStart -> if (scrollState == ScrollState.LEFT) smallToBigRadius else dotRadius
                            else -> dotRadius
                        }
                    }

                    else -> dotRadius
                }

                canvas.drawCircle(x, 0f, radius, paint)
                x += dotRadius * 2 + dotSpacing
            }

            // 右侧小点动画（渐隐）
            paint.color = inactiveColor
            // Mirror of the left fade: after a left shift, a shrinking dot just past the window
            // stands for the page that left on the right.
            if (hasRight && index == visStart + 1 && scrollState == ScrollState.LEFT) {
                canvas.drawCircle(x, 0f, smallToGoneRadius, paint)
            }
        } finally {
            canvas.restoreToCount(save)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width leaves room for two dots beyond the window for the fading dots: dotCount 5 gives 7
        // * 20 + 6 * 20 = 260 px. Height is 40 px.
        val w = ((dotCount + 2) * (dotRadius * 2) + (dotCount + 1) * dotSpacing).toInt()
        val h = (dotRadius * 4).toInt()
        setMeasuredDimension(
            resolveSize(w, widthMeasureSpec),
            resolveSize(h, heightMeasureSpec)
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewHeight = h
        val centerX = w / 2
        // Centres the window's dots: for width 260 and dotCount 5 the dots span 4 * 20 + 5 * 20 =
        // 180 px, so startX = 130 - 90 = 40.
        startX = centerX - ((dotCount - 1) * dotSpacing + dotCount * dotRadius * 2) / 2f
    }
}
