package us.zoom.prism.colorpicker

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import kotlin.math.ceil
import us.zoom.prism.layout.ZMPrismGridLayout
import us.zoom.proguard.ColorUtils
import us.zoom.videomeetings.R

@StabilityInferred(parameters = 0)
class ZMPrismColorGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ZMPrismGridLayout(context, attrs, defStyleAttr) {

    private var selectedView: View? = null
    private var swatchSpacing: Int = 0

    var onColorSelectedListener: ((Int) -> Unit)? = null

    var onAddColorBtnClickedListener: (() -> Unit)? = null
    private val colors = mutableListOf<Int>()

    private val padding = resources.getDimensionPixelSize(R.dimen.zm_prism_color_picker_view_padding)
    private val swatchWidth = resources.getDimensionPixelSize(R.dimen.zm_prism_color_grid_view_swatch_width)
    private var selectedColor = 0

    init {
        // relayoutSwatches assumes six columns through idx % 6, so both must change together.
        this.columnCount = 6
        // The extra cell holds the add button; for example, 11 colors need 2 rows. This runs while
        // colors is empty, so it yields 1.
        this.rowCount = ceil((colors.size + 1) / 6.0).toInt()
        // Posted so the width has been measured before the spacing is computed. Until then
        // swatchSpacing stays 0.
        post {
            updateSwatchSpacing()
        }
    }

    private fun relayoutSwatches(spacingX: Int) {
        // The grid is rebuilt from scratch on every change, and all swatch views and listeners are
        // recreated.
        removeAllViews()

        // 1) add all color swatches from the list
        colors.forEachIndexed { idx, colorInt ->
            val swatch = View(context).apply {
                layoutParams = ViewGroup.MarginLayoutParams(swatchWidth, swatchWidth).apply {
                    // right spacing on every column except the last one
                    if (idx % 6 != 5) {
                        setMargins(0, padding / 2, spacingX, padding / 2)
                    }else{
                        setMargins(0, padding / 2, 0, padding / 2)
                    }
                }

                val shape = GradientDrawable().apply {
                    this.shape = GradientDrawable.RECTANGLE
                    setColor(colorInt)
                    cornerRadius = resources.getDimension(R.dimen.zm_prism_color_grid_view_swatch_radius)
                }
                background = shape

                setOnClickListener {
                    onSwatchClicked(shape, this, colorInt)
                }
                // Selection is restored by color value after a rebuild. If the selected color
                // appears more than once, only the first copy gets the check mark and becomes
                // selectedView.
                if (selectedColor == colorInt && colors.indexOf(colorInt) == idx) {
                    markSelected(this, colorInt)
                }
            }
            addView(swatch)
        }

        // 2) add the "add" icon swatch, without right spacing
        val addSwatch = View(context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(swatchWidth, swatchWidth).apply {
                setMargins(0, padding / 2, 0, padding / 2)
            }
            backgroundTintList =
                ContextCompat.getColorStateList(context, R.color.zm_prism_basic_button_secondary_bg_color)
            val defaultShape = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                    setColor(ContextCompat.getColor(context, R.color.zm_prism_basic_button_secondary_bg_color))
            }
            background = defaultShape
            ContextCompat.getDrawable(this.context, R.drawable.zm_prism_color_picker_icon_add_swatch)?.apply {
                setTint(ContextCompat.getColor(context, R.color.text_text_stronger_neutral))
            }.also { drawable ->
                foreground = drawable
                foregroundGravity = android.view.Gravity.CENTER
            }
            setOnClickListener {
                onAddButtonClicked(it)
            }
        }
        addView(addSwatch)
    }

    private fun onSwatchClicked(shape: GradientDrawable, swatch: View, colorInt: Int) {
        (selectedView?.background as? GradientDrawable)?.setStroke(0, Color.TRANSPARENT)
        selectedView?.foreground = null
        // The stroke is 2 dp; at density 3 that is 6 px.
        shape.setStroke(
            (2 * swatch.context.resources.displayMetrics.density).toInt(),
            ContextCompat.getColor(swatch.context, R.color.border_border_primary)
        )
        markSelected(swatch, colorInt)
        selectedColor = colorInt
        onColorSelectedListener?.invoke(colorInt)
    }

    private fun onAddButtonClicked(addSwatch: View) {
        onAddColorBtnClickedListener?.invoke()
    }

    private fun markSelected(swatch: View,colorInt: Int){
        swatch.foreground = ContextCompat.getDrawable(context, R.drawable.zm_prism_color_picker_icon_select)?.apply {
            // The check tint contrasts with the swatch: black on light colors, white on dark ones.
            setTint(if (ColorUtils.isLightColor(colorInt)) Color.BLACK else Color.WHITE)
        }
        swatch.foregroundGravity = android.view.Gravity.CENTER
        selectedView = swatch
    }

    private fun updateSwatchSpacing() {
        // six swatches per row share five gaps
        swatchSpacing = (width - swatchWidth * 6) / 5
        relayoutSwatches(swatchSpacing)
    }

    /**
     * Add a single hex color (e.g. "#FF00FF") to the end of the grid.
     * Swatches + the "add" icon will be re-laid out automatically.
     */
    fun addColor(hexColor: String, select: Boolean = true) {
        // Color.parseColor throws IllegalArgumentException on text it cannot parse.
        val colorInt = Color.parseColor(hexColor)
        // Duplicates are appended as is.
        colors += colorInt
        if(select){
            selectedColor = colorInt
        }
        relayoutSwatches(swatchSpacing)
    }

    /**
     * Remove a specific hex color (e.g. "#FF00FF") from the grid, if it exists.
     * All remaining swatches will shift to fill any gaps.
     */
    fun removeColor(hexColor: String) {
        val colorInt = Color.parseColor(hexColor)
        // Only the first matching entry is removed.
        colors.remove(colorInt)
        relayoutSwatches(swatchSpacing)
    }

    /**
     * Get the currently selected color as a color int.
     */
    fun getSelectedColor(): Int{
        return selectedColor
    }

    /**
     * Get the count of colors in the list.
     */
    fun getColorListCount(): Int{
        return colors.size
    }


    /**
     * Get the current list of colors in the grid as hex strings (e.g. "#FF00FF").
     */
    fun getColorList(): List<String>{
        return colors.map { colorInt ->
            String.format("#%06X", (0xFFFFFF and colorInt))
        }
    }

    /**
     * Set the list of colors in the grid using hex strings (e.g. "#FF00FF").
     * This will clear any existing colors and relayout the grid.
     */
    fun setColorHexList(hexColors: List<String>) {
        setColorList(hexColors.map { Color.parseColor(it) })
    }

    /**
     * Set the list of colors in the grid.
     * This will clear any existing colors and relayout the grid.
     */
    fun setColorList(newColors: List<Int>) {
        // selectedColor is kept; if it is also in the new list, that swatch is marked again.
        colors.clear()
        colors.addAll(newColors)
        relayoutSwatches(swatchSpacing)
    }

}
