/*
 * Builds the list of cloud recording menu items from the current recording and role state,
 * publishes it through a StateFlow, and handles each item's click. Each MenuItem binds a click
 * handler from this class. Start, pause and resume clicks call RecordingManager directly and
 * rebuild the list only when the call reports success. The other clicks post dialog or tip events
 * on the event bus in displayScope and leave the list as it is. All state comes from static
 * providers, so the list reflects their values only at construction and at each refresh.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.menu.cmr

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.component.businessline.meeting.events.ZmMeetingDialogEvent
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsID
import us.zoom.proguard.AicSettings
import us.zoom.proguard.FlagProvider
import us.zoom.proguard.Logger2
import us.zoom.proguard.MeetingInfoProvider
import us.zoom.proguard.MeetingSdk
import us.zoom.proguard.RecordingManager
import us.zoom.proguard.MeetingTip
import us.zoom.proguard.TipEvent
import us.zoom.videomeetings.R

/**
 * Builds the cloud recording menu items and handles their click actions.
 */
class CMRMenuController(private val sdk: MeetingSdk, private val eventBus: ZmMeetingEventBus, private val appCtx: Context, private val displayScope: CoroutineScope) {

    /**
     * The list is built once during construction, so the RecordingManager and role queries in
     * buildMenuItems run as soon as the controller is created. After that it changes only through
     * refreshMenuItems.
     */
    private val menuItemsState: MutableStateFlow<List<MenuItem>> =
        MutableStateFlow(buildMenuItems())

    /**
     * menu items to be displayed in view
     */
    val menuItemsFlow: StateFlow<List<MenuItem>> = menuItemsState

    // region -------------------- menu items creation --------------------
    private fun getPauseRecordMenuItem() = MenuItem(
        title = R.string.zm_msg_pause_recording_378194,
        iconId = R.drawable.icon_record_pause,
        onClick = ::onClickPauseRecord,
    )

    /**
     * Every item factory returns a new MenuItem on each call, bound to one click handler of this
     * controller. Several start variants share the same icon and differ only in title and handler.
     */
    private fun getRecordToHostAccountMenuItem() = MenuItem(
        title = R.string.zm_msg__record_to_host_account_769647,
        iconId = R.drawable.icon_record_start,
        onClick = ::onClickRecordToHostAccount,
    )

    private fun getResumeRecordMenuItem() = MenuItem(
        title = R.string.zm_msg_resume_recording_378194,
        iconId = R.drawable.icon_record_resume,
        onClick = ::onClickResumeRecord,
    )

    private fun getStartRecordMenuItem() = MenuItem(
        title = R.string.zm_msg_start_recording_378194,
        iconId = R.drawable.icon_record_start,
        onClick = ::onClickStartRecord,
    )

    private fun getStartSmartRecordMenuItem() = MenuItem(
        title = R.string.zm_msg_smart_recording_desc_588772,
        iconId = R.drawable.icon_record_start,
        onClick = ::onClickStartSmartRecord,
    )

    private fun getStopRecordMenuItem() = MenuItem(
        title = R.string.zm_msg_stop_recording_378194,
        iconId = R.drawable.icon_record_stop,
        onClick = ::onClickStopRecord,
    )

    /**
     * enabled is true only when the unavailable reason is 0 in buildMenuItems, so the item can be
     * shown greyed out.
     */
    private fun getRequestHostToRecordMenuItem(enabled: Boolean) = MenuItem(
        title = R.string.zm_menu_request_host_record_608902,
        iconId = R.drawable.icon_record_start,
        onClick = ::onClickRequestHostToRecord,
        enabled = enabled,
    )
    // endregion

    // region -------------------- menu actions --------------------
    private fun onClickPauseRecord() {
        Logger2.d(TAG, "[onClickPauseRecord()]")
        // On a false result the list is not rebuilt, and the current items stay on screen.
        val result = RecordingManager.pauseRecording()
        Logger2.d(TAG, "[onClickPauseRecord()] result=${result}")
        if (result) {
            refreshMenuItems()
        }
    }

    private fun onClickRecordToHostAccount() {
        Logger2.d(TAG, "[onClickRecordToHostAccount()]")
        // The permission is checked again at click time, because it may have changed since the
        // list was built. On success it reuses onClickStartRecord, which includes the information
        // barrier check.
        if (RecordingManager.isAllowedToStartCMR()) {
            onClickStartRecord()
        } else {
            Logger2.w(TAG, "[onClickRecordToHostAccount()] participant not allowed to start CMR")
        }
    }

