/*
 * Draws a rounded badge with one line of text centered on it: a ZMPrismRoundedDrawable paints the
 * background and a TextPaint draws the label over it. A BadgeColors palette holds three color
 * resources, and IconProviderFactory turns them into the background's fill and stroke and the
 * paint's text color. Text width and height are measured only when first needed and then cached,
 * with -1 meaning "not measured yet"; changing the text or the text appearance clears both values
 * and calls invalidateSize. The intrinsic size is the measured text plus padding, raised to a
 * minimum height and to a width no smaller than that height. Bounds, alpha and color filter are
 * all handed to the background drawable.
 */
package us.zoom.prism.badge

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.text.TextPaint
import androidx.annotation.ColorRes
import androidx.annotation.IntRange
import androidx.annotation.Px
import androidx.annotation.StyleRes
import us.zoom.prism.drawable.ZMPrismRoundedDrawable
import us.zoom.proguard.BaseBadgeDrawable
import us.zoom.proguard.IconProviderFactory
import us.zoom.proguard.StyleHelper
import us.zoom.videomeetings.AppResources

public class TextBadgeDrawable(public val context: Context) : BaseBadgeDrawable() {
    private val background: ZMPrismRoundedDrawable
    private val textPaint: TextPaint
    private var text: CharSequence? = null
        private set
    private val minHeight: Int
    /**
     * Text width in whole pixels, or -1 when textWidth must measure it again; textHeight's cache
     * works the same way.
     */
    private var cachedTextWidth: Int
    private var cachedTextHeight: Int
    @Px private var horizontalPadding: Int
    @Px private var verticalPadding: Int
    /**
     * Distance from the text baseline to the vertical middle of the glyph box. Only
     * measureTextHeight sets it, so draw uses the offset from the most recent height measurement.
     */
    private var textBaseline: Float = 0f
    private var style: BadgeColors

    public val label: CharSequence?
        get() = text

    /**
     * Measures on first read and caches the result until setText, setTextAppearance or
     * resetMeasurements puts -1 back; a null text measures as 0.
     */
    private val textHeight: Int
        get() {
            if (cachedTextHeight != -1) {
                return cachedTextHeight
            } else {
                cachedTextHeight = text.measureTextHeight()
                return cachedTextHeight
            }
        }

    private val textWidth: Int
        get() {
            if (cachedTextWidth != -1) {
                return cachedTextWidth
            } else {
                cachedTextWidth = text.measureTextWidth()
                return cachedTextWidth
            }
        }

    init {
        background = ZMPrismRoundedDrawable()
        textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        minHeight =
            context.getResources()
                .getDimensionPixelSize(AppResources.dimen.zm_prism_text_badge_min_height)
        cachedTextWidth = -1
        cachedTextHeight = -1
        style = BadgeColors.NeutralBadgeColors
        background.setCornerRadius(-1f)
        // With CENTER alignment, the x passed to drawText is the middle of the text, which lets
        // draw use the horizontal center of the bounds directly.
        textPaint.setTextAlign(Paint.Align.CENTER)
        applyColors(
            style.fillColorRes,
            style.strokeColorRes,
            style.textColorRes,
        )
        val resources: Resources = context.getResources()
        background.setStrokeWidth(
            resources.getDimension(AppResources.dimen.dimension_control_stroke_md),
        )
        horizontalPadding = resources.getDimensionPixelSize(AppResources.dimen.dimension_control_padding_horizontal_lg)
        verticalPadding = resources.getDimensionPixelSize(AppResources.dimen.dimension_control_padding_horizontal_lg)
        // Runs last, after the paint's color and the paddings are set, and also clears any cached
        // measurements.
        setTextAppearance(AppResources.style.Label)
    }

    private fun CharSequence?.measureTextWidth(): Int {
        this ?: return 0
        val length = textPaint.measureText(this, 0, this.length)
        // Rounds to the nearest pixel, for example 37.4 becomes 37 and 37.5 becomes 38.
        return (length + 0.5f).toInt()
    }

    public fun setStyle(value: BadgeColors) {
        // Palette objects compare by identity. CustomBadgeColors does not override equals, so a
        // new instance with the same resources still reapplies the colors.
        if (style != value) {
            style = value
            applyColors(value.fillColorRes, value.strokeColorRes, value.textColorRes)
        }
    }

