/*
 * Keeps the UI state and event handling for AAN and RTMS apps in one process-wide object. It holds
 * a replaceable AanSessionHolder whose scope, info flow and sub-states are handed to the pages it
 * builds. Events arrive through subscribeRtmsUiSinkEvents and go to handleRtmsEvent, which
 * refreshes the in-meeting UI, tells the listener and shows toasts. attachContext must run before
 * any toast path, because those paths read the lateinit appCtx. initialize makes the listener
 * visible, and release cancels the session scope and starts a fresh holder.
 */
package us.zoom.component.features.landavio

import aanmodel.AanAppLevel
import app.landavio.ui.LandaVioLayerDialogFragment
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.features.landavio.page.ZmAanBottomSheetPage
import us.zoom.component.features.landavio.page.ZmAanPage
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.proguard.AanAppListener
import us.zoom.proguard.AanAppMapper
import us.zoom.proguard.AanAppRequest
import us.zoom.proguard.AanAppsMgr
import us.zoom.proguard.AanApi
import us.zoom.proguard.AanPanelPage
import us.zoom.proguard.AanSessionHolder
import us.zoom.proguard.AppLogger2
import us.zoom.proguard.Logger2
import us.zoom.proguard.PageHost
import us.zoom.proguard.PushResultCallback
import us.zoom.proguard.RtmsAanEvent
import us.zoom.proguard.RtmsInfoFlow
import us.zoom.proguard.RtmsNotifier
import us.zoom.proguard.RtmsStatus
import us.zoom.proguard.RtmsTextHelper
import us.zoom.rtms.sdk.RtmsUiViewModel
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.proguard.ToastUtils as ToastHelper
import us.zoom.videomeetings.R

object ZmAanUiMgr {

    private const val LOG_TAG = "ZmAanMgr"

    /**
     * Reading this before attachContext throws UninitializedPropertyAccessException, and every
     * toast branch below reads it.
     */
    lateinit var appCtx: Context
    var api: AanApi? = null
        private set
    /**
     * Gates both the listener getter and release, so calling release before initialize does
     * nothing.
     */
    private var isInitialized = false

    /**
     * Replaced wholesale on release. Pages built earlier keep the sub-state objects of the holder
     * that was current when they were created.
     */
    var aanState = AanSessionHolder()
        private set

    /**
     * Read through a getter so it always refers to the holder that is current now, not the one
     * present when the object was loaded.
     */
    private val coroutineScope: CoroutineScope
        get() = aanState.scope

    val rtmsInfo: RtmsInfoFlow
        get() = aanState.rtmsInfoFlow

    /**
     * Null until initialize and again after release, so every listener?.call in this object is
     * skipped outside a session.
     */
    val listener: AanAppListener?
        get() = if (isInitialized) aanState.listener else null

    fun noop() {}

    fun attachContext(context: Context) {
        appCtx = context
    }

    /**
     * Returns silently when the context is not a FragmentActivity. If the dialog tagged
     * ZmAanFragment is already attached, the single-app request goes to the listener. Otherwise it
     * is queued in appsState first, so the new dialog finds it. showNow commits synchronously, so
     * a second call right after this sees the fragment by its tag.
     */
    fun showAppAccessFragment(appCtx: Context, appId: String) {
        val request = arrayListOf(AanAppRequest(appId, 0L, true, true))

        if (appCtx !is FragmentActivity) return

        val fragment = appCtx.supportFragmentManager.findFragmentByTag("ZmAanFragment")
        if (fragment != null) {
            listener?.onAccessRequested(request)
        } else {
            aanState.appsState.request(request)
            LandaVioLayerDialogFragment().showNow(appCtx.supportFragmentManager, "ZmAanFragment")
        }
    }

    /**
     * Each call binds the page to the appsState of the holder current at call time.
     */
    fun createPage(host: PageHost, parent: ZmAbsComposePage? = null): ZmAbsComposePage {
        return ZmAanPage(aanState.appsState, host, parent)
    }

