package us.zoom.proguard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * The web whiteboard canvas behind ZMWbCanvasFragmentKt: a web view for the web view sink the native core registers.
 * It shows the pages the core sends for that sink (or asks for the sink's URL, getUrl) and takes the script messages
 * the core posts to it; a finished page load is reported back with the sink.
 */
class ZmWbCanvasDelegate(fragment: Fragment) : WebWbSinkView() {
    private var loadedUrl: String? = null

    override fun onLoadUrl(url: String) {
        show(url)
    }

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

    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createWebView(inflater.context)

    fun executeBusinessForNavigate() {
        loadUrl(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loadedUrl = null
    }
}
