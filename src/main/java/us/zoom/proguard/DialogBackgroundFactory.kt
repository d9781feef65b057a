package us.zoom.proguard

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable

/** The window background of a prism dialog: its card drawable inset from the screen edges. */
object DialogBackgroundFactory {
    @JvmStatic
    fun createBackground(background: Drawable, insets: Rect): Drawable =
        InsetDrawable(background, insets.left, insets.top, insets.right, insets.bottom)
}
