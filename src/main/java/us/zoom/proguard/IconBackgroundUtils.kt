package us.zoom.proguard

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import androidx.annotation.ColorInt

/**
 * Backgrounds of the annotation toolbar's icons (ShapeIconView, the draw bar's colour picker): a colour
 * swatch, or the icon's own drawable over a shape in the background tint.
 */
object IconBackgroundUtils {

    private const val SWATCH_STROKE_DP = 1f
    private const val CORNER_DP = 6f
    // A faint ring keeps a white or very light swatch visible on a light toolbar.
    private const val SWATCH_STROKE_COLOR = 0x33000000

    /** An oval filled with [color]: the swatch of the colour picker. */
    fun createColorBackground(context: Context, @ColorInt color: Int): Drawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(color)
            setStroke(dp(context, SWATCH_STROKE_DP), SWATCH_STROKE_COLOR)
        }
    }

    /**
     * The icon [baseDrawable] over an oval ([isOval]) or rounded square in [defaultBgTint] (0: no
     * shape). With [changeBase] the icon is a copy of its own, so later state or alpha changes stay in
     * this view; otherwise the drawable is used as given. Null when there is neither icon nor tint.
     */
    fun createBackground(
        context: Context, baseDrawable: Drawable?, @ColorInt defaultBgTint: Int, isOval: Boolean,
        changeBase: Boolean
    ): Drawable? {
        val layers = ArrayList<Drawable>(2)
        if (defaultBgTint != 0) {
            layers.add(GradientDrawable().apply {
                if (isOval) {
                    shape = GradientDrawable.OVAL
                } else {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = dp(context, CORNER_DP).toFloat()
                }
                setColor(defaultBgTint)
            })
        }
        if (baseDrawable != null) {
            val base = if (changeBase) {
                (baseDrawable.constantState?.newDrawable(context.resources) ?: baseDrawable).mutate()
            } else {
                baseDrawable
            }
            layers.add(base)
        }
        return when (layers.size) {
            0 -> null
            1 -> layers[0]
            else -> LayerDrawable(layers.toTypedArray())
        }
    }

    private fun dp(context: Context, value: Float): Int =
        (value * context.resources.displayMetrics.density + 0.5f).toInt()
}
