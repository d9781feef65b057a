/*
 * Wraps one embedded web view inside a frame layout, forwards navigation, settings and script
 * calls to it, and keeps a bound controller informed of loads, touches, visibility and keyboard
 * geometry. Each constructor wraps the context so its base can be swapped later, builds the inner
 * view through a factory, and installs shared lazy clients, fixed settings and three JavaScript
 * bridges. If creation throws, the inner view stays null, most wrappers become no-ops and
 * requireWebView throws. A controller should be bound with bindController2 before loading, because
 * the clients, the config bridge, the health-check listener and the registry entry all hang off
 * it; unbindController or destroy releases it. Page messages and iframe checks arrive on bridge
 * threads and reach the main looper through the companion helpers, and an error page supplied by
 * the delegate is created on first use and layered above the web view.
 */
package us.zoom.unify.webview

import android.content.Context
import android.content.MutableContextWrapper
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import com.belrozo.cmmlib.MemLogEx
import us.zoom.hybrid.protos.ZmHybridProtos
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.proguard.HealthCheckListener
import us.zoom.proguard.JavascriptMessageHandler
import us.zoom.proguard.KeyboardTracker
import us.zoom.proguard.Logger2
import us.zoom.proguard.PermissionHandler
import us.zoom.proguard.WebViewMessage
import us.zoom.proguard.ZmUrlUtils
import us.zoom.proguard.WebViewAttachListener
import us.zoom.proguard.WebViewFeatureChecker
import us.zoom.proguard.DefaultWebViewFactory
import us.zoom.proguard.WebViewFactory
import us.zoom.proguard.UnifyWebViewChromeClient
import us.zoom.proguard.UnifyWebViewClient
import us.zoom.unify.webview.internal.UnifyWebViewServiceImpl
import us.zoom.unify.webview.internal.UnifyWebViewSystemConfigInterfaceImpl
import us.zoom.unify.webview.internal.view.NestedScrollableWebView
import us.zoom.videomeetings.R

open class UnifyWebView : FrameLayout {

    companion object {
        private const val TAG = "UnifyWebView"

        /**
         * These companion bridges give the callback classes in this package access to the private
         * client, the main handler and postToNative, since those classes hold a UnifyWebView but
         * cannot reach its private members.
         */
        @JvmStatic internal fun getViewClient(view: UnifyWebView) = view.getWebViewClient()
        @JvmStatic internal fun getMainHandler(view: UnifyWebView) = view.mainHandler
        @JvmStatic internal fun postToNativeStatic(view: UnifyWebView, handler: (WebViewMessage) -> Unit) = view.postToNative(handler)
    }

    /**
     * This is null until bindController2 runs, and null again after unbindController or destroy.
     * Every use goes through a safe call, so unbound calls either do nothing or fall back to a
     * default.
     */
    private var controller: UnifyWebViewController? = null
    /** Internal WebView — NestedScrollableWebView that supports nested scroll and visibility tracking. */
    private var webView: NestedScrollableWebView? = null
    /**
     * Only initWebView reads this, and initWebView runs from the constructors after the property
     * initializers. So setFactory has no effect on an inner view that has already been built.
     */
    private var factory: WebViewFactory = DefaultWebViewFactory()

    /**
     * Assigned in initWebView before configureWebSettings, which registers it as the
     * android_config bridge; bindController2 and the unbind paths set and clear its listener.
     */
    private lateinit var systemConfigInterfaceImpl: UnifyWebViewSystemConfigInterfaceImpl

    /** 重试加载页的视图持有者，懒加载 */
    private var errorPageViewHolder: PermissionHandler? = null

    /**
     * When set, this replaces the default reload for the error page refresh button.
     */
    private var customRefreshRunnable: Runnable? = null
    /**
     * Runs after every refresh click, whichever path handled the refresh.
     */
    private var afterRefreshRunnable: Runnable? = null

    /** Loading 动画结束的时间戳，0 表示重置过。 */
    private var loadingAniEnd = 0L

    /**
     * Changed only through setValid and read only through isValid; nothing else here consults it.
     */
    private var valid = true
    /**
     * Created together with the inner web view and fed its attach and detach events. It stays null
     * if creation fails, and getKeyboardRect then returns an empty rect.
     */
    private var keyboardTracker: KeyboardTracker? = null

