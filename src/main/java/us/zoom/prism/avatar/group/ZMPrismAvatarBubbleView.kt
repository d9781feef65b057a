/*
 * Draws a small cluster of up to three avatars, each clipped to a bubble shape and placed where a
 * size-specific strategy says. The size comes from a styled attribute or setAvatarBubbleSize and
 * picks the strategy, while setAvatars stores the avatars. Each change rebuilds bubbleBitmaps, a
 * cache of pre-rendered bitmaps paired with their offsets, so onDraw only draws cached bitmaps and
 * does no shape compositing per frame. The strategy is also applied to the view itself on a size
 * change and whenever layout params are set.
 */
package us.zoom.prism.avatar.group

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.annotation.IntDef
import androidx.compose.runtime.internal.StabilityInferred
import kotlin.math.roundToInt
import us.zoom.prism.baseview.ZMPrismView
import us.zoom.proguard.BubbleAvatar
import us.zoom.proguard.BubbleStrategy
import us.zoom.proguard.LargeBubbleStrategy
import us.zoom.proguard.MediumBubbleStrategy
import us.zoom.proguard.SmallBubbleStrategy
import us.zoom.proguard.TintableDrawable
import us.zoom.videomeetings.R

@StabilityInferred(parameters = 0)
class ZMPrismAvatarBubbleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismAvatarBubbleStyle,
    defStyleRes: Int = 0
) : ZMPrismView(context, attrs, defStyleAttr, defStyleRes) {

    companion object {

        const val SIZE_SMALL = 24
        const val SIZE_MEDIUM = 32
        const val SIZE_LARGE = 40
        /**
         * Longer lists are cut to their first three entries in setAvatars.
         */
        private const val MAX_AVATARS = 3
    }

    @IntDef(
        SIZE_SMALL,
        SIZE_MEDIUM,
        SIZE_LARGE
    )

    @Retention(AnnotationRetention.SOURCE)
    annotation class AvatarBubbleSize

    /**
     * Passed only to saveLayer in renderAvatarBitmap, so its transfer mode acts when that layer is
     * composited back, not on the avatar draw calls themselves.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        isFilterBitmap = true
    }
    private val avatars = arrayListOf<BubbleAvatar>()
    @AvatarBubbleSize
    private var avatarSize: Int = SIZE_SMALL
    private var bubbleStrategy: BubbleStrategy = SmallBubbleStrategy
    /**
     * Rendered bubbles with their top-left offsets; updateBubbles rebuilds it from scratch and
     * onDraw only reads it.
     */
    private val bubbleBitmaps = arrayListOf<Pair<Bitmap, PointF>>()

    init {
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.ZMPrismAvatarBubbleView,
            defStyleAttr,
            defStyleRes
        )

        avatarSize = a.getInt(
            R.styleable.ZMPrismAvatarBubbleView_prismAvatarBubbleSize,
            SIZE_SMALL
        )

        a.recycle()
        // Runs after every field initializer above, so the strategy and the cache already exist;
        // with no avatars yet, the rebuilt cache stays empty.
        updateStrategy()
    }

    private fun updateBubbles() {
        bubbleBitmaps.clear()

        // The strategy returns one placement per slot (shape, offset, pixel size), and each is
        // paired with the avatar at the same index, so the list must not be longer than the count
        // passed in.
        bubbleStrategy.layout(
            context,
            avatars.size
        )
            .takeIf { it.isNotEmpty() }
            ?.forEachIndexed { index, bubble ->
                val avatar = avatars[index]
                val bitmap = renderAvatarBitmap(avatar, bubble)
                bubbleBitmaps.add(Pair(bitmap, bubble.second))
            }
    }

    private fun renderAvatarBitmap(avatar: BubbleAvatar, bubble: Triple<Drawable, PointF, Int>): Bitmap {
        val avatarDrawable = avatar.drawable(context)
        (avatarDrawable as? TintableDrawable)?.setTint(bubbleStrategy.tint())
        val bubbleDrawable = bubble.first
        val size = bubble.third
        // A fresh transparent square per avatar; both drawables are sized to fill it, so the
        // strategy's size is the rendered edge length.
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        avatarDrawable.setBounds(0, 0, size, size)
        bubbleDrawable.setBounds(0, 0, size, size)
        bubbleDrawable.draw(canvas)
        // the SRC_IN layer clips the avatar to the bubble shape drawn below
        canvas.saveLayer(
            0f,
            0f,
            size.toFloat(),
            size.toFloat(),
            paint
        )
        avatarDrawable.draw(canvas)
        canvas.restore()
        return bitmap
    }

    private fun updateStrategy() {
        // Any int other than the three constants falls back to the small strategy.
        bubbleStrategy = when (avatarSize) {
            SIZE_LARGE -> LargeBubbleStrategy
            SIZE_MEDIUM -> MediumBubbleStrategy
            SIZE_SMALL -> SmallBubbleStrategy
            else -> SmallBubbleStrategy
        }
        updateBubbles()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Offsets are rounded to whole pixels before drawing, e.g. 10.6 is drawn at 11.0.
        bubbleBitmaps.forEach { (bitmap, point) ->
            canvas.drawBitmap(
                bitmap,
                point.x.roundToInt().toFloat(),
                point.y.roundToInt().toFloat(),
                null
            )
        }
    }

    fun setAvatarBubbleSize(@AvatarBubbleSize size: Int) {
        // The same size returns early, skipping both the bitmap rebuild and applyTo.
        if (size == avatarSize) {
            return
        }

        avatarSize = size
        updateStrategy()
        // Runs after updateStrategy, so applyTo receives the newly chosen strategy.
        bubbleStrategy.applyTo(context, this)
    }

    fun setAvatars(avatars: List<BubbleAvatar>) {
        // E.g. five avatars keep only the first three; subList is a view of the caller's list, but
        // addAll below copies its elements into this.avatars.
        val buffer = if (avatars.size > MAX_AVATARS) {
            avatars.subList(0, MAX_AVATARS)
        } else {
            avatars
        }

        this.avatars.clear()
        this.avatars.addAll(buffer)
        updateBubbles()
        invalidate()
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams) {
        super.setLayoutParams(params)
        // Re-applies the current strategy on every params change, so each new set of params passes
        // through applyTo.
        bubbleStrategy.applyTo(context, this)
    }
}