    /**
     * The page is created with no parent and shares the current detailsState.
     */
    fun createBottomSheetPage(type: AppLogger2, host: PageHost): ZmAbsComposePage {
        return ZmAanBottomSheetPage(type, aanState.detailsState, host, null)
    }

    /**
     * Shares the current cellState, which is the same object RtmsNotifier receives in
     * handleRtmsEvent.
     */
    fun createPanelPage(
        type: PushResultCallback,
        host: PageHost,
        parent: ZmAbsComposePage? = null,
    ): ZmAbsComposePage {
        return AanPanelPage(type, aanState.cellState, host, parent)
    }

    // Each event is handled in its own coroutine launched on the given scope.
    fun subscribeRtmsUiSinkEvents(scope: CoroutineScope): Job =
        rtmsInfo.subscribe(scope) { event -> scope.launch { handleRtmsEvent(event) } }

    /**
     * Passing null clears the registered api.
     */
    fun registerApi(api: AanApi?) {
        Logger2.log(LOG_TAG, "registerAPI called")
        this.api = api
    }

    /**
     * Idempotent: repeated calls only log and set the flag once.
     */
    fun initialize() {
        if (!isInitialized) {
            Logger2.log(LOG_TAG, "initialize called")
            isInitialized = true
        }
    }

    /**
     * The scope is cancelled before resetAanState because the coroutineScope getter reads
     * aanState. Resetting first would cancel the new holder's scope and leave the old one running.
     * Clearing the notice flag lets the next session show the third-app notice again.
     */
    fun release() {
        if (isInitialized) {
            Logger2.log(LOG_TAG, "release called")
            coroutineScope.coroutineContext.cancel()
            resetAanState()
            isInitialized = false
            AanAppMapper.setThirdAppNoticeShown(false)
        }
    }

    private fun resetAanState() {
        aanState = AanSessionHolder()
    }

    /**
     * Does nothing without a front activity. When AAN is unsupported, it dismisses the dialog only
     * if it is added and visible. dismissAllowingStateLoss avoids the exception a normal dismiss
     * throws after state is saved. Passing false skips the notice so the caller can decide itself.
     */
    private fun refreshAanUi(sdkJoinedShow: Boolean = true) {
        val activity = ZMActivity.getFrontActivity() ?: return
        val viewModel = ViewModelProvider(activity).get<RtmsUiViewModel>(RtmsUiViewModel::class.java)
        viewModel.updateRtmsAanIconInMeetingStatus()

        if (!AanAppsMgr.isSupported()) {
            val fragment = activity.supportFragmentManager.findFragmentByTag("ZmAanFragment")
            if (fragment is LandaVioLayerDialogFragment && fragment.isAdded && fragment.isVisible) {
                fragment.dismissAllowingStateLoss()
            }
        } else {
            if (sdkJoinedShow) {
                showThirdAppNotice()
            }
        }
    }

    /**
     * Shown at most once per session. The flag is set before the toast, so a call made while it is
     * showing cannot repeat it. It also copies the native AAN info into the current info.
     */
    private fun showThirdAppNotice() {
        if (!AanAppMapper.isThirdAppNoticeShown()) {
            AanAppMapper.setThirdAppNoticeShown(true)
            val context = appCtx
            val msg = context.getString(R.string.zm_third_app_notice_tip_285462)
            ToastHelper.show(msg, 1)
            AanAppsMgr.setCurrentAanInfo(AanAppsMgr.nativeAanInfo())
        }
    }

    /**
     * Used as the callback for getZappHead. An empty name selects the generic string and any other
     * name selects the named one. prefix and suffix are not read.
     */
    private fun showHostEnableToast(prefix: String, name: String, suffix: String) {
        val context = appCtx
        val msg = if (name.isEmpty()) {
            context.getString(R.string.zm_aan_rtms_toast_host_enable_access_951407)
        } else {
            context.getString(R.string.zm_aan_rtms_toast_host_enable_name_access_951407, name)
        }
        ToastHelper.show(msg, 1)
    }

