package us.zoom.android.navigation

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import us.zoom.prism.navigationbar.ZMPrismNavigationBar
import us.zoom.proguard.LogConfig
import us.zoom.proguard.NavigationBarLayoutState
import us.zoom.videomeetings.databinding.NavigationParentFragmentBinding

/**
 * Layout change listener for the navigation tab bar that handles vertical alignment adjustments.
 *
 * This class implements [View.OnLayoutChangeListener] to handle the first layout pass
 * and centers the tab bar vertically on the main screen's top bar avatar, adding the
 * current page's tab bar top margin.
 *
 * The listener only processes the first layout change event and then removes itself.
 */
internal class TabBarLayoutChangeListener(
    private val navigationBar: ZMPrismNavigationBar,
    private val binding: NavigationParentFragmentBinding,
    private val state: NavigationBarLayoutState,
    private val originalParams: ConstraintLayout.LayoutParams,
    private val containerParams: ViewGroup.MarginLayoutParams
) : View.OnLayoutChangeListener {
    /**
     * The listener removes itself first, so the layout pass triggered by the params set below does
     * not run this again.
     */
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Only adjust tab bar at the first time.
        v.removeOnLayoutChangeListener(this)

        // These are the bar's own params, changed in place. Assigning them back below requests the
        // new layout.
        val layoutParams = (navigationBar.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Center the tab bar vertically on the avatar view.
            val avatarBottom = binding.topBar.avatarView.bottom
            val avatarTop = binding.topBar.avatarView.top
            val navigationBarBottom = navigationBar.bottom
            val navigationBarTop = navigationBar.top
            val navigationBarHeight = navigationBar.height
            // For example, an avatar spanning 20 to 60 and a bar 24 high give (60 + 20 - 24) / 2 =
            // 28. Integer division drops any odd pixel.
            val adjust = (avatarBottom + avatarTop - navigationBarHeight) / 2
            topMargin =
                adjust + state.currentPage.topBarData.tabBarTopMargin
            LogConfig.log(
                buildString {
                    append("calculate tab bar top margin: (")
                    append(avatarBottom)
                    append(", ")
                    append(avatarTop)
                    append(")-(")
                    append(navigationBarBottom)
                    append(", ")
                    append(navigationBarTop)
                    append(")(")
                    append(navigationBarHeight)
                    append(") --> ")
                    // This logs the original top margin, not the newly computed one.
                    append(originalParams.topMargin)
                    append("(")
                    append(state.currentPage.topBarData.tabBarTopMargin)
                    append(")")
                }
            )
        }

        // Both params are applied before the bar becomes visible, so it first shows at its
        // adjusted position.
        binding.fragmentContainer.layoutParams = containerParams
        navigationBar.layoutParams = layoutParams
        navigationBar.visibility = View.VISIBLE
    }
}
