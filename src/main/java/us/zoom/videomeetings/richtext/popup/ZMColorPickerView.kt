/*
 * Lays out one round swatch view per PALETTE colour in a horizontal row and redraws the swatches
 * when one is tapped. init creates the swatches in palette order, and select relies on that order,
 * using each child's index to pick its colour from PALETTE. The selection lives only in the
 * children's isSelected flags and drawables, and no swatch is selected at start.
 */
package us.zoom.videomeetings.richtext.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

/**
 * A row of round colour swatches for the rich text colour popup. Tapping a swatch selects it and
 * clears the previous selection; the selected swatch is drawn with a ring.
 */
class ZMColorPickerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val density = resources.displayMetrics.density
        // Sizes are given in dp, scaled by density, then truncated. At density 2.0 a swatch is 56
        // px with 12 px margins on each side, taking 80 px of width, so the seven swatches need
        // 560 px.
        val size = (28 * density).toInt()
        val margin = (6 * density).toInt()
        for (color in PALETTE) {
            val swatch = View(context)
            swatch.background = swatchDrawable(color, false, density)
            swatch.setOnClickListener { select(it, density) }
            addView(swatch, LayoutParams(size, size).apply { setMargins(margin, margin, margin, margin) })
        }
    }

    private fun select(swatch: View, density: Float) {
        // Every child is redrawn, so the old selection loses its ring and the tapped swatch gains
        // it; tapping the selected swatch again keeps it selected. PALETTE[i] matches child i only
        // while the row holds exactly the swatches added in init.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val selected = child === swatch
            child.isSelected = selected
            child.background = swatchDrawable(PALETTE[i], selected, density)
        }
    }

    private fun swatchDrawable(color: Int, selected: Boolean, density: Float) = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(color)
        // Unselected swatches get no stroke at all. The ring is 3 dp wide, truncated to whole
        // pixels: for example, 4 px at density 1.5.
        if (selected) setStroke((3 * density).toInt(), Color.DKGRAY)
    }

    companion object {
        private val PALETTE = intArrayOf(
            Color.BLACK, Color.GRAY, Color.rgb(0xE0, 0x28, 0x28), Color.rgb(0xF7, 0xA6, 0x00),
            Color.rgb(0x00, 0xA3, 0x5C), Color.rgb(0x0E, 0x72, 0xED), Color.rgb(0x7B, 0x5C, 0xFA)
        )
    }
}
