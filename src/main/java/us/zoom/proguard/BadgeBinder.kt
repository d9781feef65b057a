package us.zoom.proguard

import android.view.View

/**
 * Puts a prism badge (a BaseDrawable: NotifierBadgeDrawable, ...) over a view: a tab, a menu row, a button.
 * offset gives the badge's top-left corner in the view for the view's width and height.
 */
object BadgeBinder {

    @JvmStatic
    fun attach(badge: BaseDrawable, anchor: View?, offset: (Int, Int) -> IntArray) {
        if (anchor == null) {
            return
        }
        badge.attachTo(anchor, offset)
    }
}
