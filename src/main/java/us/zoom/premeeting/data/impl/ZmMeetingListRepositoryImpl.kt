/*
 * Keeps the meeting list in state flows and rebuilds it from the native meeting manager. The
 * listener registered in init and most of the result callbacks all end in loadMeetings, which
 * stores the raw items, stamps the refresh time, marks the repository ready and publishes the
 * output of buildGroups. The transfer items, calendar event and banner flows change only through
 * their own callbacks or the clearing methods. release unregisters the listener. clearCache and
 * clearUserData2 empty the state to different degrees.
 */
package us.zoom.premeeting.data.impl

import android.text.format.DateUtils
import com.belrozo.videobox.ptapp.PTAppProtos
import com.belrozo.videobox.ptapp.PTUI
import com.belrozo.videobox.ptapp.ZMPTIMeetingMgr
import com.belrozo.videobox.view.ScheduledMeetingItem
import java.util.Calendar
import java.util.HashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import us.zoom.component.sdk.premeetingdef.MeetingLabelType
import us.zoom.proguard.AppContextHolder
import us.zoom.proguard.BannerConfig
import us.zoom.proguard.ComposeEnvironment
import us.zoom.proguard.Logger2
import us.zoom.proguard.MeetingAiInfo
import us.zoom.proguard.MeetingHostInfo
import us.zoom.proguard.MeetingItem
import us.zoom.proguard.MeetingJoinersInfo
import us.zoom.proguard.MeetingLabelGroup
import us.zoom.proguard.MeetingListItem
import us.zoom.proguard.MeetingListRepository
import us.zoom.proguard.MeetingRoomInfo
import us.zoom.proguard.MeetingTimeInfo
import us.zoom.proguard.TimeFormatUtil
import us.zoom.proguard.openMeetingInfoPage

/**
 * The meeting list of the signed-in user, read from the native pre-meeting manager
 * ([ZMPTIMeetingMgr.getScheduledMeetingItems]). The list is read again whenever the core answers a
 * list request (PTUI's onListMeetingResult, the merged calendar result, the no-fixed-time result)
 * and published as dated groups: meetings without a fixed time under RECURRING, the others by the
 * day they start (today, tomorrow, yesterday, or their date).
 */
class ZmMeetingListRepositoryImpl : MeetingListRepository {

    companion object {
        private const val TAG = "ZmMeetingListRepositoryImpl"
        /**
         * Turns an item's duration into milliseconds: 45 × 60 000 = 2 700 000 ms.
         */
        private const val MINUTE_MS = 60_000L

        /** The leading icon of a row: a meeting, a webinar, or a calendar event without a meeting. */
        const val ICON_MEETING = 0
        const val ICON_WEBINAR = 1
        const val ICON_CALENDAR_EVENT = 2
    }

    /**
     * Null until the first load, so collectors can tell "not loaded" from an empty list.
     * clearCache sets it back to null, while clearUserData2 and onRequestError use an empty list.
     */
    private val meetingListState = MutableStateFlow<List<MeetingLabelGroup>?>(null)
    /**
     * The raw items of the last load, kept for getMeetingDetail and getMeetingListUpdates.
     */
    private val scheduledItemsState = MutableStateFlow<List<ScheduledMeetingItem>>(emptyList())
    private val transferItemsState = MutableStateFlow<List<MeetingListItem>>(emptyList())
    private val calendarState = MutableStateFlow<PTAppProtos.GoogCalendarEvent?>(null)
    private val bannerConfigState = MutableStateFlow(BannerConfig())

    /**
     * Set true by every load and false by clearUserData2 or setReady(false).
     */
    private var isRepositoryReady = false
    private var lastRefreshTime = 0L

