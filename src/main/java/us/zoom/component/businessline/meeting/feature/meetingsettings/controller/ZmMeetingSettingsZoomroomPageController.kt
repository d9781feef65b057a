/*
 * Builds and republishes the settings list for a room-pairing page. Each user action writes a
 * policy value through ZMPolicyDataHelper and then rebuilds the whole list from the stored
 * policies into the items StateFlow. A settings delegate from the parent controller may handle
 * auto-detection, pair-icon and connection-behavior changes first. When the delegate returns true,
 * the shared event-bus post is skipped. Permission requests go out as one-shot events on events,
 * and the host must route the results back through handleRequestPermissionResult.
 */
package us.zoom.component.businessline.meeting.feature.meetingsettings.controller

import android.content.Context
import com.belrozo.videobox.util.ZMPolicyDataHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.proguard.AppSettingsOpener
import us.zoom.proguard.CustomEvent
import us.zoom.proguard.Logger2
import us.zoom.proguard.MeetingSdk
import us.zoom.proguard.MeetingSettingsController
import us.zoom.proguard.MeetingSettingsDataSource
import us.zoom.proguard.MeetingSettingsEntryItem
import us.zoom.proguard.MeetingSettingsItem
import us.zoom.proguard.MeetingSettingsPageEvent
import us.zoom.proguard.MeetingSettingsRadioItem
import us.zoom.proguard.MeetingSettingsSwitchItem
import us.zoom.proguard.MeetingSettingsTipItem
import us.zoom.proguard.PermissionChecker
import us.zoom.proguard.PermissionUtil
import us.zoom.videomeetings.R
import us.zoom.proguard.AppContextProvider

/**
 * Zoom-room 设置页
 */
