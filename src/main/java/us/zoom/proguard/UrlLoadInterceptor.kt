package us.zoom.proguard

import android.webkit.WebView

/** Asked by the unified web view before every loadUrl; true stops the load. */
interface UrlLoadInterceptor {
    fun shouldBlockUrlLoading(webView: WebView, url: String): Boolean
}