    private val meetingMgrListener = object : PTUI.IMeetingMgrListener {
        override fun onListMeetingResult(result: Int) {
            Logger2.info(TAG, "onListMeetingResult result=$result")
            loadMeetings()
        }

        override fun onRequestMergedCalendarDataResult(data: HashMap<String, HashMap<String, ByteArray>>?) {
            // Merged calendar data comes without a request id or result code, so an empty id and 0
            // are passed; the handler logs them and reloads, leaving the data itself unread.
            processCalendarEventsResult2("", 0, data)
        }

        override fun onRequestNoFixTimeMeetingsResult(requestId: String, result: Int, buffer: ByteArray?) {
            processRequestNoFixTimeMeetingsResult(requestId, result, buffer)
        }
    }

    init {
        // Stays registered on the PTUI singleton until release is called.
        PTUI.getInstance().addMeetingMgrListener(meetingMgrListener)
    }

    /** Reads the meetings the core holds now and publishes them as groups. */
    private fun loadMeetings() {
        val items = ZMPTIMeetingMgr.getInstance().getScheduledMeetingItems()
        scheduledItemsState.value = items
        lastRefreshTime = System.currentTimeMillis()
        // Readiness and the refresh time are set before the new list is published, so code that
        // reacts to the new value already sees them updated.
        isRepositoryReady = true
        meetingListState.value = buildGroups(items, System.currentTimeMillis())
    }

    private fun buildGroups(items: List<ScheduledMeetingItem>, now: Long): List<MeetingLabelGroup> {
        // LinkedHashMap keeps insertion order, so the RECURRING group comes first and the dated
        // groups follow in start order. The key pairs the label with the day's midnight, so two
        // different CUSTOM_DATE days get separate groups.
        val byLabel = LinkedHashMap<Pair<MeetingLabelType, Long>, MutableList<MeetingItem>>()
        // The no-fixed-time group is added only when such items exist, keyed with day 0.
        items.filter { it.isNoFixedTime() }.takeIf { it.isNotEmpty() }?.let { noFixed ->
            byLabel[MeetingLabelType.RECURRING to 0L] = noFixed.map { toMeetingItem(it, now) }.toMutableList()
        }
        // Sorting by start before grouping sets both the order of the groups and the order inside
        // each group.
        items.filter { !it.isNoFixedTime() }.sortedBy { it.getStartTime() }.forEach { item ->
            val day = startOfDay(item.getStartTime())
            // For example, a meeting at 15:30 tomorrow goes to the key (TOMORROW, tomorrow 00:00).
            byLabel.getOrPut(labelOf(day, startOfDay(now)) to day) { mutableListOf() }.add(toMeetingItem(item, now))
        }
        // Group ids are the positions 0, 1, 2 and so on. The RECURRING group gets an empty time
        // label; the others get the formatted date of their midnight.
        return byLabel.entries.mapIndexed { index, (key, meetingItems) ->
            MeetingLabelGroup(
                id = index,
                labelType = key.first,
                meetingItems = meetingItems,
                timeLabel = if (key.first == MeetingLabelType.RECURRING) "" else
                    TimeFormatUtil.formatDate(AppContextHolder.getContext(), key.second),
                startTime = key.second
            )
        }
    }

    /**
     * today is already a midnight. Adding one day and then minus two gives tomorrow's and
     * yesterday's midnights through Calendar, which handles month and year ends; for example, 1
     * March gives 2 March and the last day of February.
     */
    private fun labelOf(day: Long, today: Long): MeetingLabelType {
        val calendar = Calendar.getInstance().apply { timeInMillis = today }
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        val tomorrow = calendar.timeInMillis
        calendar.add(Calendar.DAY_OF_YEAR, -2)
        val yesterday = calendar.timeInMillis
        return when (day) {
            today -> MeetingLabelType.TODAY
            tomorrow -> MeetingLabelType.TOMORROW
            yesterday -> MeetingLabelType.YESTERDAY
            else -> MeetingLabelType.CUSTOM_DATE
        }
    }