    /**
     * Both timestamps are taken by field initialization, which runs before initWebView.
     * createEndTime is overwritten at the end of initWebView, so the pair brackets the view setup.
     */
    private val createStartTime = System.currentTimeMillis()
    private var createEndTime = System.currentTimeMillis()

    // Handler on the main looper
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    // Lazily created client instances
    private val webChromeClientLazy by lazy { newWebChromeClient() }
    /**
     * These are lazy so that one instance of each client is shared by the load interceptor,
     * configureWebSettings, the download listener, and every bind and unbind. The first access
     * happens inside initWebView.
     */
    private val webViewClientLazy by lazy { newWebViewClient() }

    /**
     * Tracks the navigation of this webview.
     */
    private val navigationTracking =
        UnifyWebViewNavigationTracking()
    /**
     * Returns the controller bound to this webview.
     */
    fun getController(): UnifyWebViewController? {
        return controller
    }

    /**
     * Every constructor passes a MutableContextWrapper to super, which is what lets mutableContext
     * cast this.context and lets setBaseContext2 swap the base context later. initWebView receives
     * that wrapper.
     */
    constructor(context: Context) : super(MutableContextWrapper(context)) {
        initWebView(this.context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(MutableContextWrapper(context), attrs) {
        initWebView(this.context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(MutableContextWrapper(context), attrs, defStyleAttr) {
        initWebView(this.context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(MutableContextWrapper(context), attrs, defStyleAttr, defStyleRes) {
        initWebView(this.context)
    }

    internal fun setFactory(factory: WebViewFactory) {
        this.factory = factory
    }

    /**
     * The cast holds only because each constructor hands a MutableContextWrapper to super.
     */
    private val mutableContext
        get() = context as MutableContextWrapper

    fun setBaseContext2(context: Context) {
        mutableContext.setBaseContext(context)
    }

    private fun initWebView(context: Context) {

        // Create the webview through the factory, with the context wrapped by the delegate if any.
        try {
            // The delegate may wrap the context. When there is no delegate, or the delegate
            // returns null, the mutable wrapper itself is used.
            val wrapContext = UnifyWebViewServiceImpl.getDelegate()?.wrapContext(mutableContext) ?: mutableContext
            webView = factory.newWebView(wrapContext)
            webView?.isFocusableInTouchMode = true

            // visibility listener — notifies native impl of visibility changes
            webView?.setOnVisibilityChangeListener(object : NestedScrollableWebView.OnVisibilityChangeListener {
                override fun onVisibilityChange(visible: Boolean) {
                    getNativeImpl()?.onWebViewVisibilityChanged(visible)
                }
            })

            // setLoadUrlInterceptor — intercepts URL loading
            webView?.setLoadUrlInterceptor(getWebViewClient())

            // The tracker asks this provider for the native impl each time it needs one, so it
            // follows whatever controller is bound at that moment rather than the controller
            // present at construction.
            keyboardTracker = KeyboardTracker(webView!!)
            keyboardTracker!!.setNativeProvider(object : KeyboardTracker.NativeProvider {
                override fun getNativeImpl(): HealthCheckListener? {
                    return this@UnifyWebView.getNativeImpl()
                }
            })
            // Attach and detach of the inner web view, not of this frame, are forwarded to the
            // keyboard tracker.
            webView?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    keyboardTracker?.onViewAttached()
                }

                override fun onViewDetachedFromWindow(v: View) {
                    keyboardTracker?.onViewDetached()
                }
            })

        } catch (e: Exception) {
            // Any exception from the delegate, the factory or the tracker setup leaves webView
            // null. Initialization still continues, so the config bridge is created but settings,
            // bridges and clients are skipped.
            MemLogEx.memlog("2Mhkz8r90mO", 1001, 4, "UnifyWebView v2 initialize failed: ", e)
            Logger2.warn(TAG, "genUnifyWebViewInternal fail!! exception: $e")
            webView = null
        }

        // The web view fills the frame; initErrorPage later appends the error page on top of it.
        webView?.let {
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT))
        }

        // This must run before configureWebSettings, because addJavascriptInterfaces registers
        // this object; it is created even when the web view failed.
        systemConfigInterfaceImpl = UnifyWebViewSystemConfigInterfaceImpl(context)
        configureWebSettings()
        createEndTime = System.currentTimeMillis()
    }

    /**
     * Each WebViewAttachListener registered on the controller receives this view. With no bound
     * controller, nothing is notified.
     */
    fun attachPlugins() {
        val plugins =
            controller?.getCallbacksOfType(WebViewAttachListener::class.java) ?: return
        for (plugin in plugins) {
            plugin.onAttached(this)
        }
    }

    fun attachTo(
        viewGroup: ViewGroup,
        layoutParams: ViewGroup.LayoutParams,
    ) {
        // A view may have only one parent, and addView throws if the child already has one, so the
        // view is detached first. Calling this with the current parent simply re-adds the view
        // with the new layout params.
        val parent = parent
        if (parent != null && parent is ViewGroup) {
            parent.removeView(this)
        }

        viewGroup.addView(this, layoutParams)
    }

    /**
     * A rebind first releases the old controller through unregisterFromController. It then points
     * the config bridge, both clients and the registry at the new controller, so attachWebView
     * runs only after that wiring is in place.
     */
    fun bindController2(controller: UnifyWebViewController) {
        if (this.controller != null) {
            unregisterFromController()
        }

        this.controller = controller
        systemConfigInterfaceImpl.listener = controller
        getWebChromeClient().setController(controller)
        getWebViewClient().setController(controller)
        UnifyWebViewServiceImpl.getWebViewRegistry().register(this)
        MemLogEx.memlog(
            "2Mhkz8r90mP",
            1001,
            2,
            "UnifyWebView v2 bind controller instName=",
            controller.instName,
            " webViewId=${controller.webViewId}"
        )
        registerWithController()
    }

    fun unbindController() {
        // Read before unregisterFromController clears the controller, so the log still carries the
        // old instName.
        val instName = getWebViewId()
        MemLogEx.memlog(
            "2Mhkz8r90mQ",
            1001,
            2,
            "UnifyWebView v2 unbind controller instName=",
            instName,
            "webViewId=",
            controller?.webViewId
        )
        // Reverses bindController2 step by step. With no controller bound, only the config
        // listener, the clients and the registry are touched.
        systemConfigInterfaceImpl.listener = null
        getWebChromeClient().setController(null)
        getWebViewClient().setController(null)
        UnifyWebViewServiceImpl.getWebViewRegistry().unregister(this)
        unregisterFromController()
    }

    /**
     * Unregisters and releases the controller, then destroys the inner web view. Unlike
     * unbindController, it leaves the clients' controller reference and the webView field as they
     * are.
     */
    fun destroy() {
        val url = ZmUrlUtils.hidePassword(getUrl())
        val webViewId = controller?.webViewId
        MemLogEx.memlog("2Mhkz8r90mW", 1001, 2,
            "UnifyWebView v2 destroy url=",
            url,
            ", webViewId=",
            webViewId ?: ""
        )
        UnifyWebViewServiceImpl.getWebViewRegistry().unregister(this)
        unregisterFromController()
        webView?.destroy()
    }

    private fun registerWithController() {
        controller?.attachWebView(this)
    }

    private fun unregisterFromController() {
        // releaseWebView is called while the field still holds the old controller; the field is
        // cleared afterward, together with the config listener.
        controller?.releaseWebView(this)
        systemConfigInterfaceImpl.listener = null
        controller = null
    }

    /**
     * Posts a message to the native impl via the controller.
     */
    private fun postToNative(handler: (WebViewMessage) -> Unit) {
        // Nothing is dispatched when there is no controller or no event channel.
        controller?.webViewEvents?.dispatch(handler)
    }

    /**
     * Returns the native implementation of the bound controller, if any.
     */
    internal fun getNativeImpl(): HealthCheckListener? {
        // Returns null when no controller is bound or the controller has no bridge; callers use
        // safe calls, so events are then simply not reported.
        return controller?.bridge?.getHealthCheckListener()
    }

    /**
     * Returns the underlying embedded webview.
     */
    internal fun getWebViewInternal(): NestedScrollableWebView? {
        return webView
    }

    /**
     * Returns whether this embedded webview is still considered valid.
     */
    fun isValid(): Boolean {
        return valid
    }

    fun setValid(z: Boolean) {
        this.valid = z
    }

    /**
     * Returns the timestamp when webview creation finished.
     */
    internal fun getCreateEndTime(): Long {
        return createEndTime
    }

    /**
     * Returns the timestamp when webview creation started.
     */
    internal fun getCreateStartTime(): Long {
        return createStartTime
    }

    /**
     * Returns the keyboard geometry tracked by the embedded webview.
     */
    internal fun getKeyboardRect(): ZmHybridProtos.UnifyWebViewKeyboardRect {
        // Falls back to a default-built empty rect when the tracker was never created or has no
        // rect yet, so callers never receive null.
        val tracker = keyboardTracker

        if (tracker != null) {
            val rect = tracker.getKeyboardRect()
            if (rect != null) {
                return rect
            }
        }

        return ZmHybridProtos.UnifyWebViewKeyboardRect.newBuilder().build()
    }

    /**
     * Returns the loading animation end timestamp.
     */
    internal fun getLoadingAniEnd(): Long {
        return loadingAniEnd
    }

    /**
     * Set the timestamp of loading animation end.
     * Value 0 means reset.
     */
    internal fun setLoadingAniEnd(aniEnd: Long) {
        this.loadingAniEnd = aniEnd
    }

    /**
     * Returns the navigation tracking state for this webview.
     */
    internal fun getNavigationTracking(): UnifyWebViewNavigationTracking {
        return navigationTracking
    }

    /**
     * Set a custom refresh runnable
     * If this is set, generic default refresh is not executed.
     *
     * @param refreshRunnable The runnable will be executed when user clicked refresh button
     */
    fun setCustomOnClickErrorPageRefresh(refreshRunnable: Runnable?) {
        this.customRefreshRunnable = refreshRunnable
    }

    fun setAfterClickErrorPageRefresh(afterRefreshRunnable: Runnable?) {
        this.afterRefreshRunnable = afterRefreshRunnable
    }

    // ======================================================================
    // Comfortable Wrappers for WebView
    // ======================================================================

    fun getWebViewSettings(): WebSettings? {
        // Null when the inner web view could not be built.
        return webView?.settings
    }

    /**
     * The action is skipped entirely when there is no inner web view.
     */
    fun setupWebViewSettings(action: (WebSettings) -> Unit) {
        webView?.let {
            action(it.settings)
        }
    }

    fun getUrl(): String {
        // Empty string rather than null when there is no web view or it has no URL yet.
        return webView?.url ?: ""
    }

    fun navigateBack() {
        val webViewId = controller?.webViewId
        MemLogEx.memlog("2Mhkz8r90mR", 1001, 2, "UnifyWebView v2 navigate back, webViewId=", webViewId ?: "")
        // Tracking is updated before the web view moves, even if there is no web view.
        // goBackIfPossible checks canGoBack before it calls this.
        navigationTracking.onBack()
        webView?.goBack()
    }

    fun canGoBack(): Boolean {
        return webView?.canGoBack() ?: false
    }

    fun goBackIfPossible(): Boolean {
        return if (canGoBack()) {
            navigateBack()
            true
        } else {
            false
        }
    }

    fun navigateForward() {
        val webViewId = controller?.webViewId
        MemLogEx.memlog("2Mhkz8r90mS", 1001, 2, "UnifyWebView v2 navigate forward, webViewId=", webViewId ?: "")
        navigationTracking.onForward()
        webView?.goForward()
    }

    fun reload() {
        val url = ZmUrlUtils.hidePassword(getUrl())
        val webViewId = controller?.webViewId
        MemLogEx.memlog("2Mhkz8r90mV", 1001, 2, "UnifyWebView v2 reload ", url, ", webViewId=", webViewId ?: "")
        // Cleared here and in beforeLoadUrl, so each reload or new load starts without a stale
        // animation end time. Tracking receives the raw URL rather than the masked one logged
        // above.
        loadingAniEnd = 0L
        navigationTracking.onReload(getUrl())
        webView?.reload()
    }

    /**
     * A one-argument call resolves to this overload, because Kotlin prefers the candidate that
     * needs no default argument. Both overloads go through genRealLoadUrl and beforeLoadUrl in the
     * same order.
     */
    fun loadUrl(url: String) {
        val realUrl: String = genRealLoadUrl(url)

        // Log webview common info
        val urlNoPwd: String = ZmUrlUtils.hidePassword(realUrl)
        val webViewId = controller?.webViewId
        MemLogEx.memlog("2Mhkz8r90mT", 1001, 2, "UnifyWebView v2 load url ", urlNoPwd, ", webViewId=", webViewId ?: "")

        beforeLoadUrl(realUrl)
        webView?.loadUrl(realUrl)
    }

    fun loadUrl(url: String,
                additionalHttpHeaders: Map<String, String> = HashMap()) {
        val realUrl: String = genRealLoadUrl(url)

        // Log webview common info
        val urlNoPwd: String = ZmUrlUtils.hidePassword(realUrl)
        val webViewId = controller?.webViewId
        MemLogEx.memlog("2Mhkz8r90mU", 1001, 2, "UnifyWebView v2 load url ", urlNoPwd, ", webViewId=", webViewId ?: "")

        beforeLoadUrl(realUrl)
        // The headers are copied into a new mutable map before they are handed to the web view.
        webView?.loadUrl(realUrl, additionalHttpHeaders.toMutableMap())
    }

    /**
     * Returns the url to load, replaced by the delegate's url when the webview version is not supported.
     */
    private fun genRealLoadUrl(url: String): String {
        // Example: if a feature checker reports unsupported and the delegate's getWebViewTag
        // returns a non-empty string, that string is loaded instead. If it returns null or empty,
        // the requested URL is kept. With no controller, the requested URL passes through
        // unchanged.
        var realUrl: String = url

        if (isVersionUnsupported()) {
            Logger2.warn(TAG, "genRealLoadUrl, but webview version not support!!!")
            realUrl = UnifyWebViewServiceImpl.getDelegate()?.getWebViewTag() ?: ""
            if (realUrl.isEmpty()) {
                Logger2.warn(TAG, "genRealLoadUrl, webview version not support, but not provide replace url in IUnifyWebViewDelegate!!!")
                realUrl = url
            }
        }
        return realUrl
    }

    private fun beforeLoadUrl(realUrl: String) {
        Logger2.debug(TAG, "call loadUrl, $realUrl")
        // A missing controller is only logged. The load still proceeds, without a health-check
        // notice.
        if (controller == null) {
            Logger2.error(TAG, "not bind controller!! call bindController() first!!")
        }
        controller?.bridge?.getHealthCheckListener()?.onLoadUrl(realUrl)
        loadingAniEnd = 0L
        navigationTracking.onLoad(realUrl)
    }

    private fun isVersionUnsupported(): Boolean {
        // No controller means no checkers, so the version counts as supported. Otherwise the first
        // checker whose isNotSupported is true decides, and the rest are not asked.
        val checks = controller?.getCallbacksOfType(WebViewFeatureChecker::class.java) ?: return false
        for (check in checks) {
            if (check.isNotSupported()) {
                return true
            }
        }
        return false
    }

    fun evaluateJavascript(jsMessage: String,
                           valueCallback: ValueCallback<String>? = null) {
        // When a callback is given, the web view calls it with the script result. Nothing runs
        // when there is no web view.
        webView?.evaluateJavascript(jsMessage, valueCallback)
    }

    fun onLifecycleChanged(state: Lifecycle.State) {
        webView?.setLifecycleState(state)
    }

    /**
     * The nested scrolling state lives on the inner web view, not on this frame. Without a web
     * view it reads false and setting it is ignored.
     */
    override fun isNestedScrollingEnabled(): Boolean {
        return webView?.isNestedScrollingEnabled ?: false
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        webView?.isNestedScrollingEnabled = enabled
    }

    fun getRealWebView(): WebView? {
        return webView
    }

    fun requireWebView(): WebView {
        // Throws NullPointerException when the inner web view could not be created; hasWebView can
        // be checked first.
        return webView!!
    }

    fun hasWebView(): Boolean {
        return webView != null
    }

    fun setBackgroundRunning(foreground: Boolean) {
        webView?.enableBackgroundRunning = foreground
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Every touch passing through the frame is reported to the native impl. The return value
        // is still super's, so interception is unchanged.
        getNativeImpl()?.onRecvWebInteractiveEvent(ev)
        return super.onInterceptTouchEvent(ev)
    }

    fun notifyVisibilityChanged() {
        // Reports false when there is no inner web view.
        getNativeImpl()?.onWebViewVisibilityChanged(webView?.isWebViewVisible() ?: false)
    }

    private fun getWebChromeClient(): UnifyWebViewChromeClient {
        return webChromeClientLazy
    }

    private fun getWebViewClient(): UnifyWebViewClient {
        return webViewClientLazy
    }

    private fun newWebChromeClient(): UnifyWebViewChromeClient {
        return UnifyWebViewChromeClient(this)
    }

    private fun newWebViewClient(): UnifyWebViewClient {
        return UnifyWebViewClient(this)
    }

    private fun configureWebSettings() {
        // Skipped when the web view failed to build, in which case no bridges or clients are
        // installed either.
        val webView = webView ?: return

        val webSettings = webView.settings

        // 必须开启JavaScript
        webSettings.javaScriptEnabled = true

        // 启用 DOM 存储
        webSettings.domStorageEnabled = true

        // 设置页面适应模式
        webSettings.loadWithOverviewMode = true

        // 禁用宽视图模式，防止缩放
        webSettings.useWideViewPort = false

        // 禁用缩放
        webSettings.setSupportZoom(false)
        webSettings.displayZoomControls = false
        webSettings.builtInZoomControls = false

        // 控制资源是否可用缓存加载，LOAD_NO_CACHE，LOAD_DEFAULT，LOAD_CACHE_ELSE_NETWORK
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE

        //设置渲染优先级
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH)

        // allowContentAccess
        webSettings.allowContentAccess = false

        // 禁用文件读取
        webSettings.setAllowFileAccess(false)

        // 禁用文件读取
        webSettings.allowFileAccessFromFileURLs = false

        // 禁用文件读取
        webSettings.allowUniversalAccessFromFileURLs = false

        //插件
        webSettings.setPluginState(WebSettings.PluginState.ON)

        // 字体固定100%不进行缩放
        webSettings.textZoom = 100

        // 字体固定正常
        webSettings.textSize = WebSettings.TextSize.NORMAL

        // 设置背景色为透明
        webView.setBackgroundColor(android.graphics.Color.TRANSPARENT)

        // 添加 JavaScript 接口，供前端调用
        addJavascriptInterfaces()

        // 设置 WebChromeClient 和 WebViewClient
        webView.webChromeClient = getWebChromeClient()
        // The same client instance serves as the web view client, the download listener and, from
        // initWebView, the load URL interceptor. The chrome client above is the same lazy instance
        // that bind and unbind update.
        webView.webViewClient = getWebViewClient()

        // 设置下载监听器
        webView.setDownloadListener(getWebViewClient())
    }