class ZmMeetingSettingsZoomroomPageController(
    private val parentCtrl: MeetingSettingsController,
    private val sdk: MeetingSdk,
    private val eventBus: ZmMeetingEventBus,
    private val appCtx: Context,
    private val mainScope: CoroutineScope,
    private val dataSource: MeetingSettingsDataSource
) : ZmAbsComposePageController() {

    companion object {
        private const val TAG = "ZmMeetingSettingsZoomroomPageController"

        /**
         * Generated once when the companion is initialized, so every instance shares one code.
         * handleRequestPermissionResult compares against it to recognise its own request.
         */
        private val permissionRequestCode = PermissionUtil.generateRequestCode()
    }

    /**
     * Backing state for items. refreshItems replaces it with a whole new list and never mutates it
     * in place, so collectors receive a new value on each rebuild.
     */
    private val mutableItems = MutableStateFlow<List<MeetingSettingsItem>>(emptyList())

    // 列表数据
    val items: StateFlow<List<MeetingSettingsItem>> = mutableItems

    /**
     * Has no replay and no buffer, so a RequestPermissions event emitted while nothing collects is
     * dropped.
     */
    private val mutableEvents = MutableSharedFlow<MeetingSettingsPageEvent>()

    val events: SharedFlow<MeetingSettingsPageEvent> = mutableEvents

    override fun getContext(): Context = appCtx

    // -- Auto Detection Item ↓ ----------------------------------------------------------------------------------------

    /**
     * 触发「检测设置变化」事件
     */
    private fun notifyAutoDetection(on: Boolean) {
        // A delegate returning true takes over: only the list is rebuilt and no CustomEvent is
        // posted. A null delegate or a false result falls through to the bus post.
        if (parentCtrl.getSettingsDelegate()?.onAutoDetectionChanged(on) == true) {
            refreshItems()
            return
        }

        // 后置逻辑
        eventBus.post(clearScope, CustomEvent.AutoDetectionChanged(on))

        refreshItems()
    }

    /**
     * autoDetection 切换时
     */
    private fun onToggleAutoDetection(currentValue: Boolean) {
        val newValue = !currentValue

        // 检查权限
        if (!currentValue && !PermissionChecker.hasRequiredPermissions(getContext())) {
            // Permissions are requested only when switching from off to on, and the launch is
            // needed because emit suspends. The policy write below happens whether or not
            // permission is later granted.
            activeScope.launch {
                mutableEvents.emit(MeetingSettingsPageEvent.RequestPermissions(permissionRequestCode))
            }
        }

        // Stored as 1 or 0 under int policy 100, the same key that autoDetectionItem and pairItems
        // read back, so the rebuild that follows shows the new state.
        ZMPolicyDataHelper.getInstance().setIntValue(
            100,
            if (newValue) 1 else 0
        )
        refreshItems()

        // post 逻辑
        notifyAutoDetection(newValue)
    }

    /**
     * 权限申请结果的回调
     */
    fun handleRequestPermissionResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ): Boolean {
        // Logs every callback, including callbacks for other request codes.
        Logger2.e(
            TAG,
            "handleRequestPermissionResult requestCode=[$requestCode], permissions=[${
                permissions.contentToString()
            }], grantResults=[${
                grantResults.contentToString()
            }]"
        )
        // For this controller's code the method returns false after the check, and for any other
        // code it returns true. When permissions are now sufficient, the list is rebuilt without
        // the tip item and auto detection is reported as on.
        if (requestCode == permissionRequestCode) {
            // 检查是否充足
            if (PermissionChecker.hasRequiredPermissions(getContext())) {
                // ui 更新
                refreshItems()

                // 触发事件
                notifyAutoDetection(true)
            }
            return false
        }
        return true
    }


    private fun autoDetectionItem(): MeetingSettingsItem {
        // A failed query counts as off, and any nonzero result counts as on; for example, 2 shows
        // as checked.
        val pd = ZMPolicyDataHelper.getInstance().queryIntPolicy(100)
        val isOn = pd.isSuccess && pd.result != 0

        return MeetingSettingsSwitchItem(
            titleResId = R.string.zm_meeting_setting_nearby_auto_detection_1068669,
            descriptionResId = R.string.zm_meeting_setting_nearby_auto_detection_low_des_1068669,
            checked = isOn,
            onToggle = { onToggleAutoDetection(it) }
        )
    }

    private fun deviceConnectionItem(): MeetingSettingsItem {
        return MeetingSettingsEntryItem(
            title = R.string.zm_meeting_setting_connection_behavior_1057710,
            onSelected = { onClickDeviceConnectionBehavior() }
        )
    }

    /**
     * Returns null when no meeting API or settings API is reachable, or when room icon settings
     * are disabled, so buildItems then adds nothing here.
     */
    private fun pairItems(): List<MeetingSettingsItem>? {
        AppContextProvider.SessionHolder.getMeetingApi()?.meetingSettingsAPI?.let { meetingSettingsAPI ->
            if (!meetingSettingsAPI.isRoomIconSettingsEnabled) return null

            val result = ArrayList<MeetingSettingsItem>()

            // 配对设置
            // 显示配对图标的列表项
            val isRoomIconOn = ZMPolicyDataHelper.getInstance().queryBooleanPolicy(471).let {
                // A failed query is treated as off.
                it.isSuccess && it.result
            }
            result.add(
                MeetingSettingsSwitchItem(
                    titleResId = R.string.zm_meeting_setting_show_pair_room_icon_1046649,
                    titleBold = true,
                    checked = isRoomIconOn,
                    onToggle = { onToggleShowPairRoomIcon(it) }
                )
            )

            // 邻近自动检测
            val autoDetectionItem = ZMPolicyDataHelper.getInstance().queryIntPolicy(100).let {
                it.isSuccess && it.result != 0
            }

            // The two radio options appear only when both the pair-icon switch and the policy read
            // just above are on. Turning either one off removes the options on the next rebuild.
            if (isRoomIconOn && autoDetectionItem) {
                // A failed query falls back to 0, so "always" is checked by default. A value of 1
                // checks "only nearby", and any other value checks neither option.
                val pairMode = ZMPolicyDataHelper.getInstance().queryIntPolicy(102).let {
                    if (it.isSuccess) it else null
                }?.result ?: 0

                val alwaysText = R.string.zm_meeting_setting_show_pair_room_icon_always_1046649
                // The sub-description formats the option's own label with the literals 1 and 2,
                // and the second option passes 2 and 2.
                result.add(
                    MeetingSettingsRadioItem(
                        title = alwaysText,
                        subDescription = getContext().getString(
                            R.string.zm_shared_space_list_ax_628522,
                            getContext().getString(alwaysText),
                            1,
                            2
                        ),
                        onClick = { onSelectAlwaysShow() },
                        itemChecked = pairMode == 0
                    )
                )

                val onlyNearbyText = R.string.zm_meeting_setting_show_pair_room_icon_only_nearby_1046649
                result.add(
                    MeetingSettingsRadioItem(
                        title = onlyNearbyText,
                        subDescription = getContext().getString(
                            R.string.zm_shared_space_list_ax_628522,
                            getContext().getString(onlyNearbyText),
                            2,
                            2
                        ),
                        onClick = { onSelectOnlyNearby() },
                        itemChecked = pairMode == 1
                    )
                )
            }

            return result
        }
        return null
    }

    /**
     * The order is fixed: auto detection, then the tip (only while permissions are missing), then
     * pair items, then device connection. With permissions granted and pairing fully on, that
     * gives 1 + 0 + 3 + 1 = 5 items. With the settings API absent and permissions missing, it
     * gives 1 + 1 + 0 + 1 = 3.
     */
    private fun buildItems(): List<MeetingSettingsItem> {
        val result = ArrayList<MeetingSettingsItem>()
        autoDetectionItem().let { result.add(it) }
        tipItem().let { it?.let { result.add(it) } }
        pairItems()?.let { result.addAll(it) }
        deviceConnectionItem().let { result.add(it) }
        return result
    }

    private fun tipItem(): MeetingSettingsItem? {
        if (PermissionChecker.hasRequiredPermissions(getContext())) {
            return null
        }

        // The tip opens the system app settings screen with whatever context is supplied when it
        // is invoked.
        return MeetingSettingsTipItem({ context -> AppSettingsOpener.openAppSettings(context) })
    }

    private fun onClickDeviceConnectionBehavior() {
        // Only a delegate returning true causes a rebuild; otherwise the click has no effect here.
        if (parentCtrl.getSettingsDelegate()?.onDeviceConnectionBehaviorClicked() == true) {
            refreshItems()
            return
        }
    }

    private fun onSelectAlwaysShow() {
        // Writes int policy 102, which pairItems reads to choose the checked radio option; 0
        // matches the "always" check and 1 matches "only nearby".
        ZMPolicyDataHelper.getInstance().setIntValue(102, 0)
        refreshItems()
    }

    private fun onSelectOnlyNearby() {
        ZMPolicyDataHelper.getInstance().setIntValue(102, 1)
        refreshItems()
    }

    private fun refreshItems() {
        // Every policy is queried again here, so the list shows the stored values at call time
        // rather than any cached state.
        mutableItems.value = buildItems()
    }

    private fun onToggleShowPairRoomIcon(currentValue: Boolean) {
        val newValue = !currentValue

        // The value is written before the delegate runs, so a delegate reading this policy sees
        // the new value.
        ZMPolicyDataHelper.getInstance().setBooleanValue(471, newValue)

        // 返回 true 时不执行通用逻辑
        if (parentCtrl.getSettingsDelegate()?.onShowPairRoomIconChanged() == true) {
            refreshItems()
            return
        }

        // post
        eventBus.post(clearScope, CustomEvent.ShowPairRoomIconChanged())

        refreshItems()
    }

    override fun onClear2() {
        super.onClear2()
    }

    override fun onPrepare2() {
        super.onPrepare2()
        // Fills items for the first time once the page is prepared; until then, collectors see the
        // empty list.
        refreshItems()
    }

    fun reloadSettings() {
        // Only forwards to the parent controller; this page's items are not rebuilt here.
        parentCtrl.reloadSettings()
    }

    fun onBackClick() {
        parentCtrl.navigateBack()
    }
}
