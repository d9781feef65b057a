package us.zoom.proguard

import us.zoom.unify.webview.UnifyWebView
import us.zoom.unify.webview.UnifyWebViewController

/** Holds the UnifyWebView a controller drives; a newly attached view gets the bound lifecycle state. */
class ViewHandler(private val controller: UnifyWebViewController) {
    private var webView: UnifyWebView? = null

    fun getWebView(): UnifyWebView? = webView

    fun attachWebView(unifyWebView: UnifyWebView) {
        webView = unifyWebView
        controller.getLifecycleOwner()?.let { unifyWebView.onLifecycleChanged(it.lifecycle.currentState) }
    }

    fun releaseWebView() {
        webView = null
    }
}
