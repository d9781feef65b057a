package us.zoom.proguard

import android.view.ViewGroup
import android.webkit.WebView

/** Ending a page's web view for good. */
object SafeWebViewUtils {

    /** Stops the page, takes the web view out of its parent and destroys it. */
    @JvmStatic
    fun destroy(webView: WebView) {
        webView.stopLoading()
        (webView.parent as? ViewGroup)?.removeView(webView)
        webView.destroy()
    }
}
