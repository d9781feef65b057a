/*
 * Tells accessibility services to read the host view before the first tab of the navigation bar
 * found in the same view tree.
 */
package us.zoom.android.navigation

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import us.zoom.prism.navigationbar.ZMPrismNavigationBar
import us.zoom.videomeetings.R

internal class NavigationTabsAccessibilityDelegate: View.AccessibilityDelegate() {

    override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: AccessibilityNodeInfo
    ) {
        super.onInitializeAccessibilityNodeInfo(host, info)

        val rootView = host.rootView
        val navigationTabs = rootView.findViewById<View>(R.id.navigationTabs)

        // Skips the hint when the view is missing or is not a navigation bar.
        if (navigationTabs !is ZMPrismNavigationBar) {
            return
        }

        // Handles only a bar with exactly one direct child; any other count keeps the default
        // order.
        if (navigationTabs.childCount != 1) {
            return
        }

        val container = navigationTabs.realContainer
        if (container.childCount == 0) {
            return
        }

        // The first item of the bar's inner container is the view the host comes before.
        val firstChild = container.getChildAt(0)
        info.setTraversalBefore(firstChild)
    }
}
