package us.zoom.proguard

import us.zoom.component.sdk.zappsdk.ZmAppSDKMgr

/**
 * Opens apps of the apps core in a page's web view: one session per web view (by its id), which keeps the address
 * the page opens its app from and the app it opened last, so the page can open it again.
 */
class MiniAppLauncher private constructor() {

    class Session private constructor(val webViewId: String) {
        private var sourceUrl: String = ""
        private var lastRequest: ZmOpenAppParam? = null

        fun bind(sourceUrl: String) {
            this.sourceUrl = sourceUrl
        }

        /** Asks the apps core to open the app at sourceUrl; false when the core is not there or refuses. */
        fun openApp(request: ZmOpenAppParam, sourceUrl: String): Boolean {
            bind(sourceUrl)
            val param = request.copy(targetUrl = sourceUrl)
            lastRequest = param
            val appNative = ZmAppSDKMgr.getAppSdkApi()?.getAppNative() ?: return false
            return appNative.openApp(param.appId, param)
        }

        /** Opens the last app again at the bound address with this action; false when none was opened. */
        fun refresh(action: Int): Boolean {
            val request = lastRequest ?: return false
            return openApp(request.copy(action = action), sourceUrl)
        }

        companion object {
            private val sessions = HashMap<String, Session>()

            @JvmStatic
            fun getSessionManager(): Companion = this

            /** The session of the web view with this id; null for a web view not created yet (""). */
            @Synchronized
            fun getSession(webViewId: String): Session? =
                if (webViewId.isEmpty()) null else sessions.getOrPut(webViewId) { Session(webViewId) }
        }
    }
}
