package us.zoom.hybrid.safeweb.core

import android.content.Context
import android.content.MutableContextWrapper
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import us.zoom.proguard.Logger2

/**
 * A layout slot (R.id.webviewPage of the about / terms / privacy pages) that hosts a ZmSafeWebView
 * taken from a small pool instead of inflating one: getSafeWebview puts the view in this layout,
 * and when the owner given to setLifecyceOwner is destroyed the view is cleared (blank page, no
 * history, no clients) and goes back to the pool for the next page. Null when no web view can be
 * made (the system WebView is missing or being updated).
 */
class PooledWebviewParent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var webView: ZmSafeWebView? = null
    private var owner: LifecycleOwner? = null

    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            recycle()
        }
    }

    fun getSafeWebview(): ZmSafeWebView? {
        webView?.let { return it }
        val view = obtain(context) ?: return null
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        webView = view
        return view
    }

    /** The owner whose destruction gives the web view back to the pool. */
    fun setLifecyceOwner(lifecycleOwner: LifecycleOwner) {
        owner?.lifecycle?.removeObserver(lifecycleObserver)
        owner = lifecycleOwner
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
    }

    private fun recycle() {
        owner?.lifecycle?.removeObserver(lifecycleObserver)
        owner = null
        val view = webView ?: return
        webView = null
        removeView(view)
        release(view)
    }

    companion object {
        private const val TAG = "PooledWebviewParent"
        private const val MAX_IDLE = 1
        private val idle = ArrayList<ZmSafeWebView>()

        private fun obtain(context: Context): ZmSafeWebView? {
            synchronized(idle) {
                if (idle.isNotEmpty()) {
                    val view = idle.removeAt(idle.size - 1)
                    (view.context as MutableContextWrapper).baseContext = context
                    return view
                }
            }
            return try {
                ZmSafeWebView(MutableContextWrapper(context))
            } catch (e: Exception) {
                Logger2.error(TAG, "create web view failed: $e")
                null
            }
        }

        private fun release(view: ZmSafeWebView) {
            view.stopLoading()
            view.webViewClient = object : android.webkit.WebViewClient() {
                override fun onPageFinished(v: android.webkit.WebView, url: String?) {
                    if (url == "about:blank") {
                        v.clearHistory()
                    }
                }
            }
            view.webChromeClient = null
            view.loadUrl("about:blank")
            view.clearHistory()
            synchronized(idle) {
                if (idle.size < MAX_IDLE) {
                    (view.context as MutableContextWrapper).baseContext = view.context.applicationContext
                    idle.add(view)
                    return
                }
            }
            view.destroy()
        }
    }
}
