package us.zoom.proguard

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.landavio.model.RtmsInfoType
import app.landavio.ui.LandaVioInfoDialogFragment
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.component.features.landavio.ZmAanUiMgr
import us.zoom.videomeetings.R

/**
 * The state of the apps-with-access page and of its info/details sheet: the apps the registered AanApi lists,
 * split into the requests waiting for the host and the other apps. It listens to the RTMS sink (ZmAanUiMgr.listener)
 * and reloads on every change.
 */
class AanController : ZmAbsComposePageController(), AanAppListener {

    companion object {
        private const val TAG = "AanController"
        const val INFO_SHEET_TAG = "ZmAanInfoDetailsBottomFragment"
        const val DETAIL_KEY = "info-detail-data"

        /** The AAN state changeRtmsAppAANState is given to stop an app's access. */
        const val AAN_STATE_STOP = 0
    }

    private val requestPanelVisible = MutableStateFlow(false)
    private val requestedItems = MutableStateFlow<List<AanRequestedItem>>(emptyList())
    private val appsExceptItems = MutableStateFlow<List<AanAppModel>>(emptyList())
    private val details = MutableStateFlow<AanBottomSheetModel?>(null)

    override fun getContext(): Context = ZmAanUiMgr.appCtx

    override fun onLoad() {
        super.onLoad()
        refresh()
    }

    fun requestPanelVisibleFlow(): StateFlow<Boolean> = requestPanelVisible

    fun requestedItemsFlow(): StateFlow<List<AanRequestedItem>> = requestedItems

    fun appsExceptItemsFlow(): StateFlow<List<AanAppModel>> = appsExceptItems

    /** Reloads the lists from the registered api; without one the page shows no apps. */
    fun refresh() {
        val api = ZmAanUiMgr.api
        val apps = api?.appsDataResource?.getRtmsApps().orEmpty()
        requestPanelVisible.value = api?.meetingDataResource?.isHost() == true
        requestedItems.value = apps.filter { it.statusType == RtmsStatus.REQUESTED }.map {
            AanRequestedItem(it.appId, it.appName, it.ownerIndex, it.ownerName, it.iconDownloadPath)
        }
        appsExceptItems.value = apps.filter { it.statusType != RtmsStatus.REQUESTED }
        details.value?.let { a(it.app.appId) }
    }

    /** The user asks access for apps: those marked for the host are sent to the host. */
    fun request(requests: List<AanAppRequest>) {
        val toHost = requests.filter { it.sendToHost }.map { it.appId }
        if (toHost.isNotEmpty()) {
            ZmAanUiMgr.api?.appsDataResource?.sendRtmsReqToHost(toHost)
        }
        refresh()
    }

    private fun answerAll(approved: Boolean) {
        val resource = ZmAanUiMgr.api?.appsDataResource ?: return
        requestedItems.value.groupBy { it.ownerIndex }.forEach { (ownerIndex, items) ->
            resource.rspToRtmsPermission(items.map { it.appId }, ownerIndex, approved)
        }
        refresh()
    }

    /** Approves or declines one request. */
    fun answer(item: AanRequestedItem, approved: Boolean) {
        ZmAanUiMgr.api?.appsDataResource?.rspToRtmsPermission(listOf(item.appId), item.ownerIndex, approved)
        refresh()
    }

    fun approveAllRequests() = answerAll(true)

    fun denyAllRequests() = answerAll(false)

    fun closeAanPage(activity: Activity) {
        ZmAanUiMgr.api?.closeAanPage(activity)
    }

    fun showMoreInfo(activity: Activity) = showSheet(activity, RtmsInfoType.INFO, null)

    /** Shows the details sheet of [appId]. */
    fun showDetails(context: Context, appId: String) = showSheet(context, RtmsInfoType.DETAIL, appId)

    private fun showSheet(context: Context, type: RtmsInfoType, appId: String?) {
        val activity = context.toActivity() ?: return
        val fragment = LandaVioInfoDialogFragment()
        fragment.arguments = Bundle().also { bundle ->
            RtmsInfoArgs.put(bundle, type)
            appId?.let { AanBottomSheetArgs.put(bundle, DETAIL_KEY, it) }
        }
        fragment.showNow(activity.supportFragmentManager, INFO_SHEET_TAG)
    }

    /** The details of the app the sheet shows. */
    fun M(): StateFlow<AanBottomSheetModel?> = details

    /** Loads the details of [appId]: its action (stop, for users who may change apps' access) and its link. */
    fun a(appId: String) {
        val api = ZmAanUiMgr.api ?: return
        val app = api.appsDataResource.getRtmsApps().firstOrNull { it.appId == appId } ?: return
        val action = if (api.appsDataResource.canUserOperateRtmsAANState() && RtmsStatus.check(app.statusType, true)) {
            AanCellAction(getContext().getString(R.string.zm_aan_stop_status_951407), R.drawable.icon_aan_top_close,
                app.appId, app.ownerIndex, AAN_STATE_STOP)
        } else {
            null
        }
        details.value = AanBottomSheetModel(app, action, AanDetailLink(app.appId, false))
    }

    /** Opens [link] (the learn-more link of the info page). */
    fun d(link: String) {
        DisplayUtils.openUrl(getContext(), link)
    }

    /** Done on the info page: closes the sheet. */
    fun a(activity: Activity) = a(activity as Context)

    /** Cancel: closes the sheet. */
    fun a(context: Context) {
        val activity = context.toActivity() ?: return
        (activity.supportFragmentManager.findFragmentByTag(INFO_SHEET_TAG) as? DialogFragment)?.dismissAllowingStateLoss()
        details.value = null
    }

    /** Runs the details sheet's action. */
    fun a(activity: Activity, action: AanCellAction) {
        ZmAanUiMgr.api?.appsDataResource?.changeRtmsAppAANState(action.ownerIndex, action.appId, action.actionType)
        refresh()
    }

    /** View app details: the api selects the app in place or opens its page. */
    fun a(activity: Activity, appId: String, useSystemBrowser: Boolean) {
        ZmAanUiMgr.api?.showAppDetailPage(activity, appId, useSystemBrowser)
    }

    override fun onUserStatusChanged(isMyself: Boolean) = refresh()
    override fun onAccessRequested(requests: List<AanAppRequest>) = request(requests)
    override fun onAppsShown() = refresh()
    override fun onDismissed() = refresh()
    override fun onRtmsEvent(appId: String, ownerIndex: Long) = refresh()
    override fun onRtmsAppStatusChange(ownerIndex: Long, appId: String, statusType: Int) = refresh()
    override fun onAANAppStatusChanged(appId: String, ownerIndex: Long, statusType: Int) = refresh()
    override fun onAANListUpdated() = refresh()
    override fun onAppInfoUpdated(appId: String, displayName: String, iconPath: String) = refresh()
    override fun onAppIconDownloaded(appId: String, iconPath: String) = refresh()
    override fun onConfAppIconUpdated(appId: String, iconPath: String) = refresh()
    override fun onRequestConfAppList() = refresh()
    override fun onRequestConfAppLearnMoreLink(appId: String, learnMoreLink: String) {
        Logger2.log(TAG, "learn more link of $appId: $learnMoreLink")
    }
    override fun onBotRelationChange(appId: String, ownerIndex: Long, botAuthorizeName: String) = refresh()
    override fun onZappHeadUpdated(appId: String, displayName: String, iconPath: String) = refresh()
    override fun onAppIconUpdated(appId: String, iconPath: String) = refresh()
}
