package us.zoom.proguard

import us.zoom.unify.webview.UnifyWebView

/**
 * Receiver on a controller's webViewEvents channel: page messages (posted by the page through the
 * "android" interface, already preprocessed) and the attach/release of the controller's web view.
 */
interface WebViewMessage {
    fun handleMessage(message: String, url: String) {}
    fun onWebViewAttached(webView: UnifyWebView) {}
    fun onWebViewReleased(webView: UnifyWebView) {}
}
