package us.zoom.proguard

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.sink.webwhiteboard.ZmWebWbEventSink

/**
 * The web whiteboard canvas behind ZMWbCanvasFragmentKt: a web view for the web view sink the native core registers.
 * It shows the pages the core sends for that sink (or asks for the sink's URL, getUrl) and takes the script messages
 * the core posts to it; a finished page load is reported back with the sink.
 */
class ZmWbCanvasDelegate(fragment: Fragment) {
    private var webView: WebView? = null
    private var loadedUrl: String? = null
    private var sinkType: Int? = null
    private var sink = 0L

    private val eventObserver = object : WebWbEventSinkObserver {
        override fun onWebviewSinkRegistered(confInstInfo: ConfInstInfo, type: Int, sink: Long) {
            if (sinkType == null) {
                sinkType = type
                this@ZmWbCanvasDelegate.sink = sink
            }
        }

        override fun onWebviewSinkUnRegistered(confInstInfo: ConfInstInfo, type: Int) {
            if (type == sinkType) {
                sinkType = null
                sink = 0L
            }
        }

        override fun onSinkLoadUrl(confInstInfo: ConfInstInfo, type: Int, url: String?) {
            if (type == sinkType && url != null) {
                show(url)
            }
        }

        override fun onSinkPostJSMessageTo(confInstInfo: ConfInstInfo, type: Int, json: String?) {
            if (type == sinkType && json != null) {
                webView?.evaluateJavascript(json, null)
            }
        }
    }

    private fun whiteboard(): WebWhiteboardInterface = ZmMeetingSDKMgr.getNativeBridge().getWebWhiteboardInterface()

    private fun confInstInfo(): ConfInstInfo = ZmMeetingSDKMgr.config.confContext.currentConfInstInfo

    private fun show(url: String) {
        loadedUrl = url
        webView?.loadUrl(url)
    }

    /** Shows the canvas URL the core gives now; with [force] it is loaded again even when it is the one shown. */
    fun loadUrl(force: Boolean) {
        val type = sinkType ?: return
        val url = whiteboard().getUrl(confInstInfo(), type)
        if (url.isNullOrEmpty()) {
            return
        }
        if (force || url != loadedUrl) {
            show(url)
        }
    }

    fun onCreate(savedInstanceState: Bundle?) {
        ZmWebWbEventSink.observe(eventObserver)
    }

    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val web = WebView(inflater.context)
        web.settings.javaScriptEnabled = true
        web.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                whiteboard().onUrlLoadFinish(confInstInfo(), sink, url, false)
            }
        }
        webView = web
        return web
    }

    fun executeBusinessForNavigate() {
        loadUrl(false)
    }

    fun onResume() {
        webView?.onResume()
    }

    fun onPause() {
        webView?.onPause()
    }

    fun onHiddenChanged(hidden: Boolean) {
        if (hidden) webView?.onPause() else webView?.onResume()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    }

    fun onDestroyView() {
        webView?.destroy()
        webView = null
        loadedUrl = null
    }

    fun onDestroy() {
        ZmWebWbEventSink.unobserve(eventObserver)
    }
}
