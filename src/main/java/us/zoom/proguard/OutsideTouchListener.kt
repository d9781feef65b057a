package us.zoom.proguard

import android.app.Dialog
import android.graphics.Rect
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View

/**
 * Touch listener of a dialog's window decor whose background is inset: a tap in the transparent
 * inset margin counts as a tap outside the dialog and cancels it (when the dialog is cancelable on
 * outside touch); taps on the card go on as usual.
 */
class OutsideTouchListener(private val dialog: Dialog, private val insets: Rect) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val card = RectF(
            insets.left.toFloat(), insets.top.toFloat(),
            (view.width - insets.right).toFloat(), (view.height - insets.bottom).toFloat(),
        )
        if (card.contains(event.x, event.y)) {
            return false
        }
        if (event.action == MotionEvent.ACTION_UP) {
            view.performClick()
            val outside = MotionEvent.obtain(event).apply { action = MotionEvent.ACTION_OUTSIDE }
            val handled = dialog.onTouchEvent(outside)
            outside.recycle()
            return handled
        }
        return true
    }
}
