package us.zoom.proguard

import android.graphics.drawable.Drawable
import android.view.View

/** Base of the prism badge drawables, whose size follows their content (a count, a label). */
abstract class BaseDrawable : Drawable() {
    /** The content changed: redraws, and lays out the host view again since the intrinsic size may differ. */
    fun invalidateBadge() {
        invalidateSelf()
        (callback as? View)?.requestLayout()
    }
}