    private fun onClickRequestHostToRecord() {
        Logger2.d(TAG, "[onClickRequestHostToRecord()]")
        // With no host in the meeting the click does nothing: no event, no tip and no refresh.
        val hasHostInMeeting = RecordingManager.hasHostInMeeting()
        Logger2.d(TAG, "[onClickRequestHostToRecord()], hasHostInMeeting = $hasHostInMeeting")
        if (hasHostInMeeting) {
            val unavailableReason = RecordingManager.getRequestRecordUnavailableReason()
            // 0 means the request can be sent
            if (unavailableReason == 0) {
                // With reason 0 a ZmMeetingDialogEvent.CancelEvent with Action.SHOW is posted. The
                // list itself is not refreshed here.
                eventBus.post(displayScope, ZmMeetingDialogEvent.CancelEvent(ZmMeetingDialogEvent.Action.SHOW))
            } else {
                // Any nonzero reason is turned into text and shown as an important tip under
                // TIP_RECORDING_STATUS, with that text as the title and no message.
                val message = RecordingManager.getUnavailableReasonMessage(unavailableReason)
                eventBus.post(
                    displayScope,
                    TipEvent.EventAddMeetingTip(MeetingTip.Important(
                        id = MeetingTipsID.TIP_RECORDING_STATUS,
                        title = message,
                        message = null,
                    ))
                )
            }
        }
    }

    private fun onClickResumeRecord() {
        Logger2.d(TAG, "[onClickResumeRecord()]")
        val result = RecordingManager.resumeRecording()
        Logger2.d(TAG, "[onClickResumeRecord()] result=${result}")
        if (result) {
            refreshMenuItems()
        }
    }

    private fun onClickStartRecord() {
        Logger2.d(TAG, "[onClickStartRecord()]")
        // The information barrier check runs before interception and start. When it is set, only
        // the tip is posted and recording is never attempted.
        if (RecordingManager.isRecordDisabledByInfoBarrier()) {
            // reject start record CMR if infobarrier is enabled
            eventBus.post(displayScope, TipEvent.EventAddMeetingTip(MeetingTip.Important(
                id = MeetingTipsID.TIP_RECORDING_STATUS,
                message = appCtx.getString(R.string.zm_msg_record_disabled_by_infobarrier_240274),
                title = appCtx.getString(R.string.zm_title_record_disabled_by_infobarrier_240274)
            )
            ))
            return
        }
        // When interceptStartRecording returns true, the start call is skipped and the menu is not
        // refreshed.
        if (!RecordingManager.interceptStartRecording()) {
            val result = RecordingManager.startRecording()
            Logger2.d(TAG, "[onClickStartRecord()] result=${result}")
            if (result) {
                refreshMenuItems()
            }
        }
    }

    private fun onClickStartSmartRecord() {
        Logger2.d(TAG, "[onClickStartSmartRecord()]")
        // Only posts a ZmMeetingDialogEvent.ResumeEvent. Nothing is started here and the list is
        // not rebuilt.
        eventBus.post(displayScope, ZmMeetingDialogEvent.ResumeEvent(ZmMeetingDialogEvent.Action.SHOW))
    }

    private fun onClickStopRecord() {
        Logger2.d(TAG, "[onClickStopRecord()]")
        // Only posts a ZmMeetingDialogEvent.PauseEvent. Recording is not stopped directly, and the
        // list is not rebuilt.
        eventBus.post(displayScope, ZmMeetingDialogEvent.PauseEvent(ZmMeetingDialogEvent.Action.SHOW))
    }
    // endregion

    private fun refreshMenuItems() {
        Logger2.d(TAG, "[refreshMenuItems()]")
        // StateFlow emits only when the new list is not equal to the current value, so collectors
        // may see no update if the state is unchanged.
        menuItemsState.value = buildMenuItems()
    }

