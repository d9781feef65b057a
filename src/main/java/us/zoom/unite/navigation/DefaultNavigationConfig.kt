/*
 * Applies content pushed through NavigationUiCallback to the shared top bar, keeping menu-related
 * state in HybridNavigationDataStore. Every setter logs its input first. Avatar, title, status,
 * badge and visibility changes go straight to the top bar. More-menu, AIC and primary-item changes
 * are written to the data store before the bar is asked to refresh, so that the refresh reads the
 * new values.
 */
package us.zoom.unite.navigation

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.proguard.FilterEntry
import us.zoom.proguard.ItemTapBar
import us.zoom.proguard.Logger2
import us.zoom.proguard.MenuItemIcon
import us.zoom.proguard.NavigationLogicHook
import us.zoom.proguard.NavigationUtils
import us.zoom.proguard.PrismMenuItem
import us.zoom.proguard.UserStatus
import us.zoom.unite.navigation.NavigationModels.PrimaryNavigationItem

@StabilityInferred(parameters = 0)
open class DefaultNavigationConfig(
    private val topBar: ItemTapBar,
    private val logicHook: NavigationLogicHook,
    private val dataStore: HybridNavigationDataStore,
  ) : NavigationUiCallback {

  companion object {
    private const val TAG = "DefaultNavigationConfig"
  }

  override fun setUserContent(
    base64AvatarData: String?,
    featureTitle: String?,
    userStatus: UserStatus?,
    axLabel: String?
  ) {
    Logger2.log(
      TAG,
      "onSetUserContent avatar=${base64AvatarData?.length ?: 0}, featureTitle=${featureTitle}, userStatus=${userStatus}, axLabel=${axLabel}"
    )
    // 更新头像
    if (base64AvatarData != null) {
      val bitmap: Bitmap? = NavigationUtils.parseBitmap(base64AvatarData)
      val resources: Resources? = logicHook.getNavigationFragment()?.resources
      // The avatar is replaced only when the data decodes to a bitmap and the navigation
      // fragment's resources are available; otherwise the current icon stays.
      if (bitmap != null && resources != null) {
        topBar.setPrimaryIcon(BitmapDrawable(resources, bitmap))
      }
    }
    // 更新标题
    if (featureTitle != null) {
      topBar.title = featureTitle
    }
    // 更新状态
    if (userStatus != null) {
      topBar.setUserStatus(userStatus)
    }
    // 更新AXLabel
    if (axLabel != null) {
      // A null label leaves the description untouched, while an empty label clears it by passing
      // null.
      if (axLabel.isEmpty()) {
        topBar.avatarView?.setCustomContentDescription(null)
      } else {
        topBar.avatarView?.setCustomContentDescription(axLabel)
      }
    }
  }

  override fun setMoreMenu(newMoreMenuContent: List<List<FilterEntry>>) {
    val currentSize = dataStore.moreMenuContent.size
    val newSize = newMoreMenuContent.size
    // True only when the menu switches between empty and non-empty. For example, 0 to 3 entries
    // gives true, and 2 to 5 gives false.
    val needRefreshMoreMenu: Boolean = (currentSize == 0) != (newSize == 0)

    Logger2.log(
      TAG,
      "onSetMoreMenuContent, currentSize=$currentSize, newSize=$newSize, needRefreshMoreMenu=$needRefreshMoreMenu"
    )

    // The new list is always stored, even when no refresh follows.
    dataStore.moreMenuContent = newMoreMenuContent

    if (needRefreshMoreMenu) {
      topBar.refreshMoreMenu()
    }
  }

  override fun setAICEnabled(show: Boolean) {
    Logger2.log(TAG, "onShowAIC ${show}")

    // The value is written, and the bar refreshed, only when it actually changes.
    if (dataStore.showAIC != show) {
      dataStore.showAIC = show
      topBar.refreshAicState()
    }
  }

  override fun setPrimaryNavigationItem(primaryNavigationItem: PrimaryNavigationItem?) {
    Logger2.log(TAG, "onSetPrimaryNavigationItem, isNull=${primaryNavigationItem == null}")
    dataStore.primaryNavigationItem = primaryNavigationItem

    // 刷新PrimaryNavigationItem
    refreshPrimaryNavigationItem()

    // The refresh runs after refreshPrimaryNavigationItem, so the more menu sees the rebuilt
    // primaryNavigationIcon, or the cleared one.
    topBar.refreshMoreMenu()
  }

  /**
   * Rebuilds dataStore.primaryNavigationIcon from the stored item. A null item clears the icon.
   */
  private fun refreshPrimaryNavigationItem() {
    val item: PrimaryNavigationItem? = dataStore.primaryNavigationItem
    if (item == null) {
      dataStore.primaryNavigationIcon = null
      return
    }

    val menuItem = PrismMenuItem(item.axLabel)
    menuItem.setTag("_primary_navigation_item_")
    val bitmap: Bitmap? = NavigationUtils.parseBitmap(item.iconBase64)
    val resources: Resources? = logicHook.getNavigationFragment()?.resources
    // If the base64 data does not decode, the menu item is stored with its label but without an
    // icon.
    if (bitmap != null) {
      menuItem.setIcon(MenuItemIcon(BitmapDrawable(resources, bitmap)))
    }

    dataStore.primaryNavigationIcon = menuItem
  }

  override fun setRedDotBadge(show: Boolean) {
    Logger2.log(TAG, "onSetIconMenuRedDotVisible ${show}")

    // 更新小红点
    topBar.setBadgeVisible(show)
    // One flag drives both the badge and the more-menu red dot, so the two are always shown or
    // hidden together.
    topBar.setMoreMenuRedDotVisible(show)
  }

  override fun showNavigationBar(show: Boolean) {
    Logger2.log(TAG, "onShowNavigationBar show=${show}")
    if (show) {
      topBar.show()
    } else {
      topBar.hide()
    }
  }
}