    /**
     * Adds the common JavaScript interfaces to the webview.
     */
    private fun addJavascriptInterfaces() {
        val d = webView ?: return

        /**
         * Receives the messages posted by the page.
         */
        d.addJavascriptInterface(object : JavascriptMessageHandler() {
            // Android calls this on a background bridge thread, not the main thread. That is why
            // follow-up work goes through UnifyWebViewPreprocessCallback, which posts to the main
            // looper.
            @JavascriptInterface
            override fun postMessage(message: String) {
                Logger2.debug(TAG, "WebView postMessage $message")

                // handle message locally.
                val webViewId = getController()?.webViewId ?: ""
                // An empty webViewId is passed when no controller is bound. A message that
                // handleMobileMessage reports as processed never reaches preprocessing or the
                // native side.
                val processed = UnifyWebViewUtil.handleMobileMessage(webViewId, message)
                if (processed) {
                    Logger2.debug(TAG, "WebView postMessage, preprocess handle")
                    return
                }

                // Any other message is preprocessed, and the result comes back through the
                // callback, which carries both this view and the inner one.
                UnifyWebViewUtil.preprocessJsMessageWithCallback(message, UnifyWebViewPreprocessCallback(this@UnifyWebView, d))
            }
        }, /*interfaceName=*/"android")

        Logger2.debug(TAG,
            "setup UnifyWebView, isTablet: ${
                ZmDeviceUtils.isTabletNew(
                    d.context
                )
            }"
        )

