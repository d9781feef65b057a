/*
 * Sub-navigation handler for the detail page. It uses the unite UI's current content view as its
 * tab layout, and it toggles that view's visibility rather than showing or hiding a bar.
 */
package us.zoom.unite.navigation

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout
import us.zoom.proguard.NavigationLogicHook

@StabilityInferred(parameters = 0)
open class DetailNavigation(
  private val logicHook2: NavigationLogicHook,
  private val dataStore: HybridNavigationDataStore
) : SubNavigationHandler(logicHook2) {
  /**
   * 获取详情页TopBar的视图
   */
  override fun getNavigationView(): ZMPrismChipTabLayout? {
    val currentView: View? = logicHook2.getUniteUi()?.getContentView()

    // Null results when there is no unite UI, when there is no content view, or when the view is
    // of another type. In every one of those cases, setVisible does nothing.
    if (currentView !is ZMPrismChipTabLayout) {
      return null
    }
    return currentView
  }


  override fun setVisible(show: Boolean) {
    // GONE rather than INVISIBLE, so a hidden tab layout takes up no space.
    getNavigationView()?.visibility = if (show) View.VISIBLE else View.GONE
  }
  override fun getLogPrefix(): String {
    return "Detail"
  }
}
