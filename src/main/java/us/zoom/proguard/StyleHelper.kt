package us.zoom.proguard

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Build
import android.text.TextPaint
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat

/**
 * Reads text styles (text appearances) of the design system and applies them to a TextView or to a
 * bare TextPaint (badges draw their text themselves): size, colour, weight, letter spacing and
 * line height.
 */
object StyleHelper {

    private val APPEARANCE_ATTRS = intArrayOf(
        android.R.attr.textSize,
        android.R.attr.textStyle,
        android.R.attr.textColor,
        android.R.attr.letterSpacing,
        android.R.attr.lineHeight,
    )
    private const val I_SIZE = 0
    private const val I_STYLE = 1
    private const val I_COLOR = 2
    private const val I_SPACING = 3
    private const val I_LINE_HEIGHT = 4

    /** The font weight (100..900) the appearance asks for, or -1. */
    private fun fontWeight(context: Context, @StyleRes resId: Int): Int {
        val attr = TextAppearanceHelper.FONT_WEIGHT_ATTR
        if (attr == 0 || resId == 0) return -1
        val a = context.obtainStyledAttributes(resId, intArrayOf(attr))
        val weight = a.getInt(0, -1)
        a.recycle()
        return weight
    }

    private fun withWeight(base: Typeface?, weight: Int, italic: Boolean): Typeface? {
        if (weight <= 0 || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return base
        return Typeface.create(base ?: Typeface.DEFAULT, weight, italic)
    }

    /** The weight and line height of resId on a view whose own setTextAppearance already ran. */
    @JvmStatic
    fun applyTextAppearance(view: TextView, @StyleRes resId: Int) {
        if (resId == 0) return
        val context = view.context
        val a = context.obtainStyledAttributes(resId, APPEARANCE_ATTRS)
        val lineHeight = a.getDimensionPixelSize(I_LINE_HEIGHT, -1)
        a.recycle()
        if (lineHeight > 0) {
            TextViewCompat.setLineHeight(view, lineHeight)
        }
        val weight = fontWeight(context, resId)
        if (weight > 0) {
            val italic = view.typeface?.isItalic ?: false
            view.typeface = withWeight(view.typeface, weight, italic)
        }
    }

    /** All of resId on a paint: size, colour (default state), style and weight, letter spacing. */
    @JvmStatic
    fun applyTextAppearance(context: Context, paint: TextPaint, @StyleRes resId: Int) {
        if (resId == 0) return
        val a = context.obtainStyledAttributes(resId, APPEARANCE_ATTRS)
        val size = a.getDimension(I_SIZE, -1f)
        if (size > 0) paint.textSize = size
        val colors: ColorStateList? = a.getColorStateList(I_COLOR)
        if (colors != null) paint.color = colors.defaultColor
        val style = a.getInt(I_STYLE, Typeface.NORMAL)
        if (a.hasValue(I_SPACING)) paint.letterSpacing = a.getFloat(I_SPACING, 0f)
        a.recycle()
        var typeface: Typeface? = Typeface.create(paint.typeface ?: Typeface.DEFAULT, style)
        typeface = withWeight(typeface, fontWeight(context, resId), style and Typeface.ITALIC != 0)
        paint.typeface = typeface
    }

    /** The style resource as the view's text appearance, extras included. */
    @JvmStatic
    fun applyStyle(context: Context, view: TextView, @StyleRes styleRes: Int) {
        TextViewCompat.setTextAppearance(view, styleRes)
        applyTextAppearance(view, styleRes)
    }

    /** The style resource as a paint's text appearance. */
    @JvmStatic
    fun applyStyle(context: Context, paint: TextPaint, @StyleRes styleRes: Int) = applyTextAppearance(context, paint, styleRes)

    /** The extras of the text appearance named by the view's attributes or default style. */
    @JvmStatic
    fun applyStyle(view: TextView, attrs: AttributeSet?, defStyleAttr: Int) {
        val a = view.context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textAppearance), defStyleAttr, 0)
        val appearance = a.getResourceId(0, 0)
        a.recycle()
        applyTextAppearance(view, appearance)
    }

    @JvmStatic
    fun applyAttributes(view: TextView, attrs: AttributeSet?, defStyleAttr: Int) = applyStyle(view, attrs, defStyleAttr)
}
