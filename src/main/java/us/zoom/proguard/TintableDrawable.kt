package us.zoom.proguard

import androidx.annotation.ColorInt

/** An avatar drawable that can be tinted to the colour of its size or bubble strategy. */
interface TintableDrawable {
    fun setTint(@ColorInt tintColor: Int)
}