        // Configuration interface exposed to the page
        d.addJavascriptInterface(systemConfigInterfaceImpl, /*interfaceName=*/"android_config")

        // Lets the page report the start of an iframe load.
        d.addJavascriptInterface(UnifyWebViewIframeCallback(this@UnifyWebView, d), "android_iframe_check")
    }

    /**
     * This method is to solve dark mode problem.
     * if the web ui converts to night/dark mode, it still to be normal mode
     */
    fun applyForceDark() {
        webView?.let {
            // API 33 and later use the algorithmic darkening flag, and API 29 to 32 use the older
            // forceDark setting. Below API 29 nothing is changed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.settings.isAlgorithmicDarkeningAllowed = false
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                @Suppress("DEPRECATION")
                it.settings.forceDark = WebSettings.FORCE_DARK_OFF
            }
        }
    }

    // ======================================================================
    // Error Page
    // ======================================================================

    /**
     * Shows the error page filled with the given parameter.
     */
    fun showErrorPage(errorPageParam: UnifyWebViewData.UnifyWebViewErrorPageParam) {
        // initErrorPage may leave the holder null, for example when no controller is bound or the
        // delegate supplies none; this call then shows nothing.
        initErrorPage()

        errorPageViewHolder?.let {
            it.view?.visibility = View.VISIBLE

            // Error Title
            if (errorPageParam.title.isNullOrEmpty()) {
                // INVISIBLE rather than GONE, so an empty title still keeps its layout space.
                it.title?.visibility = View.INVISIBLE
            } else {
                it.title?.apply {
                    visibility = View.VISIBLE
                    text = errorPageParam.title
                }
            }

            // Error Content
            if (errorPageParam.errorInfo.isNullOrEmpty()) {
                it.info?.visibility = View.INVISIBLE
            } else {
                it.info?.apply {
                    visibility = View.VISIBLE
                    text = errorPageParam.errorInfo
                }
            }

            // Error code
            if (errorPageParam.errorCode != null) {
                // Any non-null code is formatted through the string resource and shown; only null
                // hides the code.
                it.code?.apply {
                    visibility = View.VISIBLE
                    text = this@UnifyWebView.context.getString(R.string.unifywebview_error_code_display, errorPageParam.errorCode)
                }
            } else {
                it.code?.visibility = View.INVISIBLE
            }

            // Refresh
            it.refresh?.setOnClickListener {
                // The listener is set again on each show, replacing the previous one.
                onErrorRefreshClick()
            }
        }
    }

    /**
     * Handles a click on the refresh button of the error page.
     */
    private fun onErrorRefreshClick() {
        Logger2.info(TAG, "user click refresh in errorPage")
        val urlNoPwd: String = ZmUrlUtils.hidePassword(getUrl())
        val webViewId = controller?.webViewId
        MemLogEx.memlog(
            "2Mhkz8r90mX",
            1001,
            2,
            "UnifyWebView v2 error page refresh click url=",
            urlNoPwd,
            ", webViewId=",
            webViewId ?: ""
        )

        val href = getNativeImpl()

        // Precedence: if the native impl returns true for event 3001, no reload happens. Otherwise
        // the default reload runs, unless a custom runnable is set, in which case only that runs.
        // Example: with no controller bound, href is null, the check is false, and reload or the
        // custom runnable runs.
        if (href?.onUnifyWebViewEvent(3001, null) == true) {
            Logger2.info(TAG, "common handle refresh click, not auto reload webview")
        } else if (customRefreshRunnable == null) {
            Logger2.info(TAG, "click refresh, reload")
            reload()
        } else {
            Logger2.info(TAG, "click refresh, custom handle")
            customRefreshRunnable?.run()
        }

        // hidden error view
        hideErrorPage()
        // The page is hidden and afterRefreshRunnable runs on every path, including when the
        // native side handled the click.
        afterRefreshRunnable?.run()
    }

    private fun initErrorPage() {
        // already inflate error page
        if (errorPageViewHolder != null) {
            // The holder is created at most once. A holder whose view is null is still kept, so
            // later calls also return here.
            return
        }

        // Without a controller there is no appType to pass, so creation is left for a later call
        // and nothing is recorded.
        if (controller == null) {
            Logger2.warn(TAG, "genErrorPageViewHolder, controller not bind")
            return
        }

        errorPageViewHolder = UnifyWebViewServiceImpl.getDelegate()?.createPermissionHandler(context, controller!!.initConfig.appType)

        errorPageViewHolder?.view?.let {
            // Index -1 appends the error page after the web view, so it is drawn over the web view
            // and fills the frame.
            addView(
                it,
                -1,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
        } ?: Logger2.error(TAG, "genErrorPageViewHolder, error page root is null")
    }

    /**
     * hidden error page
     */
    fun hideErrorPage() {
        errorPageViewHolder?.let {
            // GONE, so the hidden page takes no space and the web view beneath shows again. If the
            // holder was never created, this does nothing.
            it.view?.visibility = View.GONE
        }
    }

    private fun getWebViewId(): String {
        // Returns the controller's instName, not its webViewId, or an empty string when unbound.
        return controller?.instName ?: ""
    }
}