    public fun getStyle(): BadgeColors = style

    public fun setPadding(
        @Px newHorizontal: Int,
        @Px newVertical: Int,
    ) {
        // Calls invalidateSize only once, even when both paddings change, and not at all when
        // neither changes.
        var isDirty = false
        if (horizontalPadding != newHorizontal) {
            horizontalPadding = newHorizontal
            isDirty = true
        }
        if (verticalPadding != newVertical) {
            verticalPadding = newVertical
            isDirty = true
        }
        if (isDirty) {
            invalidateSize()
        }
    }

    public fun setTextAppearance(
        @StyleRes resId: Int,
    ) {
        StyleHelper.applyTextAppearance(context, textPaint, resId)
        // A new text appearance can change the font size, so both cached sizes are cleared.
        resetMeasurements()
    }

    private fun CharSequence?.measureTextHeight(): Int {
        this ?: return 0
        val bounds = Rect()
        // getTextBounds returns the tight glyph box relative to the baseline, so top is usually
        // negative and bottom is zero or positive.
        textPaint.getTextBounds(this.toString(), 0, this.length, bounds)
        // For example, with top -10 and bottom 2 the offset is -4, and the glyph box's middle sits
        // 4 pixels above the baseline.
        textBaseline = (bounds.bottom + bounds.top) / 2.0f
        return bounds.height()
    }

    private fun applyColors(
        @ColorRes backgroundColor: Int,
        @ColorRes strokeColor: Int,
        @ColorRes textColor: Int,
    ) {
        background.setFillColor(
            IconProviderFactory.getInstance().getColorStateList(context, backgroundColor),
        )
        background.setStrokeColor(
            IconProviderFactory.getInstance().getColorStateList(context, strokeColor),
        )
        textPaint.setColor(IconProviderFactory.getInstance().getColor(context, textColor))
        invalidateSelf()
    }

    private fun resetMeasurements() {
        cachedTextWidth = -1
        cachedTextHeight = -1
        invalidateSize()
    }

    public fun setText(value: CharSequence?) {
        // Compares with equals, so setting the same string again does not clear the caches or call
        // invalidateSize.
        if (text != value) {
            text = value
            cachedTextWidth = -1
            cachedTextHeight = -1
            invalidateSize()
        }
    }

    public fun getText(): CharSequence? = text

    override fun draw(canvas: Canvas) {
        background.draw(canvas)
        val textCenterX = (getBounds().left + getBounds().right) / 2.0f
        // Subtracting the baseline offset centers the glyph box rather than the baseline. With
        // bounds from 0 to 100 and an offset of -4, the baseline goes to 54, so the glyphs span 44
        // to 56.
        val textCenterY = (getBounds().top + getBounds().bottom) / 2.0f - textBaseline
        // A null label draws an empty string, so only the background shows.
        canvas.drawText(this.text?.toString() ?: "", textCenterX, textCenterY, textPaint)
    }

    override fun getAlpha(): Int {
       return background.getAlpha()
    }

    override fun getColorFilter(): ColorFilter? {
        return background.getColorFilter()
    }


    override fun getIntrinsicHeight(): Int {
        // For example, a text height of 12 with a vertical padding of 8 gives 28. If minHeight is
        // 32, the result is raised to 32.
        var minChildHeight = textHeight + verticalPadding * 2
        if (minChildHeight < minHeight) {
            minChildHeight = minHeight
        }
        return minChildHeight
    }

    override fun getIntrinsicWidth(): Int {
        var minChildWidth = textWidth + horizontalPadding * 2
        // Reading intrinsicHeight can measure the text height and so refresh textBaseline as a
        // side effect.
        val minChildHeight = intrinsicHeight
        // Keeps the badge at least as wide as it is tall. For example, a text width of 10 with a
        // padding of 8 gives 26, which the 32 height raises to 32.
        if (minChildWidth < minChildHeight) {
            minChildWidth = minChildHeight
        }
        return minChildWidth
    }

    override fun getOpacity(): Int {
        // Always reports translucent, because the fill color and the rounded corners can leave
        // pixels uncovered.
        return PixelFormat.TRANSLUCENT
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // The background gets its bounds only here, and draw paints it at those bounds.
        background.setBounds(bounds)
    }

