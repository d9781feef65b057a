/*
 * Extends the Material Slider with an optional decimal value label, a checked range setter and
 * theme colors read from XML. Construction reads the initial value and showDecimals, then installs
 * a label formatter that checks showDecimals each time it formats. While the Prism feature flag is
 * off, it also copies color attributes onto the slider parts and styles the label bubble. Label
 * styling reads the parent class's private labels list by reflection, and logs rather than throws
 * when that fails.
 */
package us.zoom.prism.slider

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet

import androidx.annotation.StyleRes
import androidx.compose.runtime.internal.StabilityInferred

import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.resources.TextAppearance
import com.google.android.material.slider.LabelFormatter
import com.google.android.material.slider.Slider
import com.google.android.material.tooltip.TooltipDrawable

import kotlin.math.roundToInt

import us.zoom.proguard.PrismFeatureFlags
import us.zoom.proguard.Logger2
import us.zoom.proguard.IconProviderFactory
import us.zoom.videomeetings.AppResources

@StabilityInferred(parameters = 0)
class ZMPrismSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = AppResources.attr.ZMPrismSliderStyle
) : Slider(context, attrs, defStyleAttr) {

    /**
     * The formatter reads this on every call, so a change only needs a redraw to show; setting the
     * same value again does nothing.
     */
    var showDecimals = false
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    init {
        // Set the initial value from the XML attribute.
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.value)).apply {
            // Leaves the Slider's own default value in place when the XML has no android:value.
            if (hasValue(0)) {
                value = getFloat(0, 0f)
            }
            recycle()
        }

        // showDecimals
        context.obtainStyledAttributes(attrs, AppResources.styleable.ZMPrismSlider, defStyleAttr, 0).apply {
            showDecimals = getBoolean(AppResources.styleable.ZMPrismSlider_prismShowDecimals, false)
            recycle()
        }

        setLabelFormatter(ValueLabelFormatter())

        // apply theme colors to slider components
        applyThemeColors(attrs, defStyleAttr)
    }

    fun setValueRange(
        from: Float,
        to: Float
    ) {
        // Equal or reversed bounds, such as from 5 and to 5, are logged and ignored, and the old
        // range and value stay as they were.
        if (from >= to) {
            Logger2.error(TAG, "to value must bigger than from value")
            return
        }
        // Once the new bounds are set, the current value is clamped into them, so 12 in a new
        // range of 0 to 10 becomes 10.
        valueFrom = from
        valueTo = to
        value = value.coerceIn(from, to)
    }

    /**
     * Reads the ZMPrismSlider attributes again, with the same default style as init, and copies
     * each color it finds onto the matching slider part.
     */
    private fun applyThemeColors(attrs: AttributeSet?, defStyleAttr: Int) {
        // Theme colors are applied only while the flag is off.
        // If theme colors aren't provided, colors will fall back to defaults.
        if (PrismFeatureFlags.getInstance().isEnabled()) return

        val typedArray = context.obtainStyledAttributes(
            attrs,
            AppResources.styleable.ZMPrismSlider,
            defStyleAttr,
            0
        )

        IconProviderFactory.getInstance().getColorStateListFromAttrs(context, typedArray, AppResources.styleable.ZMPrismSlider_haloColor)?.let {
            this.haloTintList = it
        }

        IconProviderFactory.getInstance().getColorStateListFromAttrs(context, typedArray, AppResources.styleable.ZMPrismSlider_thumbColor)?.let {
            this.thumbTintList = it
        }

        IconProviderFactory.getInstance().getColorStateListFromAttrs(context, typedArray, AppResources.styleable.ZMPrismSlider_thumbStrokeColor)?.let {
            this.thumbStrokeColor = it
        }

        IconProviderFactory.getInstance().getColorStateListFromAttrs(context, typedArray, AppResources.styleable.ZMPrismSlider_trackColorActive)?.let {
            this.trackActiveTintList = it
        }

        IconProviderFactory.getInstance().getColorStateListFromAttrs(context, typedArray, AppResources.styleable.ZMPrismSlider_trackColorInactive)?.let {
            this.trackInactiveTintList = it
        }

        IconProviderFactory.getInstance().getColorStateListFromAttrs(context, typedArray, AppResources.styleable.ZMPrismSlider_tickColorActive)?.let {
            this.tickActiveTintList = it
        }

        IconProviderFactory.getInstance().getColorStateListFromAttrs(context, typedArray, AppResources.styleable.ZMPrismSlider_tickColorInactive)?.let {
            this.tickInactiveTintList = it
        }

        // Apply label styles: textColor (label text) and backgroundTint (label bubble background)
        val labelStyle = typedArray.getResourceId(AppResources.styleable.ZMPrismSlider_labelStyle, 0)
        // The label style id is read before recycling because the TypedArray can't be used
        // afterward.
        typedArray.recycle()
        if (labelStyle != 0) {
            applyLabelStyle(labelStyle)
        }
    }

    /**
     * Resolves the label text color in two steps: first from the style's textAppearance, then from
     * a textColor set on the style itself, which wins. The background tint comes only from the
     * style. Example: a textAppearance giving color A and a style textColor B ends up using B.
     */
    private fun applyLabelStyle(@StyleRes labelStyleRes: Int) {
        val labelTypedArray = context.obtainStyledAttributes(
            labelStyleRes,
            intArrayOf(android.R.attr.textAppearance)
        )
        val textAppearanceResId = labelTypedArray.getResourceId(0, 0)
        labelTypedArray.recycle()

        val textAppearanceTypedArray = context.obtainStyledAttributes(
            textAppearanceResId,
            intArrayOf(android.R.attr.textColor)
        )
        var textColorResId = textAppearanceTypedArray.getResourceId(0, 0)
        textAppearanceTypedArray.recycle()

        // Get textColor and backgroundTint from slider label style directly
        val labelAttrsArray = context.obtainStyledAttributes(
            labelStyleRes,
            intArrayOf(
                android.R.attr.textColor,
                com.google.android.material.R.attr.backgroundTint
            )
        )
        if (labelAttrsArray.hasValue(0)) {
            textColorResId = labelAttrsArray.getResourceId(0, 0)
        }
        val backgroundTintResId = labelAttrsArray.getResourceId(1, 0)
        labelAttrsArray.recycle()

        // Apply colors if we have either one
        if (textColorResId != 0 || backgroundTintResId != 0) {
            try {
                // The parent class of Slider keeps its label drawables in a private field named
                // labels. Reading it needs reflection, and the call throws if the field is not
                // there.
                val labelsField = Slider::class.java.superclass.getDeclaredField("labels")
                labelsField.isAccessible = true
                val labels = labelsField.get(this) as List<*>
                // An empty list ends styling without a log. Otherwise only the first label
                // drawable is styled.
                if (labels.isEmpty()) return

                val labelDrawable = labels[0]

                // Apply backgroundTint to label drawable fill color
                if (backgroundTintResId != 0) {
                    // The cast expects a MaterialShapeDrawable, which TooltipDrawable is; any
                    // other type throws and lands in the catch.
                    IconProviderFactory.getInstance().getColorStateList(context, backgroundTintResId)?.let {
                        (labelDrawable as MaterialShapeDrawable).fillColor = it
                    }
                }

                // Apply textColor to the label text using reflection
                if (textColorResId != 0) {
                    // TooltipDrawable exposes its TextAppearance through getTextAppearance, and
                    // the text color is set on that object by reflection.
                    val getLabelDrawableMethod = TooltipDrawable::class.java.getMethod("getTextAppearance")
                    val textDrawable = getLabelDrawableMethod.invoke(labelDrawable)
                    val setTextColorMethod = TextAppearance::class.java.getMethod(
                        "setTextColor", ColorStateList::class.java
                    )
                    IconProviderFactory.getInstance().getColorStateList(context, textColorResId)?.let {
                        setTextColorMethod.invoke(textDrawable, it)
                    }
                }
            } catch (e: Exception) {
                // Any failure leaves the label colors as they were and only logs the stack trace.
                Logger2.error(TAG, "apply theme failed, exception: ${e.stackTraceToString()}")
            }
        }
    }

    inner class ValueLabelFormatter : LabelFormatter {

        /**
         * With showDecimals on, whole values print with no fraction and others with two places, so
         * 3.0 gives "3" and 3.456 gives "3.46". With it off, the value is rounded, so 3.5 gives
         * "4". String.format uses the default locale, so the decimal mark can differ.
         */
        override fun getFormattedValue(value: Float): String {
            if(showDecimals) {
                val format = if(value.toInt().toFloat() == value) "%.0f" else "%.2f"
                return String.format(format, value)
            } else {
                return value.roundToInt().toString()
            }
        }
    }

    companion object {
        private const val TAG = "ZMPrismSlider"

        const val MODE_ZERO = 0
        const val MODE_ONE = 1
        const val MODE_TWO = 2
        const val MODE_THREE = 3
    }
}
