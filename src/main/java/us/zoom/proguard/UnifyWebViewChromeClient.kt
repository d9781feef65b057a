package us.zoom.proguard

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.ConsoleMessage
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import us.zoom.unify.webview.UnifyWebView
import us.zoom.unify.webview.UnifyWebViewController
import us.zoom.unify.webview.UnifyWebViewUtil
import us.zoom.unify.webview.internal.UnifyWebViewServiceImpl

/**
 * The WebChromeClient of a UnifyWebView: load progress, the document title, window.close() and the
 * page's file chooser requests go to the bound controller's callbacks, page console lines go to the
 * log, and a page's request for the microphone or camera is granted for the Android permissions the host grants (through its
 * HybridPermission and the controller's lifecycle owner); everything else is denied.
 */
class UnifyWebViewChromeClient(private val unifyWebView: UnifyWebView) : WebChromeClient() {

    private var controller: UnifyWebViewController? = null

    fun setController(controller: UnifyWebViewController?) {
        this.controller = controller
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        controller?.getCallbacksOfType(WebViewProgressListener::class.java)?.forEach { it.onProgressChanged(unifyWebView, newProgress) }
    }

    override fun onReceivedTitle(view: WebView, title: String?) {
        super.onReceivedTitle(view, title)
        controller?.getCallbacksOfType(WebViewTitleListener::class.java)?.forEach { it.onReceivedTitle(unifyWebView, title) }
    }

    override fun onCloseWindow(window: WebView) {
        super.onCloseWindow(window)
        controller?.getCallbacksOfType(WindowCloseListener::class.java)?.forEach { it.onWindowClose(unifyWebView) }
    }

    /** The first controller callback that takes the request picks the files; with none the page gets no chooser. */
    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams,
    ): Boolean {
        return controller?.getCallbacksOfType(WebViewFileChooserListener::class.java)
            ?.any { it.onShowFileChooser(unifyWebView, filePathCallback, fileChooserParams) } ?: false
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        Logger2.debug(TAG, UnifyWebViewUtil.formatConsoleMessage(consoleMessage))
        return true
    }

    override fun onPermissionRequest(request: PermissionRequest) {
        val asked = request.resources.filter { resource ->
            controller?.getCallbacksOfType(ResourcePermissionListener::class.java).orEmpty().all { it.onShouldAskPermission(resource) }
        }.toTypedArray()
        val types = UnifyWebViewUtil.mapResourcesToPermissionTypes(asked)
        val owner = controller?.getLifecycleOwner()
        val hybridPermission = UnifyWebViewServiceImpl.getDelegate()?.getUnifyHybridPermission()
        if (types.isEmpty() || owner == null || hybridPermission == null) {
            request.deny()
            return
        }
        val permissions = types.map { if (it == 1) Manifest.permission.RECORD_AUDIO else Manifest.permission.CAMERA }.toTypedArray()
        val started = UnifyWebViewServiceImpl.requestPermissions(owner, permissions, hybridPermission) { asked, results ->
            val granted = ArrayList<String>()
            for (i in asked.indices) {
                if (i < results.size && results[i] == PackageManager.PERMISSION_GRANTED) {
                    val type = if (asked[i] == Manifest.permission.RECORD_AUDIO) 1 else 2
                    granted.add(UnifyWebViewUtil.getWebResourceForPermission(type))
                }
            }
            unifyWebView.post {
                if (granted.isEmpty()) request.deny() else request.grant(granted.toTypedArray())
            }
        }
        if (!started) {
            request.deny()
        }
    }

    companion object {
        private const val TAG = "UnifyWebViewChromeClient"
    }
}
