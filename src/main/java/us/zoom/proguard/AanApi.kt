package us.zoom.proguard

import android.content.Context

/** What the apps-with-access UI (ZmAanUiMgr) asks of the meeting framework that registered it. */
interface AanApi {
    val appsDataResource: IRtmsAppsDataResource
    val meetingDataResource: IAanMeetingDataResource

    fun closeAanPage(context: Context)

    fun showAanViewApps(context: Context)

    /** Selects the app in place, or opens its page; true when it was selected in place. */
    fun showAppDetailPage(context: Context, appId: String, userSystemBrowser: Boolean): Boolean
}
