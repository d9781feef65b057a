/*
 * A RecyclerView that loads background attributes and may build a rounded background drawable from
 * its attributes. When it does, it clips children to the outline if all four corner radii are
 * equal and nonzero. On each ACTION_DOWN it closes an open ZMPrismSwipeLayout child when the touch
 * lands outside that child. The event then goes on to normal dispatch.
 */
package us.zoom.prism.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import us.zoom.prism.drawable.ZMPrismRoundedDrawable
import us.zoom.prism.layout.ZMPrismSwipeLayout
import us.zoom.proguard.BackgroundHelper
import us.zoom.proguard.DrawableBackgroundBinder

open class ZMPrismRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val backgroundHelper = BackgroundHelper(this)

    init {
        backgroundHelper.loadAttributes(attrs = attrs, defStyleAttr = defStyleAttr)
        // init rounded background
        ZMPrismRoundedDrawable.FACTORY.create(context, attrs, defStyleAttr, 0)
            ?.let { drawable ->
                DrawableBackgroundBinder.bind(this, drawable)
                // Example: radii 8, 8, 8, 8 turn on clipping, while 8, 8, 0, 0 or all 0 leave it
                // off.
                if (drawable.topLeftRadius != 0f && drawable.topLeftRadius == drawable.topRightRadius
                    && drawable.topRightRadius == drawable.bottomLeftRadius
                    && drawable.bottomLeftRadius == drawable.bottomRightRadius
                ) {
                    clipToOutline = true
                }
            }
    }

    private fun closeOpenSwipeLayout(ev: MotionEvent) {
        // Only direct children are searched, and only the first open swipe layout found is
        // considered.
        val openSwipeLayout = children.firstOrNull { it is ZMPrismSwipeLayout && it.isOpen() }
        if (openSwipeLayout != null && !isTouchInsideView(ev, openSwipeLayout)) {
            (openSwipeLayout as ZMPrismSwipeLayout).close()
        }
    }

    private fun isTouchInsideView(ev: MotionEvent, view: View): Boolean {
        val location = IntArray(2)
        // Both the view position and rawX/rawY are screen coordinates, so they can be compared
        // directly. Edges count as inside: at x 100 with width 300, x from 100 to 400 is inside.
        view.getLocationOnScreen(location)
        val x = ev.rawX
        val y = ev.rawY
        if (x < location[0] || x > location[0] + view.width
            || y < location[1] || y > location[1] + view.height
        ) {
            return false
        }
        return true
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The close runs before super, and the event is not consumed, so the same touch
                // still reaches children; a touch inside the open layout leaves it open.
                closeOpenSwipeLayout(ev)
            }
            else -> {}
        }

        return super.dispatchTouchEvent(ev)
    }

    override fun setBackgroundResource(@DrawableRes resid: Int) {
        // super is not called; the helper alone applies the resource.
        backgroundHelper.setBackgroundRes(resId = resid)
    }
}
