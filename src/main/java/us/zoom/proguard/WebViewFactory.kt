package us.zoom.proguard

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import us.zoom.hybrid.safeweb.core.ZmSafeWebView
import us.zoom.unify.webview.internal.view.NestedScrollableWebView

/** Creates the embedded web view of a UnifyWebView. */
interface WebViewFactory {
    fun newWebView(context: Context): NestedScrollableWebView

    /** The safe web views the AI Companion disclaimers show in a container of theirs (heightDp high; links open in the browser). */
    companion object {
        /** Shows html in a new safe web view in container; null when the fragment has no context. */
        @JvmStatic
        fun createWebView(fragment: Fragment, container: FrameLayout, html: String?, heightDp: Int): ZmSafeWebView? {
            val webView = addSafeWebView(fragment, container, heightDp) ?: return null
            webView.loadDataWithBaseURL(null, html ?: "", "text/html", "utf-8", null)
            return webView
        }

        /** Opens url in a new safe web view in container; null when the fragment has no context. */
        @JvmStatic
        fun createSafeWebView(fragment: Fragment, container: FrameLayout, url: String?, heightDp: Int): ZmSafeWebView? {
            val webView = addSafeWebView(fragment, container, heightDp) ?: return null
            webView.loadUrl(url ?: "")
            return webView
        }

        private fun addSafeWebView(fragment: Fragment, container: FrameLayout, heightDp: Int): ZmSafeWebView? {
            val context = fragment.context ?: return null
            val webView = ZmSafeWebView(context)
            container.removeAllViews()
            val height = (heightDp * context.resources.displayMetrics.density).toInt()
            container.addView(webView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
            WebSettingsHelper.applySafeSettings(webView.settings)
            webView.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    DisplayUtils.openUrl(fragment.activity, url)
                    return true
                }
            }
            return webView
        }
    }
}
