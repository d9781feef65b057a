package us.zoom.proguard

import androidx.annotation.ColorInt

/** Colour questions of the prism widgets. */
object ColorUtils {
    /** Whether dark content reads better on the colour (relative luminance above one half). */
    @JvmStatic
    fun isLightColor(@ColorInt color: Int): Boolean = androidx.core.graphics.ColorUtils.calculateLuminance(color) > 0.5
}
