/*
 * Ties one UnifyWebViewController to a native sink created by UniteHolder. setup must run before
 * the forwarding calls do anything: until then, and after destroy, the sink is null and every call
 * made through it is skipped. Page messages arrive through handleMessage because the bridge
 * registers itself in the controller's web view events when it is built.
 */
package us.zoom.proguard

import java.util.UUID
import us.zoom.hybrid.protos.ZmHybridProtos
import us.zoom.unify.webview.UnifyWebViewController
import us.zoom.unify.webview.UnifyWebViewData
import us.zoom.unite.jni.UniteHolder

/**
 * A controller's link to its native sink. setup gives the controller its web view id (kept for the
 * controller's life) and a sink made from the init config; page messages go first to the
 * controller's WebMessageCallbacks and, when none handles them, to the sink.
 */
class UnifyWebViewBridge(private val controller: UnifyWebViewController) : WebViewMessage {
    /**
     * Placeholder until setup; setInMeetingState writes into whichever config object is current,
     * so getInitConfig shows that change.
     */
    private var initConfig = UnifyWebViewData.InitConfig(0)
    /**
     * Empty until the first setup; after that the same id is used for every later setup and for
     * destroySink.
     */
    private var webViewId = ""
    private var sink: HealthCheckListener? = null

    init {
        // Registering here means messages are delivered from construction, even before setup
        // creates a sink.
        controller.webViewEvents.add(this)
    }

    fun getWebViewId(): String = webViewId

    fun getInitConfig(): UnifyWebViewData.InitConfig = initConfig

    fun getHealthCheckListener(): HealthCheckListener? = sink

    fun setup(initConfig: UnifyWebViewData.InitConfig) {
        this.initConfig = initConfig
        // Only the first setup makes an id, so a second setup builds a new sink under the same id.
        if (webViewId.isEmpty()) {
            webViewId = UUID.randomUUID().toString()
        }
        // Every config field goes to native code as one serialized UnifyWebViewInitPara.
        val initPara = ZmHybridProtos.UnifyWebViewInitPara.newBuilder()
            .setUnifyWebViewAppType(initConfig.appType)
            .setInstName(initConfig.instName)
            .setHomeUrl(initConfig.homeUrl)
            .setEnableVerifySourceURL(initConfig.enableVerifySourceURL)
            .setIsWindowOpenEnabled(initConfig.isWindowOpenEnabled)
            .setIsBlankPageDetectionEnabled(initConfig.isBlankPageDetectionEnabled)
            .setInMeetingState(initConfig.inMeetingState)
            .build()
        sink = UniteHolder.getInstance().createSink(webViewId, initPara.toByteArray())
    }

    override fun handleMessage(message: String, url: String) {
        val param = UnifyWebViewData.UnifyWebViewMessageParam(message, webViewId, url)
        // Callbacks run in the controller's order and the first to return true ends delivery;
        // UIMessageListener always returns false, so its messages still reach the sink.
        for (callback in controller.getCallbacksOfType(WebMessageCallback::class.java)) {
            if (callback.onMessage(param)) {
                return
            }
        }
        sink?.handleWebMessage(message, url)
    }

    fun removeCall(requestId: String?) {
        // A null request id is ignored rather than sent to the sink.
        if (requestId != null) {
            sink?.removeCall(requestId)
        }
    }

    fun setZmdfFolderMap(domain: String, rootFolder: String, constraintFileTypes: String) {
        sink?.setZmdfFolderMap(domain, rootFolder, constraintFileTypes)
    }

    fun notifyThemeChanged(newTheme: String) {
        sink?.onThemeChanged(newTheme)
    }

    fun showErrorPage(errorPageParam: UnifyWebViewData.UnifyWebViewErrorPageParam) {
        // A missing listener yields null, which is not true, so the web view then shows its own
        // error page.
        if (controller.listener?.onShowErrorPage(errorPageParam) == true) {
            return
        }
        controller.viewHandler.getWebView()?.showErrorPage(errorPageParam)
    }

    fun hideErrorPage() {
        controller.viewHandler.getWebView()?.hideErrorPage()
    }

    fun startHeartbeatMonitoring(heartbeatInterval: Int, timeout: Int, maxRetryTimes: Int) {
        sink?.onStartHeartbeatMonitoring(heartbeatInterval, timeout, maxRetryTimes)
    }

    fun stopHeartbeatMonitoring() {
        sink?.onStopHeartbeatMonitoring()
    }

    fun setInMeetingState(inMeetingState: Int) {
        // initConfig holds the object passed to setup, so this also changes the caller's
        // InitConfig instance.
        initConfig.inMeetingState = inMeetingState
        sink?.setInMeetingState(inMeetingState)
    }

    /** Releases the sink; the id stays, so a later setup reuses it. */
    fun destroy() {
        UniteHolder.getInstance().destroySink(webViewId)
        sink = null
    }
}