    private fun showHostDisableToast(prefix: String, name: String, suffix: String) {
        val context = appCtx
        val msg = if (name.isEmpty()) {
            context.getString(R.string.zm_aan_rtms_toast_host_disable_access_951407)
        } else {
            context.getString(R.string.zm_aan_rtms_toast_host_disable_name_access_951407, name)
        }
        ToastHelper.show(msg, 1)
    }

    /**
     * The owner level comes from ownerIndex, and each status branch toasts only for certain
     * levels. For example, status 12 with APP_USER_AND_HOST shows the no-longer-access toast, but
     * status 9 with the same level shows nothing.
     */
    private fun showAppStatusToast(appId: String, ownerIndex: Long, statusType: Int) {
        val mgr = AanAppsMgr
        val owner = mgr.ownerOf(ownerIndex)
        val level = AanAppMapper.levelOf(owner)

        when (statusType) {
            1 -> {
                if (level == AanAppLevel.APP_USER) {
                    val context = appCtx
                    val msg = context.getString(R.string.zm_aan_rtms_toast_request_to_host_951407)
                    ToastHelper.show(msg, 1)
                }
            }
            8 -> {
                if (level == AanAppLevel.APP_USER) {
                    val context = appCtx
                    val msg = context.getString(R.string.zm_aan_rtms_toast_request_deny_951407)
                    ToastHelper.show(msg, 1)
                }
            }
            9 -> {
                if (level == AanAppLevel.APP_USER) {
                    // A toast is shown only when getZappHead returns an app. A null or empty
                    // display name falls back to the generic disable string.
                    val app = mgr.getZappHead(appId, ::showHostDisableToast)
                    if (app != null) {
                        val name = app.appDisplayName
                        val context = appCtx
                        val msg = if (name != null && name.isNotEmpty()) {
                            context.getString(R.string.zm_aan_rtms_toast_host_disable_name_access_951407, name)
                        } else {
                            context.getString(R.string.zm_aan_rtms_toast_host_disable_access_951407)
                        }
                        ToastHelper.show(msg, 1)
                    }
                }
            }
            11 -> {
                if (level == AanAppLevel.APP_USER) {
                    val app = mgr.getZappHead(appId, ::showHostEnableToast)
                    if (app != null) {
                        val name = app.appDisplayName
                        val context = appCtx
                        val msg = if (name != null && name.isNotEmpty()) {
                            context.getString(R.string.zm_aan_rtms_toast_host_enable_name_access_951407, name)
                        } else {
                            context.getString(R.string.zm_aan_rtms_toast_host_enable_access_951407)
                        }
                        ToastHelper.show(msg, 1)
                    }
                }
            }
            12 -> {
                if (level == AanAppLevel.APP_USER || level == AanAppLevel.APP_USER_AND_HOST) {
                    val context = appCtx
                    val msg = context.getString(R.string.zm_aan_rtms_toast_no_longer_access_951407)
                    ToastHelper.show(msg, 1)
                }
            }
            13 -> {
                if (level == AanAppLevel.APP_USER || level == AanAppLevel.APP_USER_AND_HOST) {
                    val context = appCtx
                    val msg = context.getString(R.string.zm_aan_rtms_toast_paused_951407)
                    ToastHelper.show(msg, 1)
                }
            }
            else -> {
                // Only statuses that pass RtmsStatus.check reach the counting logic. For user
                // levels, countUserApps above 1 picks the plural string and 1 or 0 picks the
                // singular. For other levels, the count goes into the message and a count of 0
                // shows nothing.
                if (RtmsStatus.check(statusType, true)) {
                    if (level == AanAppLevel.APP_USER || level == AanAppLevel.APP_USER_AND_HOST) {
                        if (mgr.countUserApps(true) > 1) {
                            val context = appCtx
                            val msg = context.getString(R.string.zm_aan_rtms_toast_your_apps_accessing_951407)
                            ToastHelper.show(msg, 1)
                        } else {
                            val context = appCtx
                            val msg = context.getString(R.string.zm_aan_rtms_toast_your_app_accessing_951407)
                            ToastHelper.show(msg, 1)
                        }
                    } else {
                        val count = mgr.countApps(true)
                        if (count > 0) {
                            val context = appCtx
                            val msg = context.getString(R.string.zm_aan_rtms_toast_apps_accessing_951407, count)
                            ToastHelper.show(msg, 1)
                        }
                    }
                }
            }
        }
    }

