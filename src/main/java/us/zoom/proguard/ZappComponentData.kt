package us.zoom.proguard

import android.content.ComponentCallbacks2
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import us.zoom.unify.webview.UnifyWebView
import us.zoom.videomeetings.AppResources
import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.view.AppsContainerLayout
import us.zoom.zapp.view.AppsViewContainer

/**
 * The app pages of one apps screen: one container layout (with its web view) per app in the
 * screen's AppsViewContainer, of which one is displayed. Loading an app reuses its layout or adds
 * one; the listener hears when another app is displayed. The pages' file chooser requests go to the
 * screen's file chooser host.
 */
class ZappComponentData(
    private val viewContainer: AppsViewContainer,
    private val appInst: ZappAppInst,
    private val commonViewModel: ZappCommonViewModel,
    private val ownerClass: String,
) {
    /** Told when another app's layout is displayed (the old one, if any, second). */
    fun interface Listener {
        fun onDisplayedAppChanged(layout: AppsContainerLayout, oldLayout: AppsContainerLayout?)
    }

    private val containers = ArrayList<AppsContainerLayout>()
    private var displayed: AppsContainerLayout? = null
    private var active: ZappWebView? = null
    private var pendingAuthAppId: String? = null
    private val announcedApps = HashSet<String>()
    var listener: Listener? = null
    private var fileChooserHost: ZappFileChooserHost? = null
    private val fileChooserListener = object : WebViewFileChooserListener {
        override fun onShowFileChooser(
            webView: UnifyWebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: WebChromeClient.FileChooserParams,
        ): Boolean {
            val host = fileChooserHost ?: return false
            host.handleFileChooser(filePathCallback, fileChooserParams)
            return true
        }
    }

    init {
        viewContainer.zappViewManager = this
    }

    fun getContainers(): List<AppsContainerLayout> = containers

    fun getAttachedContainer(): AppsContainerLayout? = displayed

    fun getDisplayedLayout(): AppsContainerLayout? = displayed

    /** The web view that loaded last. */
    fun getActiveWebView(): ZappWebView? = active

    fun hasApp(appId: String): Boolean = findLayout(appId) != null

    fun getWebView(appId: String): ZappWebView? = findLayout(appId)?.zappWebView

    private fun findLayout(appId: String): AppsContainerLayout? = containers.firstOrNull { it.getAppId() == appId }

    /** Loads the url as the app's page (in its layout, made if needed) and displays it. */
    fun loadApp(appId: String, url: String, headers: Map<String, String>): ZappWebView? {
        val layout = findLayout(appId) ?: newLayout() ?: return null
        val webView = layout.zappWebView ?: return null
        webView.loadUrl(appId, url, headers)
        active = webView
        showLayout(layout)
        return webView
    }

    private fun newLayout(): AppsContainerLayout? {
        val layout = LayoutInflater.from(viewContainer.context)
            .inflate(AppResources.layout.zm_apps_container_layout, viewContainer, false) as? AppsContainerLayout ?: return null
        layout.zappAppInst = appInst
        layout.commonViewModel = commonViewModel
        layout.zappWebView?.setOwnerClass(ownerClass)
        layout.zappWebView?.addHandler(fileChooserListener)
        layout.visibility = View.GONE
        viewContainer.addView(layout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        containers.add(layout)
        return layout
    }

    fun showLayout(layout: AppsContainerLayout) {
        val old = displayed
        containers.forEach { it.visibility = if (it === layout) View.VISIBLE else View.GONE }
        displayed = layout
        if (old !== layout) {
            listener?.onDisplayedAppChanged(layout, old)
        }
    }

    /**
     * Whether the app's page was already told it is open here; the first ask answers false and
     * counts it as told.
     */
    fun isAppAlreadyOpen(appId: String): Boolean = !announcedApps.add(appId)

    /** An app waits for the user's consent (its install page is shown). */
    fun markPendingAuth(appId: String) {
        pendingAuthAppId = appId
    }

    fun getPendingAuthAppId(): String? = pendingAuthAppId

    fun clearPendingAuth() {
        pendingAuthAppId = null
    }

    /** The screen that picks files for its app pages (an input type=file), for pages loaded now and later. */
    fun onUploadEvent(host: ZappFileChooserHost) {
        fileChooserHost = host
    }

    /** Under memory pressure the apps that are not displayed give their pages up. */
    fun onTrimMemory(level: Int) {
        if (level < ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) return
        containers.filter { it !== displayed }.forEach { removeLayout(it) }
    }

    private fun removeLayout(layout: AppsContainerLayout) {
        if (active === layout.zappWebView) active = null
        layout.getAppId()?.let { announcedApps.remove(it) }
        containers.remove(layout)
        viewContainer.removeView(layout)
        layout.destroy()
    }

    fun release() {
        containers.toList().forEach { removeLayout(it) }
        displayed = null
        pendingAuthAppId = null
        fileChooserHost = null
    }
}
