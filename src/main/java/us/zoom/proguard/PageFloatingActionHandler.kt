package us.zoom.proguard

import android.graphics.drawable.Drawable
import us.zoom.unite.navigation.HybridNavigationDataStore

/**
 * The floating action button of a navigation page: its state is kept in the navigation store (the page's host
 * reads it through NavigationBarProvider), its icon goes to the page entry, and a click is sent to the web page.
 */
class PageFloatingActionHandler(
    private val page: BadgeBar,
    private val logicHook: NavigationLogicHook,
    private val dataStore: HybridNavigationDataStore,
) : FloatingActionHandler {

    companion object {
        private const val TAG = "PageFloatingActionHandler"
    }

    override fun setShowFAB(show: Boolean) {
        dataStore.showFAB = show
    }

    override fun setFabAxLabel(axLabel: String) {
        dataStore.fabAxLabel = axLabel
    }

    override fun setFabIcon(icon: Drawable) {
        page.setIcon(icon)
    }

    override fun onFloatingActionClicked() {
        val webView = logicHook.getWebView()
        if (webView == null) {
            Logger2.warn(TAG, "onFloatingActionClicked, but can't find webview!!")
            return
        }
        webView.evaluateJavascript(NavigationUtils.buildCallJs("onFloatingActionButtonClick"))
    }
}
