package us.zoom.proguard

import kotlinx.coroutines.flow.SharedFlow

/** The team chat's sidebar layout: the default one, the user's own as the core stores it, and saving it. */
interface TabDataService {
    /** The user's layout each time it is fetched from the core (null when there is none). */
    val tabsState: SharedFlow<List<SidebarTabItem>?>

    fun saveTabs(tabsInfo: List<SidebarTabItem>): Boolean

    /** The default layout. */
    fun loadTabs(): List<SidebarTabItem>

    val tabKeys: List<String>

    /** Fetches the user's layout; it comes out on [tabsState]. */
    fun syncSidebarWithRemoteSide()

    fun getRemoteTabs(): List<SidebarTabItem>?

    fun resetToDefault(): Boolean
}
