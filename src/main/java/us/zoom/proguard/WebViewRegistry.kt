/*
 * Keeps one UnifyWebView per controller id in a concurrent map; a later register under the same id
 * replaces the earlier view.
 */
package us.zoom.proguard

import java.util.concurrent.ConcurrentHashMap
import us.zoom.unify.webview.UnifyWebView

/** The unified web views bound to a controller, by the controller's web view id. */
class WebViewRegistry {
    private val webViews = ConcurrentHashMap<String, UnifyWebView>()

    fun register(webView: UnifyWebView) {
        val id = webView.getController()?.webViewId
        if (id.isNullOrEmpty()) {
            Logger2.warn(TAG, "register, the web view has no controller id")
            return
        }
        webViews[id] = webView
    }

    fun unregister(webView: UnifyWebView) {
        // Matches by identity, so the view goes even if its controller id has since changed.
        webViews.entries.removeAll { it.value === webView }
    }

    fun findWebView(webViewId: String?): UnifyWebView? = webViewId?.let { webViews[it] }

    companion object {
        private const val TAG = "WebViewRegistry"
    }
}
