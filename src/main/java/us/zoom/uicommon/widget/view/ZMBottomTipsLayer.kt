/*
 * Lays out ZMTip children as a stack at the bottom of the layer, each centred horizontally.
 * onMeasure makes the layer as tall as the tips plus a margin above and below each one. onLayout
 * passes every ZMTip to layoutTip, which asks computeTipBounds for its rectangle. The bottom of
 * each tip is pushed up by every child that comes after it in child order, so the last child sits
 * lowest.
 */
package us.zoom.uicommon.widget.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.Logger2

class ZMBottomTipsLayer : ZMTipLayer {

    companion object {

        /**
         * Gap in dp between stacked tips and between the lowest tip and the bottom edge. It is
         * turned into pixels with DisplayUtils.dip2px, then cut to an Int.
         */
        const val MARGIN_DP = 6.0f

        const val TAG = "ZMBottomTipsLayer"
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int,
    ) : super(context, attrs, defStyle) {
        init()
    }

    fun refresh() {

    }

    private fun init() {

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val count = childCount
        for (i in 0..count) {
            val item: View? = getChildAt(i)
            if (item is ZMTip) {
                layoutTip(item, width, height)
            }
        }
    }

    private fun layoutTip(tip: ZMTip, width: Int, height: Int) {
        Logger2.d(TAG, "onLayout called. height:%s widht:%s", height, width)
        val tipRect = Rect()
        computeTipBounds(tip, width, height).also { tipRect.set(it) }

        Logger2.d(TAG, "onLayout tip tag:%s, rect:%s", tip.tag, tipRect.toString())
        tip.layout(
            tipRect.left,
            tipRect.top,
            tipRect.right,
            tipRect.bottom,
        )
    }

    /**
     * Starts at height minus one margin and subtracts margin plus measured height for each child
     * after the tip, whatever its type. At a margin of 18px and height 1000, with one 100px child
     * after the tip, bottom = 1000 - 18 - 18 - 100 = 864.
     */
    private fun computeTipBounds(
        tip: ZMTip,
        width: Int,
        height: Int,
    ): Rect {
        val margin = DisplayUtils.dip2px(context, MARGIN_DP)
        var bottom = height - margin.toInt()
        var found = false
        val count = childCount
        for (i in 0 until count) {
            val v = getChildAt(i)
            if (v == tip) {
                found = true
                continue
            }
            if (found) {
                bottom = bottom - margin.toInt() - v.measuredHeight
            }
        }
        val left = (width - tip.measuredWidth) / 2
        // When the stack is taller than the layer, the tip is pinned so that its top is at 0
        // rather than above the layer.
        if (bottom < 0) {
            bottom = tip.measuredHeight
        }
        return Rect(
            left,
            bottom - tip.measuredHeight,
            left + tip.measuredWidth,
            bottom
        )
    }

    /**
     * Width is the spec size. Height is the sum of (2 × margin + tip height), read after
     * super.onMeasure. With two 100px tips and an 18px margin: 2 × (36 + 100) = 272.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var resultHeight = 0
        val count = childCount
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val margin = DisplayUtils.dip2px(context, MARGIN_DP).toInt()
        for (i in 0..count) {
            val item: View? = getChildAt(i)
            if (item is ZMTip) {
                val tip: ZMTip = item
                resultHeight = resultHeight + margin * 2 + tip.measuredHeight
            }
        }
        setMeasuredDimension(widthSize, resultHeight)
    }
}
