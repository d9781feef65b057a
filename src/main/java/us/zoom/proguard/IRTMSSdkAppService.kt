package us.zoom.proguard

import android.app.Activity
import kotlin.jvm.functions.Function2
import us.zoom.zapp.protos.ZappProtos

/**
 * What the apps-with-access manager (AanAppsMgr) needs from the in-app web apps (zapp) framework and
 * the meeting screen: app heads, icons, install checks, detail links and leaving the meeting.
 */
interface IRTMSSdkAppService {
    /** Starts downloading the app's icon; [block] gets (appId, local path or null). False if none started. */
    fun downloadZappIcon(appId: String, block: Function2<String?, String?, Unit>): Boolean

    /** The head known now (or null); [block] gets (appId, display name, icon path) when it arrives. */
    fun asyncGetIconDownloadPathAndDisplayNameOfZappHead(
        appId: String,
        block: (String, String, String) -> Unit
    ): ZappProtos.ZappHead?

    fun checkAppInstallState(appId: String)

    fun getAppDetailUrl(appId: String): String?

    fun initZappFrameworkBeforeRTMS()

    fun leaveMeeting(activity: Activity)

    fun onConfReady()
}
