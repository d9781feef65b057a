package us.zoom.proguard

import us.zoom.unify.webview.UnifyWebView

/** A controller callback told of the page's load progress (0-100). */
interface WebViewProgressListener : WebViewNavigationListener {
    fun onProgressChanged(webView: UnifyWebView, newProgress: Int)
}
