/*
 * Moves an app's web view out of its current parent into this share-out view, filling it, and
 * hooks the page's load progress and window-close requests to the two callbacks. `release` then
 * moves the web view into the container passed to `load` and clears both references, so `load`
 * must come first; `release` without a prior `load` does nothing.
 */
package us.zoom.proguard

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout

/** Shares an app's page: the app's web view moves into the share-out screen and back to the app's container after. */
class ZappShareView(
    private val onLoading: () -> Unit,
    private val onFinish: () -> Boolean,
    context: Context,
) : BaseShareOutView(context) {

    private var container: FrameLayout? = null
    private var webView: WebView? = null

    fun load(container: FrameLayout, webView: WebView) {
        this.container = container
        this.webView = webView
        (webView.parent as? ViewGroup)?.removeView(webView)
        addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // This replaces whatever chrome client the web view had before.
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                if (newProgress == 100) onLoading()
            }

            override fun onCloseWindow(window: WebView?) {
                // The Boolean that `onFinish` returns is not used here.
                onFinish()
            }
        }
    }

    override fun release() {
        val webView = webView ?: return
        removeView(webView)
        container?.addView(webView)
        this.webView = null
        container = null
    }
}
