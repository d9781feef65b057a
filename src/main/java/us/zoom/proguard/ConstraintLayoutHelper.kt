package us.zoom.proguard

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Child and margin operations on a ConstraintLayout, for layouts that keep their constraints in
 * their children's layout params.
 */
object ConstraintLayoutHelper {

    /** Lays the layout out again with its children's current constraints and weights. */
    @JvmStatic
    fun updateConstraints(layout: ConstraintLayout) {
        layout.requestLayout()
        layout.invalidate()
    }

    /** Adds the child at the end of the layout (a child already in it stays where it is). */
    @JvmStatic
    fun attachChild(layout: ConstraintLayout, child: View) {
        insertChild(layout, child, -1)
    }

    /** Adds the child at index (-1: at the end), taking it out of any other parent first. */
    @JvmStatic
    fun insertChild(layout: ConstraintLayout, child: View, index: Int) {
        val parent = child.parent
        if (parent === layout) {
            return
        }
        (parent as? ViewGroup)?.removeView(child)
        layout.addView(child, if (index < 0 || index > layout.childCount) -1 else index)
    }

    /** The layout's own margins in its parent. */
    @JvmStatic
    fun setLayoutMargins(layout: ConstraintLayout, left: Int, top: Int, right: Int, bottom: Int) {
        val params = layout.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.setMargins(left, top, right, bottom)
        layout.layoutParams = params
    }

    /** A child's margins inside the layout; a view that is not the layout's child is left as it is. */
    @JvmStatic
    fun setChildMargins(layout: ConstraintLayout, view: View, left: Int, top: Int, right: Int, bottom: Int) {
        if (view.parent !== layout) {
            return
        }
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.setMargins(left, top, right, bottom)
        view.layoutParams = params
    }
}
