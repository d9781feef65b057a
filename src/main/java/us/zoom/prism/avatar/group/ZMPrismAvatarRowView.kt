/*
 * Draws a horizontal row of overlapping avatars, each clipped to a shape from a size strategy,
 * optionally followed by a rounded count badge showing the total. updateAvatars decides how many
 * avatars fit in five slots, stores them, builds the badge and writes an accessibility
 * description. onMeasure and onDraw then use the same size and spacing, so the measured width
 * matches the drawn width. Changing the size swaps the strategy and rebuilds the badge, whose
 * height and corner radius come from that strategy. Avatar drawables are fetched and composited on
 * every draw rather than cached.
 */
package us.zoom.prism.avatar.group

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import androidx.annotation.IntDef
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.graphics.withTranslation
import us.zoom.prism.baseview.ZMPrismView
import us.zoom.proguard.AvatarSizeStrategy
import us.zoom.proguard.DefaultRowSizeStrategy
import us.zoom.proguard.ExtraSmallRowSizeStrategy
import us.zoom.proguard.IconProviderFactory
import us.zoom.proguard.LargeRowSizeStrategy
import us.zoom.proguard.MediumRowSizeStrategy
import us.zoom.proguard.RowAvatar
import us.zoom.proguard.StyleHelper
import us.zoom.proguard.TintableDrawable
import us.zoom.videomeetings.R

