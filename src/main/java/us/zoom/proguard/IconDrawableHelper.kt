package us.zoom.proguard

import android.content.Context
import android.graphics.drawable.Drawable

/** Icons of the share-screen draw bar's items. */
object IconDrawableHelper {

    /**
     * The item's own copy of [baseDrawable] (null when there is none), so the state and alpha one item
     * sets on its icon do not show on the other items that use the same drawable.
     */
    @JvmStatic
    fun createIconDrawable(context: Context, baseDrawable: Drawable?): Drawable? {
        if (baseDrawable == null) {
            return null
        }
        return (baseDrawable.constantState?.newDrawable(context.resources) ?: baseDrawable).mutate()
    }
}