    /**
     * Midnight in the device's default time zone, so any two times on the same local day give
     * equal keys.
     */
    private fun startOfDay(time: Long): Long = Calendar.getInstance().apply {
        timeInMillis = time
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    private fun toMeetingItem(item: ScheduledMeetingItem, now: Long): MeetingItem {
        val start = item.getStartTime()
        // Example: a start of 10:00 with a duration of 30 gives an end of 10:30.
        val end = start + item.getDuration() * MINUTE_MS
        // The webinar flag is checked first, so an item flagged as both webinar and meeting gets
        // the webinar icon.
        val icon = when {
            item.ismIsWebinar() -> ICON_WEBINAR
            item.ismIsZoomMeeting() -> ICON_MEETING
            else -> ICON_CALENDAR_EVENT
        }
        // All-day and no-fixed-time items get no clock time.
        val timeText = if (item.isNoFixedTime() || item.ismIsAllDayEvent()) "" else
            TimeFormatUtil.formatTime(AppContextHolder.getContext(), start)
        // Only starts still in the future get a relative text such as "In 15 minutes", measured in
        // minutes. Meetings that have started get none.
        val upcomingText = if (item.isNoFixedTime() || start <= now) "" else
            DateUtils.getRelativeTimeSpanString(start, now, DateUtils.MINUTE_IN_MILLIS).toString()
        // isInProgress holds while start ≤ now < end: at 10:15 a 10:00–10:30 meeting is in
        // progress, and at 10:30 it is not. The subtitle joins the non-empty time and upcoming
        // texts with a bullet, so a future all-day item shows only its relative text. Recording
        // permission is 1 when there is a cloud recording, else 0.
        return MeetingItem(
            leadingTypeIcon = icon,
            meetingNo = item.getMeetingNo().toString(),
            topic = item.getTopic() ?: "",
            start,
            end,
            item.getmOccurenceTime(),
            meetingTimeInfo = MeetingTimeInfo(
                timeText = timeText,
                upcomingTimeText = upcomingText,
                isRecurring = item.isRecurring()
            ),
            hostInfo = MeetingHostInfo(
                hostName = item.getHostName() ?: "",
                recordingPermission = if (item.isHasCloudRecording()) 1 else 0,
                joinerCount = item.getAttendeesCount()
            ),
            roomInfo = MeetingRoomInfo(roomName = item.getRoomLabel() ?: ""),
            joinersInfo = MeetingJoinersInfo(totalJoiners = item.getAttendeesCount()),
            meetingAiInfo = MeetingAiInfo(),
            isInProgress = !item.isNoFixedTime() && start <= now && now < end,
            subtitle = listOf(timeText, upcomingText).filter { it.isNotEmpty() }.joinToString(" \u2022 "),
            // A tap opens the meeting's details in the activity the list shows in.
            onItemClick = { ComposeEnvironment.getBoundActivity()?.let { openMeetingInfoPage(it, item) } }
        )
    }

    override fun getMeetingStateFlow(): Flow<List<MeetingLabelGroup>?> = meetingListState.asStateFlow()

    override fun getMeetingItems(): List<MeetingListItem> = transferItemsState.value

    /**
     * Flattens the groups in their published order. It is empty before the first load or after
     * clearCache.
     */
    override fun getMeetings(): List<MeetingItem> = meetingListState.value?.flatMap { it.meetingItems } ?: emptyList()

    /**
     * Returns whatever ComposeEnvironment reports. The published list changes only when
     * loadMeetings runs.
     */
    override fun refreshMeetingListData2(): Boolean = ComposeEnvironment.refresh()

    override fun refreshBySelectDate(datetime: Long): Boolean = ComposeEnvironment.loadMeetingsForDate(datetime)

    override fun getMeetingDetail(meetingNo: Long, occurrenceTime: Long, originalMeetingNo: Long): MeetingJoinersInfo {
        // Looks only in the raw items of the last load. An originalMeetingNo of 0 matches any
        // original number, and no match gives 0 joiners.
        val item = scheduledItemsState.value.firstOrNull {
            it.getMeetingNo() == meetingNo && it.getmOccurenceTime() == occurrenceTime &&
                (originalMeetingNo == 0L || it.getOriginalMeetingNo() == originalMeetingNo)
        }
        return MeetingJoinersInfo(totalJoiners = item?.getAttendeesCount() ?: 0)
    }

    override fun getMeetingListUpdates(): Flow<*> = scheduledItemsState.asStateFlow()

    override fun getMeetingItemFlow(): Flow<*> = transferItemsState.asStateFlow()

    override fun getCalendarFlow(): Flow<*> = calendarState.asStateFlow()

    override fun getBannerConfigFlow(): Flow<BannerConfig> = bannerConfigState.asStateFlow()

    /**
     * No paging is kept here: each load reads the manager's whole list, so both directions report
     * no more pages and an empty token.
     */
    override fun hasMorePages(forward: Boolean): Boolean = false

    override fun getPageToken(forward: Boolean): String = ""

    override fun getLastRefreshTime(): Long = lastRefreshTime

    /**
     * Unlike clearUserData2, this keeps the transfer items, calendar event, refresh time and
     * readiness, and returns the list to the not-loaded null.
     */
    override fun clearCache() {
        scheduledItemsState.value = emptyList()
        meetingListState.value = null
    }

    override fun release() {
        // Removes the listener that init registered; without this call it stays on the PTUI
        // singleton.
        PTUI.getInstance().removeMeetingMgrListener(meetingMgrListener)
    }

    /**
     * The call id and result are only logged. Any answer, including a failed one, triggers a full
     * reload from the manager.
     */
    override fun processRequestNoFixTimeMeetingsResult(callId: String, result: Int, data: ByteArray?) {
        Logger2.info(TAG, "processRequestNoFixTimeMeetingsResult callId=$callId result=$result")
        loadMeetings()
    }

    /**
     * The map of events is not read; whatever the result, the list is reloaded from the manager.
     */
    override fun processCalendarEventsResult2(
        requestId: String,
        result: Int,
        eventInfoArrayByUserId: HashMap<String, HashMap<String, ByteArray>>?
    ) {
        Logger2.info(TAG, "processCalendarEventsResult requestId=$requestId result=$result")
        loadMeetings()
    }

    override fun isReady(): Boolean = isRepositoryReady

    override fun setReady(isReady: Boolean) {
        isRepositoryReady = isReady
    }

    override fun getCalendarEvent(): PTAppProtos.GoogCalendarEvent? = calendarState.value

    override fun clearUserData2() {
        scheduledItemsState.value = emptyList()
        transferItemsState.value = emptyList()
        calendarState.value = null
        // Set to an empty list rather than null, so collectors see "no meetings" rather than "not
        // loaded".
        meetingListState.value = emptyList()
        lastRefreshTime = 0L
        // Readiness stays false until the next load sets it again.
        setReady(false)
    }

    override fun onStatusChanged(status: Int, jsonResult: String?) {
        Logger2.info(TAG, "onStatusChanged status=$status")
    }

    /**
     * This and the item-result and calendar-JSON callbacks ignore their payload and reload from
     * the manager.
     */
    override fun onJsonResult(jsonResult: String) {
        loadMeetings()
    }

    override fun onCalendarEvent(event: PTAppProtos.GoogCalendarEvent) {
        // Only stored for getCalendarFlow and getCalendarEvent; the meeting groups are not
        // rebuilt.
        calendarState.value = event
    }

    override fun onTransferMeetingItems(transferMeetingItems: List<MeetingListItem>) {
        transferItemsState.value = transferMeetingItems
    }

    override fun onMeetingItemResult(requestId: String, result: Int, meetingItemProto: ByteArray?) {
        loadMeetings()
    }

    override fun onRequestError(requestId: String, result: Int, errorMsg: String) {
        Logger2.error(TAG, "onRequestError requestId=$requestId result=$result $errorMsg")
        // An unloaded list becomes empty so collectors get a result instead of null; a list
        // already loaded is left as it is.
        meetingListState.value = meetingListState.value ?: emptyList()
    }

    override fun onEvent(eventType: Int) {
        Logger2.info(TAG, "onEvent eventType=$eventType")
    }

    override fun onCalendarJson(jsonResult: String?) {
        loadMeetings()
    }
}
