/*
 * A ViewModel holding one registered web view, identified by id, for a screen's lifetime. The web
 * view's controller is looked up once at construction and cached, while the web view itself is
 * fetched from the registry again on each call. When the ViewModel is cleared, the web view and
 * the controller are destroyed and the event channel for the id is removed.
 */
package us.zoom.unite.delegate

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import us.zoom.unify.webview.UnifyWebView
import us.zoom.unify.webview.UnifyWebViewController
import us.zoom.unify.webview.internal.UnifyWebViewServiceImpl

@StabilityInferred(parameters = 0)
class WebViewViewModel(private val webViewId: String) : ViewModel() {
    /**
     * Lets a ViewModelProvider build the ViewModel with the web view id; the result is cast to
     * whatever class is requested.
     */
    @StabilityInferred(parameters = 1)
    class WebViewViewModelFactory(private val webViewId: String) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return WebViewViewModel(webViewId) as T
        }
    }

    /**
     * Null when the id was not registered at construction or the web view had no controller.
     */
    private val webViewHandle: UnifyWebViewController?

    init {
        val webView = getWebView()
        webViewHandle = if (webView != null) {
            webView.getController()
        } else {
            null
        }
    }

    private fun getWebView(): UnifyWebView? {
        return UnifyWebViewServiceImpl.getWebViewRegistry().findWebView(webViewId)
    }

    /**
     * True only while the web view is still registered and can navigate back.
     */
    fun isViewActive(): Boolean {
        val webView: UnifyWebView? = getWebView()
        return webView != null && webView.canGoBack()
    }

    /**
     * Throws NullPointerException when no controller was found; call hasWebViewHandle first.
     */
    fun getWebViewHandle(): UnifyWebViewController {
        return webViewHandle!!
    }

    /**
     * Navigates the web view back one step; this does nothing if the web view is no longer
     * registered.
     */
    fun refresh() {
        val webView: UnifyWebView? = getWebView()
        webView?.navigateBack()
    }

    fun hasWebViewHandle(): Boolean {
        return webViewHandle != null
    }

    /**
     * Throws NullPointerException if the id is not registered at the time of the call.
     */
    fun getWebViewOrThrow(): UnifyWebView {
        val webView: UnifyWebView? = UnifyWebViewServiceImpl.getWebViewRegistry().findWebView(webViewId)
        return webView!!
    }

    public override fun onCleared() {
        super.onCleared()
        getWebView()?.destroy()
        webViewHandle?.destroy()
        ZmUniteEventChannels.removeChannel(webViewId)
    }
}
