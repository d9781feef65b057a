package us.zoom.meeting.inperson

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import us.zoom.meeting.inperson.controller.ZmPersonalMeetingPageController
import us.zoom.meeting.inperson.page.ZmPersonalMeetingPage
import us.zoom.proguard.ConfInfoProvider
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.Logger2
import us.zoom.proguard.PageHost
import us.zoom.proguard.ZmPersonalMeetingDependency

/**
 * Entry of the in-person (personal) meeting and voice-recorder feature. The conference app starts it
 * with its [ZmPersonalMeetingDependency] when the process runs such a meeting; the feature's screens
 * reach the app through [getApi], and the app's conference callbacks reach the screens through the
 * meeting holder's [ZmPersonalMeetingHolder.impl].
 */
object ZmPersonalMeetingMgr {
    private const val TAG = "ZmPersonalMeetingMgr"

    @Volatile
    private var dependency: ZmPersonalMeetingDependency? = null

    private val meetingHolder = ZmPersonalMeetingHolder()

    fun initialize(dependency: ZmPersonalMeetingDependency) {
        Logger2.info(TAG, "initialize")
        this.dependency = dependency
        dependency.listenToCallbacks(true)
    }

    fun uninitialize() {
        Logger2.info(TAG, "uninitialize")
        dependency?.listenToCallbacks(false)
        dependency = null
        meetingHolder.impl = ZmPersonalMeetingHolder.NONE
    }

    /** Leaves the personal-meeting mode: the conference is not (or no longer) such a meeting. */
    @JvmStatic
    fun exit() {
        Logger2.info(TAG, "exit")
        uninitialize()
    }

    /** What the app offers the personal meeting; null when no personal meeting runs. */
    @JvmStatic
    fun getApi(): ZmPersonalMeetingDependency? = dependency

    @JvmStatic
    fun getMeetingHolder(): ZmPersonalMeetingHolder = meetingHolder

    /** The personal meeting's page, shown in [host]; one page and controller for each host. */
    @Composable
    fun createPage(host: PageHost) {
        val context = LocalContext.current
        val page = remember(host) {
            ZmPersonalMeetingPage(
                ZmPersonalMeetingPageController(context.applicationContext, ConfInfoProvider()), host, null
            )
        }
        page.MainPage()
    }

    /** Runs [block] on [scope] (the page's scope), so it ends with the page. */
    @JvmStatic
    fun runOnScope(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit) {
        scope.launch(block = block)
    }
}

/** Where the personal meeting's page receives the conference callbacks: the page sets [impl] while it shows. */
class ZmPersonalMeetingHolder {
    @Volatile
    var impl: ZmPersonalMeetingEvents = NONE

    companion object {
        /** Drops every callback: no page shows. */
        val NONE: ZmPersonalMeetingEvents = object : ZmPersonalMeetingEvents {}
    }
}

/** The conference callbacks the personal meeting's page handles; each does nothing unless overridden. */
interface ZmPersonalMeetingEvents {
    fun onConfStatusChanged(status: Int) {}
    fun onConfStatusChangedWithRet(cmd: Int, ret: Long) {}
    fun onMyAudioLevelChanged(level: Int, isMic: Boolean) {}
    fun onUserStatusChanged(cmd: Int, userID: Long, userAction: Int, isMyself: Boolean) {}
    fun onAskToLeave(reason: Int) {}
    fun onRequestUserConfirm() {}
    fun onTosPrivacyConfirm(title: String, message: String) {}
    fun onStartArchiveConfirm(title: String, message: String) {}
    fun onRecoverMeetingConfirm(title: String, message: String) {}
    fun onReqDeleteAICompanionAssetsResult(action: Long, success: Boolean) {}
    fun onLttTextMessage(contentArray: ByteArray, op: Int) {}
    fun onAsrIdentifiedLanguage(confInstInfo: ConfInstInfo, language: Int) {}
    fun onRosterLanguageUpdated(confInstInfo: ConfInstInfo, language: Int) {}

    /** The argument of the page's title text (the meeting's language tag). */
    fun getTitleArgument(): String = ""
}
