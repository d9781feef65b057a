/*
 * Sub-navigation handler backed by the top bar. Its chip tab layout is the bar's own, showing or
 * hiding it shows or hides the whole bar, and log lines carry the prefix "Default".
 */
package us.zoom.unite.navigation

import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout
import us.zoom.proguard.ItemTapBar
import us.zoom.proguard.NavigationLogicHook

@StabilityInferred(parameters = 0)
open class DefaultTopBarNavigation(
  private val topBar: ItemTapBar,
  logicHook: NavigationLogicHook,
  private val dataStore: HybridNavigationDataStore
) : SubNavigationHandler(logicHook) {
  /**
   * 获取默认TopBar的视图
   */
  override fun getNavigationView(): ZMPrismChipTabLayout? {
    return topBar.getChipTabLayout()
  }

  override fun setVisible(show: Boolean) {
    if (show) {
      topBar.show()
    } else {
      topBar.hide()
    }
  }

  override fun getLogPrefix(): String {
    return "Default"
  }
}
