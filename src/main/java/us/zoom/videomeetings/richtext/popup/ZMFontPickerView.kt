package us.zoom.videomeetings.richtext.popup

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * A row of font choices in the rich text font popup (the layout puts one for the font and one for
 * the size). Its children are the choices: tapping one selects it and clears the others.
 */
class ZMFontPickerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        child.setOnClickListener { chosen ->
            for (i in 0 until childCount) {
                getChildAt(i).isSelected = getChildAt(i) === chosen
            }
        }
    }
}