    override fun setAlpha(@IntRange(from = 0L, to = 255L) alpha: Int) {
        background.setAlpha(alpha)
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        background.setColorFilter(colorFilter)
    }

    /**
     * A fill, stroke and text color resource set. The objects are fixed palettes, and
     * CustomBadgeColors takes any three resources.
     */
    public sealed class BadgeColors(
        @ColorRes val fillColorRes: Int,
        @ColorRes val strokeColorRes: Int,
        @ColorRes val textColorRes: Int,
    ) {
        public class CustomBadgeColors(
            @ColorRes fillColorRes: Int,
            @ColorRes strokeColorRes: Int,
            @ColorRes textColorRes: Int,
        ) : BadgeColors(
                fillColorRes = fillColorRes,
                strokeColorRes = strokeColorRes,
                textColorRes = textColorRes,
            )

        public object PrimaryBadgeColors :
            BadgeColors(
                fillColorRes = AppResources.color.fill_fill_subtler_primary,
                strokeColorRes = AppResources.color.border_border_subtle_primary,
                textColorRes = AppResources.color.text_text_strong_primary,
            )

        public object ComplementaryBadgeColors :
            BadgeColors(
                fillColorRes = AppResources.color.fill_fill_subtler_complementary,
                strokeColorRes = AppResources.color.border_border_subtle_complementary,
                textColorRes = AppResources.color.text_text_strong_complementary,
            )

        public object NeutralBadgeColors :
            BadgeColors(
                fillColorRes = AppResources.color.fill_fill_subtler_neutral,
                strokeColorRes = AppResources.color.border_border_subtle_neutral,
                textColorRes = AppResources.color.text_text_strong_neutral,
            )

        public object SuccessBadgeColors :
            BadgeColors(
                fillColorRes = AppResources.color.fill_fill_subtler_success,
                strokeColorRes = AppResources.color.border_border_subtle_success,
                textColorRes = AppResources.color.text_text_strong_success,
            )

        public object WarningBadgeColors :
            BadgeColors(
                fillColorRes = AppResources.color.fill_fill_subtler_warning,
                strokeColorRes = AppResources.color.border_border_subtle_warning,
                textColorRes = AppResources.color.text_text_strong_warning,
            )

        public object ErrorBadgeColors :
            BadgeColors(
                fillColorRes = AppResources.color.fill_fill_subtler_error,
                strokeColorRes = AppResources.color.border_border_subtle_error,
                textColorRes = AppResources.color.text_text_strong_error,
            )

        public object Supplementary1BadgeColors :
            BadgeColors(
                fillColorRes = AppResources.color.fill_fill_subtler_supplementary1,
                strokeColorRes = AppResources.color.border_border_subtle_supplementary1,
                textColorRes = AppResources.color.text_text_strong_supplementary1,
            )

        public object Supplementary2BadgeColors :
            BadgeColors(
                fillColorRes = AppResources.color.fill_fill_subtler_supplementary2,
                strokeColorRes = AppResources.color.border_border_subtle_supplementary2,
                textColorRes = AppResources.color.text_text_strong_supplementary2,
            )

        /** The "recent" label of a recently dialed contact: the primary palette. */
        public object RECENT :
            BadgeColors(
                fillColorRes = AppResources.color.fill_fill_subtler_primary,
                strokeColorRes = AppResources.color.border_border_subtle_primary,
                textColorRes = AppResources.color.text_text_strong_primary,
            )

        /** The "original callee" label of a call's first callee: the first supplementary palette. */
        public object ORIGINAL_CALLEE :
            BadgeColors(
                fillColorRes = AppResources.color.fill_fill_subtler_supplementary1,
                strokeColorRes = AppResources.color.border_border_subtle_supplementary1,
                textColorRes = AppResources.color.text_text_strong_supplementary1,
            )

        /**
         * The fill is fully transparent, so only the stroke and the text show, both in the same
         * inverse color.
         */
        public object TransparentBadgeColors :
            BadgeColors(
                fillColorRes = android.R.color.transparent,
                strokeColorRes = AppResources.color.inverse_inverse_global_default,
                textColorRes = AppResources.color.inverse_inverse_global_default,
            )
    }
}
