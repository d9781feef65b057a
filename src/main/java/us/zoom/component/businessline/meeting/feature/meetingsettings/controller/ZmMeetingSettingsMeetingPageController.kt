/*
 * Builds the list of switch items for a meeting settings page and publishes it through a state
 * flow that is rebuilt whenever conference state or a switch changes. Each item getter checks a
 * business-line config flag and, where relevant, a policy query, device support or session state,
 * and returns null to hide its item. buildItems collects the non-null results in a fixed order,
 * and refreshItems swaps them into the flow. Toggle handlers write the flipped value to a policy,
 * a preference or the data source, and most then rebuild. Conference status events are observed
 * from onPrepare2 until onClear2.
 */
package us.zoom.component.businessline.meeting.feature.meetingsettings.controller

import android.content.Context
import com.belrozo.videobox.common.user.PTSettingHelper
import com.belrozo.videobox.util.ZMPolicyDataHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.ConfStatusListener
import us.zoom.proguard.JoinLeaveTipSettings
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.proguard.BusinessLineManager
import us.zoom.proguard.MeetingModeHelper
import us.zoom.proguard.MeetingSdk
import us.zoom.proguard.MeetingSettingsDataSource
import us.zoom.proguard.MeetingSettingsEvent
import us.zoom.proguard.MeetingSettingsItem
import us.zoom.proguard.MeetingSettingsController
import us.zoom.proguard.MeetingSettingsSwitchItem
import us.zoom.proguard.PortraitLightingAvailability
import us.zoom.proguard.PortraitLightingSupport
import us.zoom.proguard.SimuliveHelper
import us.zoom.proguard.Logger2 as ZmLogger
import us.zoom.videomeetings.R
import us.zoom.proguard.AppContextProvider

/**
 * Compose page controller whose base-class lifecycle hooks drive listener registration and the
 * first build; parentCtrl supplies an optional settings delegate that can take over the
 * show-no-video and show-my-video toggles.
 */
