package us.zoom.proguard

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.protos.ZappProtos
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import com.belrozo.videobox.confapp.meeting.buddy.ConfSelectedBuddyInfo

/**
 * The apps of one apps screen and its requests to the instance's apps core: the launcher, the apps
 * opened here (the one shown, the invited ones), what the title bar and menus offer for the shown
 * app, and sending it to people. The core answers through the screen's common view model.
 */
class ZappUIViewModel : ViewModel() {

    var appInst: ZappAppInst = ZappAppInst.PT_INST

    private val openedApps = LinkedHashMap<String, ZappActionAppInfo>()
    private val invitedAppIds = LinkedHashSet<String>()
    private var currentAppId: String? = null
    private val titleBarState = MutableStateFlow(ZappTitleBarState(ZappTitleBarStyle.PTLauncher, null))

    /** What the title bar shows now. */
    val titleBarStateFlow: StateFlow<ZappTitleBarState> = titleBarState

    /** Asks for the launcher; its context comes back to [commonViewModel] (open launcher event). */
    fun showLauncher(commonViewModel: ZappCommonViewModel) {
        val service = appInst.sdkService()
        service.setDefaultCommonCallbackUI(commonViewModel)
        if (!service.openLauncher(PURPOSE_LAUNCHER, null)) {
            Logger2.warn(TAG, "showLauncher: the apps core is not ready")
        }
    }

    /** Asks to open the app; its context comes back as a context change. */
    fun openApp(appId: String) {
        if (!appInst.sdkService().openApp(appId)) {
            Logger2.warn(TAG, "openApp $appId: the apps core is not ready")
        }
    }

    /** Asks to open the app for the screen whose common view model is [commonViewModel]. */
    fun openApp(appId: String, commonViewModel: ZappCommonViewModel) {
        appInst.sdkService().setDefaultCommonCallbackUI(commonViewModel)
        openApp(appId)
    }

    /** The core's context of an app: it is shown here now. */
    fun updateZappContext(zappContext: ZappProtos.ZappContext) {
        val old = openedApps[zappContext.appId]
        openedApps[zappContext.appId] = ZappActionAppInfo(zappContext.appId, zappContext.displayName, zappContext.homeUrl,
            old?.iconPath ?: "", old?.launchUrl)
        onAppSwitched(zappContext.appId)
    }

    fun setHomeUrl(appId: String, url: String) {
        val old = openedApps[appId]
        openedApps[appId] = ZappActionAppInfo(appId, old?.appName ?: "", url, old?.iconPath ?: "", old?.launchUrl)
    }

    /** The page tells a detail of the shown app ("appName", "iconPath", "launchUrl"). */
    fun onStringPairReceived(key: String, value: String) {
        val appId = currentAppId ?: return
        val old = openedApps[appId] ?: return
        openedApps[appId] = when (key) {
            KEY_APP_NAME -> ZappActionAppInfo(appId, value, old.homeUrl, old.iconPath, old.launchUrl)
            KEY_ICON_PATH -> ZappActionAppInfo(appId, old.appName, old.homeUrl, value, old.launchUrl)
            KEY_LAUNCH_URL -> ZappActionAppInfo(appId, old.appName, old.homeUrl, old.iconPath, value)
            else -> return
        }
        updateTitleBar()
    }

    fun onAppSwitched(appId: String) {
        currentAppId = appId
        updateTitleBar()
    }

    private fun updateTitleBar() {
        val style = if (appInst == ZappAppInst.CONF_INST) ZappTitleBarStyle.Conference else ZappTitleBarStyle.App
        titleBarState.value = ZappTitleBarState(style, getCurrentAppInfo())
    }

    fun getTitleBarState(): ZappTitleBarState = titleBarState.value

    fun getCurrentAppInfo(): ZappActionAppInfo? = currentAppId?.let { openedApps[it] }

    fun removeApp(appId: String, next: String?) {
        openedApps.remove(appId)
        invitedAppIds.remove(appId)
        if (currentAppId == appId) {
            currentAppId = next ?: openedApps.keys.lastOrNull()
            updateTitleBar()
        }
    }

    /** The app's script closed it. */
    fun onJsCloseApp() {
        currentAppId?.let { removeApp(it, null) }
    }

    /** The user closed the shown app: it is no longer open here. */
    fun onCloseClicked() {
        currentAppId?.let { removeApp(it, null) }
    }

    /** The page closes: its apps are no longer open here. */
    fun onAppFinished() {
        openedApps.clear()
        invitedAppIds.clear()
        currentAppId = null
    }

    /** An invitation to [appId] is about to be sent: it is the app shown. */
    fun prepareInvite(appId: String) {
        invitedAppIds.add(appId)
        if (openedApps.containsKey(appId)) onAppSwitched(appId)
    }

    fun onInviteClicked() {
        Logger2.info(TAG, "invite to ${currentAppId ?: ""}")
    }

    fun getMoreMenuActions(isConf: Boolean): List<ZappActionSheetItem>? {
        val app = getCurrentAppInfo() ?: return null
        return if (isConf) {
            listOf(ZappMoreMenuAction.Refresh(app), ZappMoreMenuAction.NotifyCallback(app), ZappMoreMenuAction.OpenOnZoomRooms(app))
        } else {
            listOf(ZappMoreMenuAction.StartMeeting(app), ZappMoreMenuAction.Refresh(app), ZappMoreMenuAction.NotifyCallback(app))
        }
    }

    fun getSentAppActions(isConf: Boolean): List<ZappActionSheetItem>? {
        val app = getCurrentAppInfo() ?: return null
        return if (isConf) {
            listOf(ZappShareAction.Invite(app), ZappShareAction.CopyLink(app))
        } else {
            listOf(ZappShareAction.Invite(app), ZappShareAction.CopyLink(app), ZappShareAction.Share(app))
        }
    }

    fun getOpenedAppActions(): List<ZappActionSheetItem> = openedApps.values.map { ZappOpenAppAction(it) }

    fun getInvitedAppActions(): List<ZappActionSheetItem> =
        invitedAppIds.mapNotNull { openedApps[it] }.map { ZappOpenAppAction(it) }

    /** Sends the shown app to chat contacts. */
    fun sendAppToBuddies(buddies: List<ZmBuddyMetaInfo>) {
        val appId = currentAppId ?: return
        val jids = buddies.mapNotNull { it.jid }.toTypedArray()
        if (jids.isNotEmpty()) appInst.sdkService().core()?.sendAppToBuddies(appId, jids)
    }

    /** Sends the shown app to the meeting's participant (or everyone) the host picked. */
    fun sendAppInConf(info: ConfSelectedBuddyInfo) {
        val appId = currentAppId ?: return
        appInst.sdkService().core()?.sendAppInConf(appId, if (info.isAllSelected()) 0L else info.getUserId())
    }

    companion object {
        private const val TAG = "ZappUIViewModel"
        private const val PURPOSE_LAUNCHER = "launcher"
        private const val KEY_APP_NAME = "appName"
        private const val KEY_ICON_PATH = "iconPath"
        private const val KEY_LAUNCH_URL = "launchUrl"
    }
}
