/*
 * Builds the host tools participants page's rows from the meeting's host tools API and publishes
 * them as state flows, along with the webinar flag, the RTMS dialog flag and one-off page events.
 * onPrepare2 fills the lists and then subscribes to conference status changes, and onClear2
 * removes that subscription. Each status change only emits a Refresh event on events; the
 * controller does not rebuild rows from the listener itself. Row taps go to the parent model's
 * host tools handler and are followed by a rebuild, except chat rows, which emit SelectChat so
 * that selectChatWithMode forwards the choice later. Switching RTMS off may first raise the
 * confirmation flag instead of forwarding.
 */
package us.zoom.component.businessline.meeting.feature.hosttools.controller

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import us.zoom.component.businessline.meeting.api.temp.IHostToolsAPI
import us.zoom.component.businessline.meeting.feature.hosttools.data.ChatWithMode
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.proguard.AppContextProvider
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.ConfStatusListener
import us.zoom.proguard.FlagProvider
import us.zoom.proguard.HostToolsModel
import us.zoom.proguard.HostToolsPageEvent
import us.zoom.proguard.Logger2
import us.zoom.proguard.MeetingSdk
import us.zoom.proguard.ToggleListItem
import us.zoom.proguard.ToolListItem
import us.zoom.proguard.TopicListItem
import us.zoom.videomeetings.R

/**
 * The host tools' participants page: who participants may chat with, and whether they may take notes, record
 * locally and share the meeting's content with apps (RTMS), as the meeting API's host tools report them. In a
 * webinar the panelists' rows are the primary list and the attendees' chat row the secondary one. The host
 * screen (the panel's handler) carries out each change; the rows are built again on conference status changes.
 */