class ZmMeetingSettingsMeetingPageController(
    private val parentCtrl: MeetingSettingsController,
    private val sdk: MeetingSdk,
    private val eventBus: ZmMeetingEventBus,
    private val appCtx: Context,
    private val dataSource: MeetingSettingsDataSource
) : ZmAbsComposePageController() {

    companion object {
        private const val TAG = "ZmMeetingSettingsMeetingPageController"
    }

    /**
     * Starts empty, so collectors see no items until onActivate2 or an event builds the list; as a
     * StateFlow, it skips emission when a new list equals the current one.
     */
    private val _items = MutableStateFlow(emptyList<MeetingSettingsItem>())

    /**
     * Read-only view for the UI; only this class assigns the backing flow.
     */
    val items: StateFlow<List<MeetingSettingsItem>> = _items

    /**
     * Set once in onPrepare2 from MeetingModeHelper; nothing else in this class updates it.
     */
    private val _appearance = MutableStateFlow(false)

    val appearance: StateFlow<Boolean> = _appearance

    /**
     * Registered in onPrepare2 and removed in onClear2; its callbacks rebuild the whole list
     * rather than patching single items.
     */
    private val listener: ConfStatusListener = object : ConfStatusListener {
        override fun OnConfStatusChanged(
            confInstInfo: ConfInstInfo,
            cmd: Int,
            ret: Long
        ) {
            ZmLogger.log(TAG, "[OnConfStatusChanged()] cmd=$cmd, ret=$ret")
            // Only these conference status commands affect the settings items
            when (cmd) {
                // Commands are matched by raw number; a command that changes item visibility but
                // is missing here leaves the page unchanged until some other refresh.
                35, 45, 174, 221, 238 -> refreshItems()
                else -> ZmLogger.log(TAG, "[OnConfStatusChanged()] unhandled cmd=$cmd, ret=$ret")
            }
        }

        // Only logged; user status batches never rebuild the list.
        override fun OnBatchUserStatusChanged(
            confInstInfo: ConfInstInfo,
            userCMD: Int,
            userIDArray: LongArray,
            uniqueUserIDArray: LongArray,
            userActionArray: IntArray,
            isMyselfArray: BooleanArray
        ) {
            ZmLogger.log(
                TAG,
                "[OnBatchUserStatusChanged()] userCMD=$userCMD, userCount=${userIDArray.size}"
            )
        }

        // Any setting option change rebuilds, whatever the option value is.
        override fun OnSettingOptionChanged(confInstInfo: ConfInstInfo, settingOption: Int) {
            refreshItems()
        }
    }

    /**
     * currentValue is the switch state before the tap. Hiding is the inverse of showing, so the
     * old show value is written as the new hide value. For example, a checked switch (true) gives
     * showNoVideo false and hide set to true. The list is rebuilt in both branches, but the event
     * is only emitted when no delegate consumes the toggle.
     */
    private fun onToggleShowNoVideo(currentValue: Boolean) {
        val showNoVideo = !currentValue
        PTSettingHelper.setHideNoVideoUsers(currentValue)
        ZmLogger.log(TAG, "[onToggleShowNoVideo] to showNoVideo=$showNoVideo")
        if (parentCtrl.getSettingsDelegate()?.handleToggleShowNoVideo(currentValue) == true) {
            refreshItems()
        } else {
            // The emit is launched asynchronously, so the refresh on the next line can run before
            // collectors receive the event.
            clearScope.launch { eventBus.emit(MeetingSettingsEvent.ShowNoVideoChanged(showNoVideo)) }
            refreshItems()
        }
    }

    /**
     * The change is applied only through the delegate; with no delegate or a false return, nothing
     * is written and the list is left as it was.
     */
    private fun onToggleShowMyVideo(currentValue: Boolean) {
        if (parentCtrl.getSettingsDelegate()?.handleToggleShowMyVideo(currentValue) == true) {
            refreshItems()
        }
    }

    /**
     * Writes the flipped value for the current conference instance; this method does not rebuild
     * the list itself.
     */
    private fun onToggleStopIncomingVideo(currentValue: Boolean) {
        val confInstInfo = sdk.config.confContext.currentConfInstInfo
        dataSource.setStopIncomingVideo(confInstInfo, !currentValue)
    }

    private fun onTogglePortraitLighting(currentValue: Boolean) {
        val confInstInfo = sdk.config.confContext.currentConfInstInfo
        dataSource.setPortraitLightingEnabled(confInstInfo, !currentValue)
        refreshItems()
    }

    private fun onToggleMeetingControls(currentValue: Boolean) {
        // Writes the flipped value to policy 192, the key getMeetingControlsItem reads back during
        // the rebuild; the result is only logged, so a failed write still rebuilds.
        val policyResult = ZMPolicyDataHelper.getInstance().setBooleanValue(192, !currentValue)
        ZmLogger.log(TAG, "[onToggleMeetingControls] result=$policyResult, currentValue=$currentValue")
        refreshItems()
        // Runs after the rebuild; if the session holder has no meeting API, the notification is
        // silently skipped.
        val meetingSettingsAPI = AppContextProvider.SessionHolder.getMeetingApi()?.getMeetingSettingsAPI()
        meetingSettingsAPI?.onMeetingControlsStateChanged()
    }

    private fun onToggleShowJoinLeaveTip(currentValue: Boolean) {
        // Flips policy 474; like the meeting controls toggle, the write result is only logged.
        val policyResult = ZMPolicyDataHelper.getInstance().setBooleanValue(474, !currentValue)
        ZmLogger.log(TAG, "[onToggleShowJoinLeaveTip] result=$policyResult, currentValue=$currentValue")
        refreshItems()
    }

    private fun onToggleShowConnectedTime(currentValue: Boolean) {
        val newValue = !currentValue
        // Same preference key that getShowConnectedTimeItem reads, with a default of false when
        // unset.
        PreferenceUtil.saveBooleanValue("show_timer_enabled", newValue)
        refreshItems()
        val meetingSettingsAPI = AppContextProvider.SessionHolder.getMeetingApi()?.getMeetingSettingsAPI()
        meetingSettingsAPI?.onMeetingShowTimeStateChanged()
    }

    private fun onToggleShowParticipantLocalTime(currentValue: Boolean) {
        val confInstInfo = sdk.config.confContext.currentConfInstInfo
        val newValue = !currentValue
        dataSource.setShowParticipantLocalTime(confInstInfo, newValue)
        ZmLogger.log(TAG, "[onToggleShowParticipantLocalTime] currentValue=$currentValue")
        refreshItems()
    }

    /**
     * Only logs and rebuilds; no item built in this class wires this handler.
     */
    private fun onToggleTouchUpAppearance(currentValue: Boolean) {
        ZmLogger.log(TAG, "[onToggleTouchUpAppearance()] currentValue=$currentValue")
        refreshItems()
    }

    // Always empty; keeps its slot in the item order.
    private fun getUnusedItem(): MeetingSettingsItem? {
        return null
    }

    private fun getMeetingControlsItem(): MeetingSettingsItem? {
        if (!BusinessLineManager.getConfig().isEnableMeetingControls()) {
            ZmLogger.log(TAG, "getMeetingControlsItem return false, !isEnableMeetingControls")
            return null
        }

        // A failed policy query hides the item. A locked (mandatory) policy shows it but locks the switch.
        val result = ZMPolicyDataHelper.getInstance().queryBooleanValue(192).takeIf { it.isSuccess() }
        return result?.let {
            MeetingSettingsSwitchItem(
                titleResId = R.string.zm_lbl_meetingControl_262860,
                checked = it.getResult(),
                enabled = !ZMPolicyDataHelper.getInstance().isPolicyLocked(192),
                onToggle = { value -> onToggleMeetingControls(value) }
            )
        }
    }

    /**
     * Hidden when the config flag is off, the device lacks support, or a restriction applies
     * without the exemption; each check returns early.
     */
    private fun getPortraitLightingItem(): MeetingSettingsItem? {
        if (!BusinessLineManager.getConfig().isEnablePortraitLighting()) {
            ZmLogger.log(TAG, "getPortraitLightingItem return false, !isEnablePortraitLighting")
            return null
        }
        if (!PortraitLightingSupport.isSupported()) return null
        if (PortraitLightingAvailability.hasRestriction() && !PortraitLightingAvailability.isAllowedDespiteRestriction()) return null

        val confInstInfo = sdk.config.confContext.currentConfInstInfo
        val value = dataSource.isPortraitLightingEnabled(confInstInfo)
        // Policy 586 only decides whether the switch is editable; the checked state comes from the
        // data source. For example, a successful but locked query shows the stored value with the
        // switch disabled.
        val policy = ZMPolicyDataHelper.getInstance().queryBooleanValue(586)

        return MeetingSettingsSwitchItem(
            titleResId = R.string.zm_lbl_meeting_portrait_lighting_714938,
            descriptionResId = R.string.zm_lbl_meeting_portrait_lighting_description_714938,
            checked = value,
            enabled = policy.isSuccess() && !ZMPolicyDataHelper.getInstance().isPolicyLocked(586),
            onToggle = { value2 -> onTogglePortraitLighting(value2) }
        )
    }

    private fun getShowNoVideoItem(): MeetingSettingsItem? {
        if (!BusinessLineManager.getConfig().isEnableShowNoVideo()) {
            ZmLogger.log(TAG, "getShowNoVideoItem return false, !isEnableShowNoVideo")
            return null
        }

        // Hidden while this client is sending a share for the current conference instance, or
        // whenever simulive is enabled.
        if (ZmMeetingSDKMgr.getNativeBridge().getASSharePortMgr().isSendingShare(sdk.config.confContext.currentConfInstInfo) || SimuliveHelper.isSimuliveEnabled()) {
            ZmLogger.log(
                TAG,
                "[getShowNoVideoItem] return false, isSendingShare || isSimulive"
            )
            return null
        }
        // Same rule as the meeting controls item: a failed query nulls the result, so the chain
        // below returns null and the item is hidden.
        var result: ZMPolicyDataHelper.BooleanQueryResult? = ZMPolicyDataHelper.getInstance().queryBooleanValue(198)
        if (!(result?.isSuccess() == true)){
            result = null
        }
        result?.let {
        MeetingSettingsSwitchItem(
            titleResId = R.string.zm_mi_show_no_video_participants_101131,
            enabled = !ZMPolicyDataHelper.getInstance().isPolicyLocked(198),
            checked = !it.getResult(), // the item shows the inverse of the policy value
            onToggle = { newValue -> onToggleShowNoVideo(newValue) }
        )}?.let {
            return it
        }
        return null
    }

    private fun getShowMyVideoItem(): MeetingSettingsItem? {
        if (!BusinessLineManager.getConfig().isEnableShowMyVideo()) {
            ZmLogger.log(TAG, "getShowMyVideoItem return false, !isEnableShowMyVideo")
            return null
        }

        // Any missing link in the chain, or a state that is not available, gives null and hides
        // the item; editability comes from the state itself.
        val state = AppContextProvider.SessionHolder.getMeetingApi()
            ?.getMeetingSettingsAPI()
            ?.getShowMyVideoState()
            ?.takeIf { it.isAvailable() }

        return state?.let {
            MeetingSettingsSwitchItem(
                titleResId = R.string.zm_lbl_meeting_show_my_video_33098,
                checked = it.isShowMyVideo(),
                enabled = it.isEditable(),
                onToggle = { newValue -> onToggleShowMyVideo(newValue) }
            )
        }
    }

    private fun getStopIncomingVideoItem(): MeetingSettingsItem? {
        if (!BusinessLineManager.getConfig().isEnableStopIncomingVideo()) {
            ZmLogger.log(TAG, "getStopIncomingVideoItem return false, !isEnableStopIncomingVideo")
            return null
        }

        // The availability check is not tied to a conference instance; enabled is not passed, so
        // the item constructor's default applies.
        if (!dataSource.isStopIncomingVideoAvailable()) return null

        return MeetingSettingsSwitchItem(
            titleResId = R.string.zm_lbl_meeting_stop_incoming_video_298145,
            checked = dataSource.isStopIncomingVideoOn(),
            onToggle = { value -> onToggleStopIncomingVideo(value) }
        )
    }

    private fun getShowJoinLeaveTipItem(): MeetingSettingsItem? {
        if (!BusinessLineManager.getConfig().isEnableShowJoinLeaveTip()) {
            ZmLogger.log(TAG, "getShowJoinLeaveTipItem return false, !isEnableShowJoinLeaveTip")
            return null
        }

        // Both values come from JoinLeaveTipSettings, not from the policy that
        // onToggleShowJoinLeaveTip writes.
        val checked = JoinLeaveTipSettings.isShowJoinLeaveTip()
        val enabled = JoinLeaveTipSettings.isShowJoinLeaveTipEditable()

        return MeetingSettingsSwitchItem(
            titleResId = R.string.zm_mi_show_join_leave_tip_117565,
            enabled = enabled,
            checked = checked,
            onToggle = { newValue -> onToggleShowJoinLeaveTip(newValue) }
        )
    }

    /**
     * No business-line config flag is checked here; visibility depends only on the data source for
     * the current conference instance.
     */
    private fun getShowParticipantLocalTimeItem(): MeetingSettingsItem? {
        val confInstInfo = sdk.config.confContext.currentConfInstInfo
        val confInfoProvider = dataSource

        if (!confInfoProvider.isDisplayParticipantLocalTimeEnabled(confInstInfo)) {
            ZmLogger.log(TAG, "getShowParticipantLocalTimeItem return false, !isDisplayParticipantLocalTimeEnabled")
            return null
        }

        val checked = confInfoProvider.isShowParticipantLocalTime(confInstInfo)

        return MeetingSettingsSwitchItem(
            titleResId = R.string.zm_lbl_meeting_local_time_1056001,
            descriptionResId = R.string.zm_lbl_meeting_local_time_description_1056001,
            checked = checked,
            onToggle = { value -> onToggleShowParticipantLocalTime(value) }
        )
    }

    /**
     * Never returns null despite the nullable type, so this item is present in every build.
     */
    private fun getShowConnectedTimeItem(): MeetingSettingsItem? {
        val checked = PreferenceUtil.readBooleanValue("show_timer_enabled", false)
        return MeetingSettingsSwitchItem(
            titleResId = R.string.zm_lbl_showTimer_539,
            enabled = true,
            checked = checked,
            onToggle = { value -> onToggleShowConnectedTime(value) }
        )
    }

    /**
     * Call order is display order, and getUnusedItem holds the second slot. Every build re-reads
     * all policies, preferences and session state.
     */
    private fun buildItems(): List<MeetingSettingsItem> {
        val items = mutableListOf<MeetingSettingsItem>()

        getMeetingControlsItem()?.let(items::add)
        getUnusedItem()?.let(items::add)
        getPortraitLightingItem()?.let(items::add)
        getShowJoinLeaveTipItem()?.let(items::add)
        getShowNoVideoItem()?.let(items::add)
        getShowMyVideoItem()?.let(items::add)
        getStopIncomingVideoItem()?.let(items::add)
        getShowConnectedTimeItem()?.let(items::add)
        getShowParticipantLocalTimeItem()?.let(items::add)

        return items
    }

    /**
     * Replaces the whole list; toggle handlers and listener callbacks all funnel through here.
     */
    private fun refreshItems() {
        _items.value = buildItems()
    }

    override fun getContext(): Context = appCtx

    /**
     * Rebuilds on every activation, so returning to the page reflects changes made while no event
     * reached the listener.
     */
    override fun onActivate2() {
        super.onActivate2()
        _items.value = buildItems()
    }

    override fun onPrepare2() {
        super.onPrepare2()
        _appearance.value = MeetingModeHelper.getAppearanceState()
        // Must be paired with the unobserve in onClear2, or the listener keeps rebuilding a
        // cleared controller.
        sdk.getMeetingServices().confStatusEvents().observe(listener)
    }

    override fun onClear2() {
        super.onClear2()
        sdk.getMeetingServices().confStatusEvents().unobserve(listener)
    }

    /**
     * Only forwards to the parent controller; no state here changes.
     */
    fun notifyParentChanged() {
        parentCtrl.onChildPageChanged()
    }
}
