/*
 * Coordinates one unified web view for its host by forwarding configuration, error pages, theme,
 * heartbeat and meeting-state requests to the bridge. The view handler holds the attached view,
 * and three event channels publish page, web view and UI events. The built-in use-case manager is
 * registered at construction and removed by destroy. Either setup method puts it back through
 * ensureRegistered, so a destroyed controller can be set up again. Navigation callbacks sit in a
 * plain list that the host adds to, queries by type and clears.
 */
package us.zoom.unify.webview

import androidx.lifecycle.LifecycleOwner
import com.belrozo.cmmlib.MemLogEx
import us.zoom.proguard.AppContextHolder
import us.zoom.proguard.AutoErrorUseCases
import us.zoom.proguard.EventChannel
import us.zoom.proguard.LifecycleHelper
import us.zoom.proguard.Logger2
import us.zoom.proguard.PageEvent
import us.zoom.proguard.StatusNotifier
import us.zoom.proguard.UiEvent
import us.zoom.proguard.UnifyWebViewBridge
import us.zoom.proguard.UnifyWebViewListener
import us.zoom.proguard.UseCase
import us.zoom.proguard.UseCaseManager
import us.zoom.proguard.ViewHandler
import us.zoom.proguard.WebViewMessage
import us.zoom.proguard.WebViewNavigationListener

class UnifyWebViewController {

    companion object {
        private const val TAG = "UnifyWebViewController"
    }

    /**
     * Holds the name from whichever setup method ran last, and stays empty until one runs.
     */
    var instName: String = ""

    val statusNotifier = StatusNotifier(this)

    /** 对外页面事件 Channel */
    val pageEvents = EventChannel<PageEvent>()
    /**
     * The lifecycle owner comes from this helper, which is rebound by bindLifecycle and stopped by
     * stopLifecycleObserving.
     */
    private val lifecycleHelper = LifecycleHelper(this)
    /**
     * Holds the use cases in the order they were added; addUseCase allows duplicates, so
     * ensureRegistered and enableAutoError guard their own entries.
     */
    private val useCases = mutableListOf<UseCase>()
    private val callbacks = mutableListOf<WebViewNavigationListener>()


    /** 对外WebView事件 Channel */
    val webViewEvents = EventChannel<WebViewMessage>()
    val viewHandler = ViewHandler(this)
    val uiEvents = EventChannel<UiEvent<*>>()

    val bridge = UnifyWebViewBridge(this)
    /**
     * This is declared after statusNotifier, viewHandler and bridge because Kotlin runs property
     * initializers in source order; placed above them, it would receive references that are not
     * yet set.
     */
    private val useCaseManager: UseCaseManager = UseCaseManager(bridge, viewHandler, statusNotifier)
    /**
     * Both getters ask the bridge on every access and cache nothing, so they reflect the most
     * recent setup.
     */
    val webViewId: String
        get() = bridge.getWebViewId()

    val initConfig: UnifyWebViewData.InitConfig
        get() = bridge.getInitConfig()

    /**
     * This runs after all the property initializers above it, so useCases and useCaseManager both
     * exist when the manager is added.
     */
    init {
        addUseCase(useCaseManager)
    }


    /**
     * The file-picker service falls back on this owner when a request arrives without one; it can
     * be null when no owner has been bound.
     */
    fun getLifecycleOwner(): LifecycleOwner? {
        return lifecycleHelper.getLifecycleOwner()
    }

    /** 是否为首页显示标志 */
    /** The host's handler of this web view's errors and error page; null leaves them to the web view. */
    var listener: UnifyWebViewListener? = null

    var isFromFirstPage: Boolean = false

    fun addCallback(callback: WebViewNavigationListener) {
        callbacks.add(callback)
    }

    fun removeCallback(callback: WebViewNavigationListener) {
        callbacks.remove(callback)
    }

    /**
     * Builds a new list on each call, so later adds or removes do not change it; isInstance also
     * matches subtypes, so asking for a parent interface returns every callback that implements
     * it, in insertion order.
     */
    fun <T : WebViewNavigationListener> getCallbacksOfType(cls: Class<T>): List<T> {
        val result = ArrayList<T>()
        for (callback in callbacks) {
            if (cls.isInstance(callback)) {
                result.add(cls.cast(callback)!!)
            }
        }
        return result
    }

