/*
 * Drives the pre-meeting page by holding the state its UI reads: the meeting groups, the header
 * text, the selected date, and the loading, refreshing, empty and calendar picker flags. It also
 * forwards button clicks to ConfActions. On prepare it sets loading with a ten-second timeout and,
 * when repositories are given, collects their meeting groups and tab state. applyMeetingGroups
 * relabels each batch, publishes it, clears refreshing, and ends loading once a non-empty batch
 * arrives. Refresh, date selection and edge scrolling each set refreshing and ask
 * ComposeEnvironment to load, undoing the flag at once when that call returns false.
 */
package us.zoom.premeeting.controller

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.component.sdk.premeetingdef.MeetingLabelType
import us.zoom.premeeting.ui.ZmTransferMeetingFragment
import us.zoom.proguard.BannerConfig
import us.zoom.proguard.ComposeEnvironment
import us.zoom.proguard.AppUtils2
import us.zoom.proguard.MeetingListRepository
import us.zoom.proguard.Logger2
import us.zoom.proguard.LobbyParamsHolder
import us.zoom.proguard.MeetingListItem
import us.zoom.proguard.ServiceLocator2
import us.zoom.proguard.MeetingTabConfig
import us.zoom.proguard.MeetingLabelGroup
import us.zoom.proguard.MeetingTabState
import us.zoom.proguard.MeetingTabRepository
import us.zoom.proguard.MeetingTabButtonState
import us.zoom.proguard.TimeFormatUtil
import us.zoom.proguard.ConfActions
import us.zoom.module.api.zapp.internal.IZmZappInternalPtService
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R

/**
 * Main controller for Pre-Meeting UI
 *
 * Manages state and business logic for:
 * - Meeting list display
 * - Loading and refresh states
 * - Calendar picker
 * - Empty state handling
 * - Tab button management
 * - User interactions
 */
