/*
 * Makes a MaterialShapeDrawable whose corners are driven by a RoundCornerHelper and whose fill and
 * stroke come from the prism style attributes or from setters. Both constructors register
 * doOnCornerUpdated with the helper. Corner updates the helper reports then rebuild the
 * ShapeAppearanceModel from its four radii and redraw, and onBoundsChange hands each new size to
 * the helper. The FACTORY companion returns a drawable only when the style declares at least one
 * prism attribute. The radius getters read straight from the helper rather than from the shape
 * model.
 */
package us.zoom.prism.drawable

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import us.zoom.proguard.IconProviderFactory
import us.zoom.proguard.RoundCornerHelper
import us.zoom.videomeetings.AppResources

class ZMPrismRoundedDrawable : MaterialShapeDrawable {

    companion object FACTORY {
        /**
         * Gives the same result as create, with its arguments passed through unchanged.
         */
        fun fromAttributes(
            context: Context,
            attrs: AttributeSet?,
            @AttrRes defStyleAttr: Int,
            @StyleRes defStyleRes: Int,
        ): ZMPrismRoundedDrawable? = create(context, attrs, defStyleAttr, defStyleRes)

        // Returns null when none of the prism drawable attributes is set.
        fun create(
            context: Context,
            attrs: AttributeSet?,
            @AttrRes defStyleAttr: Int,
            @StyleRes defStyleRes: Int,
        ): ZMPrismRoundedDrawable? {
            // hasValue checks only presence, so it is true for a corner radius set to 0dp as well.
            val ta = context.obtainStyledAttributes(
                attrs,
                AppResources.styleable.ZMPrismRoundedDrawable,
                defStyleAttr,
                defStyleRes,
            )

            val hasDefaultRadius = ta.hasValue(
                AppResources.styleable.ZMPrismRoundedDrawable_prismCornerRadius,
            )
            val hasTopLeftRadius = ta.hasValue(
                AppResources.styleable.ZMPrismRoundedDrawable_prismCornerRadiusTopLeft,
            )
            val hasTopRightRadius = ta.hasValue(
                AppResources.styleable.ZMPrismRoundedDrawable_prismCornerRadiusTopRight,
            )
            val hasBottomLeftRadius = ta.hasValue(
                AppResources.styleable.ZMPrismRoundedDrawable_prismCornerRadiusBottomLeft,
            )
            val hasBottomRightRadius = ta.hasValue(
                AppResources.styleable.ZMPrismRoundedDrawable_prismCornerRadiusBottomRight,
            )
            val hasFillColor = ta.hasValue(
                AppResources.styleable.ZMPrismRoundedDrawable_prismFillColor,
            )
            val hasStrokeWidth = ta.hasValue(
                AppResources.styleable.ZMPrismRoundedDrawable_prismStrokeWidth,
            )
            val hasStrokeColor = ta.hasValue(
                AppResources.styleable.ZMPrismRoundedDrawable_prismStrokeColor,
            )

            // Every check is done before recycling, since the TypedArray can't be read afterwards.
            ta.recycle()

            // A single attribute is enough. For example, only prismCornerRadius set gives a
            // drawable with the default fill colour resource and a stroke width of 0.
            val hasAttr = hasDefaultRadius
                    || hasTopLeftRadius
                    || hasTopRightRadius
                    || hasBottomLeftRadius
                    || hasBottomRightRadius
                    || hasFillColor
                    || hasStrokeWidth
                    || hasStrokeColor

            return if (hasAttr) {
                ZMPrismRoundedDrawable(
                    context = context,
                    attrs = attrs,
                    defStyleAttr = defStyleAttr,
                    defStyleRes = defStyleRes,
                )
            } else {
                // Without any prism attribute no drawable is created, and callers get null.
                null
            }
        }
    }