class ZmHostToolsParticipantsPageController(
    private val parentCtrl: HostToolsModel,
    private val sdk: MeetingSdk,
    private val appCtx: Context,
    private val mainScope: CoroutineScope,
) : ZmAbsComposePageController() {

    companion object {
        private const val TAG = "ZmHostToolsParticipantsPageController"
    }

    /**
     * Holds only the RTMS-disable confirmation flag; setDialogVisible is the only writer.
     */
    data class DialogState(val isDisableRtmsDialogVisible: Boolean = false)

    private val primaryItemsState = MutableStateFlow<List<ToolListItem>>(emptyList())
    val primaryItems: StateFlow<List<ToolListItem>> = primaryItemsState
    private val secondaryItemsState = MutableStateFlow<List<ToolListItem>>(emptyList())
    val secondaryItems: StateFlow<List<ToolListItem>> = secondaryItemsState
    private val webinarState = MutableStateFlow(false)
    val webinarFlag: StateFlow<Boolean> = webinarState
    private val dialog = MutableStateFlow(DialogState())
    val dialogState: StateFlow<DialogState> = dialog
    /**
     * With no replay, an event emitted while nothing collects is lost; the one-slot buffer lets
     * tryEmit succeed once ahead of a slow collector, and a further tryEmit while that slot is
     * full returns false and drops the event.
     */
    private val eventFlow = MutableSharedFlow<HostToolsPageEvent>(extraBufferCapacity = 1)
    val events: SharedFlow<HostToolsPageEvent> = eventFlow

    private val confStatusListener = object : ConfStatusListener {
        // cmd and ret are ignored, so every status change asks for a refresh; tryEmit is used
        // because this callback cannot suspend.
        override fun OnConfStatusChanged(confInstInfo: ConfInstInfo, cmd: Int, ret: Long) {
            eventFlow.tryEmit(HostToolsPageEvent.Refresh)
        }
    }

    override fun getContext(): Context = appCtx

    override fun onPrepare2() {
        super.onPrepare2()
        // Rows are built before subscribing, so the lists are filled even if no status change ever
        // arrives.
        refreshIfNeeded()
        sdk.getMeetingServices().confStatusEvents().observe(confStatusListener)
    }

    override fun onClear2() {
        super.onClear2()
        // Removes the same listener object that onPrepare2 registered.
        sdk.getMeetingServices().confStatusEvents().unobserve(confStatusListener)
    }

    /**
     * Null when there is no session meeting API or it has no host tools API.
     */
    private fun hostToolsApi(): IHostToolsAPI? = AppContextProvider.SessionHolder.getMeetingApi()?.getHostToolsAPI()

    /**
     * Rebuilds both lists on every call; callers use it after each change and on Refresh.
     */
    fun refreshIfNeeded() {
        val api = hostToolsApi()
        val isWebinar = FlagProvider.isWebinar()
        webinarState.value = isWebinar
        // The webinar flag is still updated, but with no API both lists are emptied.
        if (api == null) {
            primaryItemsState.value = emptyList()
            secondaryItemsState.value = emptyList()
            return
        }
        // listOfNotNull drops hidden rows while keeping the order chat, notes, local recording,
        // recording permission, RTMS; if only notes and RTMS are hidden, the list holds chat plus
        // the two recording rows.
        primaryItemsState.value = listOfNotNull(
            chatItem(api, if (isWebinar) ChatWithMode.WEBINAR_PARTICIPANT else ChatWithMode.MEETING),
            toggleItem(R.string.zm_notes_title_522966, api.getNotesState()) { parentCtrl.getHostToolsHandler()?.onClickNotes(it) },
            localRecordItem(api, isClickPermission = false),
            localRecordItem(api, isClickPermission = true),
            toggleItem(R.string.zm_aan_apps_title_951407, api.getRtmsShareMeetingContentState(), ::onToggleRtms),
        )
        // Outside a webinar the secondary list is empty.
        secondaryItemsState.value = if (isWebinar) listOfNotNull(chatItem(api, ChatWithMode.WEBINAR_ATTENDEE)) else emptyList()
    }

    /**
     * The chat row is never hidden; its tap launches a suspending emit on mainScope rather than
     * changing the privilege here.
     */
    private fun chatItem(api: IHostToolsAPI, mode: ChatWithMode): ToolListItem =
        TopicListItem(
            title = when (mode) {
                ChatWithMode.MEETING -> R.string.zm_title_participants_can_chat_with
                ChatWithMode.WEBINAR_PARTICIPANT -> R.string.zm_title_panelists_can_chat_with
                ChatWithMode.WEBINAR_ATTENDEE -> R.string.zm_title_attendees_can_chat_with
            },
            summary = api.getChatPrivilegeText(mode)?.let { appCtx.getString(it) },
        ) { mainScope.launch { eventFlow.emit(HostToolsPageEvent.SelectChat(mode)) } }

    private fun toggleItem(title: Int, state: IHostToolsAPI.ItemState, onToggle: (Boolean) -> Unit): ToolListItem? =
        if (state.isVisible) {
            // After the callback runs, the list is rebuilt so the row shows the API's state and
            // not just the tapped value.
            ToggleListItem(title = title, value = state.isChecked, isEnabled = state.isEnabled) {
                onToggle(it)
                refreshIfNeeded()
            }
        } else {
            // A null row is removed by listOfNotNull in refreshIfNeeded.
            null
        }

    /** The local recording row, or with [isClickPermission] the row of whether recording needs the host's permission. */
    private fun localRecordItem(api: IHostToolsAPI, isClickPermission: Boolean): ToolListItem? {
        // Both states are read for either row, and the tap lambda captures the values from this
        // build, not from tap time.
        val local = api.getLocalRecordState()
        val permission = api.getRecordPermissionState()
        val title = if (isClickPermission) R.string.zm_menu_request_host_record_608902 else R.string.zm_btn_allow_recording_460872
        return toggleItem(title, if (isClickPermission) permission else local) {
            // The toggle's own value is ignored; the handler is told which row was tapped plus
            // both checked values as of the last rebuild.
            parentCtrl.getHostToolsHandler()?.onClickLocalRecord(isClickPermission, local.isChecked, permission.isChecked)
        }
    }

    /** Turning sharing with apps off asks first while other apps get the meeting's content. */
    private fun onToggleRtms(currentChecked: Boolean) {
        // The dialog is shown only when currentChecked is true and the API asks for it; a null API
        // makes the comparison false, so the change goes straight through.
        if (currentChecked && hostToolsApi()?.shouldShowRtmsDisableDialog() == true) {
            setDialogVisible(true)
        } else {
            setPrivilegeEnabled(currentChecked)
        }
    }

    /** Hands the RTMS row's shown value ([currentChecked]) to the host screen, which switches it. */
    fun setPrivilegeEnabled(currentChecked: Boolean) {
        // With no handler nothing is switched, but the rows are still rebuilt.
        Logger2.info(TAG, "[setPrivilegeEnabled] currentChecked=$currentChecked")
        parentCtrl.getHostToolsHandler()?.onClickRtmsShareMeetingContent(currentChecked)
        refreshIfNeeded()
    }

    fun setDialogVisible(visible: Boolean) {
        // copy keeps any other dialog fields as they were.
        dialog.value = dialog.value.copy(isDisableRtmsDialogVisible = visible)
    }

    fun selectChatWithMode(mode: ChatWithMode) {
        Logger2.info(TAG, "[selectChatWithMode] mode=$mode")
        // Unlike the toggles, no rebuild follows here.
        parentCtrl.getHostToolsHandler()?.onClickChatWith(mode)
    }

    /** The page's back: the host tools list. */
    fun requestClose() {
        parentCtrl.navigateBack()
    }
}
