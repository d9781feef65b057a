/*
 * Extends the rich text toolbar in two ways. On touch down it turns off the hosting ZMActivity's
 * finish-by-gesture, and on release it turns it back on. It also tells one ScrollStateListener
 * whether left and right scrolling remain possible, recomputed on every overscroll and size
 * change.
 */
package us.zoom.zmsg.fragment.textmenu

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.richtext.toolbar.ZMRichTextToolbar

/**
 * Rich text toolbar that blocks the activity's finish gesture while it is touched
 * and reports whether it can still scroll to the left or right.
 */
class ShadowRichTextToolbar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ZMRichTextToolbar(context, attrs, defStyleAttr) {
    private var callback: ScrollStateListener? = null
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            // b is false only for ACTION_DOWN, and moves fall straight through to super. So only
            // down, up and cancel touch the flag: down passes true to disable finishing, and up or
            // cancel passes false.
            val b = event.action != MotionEvent.ACTION_DOWN
            if (b) {
                if (event.action != MotionEvent.ACTION_UP && event.action != MotionEvent.ACTION_CANCEL) {
                    return super.dispatchTouchEvent(event)
                }
            }
            if (context is ZMActivity) {
                (context as? ZMActivity)?.disableFinishActivityByGesture(!b)
            }
        }
        return super.dispatchTouchEvent(event)
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        // && binds tighter than ||. At scrollX 0 with wider content this reports (false, true);
        // scrolled and clamped at an edge, right is false.
        callback?.onScrollStateChanged(scrollX != 0, (scrollX != 0) && !clampedX || (scrollX == 0 && canScrollHorizontally(
            1
        )))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // For example, scrollX 0 with w 500 reports left false and right true.
        callback?.onScrollStateChanged(scrollX.toFloat() > 0, scrollX != w)
    }

    fun setCallback(callback: ScrollStateListener?) {
        this.callback = callback
    }

    interface ScrollStateListener {
        fun onScrollStateChanged(leftEnable: Boolean, rightEnable: Boolean)
    }
}
