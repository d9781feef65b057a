package us.zoom.proguard

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import us.zoom.zapp.protos.ZappProtos

/**
 * The app side of an apps UI: while active it follows the page's callback UI (the common view model the page
 * registers for the core's requests) and loads the app context the core answers into the container's page; the
 * page's file picker and page starts go to the UI's listeners.
 */
class ZappImpl(fragment: Fragment, private val containerManager: ContainerManager) : ZappCommonViewModel.ZappCommonCallback {
    private val callbackUI: ZappCommonViewModel = ViewModelProvider(fragment)[ZappCommonViewModel::class.java]
    private var uiListener: ZappUiListener? = null
    private var webListener: ZappWebListener? = null
    private var active = false

    fun setUiListener(listener: ZappUiListener?) {
        uiListener = listener
    }

    fun setWebListener(listener: ZappWebListener?) {
        webListener = listener
    }

    fun isActive(): Boolean = active

    fun setActive(active: Boolean) {
        if (this.active == active) return
        this.active = active
        if (active) callbackUI.addListener(this) else callbackUI.removeListener(this)
    }

    override fun onZappContextChanged(zappContext: ZappProtos.ZappContext?) {
        val context = zappContext ?: return
        if (!active || context.homeUrl.isNullOrEmpty()) {
            Logger2.info(TAG, "no page to load for ${context.appId}")
            return
        }
        val host = containerManager.createHost(context.appId) ?: return
        host.getWebView().webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                webListener?.onPageStart(view, url, favicon)
            }
        }
        host.getWebView().webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(view: WebView, callback: ValueCallback<Array<Uri>>, params: FileChooserParams): Boolean {
                val listener = uiListener ?: return false
                listener.handleFileChooser(callback, params)
                return true
            }
        }
        host.load(context.homeUrl, context.httpsHeadersMap)
    }

    /** The UI goes: no more answers are followed and the page is released. */
    fun release() {
        setActive(false)
        uiListener = null
        webListener = null
        containerManager.release()
    }

    companion object {
        private const val TAG = "ZappImpl"
    }
}
