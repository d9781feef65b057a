package us.zoom.proguard

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.protos.ZappProtos

/** Loads pages into an apps screen's app pages (ZappComponentData). */
object ZappPageLoader {
    private const val TAG = "ZappPageLoader"

    /** Page type: in the app's own page. */
    const val PAGE_IN_APP = 0

    /** Launch mode of an install page: in the system browser (else in the app's page). */
    const val LAUNCH_IN_BROWSER = 1

    /** Loads [url] as the app's page and displays it. */
    @JvmStatic
    fun loadUrl(manager: ZappComponentData, appId: String, url: String, headers: Map<String, String>): ZappWebView? =
        manager.loadApp(appId, url, headers)

    /** Opens a page of the app: in its own page for [PAGE_IN_APP], else outside the apps screen. */
    @JvmStatic
    fun openPage(manager: ZappComponentData, type: Int, appId: String, url: String, headers: Map<String, String>) {
        if (type == PAGE_IN_APP) {
            manager.loadApp(appId, url, headers)
        } else {
            Logger2.info(TAG, "openPage type $type of $appId outside the apps screen")
            manager.getDisplayedLayout()?.context?.let { openInBrowser(it, url) }
        }
    }

    /** Whether the app has its page here already (it is shown from the cache). */
    @JvmStatic
    fun isAppOpened(manager: ZappComponentData, appId: String): Boolean = manager.hasApp(appId)

    /** Loads the app's home page from its context, with the screen's and the app's request headers. */
    @JvmStatic
    fun loadZappContext(commonViewModel: ZappCommonViewModel, manager: ZappComponentData, fragment: Fragment,
        zappContext: ZappProtos.ZappContext, appInst: ZappAppInst): ZappWebView? {
        if (!fragment.isAdded) return null
        val headers = HashMap(commonViewModel.getRequestHeaders())
        headers.putAll(zappContext.httpsHeadersMap)
        Logger2.info(TAG, "loadZappContext ${zappContext.appId} ($appInst)")
        return manager.loadApp(zappContext.appId, zappContext.homeUrl, headers)
    }

    /** Shows the app's install (consent) page; the app waits for the authorize result meanwhile. */
    @JvmStatic
    fun loadInstallPage(commonViewModel: ZappCommonViewModel, manager: ZappComponentData, fragment: Fragment,
        appId: String, launchMode: Int, installUrl: String) {
        manager.markPendingAuth(appId)
        if (launchMode == LAUNCH_IN_BROWSER) {
            fragment.context?.let { openInBrowser(it, installUrl) }
        } else {
            manager.loadApp(appId, installUrl, commonViewModel.getRequestHeaders())
        }
    }

    private fun openInBrowser(context: android.content.Context, url: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            Logger2.warn(TAG, "no browser for the page")
        }
    }
}
