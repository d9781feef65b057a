package us.zoom.proguard

import android.text.Selection
import android.text.Spannable
import android.text.method.ArrowKeyMovementMethod
import android.view.MotionEvent
import android.widget.TextView

/**
 * Movement method of the PIN field: the cursor always stays after the last digit (taps and arrow
 * keys do not move it), so digits are typed and deleted only at the end.
 */
class PinFieldMovementMethod private constructor() : ArrowKeyMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        Selection.setSelection(buffer, buffer.length)
        return false
    }

    override fun onTakeFocus(view: TextView, text: Spannable, dir: Int) {
        Selection.setSelection(text, text.length)
    }

    override fun left(widget: TextView, buffer: Spannable): Boolean = true

    override fun right(widget: TextView, buffer: Spannable): Boolean = true

    override fun up(widget: TextView, buffer: Spannable): Boolean = true

    override fun down(widget: TextView, buffer: Spannable): Boolean = true

    companion object {
        @JvmField
        val INSTANCE = PinFieldMovementMethod()
    }
}
