/*
 * Supplies a navigation bar setup that shows nothing. Every show flag returns false, no menu
 * groups are built, and all click, search and floating-action callbacks are ignored.
 */
package us.zoom.unite.test

import androidx.fragment.app.Fragment
import us.zoom.proguard.ActionMenu
import us.zoom.proguard.FilterEntry
import us.zoom.proguard.NavigationBarProvider
import us.zoom.proguard.PrismMenuItem

/**
 * UnifyWebViewTestFragment falls back to one instance of this when there is no selected tab, or
 * when the selected tab's backend returns no navigation handler.
 */
class EmptyPageHandler : NavigationBarProvider {

    override fun shouldShowFakeSearchBar(): Boolean {
        return false
    }

    override fun shouldShowSearchBar(): Boolean {
        return false
    }

    override fun shouldShowMoreMenu(): Boolean {
        return false
    }

    override fun shouldShowFloatingActionButton(): Boolean {
        return false
    }

    override fun onCreateMenuItems(
        fragment: Fragment,
        prismMenu: ActionMenu
    ): List<List<FilterEntry>> {
        return emptyList()
    }

    override fun onMenuItemClick(fragment: Fragment, menuItem: PrismMenuItem) {
    }

    override fun onSearchBegin() {
    }

    override fun onSearchDone(searchText: CharSequence) {
    }

    override fun onSearchCancel() {
    }

    override fun onSearchTextChanged(searchText: CharSequence) {
    }

    override fun onFloatingActionClicked() {
    }

    override fun onSearch(uniqueId: String) {
    }

}
