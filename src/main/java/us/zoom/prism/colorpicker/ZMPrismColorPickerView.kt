/*
 * Builds a color picker from an inflated layout that holds a swatch grid and a hidden custom-color
 * panel with a hue slider, a saturation/value gradient, a hex label and a preview swatch. The
 * grid's add button hides the grid and shows the panel, and the cancel and add buttons switch
 * back. Hue changes from the slider go to `gradientView.setHue`. That call reports the color under
 * the thumb, which updates `currentColor`, the hex text and the preview. Colors leave this view as
 * "#RRGGBB" strings through the listeners.
 */
package us.zoom.prism.colorpicker

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.layout.ZMPrismLinearLayout
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPrismColorPickerLayoutBinding

@StabilityInferred(parameters = 0)
class ZMPrismColorPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ZMPrismLinearLayout(context, attrs, defStyleAttr) {

    // texts
    private var cancelButtonText: String? = null
    private var addButtonText: String? = null
    private var title: String? = null
    /**
     * Last color reported by the gradient thumb, read by the add button. It stays 0 ("#000000")
     * until the gradient view first reports a color.
     */
    private var currentColor = 0

    // listener to call on add button click
    private var onColorAddedListener: ((String) -> Unit)? = null

    // listener to call on close or cancel button click
    private var onCancelButtonClickedListener: (() -> Unit)? = null

    private var onGridColorSelectedListener: ((String) -> Unit)? = null

    private var titleView: ZMPrismTextView? = null

    private var gradientView: ZMPrismColorGradientView? = null
    private var sliderView: ZmPrismColorSliderView? = null
    private var gridView: ZMPrismColorGridView? = null
    private var previewSwatch: View? = null
    private var hexDisplay: ZMPrismTextView? = null
    private var cancelButton: ZMPrismButton? = null
    private var addButton: ZMPrismButton? = null
    private var gradientLayout: ZMPrismLinearLayout? = null

    init{
        val binding =
            ZmPrismColorPickerLayoutBinding.inflate(LayoutInflater.from(context), this, true)


        titleView = binding.zmPrismColorPickerTitle
        gradientView = binding.zmPrismColorGradientView
        sliderView = binding.zmPrismColorSliderView
        gridView = binding.zmPrismColorGridView
        previewSwatch = binding.zmPrismColorPreviewSwatch
        cancelButton = binding.zmPrismColorPickerCancelButton
        addButton = binding.zmPrismColorPickerAddButton

        gradientLayout = binding.zmPrismColorGradientLayout
        hexDisplay = binding.zmPrismHexDisplay

        // These three fields are still null here, so the views get null text. The setters below
        // store the value and update the view afterwards.
        cancelButton?.text = cancelButtonText
        addButton?.text = addButtonText
        titleView?.text = title
        // The grid is shown first. The custom-color panel appears only after the grid's add swatch
        // is tapped.
        gradientLayout!!.isVisible = false


        gridView!!.onAddColorBtnClickedListener = {
            gradientLayout!!.isVisible = true
            gridView!!.isVisible = false
        }

        // Masking with 0xFFFFFF drops alpha, e.g. 0xFF3366CC becomes "#3366CC".
        gridView!!.onColorSelectedListener = { color ->
            onGridColorSelectedListener?.invoke(String.format("#%06X", color and 0xFFFFFF))
        }

        // Fires on every thumb move and on each hue change, so the preview and hex text follow
        // both controls.
        gradientView!!.onThumbColorChangeListener = { color ->
            updateSelectedColor(color)
        }

        // This starts the chain slider → setHue → onThumbColorChangeListener →
        // updateSelectedColor.
        sliderView!!.onHueChangeListener = { hue ->
            // When hue changes, update the gradient view
            gradientView!!.setHue(hue)
        }

        cancelButton?.setOnClickListener {
            onCancelButtonClickedListener?.invoke()
            gradientLayout!!.isVisible = false
            gridView!!.isVisible = true
        }
        addButton?.setOnClickListener {
            // Only reports the hex string. This button does not insert the color into the grid, so
            // a listener would call addColor to do so.
            onColorAddedListener?.invoke(String.format("#%06X", currentColor and 0xFFFFFF))
            gradientLayout!!.isVisible = false
            gridView!!.isVisible = true
        }
    }

    /**
     * A new GradientDrawable is built on each call, so every thumb move replaces the preview
     * background.
     */
    private fun updateSelectedColor(color: Int) {
        // Update the current color
        currentColor = color

        // refresh hex display
        hexDisplay?.text = String.format("#%06X", (0xFFFFFF and color))

        // Update the preview swatch
        previewSwatch?.let { swatch ->
            val shape = GradientDrawable().apply {
                this.shape = GradientDrawable.RECTANGLE
                setColor(currentColor)
                cornerRadius = swatch.resources.getDimension(R.dimen.zm_prism_color_grid_view_swatch_radius)
            }
            swatch.background = shape
        }
    }

    fun addAndSelectColor(hexColor: String){
        addColor(hexColor,true)
    }

    /**
     * With select = true, the grid stores this color as selected and its rebuild puts the check
     * mark on the first swatch of that color. onColorSelectedListener is not invoked.
     */
    fun addColor(hexColor: String,select: Boolean = true){
        gridView?.addColor(hexColor,select)
    }

    fun removeColor(hexColor: String){
        // Removes one entry equal to the parsed color. An unparsable string throws from
        // Color.parseColor.
        gridView?.removeColor(hexColor)
    }

    /**
     * Sets the color list using hex strings (e.g. "#FF00FF").
     */
    fun setColorList(colorList: List<String>) {
        gridView?.setColorHexList(colorList)
    }

    /**
     * Gets the color list as hex strings.
     */
    fun getColorList(): List<String> {
        return gridView?.getColorList() ?: emptyList()
    }

    /**
     * Get the count of colors in the grid.
     */
    fun getColorListCount(): Int{
        return gridView?.getColorListCount() ?: 0
    }

    /**
     * Get the currently selected color (as a hex string).
     */
    fun getSelectedColor(): String{
        // "#FAFAFA" is returned only when gridView is null. A grid with no selection yields
        // "#000000" because its selected color starts at 0.
        return gridView?.let { String.format("#%06X", (0xFFFFFF and it.getSelectedColor())) } ?: "#FAFAFA"
    }

    /**
     * Sets the text for the add button.
     */
    fun setAddButtonText(text: String) {
        addButtonText = text
        addButton?.text = text
    }

    /**
     * Sets the text for the cancel button.
     */
    fun setCanCelButtonText(text: String) {
        cancelButtonText = text
        cancelButton?.text = text
    }

    fun setColorPickerTitle(title: String) {
        this.title = title
        titleView?.text = title
    }

    fun setOnCancelButtonClickedListener(listener: () -> Unit) {
        onCancelButtonClickedListener = listener
    }

    fun setOnColorAddedListener(listener: (String) -> Unit) {
        onColorAddedListener = listener
    }

    fun setOnGridColorSelectedListener(listener: (String) -> Unit) {
        onGridColorSelectedListener = listener
    }
}
