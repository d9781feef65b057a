package us.zoom.proguard

import us.zoom.unify.webview.UnifyWebView

/**
 * Base type of the callbacks a UnifyWebViewController holds (addCallback / getCallbacksOfType); the
 * page navigation events come with empty defaults so each callback overrides only what it needs.
 */
interface WebViewNavigationListener {
    fun onNavigateStart(webView: UnifyWebView, url: String) {}
    fun onNavigateFinished(webView: UnifyWebView, url: String) {}
}
