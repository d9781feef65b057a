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
}