@StabilityInferred(parameters = 0)
class ZMPrismAvatarRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismAvatarRowStyle,
    defStyleRes: Int = 0
) : ZMPrismView(context, attrs, defStyleAttr, defStyleRes) {

    companion object {

        /**
         * Slots shared by avatars and the count badge: when avatars plus badge would exceed five,
         * four avatars and the badge are shown.
         */
        const val MAX_VISIBLE = 5

        /**
         * Totals above this are shown as "99+" and announced with this cap instead of the real
         * total.
         */
        const val MAX_DISPLAY_COUNT = 99
        const val SIZE_XS = 20
        const val SIZE_SMALL = 24
        const val SIZE_MEDIUM = 32
        const val SIZE_LARGE = 40

    }

    /**
     * Checked only by lint at build time; at runtime any int reaches the setters, and unmatched
     * values fall back to the default strategy.
     */
    @IntDef(
        SIZE_XS,
        SIZE_SMALL,
        SIZE_MEDIUM,
        SIZE_LARGE
    )

    @Retention(AnnotationRetention.SOURCE)
    annotation class AvatarRowSize

    /**
     * Badge drawable with centered count text: its height equals one avatar's size and its width
     * grows with the text.
     */
    class AvatarCountDrawable(
        context: Context,
        avatarSizeStrategy: AvatarSizeStrategy,
        countStr: String
    ) : Drawable() {

        private val countText: String
        private val backgroundPaint: Paint
        private val textPaint: TextPaint
        private val cornerRadius: Float
        private val intrinsicHeight: Int
        private val intrinsicWidth: Int
        private val textBaseline: Float

        init {
            countText = countStr
            backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = IconProviderFactory.get().getColor(context, R.color.fill_fill_subtler_neutral)
                style = Paint.Style.FILL
            }

            textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
                textAlign = Paint.Align.CENTER
                color = IconProviderFactory.get().getColor(context, R.color.text_text_stronger_neutral)
                StyleHelper.applyStyle(context, this, R.style.Body1_Emphasis)
            }

            cornerRadius = avatarSizeStrategy.cornerRadius(context)
            intrinsicHeight = avatarSizeStrategy.size(context)
            // This local bounds shadows Drawable.bounds for the rest of init; draw later reads the
            // drawable's real bounds.
            val bounds = Rect().apply { textPaint.getTextBounds(countStr, 0, countStr.length, this) }
            val padding = context.getResources().getDimensionPixelSize(R.dimen.zm_prism_avatar_row_count_padding) * 2
            // Text width plus padding on both sides, never less than the height: e.g. height 24,
            // text 10 wide and 8 total padding give 24, a square, while text 30 wide gives 38.
            intrinsicWidth = (bounds.width() + padding).let { if (it < intrinsicHeight) intrinsicHeight else it }
            // Midpoint of the text box relative to the baseline, negative when the text sits above
            // it; subtracting it in draw puts the text's visual center on the bounds' center.
            textBaseline = (bounds.bottom + bounds.top) / 2f
        }

        override fun getIntrinsicHeight(): Int = intrinsicHeight

        override fun getIntrinsicWidth(): Int = intrinsicWidth

        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

        /**
         * Alpha and color filter reach only the background paint; the text paint keeps its own.
         */
        override fun setAlpha(alpha: Int) {
            backgroundPaint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            backgroundPaint.colorFilter = colorFilter
        }

        override fun draw(canvas: Canvas) {
            val roundRect = RectF(bounds)
            canvas.drawRoundRect(roundRect, cornerRadius, cornerRadius, backgroundPaint)
            val x = (bounds.left + bounds.right) / 2f
            val y = (bounds.top + bounds.bottom) / 2f - textBaseline
            canvas.drawText(countText, x, y, textPaint)
        }
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        isFilterBitmap = true
    }
    private val avatars = arrayListOf<RowAvatar>()
    private var countDrawable: AvatarCountDrawable? = null
    /**
     * -1 means no total was given; updateAvatars raises it to at least the avatar count.
     */
    private var totalCount = -1
    @AvatarRowSize
    private var avatarSize: Int = SIZE_SMALL
    private var sizeStrategy: AvatarSizeStrategy = DefaultRowSizeStrategy

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ZMPrismAvatarRowView, defStyleAttr, defStyleRes)

        avatarSize = a.getInt(
            R.styleable.ZMPrismAvatarRowView_prismAvatarRowSize,
            SIZE_SMALL
        )
        a.recycle()
        updateSizeStrategy()

    }

    /**
     * Update the list of avatars displayed by the view.
     *
     * @param avatars The [List] to display.
     * @param totalCount The total number of avatars, shown as a count after the visible ones.
     */
    fun updateAvatars(avatars: List<RowAvatar>, totalCount: Int = -1) {
        // E.g. 5 avatars with totalCount 8: the stored total is 8 and displayCount 6, so 4 avatars
        // are kept and the badge shows 8. With the default -1 and 7 avatars, the total becomes 7
        // and 4 avatars plus a badge of 7 are shown; 5 avatars alone need no badge.
        this.totalCount = totalCount.coerceAtLeast(avatars.size)
        // Uses the raw argument, not the coerced field; the extra slot stands for the badge.
        val displayCount = avatars.size + if (totalCount > avatars.size) 1 else 0
        val buffer = if (displayCount > MAX_VISIBLE) {
            avatars.subList(0, MAX_VISIBLE - 1)
        } else {
            avatars
        }

        this.avatars.clear()
        this.avatars.addAll(buffer)
        // Must follow the list update, because the badge appears only when the total exceeds the
        // avatars actually kept.
        updateCountDrawable()
        requestLayout()
        contentDescription =
            if (displayCount > MAX_VISIBLE) {
                // displayCount above five means at least five avatars were passed, so taking four
                // stays in range; names come from the passed list.
                val nameStr = avatars.subList(0, 4).mapNotNull { it.contentDescription() }.joinToString(",")
                if (this.totalCount > MAX_DISPLAY_COUNT) {
                    context.getString(R.string.zm_prism_acc_avatar_row_over_max, nameStr, MAX_DISPLAY_COUNT)
                } else {
                    context.getString(R.string.zm_prism_acc_avatar_row_over_display, nameStr, this.totalCount)
                }
            } else {
                val nameStr = avatars.mapNotNull { it.contentDescription() }.joinToString(",")
                context.getString(R.string.zm_prism_acc_avatar_row, nameStr)
            }
    }

    /**
     * Fetches the avatar's drawable on each call and tints it with the strategy's tint when it
     * supports tinting, then composites it at x, y.
     */
    private fun drawAvatar(canvas: Canvas, avatar: RowAvatar, drawable: Drawable, x: Int, y: Int, size: Int) {
        val avatarDrawable = avatar.drawable(context)
        (avatarDrawable as? TintableDrawable)?.setTint(sizeStrategy.tint())
        canvas.withTranslation(x.toFloat(), y.toFloat()) {
            avatarDrawable.setBounds(0, 0, size, size)
            drawable.setBounds(0, 0, size, size)
            // Isolating layer: the SRC_IN layer below then clips against this shape alone, not
            // against neighbours already drawn on the canvas, which overlap it.
            val save = saveLayer(0f, 0f, size.toFloat(), size.toFloat(), null)
            drawable.draw(this)
            // the SRC_IN layer clips the avatar to the shape drawn below
            saveLayer(0f, 0f, size.toFloat(), size.toFloat(), paint)
            avatarDrawable.draw(this)
            restore()
            // restore above merged the avatar into the shape; this merges that result onto the
            // canvas.
            restoreToCount(save)
        }
    }

    private fun updateSizeStrategy() {
        // Unmatched values fall back to the default strategy, the same one as SIZE_SMALL.
        sizeStrategy = when (avatarSize) {
            SIZE_XS -> ExtraSmallRowSizeStrategy
            SIZE_LARGE -> LargeRowSizeStrategy
            SIZE_MEDIUM -> MediumRowSizeStrategy
            SIZE_SMALL -> DefaultRowSizeStrategy
            else -> DefaultRowSizeStrategy
        }
        // The badge's height and corner radius come from the strategy, so it is rebuilt whenever
        // the strategy changes.
        updateCountDrawable()
        requestLayout()
    }

    private fun updateCountDrawable() {
        val displayCount = totalCount > avatars.size

        countDrawable =
            if (displayCount) {
                // E.g. 150 becomes "99+" and 42 stays "42"; the badge shows the total, not the
                // number of hidden avatars.
                val count = if (totalCount > MAX_DISPLAY_COUNT) MAX_DISPLAY_COUNT.toString() + "+" else totalCount.toString()
                AvatarCountDrawable(context, sizeStrategy, count)
                    .apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }
            } else {
                null
            }
    }

    /**
     * The per-avatar size under the current strategy, the same value onMeasure and onDraw use.
     */
    fun getSingleSize(): Int {
        return sizeStrategy.size(context)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var x = paddingLeft

        val y = paddingTop
        val spacing = sizeStrategy.spacing(context)
        val size = sizeStrategy.size(context)

        // The first drawable shapes regular avatars, the second is reserved for the last one.
        sizeStrategy.drawables(context).let { (avatarDrawable, cutDrawable) ->
            val iterator = avatars.iterator()
            var idx = 0
            // avatars overlap each other by the spacing
            while (iterator.hasNext()) {
                val avatar = iterator.next()
                val drawable = if (countDrawable == null && idx == avatars.lastIndex) {
                    // the last avatar takes the second shape when no count follows it
                    cutDrawable
                } else {
                    avatarDrawable
                }

                drawAvatar(
                    canvas,
                    avatar,
                    drawable,
                    x,
                    y,
                    size
                )
                // E.g. size 24 and spacing 4 place avatars at 0, 20 and 40 past the left padding.
                x += size - spacing
                idx++
            }

            // The badge starts where the next avatar would, so it overlaps the last avatar by the
            // spacing.
            countDrawable?.let {
                canvas.withTranslation(x.toFloat(), y.toFloat()) {
                    it.draw(this)
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = sizeStrategy.size(context)
        val spacing = sizeStrategy.spacing(context)
        val count = avatars.size
        val countDrawable = countDrawable
        // Mirrors onDraw's positions: e.g. 4 avatars of 24 with spacing 4, a badge 30 wide and no
        // padding give 96 - 12 + 26 = 110, exactly where the badge ends in onDraw. With no avatars
        // the badge adds its full width.
        val w = size * count + paddingLeft + paddingRight - Math.max(count - 1, 0) * spacing + (countDrawable?.intrinsicWidth?.minus(if (count > 0) spacing else 0) ?: 0)
        val h = size + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec))
    }

    fun setAvatarRowSize(@AvatarRowSize size: Int) {
        if (size == avatarSize) {
            return
        }

        avatarSize = size
        updateSizeStrategy()
    }

    fun setAvatars(avatars: List<RowAvatar>) {
        // totalCount stays -1, so a badge appears only when more than five avatars are passed, and
        // it then counts all of them.
        updateAvatars(avatars)
    }
}
