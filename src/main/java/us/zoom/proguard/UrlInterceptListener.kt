package us.zoom.proguard

import us.zoom.unify.webview.UnifyWebView

/**
 * A controller callback asked before the unified web view navigates (main frame) or loads a URL
 * into an iframe: false keeps the URL out.
 */
interface UrlInterceptListener : WebViewNavigationListener {
    fun onShouldAllowNavigate(unifyWebView: UnifyWebView, url: String): Boolean

    /** [url] is the page's, [iframeSrc] the URL the iframe loads. */
    fun onShouldAllowLoadUrl(unifyWebView: UnifyWebView, url: String, iframeSrc: String): Boolean
}