class ZmPreMeetingController(
    private val api: ConfActions?,
    private val appCtx: Context,
    private val meetingListRepository: MeetingListRepository? = null,
    private val meetingTabBtnRepository: MeetingTabRepository? = null
) : ZmAbsComposePageController() {

    companion object {
        /**
         * Log tag used by every Logger2 call in this class.
         */
        private const val TAG = "ZmPreMeetingController"
    }

    // ========== State Flows ==========

    private val _meetingListState = MutableStateFlow<List<MeetingLabelGroup>>(emptyList())
    /**
     * Read-only view of the groups; only applyMeetingGroups writes them, with their labels already
     * rebuilt.
     */
    val meetingListState: StateFlow<List<MeetingLabelGroup>> = _meetingListState

    /**
     * Shares the repository flow while it has subscribers and keeps the upstream alive 500 ms
     * after the last one leaves. Without a repository it is a fixed flow holding an empty list.
     */
    val _meetingDataFlow = meetingListRepository?.getMeetingItemFlow()
        ?.stateIn(activeScope, SharingStarted.WhileSubscribed(500), emptyList<Any?>())
        ?: MutableStateFlow(emptyList<Any?>())

    /**
     * Same sharing as the item flow: an empty list until the repository emits, and a fixed empty
     * list when there is no repository.
     */
    val _meetingListFlow = meetingListRepository?.getMeetingListUpdates()
        ?.stateIn(activeScope, SharingStarted.WhileSubscribed(500), emptyList<Any?>())
        ?: MutableStateFlow(emptyList<Any?>())

    /**
     * Emits banner configuration, starting from a default BannerConfig() that never changes when
     * there is no repository.
     */
    val meetingListFlow: Flow<BannerConfig> = meetingListRepository?.getBannerConfigFlow()
        ?.stateIn(activeScope, SharingStarted.WhileSubscribed(500), BannerConfig())
        ?: MutableStateFlow(BannerConfig())

    /** The meetings on the user's other devices that the cross banner offers (the repository's transfer items). */
    private val _transferMeetingList: StateFlow<List<MeetingListItem>> = meetingListRepository?.let { repository ->
        repository.getMeetingItemFlow().map { repository.getMeetingItems() }
            .stateIn(activeScope, SharingStarted.Eagerly, repository.getMeetingItems())
    } ?: MutableStateFlow(emptyList())

    /** The events lobbies the cross banner offers, read again each time the page comes up. */
    private val _lobbyReceivedPostData = MutableStateFlow<List<LobbyParamsHolder.LobbyParams>>(emptyList())

    /**
     * Compose state, so a composable reading it through isLoadingTabs recomposes when
     * setLoadingTabs or onLoadingStart changes it.
     */
    private val _isLoadingTabs = mutableStateOf(false)

    /**
     * Stays false until the tab repository emits, and always false without one.
     */
    var tabButtonFlow: StateFlow<Boolean> = meetingTabBtnRepository?.tabButtonFlow()
        ?.stateIn(activeScope, SharingStarted.WhileSubscribed(500), false)
        ?: MutableStateFlow(false)

    val _tabBtnStateFlow = meetingTabBtnRepository?.tabBtnStateFlow()
        ?.stateIn(activeScope, SharingStarted.WhileSubscribed(500), false)
        ?: MutableStateFlow(false)

    /**
     * Each emission collected by observeMeetingTabData replaces this whole value. Until the first
     * one arrives it holds a default MeetingTabState().
     */
    private val _tabButtonState = MutableStateFlow(MeetingTabState())
    val tabButtonState: StateFlow<MeetingTabState> = _tabButtonState

    /**
     * Tab configuration from the repository, starting from a default MeetingTabConfig().
     */
    val _tabDataFlow = meetingTabBtnRepository?.tabDataFlow()
        ?.stateIn(activeScope, SharingStarted.WhileSubscribed(500), MeetingTabConfig())
        ?: MutableStateFlow(MeetingTabConfig())

    val _tabBtnFlowState = meetingTabBtnRepository?.tabBtnFlowState()
        ?.stateIn(activeScope, SharingStarted.WhileSubscribed(500), MeetingTabButtonState())
        ?: MutableStateFlow(MeetingTabButtonState())

    /**
     * Header text above the list. applyMeetingGroups, onCurrentLabelUpdated and the failed-load
     * paths write it through setPhoneNumber.
     */
    private val _phoneNumberFlow = mutableStateOf("")
    val phoneNumberFlow: String
        get() = _phoneNumberFlow.value

    /**
     * Whether the calendar picker is shown; toggleCalendarPicker and onCalendarDateSelected both
     * flip it.
     */
    private val _isCalendarPickerVisible = mutableStateOf(false)

    /**
     * Label of the chosen date. Empty means no date is chosen, and applyMeetingGroups then builds
     * a header for today.
     */
    private val _selectDateLabelFlow = mutableStateOf("")

    /**
     * True from a refresh, date pick or edge scroll until the next group batch arrives, the
     * timeout fires, or the load call returns false.
     */
    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean>
        get() = _isRefreshing

    /**
     * Starts true so the skeleton shows even before onPrepare2 runs.
     */
    private val _isLoading = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean>
        get() = _isLoading

    /**
     * Set only from a batch's size, so it becomes true only when a batch arrives empty;
     * startLoadingWithTimeout resets it to false.
     */
    private val _isEmpty = MutableStateFlow(false)
    val isEmpty: StateFlow<Boolean>
        get() = _isEmpty

    // Delays
    private val loadingTimeoutMs = 10000L

    val frameDelayMs = 16L

    val searchDelayMs = 1000L

    val shortDelayMs = 100L

    val mediumDelayMs = 50L

    /**
     * True after a non-empty date label is set, until clearScrollPending runs.
     */
    private var scrollPending = false

    /**
     * Pending timeout coroutines, kept so arriving data, a failed load or deactivation can cancel
     * them.
     */
    private var loadingJob: Job? = null
    private var refreshJob: Job? = null

    /**
     * onTransferClick and onCompanionClick act only when this context is a ZMActivity.
     */
    override fun getContext(): Context = appCtx

    // ========== Lifecycle Methods ==========

    override fun onPrepare2() {
        Logger2.info(TAG, "onPrepare() called")
        // Asks the environment to refresh before loading starts; the boolean result is ignored
        // here.
        ComposeEnvironment.getInstance().refresh()
        // Sets loading and clears empty before the collectors start, so a batch that arrives at
        // once can still end loading.
        startLoadingWithTimeout()

        // Subscribe to MeetingListRepository data flow if available
        meetingListRepository?.let { repository ->
            observeMeetingListData(repository)
        }

        // Subscribe to MeetingTabBtnRepository if available
        meetingTabBtnRepository?.let { repository ->
            observeMeetingTabData(repository)
        }

    }

    override fun onActivate2() {
        super.onActivate2()
        Logger2.info(TAG, "onActivate() called")
        // Lobby params are read again on every activation with null entries dropped; a missing
        // service or null list gives an empty list.
        _lobbyReceivedPostData.value = ServiceLocator2.getInstance().getService(IZmZappInternalPtService::class.java)
            ?.minimizeLobbyParams?.filterNotNull() ?: emptyList()
        // Timeouts cancelled on deactivate are armed again while their flags are still set.
        if (_isLoading.value && loadingJob?.isActive != true) {
            // The condition holds when the job is null or no longer active. Example: deactivated 4
            // s into loading, so the job was cancelled; on activation the flag is still true and a
            // fresh full 10 s timeout starts.
            armLoadingTimeout()
        }
        if (_isRefreshing.value && refreshJob?.isActive != true) {
            // Sets refreshing, which is already true, and launches a new 10 s timeout.
            startRefreshingWithTimeout()
        }
    }

    override fun onDeactivate2() {
        super.onDeactivate2()
        Logger2.info(TAG, "onDeactivate() called")
        // Cancelling the timeouts means they will not clear the flags while inactive. They are
        // armed again on activate if loading or refreshing is still set.
        loadingJob?.cancel()
        refreshJob?.cancel()
    }

    // ========== Meeting Data Observation ==========

    /**
     * Observe meeting list data from repository
     * Automatically updates UI state when new data arrives
     */
    private fun observeMeetingListData(repository: MeetingListRepository) {
        Logger2.info(TAG, "observeMeetingListData() called")
        activeScope.launch {
            try {
                // Null emissions are dropped. An exception thrown while collecting is logged and
                // ends collection without a retry.
                repository.getMeetingStateFlow().filterNotNull().collect { meetingGroups: List<MeetingLabelGroup> ->
                    Logger2.info(TAG, "Received meeting list data: ${meetingGroups.size} groups")
                    applyMeetingGroups(meetingGroups)
                }
            } catch (e: Exception) {
                Logger2.error(TAG, "Error collecting meeting list data flow", e)
            }
        }
    }

    /**
     * Observe meeting tab data from MeetingTabBtnRepository
     * Updates tab button state with each emission
     */
    private fun observeMeetingTabData(repository: MeetingTabRepository) {
        Logger2.info(TAG, "observeMeetingTabData() called")
        activeScope.launch {
            try {
                // Collection ends on the first exception, after it is logged.
                repository.tabButtonState().collect { tabButtonState: MeetingTabState ->
                    Logger2.info(TAG, "Received meeting tab data: $Unit groups")
                    _tabButtonState.value = tabButtonState
                }
            } catch (e: Exception) {
                Logger2.error(TAG, "Error collecting tab button state flow", e)
            }
        }
    }

    /**
     * Rebuilds the display labels of the received groups and updates list, loading and header state
     */
    private fun applyMeetingGroups(meetingDataList: List<MeetingLabelGroup>) {
        // CUSTOM_DATE groups keep their timeLabel unchanged. Every other type goes through
        // formatMeetingLabel; for example, TODAY with timeLabel "9:00" becomes the today string, a
        // bullet, then "9:00".
        val updatedMeetingDataList = meetingDataList.map { meetingData ->
            val label = when (meetingData.labelType) {
                MeetingLabelType.CUSTOM_DATE -> meetingData.timeLabel
                else -> formatMeetingLabel(meetingData)
            }
            Logger2.info(TAG, "Updated UI state with label=$label")
            meetingData.copy(label = label)
        }
        _meetingListState.value = updatedMeetingDataList
        // Refreshing is cleared for every batch, but loading and both timeouts end only on a
        // non-empty one. An empty batch sets isEmpty and leaves the skeleton up until the 10 s
        // timer clears loading.
        _isEmpty.value = updatedMeetingDataList.isEmpty()
        _isRefreshing.value = false
        if (updatedMeetingDataList.isNotEmpty()) {
            loadingJob?.cancel()
            refreshJob?.cancel()
            _isLoading.value = false
        }
        // The header uses the selected date label when one is set. Otherwise it shows the today
        // string, a bullet, and the current date formatted by TimeFormatUtil.
        val selectDateLabelNew = getSelectDateLabel()
        setPhoneNumber(
            if (selectDateLabelNew.isEmpty()) {
                "${getContext().getString(R.string.zm_today_85318)} \u2022 ${
                    TimeFormatUtil.formatDate(
                        getContext(),
                        System.currentTimeMillis()
                    )
                }"
            } else {
                selectDateLabelNew
            }
        )
        Logger2.info(TAG, "Updated UI state with ${updatedMeetingDataList.size} meeting label groups")
    }

    private fun formatMeetingLabel(
        meetingData: MeetingLabelGroup
    ): String {
        val timeLabel = meetingData.timeLabel
        // The when expression covers each label type. RECURRING ignores timeLabel, and CUSTOM_DATE
        // yields "" but is never routed here by applyMeetingGroups.
        return when (meetingData.labelType) {
            MeetingLabelType.TODAY -> "${getContext().getString(R.string.zm_today_85318)} \u2022 $timeLabel"
            MeetingLabelType.TOMORROW -> "${getContext().getString(R.string.zm_lbl_tomorrow_75475)} \u2022 ${timeLabel}"
            MeetingLabelType.RECURRING -> getContext().getString(R.string.zm_lbl_recurring_meeting)
            MeetingLabelType.YESTERDAY -> "${getContext().getString(R.string.zm_yesterday_85318)} \u2022 ${timeLabel}"
            MeetingLabelType.CUSTOM_DATE -> ""
        }
    }

    fun setLoadingTabs(value: Boolean) {
        _isLoadingTabs.value = value
    }

    private fun startLoadingWithTimeout() {
        // Resets empty so an earlier empty result does not show while loading again.
        _isLoading.value = true
        _isEmpty.value = false
        armLoadingTimeout()
    }

    private fun armLoadingTimeout() {
        // The job is stored before the delay starts so that onDeactivate2 and applyMeetingGroups
        // can cancel it. After 10000 ms it clears loading only if the flag is still set.
        loadingJob = activeScope.launch {
            delay(loadingTimeoutMs)
            if (_isLoading.value) {
                Logger2.info(TAG, "Loading timeout reached, hiding skeleton screen")
                _isLoading.value = false
            }
        }
    }

    private fun startRefreshingWithTimeout() {
        _isRefreshing.value = true
        // Uses the same 10000 ms timeout as loading and clears refreshing only if it is still set
        // when the delay ends.
        refreshJob = activeScope.launch {
            delay(loadingTimeoutMs)
            if (_isRefreshing.value) {
                Logger2.info(TAG, "refresh timeout reached, hiding skeleton screen")
                _isRefreshing.value = false
            }
        }
    }

    fun toggleCalendarPicker() {
        Logger2.info(TAG, ",onClickCalendarPicker")
        // Flips the picker: visible becomes hidden and hidden becomes visible.
        setCalendarPickerVisible(!isCalendarPickerVisible())
    }

    fun onRefreshMeetingData() {
        Logger2.info(TAG, ",onclickRefreshMeetingData _isRefreshing.value=${_isRefreshing.value}")
        // A refresh already under way makes repeat requests do nothing.
        if (_isRefreshing.value)
            return
        startRefreshingWithTimeout()
        // On success the date label is cleared, so the next batch gets today's header and no
        // scroll stays pending. On failure the refreshing flag and its timeout are undone at once.
        if (ComposeEnvironment.getInstance().refresh()) {
            setSelectDateLabel("")
        } else {
            _isRefreshing.value = false
            refreshJob?.cancel()
        }
    }

    fun onCalendarDateSelected(label: String, dateTime: Long) {
        Logger2.info(
            TAG,
            ",onClickSelectCalendarPicker label==$label dateTime=$dateTime selectDateLabelFlow=${getSelectDateLabel()} _isRefreshing.value=${_isRefreshing.value}"
        )
        // The picker flips on every call, even when no load follows.
        setCalendarPickerVisible(!isCalendarPickerVisible())
        // Loads only for a different label, when no refresh is running, and for a positive time.
        // Re-picking the current date just closes the picker.
        if (getSelectDateLabel() != label && !_isRefreshing.value && dateTime > 0) {
            setSelectDateLabel(label)
            startRefreshingWithTimeout()
            if (!ComposeEnvironment.getInstance().loadMeetingsForDate(dateTime)) {
                _isRefreshing.value = false
                refreshJob?.cancel()
                // No batch will arrive after a failed load, so the header is set to the chosen
                // label directly.
                setPhoneNumber(getSelectDateLabel())
            }
        }
    }

    fun scrollToTopOrBottom(toTop: Boolean) {
        Logger2.info(
            TAG,
            ",scrollToTopOrBottom toTop==$toTop _isRefreshing.value=${_isRefreshing.value}"
        )
        if (_isRefreshing.value)
            return
        startRefreshingWithTimeout()
        // The edge date label is set before loading starts, and a non-empty one marks a scroll as
        // pending.
        setSelectDateLabel(ComposeEnvironment.getInstance().getEdgeDateLabel(toTop))
        Logger2.info(TAG, ",scrollToTopOrBottom selectDateLabelFlow==${getSelectDateLabel()}")
        // A false result undoes refreshing and its timeout and shows the edge label as the header.
        if (!ComposeEnvironment.getInstance().loadMeetingsAtEdge(toTop)) {
            _isRefreshing.value = false
            refreshJob?.cancel()
            setPhoneNumber(getSelectDateLabel())
        }
    }

    // ========== Label Management Methods ==========

    /**
     * Update current meeting label
     */
    fun onCurrentLabelUpdated(label: String, customDateTimestamp: Long) {
        AppUtils2.logStep("updateCurrentMeetingLabelFlow")
        Logger2.info(
            TAG,
            ",updateCurrentMeetingLabelFlow label==$label customDateTimestamp=$customDateTimestamp"
        )
        // customDateTimestamp is only logged; only the label reaches the header.
        setPhoneNumber(label)
    }

    // ========== State Update Methods ==========
    fun setPhoneNumber(number: String) {
        // Sets the header text and ignores whether the value looks like a number.
        _phoneNumberFlow.value = number
    }

    /**
     * Set calendar picker visibility
     */
    fun setCalendarPickerVisible(visible: Boolean) {
        _isCalendarPickerVisible.value = visible
    }

    /**
     * Set selected date label
     */
    fun setSelectDateLabel(label: String) {
        _selectDateLabelFlow.value = label
        // The scroll flag follows the label: any non-empty label sets it and "" clears it.
        scrollPending = label.isNotEmpty()
    }

    fun getSelectDateLabel(): String {
        return _selectDateLabelFlow.value
    }

    /** A date was selected since the list last scrolled: the list is to scroll to that date's meetings. */
    fun hasScrollPending(): Boolean = scrollPending

    /** The list scrolls now (the scroll asked for has begun, or the user scrolls). */
    fun clearScrollPending() {
        scrollPending = false
    }

    /**
     * Re-reads getMeetingItems each time the item flow emits. Eager sharing means the first read
     * happens at construction.
     */
    fun transferMeetingList(): StateFlow<List<MeetingListItem>> = _transferMeetingList

    fun lobbyReceivedPostData(): StateFlow<List<LobbyParamsHolder.LobbyParams>> = _lobbyReceivedPostData

    /** Takes the item off the cross banner's transfer list. */
    fun dismissTransferItem(itemId: String) {
        // Hands the repository its items minus those whose itemId matches; an unknown id passes
        // the same items back. Without a repository nothing happens, and the shown list changes
        // only when the item flow emits.
        meetingListRepository?.onTransferMeetingItems(
            meetingListRepository.getMeetingItems().filter { it.itemId() != itemId }
        )
    }

    fun isCalendarPickerVisible(): Boolean {
        return _isCalendarPickerVisible.value
    }

    fun isLoadingTabs(): Boolean {
        return _isLoadingTabs.value
    }

    // ========== User Action Callbacks ==========

    /**
     * Handle transfer button click
     */
    fun onTransferClick(resId: String, deviceId: String) {
        Logger2.info(TAG, ",onTransferClick ")
        // Does nothing unless the context is a ZMActivity and api is non-null.
        if (getContext() is ZMActivity)
            api?.transfer(resId, deviceId, getContext() as ZMActivity)
    }

    /**
     * Show transfer view
     */
    fun showTransferView() {
        Logger2.info(TAG, ",showTransferView ")
        // Passes this controller's context straight to the fragment's show call.
        ZmTransferMeetingFragment.show(getContext())
    }

    /**
     * Handle switch to phone button click
     */
    fun onSwitchToPhoneClick(meetingNumber: String) {
        Logger2.info(TAG, ",onSwitchToMyPhoneClick meetingNumber=$meetingNumber")
        // Like the other click handlers below, this one passes straight to ConfActions and does
        // nothing when api is null.
        api?.switchToPhone(meetingNumber)
    }

    /**
     * Handle join button click
     */
    fun onJoinClick(activity: ZMActivity) {
        api?.join(activity)
    }

    /**
     * Handle invite button click
     */
    fun onInviteClick(activity: ZMActivity) {
        api?.invite(activity)
    }

    /**
     * Handle companion button click
     */
    fun onCompanionClick(resId: String, deviceId: String) {
        Logger2.info(TAG, ",onCompanionClick ")
        if (getContext() is ZMActivity)
            api?.companion(resId, deviceId, getContext() as ZMActivity)
    }

    /**
     * Handle share button click
     */
    fun onShareClick(activity: ZMActivity) {
        api?.share(activity)
    }

    /**
     * Handle chat button click
     */
    fun onChatClick(activity: ZMActivity) {
        api?.chat(activity)
    }

    /**
     * Handle leave button click
     */
    fun onLeaveClick(activity: ZMActivity) {
        api?.leave(activity)
    }

    /**
     * Handle settings button click
     */
    fun onSettingsClick(activity: ZMActivity) {
        api?.settings(activity)
    }

    /**
     * Handle open lobby button click
     */
    fun onOpenLobbyClick() {
        Logger2.info(TAG, ",sendOpenLobby ")
        api?.openLobby()
    }

    /**
     * Handle loading start event
     */
    fun onLoadingStart() {
        // Sets only the loading-tabs flag and leaves the list's loading flag unchanged.
        setLoadingTabs(true)
    }
}
