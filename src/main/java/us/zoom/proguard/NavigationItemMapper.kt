package us.zoom.proguard

import us.zoom.android.navigation.NavigationTab
import us.zoom.android.navigation.priority

/** Turns a navigation entry into the [NavigationMenuItem] the reorder sheet and reorderItems take. */
object NavigationItemMapper {
    @JvmStatic
    fun map(item: NavigationHost): NavigationMenuItem {
        val tab = item.getItemTab()
        return NavigationMenuItem(
            uniqueId = item.getUniqueId(),
            labelResId = item.getName(),
            iconResId = tab.getIcon(),
            priority = item.getNavigationState().priority,
            isEnabled = item.isEnabled(),
        )
    }

    @JvmStatic
    fun map(tab: NavigationTab): NavigationMenuItem = map(tab.owner)
}
