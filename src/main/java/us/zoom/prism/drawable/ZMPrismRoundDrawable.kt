/*
 * Builds a rounded drawable whose corner radii live in a RoundCornerHelper and whose fill and
 * stroke come from the prism style attributes or from setters. Both constructors register
 * doOnCornerUpdated with the helper first. Any corner update the helper reports, whether from
 * setCornerRadius, setCornerRadii or setup, then copies the four radii into a fresh l value and
 * passes it to setShapeAppearanceModel before a redraw. onBoundsChange forwards each new width and
 * height to the helper. The companion create builds a drawable only when the style declares at
 * least one prism attribute.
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
import t4.h
import t4.l
import us.zoom.proguard.IconProviderFactory
import us.zoom.proguard.RoundCornerHelper
import us.zoom.videomeetings.AppResources

@ya.a
class ZMPrismRoundDrawable : h {

    companion object {
        // Returns null when none of the prism drawable attributes is set.
        fun create(
            context: Context,
            attrs: AttributeSet?,
            @AttrRes defStyleAttr: Int,
            @StyleRes defStyleRes: Int,
        ): ZMPrismRoundDrawable? {
            // Only the presence of each attribute is checked here, so a radius explicitly set to
            // 0dp still counts as set.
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

            // All eight checks finish before recycling, because the TypedArray can't be read after
            // recycle.
            ta.recycle()

            // One attribute is enough. For example, a style setting only prismStrokeColor still
            // gets a drawable, with the fill falling back to fill_fill_default and a stroke width
            // of 0.
            val hasAttr = hasDefaultRadius
                    || hasTopLeftRadius
                    || hasTopRightRadius
                    || hasBottomLeftRadius
                    || hasBottomRightRadius
                    || hasFillColor
                    || hasStrokeWidth
                    || hasStrokeColor

            return if (hasAttr) {
                ZMPrismRoundDrawable(
                    context = context,
                    attrs = attrs,
                    defStyleAttr = defStyleAttr,
                    defStyleRes = defStyleRes,
                )
            } else {
                // With no prism attribute no drawable is made, so callers must handle null.
                null
            }
        }
    }

    /**
     * Delegates to the no-arg constructor first, so the corner callback is registered and the fill
     * is white before the attribute values below replace it.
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

        // Fill colour resolution goes through IconProviderFactory, and a null result falls back to
        // the fill_fill_default colour resource.
        val fillColor = IconProviderFactory.instance.resolveColorStateList(
            context,
            ta,
            AppResources.styleable.ZMPrismRoundedDrawable_prismFillColor,
        ) ?: ContextCompat.getColorStateList(context, AppResources.color.fill_fill_default)

        // getDimension returns pixels already scaled from the attribute's unit, and an absent
        // width gives 0f.
        val strokeWidth = ta.getDimension(
            AppResources.styleable.ZMPrismRoundedDrawable_prismStrokeWidth,
            0f
        )

        // Null when prismStrokeColor is absent.
        val strokeColor =
            ta.getColorStateList(AppResources.styleable.ZMPrismRoundedDrawable_prismStrokeColor)

        ta.recycle()

        this.setFillColor(fillColor)
        this.setStroke(strokeWidth, strokeColor)
        // Corner setup runs last, after the callback from the no-arg constructor is in place, so
        // any corner update it reports reaches doOnCornerUpdated.
        this.cornerHelper.setup(context, attrs, defStyleAttr, defStyleRes)
    }

    /**
     * Kotlin runs the cornerHelper initializer before this body, so the helper exists when the
     * callback is registered even though it is declared below.
     */
    constructor() : super() {
        cornerHelper.setOnCornerUpdate(::doOnCornerUpdated)
        setFillColorInt(Color.WHITE)
    }

    private val cornerHelper = RoundCornerHelper()

    /**
     * The single colour becomes a ColorStateList that gives the same colour for every state.
     */
    fun setFillColorInt(@ColorInt fillColorValue: Int) {
        setFillColor(ColorStateList.valueOf(fillColorValue))
    }

    fun setStrokeColorInt(@ColorInt strokeColorValue: Int) {
        setStrokeColor(ColorStateList.valueOf(strokeColorValue))
    }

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

    /**
     * If hasAdjustRadius is true, the shape model is left alone and only a redraw is requested.
     * Otherwise all four current radii are copied into a new l value, and its a() result replaces
     * the shape appearance model.
     */
    private fun doOnCornerUpdated(hasAdjustRadius: Boolean) {
        if (!hasAdjustRadius) {
            val builder = l().apply {
                f(cornerHelper.topLeftRadius)
                g(cornerHelper.topRightRadius)
                d(cornerHelper.bottomLeftRadius)
                e(cornerHelper.bottomRightRadius)
            }
            this.setShapeAppearanceModel(builder.a())
        }
        invalidateSelf()
    }

    /**
     * The base handling runs first, then the helper gets the size in pixels; bounds 0,0,200,80
     * give updateSize(200, 80).
     */
    public override fun onBoundsChange(r: Rect) {
        super.onBoundsChange(r)
        cornerHelper.updateSize(r.width(), r.height())
    }
}
