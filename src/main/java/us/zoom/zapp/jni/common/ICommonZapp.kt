package us.zoom.zapp.jni.common

import us.zoom.zapp.protos.ZappProtos

/** The apps (zapp) core of a process: icons, heads and invitation links of apps, install checks. */
interface ICommonZapp {
    /** Starts downloading the app's icon; the result goes to the sink registered for it. */
    fun downloadZappIcon(appId: String): Boolean

    /** The app's head when the core has it now; else null, and [uiSink] gets it when it arrives. */
    fun getZappHead(appId: String, uiSink: IZappServiceUiSink): ZappProtos.ZappHead?

    fun checkAppInstallState(appId: String)

    /** The links of the app's invitation page by kind ("detail", ...). */
    fun GetAppInvitationInfoUrl(appId: String): Map<String, String>?

    /** The meeting is ready: the core may start the meeting's apps. */
    fun onConfReady()

    /** Asks the core to open the launcher; it answers with the launcher's context (open launcher callback). */
    fun openZappLauncher(param: ZappProtos.ZappOpenLauncherParam): Boolean

    /** Asks the core to open an app; it answers with the app's context (context changed callback). */
    fun openZapp(param: ZappProtos.ZappOpenAppParam): Boolean

    /** Starts an authorization (install consent) under [state]; the result comes as an authorize result. */
    fun requestAuthorize(state: String): Boolean

    /** Reports that a page of the app was opened (the core's usage tracking). */
    fun trackAppOpened(appId: String, displayName: String?, webViewId: String?, entrySource: Int, homeUrl: String?,
        launchMode: Int, approvalState: Int)

    /** Tells the app's page that it is the running app again (shown from the cache). */
    fun triggerJsEventOnRunningContextChange(appId: String)

    /** Tells the app's page (web view [webViewId]) that it was opened or closed. */
    fun triggerJsEventOpenCloseApp(appId: String, webViewId: String, open: Boolean)

    /** Sends the app to chat contacts. */
    fun sendAppToBuddies(appId: String, jids: Array<String>)

    /** Sends the app to a meeting participant (0: everyone). */
    fun sendAppInConf(appId: String, userId: Long)

    /** Lets the app's page run its notify callback. */
    fun notifyAppCallback(appId: String)

    /** Checks a URL an app page navigates to: 0 keeps it in the page, any other result opens it outside. */
    fun verifyUrl(param: ZappProtos.ZappVerifyUrl): Int
}
