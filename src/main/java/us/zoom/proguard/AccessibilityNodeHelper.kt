package us.zoom.proguard

import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/**
 * Accessibility node setup of the prism containers: children with an accessibilityOrder in their
 * layout params are read in that order, and a click role (a class name such as
 * "android.widget.Button", or a spoken role) is announced for the container.
 */
object AccessibilityNodeHelper {

    /** Chains the ordered children's traversal: each is read after the one before it in order. */
    @JvmStatic
    fun initializeNodeInfo(view: ViewGroup, info: AccessibilityNodeInfo) {
        val ordered = (0 until view.childCount).map { view.getChildAt(it) }
            .filter { (it.layoutParams as? AccessibilityOrderParams)?.accessibilityOrder ?: 0 != 0 }
            .sortedBy { (it.layoutParams as AccessibilityOrderParams).accessibilityOrder }
        var previous: View? = null
        for (child in ordered) {
            if (child.id == View.NO_ID) child.id = View.generateViewId()
            child.accessibilityTraversalAfter = previous?.id ?: View.NO_ID
            previous = child
        }
    }

    @JvmStatic
    fun initialize(view: ViewGroup, info: AccessibilityNodeInfo) = initializeNodeInfo(view, info)

    @JvmStatic
    fun applyNodeInfo(view: ViewGroup, info: AccessibilityNodeInfo) = initializeNodeInfo(view, info)

    /** A role with a dot is taken as the class name announced; any other as the spoken role. */
    @JvmStatic
    fun applyClickRole(view: View, info: AccessibilityNodeInfo, role: String?) {
        if (role.isNullOrEmpty()) return
        if (role.contains('.')) {
            info.className = role
        } else {
            AccessibilityNodeInfoCompat.wrap(info).roleDescription = role
        }
    }

    @JvmStatic
    fun setClickRole(view: View, info: AccessibilityNodeInfo, role: String?) = applyClickRole(view, info, role)
}