    /**
     * The no-arg constructor runs first, registering the corner callback and a white fill that the
     * attribute fill below then overrides.
     */
    constructor(
        context: Context,
        attrs: AttributeSet?,
        @AttrRes defStyleAttr: Int,
        @StyleRes defStyleRes: Int,
    ) : this() {
        val ta = context.obtainStyledAttributes(
            attrs,
            AppResources.styleable.ZMPrismRoundedDrawable,
            defStyleAttr,
            defStyleRes,
        )

        // When IconProviderFactory yields no colour for the fill attribute, the fill_fill_default
        // colour resource is used.
        val fillColor = IconProviderFactory.getInstance().getColorStateListFromAttrs(
            context,
            ta,
            AppResources.styleable.ZMPrismRoundedDrawable_prismFillColor,
        ) ?: ContextCompat.getColorStateList(context, AppResources.color.fill_fill_default)

        // The width is in pixels, scaled from its unit by the display metrics, and is 0f when
        // absent.
        val strokeWidth = ta.getDimension(
            AppResources.styleable.ZMPrismRoundedDrawable_prismStrokeWidth,
            0f
        )

        // Left null when prismStrokeColor is absent.
        val strokeColor =
            ta.getColorStateList(AppResources.styleable.ZMPrismRoundedDrawable_prismStrokeColor)

        ta.recycle()

        this.setFillColor(fillColor)
        this.setStroke(strokeWidth,strokeColor)
        // Corner setup comes last, once the callback is registered, so any corner update it
        // reports reaches doOnCornerUpdated.
        this.cornerHelper.setup(context, attrs, defStyleAttr, defStyleRes)
    }

    /**
     * cornerHelper's initializer runs before this body although it is declared below, so the
     * helper exists when the callback is registered.
     */
    constructor() : super() {
        cornerHelper.setOnCornerUpdate(::doOnCornerUpdated)
        setFillColorInt(Color.WHITE)
    }

    private val cornerHelper = RoundCornerHelper()

    fun setStrokeColorInt(@ColorInt strokeColorValue: Int) {
        // The colour is wrapped in a ColorStateList that uses it for every state.
        setStrokeColor(ColorStateList.valueOf(strokeColorValue))
    }

    /** A stroke of whole pixels in one colour, as GradientDrawable takes it. */
    fun setStroke(strokeWidth: Int, @ColorInt strokeColor: Int) {
        // Converts the whole pixel count to a float and calls MaterialShapeDrawable's
        // setStroke(Float, Int); for example, 3 becomes 3.0f.
        setStroke(strokeWidth.toFloat(), strokeColor)
    }

    fun setFillColorInt(@ColorInt fillColorValue: Int) {
        setFillColor(ColorStateList.valueOf(fillColorValue))
    }

    /**
     * Reads the helper's current value, which may differ from the drawn shape after an update that
     * came with hasAdjustRadius true.
     */
    val bottomRightRadius: Float
        get() = cornerHelper.bottomRightRadius

    fun setCornerRadius(cornerRadius: Float) {
        cornerHelper.setCornerRadius(cornerRadius)
    }

    fun setCornerRadii(
        topLeft: Float,
        topRight: Float,
        bottomLeft: Float,
        bottomRight: Float,
    ) {
        cornerHelper.setCornerRadii(topLeft, topRight, bottomLeft, bottomRight)
    }

    val bottomLeftRadius: Float
        get() = cornerHelper.bottomLeftRadius

    /**
     * A true hasAdjustRadius skips the model rebuild and only redraws. Otherwise a fresh Builder
     * sets the four corner sizes as absolute pixel values, so the new model carries only these
     * sizes and Builder defaults for everything else. Radii 8, 8, 0, 0 give rounded top corners
     * and square bottom ones.
     */
    private fun doOnCornerUpdated(hasAdjustRadius: Boolean) {
        if (!hasAdjustRadius) {
            val builder = ShapeAppearanceModel.Builder().apply {
                setTopLeftCornerSize(cornerHelper.topLeftRadius)
                setTopRightCornerSize(cornerHelper.topRightRadius)
                setBottomLeftCornerSize(cornerHelper.bottomLeftRadius)
                setBottomRightCornerSize(cornerHelper.bottomRightRadius)
            }
            this.setShapeAppearanceModel(builder.build())
        }
        invalidateSelf()
    }

    val topLeftRadius: Float
        get() = cornerHelper.topLeftRadius

    val topRightRadius: Float
        get() = cornerHelper.topRightRadius

    /**
     * The base handling runs first, then the helper gets the width and height in pixels; bounds
     * 0,0,120,48 pass updateSize(120, 48).
     */
    public override fun onBoundsChange(r: Rect) {
        super.onBoundsChange(r)
        cornerHelper.updateSize(r.width(), r.height())
    }
}