    fun clearCallbacks() {
        callbacks.clear()
    }

    /**
     * 启用 Unify 自动错误用例
     */
    fun enableAutoError() {
        // Removing before adding keeps the shared AutoErrorUseCases instance listed once across
        // repeated calls; onRemoved runs before onAdded every time, even on a first call when it
        // was absent.
        Logger2.info(TAG, "enableAutoErrorBelowOs9")
        removeUseCase(AutoErrorUseCases.getInstance())
        addUseCase(AutoErrorUseCases.getInstance())
    }

    fun addUseCase(useCase: UseCase) {
        // The use case is already in the list when its onAdded runs.
        useCases.add(useCase)
        useCase.onAdded()
    }

    fun removeUseCase(useCase: UseCase) {
        // onRemoved is called whether or not the list actually held the use case.
        useCases.remove(useCase)
        useCase.onRemoved()
    }

    /**
     * 绑定新的生命周期
     * @param lifecycleOwner 待绑定的新的生命周期（通常是 Fragment/Activity）
     */
    fun bindLifecycle(lifecycleOwner: LifecycleOwner) {
        lifecycleHelper.bind(lifecycleOwner)
    }

    /**
     * 停止生命周期监听
     */
    fun stopLifecycleObserving() {
        lifecycleHelper.stopObserving()
    }

    /**
     * 使用前初始化
     * @param initConfig 初始化入参
     */
    fun setupWithConfig(initConfig: UnifyWebViewData.InitConfig) {
        Logger2.info(TAG, "setup call, inst=${initConfig.instName}, type=${initConfig.appType}")
        // The bridge is configured before instName is stored and before the manager is registered
        // again.
        bridge.setup(initConfig)
        instName = initConfig.instName
        // 确保 UseCaseManager 已注册
        ensureRegistered()
    }

    /**
     * 设置当前页是否是首页
     * @param isFromFirstPage 是否是首页
     */
    fun markFromFirstPage(isFromFirstPage: Boolean) {
        this.isFromFirstPage = isFromFirstPage;
    }

    /**
     * 使用前初始化
     * @param appType 应用类型
     * @param instName 实例名称
     */
    fun setupWithAppType(appType: Int, instName: String) {
        Logger2.info(TAG, "setup call, inst=${instName}, type=${appType}")
        bridge.setup(UnifyWebViewData.InitConfig(appType, instName))
        // webViewId is read from the bridge after bridge.setup has run.
        MemLogEx.memlog("2Mhkz8r90mY", 1001, 2, "UnifyWebView v2 controller setup appType=", appType, ", instName=", instName, ", webViewId=",  this.webViewId)
        this.instName = instName
        // 确保 UseCaseManager 已注册
        ensureRegistered()
    }

    /**
     * 确保 UseCaseManager 已注册
     */
    fun ensureRegistered() {
        // 检查是否已注册，避免重复注册
        if (!useCases.contains(useCaseManager)) {
            // Without this check, calling setup twice would add the manager twice and run its
            // onAdded twice; the check matters because removeMainUseCase and destroy take the
            // manager out of the list.
            addUseCase(useCaseManager)
        }
    }

    fun attachWebView(unifyWebView: UnifyWebView) {
        viewHandler.attachWebView(unifyWebView)
        // Listeners are told only after the view handler call returns.
        webViewEvents.dispatch { it.onWebViewAttached(unifyWebView) }
    }

    /**
     * 释放 WebView
     * @param unifyWebView 需要释放的 UnifyWebView
     */
    fun releaseWebView(unifyWebView: UnifyWebView) {
        viewHandler.releaseWebView()
        webViewEvents.dispatch { it.onWebViewReleased(unifyWebView) }
    }

    fun removeMainUseCase() {
        removeUseCase(useCaseManager)
    }

    fun removeCall(requestId: String?) {
        bridge.removeCall(requestId)
    }

