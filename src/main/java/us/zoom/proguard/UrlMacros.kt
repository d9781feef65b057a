package us.zoom.proguard

import android.app.Activity

import com.belrozo.videobox.zdiagnostics.ZDiagnosticsApp

import java.util.WeakHashMap

import us.zoom.hybrid.safeweb.core.ZmSafeWebView

/**
 * The diagnostics page's macros: its address, the name its script calls the app's bridge by and the value its proxy is
 * attached with are the native core's answers (ZDiagnosticsApp). It remembers which activities have the proxy attached.
 */
class UrlMacros private constructor(private val app: ZDiagnosticsApp) {

    object Provider {
        val macros: UrlMacros = UrlMacros(ZDiagnosticsApp())
    }

    private val attachedActivities = WeakHashMap<Activity, Boolean>()

    fun getDefaultUrl(): String = app.defaultUrl

    fun getJsName(): String = app.jsName

    fun getSpecialValue(): String = app.specialValue

    fun isProxyAttached(activity: Activity): Boolean = attachedActivities[activity] == true

    /** The activity counts as attached only once the core attached the proxy. */
    fun attachProxy(activity: Activity, webView: ZmSafeWebView, first: String, second: String, url: String) {
        if (app.attachProxy(webView.getWebViewId(), first, second, url)) {
            attachedActivities[activity] = true
        }
    }
}
