/*
 * Drives the meeting's top bar as a state flow. Meeting status callbacks and bus events become
 * rebuilt or patched TopbarState values, and button clicks become listener calls, menus or
 * one-shot events. Two tag lists decide which buttons may appear in the primary and folded areas,
 * and in what order. rebuildTopbarState builds every listed item afresh, while updateTopbarItem
 * swaps one item in place. Full rebuilds go through refreshLimiter, except the direct one in
 * onPrepare2, which subscribes and fills the tag lists first; onClear2 removes the status listener
 * and resets the limiter.
 */
package us.zoom.component.businessline.meeting.feature.bar.top.controller

import android.content.Context
import com.belrozo.nydus.camera.ZMCameraCharacteristic
import com.belrozo.nydus.camera.ZMCameraMgr
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import us.zoom.component.blbase.blcore.tool.RefreshRateLimiter
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus
import us.zoom.component.businessline.meeting.feature.bar.top.menu.LayoutModeMenu
import us.zoom.component.businessline.meeting.feature.bar.top.menu.info.MeetingInfoMenu
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.proguard.AicRecordingManager
import us.zoom.proguard.AicSettings
import us.zoom.proguard.AppContextProvider
import us.zoom.proguard.Logger2 as AppLogger
import us.zoom.proguard.CameraProvider
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.ConfStatusListener
import us.zoom.proguard.CustomEvent
import us.zoom.proguard.MeetingSdk
import us.zoom.proguard.SceneManager
import us.zoom.proguard.ToolbarPage
import us.zoom.proguard.TopbarClickListener
import us.zoom.proguard.TopbarFeatures
import us.zoom.proguard.TopbarState
import us.zoom.proguard.ToolbarItem
import us.zoom.proguard.TopbarDefaults
import us.zoom.proguard.TopbarEvents
import us.zoom.videomeetings.R

/**
 * Topbar 页面控制器
 * 协调功能策略、监听命令并同步状态
 */
