/*
 * Builds up to two annotation switches for a Compose sharing-settings page and publishes them
 * through a StateFlow. An item appears only when the business-line config enables its feature and
 * the parent controller reports canEditSettings, so the list can be empty. Toggling a switch calls
 * the native share-port manager with the current conference instance. The list is then rebuilt
 * from native state, so the checked value shows what was actually applied. Rebuilds also happen in
 * onPrepare2, in every onActivate2, and when the conference listener receives cmd 233 or 250;
 * onClear2 unregisters that listener.
 */
package us.zoom.component.businessline.meeting.feature.meetingsettings.controller

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.proguard.AppContextProvider
import us.zoom.proguard.BusinessLineManager
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.ConfStatusListener
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.proguard.Logger2
import us.zoom.proguard.MeetingSdk
import us.zoom.proguard.MeetingSettingsController
import us.zoom.proguard.MeetingSettingsDataSource
import us.zoom.proguard.MeetingSettingsItem
import us.zoom.proguard.MeetingSettingsSwitchItem
import us.zoom.videomeetings.R

class ZmMeetingSettingsSharingPageController(
    private val parentCtrl: MeetingSettingsController,
    private val sdk: MeetingSdk,
    private val eventBus: ZmMeetingEventBus,
    private val appCtx: Context,
    private val dataSource: MeetingSettingsDataSource,
) : ZmAbsComposePageController() {

    companion object {
        private const val TAG = "ZmMeetingSettingsSharingPageController"
    }

    /**
     * Backing state for itemsFlow; it stays empty until onPrepare2 builds the first list.
     */
    private val itemsState = MutableStateFlow<List<MeetingSettingsItem>>(emptyList())

    val itemsFlow: StateFlow<List<MeetingSettingsItem>> = itemsState

    /**
     * Only cmd 233 or 250 triggers a rebuild. Every other cmd is just logged, and batch user
     * events never change the list.
     */
    private val confObserver: ConfStatusListener = object : ConfStatusListener {
        override fun OnConfStatusChanged(confInstInfo: ConfInstInfo, cmd: Int, ret: Long) {
            Logger2.info(TAG, "[OnConfStatusChanged()] cmd=$cmd, ret=$ret")
            when (cmd) {
                233,
                250 -> {
                    refreshItems()
                }
                else -> {
                    Logger2.info(TAG, "[OnConfStatusChanged()] unhandled cmd=$cmd, ret=$ret")
                }
            }
        }

        override fun OnBatchUserStatusChanged(
            confInstInfo: ConfInstInfo,
            userCMD: Int,
            userIDArray: LongArray,
            uniqueUserIDArray: LongArray,
            userActionArray: IntArray,
            isMyselfArray: BooleanArray
        ) {
            Logger2.info(TAG, "[OnBatchUserStatusChanged()] userCMD=$userCMD, userCount=${userIDArray.size}")
        }
    }

    /**
     * currentDisableValue is the switch state before the change. Passing its negation to
     * disableAttendeeAnnotationForMySharedContent flips it: a switch showing disabled (true) asks to enable annotation.
     */
    private fun onToggleDisableAnnotation(currentDisableValue: Boolean) {
        // The native result is only logged. The list is rebuilt afterwards either way, so the
        // switch reflects native state even if the call failed.
        val result = ZmMeetingSDKMgr.getNativeBridge().getASSharePortMgr()
            .disableAttendeeAnnotationForMySharedContent(sdk.config.confContext.currentConfInstInfo, !currentDisableValue)
        Logger2.info(TAG, "[onToggleDisableAnnotation] result=$result, currentDisableValue=$currentDisableValue")
        // Only when annotation was disabled before this toggle (so it is now being enabled) and
        // this user is sending a share is the meeting API notified. A null API or settings object
        // skips the notification silently.
        if (currentDisableValue && ZmMeetingSDKMgr.getNativeBridge().getASSharePortMgr().isSendingShare(sdk.config.confContext.currentConfInstInfo)) {
            AppContextProvider.SessionHolder.getMeetingApi()?.meetingSettingsAPI?.notifyAnnotationState()
        }
        refreshItems()
    }

    /**
     * The toggle shows names as hidden, so passing its pre-change state to enableShowAnnotatorName
     * flips it. A hidden state (true) asks to show names.
     */
    private fun onToggleHideAnnotatorNames(currentDisableValue: Boolean) {
        // Example: names currently hidden gives currentDisableValue true, so true is passed and
        // names become shown.
        val result = ZmMeetingSDKMgr.getNativeBridge().getASSharePortMgr()
            .enableShowAnnotatorName(sdk.config.confContext.currentConfInstInfo, currentDisableValue)
        Logger2.info(TAG, "[onToggleHideAnnotatorNames] result=$result, enableShowAnnotatorName=$currentDisableValue")
        // Rebuilding rereads isShowAnnotatorName, so the switch ends up matching what the native
        // layer accepted.
        refreshItems()
    }

    /**
     * Only asks the parent controller to navigate back; nothing on this page is refreshed.
     */
    fun notifyParentChanged() {
        parentCtrl.navigateBack()
    }

    /**
     * Returns null, which omits the item, when the config disallows annotation or the user cannot
     * edit settings. The config check is logged, but the edit check is not.
     */
    private fun getDisableAnnotationItem(): MeetingSettingsItem? {
        if (!BusinessLineManager.getConfig().isEnableAllowAnnotation()) {
            Logger2.info(TAG, "getDisableAnnotationItem return false, !isEnableAllowAnnotation")
            return null
        }
        if (!parentCtrl.canEditSettings()) {
            return null
        }
        // Looked up once and reused for the checked query, alongside the same conference instance
        // used for the lock check.
        val annotationApi = ZmMeetingSDKMgr.getNativeBridge().getASSharePortMgr()
        val meetingSettings = sdk.config.confContext.currentConfInstInfo
        // enabled is the negation of the lock. When the option is locked, the switch still shows
        // its disabled-annotation state but cannot be toggled.
        return MeetingSettingsSwitchItem(
            titleResId = R.string.zm_lbl_disable_annotation_1058359,
            enabled = !sdk.config.confContext.getConfStatus().isAnnotationOptionLocked(meetingSettings),
            checked = annotationApi.isAttendeeAnnotationDisabledForMySharedContent(meetingSettings),
            onToggle = ::onToggleDisableAnnotation
        )
    }

    /**
     * Same gating as the annotation item: the feature flag is checked first, then edit rights, and
     * either failing omits the item.
     */
    private fun getHideAnnotatorNamesItem(): MeetingSettingsItem? {
        if (!BusinessLineManager.getConfig().isEnableShowAnnotatorName()) {
            Logger2.info(TAG, "getHideAnnotatorNamesItem return false, !isEnableShowAnnotatorName")
            return null
        }
        if (!parentCtrl.canEditSettings()) {
            return null
        }
        // checked is the inverse of isShowAnnotatorName. For example, names shown gives false, so
        // the "hide" switch appears off.
        return MeetingSettingsSwitchItem(
            titleResId = R.string.zm_btn_hide_annotator_name_43619,
            checked = !ZmMeetingSDKMgr.getNativeBridge().getASSharePortMgr()
                .isShowAnnotatorName(sdk.config.confContext.currentConfInstInfo),
            onToggle = ::onToggleHideAnnotatorNames
        )
    }

    /**
     * listOfNotNull drops gated-out items and keeps the order of disable annotation first, then
     * hide names. The result holds zero to two items.
     */
    private fun buildItems(): List<MeetingSettingsItem> {
        return listOfNotNull(
            getDisableAnnotationItem(),
            getHideAnnotatorNamesItem(),
        )
    }

    override fun getContext(): Context = appCtx

    /**
     * Runs the base teardown, then unregisters the listener so no further cmd 233 or 250 can
     * trigger a rebuild.
     */
    override fun onClear2() {
        super.onClear2()
        sdk.getMeetingServices().confStatusEvents().unobserve(confObserver)
    }

    /**
     * Builds the list before registering the listener, so a callback never arrives before the
     * first items exist.
     */
    override fun onPrepare2() {
        super.onPrepare2()
        itemsState.value = buildItems()
        sdk.getMeetingServices().confStatusEvents().observe(confObserver)
    }

    /**
     * Rebuilds from current native state on each activation, in addition to the build in
     * onPrepare2.
     */
    override fun onActivate2() {
        super.onActivate2()
        refreshItems()
    }

    /**
     * The single place the list is replaced; toggles, the listener and onActivate2 all route
     * through here.
     */
    private fun refreshItems() {
        itemsState.value = buildItems()
    }
}
