package us.zoom.proguard

import androidx.fragment.app.Fragment
import us.zoom.prism.button.ZMPrismButton

/**
 * A page of the main navigation that fills the top bar's more menu: the host asks
 * shouldShowMoreMenu(), builds the menu from onCreateMenuItems (groups of rows) and reports the
 * chosen row to onMenuItemClick. A page may also put one item on the top bar's icon button.
 */
interface MoreMenuProvider {
    /** The item of the top bar's icon button; none by default. */
    fun onCreateIconMenu(iconMenuView: ZMPrismButton): PrismMenuItem? = null

    fun onCreateMenuItems(fragment: Fragment, prismMenu: ActionMenu): List<@JvmWildcard List<@JvmWildcard FilterEntry>>

    fun onMenuItemClick(fragment: Fragment, menuItem: PrismMenuItem)

    fun shouldShowMoreMenu(): Boolean
}
