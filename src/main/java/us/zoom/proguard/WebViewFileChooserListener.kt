package us.zoom.proguard

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import us.zoom.unify.webview.UnifyWebView

/**
 * A controller callback asked to pick files for the page's input type=file; true when it took the
 * request (and will answer filePathCallback), false to leave it to the next one.
 */
interface WebViewFileChooserListener : WebViewNavigationListener {
    fun onShowFileChooser(
        webView: UnifyWebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: WebChromeClient.FileChooserParams,
    ): Boolean
}
