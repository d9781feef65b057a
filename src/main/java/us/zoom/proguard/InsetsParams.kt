package us.zoom.proguard

import android.view.View
import android.view.ViewGroup

/** A view's padding and margins as they were before any window insets were added to them. */
data class InsetsParams(
    val paddingLeft: Int,
    val paddingTop: Int,
    val paddingRight: Int,
    val paddingBottom: Int,
    val marginLeft: Int,
    val marginTop: Int,
    val marginRight: Int,
    val marginBottom: Int,
) {
    companion object {
        @JvmStatic
        fun of(view: View): InsetsParams {
            val lp = view.layoutParams as? ViewGroup.MarginLayoutParams
            return InsetsParams(
                view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom,
                lp?.leftMargin ?: 0, lp?.topMargin ?: 0, lp?.rightMargin ?: 0, lp?.bottomMargin ?: 0,
            )
        }
    }
}