    /**
     * 设置 Zmdf 文件夹映射
     * @param domain 域名
     * @param rootFolder 根文件夹路径
     * @param constraintFileTypes 文件类型约束
     */
    fun setZmdfFolderMap(domain: String, rootFolder: String, constraintFileTypes: String) {
        Logger2.debug(TAG, "setZmdfFolderMap, domain=$domain, rootFolder.length=${rootFolder.length}, constraintFileTypes=${constraintFileTypes}")
        bridge.setZmdfFolderMap(domain, rootFolder, constraintFileTypes)
    }

    /**
     * 通知主题变化
     * @param newTheme 新的主题，可选值：light/dark
     */
    fun notifyThemeChanged(newTheme: String) {
        // Matching is exact and case-sensitive: "dark" and "light" reach the bridge, while a value
        // such as "Dark" or "" is only logged as a warning and dropped.
        when (newTheme) {
            "dark", "light" -> bridge.notifyThemeChanged(newTheme)
            else -> Logger2.warn(TAG, "notifyThemeChanged, newTheme=$newTheme, illegal!!")
        }
    }

    /**
     * v2 错误页展示
     * 根据 errorCode 通过 HealthCheckListener 补齐 message
     */
    fun showErrorPage(title: String?, errorInfo: String?, errorCode: Int?) {
        Logger2.debug(TAG, "biz showErrorPage, title=$title, errorInfo=$errorInfo, errorCode=$errorCode")
        // A message is looked up only when errorCode is non-null and the bridge has a health-check
        // listener; with errorCode null, or no listener, the page is built with a null message.
        val message = errorCode?.let { code ->
            bridge.getHealthCheckListener()?.onGetErrorCodeMessage(code)
        }
        bridge.showErrorPage(UnifyWebViewData.UnifyWebViewErrorPageParam(title, errorInfo, errorCode, message))
    }

    fun showErrorPageWithParam(errorPageParam: UnifyWebViewData.UnifyWebViewErrorPageParam) {
        Logger2.debug(TAG, "biz showErrorPage, param=$errorPageParam")
        // Unlike showErrorPage, this passes the parameter through as given and fills in no
        // message.
        bridge.showErrorPage(errorPageParam)
    }

    /**
     * 开始心跳检测
     * @param heartbeatInterval 心跳间隔
     * @param timeout 心跳超时时间
     * @param maxRetryTimes 心跳发送最大重试次数
     */
    fun startHeartbeatMonitoring(heartbeatInterval: Int, timeout: Int, maxRetryTimes: Int) {
        Logger2.info(TAG, "startHeartbeatMonitoring heartbeatInterval=$heartbeatInterval, timeout=$timeout, maxRetryTimes=$maxRetryTimes")
        bridge.startHeartbeatMonitoring(heartbeatInterval, timeout, maxRetryTimes)
    }

    /**
     * 结束心跳检测
     */
    fun stopHeartbeatMonitoring() {
        Logger2.info(TAG, "stopHeartbeatMonitoring")
        bridge.stopHeartbeatMonitoring()
    }

    fun setInMeetingState(inMeetingState: Int) {
        bridge.setInMeetingState(inMeetingState)
    }

    fun hideErrorPage() {
        Logger2.debug(TAG, "hideErrorPage")
        bridge.hideErrorPage()
    }

    fun updateThemeFromSystem() {
        // The system mode is read fresh on each call, so calling this again after a configuration
        // change sends the current theme.
        if (UnifyWebViewUtil.isDarkThemeMode(AppContextHolder.getContext())) {
            notifyThemeChanged("dark")
        } else {
            notifyThemeChanged("light")
        }
    }

    /**
     * 销毁控制器：
     * 1、断开 bridge 桥接层。
     * 2、移除自注册的 UseCaseManager 内置用例。
     * 3、清空回调。
     */
    fun destroy() {
        Logger2.debug(TAG, "destroy controller")
        // webViewId is read here because the next step tears down the bridge it comes from.
        MemLogEx.memlog("2Mhkz8r90mZ", 1001, 2, "UnifyWebView v2 controller destroy instName=", instName, ", webViewId=", this.webViewId)
        // Teardown order: the bridge first, then the manager's onRemoved, then the callback list.
        bridge.destroy()
        removeMainUseCase()
        clearCallbacks()
    }
}
