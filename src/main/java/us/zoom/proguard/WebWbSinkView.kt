package us.zoom.proguard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.sink.webwhiteboard.ZmWebWbEventSink

/**
 * A web whiteboard web view for the web view sink the native core registers: it keeps the first sink registered (until it is
 * unregistered), shows the pages the core sends for it ([onLoadUrl]), runs the script messages the core posts to it and reports
 * a finished page load back with the sink. The dashboard and the canvas pages build on it.
 */
abstract class WebWbSinkView {
    protected var webView: WebView? = null
    protected var sinkType: Int? = null
    private var sink = 0L

    private val eventObserver = object : WebWbEventSinkObserver {
        override fun onWebviewSinkRegistered(confInstInfo: ConfInstInfo, type: Int, sink: Long) {
            if (sinkType == null) {
                sinkType = type
                this@WebWbSinkView.sink = sink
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
                onLoadUrl(url)
            }
        }

        override fun onSinkPostJSMessageTo(confInstInfo: ConfInstInfo, type: Int, json: String?) {
            if (type == sinkType && json != null) {
                webView?.evaluateJavascript(json, null)
            }
        }
    }

    /** Shows a page the core sent for the sink. */
    protected abstract fun onLoadUrl(url: String)

    protected fun whiteboard(): WebWhiteboardInterface = ZmMeetingSDKMgr.getNativeBridge().getWebWhiteboardInterface()

    protected fun confInstInfo(): ConfInstInfo = ZmMeetingSDKMgr.config.confContext.currentConfInstInfo

    /** The page's web view: scripts on, a finished load reported to the core with the sink. */
    protected fun createWebView(context: Context): WebView {
        val web = WebView(context)
        web.settings.javaScriptEnabled = true
        web.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                whiteboard().onUrlLoadFinish(confInstInfo(), sink, url, false)
            }
        }
        webView = web
        return web
    }

    fun onCreate(savedInstanceState: Bundle?) {
        ZmWebWbEventSink.observe(eventObserver)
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

    open fun onDestroyView() {
        webView?.destroy()
        webView = null
    }

    fun onDestroy() {
        ZmWebWbEventSink.unobserve(eventObserver)
    }
}