    /**
     * Chooses items by role in three exclusive branches: host, co-host or BO moderator; attendee
     * with a host present; attendee with no host. Each branch can yield an empty list.
     */
    private fun buildMenuItems(): MutableList<MenuItem> {
        Logger2.d(TAG, "[updateMenuItem()]")
        val menuItems = mutableListOf<MenuItem>()
        // 获取CMR相关状态数据
        val iAmHostOrCohost = AicSettings.isHostOrCoHost()
        val iAmBOModerator = MeetingInfoProvider.isBOModerator()
        val canStartRecord = RecordingManager.canStartCMR()
        val canControlCMR = RecordingManager.canControlCMR()
        val canRecord = RecordingManager.isRecordingInProgress()
        val isCMRPaused = RecordingManager.isCMRPaused()
        val hasHostInMeeting = RecordingManager.hasHostInMeeting()
        val canStartCMR = RecordingManager.isAllowedToStartCMR()
        val canRecordPartial = RecordingManager.canPauseResumeCMR()
        val smartRecordingEnabled = RecordingManager.isSmartRecordingEnabled()
        val smartRecordingEntranceEnabled = RecordingManager.isSmartRecordingEntranceEnabled()
        Logger2.d(
            TAG,
            "[updateMenuItem()] iAmHostOrCohost=$iAmHostOrCohost, iAmBOModerator=$iAmBOModerator," +
                    " canStartCMR=${canStartRecord}, canControlCMR=$canControlCMR, isRecordingInProgress=$canRecord," +
                    " isCMRPaused=$isCMRPaused, isSmartRecordingEnabled=$smartRecordingEnabled, isSmartRecordingEntranceEnabled=$smartRecordingEntranceEnabled",
        )
        // A BO moderator enters this branch and then gets no items at all. As a result, a
        // moderator never reaches the request or no-host branches.
        if (iAmHostOrCohost || iAmBOModerator) {
            if (!iAmBOModerator) {
                if (canStartRecord) {
                    if (canRecord) {
                        // If recording is in progress but pause and resume are not allowed, the
                        // host gets no items, not even Stop. For example, a host with canStartCMR
                        // true, recording in progress and pause/resume allowed gets Resume and
                        // Stop when paused, otherwise Pause and Stop.
                        if (canRecordPartial) {
                            if (isCMRPaused) {
                                menuItems += getResumeRecordMenuItem()
                                menuItems += getStopRecordMenuItem()
                            } else {
                                menuItems += getPauseRecordMenuItem()
                                menuItems += getStopRecordMenuItem()
                            }
                        }
                    } else {
                        // Both smart recording flags must be true to offer the smart entry instead
                        // of the plain start item.
                        if (smartRecordingEnabled && smartRecordingEntranceEnabled) {
                            menuItems += getStartSmartRecordMenuItem()
                        } else {
                            menuItems += getStartRecordMenuItem()
                        }
                    }
                }
            }
        } else if (hasHostInMeeting) {
            if (RecordingManager.canRequestHostToRecord()) {
                val unavailableReason = RecordingManager.getRequestRecordUnavailableReason()
                // Reason 6 hides the request item entirely, reason 0 shows it enabled, and any
                // other value shows it disabled. For example, reason 3 gives one disabled item.
                if (unavailableReason != 6) {
                    menuItems += getRequestHostToRecordMenuItem(unavailableReason == 0)
                }
            }
        } else {
            // Without a host, items appear only when the no-host recording flag is on and
            // isAllowedToStartCMR is true.
            if (FlagProvider.isNoHostRecordingEnabled()) {
                Logger2.d(TAG, "[updateMenuItem()] no host in meeting")
                if (canStartCMR) {
                    // If the user can start and nothing is recording, the only item is "record to
                    // host account". Otherwise control items need canControlCMR.
                    if (canStartRecord && !canRecord) {
                        menuItems += getRecordToHostAccountMenuItem()
                    } else if (canControlCMR) {
                        // Unlike the host branch, the paused state is checked before the
                        // in-progress flag. A paused recording therefore gets Resume and Stop
                        // whatever isRecordingInProgress returns.
                        if (isCMRPaused) {
                            menuItems += getResumeRecordMenuItem()
                            menuItems += getStopRecordMenuItem()
                        } else if (canRecord) {
                            menuItems += getPauseRecordMenuItem()
                            menuItems += getStopRecordMenuItem()
                        }
                    }
                }
            }
        }

        Logger2.d(TAG, "[updateMenuItem()] returning ${menuItems.size} menu items")
        // A MutableList is returned, but callers only see it as List through menuItemsFlow.
        return menuItems
    }

    companion object {
        private const val TAG = "CMRMenuController"
    }
}
