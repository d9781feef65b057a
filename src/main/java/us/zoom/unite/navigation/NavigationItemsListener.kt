/*
 * Receives changes to a navigation bar's right-side items: place one item at an index, replace the
 * list with a visibility flag, update one item's title and badge, or hide and show one by
 * actionId.
 */
package us.zoom.unite.navigation

import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.unite.navigation.NavigationModels.SubNavigationItem

interface NavigationItemsListener {

    /**
     * 设置指定位置的 Nav icon
     */
    fun setRightItem(index: Int, item: SubNavigationItem)

    fun updateRightItem(
        actionId: String,
        updateTitle: CharSequence?,
        updateBadgeStyle: NotifierBadgeStyle?,
        updateBadgeNumber: Int?
    )

    fun setRightItems(show: Boolean, items: List<SubNavigationItem>?)

    fun hideRightItem(actionId: String)

    /**
     * 根据 actionId 显示某个 Nav icon
     */
    fun showRightItem(actionId: String)
}
