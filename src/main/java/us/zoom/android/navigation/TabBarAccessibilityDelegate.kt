/*
 * Sets the node's traversal hint so that screen readers reach the host before the layout passed
 * in.
 */
package us.zoom.android.navigation

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import us.zoom.prism.layout.ZMPrismLinearLayout

internal class TabBarAccessibilityDelegate(private val layout: ZMPrismLinearLayout) : View.AccessibilityDelegate() {
    override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: AccessibilityNodeInfo
    ) {
        // Calling super first keeps the default node fields before the ordering hint is added.
        super.onInitializeAccessibilityNodeInfo(host, info)
        // Let the host be traversed before the given layout.
        info.setTraversalBefore(layout)
    }
}
