package us.zoom.android.navigation

import us.zoom.proguard.AppContext3
import us.zoom.proguard.BadgeBar
import us.zoom.proguard.ItemTapBar
import us.zoom.proguard.INavigationItem
import us.zoom.proguard.NavigationItem2
import us.zoom.proguard.NavigationTabData

/**
 * Represents a navigation item.
 */
class NavigationItemData(
    private val uniqueId: String,
    private val name: Int,
    override var sortStrategy: NavigationItemId,
    private var enabledCheck: () -> Boolean = { false },
    private var itemTab: NavigationTabData = ZmNavigationTabData.emptyTabData,
    private var itemPage: BadgeBar = NavigationPageData.empty,
    private var itemTopBar: ItemTapBar = ZmNavigationTopBarPage.Companion.getEmpty(),
) : INavigationItem, NavigationItem2 {

    /**
     * Set if the item is enabled
     * \param isEnabled Check if the item is enabled
     */
    fun setIsEnabled(isEnabled: () -> Boolean) {
        enabledCheck = isEnabled
    }

    /**
     * Set the item page
     * \param page The page of the item
     */
    fun setItemPage(page: BadgeBar) {
        itemPage = page
    }

    /**
     * Set the item tab
     * \param tab The tab of the item
     */
    fun setItemTab(tab: NavigationTabData) {
        itemTab = tab
    }

    /**
     * Set the item top bar
     * \param topBar The top bar of the item
     */
    fun setItemTopBar(topBar: ItemTapBar) {
        itemTopBar = topBar
    }

    override fun getItemPage(): BadgeBar {
        return this.itemPage
    }

    override fun getItemTab(): NavigationTabData {
        return this.itemTab
    }

    override fun getItemTopBar(): ItemTapBar {
        return this.itemTopBar
    }

    /**
     * Get the unique id set when created
     */
    override fun getUniqueId(): String {
        return this.uniqueId
    }

    // Equality uses only the name resource id, and uniqueId and the other fields are ignored. Two
    // items sharing a name collapse into one in sets and maps. hashCode matches this by returning
    // name.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (NavigationItemData::class.java != other?.javaClass) return false
        other as NavigationItemData
        return this.getName() == other.getName()
    }

    /**
     * Get the name resource id
     */
    override fun getName(): Int {
        return this.name
    }

    override fun hashCode(): Int {
        return this.name
    }

    /**
     * Check if the item is enabled
     */
    override fun isEnabled(): () -> Boolean {
        // This returns the check itself, not its result, so callers must invoke it. By default the
        // check always gives false.
        return this.enabledCheck
    }

    override fun reset() {
    }

    override fun toString(): String {
        // The name is resolved through the app context. A name that is not a string resource id
        // throws Resources.NotFoundException.
        return "ZmNavigationItemData(${AppContext3.getContext().getString(this.getName())})"
    }
}
