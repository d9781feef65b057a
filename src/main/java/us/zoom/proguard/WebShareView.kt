/*
 * Lets the user browse a page inside a share-out view: the web view's clients copy each started
 * page's URL into the address field and pass finished pages and window closes to the two callbacks
 * given to create, the only way to build one.
 */
package us.zoom.proguard

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import us.zoom.videomeetings.databinding.WebviewShareOutUiLayoutBinding

/** Shares a web page the user browses in the share-out screen. */
class WebShareView private constructor(
    private val onLoading: () -> Unit,
    private val onFinish: () -> Boolean,
    context: Context,
) : BaseShareOutView(context) {

    companion object {
        /** Null where the device has no web view to show the page in. */
        fun create(onLoading: () -> Unit, onFinish: () -> Boolean, context: Context): WebShareView? =
            try {
                WebShareView(onLoading, onFinish, context)
            } catch (e: RuntimeException) {
                Logger2.e("WebShareView", "[create] e:$e")
                null
            }
    }

    private val binding = WebviewShareOutUiLayoutBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.webview.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                // Runs for links, redirects and history steps too, so the field shows the page
                // actually loading, not only what setWebViewUrl set.
                binding.editurl.setText(url)
            }

            override fun onPageFinished(view: WebView, url: String?) {
                onLoading()
            }
        }
        binding.webview.webChromeClient = object : WebChromeClient() {
            override fun onCloseWindow(window: WebView?) {
                // Its Boolean result is ignored here.
                onFinish()
            }
        }
        // The checks make these buttons do nothing at either end of the history.
        binding.back.setOnClickListener { if (binding.webview.canGoBack()) binding.webview.goBack() }
        binding.forward.setOnClickListener { if (binding.webview.canGoForward()) binding.webview.goForward() }
        binding.urlRefresh.setOnClickListener { binding.webview.reload() }
        binding.urlLoadingStop.setOnClickListener { binding.webview.stopLoading() }
    }

    fun setWebViewUrl(url: String) {
        binding.editurl.setText(url)
        binding.webview.loadUrl(url)
    }

    override fun release() {
        // After this the web view cannot be used; call it once, when the view is done.
        binding.webview.destroy()
    }
}
