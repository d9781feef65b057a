package us.zoom.proguard

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.fragment.app.DialogFragment
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.sink.webwhiteboard.ZmWebWbEventSink
import us.zoom.videomeetings.AppResources

/**
 * The web whiteboard dashboard behind ZMWbDashboardFragment: a web view with a close button that dismisses the dialog. Once the fragment's view
 * exists it asks the native core to open the dashboard; the core then registers a web view sink, and the pages and
 * script messages it sends for that sink go into the web view. A finished page load is reported back with the sink.
 */
class DashboardPresenter(private val fragment: DialogFragment) {
    private var webView: WebView? = null
    private var sinkType: Int? = null
    private var sink = 0L

    private val eventObserver = object : WebWbEventSinkObserver {
        override fun onWebviewSinkRegistered(confInstInfo: ConfInstInfo, type: Int, sink: Long) {
            if (sinkType == null) {
                sinkType = type
                this@DashboardPresenter.sink = sink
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
                webView?.loadUrl(url)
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

    fun onCreate(savedInstanceState: Bundle?) {
        ZmWebWbEventSink.observe(eventObserver)
    }

    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = FrameLayout(context)
        val web = WebView(context)
        web.settings.javaScriptEnabled = true
        web.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                whiteboard().onUrlLoadFinish(confInstInfo(), sink, url, false)
            }
        }
        root.addView(web, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        val close = ImageButton(context)
        close.id = AppResources.ViewIds.btnClose
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        close.setOnClickListener { fragment.dismissAllowingStateLoss() }
        root.addView(close, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        webView = web
        return root
    }

    fun executeBusinessForNavigate() {
        whiteboard().openDashBoard(confInstInfo())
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

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    }

    fun onDestroyView() {
        webView?.destroy()
        webView = null
    }

    fun onDestroy() {
        ZmWebWbEventSink.unobserve(eventObserver)
    }
}
