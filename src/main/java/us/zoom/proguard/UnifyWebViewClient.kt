/*
 * Handles navigation, loading and errors for one UnifyWebView through its bound controller.
 * Requests pass the controller's UrlInterceptListeners, then a scheme check: schemes in
 * LOADABLE_SCHEMES load in the web view, and any other scheme is sent to the system with
 * ACTION_VIEW and not loaded. The controller's bridge supplies the native sink that answers
 * intercepted requests and the injected preload scripts. Only main-frame errors reach the
 * controller's listener and status notifier.
 */
package us.zoom.proguard

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.webkit.DownloadListener
import android.webkit.HttpAuthHandler
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import java.util.Locale
import us.zoom.unify.webview.UnifyWebView
import us.zoom.unify.webview.UnifyWebViewController
import us.zoom.unify.webview.UnifyWebViewUtil
import us.zoom.unify.webview.internal.UnifyWebViewServiceImpl

/**
 * The WebViewClient of a UnifyWebView; also its load-url interceptor and download listener. Page
 * status goes to the bound controller's status notifier, zmdf and ranged file requests are answered
 * from the native sink, and urls the web view cannot show (mailto:, tel:, intent: ...) are handed to
 * the system instead of being loaded.
 */
class UnifyWebViewClient(private val unifyWebView: UnifyWebView) : WebViewClient(), UrlLoadInterceptor, DownloadListener {

    /**
     * Volatile because WebView calls shouldInterceptRequest on a background thread while the
     * controller is set from elsewhere.
     */
    @Volatile
    private var controller: UnifyWebViewController? = null

    fun setController(controller: UnifyWebViewController?) {
        this.controller = controller
    }

    /**
     * Null when no controller is bound, it has no bridge, or the bridge has no sink (not set up
     * yet or destroyed).
     */
    private fun sink(): HealthCheckListener? = controller?.bridge?.getHealthCheckListener()

    override fun shouldBlockUrlLoading(webView: WebView, url: String): Boolean {
        val scheme = Uri.parse(url).scheme?.lowercase(Locale.US) ?: return false
        if (scheme in LOADABLE_SCHEMES) {
            return false
        }
        // For example "tel:123" has scheme tel, which is not loadable, so a dialer is asked to
        // open it and loading is blocked.
        openOutside(webView, Uri.parse(url))
        return true
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        // With no listeners, all() is true, so everything is allowed; any single listener
        // returning false cancels the load and nothing is opened.
        val intercepts = controller?.getCallbacksOfType(UrlInterceptListener::class.java).orEmpty()
        val allowed = if (request.isForMainFrame) {
            intercepts.all { it.onShouldAllowNavigate(unifyWebView, url) }
        } else {
            // Subframe loads are judged with the current page url, or "" when the web view has
            // none yet.
            intercepts.all { it.onShouldAllowLoadUrl(unifyWebView, view.url ?: "", url) }
        }
        if (!allowed) {
            return true
        }
        if (request.isForMainFrame) {
            // Tracked after the listeners allow it but before the scheme check, so urls later
            // opened outside are tracked too.
            unifyWebView.getNavigationTracking().onShouldOverrideUrlLoading(request)
        }
        val scheme = request.url.scheme?.lowercase(Locale.US) ?: return false
        if (scheme in LOADABLE_SCHEMES) {
            return false
        }
        openOutside(view, request.url)
        return true
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        unifyWebView.getNavigationTracking().onPageStarted(url)
        controller?.statusNotifier?.onPageStarted(unifyWebView, url)
        // Preload script goes to the main frame when the page starts; iframes get theirs when the
        // page finishes.
        UnifyWebViewUtil.injectPreloadJsForMainFrame(view, sink())
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        controller?.statusNotifier?.onPageFinished(unifyWebView, url)
        UnifyWebViewUtil.injectPreloadJsForIFrames(view, sink())
    }

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        // With no sink, null lets WebView fetch normally; otherwise zmdf handling is tried first,
        // then a range response, and null from both also falls back to a normal fetch.
        val sink = sink() ?: return null
        val uri = request.url
        return UnifyWebViewUtil.shouldInterceptZmdfRequest(uri, sink)
            ?: UnifyWebViewUtil.createRangeResponse(view.context.contentResolver, uri, sink)
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        super.onReceivedError(view, request, error)
        // Subresource errors only reach super; for main-frame errors the status notifier is
        // skipped when the listener returns true.
        if (request.isForMainFrame) {
            if (controller?.listener?.onReceivedError(unifyWebView, request, error) == true) {
                return
            }
            controller?.statusNotifier?.onPageError(error.errorCode, error.description?.toString(), request.url.toString())
        }
    }

    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
        // super runs unless this is a main-frame error that the listener handled; subframe HTTP
        // errors always reach super.
        if (request.isForMainFrame && controller?.listener?.onReceivedHttpError(unifyWebView, request, errorResponse) == true) {
            return
        }
        super.onReceivedHttpError(view, request, errorResponse)
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        if (controller?.listener?.onReceivedSslError(unifyWebView, handler, error) == true) {
            return
        }
        // WebViewClient's default cancels the load, so an SSL error the listener does not take
        // stops the page.
        super.onReceivedSslError(view, handler, error)
    }

    override fun onReceivedHttpAuthRequest(view: WebView, handler: HttpAuthHandler, host: String, realm: String) {
        // A missing delegate counts as not handled, and super then cancels the auth request.
        val handled = UnifyWebViewServiceImpl.getDelegate()?.onReceivedHttpAuthRequest(handler, host, realm, view.url) ?: false
        if (!handled) {
            super.onReceivedHttpAuthRequest(view, handler, host, realm)
        }
    }

    /** Asked by the page (through "android_iframe_check") before an iframe loads; false stops it. */
    fun onIframePageStarted(webView: WebView, src: String): Boolean {
        // Unlike shouldBlockUrlLoading, a refused iframe source is only stopped, not opened
        // outside; a source with no scheme is allowed.
        val scheme = Uri.parse(src).scheme?.lowercase(Locale.US) ?: return true
        return scheme in LOADABLE_SCHEMES
    }

    override fun onDownloadStart(url: String, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
        // The url is logged only after hidePassword has processed it.
        Logger2.info(TAG, "download start, mimetype=$mimetype, length=$contentLength, url=${ZmUrlUtils.hidePassword(url)}")
        // Downloads never run inside the web view; each one is handed to the system viewer for its
        // url.
        openOutside(unifyWebView.requireWebView(), Uri.parse(url))
    }

    private fun openOutside(webView: WebView, uri: Uri) {
        try {
            // NEW_TASK lets the start work even when the web view's context is not an activity.
            val intent = Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            webView.context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Logger2.warn(TAG, "no app for ${uri.scheme}: url")
        }
    }

    companion object {
        private const val TAG = "UnifyWebViewClient"
        /**
         * Compared against lowercased schemes by shouldBlockUrlLoading, shouldOverrideUrlLoading
         * and onIframePageStarted.
         */
        private val LOADABLE_SCHEMES = setOf("http", "https", "file", "about", "data", "javascript", "blob", "zmdf")
    }
}
