package us.zoom.proguard

/** Reports the apps pages that were opened to the process's apps core (its usage tracking). */
class ZappTracker {

    fun trackAppOpened(appId: String, displayName: String?, webViewId: String?, entrySource: Int, homeUrl: String?,
        launchMode: Int, approvalState: Int) {
        ZappCommonModuleManager.getInstance().getCommonZapp()
            ?.trackAppOpened(appId, displayName, webViewId, entrySource, homeUrl, launchMode, approvalState)
    }
}
