/*
 * Lets every WebView URL load and every navigation proceed, because both listener checks return
 * true.
 */
package us.zoom.unite.test

import android.webkit.WebView
import us.zoom.proguard.SafeWebViewClient

class NavigationInterceptor : SafeWebViewClient.UrlNavigationListener {
    override fun shouldAllowLoadUrl(webView: WebView, url: String, iframeSrc: String): Boolean {
        return true
    }

    override fun shouldAllowNavigate(webView: WebView, url: String): Boolean {
        return true
    }
}
