package us.zoom.proguard

import us.zoom.unify.webview.UnifyWebViewData

/** A page's message to the app (postMessage of the unified web view); true when it was handled. */
interface WebMessageCallback : WebViewNavigationListener {
    fun onMessage(param: UnifyWebViewData.UnifyWebViewMessageParam): Boolean
}
