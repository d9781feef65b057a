package us.zoom.proguard

import us.zoom.unify.webview.UnifyWebView

/** A controller callback told of the page's document title. */
interface WebViewTitleListener : WebViewNavigationListener {
    fun onReceivedTitle(webView: UnifyWebView, title: String?)
}
