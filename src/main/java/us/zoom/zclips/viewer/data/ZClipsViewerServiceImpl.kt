package us.zoom.zclips.viewer.data

import us.zoom.annotation.ZmRoute
import us.zoom.core.model.ZmMainboardType
import us.zoom.module.api.zclipsviewer.IZClipsViewerService
import us.zoom.proguard.ErrorReporter
import us.zoom.proguard.Logger2
import us.zoom.proguard.MainboardModuleBase
import us.zoom.proguard.MessageEvent
import us.zoom.proguard.ServiceLocator
import us.zoom.proguard.ZmModule
import us.zoom.unify.webview.internal.UnifyWebViewServiceImpl

/**
 * Routed clips viewer service: creates the viewer module (ZmSDKMainModule registers it when the
 * zclipsviewer module is enabled) and reloads the viewer's web page after a load error.
 */
@ZmRoute(path = "/zclips-viewer/ZClipsViewerService", group = "zclips-viewer", name = "IZClipsViewerService")
class ZClipsViewerServiceImpl : IZClipsViewerService {

    private var module: ZmModule? = null

    /** Id of the viewer's web view (set by the viewer page when its web view is created). */
    var webViewId: String? = null

    override fun getModuleName(): String = MODULE_NAME

    override fun createModule(mainboardType: ZmMainboardType): ZmModule? {
        return module ?: MainboardModuleBase(MODULE_NAME, mainboardType).also { module = it }
    }

    override fun <T> onMessageReceived(msg: MessageEvent<T>) {
    }

    /**
     * Reloads the web view with the given id, or the viewer's own web view when the id is null.
     * Returns false when no such web view is registered.
     */
    fun reloadWebView(id: String?): Boolean {
        val webView = UnifyWebViewServiceImpl.getWebViewRegistry().findWebView(id ?: webViewId)
        if (webView == null) {
            Logger2.w(TAG, "reloadWebView: no web view for id=${id ?: webViewId}")
            return false
        }
        webView.reload()
        return true
    }

    companion object {
        private const val TAG = "ZClipsViewerService"
        const val MODULE_NAME = "MODULE_ZCLIPS_VIEWER"

        /**
         * The registered service; when it is missing (or of another type) this reports it and returns a
         * fresh instance, so a caller never gets null.
         */
        fun getInstance(): ZClipsViewerServiceImpl {
            val service = ServiceLocator.getService(IZClipsViewerService::class.java)
            if (service is ZClipsViewerServiceImpl) {
                return service
            }
            ErrorReporter.report(IllegalStateException("ZClipsViewerService shouldn't be null"))
            return ZClipsViewerServiceImpl()
        }
    }
}
