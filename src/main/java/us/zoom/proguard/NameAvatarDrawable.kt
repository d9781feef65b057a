/*
 * Draws a placeholder avatar: a filled rectangle in one of seven background colours with the
 * person's initials centred on it in the matching text colour. The constructor works out the
 * initials and picks the colour pair once, from a hash of the seed, or of the name when the seed
 * is null or empty. draw() sizes and places the text again on every pass from the current bounds.
 * setTextSize, setTint, setAlpha and setColorFilter only change paint state and invalidate, so the
 * next draw picks up the change.
 */
package us.zoom.proguard

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.TypedValue
import androidx.annotation.ColorInt
import us.zoom.videomeetings.R

/**
 * The avatar of a user without a picture: the initials of [name] on a coloured square. The colour
 * pair is picked from the seed (the user's id; the name when there is none), so a user keeps
 * one colour everywhere.
 */
class NameAvatarDrawable(context: Context, name: String, seed: String?) : Drawable(), TintableDrawable {

    private val displayMetrics = context.resources.displayMetrics
    private val initials: String = initialsOf(name)
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val textBounds = Rect()
    /**
     * 0 means no explicit size, and draw() then uses 40% of the bounds height.
     */
    private var textSizeSp = 0f

    init {
        // floorMod keeps the index in 0..6 even for a negative hash code: with seven colours, a
        // hash of -3 gives 4, where -3 % 7 would give -3 and fail the array read.
        val index = Math.floorMod((seed?.takeIf { it.isNotEmpty() } ?: name).hashCode(), BACKGROUNDS.size)
        StyleHelper.applyTextAppearance(context, textPaint, R.style.Body1_Emphasis)
        backgroundPaint.color = IconProviderFactory.get().getColor(context, BACKGROUNDS[index])
        textPaint.color = IconProviderFactory.get().getColor(context, TEXTS[index])
    }

    /** Size of the initials in sp; 0 sizes them to the drawable's bounds. */
    fun setTextSize(sizeSp: Float) {
        textSizeSp = sizeSp
        invalidateSelf()
    }

    /** A tint colours the initials. */
    override fun setTint(@ColorInt tintColor: Int) {
        // Only the text paint changes, so the background keeps its seeded colour, and a later
        // setTextSize leaves this tint in place.
        textPaint.color = tintColor
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        canvas.drawRect(b, backgroundPaint)
        // A blank name still gets the coloured square, only without text.
        if (initials.isEmpty()) return
        textPaint.textSize = if (textSizeSp > 0f) {
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, displayMetrics)
        } else {
            // For example, bounds 100 px tall give a 40 px text size.
            b.height() * 0.4f
        }
        textPaint.getTextBounds(initials, 0, initials.length, textBounds)
        // Text bounds are measured from the baseline, so subtracting their centre puts the glyphs'
        // visual middle on the bounds' middle: glyphs spanning -30..0 put the baseline 15 px below
        // the centre.
        canvas.drawText(initials, b.exactCenterX(), b.exactCenterY() - textBounds.exactCenterY(), textPaint)
    }

    override fun setAlpha(alpha: Int) {
        backgroundPaint.alpha = alpha
        textPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // Only the background takes the filter; the initials keep their own colour.
        backgroundPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.OPAQUE

    companion object {
        /**
         * Read with the same index as TEXTS, so both arrays must keep the same length and order,
         * or a pick past the shorter one fails.
         */
        private val BACKGROUNDS = intArrayOf(
            R.color.fill_fill_subtler_primary, R.color.fill_fill_subtler_success, R.color.fill_fill_subtler_warning,
            R.color.fill_fill_subtler_error, R.color.fill_fill_subtler_complementary,
            R.color.fill_fill_subtler_supplementary1, R.color.fill_fill_subtler_supplementary2,
        )
        private val TEXTS = intArrayOf(
            R.color.text_text_strong_primary, R.color.text_text_strong_success, R.color.text_text_strong_warning,
            R.color.text_text_strong_error, R.color.text_text_strong_complementary,
            R.color.text_text_strong_supplementary1, R.color.text_text_strong_supplementary2,
        )

        /** First letters of the first and the last word ("Ada Lovelace" -> "AL", "ada" -> "A"). */
        @JvmStatic
        fun initialsOf(name: String): String {
            // The filter drops the single empty string that splitting a blank, trimmed name
            // leaves.
            val words = name.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
            if (words.isEmpty()) return ""
            // Code points keep a letter outside the basic plane, stored as two chars, whole.
            val first = words.first().codePointAt(0)
            val sb = StringBuilder().appendCodePoint(first)
            if (words.size > 1) sb.appendCodePoint(words.last().codePointAt(0))
            // Middle words are ignored: "  mary ann smith " splits into three words and gives
            // "MS".
            return sb.toString().uppercase()
        }
    }
}
