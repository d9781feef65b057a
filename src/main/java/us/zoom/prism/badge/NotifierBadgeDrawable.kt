/*
 * Draws a notifier badge as a filled rounded rectangle: a dot of dotSize pixels, or a pill holding
 * the count text when showNumber is on, and nothing at all while count is zero or negative.
 * setCount and setMaxCount feed updateCountText, which builds the text, and updateText clears the
 * cached width so getIntrinsicWidth measures it again. setTextSize and setTextAppearance go
 * through updateTextBounds, which sets the fixed text height used for sizing and drawing.
 * fillPaint switches between dotColor and textBgColor as showNumber changes, with both colors
 * resolved from the active BadgeColorStyle. getContentDescription reads the same count, maxCount
 * and showNumber state to choose one of three spoken descriptions.
 */
package us.zoom.prism.badge

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.text.TextPaint
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.IntRange
import androidx.annotation.Px
import androidx.annotation.StyleRes
import us.zoom.proguard.BaseDrawable
import us.zoom.proguard.IconProviderFactory
import us.zoom.proguard.Logger2
import us.zoom.proguard.StyleHelper
import us.zoom.videomeetings.R

/**
 * A drawable which show dot, number or nothing.
 */
open class NotifierBadgeDrawable(
    val context: Context,
) : BaseDrawable() {

    /**
     * DOT_SIZE_SMALL and DOT_SIZE_MEDIUM are negative so they can never collide with a real pixel
     * size passed to setDotSize.
     */
    companion object {
        private const val TAG = "ZMPrismNotifierBadgeDrawable"
        /**
         * Used only for measuring height, so the badge height stays the same whatever digits are
         * shown.
         */
        private const val MEASURE_TEXT = "0+"
        const val DOT_SIZE_SMALL = -1
        const val DOT_SIZE_MEDIUM = -2
        const val DEFAULT_MAX_COUNT = 99
    }

    /**
     * A single paint fills both the dot and the number pill; only its color changes between the
     * two modes.
     */
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    /**
     * With CENTER alignment the x passed to drawText is the text's horizontal middle, which lets
     * draw use the bounds' center directly.
     */
    protected val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
    }

    @ColorInt
    private var dotColor: Int = 0

    @ColorInt
    private var textBgColor: Int = 0
    private var text: CharSequence? = null
    /**
     * -1 marks the width as not yet measured; measureText itself returns 0 or more, so the marker
     * cannot clash with a real width.
     */
    private var cachedTextWidth: Int = -1
    private var textHeight: Int = 0
    private var textBaseline: Float = 0f
    private var dotSize: Int = 0

    @Px
    private var textPadding: Int = 0
    private var maxCount: Int = DEFAULT_MAX_COUNT
    private var count: Int = 0
    private var showNumber: Boolean = false
    private var descriptionProvider: ContentDescriptionProvider? = null
    private var colorStyle: BadgeColorStyle = BadgeColorStyle.ErrorColorStyle

    /**
     * applyColors runs while showNumber is still false, so the fill starts as dotColor;
     * setTextAppearance runs last and sets textHeight through updateTextBounds.
     */
    init {
        val resources = context.resources
        dotSize = resources.getDimensionPixelSize(R.dimen.zm_prism_notifier_badge_small_dot_size)
        textPadding = resources.getDimensionPixelSize(R.dimen.zm_prism_notifier_badge_text_padding)
        applyColors(colorStyle.dotColor, colorStyle.textBgColor, colorStyle.textColor)
        setTextAppearance(R.style.Label)
    }

    protected fun updateText(newText: CharSequence?) {
        // Setting the same text again does nothing, so no new measuring or invalidateBadge call
        // happens.
        if (text != newText) {
            text = newText
            // Invalidate measured text width.
            cachedTextWidth = -1
            invalidateBadge()
        }
    }

    /**
     * Set current number count. The number will be displayed with [text].
     */
    fun setCount(value: Int) {
        // Always rebuilds the text, but updateText skips the redraw when the text is unchanged,
        // e.g. 150 to 200 with maxCount 99 both give "99+".
        count = value
        updateCountText()
    }

    /**
     * Set if the badge show number.
     */
    fun setShowNumber(value: Boolean) {
        if (showNumber != value) {
            showNumber = value
            // If showNumber changed, color will be changed.
            fillPaint.color = if (value) textBgColor else dotColor
            invalidateBadge()
        }
    }

    /**
     * Set size of the dot.
     *
     * @param size Dot size or [DOT_SIZE_SMALL] or [DOT_SIZE_MEDIUM], which will be converted according
     * to the configuration automatically
     */
    fun setDotSize(@IntRange(from = DOT_SIZE_MEDIUM.toLong()) size: Int) {
        // Anything below DOT_SIZE_MEDIUM (-2) is logged and ignored; 0 is accepted and gives a
        // zero-size dot.
        if (size < DOT_SIZE_MEDIUM) {
            Logger2.log(TAG, "[setDotSize] invalid size.")
            return
        }

        // A positive size is used as pixels unchanged; only the two sentinels are replaced by
        // dimension resources.
        var targetDotSize = size
        when (size) {
            DOT_SIZE_SMALL -> targetDotSize = context.resources.getDimensionPixelSize(
                R.dimen.zm_prism_notifier_badge_small_dot_size
            )
            DOT_SIZE_MEDIUM -> targetDotSize = context.resources.getDimensionPixelSize(
                R.dimen.zm_prism_notifier_badge_medium_dot_size
            )
            else -> { }
        }

        dotSize = targetDotSize
        // The dot size affects only dot mode, so no redraw is requested in number mode; the new
        // size applies once showNumber turns off.
        if (!showNumber) {
            invalidateBadge()
        }
    }

    /**
     * Set an optional customize description for the badge.
     */
    fun setDescriptionProvider(value: ContentDescriptionProvider?) {
        descriptionProvider = value
    }

    /**
     * Set one of [BadgeColorStyle]
     */
    fun setColorStyle(value: BadgeColorStyle) {
        if (this.colorStyle != value) {
            this.colorStyle = value
            applyColors(value.dotColor, value.textBgColor, value.textColor)
        }
    }

    /**
     * Colors come in as resource ids and are stored resolved; invalidateSelf asks the drawable to
     * redraw, and colors do not change the intrinsic size.
     */
    private fun applyColors(@ColorRes dotColorRes: Int, @ColorRes textBgColorRes: Int, @ColorRes textColorRes: Int) {
        dotColor = IconProviderFactory.getInstance().getColor(context, dotColorRes)
        textBgColor = IconProviderFactory.getInstance().getColor(context, textBgColorRes)
        fillPaint.color = if (!showNumber) dotColor else textBgColor
        textPaint.color = IconProviderFactory.getInstance().getColor(context, textColorRes)
        invalidateSelf()
    }

    /**
     * Set text size of the number text.
     */
    fun setTextSize(size: Float) {
        // An equal size returns early, so the text bounds are not measured again.
        if (size == textPaint.textSize) {
            return
        }
        textPaint.textSize = size
        updateTextBounds()
    }

    private fun measureText(charSequence: CharSequence?): Int {
        if (charSequence != null) {
            // Rounds to the nearest pixel: 6.4 becomes 6 and 6.5 becomes 7.
            return (textPaint.measureText(charSequence, 0, charSequence.length) + 0.5f).toInt()
        }
        return 0
    }

    /**
     * The cache is cleared by updateText and updateTextBounds, the two places where the text or
     * its paint changes.
     */
    private fun getTextWidth(): Int {
        if (cachedTextWidth != -1) {
            return cachedTextWidth
        }
        cachedTextWidth = measureText(text)
        return cachedTextWidth
    }

    private fun updateTextBounds() {
        // The width depends on the paint's size and typeface, so a changed appearance must force a
        // new measurement.
        cachedTextWidth = -1
        val textBounds = Rect().also {
            textPaint.getTextBounds(MEASURE_TEXT, 0, MEASURE_TEXT.length, it)
        }
        textHeight = textBounds.height()
        textBaseline = (textBounds.bottom + textBounds.top) / 2f
        invalidateBadge()
    }

    private fun updateCountText() {
        // With maxCount 99: count 150 gives "99+", 42 gives "42", and 0 or -3 gives null. maxCount
        // is not checked, so maxCount 0 with count 5 gives "0+".
        val newText = when {
            count > maxCount -> {
                // Limit count to maxCount followed by '+'.
                "$maxCount+"
            }
            count > 0 -> {
                count.toString()
            }
            else -> {
                null
            }
        }
        updateText(newText)
    }

    /**
     * Set max count. If the [count] is larger than it, the number text
     * will only show maxCount followed by '+'.
     */
    fun setMaxCount(value: Int) {
        // The text is rebuilt at once, so a count already above the new limit switches to the
        // "max+" form.
        maxCount = value
        updateCountText()
    }

    /**
     * Set padding around the number text.
     */
    fun setTextPadding(@Px padding: Int) {
        if (textPadding != padding) {
            textPadding = padding
            invalidateBadge()
        }
    }

    override fun draw(canvas: Canvas) {
        // The same count <= 0 rule makes both intrinsic sizes 0 and getContentDescription return
        // null.
        if (count <= 0) {
            // Nothing is drawn when count <= 0.
            return
        }
        // A radius of half the height makes square bounds a circle and wider bounds a pill with
        // round ends.
        val cornerRadius = bounds.height() / 2f
        canvas.drawRoundRect(
            /* left = */ bounds.left.toFloat(),
            /* top = */ bounds.top.toFloat(),
            /* right = */ bounds.right.toFloat(),
            /* bottom = */ bounds.bottom.toFloat(),
            /* rx = */ cornerRadius,
            /* ry = */ cornerRadius,
            /* paint = */ fillPaint,
        )
        if (showNumber) {
            val centerX = (bounds.left + bounds.right) / 2f
            val centerY = (bounds.top + bounds.bottom) / 2f
            // The baseline is placed half the measured "0+" height below the center, so digits
            // sitting on the baseline are centered vertically. When count > 0 the text comes from
            // updateCountText and is not null.
            canvas.drawText(
                /* text = */ text?.toString() ?: "",
                /* x = */ centerX,
                /* y = */ centerY + textHeight / 2f,
                /* paint = */ textPaint,
            )
        }
    }

    /**
     * Set text appearance for number text.
     */
    fun setTextAppearance(@StyleRes resId: Int) {
        // Text metrics depend on the appearance, so updateTextBounds must follow to refresh
        // textHeight and the cached width.
        StyleHelper.applyTextAppearance(context, textPaint, resId)
        updateTextBounds()
    }

    /**
     * Set text display opacity
     */
    fun setTextAlpha(@IntRange(from = 0, to = 255) alpha: Int) {
        // Changes only the text paint; setAlpha and getAlpha act on fillPaint, so the background
        // and text alpha are independent.
        textPaint.alpha = alpha
    }

    override fun getAlpha(): Int {
        return fillPaint.alpha
    }

    override fun getColorFilter(): ColorFilter? {
        return fillPaint.colorFilter
    }

    /**
     * In number mode the height is padding on both sides plus textHeight, e.g. padding 4 and
     * height 10 give 18.
     */
    override fun getIntrinsicHeight(): Int {
        if (count <= 0) {
            return 0
        }
        return if (showNumber) {
            textPadding * 2 + textHeight
        } else {
            dotSize
        }
    }

    /**
     * The width never drops below the height: with padding 4 and textHeight 10, "7" (width 6)
     * gives max(14, 18) = 18, a circle, while "99+" (width 20) gives 28, a pill.
     */
    override fun getIntrinsicWidth(): Int {
        if (count <= 0) {
            return 0
        }
        return if (showNumber) {
            val longSideWidth = textPadding * 2 + getTextWidth()
            val shortSideWidth = textPadding * 2 + textHeight
            if (longSideWidth < shortSideWidth) shortSideWidth else longSideWidth
        } else {
            dotSize
        }
    }

    /**
     * Anti-aliased round edges and empty corners leave pixels partly transparent.
     */
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    fun getColorStyle(): BadgeColorStyle {
        return colorStyle
    }

    /**
     * Dot mode uses the numberless description; number mode uses the count description up to
     * maxCount and the overflow description above it. A provider, when set, replaces the resource
     * string in each branch.
     */
    fun getContentDescription(): CharSequence? {
        if (count <= 0) {
            return null
        }
        val provider = descriptionProvider
        return if (!showNumber) {
            if (provider != null) {
                provider.getNumberlessDescription(count)
            } else {
                // Use the default description.
                context.getString(R.string.zm_prism_acc_badge_numberless_description)
            }
        } else {
            // count equal to maxCount still counts as a plain number, matching updateCountText,
            // which uses "+" only above maxCount.
            if (count <= maxCount) {
                if (provider != null) {
                    provider.getCountDescription(count)
                } else {
                    // Use the default description.
                    context.resources.getQuantityString(
                        R.plurals.zm_prism_acc_badge_number_description,
                        count,
                        count,
                    )
                }
            } else {
                if (provider != null) {
                    provider.getOverflowDescription(count, maxCount)
                } else {
                    // Use the default description.
                    context.getString(
                        R.string.zm_prism_acc_badge_over_number_description,
                        maxCount,
                    )
                }
            }
        }
    }

    fun getCount(): Int {
        return count
    }

    fun getCustomBadgeDesc(): ContentDescriptionProvider? {
        return descriptionProvider
    }

    fun getMaxCount(): Int {
        return maxCount
    }

    fun getShowNumber(): Boolean {
        return showNumber
    }

    fun getTextAlpha(): Int {
        return textPaint.alpha
    }

    fun getTextSize(): Float {
        return textPaint.textSize
    }

    override fun setAlpha(@IntRange(from = 0L, to = 255L) alpha: Int) {
        fillPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        fillPaint.colorFilter = colorFilter
    }

    /**
     * Provide content description for the notifier badge.
     */
    interface ContentDescriptionProvider {
        /**
         * Called by getContentDescription only in dot mode; the other two methods serve number
         * mode at or below maxCount and above it.
         */
        fun getNumberlessDescription(count: Int): CharSequence?
        fun getCountDescription(count: Int): CharSequence?
        fun getOverflowDescription(count: Int, maxCount: Int): CharSequence?
    }

    /**
     * Predefined color styles for official badge.
     *
     * 1. If you need to apply colors which is defined in theme, add an item like [ErrorColorStyle].
     * 2. If you need to apply customized colors, then use [CustomColorStyle].
     */
    sealed class BadgeColorStyle(
        @ColorRes val dotColor: Int,
        @ColorRes val textBgColor: Int,
        @ColorRes val textColor: Int,
    ) {
        /**
         * Primary color style.
         */
        object PrimaryColorStyle : BadgeColorStyle(
            dotColor = R.color.fill_fill_global_primary,
            textBgColor = R.color.fill_fill_global_primary,
            textColor = R.color.inverse_inverse_global_default,
        )

        /**
         * Error color style.
         */
        object ErrorColorStyle : BadgeColorStyle(
            dotColor = R.color.fill_fill_global_error,
            textBgColor = R.color.fill_fill_global_error,
            textColor = R.color.inverse_inverse_global_default,
        )

        /**
         * Inverse error color style.
         */
        object InverseErrorColorStyle : BadgeColorStyle(
            dotColor = R.color.inverse_inverse_global_default,
            textBgColor = R.color.inverse_inverse_global_default,
            textColor = R.color.text_text_global_error,
        )

        /**
         * Customized color style.
         */
        class CustomColorStyle(
            @ColorRes dotColor: Int,
            @ColorRes textBgColor: Int,
            @ColorRes textColor: Int,
        ) : BadgeColorStyle(
            dotColor = dotColor,
            textBgColor = textBgColor,
            textColor = textColor,
        )
    }
}
