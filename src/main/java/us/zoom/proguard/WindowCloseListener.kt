package us.zoom.proguard

import us.zoom.unify.webview.UnifyWebView

/** A controller callback told when the page calls window.close(). */
interface WindowCloseListener : WebViewNavigationListener {
    fun onWindowClose(webView: UnifyWebView)
}
