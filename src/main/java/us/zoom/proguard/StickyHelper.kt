package us.zoom.proguard

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import kotlin.math.abs

/**
 * Drags a floating view by its margins inside a limit rect (the parent when none is given) and docks it to the
 * nearest edge of that rect. Docked at the left or right the view runs vertically, at the top or bottom
 * horizontally; a change of direction is reported with the view's centre relative to the view.
 */
class StickyHelper(private val config: FloatConfig) {

    /** Whether the last touch event was taken as a drag (and so is not the children's). */
    class FloatConfig {
        internal var touchConsumed = false

        fun isTouchConsumed() = touchConsumed
    }

    interface StickyCallback {
        fun getShowLimitRect(): Rect?
        fun onMoved(centerX: Float, centerY: Float)
        fun onOritationChange(newOritation: Int?, x: Float, y: Float)
    }

    private var callback: StickyCallback? = null
    private var orientation = LinearLayoutManager.VERTICAL
    private var downX = 0f
    private var downY = 0f
    private var startLeft = 0
    private var startTop = 0
    private var dragging = false

    fun setCallback(callback: StickyCallback?) {
        this.callback = callback
    }

    /** A move along an axis the content can scroll is left to the content. */
    fun onTouchEvent(view: View, ev: MotionEvent, canScrollVertically: Boolean, canScrollHorizontally: Boolean) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.rawX
                downY = ev.rawY
                startLeft = params.leftMargin
                startTop = params.topMargin
                dragging = false
                config.touchConsumed = false
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = ev.rawX - downX
                val dy = ev.rawY - downY
                if (!dragging) {
                    if (abs(dx) < ViewConfiguration.get(view.context).scaledTouchSlop &&
                        abs(dy) < ViewConfiguration.get(view.context).scaledTouchSlop
                    ) return
                    val scrolls = if (abs(dy) >= abs(dx)) canScrollVertically else canScrollHorizontally
                    if (scrolls) return
                    dragging = true
                }
                val rect = limitRect(view)
                params.leftMargin = clamp(startLeft + dx.toInt(), rect.left, rect.right - view.width)
                params.topMargin = clamp(startTop + dy.toInt(), rect.top, rect.bottom - view.height)
                view.layoutParams = params
                config.touchConsumed = true
                callback?.onMoved(params.leftMargin + view.width / 2f, params.topMargin + view.height / 2f)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    dragging = false
                    stickToEdge(view)
                }
            }
        }
    }

    fun stickToEdge(view: View) = dock(view, true)

    private fun dock(view: View, mayTurn: Boolean) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        val rect = limitRect(view)
        val width = view.width
        val height = view.height
        val centerX = params.leftMargin + width / 2f
        val centerY = params.topMargin + height / 2f
        val toLeft = centerX - rect.left
        val toRight = rect.right - centerX
        val toTop = centerY - rect.top
        val toBottom = rect.bottom - centerY
        val nearest = minOf(minOf(toLeft, toRight), minOf(toTop, toBottom))
        val newOrientation = if (nearest == toLeft || nearest == toRight) {
            LinearLayoutManager.VERTICAL
        } else {
            LinearLayoutManager.HORIZONTAL
        }
        if (mayTurn && newOrientation != orientation) {
            // The view turns round its centre first; it is docked once it has its new size.
            orientation = newOrientation
            callback?.onOritationChange(newOrientation, width / 2f, height / 2f)
            view.post { dock(view, false) }
            return
        }
        when (nearest) {
            toLeft -> params.leftMargin = rect.left
            toRight -> params.leftMargin = rect.right - width
            toTop -> params.topMargin = rect.top
            else -> params.topMargin = rect.bottom - height
        }
        params.leftMargin = clamp(params.leftMargin, rect.left, rect.right - width)
        params.topMargin = clamp(params.topMargin, rect.top, rect.bottom - height)
        view.layoutParams = params
    }

    private fun limitRect(view: View): Rect {
        callback?.getShowLimitRect()?.let { return it }
        val parent = view.parent as? View
        return Rect(0, 0, parent?.width ?: 0, parent?.height ?: 0)
    }

    private fun clamp(value: Int, min: Int, max: Int) = if (max < min) min else value.coerceIn(min, max)
}
