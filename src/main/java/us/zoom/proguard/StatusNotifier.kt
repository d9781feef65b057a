package us.zoom.proguard

import us.zoom.unify.webview.UnifyWebView
import us.zoom.unify.webview.UnifyWebViewController

/**
 * Page status from the web view clients. While active (the controller's UseCaseManager is
 * registered) it reaches the controller's navigation callbacks; a main-frame error shows the error
 * page when AutoErrorUseCases is on.
 */
class StatusNotifier(private val controller: UnifyWebViewController) {
    private var active = false

    fun setActive(active: Boolean) {
        this.active = active
    }

    fun isActive(): Boolean = active

    fun onPageStarted(webView: UnifyWebView, url: String) {
        if (!active) return
        for (listener in controller.getCallbacksOfType(WebViewNavigationListener::class.java)) {
            listener.onNavigateStart(webView, url)
        }
    }

    fun onPageFinished(webView: UnifyWebView, url: String) {
        if (!active) return
        for (listener in controller.getCallbacksOfType(WebViewNavigationListener::class.java)) {
            listener.onNavigateFinished(webView, url)
        }
    }

    fun onPageError(errorCode: Int, description: String?, url: String) {
        Logger2.warn(TAG, "page error $errorCode, $description, url=${ZmUrlUtils.hidePassword(url)}")
        if (active && AutoErrorUseCases.getInstance().isEnabled()) {
            controller.showErrorPage(null, description, errorCode)
        }
    }

    companion object {
        private const val TAG = "StatusNotifier"
    }
}