class ZmTopbarPageController(
    private val sdk: MeetingSdk,
    private val eventBus: ZmMeetingEventBus,
    private val sceneMgr: SceneManager,
    private val appCtx: Context
) : ZmAbsComposePageController() {

    companion object {
        private const val TAG = "ZmTopbarPageController"

        /** 刷新间隔 30s */
        private const val REFRESH_INTERVAL_MS = 30000L

        /** Topbar 菜单 Tag */
        private const val TAG_MEETING_INFO_MENU = "tag_meeting_info_menu"

        /**
         * Each button tag is both the ToolbarItem tag and the key that getItemByTag and
         * updateTopbarItem match on. A tag listed in resetItemTags with no branch in getItemByTag
         * is simply skipped.
         */
        private const val BTN_SOUND_OUTPUT = "btn_sound_output"
        private const val BTN_SWITCH_CAMERA = "btn_switch_camera"
        private const val BTN_ROOM_OPTION = "btn_room_option"
        private const val BTN_AIC = "btn_aic"
        private const val BTN_LAYOUT_MODE = "btn_layout_mode"
        private const val BTN_MINIMIZE = "btn_minimize"
    }

    // ==================== 内部组件 ====================

    override fun getContext(): Context {
        return appCtx
    }

    /**
     * Answers every can-show and status question used by the item factories and
     * rebuildTopbarState. getContext() here yields appCtx, which is already set because
     * constructor parameters are stored before property initializers run.
     */
    private val topbarFeatures = TopbarFeatures(
        sdk = sdk,
        eventBus = eventBus,
        appContext = getContext()
    )

    /** 主区按键 TAG */
    private var primaryItemTags: List<String> = emptyList()

    /** 折叠区按键 TAG */
    private var secondaryItemTags: List<String> = emptyList()

    // ==================== 状态 ====================

    private val stateFlow = MutableStateFlow(TopbarState())
    /**
     * Read-only view for the UI. Every change replaces the whole TopbarState value instead of
     * mutating it, so collectors see a new snapshot per update.
     */
    val topbarState: StateFlow<TopbarState> = stateFlow

    // ==================== 事件 ====================

    private val eventFlow = MutableSharedFlow<TopbarEvents>()
    /**
     * Carries one-shot events such as minimize clicks. With no replay or buffer, an event emitted
     * while nobody collects is lost.
     */
    val events: SharedFlow<TopbarEvents> = eventFlow

    // ==================== 内部组件 ====================

    private var lastRefreshTime = 0L

    // ==================== 监听器 ====================

    private val confStatusListener = object : ConfStatusListener {
        // Command codes are matched as raw ints, and any code not listed is ignored.
        override fun OnConfStatusChanged(confInstInfo: ConfInstInfo, cmd: Int, ret: Long) {
            when (cmd) {
                8 -> {
                    // Tags are restored to their defaults before the refresh is queued, so the
                    // rebuild walks the full button set.
                    resetItemTags()
                    requestRefresh()
                }

                279,
                287,
                290,
                321,
                283 -> {
                    // These codes only touch the AI companion button, so just that item is rebuilt
                    // and patched in place instead of refreshing the whole bar. If canShowAic
                    // turns false, the null item removes the button.
                    updateTopbarItem(BTN_AIC, createAicItem())
                }

                314 -> {
                    requestRefresh()
                }

                284 -> {
                    requestRefresh()
                }

                // The meeting's record status (its recording started, paused or stopped): the bar's recording mark follows.
                98 -> requestRefresh()
            }
        }

        override fun OnUserStatusChanged(
            confInstInfo: ConfInstInfo,
            cmd: Int,
            userID: Long,
            userAction: Int,
            isMyself: Boolean
        ) {
            // Codes 1, 54 and 55 refresh for any user, while 5 and 26 are acted on only when the
            // change concerns the local user.
            when (cmd) {
                1,
                54,
                55 -> requestRefresh()

                // 摄像头
                5 -> {
                    if (isMyself) {
                        // Rebuilding the item refreshes its front/back state description, which
                        // depends on the camera currently in use.
                        updateTopbarItem(BTN_SWITCH_CAMERA, createSwitchCameraItem())
                    }
                }

                26 -> {
                    if (isMyself) {
                        requestRefresh()
                    }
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
            // Batched counterpart of OnUserStatusChanged; it performs one update per batch rather
            // than one per user.
            when (userCMD) {
                // 摄像头
                5 -> {
                    if (isMyselfArray.any()) {
                        updateTopbarItem(BTN_SWITCH_CAMERA, createSwitchCameraItem())
                    }
                }

                26 -> {
                    if (isMyselfArray.any()) {
                        requestRefresh()
                    }
                }
            }
        }
    }

    /**
     * All queued full refreshes end here. requestRefresh adds a Unit, which carries no data, and
     * the limiter, built with a 2000 ms interval, calls rebuildTopbarState as its callback.
     */
    private val refreshLimiter = RefreshRateLimiter<Unit>(
        tag = "Topbar",
        refreshIntervalMs = 2000
    ) { rebuildTopbarState() }


    /**
     * resetItemTags must run before rebuildTopbarState, because both tag lists start empty and
     * would otherwise produce an empty bar.
     */
    override fun onPrepare2() {
        super.onPrepare2()
        // 监听会中状态变化
        sdk.getMeetingServices().confStatusEvents().observe(confStatusListener)
        // 监听 Custom 事件
        listenToCustomEvents()
        // 初始化 Tag
        resetItemTags()
        // 重新构建 topbar UI
        rebuildTopbarState()
    }

    /**
     * Undoes the status subscription from onPrepare2 and resets the limiter. The custom-event
     * subscription is tied to clearScope instead.
     */
    override fun onClear2() {
        super.onClear2()
        sdk.getMeetingServices().confStatusEvents().unobserve(confStatusListener)
        refreshLimiter.reset()
    }

    override fun onActivate2() {
        super.onActivate2()
        // Each activation may queue a refresh, but autoRefresh lets at most one through per
        // REFRESH_INTERVAL_MS window.
        autoRefresh()
    }


    // ==================== Public F ====================

    private var clickListener: TopbarClickListener? = null

    /**
     * Only one listener is held, and a later call replaces the earlier one. Without a listener no
     * click is intercepted, and the room, camera and sound buttons do nothing.
     */
    fun setClickListener(listener: TopbarClickListener) {
        AppLogger.info(TAG, "setClickListener called")
        clickListener = listener
    }

    /**
     * Closes an item-level menu by its tag. A menu opened on a button carries that button's tag;
     * for example, LayoutModeMenu is given BTN_LAYOUT_MODE.
     */
    fun closePage(menu: ToolbarPage) {
        val tag = menu.tag
        dismissTopbarItemMenu(tag)
    }

    private fun dismissTopbarItemMenu(tag: String) {
        AppLogger.info(TAG, "onDismissTopbarItemMenu called, tag=$tag")
        // Searches both areas. The item keeps its place and only loses its menu. If no item
        // carries the tag, null is passed, which leaves the tag absent, and the hidden-menu event
        // is posted anyway.
        val old = topbarState.value.secondaryItems + topbarState.value.primaryItems
        val item = old.firstOrNull { tag == it.tag }
        updateTopbarItem(tag, item?.copy(menu = null))
        emitMenuVisibility(false)
    }

    // ------------------------------------ 绑定事件 ------------------------------------

    fun onDismissMeetingInfo() {
        AppLogger.info(TAG, "onDismissMeetingInfo called")
        // The meeting info popup lives on TopbarState.menu, not on an item, so it is cleared here
        // rather than through dismissTopbarItemMenu.
        stateFlow.value = stateFlow.value.copy(menu = null)
        emitMenuVisibility(false)
    }

    private fun onClickAICBtn() {
        AppLogger.info(TAG, "onClickAICBtn called")
        val onClickListener = clickListener
        // A listener returning true from shouldInterceptAic takes over the click, and the
        // recording manager is not started.
        if (onClickListener != null) {
            if (onClickListener.shouldInterceptAic()) {
                return
            }
        }
        val confInstInfo = ZmMeetingSDKMgr.config.confContext.currentConfInstInfo
        AicRecordingManager.getInstance().start(confInstInfo)
    }

    fun onClickMeetingTitle() {
        AppLogger.info(TAG, "onClickMeetingTitle called")
        val onClickListener = clickListener
        if (onClickListener != null) {
            if (onClickListener.shouldInterceptMeetingTitle()) {
                return
            }
        }
        // A new MeetingInfoMenu is built on every click and replaces any popup already held in
        // state.
        val popup = createMeetingInfoMenu()
        val state = stateFlow.value
        stateFlow.value = state.copy(menu = popup)
        emitMenuVisibility(true)
    }

    private fun onClickMinimizeBtn() {
        AppLogger.info(TAG, "onClickMinimize called")
        val onClickListener = clickListener
        if (onClickListener != null) {
            if (onClickListener.shouldInterceptMinimize()) {
                return
            }
        }
        // emit is a suspending call, so it is launched on activeScope. With no buffer, it waits
        // until the current collectors have received the event.
        activeScope.launch {
            eventFlow.emit(TopbarEvents.MinimizeClick())
        }
    }

    private fun onClickLayoutModeBtn() {
        AppLogger.info(TAG, "onClickLayoutModeBtn called")
        // A fresh menu is built per click, scoped to clearScope and tagged BTN_LAYOUT_MODE so that
        // closePage can find the button again.
        val layoutModeMenu = LayoutModeMenu(
            controller = this,
            sceneMgr = sceneMgr,
            eventBus = eventBus,
            scope = clearScope,
            tag = BTN_LAYOUT_MODE
        )
        showTopbarItemMenu(
            tag = BTN_LAYOUT_MODE,
            menu = layoutModeMenu
        )
    }

    private fun onClickRoomOptionBtn() {
        AppLogger.info(TAG, "onClickRoomOptionBtn called")
        clickListener?.onRoomOptionClicked()
    }

    private fun onClickSwitchCameraBtn() {
        AppLogger.info(TAG, "onClickSwitchCameraBtn called")
        clickListener?.onSwitchCameraClicked()
    }

    private fun onClickSoundOutputBtn() {
        AppLogger.info(TAG, "onClickSoundOutputBtn called")
        clickListener?.onSoundOutputClicked()
    }

    // ------------------------------------ Private F ------------------------------------

    private fun emitMenuVisibility(visible: Boolean) {
        // Every menu open and close path in this controller posts through here, giving other
        // components a single visibility signal on activeScope.
        eventBus.post(activeScope, CustomEvent.MenuVisibility(visible))
    }

    private fun showTopbarItemMenu(tag: String, menu: ToolbarPage) {
        AppLogger.info(TAG, "onShowTopbarItemMenu called, tag=$tag")
        // Attaches the menu to a copy of the existing item, so its icon and click handler stay. If
        // the tag is not shown, null reaches updateTopbarItem and no menu appears, yet
        // visible=true is still posted.
        val old = topbarState.value.secondaryItems + topbarState.value.primaryItems
        val item = old.firstOrNull { tag == it.tag }
        updateTopbarItem(tag, item?.copy(menu = menu))
        emitMenuVisibility(true)
    }

    private fun createMeetingInfoMenu(): ToolbarPage {
        return MeetingInfoMenu(this, TAG_MEETING_INFO_MENU)
    }

    /**
     * Returning null hides the button: rebuildTopbarState skips null items, and updateTopbarItem
     * drops the entry for that tag. The other item factories follow the same rule.
     */
    private fun createAicItem(): ToolbarItem? {
        if (!topbarFeatures.canShowAic()) {
            return null
        }
        val title = getContext().getString(
            R.string.zm_ai_icon_ax_text_576027
        )
        // The icon follows topbarFeatures.isAicOn(), while TopbarState.aicEnabled is taken from
        // AicSettings.isAICON() in rebuildTopbarState.
        val icon = if (topbarFeatures.isAicOn()) {
            R.drawable.icon_topbar_aic
        } else {
            R.drawable.icon_topbar_aic_disable
        }
        // The accessibility template takes the visible title as its argument, the same way as the
        // other buttons.
        val buttonDesc = getContext().getString(
            R.string.zm_accessibility_button_99142,
            title
        )
        return ToolbarItem(
            tag = BTN_AIC,
            onClick = ::onClickAICBtn,
            icon = icon,
            enabled = true,
            contentDescription = buttonDesc
        )
    }

    private fun createMinimizeItem(): ToolbarItem? {
        if (!topbarFeatures.canMinimize()) {
            AppLogger.info(TAG, "getMinimizeItem return null, can't minimize UI")
            return null
        }
        val title = getContext().getString(R.string.zm_mi_minimize_meeting_32646)
        val icon = R.drawable.icon_topbar_back
        val buttonDesc = getContext().getString(
            R.string.zm_accessibility_button_99142,
            title
        )
        return ToolbarItem(
            tag = BTN_MINIMIZE,
            onClick = ::onClickMinimizeBtn,
            icon = icon,
            enabled = true,
            contentDescription = buttonDesc,
        )
    }

    private fun createRoomOptionItem(): ToolbarItem? {
        if (!topbarFeatures.canShowRoomOption()) {
            return null
        }
        val commonAPI = AppContextProvider.SessionHolder.getMeetingApi()?.getCommonAPI()
        // With no meeting API or common API, the room counts as unpaired, giving the plain room
        // title and the unpaired icon.
        val isPaired = commonAPI?.isZRPaired() ?: false
        val titleRes = if (isPaired) {
            R.string.zm_zmc_ax_connected_to_the_room_1057710
        } else {
            R.string.zm_zmc_button_text_room_1057710
        }
        val title = getContext().getString(titleRes)
        val iconRes = if (isPaired) {
            R.drawable.icon_topbar_pair_zr_success
        } else {
            R.drawable.icon_topbar_pair_zr
        }
        val buttonDesc = getContext().getString(
            R.string.zm_accessibility_button_99142,
            title
        )
        return ToolbarItem(
            tag = BTN_ROOM_OPTION,
            onClick = ::onClickRoomOptionBtn,
            icon = iconRes,
            enabled = true,
            contentDescription = buttonDesc,
        )
    }

    private fun createSwitchCameraItem(): ToolbarItem? {
        if (!topbarFeatures.canSwitchCamera()) {
            return null
        }
        val title = getContext().getString(R.string.zm_fecc_btn_switch_cam)
        val currentCameraId = CameraProvider.getCurrentCameraId()
        val facing = ZMCameraMgr.getCameraFacing(currentCameraId)
        // Any facing other than front, including the result for an unknown camera id, gets the
        // back camera description.
        val isFrontCamera = facing == ZMCameraCharacteristic.FACING_FRONT
        val iconRes = R.drawable.icon_topbar_switch_camera
        val buttonDesc = getContext().getString(
            R.string.zm_accessibility_button_99142,
            title
        )
        val cameraDesc = if (isFrontCamera) {
            getContext().getString(R.string.zm_accessibility_selected_front_camera_23059)
        } else {
            getContext().getString(R.string.zm_accessibility_selected_back_camera_23059)
        }
        return ToolbarItem(
            tag = BTN_SWITCH_CAMERA,
            onClick = ::onClickSwitchCameraBtn,
            icon = iconRes,
            enabled = true,
            contentDescription = buttonDesc,
            contentStateDescription = cameraDesc
        )
    }

    private fun createSoundOutputItem(): ToolbarItem? {
        if (!topbarFeatures.canShowSoundOutput()) {
            return null
        }
        val commonAPI = AppContextProvider.SessionHolder.getMeetingApi()?.getCommonAPI()
        // A value of -1 stands for no API and falls to the else branches. Example: source 2 gives
        // the headset icon and the wired description, while -1 or 7 gives the earpiece icon and no
        // state description.
        val source = commonAPI?.getAudioSourceType() ?: -1

        val title = getContext().getString(R.string.zm_lbl_speaker)
        val iconRes = when (source) {
            0 -> {
                R.drawable.icon_topbar_sound_output_speaker
            }

            1 -> {
                R.drawable.icon_topbar_sound_output_earpiece
            }

            2 -> {
                R.drawable.icon_topbar_sound_output_headset
            }

            3 -> {
                R.drawable.icon_topbar_sound_output_bluetooth
            }

            else -> {
                R.drawable.icon_topbar_sound_output_earpiece
            }
        }
        val buttonDesc = getContext().getString(
            R.string.zm_accessibility_button_99142,
            title
        )
        val audioDesc: String? = when (source) {
            0 -> {
                getContext().getString(R.string.zm_description_btn_audio_source_speaker_phone)
            }

            1 -> {
                getContext().getString(R.string.zm_description_btn_audio_source_ear_phone)
            }

            2 -> {
                getContext().getString(R.string.zm_description_btn_audio_source_wired)
            }

            3 -> {
                getContext().getString(R.string.zm_description_btn_audio_source_bluetooth)
            }

            else -> null
        }
        return ToolbarItem(
            tag = BTN_SOUND_OUTPUT,
            onClick = ::onClickSoundOutputBtn,
            icon = iconRes,
            enabled = true,
            contentDescription = buttonDesc,
            contentStateDescription = audioDesc
        )
    }

    private fun getMeetingTitle(): String {
        val commonAPI = AppContextProvider.SessionHolder.getMeetingApi()?.getCommonAPI()
        val title = commonAPI?.getMeetingTopbarTitle()
        // Falls back to TopbarDefaults only when the API or the title is null. An empty title is
        // returned as is and is handled in rebuildTopbarState.
        return title ?: TopbarDefaults.getDefaultTitle()
    }

    private fun listenToCustomEvents() {
        // Collection is bound to clearScope and is started once from onPrepare2. Audio-source and
        // room-pairing events patch only their own button rather than requesting a refresh.
        eventBus.subscribe(clearScope) {
            when (it) {
                is CustomEvent.AudioSource -> {
                    updateTopbarItem(BTN_SOUND_OUTPUT, createSoundOutputItem())
                }

                is CustomEvent.ZrPairing -> {
                    updateTopbarItem(BTN_ROOM_OPTION, createRoomOptionItem())
                }

                is CustomEvent.ZrStatus -> {
                    updateTopbarItem(BTN_ROOM_OPTION, createRoomOptionItem())
                }

                else -> {}
            }
        }
    }


    private fun requestRefresh() {
        refreshLimiter.add(Unit)
    }

    private fun rebuildTopbarState() {

        // Items are built in tag order, so each list equals its tag list minus hidden buttons.
        // filterItemsByTags depends on this order.
        val primary = mutableListOf<ToolbarItem>().apply {
            primaryItemTags.forEach { tag ->
                getItemByTag(tag)
                    ?.let { item -> add(item) }
            }
        }

        val secondary = mutableListOf<ToolbarItem>().apply {
            secondaryItemTags.forEach { tag ->
                getItemByTag(tag)
                    ?.let { item -> add(item) }
            }
        }

        val lastTitle = topbarState.value.title
        val meetingTitle = getMeetingTitle()
        // Example: if the previous title is "Weekly sync" and getMeetingTitle returns an empty
        // string, the bar keeps "Weekly sync"; any non-empty title replaces it.
        val title = if (meetingTitle.isEmpty()) {
            lastTitle  // 使用旧值
        } else meetingTitle   // 使用新值

        val aicEnabled = AicSettings.isAICON()

        // Every field is recomputed rather than copied from the old state; only the title can fall
        // back to the previous value.
        stateFlow.value = TopbarState(
            title,
            null,
            aicEnabled,
            primary,
            secondary,
            meetingInfoUrl = topbarFeatures.meetingInfoUrl(),
            webinarRole = topbarFeatures.webinarRole(),
            isSharing = topbarFeatures.isSharing(),
            isRecording = topbarFeatures.isRecording(),
        )
    }

    /**
     * Fixed defaults: minimize alone in the primary area, and five buttons in the folded area in
     * this display order. The tag lists are only set here, so updateTopbarItem never adds a button
     * outside them.
     */
    private fun resetItemTags() {
        primaryItemTags = listOf(
            BTN_MINIMIZE
        )
        secondaryItemTags = listOf(
            BTN_SOUND_OUTPUT,
            BTN_SWITCH_CAMERA,
            BTN_ROOM_OPTION,
            BTN_AIC,
            BTN_LAYOUT_MODE
        )
    }

    /**
     * Each call builds a new item. Unknown tags yield null and are skipped by callers.
     */
    private fun getItemByTag(tag: String): ToolbarItem? {
        return when (tag) {
            BTN_AIC -> createAicItem()
            BTN_SOUND_OUTPUT -> createSoundOutputItem()
            BTN_SWITCH_CAMERA -> createSwitchCameraItem()
            BTN_MINIMIZE -> createMinimizeItem()
            BTN_ROOM_OPTION -> createRoomOptionItem()
            BTN_LAYOUT_MODE -> createLayoutModeItem()
            else -> null
        }
    }

    /**
     * Unlike the other buttons, this one has no content description, and its icon is always the
     * gallery icon.
     */
    private fun createLayoutModeItem(): ToolbarItem? {
        if (!topbarFeatures.canShowLayoutMode()) {
            return null
        }
        val icon = R.drawable.icon_topbar_layout_gallery
        return ToolbarItem(
            tag = BTN_LAYOUT_MODE,
            onClick = ::onClickLayoutModeBtn,
            icon = icon,
            enabled = true
        )
    }

    private fun autoRefresh() {
        val now = System.currentTimeMillis()
        // lastRefreshTime starts at 0, so the first activation always passes. Example: an
        // activation at t refreshes; one at t+20 s is skipped; one at t+31 s refreshes and moves
        // the mark.
        if (now - lastRefreshTime > REFRESH_INTERVAL_MS) {
            AppLogger.info(TAG, "do auto refresh")
            lastRefreshTime = now
            requestRefresh()
        }
    }

    private fun updateTopbarItem(tag: String, newItem: ToolbarItem?) {

        // Patches one tag without a full rebuild. A tag in neither list leaves both lists
        // unchanged, and since resetItemTags puts each tag in only one list, at most one list
        // changes.
        val old = topbarState.value

        val primary = if (primaryItemTags.contains(tag)) {
            filterItemsByTags(tag, newItem, primaryItemTags, old.primaryItems)
        } else {
            old.primaryItems
        }

        val secondary = if (secondaryItemTags.contains(tag)) {
            filterItemsByTags(tag, newItem, secondaryItemTags, old.secondaryItems)
        } else {
            old.secondaryItems
        }
        stateFlow.value = old.copy(
            primaryItems = primary,
            secondaryItems = secondary
        )
    }

    /**
     * Walks comparedTags alongside oldList with a single cursor. An old item is copied when its
     * tag is the one met next, and the target tag is replaced by newItem, or dropped if newItem is
     * null. Other tags missing from oldList stay missing. This requires oldList to follow the
     * order of comparedTags, as rebuildTopbarState and this method produce.
     */
    private fun filterItemsByTags(
        newItemTag: String,
        newItem: ToolbarItem?,
        comparedTags: List<String>,
        oldList: List<ToolbarItem>
    ): List<ToolbarItem> {

        val result = mutableListOf<ToolbarItem>()

        var oldIndex = 0

        comparedTags.forEach { tag ->

            if (oldIndex < oldList.size) {

                val current = oldList[oldIndex]

                // Example: tags [A, B, C], old [A, C], newItem X for B. A matches and is kept; B
                // mismatches C, so X is inserted; C then matches and is kept, giving [A, X, C].
                // With newItem null for C, the result is [A].
                if (tag == current.tag) {

                    if (tag == newItemTag) {
                        newItem?.let { result.add(it) }
                    } else {
                        result.add(current)
                    }

                    oldIndex++

                } else {

                    // When the target tag was not present before, newItem is inserted at its tag
                    // position without advancing the cursor.
                    if (tag == newItemTag) {
                        newItem?.let { result.add(it) }
                    }
                }

            } else {

                // Once oldList is exhausted, the remaining tags can only add newItem, for example
                // appending a button at the end.
                if (tag == newItemTag) {
                    newItem?.let { result.add(it) }
                }

            }
        }

        return result
    }

}
