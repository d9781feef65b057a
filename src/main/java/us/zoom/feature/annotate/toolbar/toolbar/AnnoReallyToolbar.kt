/*
 * A FrameLayout that gives an attached Callback2 the first chance at each touch and reports size
 * changes to it. A touch the callback consumes never reaches the children. Changes under 5px in
 * both dimensions are ignored; larger ones are posted, so the callback runs after the current
 * layout pass.
 */
package us.zoom.feature.annotate.toolbar.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * 点击事件可先交由callback处理【dispatchTouchEvent】，尺寸变化时通知callback
 *
 */
class AnnoReallyToolbar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface Callback2 {
        fun dispatchTouchEvent(ev: MotionEvent): Boolean
        fun onSizeChanged2(w: Int, h: Int)
    }

    var callback: Callback2? = null

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return callback?.dispatchTouchEvent(ev) == true || super.dispatchTouchEvent(ev);
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Example: 100x40 to 103x42 is skipped, while 100x40 to 100x48 notifies.
        if (Math.abs(w - oldw) < 5 && Math.abs(h - oldh) < 5) {
            return;
        }
        post { notifySizeChanged(this, w, h) }
    }

    companion object {
        private fun notifySizeChanged(realBar: AnnoReallyToolbar, w: Int, h: Int) {
            realBar.callback?.onSizeChanged2(w, h)
        }

    }
}
