package us.zoom.proguard

import android.content.Context
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import java.util.UUID
import us.zoom.unify.webview.UnifyWebView
import us.zoom.unify.webview.UnifyWebViewController
import us.zoom.videomeetings.AppResources
import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.view.AppsContainerLayout

/**
 * One apps web page: a UnifyWebView with its own controller, the app it shows and its load state.
 * The page's navigation, progress and title reach the listeners of the page (the apps component
 * on screen) and the handlers its container registered.
 */
class ZappWebView(context: Context) : WebViewProgressListener, WebViewTitleListener {

    /** What a component is told about the page it shows. */
    interface Listener {
        /** True takes the navigation over: the page does not go to the url. */
        fun shouldOverrideUrlLoading(webView: UnifyWebView, request: WebResourceRequest): Boolean = false

        fun onProgressChanged(webView: UnifyWebView, progress: Int) {}

        /** The page's web view was (re)made and can load; true when the listener loaded it. */
        fun onWebViewReady(webView: WebView): Boolean = false
    }

    enum class LoadState {
        IDLE, LOADING, LOADED, FAILED;

        fun isFailed(): Boolean = this == FAILED
    }

    private val unifyWebView = UnifyWebView(context)
    private val controller = UnifyWebViewController()
    private val webviewId: String = UUID.randomUUID().toString()
    private val listeners = ArrayList<Listener>()
    private val handlers = ArrayList<WebViewNavigationListener>()
    private var container: AppsContainerLayout? = null
    private var appId: String? = null
    private var currentUrl: String? = null
    private var loadState = LoadState.IDLE
    private var commonViewModel: ZappCommonViewModel? = null
    private var zappAppInst: ZappAppInst? = null
    private var ownerClass: String? = null
    private var navigationItem: NavigationItem? = null
    private var destroyed = false
    private var startPageInfo: ZappStartPageInfo? = null

    /** Binds the page's controller; the page can load once its web view exists. */
    fun initWebView() {
        controller.addCallback(this)
        unifyWebView.bindController2(controller)
    }

    fun getUnifyWebView(): UnifyWebView = unifyWebView

    fun getSafeWebView(): WebView? = unifyWebView.getRealWebView()

    fun isWebViewReady(): Boolean = !destroyed && unifyWebView.hasWebView()

    fun attachContainer(layout: AppsContainerLayout) {
        container = layout
    }

    fun getContainer(): AppsContainerLayout? = container

    fun getWebviewId(): String = webviewId

    fun getAppId(): String? = appId

    fun getCurrentUrl(): String? = currentUrl

    fun getLoadState(): LoadState = loadState

    fun isPageLoaded(): Boolean = loadState == LoadState.LOADED

    fun getCommonViewModel(): ZappCommonViewModel? = commonViewModel

    fun setCommonViewModel(viewModel: ZappCommonViewModel?) {
        commonViewModel = viewModel
    }

    fun getZappAppInst(): ZappAppInst? = zappAppInst

    /** How the page showing this web view was started. */
    fun setStartPageInfo(info: ZappStartPageInfo?) {
        startPageInfo = info
    }

    fun getStartPageInfo(): ZappStartPageInfo? = startPageInfo

    fun setZappAppInst(inst: ZappAppInst?) {
        zappAppInst = inst
    }

    /** The page class that shows this web view now (null once it was handed back). */
    fun setOwnerClass(owner: String?) {
        ownerClass = owner
    }

    fun getOwnerClass(): String? = ownerClass

    /**
     * Loads a page of the app; a page that cannot be shown (no web view) counts as failed. An
     * "error:<reason>" url is the apps core's error page: the container's error tip shows instead.
     */
    fun loadUrl(appId: String, url: String, headers: Map<String, String>) {
        this.appId = appId
        currentUrl = url
        if (Uri.parse(url).scheme == ERROR_SCHEME) {
            loadState = LoadState.FAILED
            val tip = unifyWebView.context.getString(AppResources.string.zm_btn_restart_zoom_88133)
            container?.showErrorTip(tip, false)
            return
        }
        if (!isWebViewReady()) {
            loadState = LoadState.FAILED
            return
        }
        // A page that loads shows without an earlier load's error tip.
        container?.hideError()
        loadState = LoadState.LOADING
        unifyWebView.loadUrl(url, headers)
    }

    fun reload() {
        val url = currentUrl ?: return
        if (!isWebViewReady()) return
        container?.hideError()
        loadState = LoadState.LOADING
        unifyWebView.reload()
        currentUrl = url
    }

    /** The tab whose title shows the page's title while it is bound. */
    fun bindNavigationItem(item: NavigationItem?) {
        navigationItem = item
    }

    fun addWebViewListener(listener: Listener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeWebViewListener(listener: Listener) {
        listeners.remove(listener)
    }

    fun addHandler(handler: WebViewNavigationListener) {
        handlers.add(handler)
        controller.addCallback(handler)
    }

    fun removeHandler(handler: WebViewNavigationListener) {
        handlers.remove(handler)
        controller.removeCallback(handler)
    }

    override fun onNavigateStart(webView: UnifyWebView, url: String) {
        val request = NavigationRequest(Uri.parse(url))
        if (url != currentUrl && listeners.toList().any { it.shouldOverrideUrlLoading(webView, request) }) {
            unifyWebView.getRealWebView()?.stopLoading()
            return
        }
        currentUrl = url
        loadState = LoadState.LOADING
    }

    override fun onNavigateFinished(webView: UnifyWebView, url: String) {
        currentUrl = url
        loadState = LoadState.LOADED
    }

    override fun onProgressChanged(webView: UnifyWebView, newProgress: Int) {
        listeners.toList().forEach { it.onProgressChanged(webView, newProgress) }
    }

    override fun onReceivedTitle(webView: UnifyWebView, title: String?) {
        if (!title.isNullOrEmpty()) {
            navigationItem?.getItemTopBar()?.setSubtitle(title)
        }
    }

    fun release() {
        unifyWebView.getRealWebView()?.stopLoading()
        loadState = LoadState.IDLE
    }

    fun destroy() {
        if (destroyed) return
        destroyed = true
        listeners.clear()
        handlers.toList().forEach { removeHandler(it) }
        controller.removeCallback(this)
        unifyWebView.destroy()
        controller.destroy()
        container = null
        navigationItem = null
    }

    companion object {
        private const val ERROR_SCHEME = "error"
    }

    override fun toString(): String = "ZappWebView(appId=$appId, id=$webviewId, state=$loadState)"

    /** A main-frame navigation the page started (the web view does not hand its own request out here). */
    private class NavigationRequest(private val uri: Uri) : WebResourceRequest {
        override fun getUrl(): Uri = uri
        override fun isForMainFrame(): Boolean = true
        override fun isRedirect(): Boolean = false
        override fun hasGesture(): Boolean = false
        override fun getMethod(): String = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }
}
