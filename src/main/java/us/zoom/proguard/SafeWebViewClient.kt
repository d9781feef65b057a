package us.zoom.proguard

import android.webkit.WebView

/** What the safe (hybrid) web view's client lets in. */
class SafeWebViewClient private constructor() {

    /** Asked before the page navigates or loads a URL into an iframe: false keeps the URL out. */
    interface UrlNavigationListener {
        /** [url] is the page's, [iframeSrc] the URL the iframe loads. */
        fun shouldAllowLoadUrl(webView: WebView, url: String, iframeSrc: String): Boolean

        fun shouldAllowNavigate(webView: WebView, url: String): Boolean
    }
}
