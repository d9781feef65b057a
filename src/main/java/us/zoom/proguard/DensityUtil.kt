package us.zoom.proguard

import android.content.Context
import android.content.res.Resources
import android.graphics.PorterDuff
import kotlin.math.roundToInt

/** dp to pixel conversion and the tint mode attribute values of the prism widgets. */
object DensityUtil {

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density).roundToInt()

    /** On the system display, for code without a context. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = dpToPx(context, dp)

    @JvmStatic
    fun dip2px(context: Context, dp: Float): Int = dpToPx(context, dp)

    /** The android:tintMode enum value (3, 5, 9, 14, 15, 16), else default. */
    @JvmStatic
    fun parseTintMode(value: Int, default: PorterDuff.Mode): PorterDuff.Mode = when (value) {
        3 -> PorterDuff.Mode.SRC_OVER
        5 -> PorterDuff.Mode.SRC_IN
        9 -> PorterDuff.Mode.SRC_ATOP
        14 -> PorterDuff.Mode.MULTIPLY
        15 -> PorterDuff.Mode.SCREEN
        16 -> PorterDuff.Mode.ADD
        else -> default
    }
}
