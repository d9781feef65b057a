package us.zoom.proguard

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorInt

/**
 * The measures of one prism avatar size: the avatar's side and corner radius, the name text size,
 * whether a presence badge is shown and where, and (for the avatar row) how much neighbours overlap.
 * The single avatar uses [AvatarSizeStrategy20] .. [AvatarSizeStrategy110], the avatar row
 * [ExtraSmallRowSizeStrategy] .. [LargeRowSizeStrategy].
 */
interface AvatarSizeStrategy {

    /** Side of the avatar, in px. */
    fun size(context: Context): Int

    /** Corner radius of the avatar shape, in px. */
    fun cornerRadius(context: Context): Float

    fun getTargetSize(context: Context): Int = size(context)

    fun getCornerRadius(context: Context): Float = cornerRadius(context)

    /** Size of the initials of a name avatar, in sp. */
    fun getNameTextSize(): Float

    /** Side of the presence badge in dp, 0 when this size shows no badge. */
    fun badgeSizeDp(): Int = 0

    fun supportsPresenceStatus(): Boolean = badgeSizeDp() > 0

    /** Gives the avatar view this size (its layout params), keeping them when already right. */
    fun applySize(context: Context, view: View) {
        val params = view.layoutParams ?: return
        val side = size(context)
        if (params.width != side || params.height != side) {
            params.width = side
            params.height = side
            view.requestLayout()
        }
    }

    /**
     * The shape the avatar image is clipped to: the rounded square, with a round notch where the
     * status badge sits when [status] shows one.
     */
    fun getPresenceMask(context: Context, status: UserStatus): Drawable? {
        val badge = if (supportsPresenceStatus() && status !is UserStatus.None && status.getIconRes() != 0) {
            DensityUtil.dpToPx(context, badgeSizeDp().toFloat())
        } else 0
        return AvatarShapeDrawable(cornerRadius(context), badge, DensityUtil.dpToPx(context, BADGE_RING_DP))
    }

    /** Places the badge of [status] at the bottom end corner of an avatar of width x height px. */
    fun layoutPresenceOverlay(context: Context, status: UserStatus, width: Int, height: Int, overlay: PresenceOverlay) {
        if (!supportsPresenceStatus() || status is UserStatus.None) {
            overlay.setBadgeBounds(0, 0, 0, 0)
            return
        }
        val badge = DensityUtil.dpToPx(context, badgeSizeDp().toFloat())
        val ring = DensityUtil.dpToPx(context, BADGE_RING_DP)
        val w = if (width > 0) width else size(context)
        val h = if (height > 0) height else size(context)
        overlay.setBadgeBounds(w - badge + ring, h - badge + ring, w + ring, h + ring)
    }

    /** The overlap of two neighbours in the avatar row, in px. */
    fun spacing(context: Context): Int = 0

    /** Colour that avatars able to take one ([TintableDrawable]) are tinted with. */
    @ColorInt
    fun tint(): Int = DEFAULT_TINT

    /**
     * The two row shapes: first the one of an avatar overlapped by the next item (notched where the
     * next one sits, with a gap), then the one of the last item.
     */
    fun drawables(context: Context): Pair<Drawable, Drawable> {
        val radius = cornerRadius(context)
        val side = size(context)
        val gap = DensityUtil.dpToPx(context, ROW_GAP_DP)
        return Pair(AvatarShapeDrawable(radius, 0, 0, side - spacing(context) - gap, gap), AvatarShapeDrawable(radius, 0, 0))
    }

    companion object {
        const val BADGE_RING_DP = 2f
        const val ROW_GAP_DP = 1.5f
        @ColorInt
        val DEFAULT_TINT = Color.rgb(0x6E, 0x76, 0x80)
    }
}

/**
 * A rounded square filling its bounds, with an optional round notch (badge + ring) at the bottom
 * end corner and an optional notch where the next avatar of a row overlaps (from x = notchStart on,
 * grown by notchGap). Used as a mask: only its opaque pixels are kept.
 */
internal class AvatarShapeDrawable(
    private val radius: Float,
    private val badgeSize: Int,
    private val ring: Int,
    private val notchStart: Int = -1,
    private val notchGap: Int = 0,
) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK }
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }

    override fun draw(canvas: Canvas) {
        val b = bounds
        val save = canvas.saveLayer(b.left.toFloat(), b.top.toFloat(), b.right.toFloat(), b.bottom.toFloat(), null)
        canvas.drawRoundRect(RectF(b), radius, radius, paint)
        if (badgeSize > 0) {
            val r = badgeSize / 2f + ring
            canvas.drawCircle(b.right - badgeSize / 2f + ring, b.bottom - badgeSize / 2f + ring, r, clearPaint)
        }
        if (notchStart >= 0) {
            val left = b.left + notchStart.toFloat()
            val rect = RectF(left, b.top - notchGap.toFloat(), left + b.width() + 2 * notchGap, b.bottom + notchGap.toFloat())
            canvas.drawRoundRect(rect, radius + notchGap, radius + notchGap, clearPaint)
        }
        canvas.restoreToCount(save)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}

/** One size of the single prism avatar. */
abstract class SingleAvatarSizeStrategy(
    private val sizeDp: Int,
    private val nameTextSp: Float,
    private val badgeDp: Int,
) : AvatarSizeStrategy {
    override fun size(context: Context): Int = DensityUtil.dpToPx(context, sizeDp.toFloat())
    override fun cornerRadius(context: Context): Float = size(context) / 4f
    override fun getNameTextSize(): Float = nameTextSp
    override fun badgeSizeDp(): Int = badgeDp
}

object AvatarSizeStrategy20 : SingleAvatarSizeStrategy(20, 8f, 0)
object AvatarSizeStrategy24 : SingleAvatarSizeStrategy(24, 10f, 8)
object AvatarSizeStrategy32 : SingleAvatarSizeStrategy(32, 12f, 10)
object AvatarSizeStrategy40 : SingleAvatarSizeStrategy(40, 16f, 12)
object AvatarSizeStrategy48 : SingleAvatarSizeStrategy(48, 18f, 14)
object AvatarSizeStrategy64 : SingleAvatarSizeStrategy(64, 24f, 16)
object AvatarSizeStrategy80 : SingleAvatarSizeStrategy(80, 30f, 20)
object AvatarSizeStrategy110 : SingleAvatarSizeStrategy(110, 40f, 0)

/** One size of the prism avatar row: avatars of sizeDp overlapping by spacingDp. */
abstract class RowSizeStrategy(private val sizeDp: Int, private val spacingDp: Int, private val nameTextSp: Float) :
    AvatarSizeStrategy {
    override fun size(context: Context): Int = DensityUtil.dpToPx(context, sizeDp.toFloat())
    override fun cornerRadius(context: Context): Float = size(context) / 4f
    override fun spacing(context: Context): Int = DensityUtil.dpToPx(context, spacingDp.toFloat())
    override fun getNameTextSize(): Float = nameTextSp
}

object ExtraSmallRowSizeStrategy : RowSizeStrategy(20, 4, 8f)
object DefaultRowSizeStrategy : RowSizeStrategy(24, 4, 10f)
object MediumRowSizeStrategy : RowSizeStrategy(32, 6, 12f)
object LargeRowSizeStrategy : RowSizeStrategy(40, 8, 16f)
