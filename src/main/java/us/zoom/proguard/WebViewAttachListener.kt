package us.zoom.proguard

import us.zoom.unify.webview.UnifyWebView

/** A controller callback told when UnifyWebView.attachPlugins runs. */
interface WebViewAttachListener : WebViewNavigationListener {
    fun onAttached(webView: UnifyWebView)
}
