package us.zoom.hybrid.safeweb.core

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import us.zoom.hybrid.protos.ZmHybridProtos
import us.zoom.proguard.JsClient
import us.zoom.proguard.OfflineApp
import us.zoom.proguard.SafeWebViewUrlHandler
import us.zoom.proguard.WebClientFactory
import us.zoom.proguard.WebSettingsHelper
import us.zoom.proguard.WebViewEventListener
import java.util.UUID

/**
 * The app's plain web view: it starts with the safe settings (no local file or content access, no
 * cross-origin access from file URLs); screens add what they need. A unite page container
 * (JsFilter) keeps its JS client and web client in [getBuilderParams].
 */
open class ZmSafeWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    companion object {
        /** The name the page reads the host's extra parameters under (setJsInterface). */
        const val JS_INTERFACE_NAME = "zmJsInterface"

        /** getNavigationType: a new page was loaded, the page was reloaded, or history was walked. */
        const val NAVIGATION_LOAD = 0
        const val NAVIGATION_RELOAD = 1
        const val NAVIGATION_BACK_FORWARD = 2
    }

    private val webViewId: String = UUID.randomUUID().toString()
    private val builderParams = BuilderParams()
    private var homeUrl: String = ""
    private var appId: String? = null
    private var navigationType = NAVIGATION_LOAD
    private var jsInterface: Any? = null
    private var released = false
    private var disallowInterceptOf: Class<out ViewGroup>? = null

    init {
        WebSettingsHelper.applySafeSettings(settings)
    }

    /** This web view's id (the native sink and the page registries know it by this id). */
    fun getWebViewId(): String = webViewId

    /** The clients the page's container set on this web view. */
    fun getBuilderParams(): BuilderParams = builderParams

    /** The page's home URL (the init params' home URL; "" when none). */
    fun getHomeUrl(): String = homeUrl

    fun setHomeUrl(homeUrl: String?) {
        this.homeUrl = homeUrl ?: ""
    }

    /** The app whose page this is (an apps page); null for other pages. */
    fun getAppId(): String? = appId

    fun setAppId(appId: String?) {
        this.appId = appId
    }

    /** How the current page was reached (NAVIGATION_*). */
    fun getNavigationType(): Int = navigationType

    /** This web view keeps no load timings: the metrics are empty. */
    fun getPerformanceMetrics(): ZmHybridProtos.PerformanceMetrics =
        ZmHybridProtos.PerformanceMetrics.getDefaultInstance()

    /** True while the page is on screen (attached, shown and its window visible). */
    fun isPageVisible(): Boolean = isAttachedToWindow && isShown && windowVisibility == View.VISIBLE

    /**
     * While the page is touched, the nearest enclosing view of that class (e.g. a pull-to-refresh layout) is kept
     * from taking the touch events, so the page's own scrolling gets them.
     */
    fun setRequestDisallowInterceptTouchEventOfView(viewClass: Class<out ViewGroup>?) {
        disallowInterceptOf = viewClass
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val viewClass = disallowInterceptOf
        if (viewClass != null && event.actionMasked == MotionEvent.ACTION_DOWN) {
            var p = parent
            while (p != null && !viewClass.isInstance(p)) {
                p = p.parent
            }
            p?.requestDisallowInterceptTouchEvent(true)
        }
        return super.onTouchEvent(event)
    }

    /** Runs a script in the page without waiting for its result. */
    fun evaluateJavascript(script: String) {
        evaluateJavascript(script, null)
    }

    /**
     * true: the page lays itself out under the system bars and keyboard (its host hands it the insets), so the web
     * view takes the window insets and passes none on; false: insets go on as usual.
     */
    fun setHandleInsets(handle: Boolean) {
        if (handle) {
            ViewCompat.setOnApplyWindowInsetsListener(this) { _, _ -> WindowInsetsCompat.CONSUMED }
        } else {
            ViewCompat.setOnApplyWindowInsetsListener(this, null)
        }
    }

    /** Replaces the object the page reads the host's extra parameters from. */
    fun setJsInterface(jsInterface: Any) {
        if (this.jsInterface != null) {
            removeJavascriptInterface(JS_INTERFACE_NAME)
        }
        this.jsInterface = jsInterface
        addJavascriptInterface(jsInterface, JS_INTERFACE_NAME)
    }

    override fun loadUrl(url: String) {
        navigationType = NAVIGATION_LOAD
        super.loadUrl(url)
    }

    override fun loadUrl(url: String, additionalHttpHeaders: MutableMap<String, String>) {
        navigationType = NAVIGATION_LOAD
        super.loadUrl(url, additionalHttpHeaders)
    }

    override fun reload() {
        navigationType = NAVIGATION_RELOAD
        super.reload()
    }

    override fun goBack() {
        navigationType = NAVIGATION_BACK_FORWARD
        super.goBack()
    }

    override fun goForward() {
        navigationType = NAVIGATION_BACK_FORWARD
        super.goForward()
    }

    /** Back in a host: the page runs again. */
    fun attach() {
        if (!released) {
            onResume()
        }
    }

    /** Out of its host (kept for later or about to go): paused and taken out of its parent. */
    fun detach() {
        if (released) {
            return
        }
        onPause()
        (parent as? ViewGroup)?.removeView(this)
    }

    /** Destroys the web view for good (same as release). */
    fun dispose() {
        release()
    }

    /** Takes the view out of its parent and destroys it; it must not be used afterwards. */
    open fun release() {
        if (released) {
            return
        }
        released = true
        stopLoading()
        (parent as? ViewGroup)?.removeView(this)
        destroy()
    }

    /** The page container's clients of this web view. */
    class BuilderParams {
        private var jsClient: JsClient? = null
        private var webClient: WebClientFactory? = null
        private var resourceLoader: OfflineApp.ResourceLoader? = null
        private var webViewListener: WebViewEventListener? = null
        private var urlHandler: SafeWebViewUrlHandler? = null

        fun getJsClient(): JsClient? = jsClient

        fun setJsClient(jsClient: JsClient?) {
            this.jsClient = jsClient
        }

        /** The client the page's events go to (the container forwards to it). */
        fun getWebClient(): WebClientFactory? = webClient

        fun setWebClient(webClient: WebClientFactory?) {
            this.webClient = webClient
        }

        /** Answers the requests of a local (offline) app before the web client sees them. */
        fun getResourceLoader(): OfflineApp.ResourceLoader? = resourceLoader

        fun setResourceLoader(resourceLoader: OfflineApp.ResourceLoader?) {
            this.resourceLoader = resourceLoader
        }

        /** The screen following the page events of a web view that has no container (ZECommonWebView). */
        fun getWebViewListener(): WebViewEventListener? = webViewListener

        fun setWebViewListener(webViewListener: WebViewEventListener?) {
            this.webViewListener = webViewListener
        }

        /** The screen that decides where the page's links go (a dialog showing HTML opens them in the browser). */
        fun getUrlHandler(): SafeWebViewUrlHandler? = urlHandler

        fun setUrlHandler(urlHandler: SafeWebViewUrlHandler?) {
            this.urlHandler = urlHandler
        }
    }

    /**
     * Lets the web view follow its host's lifecycle: paused and resumed with it, destroyed with it.
     * After setReleased(true) (the render process is gone) the observer leaves the view alone.
     */
    open class WebViewLifecycleObserver(private val safeWebView: ZmSafeWebView) : LifecycleEventObserver {
        private var released = false

        fun setReleased(released: Boolean) {
            this.released = released
        }

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (released) {
                return
            }
            when (event) {
                Lifecycle.Event.ON_RESUME -> safeWebView.onResume()
                Lifecycle.Event.ON_PAUSE -> safeWebView.onPause()
                Lifecycle.Event.ON_DESTROY -> release(true)
                else -> {}
            }
        }

        /** Stops following the host; destroyView also destroys the web view (else it is kept). */
        fun release(destroyView: Boolean) {
            if (released) {
                return
            }
            released = true
            if (destroyView) {
                safeWebView.release()
            }
        }
    }
}
