/*
 * Posts each preprocessed message to the main looper, where it is dispatched through the bound
 * controller's events together with the inner web view's current URL, or an empty string when that
 * URL is null. With no controller bound, nothing is dispatched.
 */
package us.zoom.unify.webview

import us.zoom.unify.webview.internal.view.NestedScrollableWebView

/**
 * Hands a preprocessed page message to the native side on the main thread.
 */
class UnifyWebViewPreprocessCallback(private val webView: UnifyWebView,
                                     private val nestedWebView: NestedScrollableWebView,
) : UnifyWebViewUtil.PreprocessCallback {
    companion object {
        private fun UnifyWebView.runOnController(message: String,
                                                 nestedWebView: NestedScrollableWebView) {
            UnifyWebView.postToNativeStatic(this) { mu -> mu.handleMessage(message, nestedWebView.url ?: "") }
        }
    }

    override fun onPreprocessed(preprocessResult: String) {
        UnifyWebView.getMainHandler(webView).post {
            webView.runOnController(preprocessResult, nestedWebView)
        }
    }
}
