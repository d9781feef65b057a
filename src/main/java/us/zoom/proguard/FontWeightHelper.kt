/*
 * Applies a numeric weight to a text view's current typeface; on Android P and later the exact
 * weight and its italic flag are kept.
 */
package us.zoom.proguard

import android.graphics.Typeface
import android.os.Build
import android.widget.TextView

/** Sets a text view's font weight (100..900; 0 or less means regular, 400). */
object FontWeightHelper {

    @JvmStatic
    fun setFontWeight(view: TextView, weight: Int) {
        // For example, 1500 is clamped to 1000, and 0 or -5 becomes 400.
        val w = if (weight <= 0) 400 else weight.coerceIn(1, 1000)
        val base = view.typeface ?: Typeface.DEFAULT
        view.typeface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Typeface.create(base, w, base.isItalic)
        } else {
            // Older versions know only bold (600 and up) or normal, so 550 shows as normal.
            Typeface.create(base, if (w >= 600) Typeface.BOLD else Typeface.NORMAL)
        }
    }

    @JvmStatic
    fun setFontWeight(view: TextView, weight: Float) = setFontWeight(view, weight.toInt())
}
