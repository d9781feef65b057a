/*
 * Builds the list of security toggles for a host-tools page and publishes it through a state flow,
 * rebuilding it whenever something may have changed it. onPrepare2 fills the list and registers a
 * conference-status listener, and onClear2 removes that same listener, so the two calls belong
 * together. Each toggle reads its current value from the SDK conference status. Flipping a toggle
 * writes through the data source and then rebuilds the whole list. Listener callbacks also rebuild
 * it, so the flow follows changes made elsewhere.
 */
package us.zoom.component.businessline.meeting.feature.hosttools.controller

import android.content.Context
import androidx.compose.runtime.mutableStateListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.ConfStatusListener
import us.zoom.proguard.BusinessLineManager
import us.zoom.proguard.FlagProvider
import us.zoom.proguard.HostToolsDataSource
import us.zoom.proguard.HostToolsModel
import us.zoom.proguard.Logger2
import us.zoom.proguard.MeetingInfoProvider
import us.zoom.proguard.MeetingSdk
import us.zoom.proguard.ToggleListItem
import us.zoom.proguard.ToolListItem
import us.zoom.videomeetings.R

class ZmHostToolsSecurityPageController(
    private val parentCtrl: HostToolsModel,
    private val sdk: MeetingSdk,
    private val eventBus: ZmMeetingEventBus,
    private val appCtx: Context,
    private val mainScope: CoroutineScope,
    private val dataSource: HostToolsDataSource
) : ZmAbsComposePageController() {

    /**
     * Holds an empty list until onPrepare2 builds the first one; each rebuild assigns a new list
     * instead of changing the old one.
     */
    private val _itemsState = MutableStateFlow(emptyList<ToolListItem>())
    val itemsState: StateFlow<List<ToolListItem>> = _itemsState

    override fun getContext(): Context = appCtx

    override fun onPrepare2() {
        super.onPrepare2()
        _itemsState.value = buildItems()
        sdk.getMeetingServices().confStatusEvents().observe(confStatusListener)
    }

    override fun onClear2() {
        super.onClear2()
        // The listener is a single field instance, so this call removes exactly the object that
        // was registered in onPrepare2.
        sdk.getMeetingServices().confStatusEvents().unobserve(confStatusListener)
    }

    /**
     * Reads live SDK state on every call; a helper that returns null leaves its row out, so the
     * list has zero to three rows, ordered lock, waiting room, hide pictures.
     */
    private fun buildItems(): List<ToolListItem> {
        val items = mutableStateListOf<ToolListItem>()
        // If host tools are disabled in the config or the meeting is in watch-only mode, the list
        // is empty and no rows show.
        if (BusinessLineManager.getConfig().isEnableHostTools().not() || MeetingInfoProvider.WatchOnlyMode.isWatchOnly()) {
            return items
        }

        createLockMeetingItem()?.let(items::add)
        createWaitingRoomItem()?.let(items::add)
        createHideProfilePicturesItem()?.let(items::add)
        return items
    }

    private fun createLockMeetingItem(): ToolListItem? {
        val confContext = sdk.config.confContext
        val confInstInfo = confContext.currentConfInstInfo
        // The toggle value is the isLocked result for the current conference instance; the webinar
        // flag only picks the title string.
        val canLock = confContext.getConfStatus().isLocked(confInstInfo)
        return ToggleListItem(
            title = if (FlagProvider.isWebinar()) {
                R.string.zm_mi_lock_webinar_18265
            } else {
                R.string.zm_mi_lock_meeting
            },
            onToggle = ::onToggleLockMeeting,
            value = canLock,
        )
    }

    private fun createWaitingRoomItem(): ToolListItem? {
        val confContext = sdk.config.confContext
        val confInstInfo = confContext.currentConfInstInfo
        val confInfoProvider = confContext.getConfStatus()
        val confMeetingOptions = confContext.getConfStatus()
        // Without a waiting room the row is left out entirely rather than shown disabled.
        if (confInfoProvider.hasWaitingRoom(confInstInfo).not()) {
            return null
        }

        // The row can show but be greyed out: isEnabled comes from isWaitingRoomDisabled and value
        // from isWaitingRoomEnabled, and the two are read separately.
        val enabled = !confMeetingOptions.isWaitingRoomDisabled(confInstInfo)
        val currentValue = confMeetingOptions.isWaitingRoomEnabled(confInstInfo)
        return ToggleListItem(
            title = R.string.zm_lbl_in_meeting_settings_enable_waiting_room_150183,
            onToggle = ::onToggleEnableWaitingRoom,
            isEnabled = enabled,
            value = currentValue,
        )
    }

    private fun createHideProfilePicturesItem(): ToolListItem? {
        val confContext = sdk.config.confContext
        val confInstInfo = confContext.currentConfInstInfo
        val confSecurityChecker = confContext.getConfStatus()
        val isWebinar = FlagProvider.isWebinar()
        // The row is left out for webinars or when isMeetingSecured is true; otherwise the value
        // is inverted, so showing pictures gives an off switch.
        if (isWebinar || confSecurityChecker.isMeetingSecured(confInstInfo)) {
            return null
        }

        return ToggleListItem(
            title = R.string.zm_btn_hide_profile_pictures_200528,
            onToggle = ::onToggleHideProfilePictures,
            value = !confContext.getConfStatus().isShowingProfilePictures(confInstInfo),
        )
    }

    /**
     * Rebuilds every row from SDK state instead of patching only the changed one.
     */
    private fun refreshItems() {
        _itemsState.value = buildItems()
    }

    /**
     * Each handler passes the new switch value to the data source and rebuilds at once; if the SDK
     * has not applied the change yet, the row shows the old value until a later rebuild.
     */
    private fun onToggleLockMeeting(currentValue: Boolean) {
        dataSource.setLockMeeting(currentValue)
        refreshItems()
    }

    private fun onToggleEnableWaitingRoom(currentValue: Boolean) {
        dataSource.setEnableWaitingRoom(currentValue)
        refreshItems()
    }

    private fun onToggleHideProfilePictures(currentValue: Boolean) {
        dataSource.setHideProfilePictures(currentValue)
        refreshItems()
    }

    private val confStatusListener = object : ConfStatusListener {
        override fun OnConfStatusChanged(confInstInfo: ConfInstInfo, cmd: Int, ret: Long) {
            Logger2.log(TAG, "[OnConfStatusChanged()] cmd=$cmd, ret=$ret")
            when (cmd) {
                // Only these three command codes trigger a rebuild; any other code is logged and
                // ignored.
                156, 3, 172 -> {
                    refreshItems()
                }
                else -> {
                    Logger2.log(TAG, "[OnConfStatusChanged()] unhandled cmd=$cmd, ret=$ret")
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
            Logger2.log(TAG, "[OnBatchUserStatusChanged()] userCMD=$userCMD, userCount=${userIDArray.size}")
            // Only user command 5 rebuilds the list; the user arrays are used only for the count
            // in the log.
            if (userCMD == 5) {
                refreshItems()
            }
        }
    }

    fun navigateBack() {
        parentCtrl.navigateBack()
    }

    companion object {
        private const val TAG = "ZmHostToolsSecurityPageController"
    }
}