    /**
     * Most branches call refreshAanUi first, so the meeting icon is updated before the listener
     * hears of the event. Branches that need an activity skip their work when there is no front
     * activity.
     */
    private fun handleRtmsEvent(event: RtmsAanEvent) {
        when (event) {
            is RtmsAanEvent.ReqToast -> {
                // Here the listener's onDismissed runs before the notifier appears, and only when
                // an activity exists.
                refreshAanUi()
                val activity = ZMActivity.getFrontActivity()
                if (activity != null) {
                    listener?.onDismissed()
                    RtmsNotifier.show(activity, aanState.cellState, event.first)
                }
            }
            is RtmsAanEvent.ErrorToast -> {
                // format may return null, and in that case no toast is shown.
                val text = RtmsTextHelper.format(appCtx, event.first, event.second)
                if (text != null) {
                    ToastHelper.show(text, 1)
                }
            }
            is RtmsAanEvent.AppDataDeleted -> {
                refreshAanUi()
                listener?.onRtmsEvent(event.first, event.second)
            }
            is RtmsAanEvent.AppStatusChanged -> {
                refreshAanUi()
                // The listener receives ownerIndex first and appId second, while
                // showAppStatusToast takes appId first.
                listener?.onRtmsAppStatusChange(event.second, event.first, event.third)
                showAppStatusToast(event.first, event.second, event.third)
            }
            is RtmsAanEvent.OwnerIndexUpdated -> {
                refreshAanUi()
                listener?.onRtmsAppStatusChange(event.second, event.first, event.third)
            }
            is RtmsAanEvent.ConfirmationDialog -> {
                val activity = ZMActivity.getFrontActivity()
                if (activity != null) {
                    RtmsNotifier.show(activity, aanState.cellState, event.first)
                }
            }
            is RtmsAanEvent.AanAppStatusChanged -> {
                refreshAanUi()
                listener?.onAANAppStatusChanged(event.first, event.second, event.third)
                showAppStatusToast(event.first, event.second, event.third)
            }
            is RtmsAanEvent.AanListUpdated -> {
                // refreshAanUi gets false because this branch decides the notice itself: only when
                // current AAN info exists and isAanInfoOwner accepts it. The listener is also
                // skipped when there is no info.
                refreshAanUi(false)
                val info = AanAppsMgr.currentAanInfo()
                if (info != null) {
                    listener?.onAANListUpdated()
                    if (AanAppsMgr.isAanInfoOwner(info)) {
                        showThirdAppNotice()
                    }
                }
            }
            is RtmsAanEvent.ApprovalSettingChanged -> {
                refreshAanUi()
                listener?.onDismissed()
            }
            is RtmsAanEvent.UserStatusChanged -> refreshAanUi()
            is RtmsAanEvent.RequestConfAppList -> refreshAanUi()
            is RtmsAanEvent.ShowDisclaimer -> {
                val activity = ZMActivity.getFrontActivity()
                if (activity != null) {
                    // The view model is scoped to whichever activity is in front, so the
                    // disclaimer goes to that activity's instance.
                    val vm = ViewModelProvider(activity).get<RtmsUiViewModel>(RtmsUiViewModel::class.java)
                    vm.showRtmsDisclaimer(event.first)
                }
            }
        }
    }
}
