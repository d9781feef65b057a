package us.zoom.proguard

import android.os.Build
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.StyleRes

/**
 * Applies the parts of a text appearance that TextView.setTextAppearance leaves out on older
 * platforms: the font weight (android:textFontWeight) and the line height (android:lineHeight).
 * The view calls it after its own setTextAppearance, and once at creation for the appearance
 * named in its attributes or style.
 */
class TextAppearanceHelper(private val textView: TextView) {

    fun loadAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val a = textView.context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textAppearance), defStyleAttr, 0)
        val appearance = a.getResourceId(0, 0)
        a.recycle()
        if (appearance != 0) {
            setTextAppearance(appearance)
        }
    }

    fun loadFromAttributes(attrs: AttributeSet?, defStyleAttr: Int) = loadAttributes(attrs, defStyleAttr)

    fun setTextAppearance(@StyleRes resId: Int) {
        StyleHelper.applyTextAppearance(textView, resId)
    }

    fun applyTextAppearance(@StyleRes resId: Int) = setTextAppearance(resId)

    fun onSetTextAppearance(@StyleRes resId: Int) = setTextAppearance(resId)

    companion object {
        /** android:textFontWeight exists from API 28. */
        internal val FONT_WEIGHT_ATTR: Int =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) android.R.attr.textFontWeight else 0
    }
}
