package us.zoom.unite.navigation

import us.zoom.proguard.FilterEntry

/** The detail screen's top bar as a page configures it. */
interface DetailNavigationConfigHandler {
    fun showDetailNavBar(show: Boolean)

    fun setNavigatingToNewPage(isNavigatingToNewPage: Boolean)

    /** ZMPrismDefaultTopBar.ACTION_* of the back button. */
    fun setBackButtonStyle(style: Int)

    fun setNavBarTitle(title: String)

    /** Null keeps what is set; an empty list clears it. */
    fun setMoreMenuOrRightItems(
        moreMenuContent: List<List<FilterEntry>>?,
        navBarRightItems: List<NavigationModels.NavBarRightItem>?,
    )
}
