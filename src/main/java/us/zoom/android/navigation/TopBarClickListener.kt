package us.zoom.android.navigation

import us.zoom.prism.topbar.ZMPrismMainScreenTopBar

/**
 * Listener for top bar actions of a navigation page.
 *
 * This class implements [ZMPrismMainScreenTopBar.ActionListener] and notifies the
 * top bar data's listener when the page's top bar is enabled.
 */
internal class TopBarClickListener(
    private val page: NavigationPage,
    private val topBarData: NavigationTopBarData,
) : ZMPrismMainScreenTopBar.ActionListener {
    override fun onSearchClick() {
        // The cast throws if the owner's top bar is not a ZmNavigationTopBar. A disabled top bar
        // swallows the click.
        if (!(page.owner.topBar as ZmNavigationTopBarPage).isTopBarEnabled()) {
            return
        }
        topBarData.getActionsListener()?.onDismissed(page.owner.tag)
    }

}
