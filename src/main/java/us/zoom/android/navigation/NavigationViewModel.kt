package us.zoom.android.navigation

import androidx.lifecycle.SavedStateHandle
import us.zoom.proguard.NavigationItem

/**
 * The main screen's navigation view model as pages and other screens reach it
 * (`ViewModelProvider(activity)[NavigationViewModel::class.java]`): the one instance the
 * supervisor attaches its context to.
 */
class NavigationViewModel(stateHandle: SavedStateHandle) : ZmNavigationViewModel(stateHandle) {

    /** Asks every entry's enabled check again if the last forced refresh is older than its interval. */
    fun refresh() {
        getNavigationContext()?.getSupervisor()?.refreshIfExpired()
    }

    /** The entries shown now, in sort order. */
    fun getItems(): List<NavigationItem> =
        getNavigationContext()?.getSupervisor()?.getAllItems()?.filter { it.enabled } ?: emptyList()
}
