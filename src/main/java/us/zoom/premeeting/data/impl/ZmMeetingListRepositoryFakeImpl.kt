/*
 * Serves a fixed, in-memory set of four meeting label groups through a StateFlow instead of
 * loading real meetings. Construction builds the groups once with createMockLabelGroups and
 * createMockMeetingItem, stores them in mockMeetingLabelGroups and publishes them on
 * meetingListState. Refresh calls and the calendar-result callback only republish that stored
 * list. Test helpers replace or extend the stored list, while clearUserData2, simulateError2 and
 * simulateLoading2 publish empty lists. Most other interface methods return empty or constant
 * values or do nothing, and each observation flow is a new, unchanging flow per call.
 */
package us.zoom.premeeting.data.impl

import com.belrozo.videobox.ptapp.PTAppProtos
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import us.zoom.proguard.AccessibilityInfo
import us.zoom.proguard.BannerConfig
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

/**
 * Fake/Mock implementation of [MeetingListRepository]
 * 
 * This implementation provides mock data for testing and development purposes.
 * It implements the same repository interface but returns
 * fake data instead of real meeting data.
 * 
 * Features:
 * - Mock meeting data
 * - Simulated loading states
 * - Error simulation capabilities
 * 
 * Compliance Features:
 * - Clears all user data and resets repository state
 */
class ZmMeetingListRepositoryFakeImpl(
    private val coroutineScope: CoroutineScope
) : MeetingListRepository {

    /**
     * Builds a standalone item without touching any repository instance, so tests can create items
     * to hand to addMockMeetingItem2 or updateMockData2.
     */
    companion object {
        fun createTestMeetingItem(
            topic: String = "Test Meeting",
            timeText: String = "10:00",
            hostName: String = "Test Host"
        ): MeetingItem {
            // meetingNo is "test_" plus the current epoch milliseconds, so two items built within
            // the same millisecond share a number; the three 0L values are passed by position.
            return MeetingItem(
                leadingTypeIcon = 0,
                meetingNo = "test_${System.currentTimeMillis()}",
                topic = topic,
                0L,
                0L,
                0L,
                meetingTimeInfo = MeetingTimeInfo(
                    timeText = timeText,
                    upcomingTimeText = "1h",
                    isRecurring = false
                ),
                hostInfo = MeetingHostInfo(
                    hostName = hostName,
                    recordingPermission = 3
                ),
                roomInfo = MeetingRoomInfo(
                    roomName = "Test Room"
                ),
                joinersInfo = MeetingJoinersInfo(
                    totalJoiners = 3
                ),
                meetingAiInfo = MeetingAiInfo()
            )
        }
    }

    private val logTag = "ZmMeetingListRepositoryFakeImpl"

    // Mock data storage as MeetingLabelGroup
    private val meetingListState = MutableStateFlow<List<MeetingLabelGroup>>(emptyList())
    /**
     * Read-only view handed out by getMeetingStateFlow so callers cannot write to it; like any
     * StateFlow it does not emit when the new value equals the current one, so republishing an
     * equal list does not notify collectors again.
     */
    private val meetingListFlow = meetingListState.asStateFlow()
    /**
     * Starts true and changes only through setReady; clearUserData2 sets it to false and nothing
     * in this class sets it back.
     */
    private var isRepositoryReady = true
    
    // Mock data
    private var mockMeetingLabelGroups: List<MeetingLabelGroup> = emptyList()

    /**
     * Kotlin runs property initializers and init blocks in textual order, so this block must stay
     * below the fields; placed above them, the emptyList() initializer of mockMeetingLabelGroups
     * would overwrite the groups set by initMockData.
     */
    init {
        Logger2.info(logTag, "ZmMeetingListRepositoryFakeImpl initialized")
        initMockData()
    }

    private fun initMockData() {
        mockMeetingLabelGroups = createMockLabelGroups()
        // Publishing here means collectors of getMeetingStateFlow see the four groups immediately,
        // without waiting for any refresh call.
        meetingListState.value = mockMeetingLabelGroups
        Logger2.info(logTag, "Mock data initialized with ${mockMeetingLabelGroups.size} groups")
    }

    /**
     * Builds four groups whose ids 0 to 3 match their list positions (TODAY, TOMORROW,
     * CUSTOM_DATE, RECURRING), holding 3, 2, 1 and 2 items, 8 in total; addMockMeetingItem2
     * addresses groups by position, not by id.
     */
    private fun createMockLabelGroups(): List<MeetingLabelGroup> {
        return listOf(
            // Today Group
            MeetingLabelGroup(
                id = 0,
                labelType = us.zoom.component.sdk.premeetingdef.MeetingLabelType.TODAY,
                meetingItems = listOf(
                    createMockMeetingItem(
                        leadingIcon = 0,
                        meetingNo = "123456789",
                        topic = "Daily Standup Meeting",
                        time = "09:00",
                        upcoming = "Now",
                        isRecurring = false,
                        host = "John Smith",
                        location = "Conference Room A",
                        type = "Video Call",
                        canJoin = true
                    ),
                    createMockMeetingItem(
                        leadingIcon = 1,
                        meetingNo = "987654321",
                        topic = "Product Review Session",
                        time = "14:30",
                        upcoming = "2h",
                        isRecurring = false,
                        host = "Sarah Johnson",
                        location = "Virtual Meeting",
                        type = "Video Call",
                        canJoin = true
                    ),
                    createMockMeetingItem(
                        leadingIcon = 2,
                        meetingNo = "456789123",
                        topic = "All Day Workshop",
                        time = "All Day",
                        upcoming = "1d",
                        isRecurring = false,
                        host = "Mike Wilson",
                        location = "Training Center",
                        type = "Calendar Event",
                        canJoin = false,
                        isAllDay = true
                    )
                )
            ),
            
            // Tomorrow Group
            MeetingLabelGroup(
                id = 1,
                labelType = us.zoom.component.sdk.premeetingdef.MeetingLabelType.TOMORROW,
                meetingItems = listOf(
                    createMockMeetingItem(
                        leadingIcon = 0,
                        meetingNo = "111222333",
                        topic = "Weekly Team Sync",
                        time = "10:00",
                        upcoming = "1d",
                        isRecurring = true,
                        host = "Emily Davis",
                        location = "Main Conference Room",
                        type = "Video Call",
                        canJoin = true
                    ),
                    createMockMeetingItem(
                        leadingIcon = 1,
                        meetingNo = "444555666",
                        topic = "Client Presentation",
                        time = "15:00",
                        upcoming = "1d",
                        isRecurring = false,
                        host = "David Brown",
                        location = "Client Meeting Room",
                        type = "Video Call",
                        canJoin = true
                    )
                )
            ),
            
            // Custom Date Group
            MeetingLabelGroup(
                id = 2,
                labelType = us.zoom.component.sdk.premeetingdef.MeetingLabelType.CUSTOM_DATE,
                meetingItems = listOf(
                    createMockMeetingItem(
                        leadingIcon = 0,
                        meetingNo = "777888999",
                        topic = "Quarterly Planning Meeting",
                        time = "09:30",
                        upcoming = "5d",
                        isRecurring = false,
                        host = "Lisa Anderson",
                        location = "Executive Boardroom",
                        type = "Video Call",
                        canJoin = true
                    )
                )
            ),
            
            // Recurring Meetings Group
            MeetingLabelGroup(
                id = 3,
                labelType = us.zoom.component.sdk.premeetingdef.MeetingLabelType.RECURRING,
                meetingItems = listOf(
                    createMockMeetingItem(
                        leadingIcon = 0,
                        meetingNo = "recurring_001",
                        topic = "Daily Scrum",
                        time = "09:00",
                        upcoming = "Now",
                        isRecurring = true,
                        host = "Alex Chen",
                        location = "Scrum Room",
                        type = "Video Call",
                        canJoin = true
                    ),
                    createMockMeetingItem(
                        leadingIcon = 1,
                        meetingNo = "recurring_002",
                        topic = "Weekly Retrospective",
                        time = "16:00",
                        upcoming = "2h",
                        isRecurring = true,
                        host = "Maria Garcia",
                        location = "Retro Room",
                        type = "Video Call",
                        canJoin = true
                    )
                )
            )
        )
    }
    
    /**
     * Maps the flat mock fields into the nested MeetingItem parts: time text and recurrence into
     * MeetingTimeInfo, location into MeetingRoomInfo, and canJoin inverted into the accessibility
     * isDisabled flag, so the all-day workshop with canJoin = false gets isDisabled = true.
     * totalJoiners defaults to 5 when not given.
     */
    private fun createMockMeetingItem(
        leadingIcon: Int,
        meetingNo: String,
        topic: String,
        time: String,
        upcoming: String,
        isRecurring: Boolean,
        host: String,
        location: String,
        type: String,
        canJoin: Boolean,
        isAllDay: Boolean = false,
        totalJoiners: Int = 5
    ): MeetingItem {
        return MeetingItem(
            leadingTypeIcon = leadingIcon,
            meetingNo = meetingNo,
            topic = topic,
            0L,
            0L,
            0L,
            meetingTimeInfo = MeetingTimeInfo(
                timeText = time,
                upcomingTimeText = upcoming,
                isRecurring = isRecurring
            ),
            hostInfo = MeetingHostInfo(
                hostName = host,
                recordingPermission = totalJoiners
            ),
            roomInfo = MeetingRoomInfo(
                roomName = location
            ),
            joinersInfo = MeetingJoinersInfo(totalJoiners = totalJoiners),
            meetingAiInfo = MeetingAiInfo(
                accessibility = AccessibilityInfo(
                    false,
                    isDisabled = !canJoin,
                    actionDescription = "AI Companion Available"
                )
            )
        )
    }

    // ==================== Core Data Access Interface ====================

    override fun getMeetingStateFlow(): Flow<List<MeetingLabelGroup>?> {
        // Returns the same read-only flow on every call, so all collectors share the updates
        // written to meetingListState.
        return meetingListFlow
    }

    /**
     * Always empty, regardless of the mock groups; only the state flow carries the mock meetings.
     */
    override fun getMeetingItems(): List<MeetingListItem> = emptyList()

    override fun getMeetings(): List<MeetingItem> = emptyList()

    /**
     * Republishes the stored list, which normally equals the value already held, so StateFlow
     * equality means collectors usually see no new emission. Always reports success.
     */
    override fun refreshMeetingListData2(): Boolean {
        Logger2.info(logTag, "refreshMeetingListData() called")
        // Simulate data refresh with mock data
        meetingListState.value = mockMeetingLabelGroups
        return true
    }

    /**
     * datetime is ignored: every selected date yields the same groups, and the call always returns
     * true.
     */
    override fun refreshBySelectDate(datetime: Long): Boolean {
        Logger2.info(logTag, "refreshMeetingDataBySelectDate() datetime called")
        // Simulate data refresh with mock data for selected date
        meetingListState.value = mockMeetingLabelGroups
        return true
    }

    /**
     * All three numbers are ignored; every call returns a new MeetingJoinersInfo with zero joiners
     * and an empty joiner list.
     */
    override fun getMeetingDetail(meetingNo: Long, occurrenceTime: Long, originalMeetingNo: Long): MeetingJoinersInfo {
        // Return mock meeting detail data
        return MeetingJoinersInfo(totalJoiners = 0, joiners = emptyList())
    }

    // ==================== Data Change Observation ====================

    override fun getMeetingListUpdates(): Flow<*> {
        // Each call creates a new flow holding an empty list that nothing in this class ever
        // writes, so a collector receives that one value and nothing further.
        return MutableStateFlow(emptyList<Any>())
    }

    override fun getMeetingItemFlow(): Flow<*> {
        // Mock meeting item updates
        return MutableStateFlow(emptyList<Any>())
    }

    override fun getCalendarFlow(): Flow<*> {
        // Mock calendar updates
        return MutableStateFlow(emptyList<Any>())
    }

    override fun getBannerConfigFlow(): Flow<BannerConfig> {
        // A new default BannerConfig flow per call, so two callers get separate flows that never
        // change.
        return MutableStateFlow(BannerConfig())
    }

    // ==================== Pagination Support ====================

    override fun hasMorePages(forward: Boolean): Boolean {
        // Mock has no more pages
        return false
    }

    override fun getPageToken(forward: Boolean): String {
        // Mock page token
        return ""
    }

    /**
     * No refresh timestamp is recorded, so this stays 0 even after refresh calls.
     */
    override fun getLastRefreshTime(): Long {
        return 0L
    }

    // ==================== Caching Mechanism ====================

    override fun clearCache() {
    }

    /**
     * Does not cancel coroutineScope or clear any state, so delayed updates already started by
     * simulateLoading2 or processCalendarEventsResult2 can still publish after this call.
     */
    override fun release() {
    }

    // ==================== SDK Integration ====================

    override fun processRequestNoFixTimeMeetingsResult(
        callId: String,
        result: Int,
        data: ByteArray?
    ) {
        // The call id, result code and payload are ignored apart from this log line, and no state
        // changes.
        Logger2.info(logTag, "processRequestNoFixTimeMeetingsResult() called (fake implementation)")
    }

    /**
     * The arguments are only logged, never parsed; after a 500 ms pause the stored groups are
     * republished whatever the result code.
     */
    override fun processCalendarEventsResult2(
        requestId: String,
        result: Int,
        eventInfoArrayByUserId: HashMap<String, HashMap<String, ByteArray>>?
    ) {
        Logger2.info(logTag, "processCalendarEventsResult() called with: result = $result, maps = $eventInfoArrayByUserId")
        // Runs on the caller-supplied scope, so the method returns before the state changes and
        // the update lives only as long as that scope.
        coroutineScope.launch(Dispatchers.IO) {
            try {
                delay(500) // Simulate some processing time
                // The StateFlow write happens on Main after the IO-side delay, so collectors see
                // the refresh about 500 ms after the call.
                withContext(Dispatchers.Main) {
                    // mockMeetingLabelGroups is read at this moment, so a clearUserData2 or
                    // updateMockData2 made during the pause decides what is published.
                    meetingListState.value = mockMeetingLabelGroups
                    Logger2.info(logTag, "Mock data updated with ${mockMeetingLabelGroups.size} meeting label groups")
                }
            } catch (e: Exception) {
                Logger2.error(logTag, "Error in processCalendarEventsResult", e)
                withContext(Dispatchers.Main) {
                    meetingListState.value = emptyList()
                }
            }
        }
    }

    // ==================== Repository State Management ====================

    override fun isReady(): Boolean {
        return isRepositoryReady
    }

    override fun setReady(isReady: Boolean) {
        isRepositoryReady = isReady
    }

    /**
     * No calendar event is held, so this always returns null.
     */
    override fun getCalendarEvent(): PTAppProtos.GoogCalendarEvent? = null

    /**
     * Clears all mock data and resets state
     */
    override fun clearUserData2() {
        Logger2.info(logTag, "clearUserData() called - clearing all mock data for compliance")

        // Empties the stored list as well as the published one, so later refresh calls, calendar
        // results and simulateLoading2 republish an empty list until updateMockData2 supplies new
        // groups.
        try {
            // Clear all mock data
            mockMeetingLabelGroups = emptyList()
            meetingListState.value = mockMeetingLabelGroups
            
            // Clear repository state
            setReady(false)
            
            Logger2.info(logTag, "clearUserData() completed - all mock data cleared")

        } catch (e: Exception) {
            Logger2.error(logTag, "Error clearing mock data", e)
        }
    }

    // ==================== SDK Notification API ====================

    override fun onStatusChanged(status: Int, jsonResult: String?) {
    }

    override fun onJsonResult(jsonResult: String) {
    }

    override fun onCalendarEvent(event: PTAppProtos.GoogCalendarEvent) {
    }

    override fun onTransferMeetingItems(transferMeetingItems: List<MeetingListItem>) {
    }

    override fun onMeetingItemResult(requestId: String, result: Int, meetingItemProto: ByteArray?) {
    }

    override fun onRequestError(requestId: String, result: Int, errorMsg: String) {
    }

    override fun onEvent(eventType: Int) {
    }

    override fun onCalendarJson(jsonResult: String?) {
    }

    // ==================== Test Helpers ====================

    /**
     * Clear mock data (for testing)
     */
    fun clearMockData2() {
        Logger2.info(logTag, "clearMockData() called")
        // Same data clearing as clearUserData2, but isRepositoryReady is left unchanged.
        mockMeetingLabelGroups = emptyList()
        meetingListState.value = mockMeetingLabelGroups
    }

    /**
     * Update mock data (for testing)
     */
    fun updateMockData2(newData: List<MeetingLabelGroup>) {
        Logger2.info(logTag, "updateMockData() called with ${newData.size} groups")
        // Replaces the stored list rather than only the published value, so later refresh calls
        // keep returning newData; an empty newData has the same effect as clearMockData2.
        mockMeetingLabelGroups = newData
        meetingListState.value = mockMeetingLabelGroups
    }

    /**
     * Add mock meeting item to a specific label group (for testing)
     */
    fun addMockMeetingItem2(labelIndex: Int, meetingItem: MeetingItem) {
        Logger2.info(logTag, "addMockMeetingItem() called for label index: $labelIndex")
        // An index at or past the group count is ignored with no error and no emission; with the
        // four initial groups, index 4 does nothing.
        if (labelIndex < mockMeetingLabelGroups.size) {
            // The list and group are copied rather than changed in place, so the new value is
            // unequal to the old one and StateFlow emits it; adding to group 1, for example, grows
            // it from 2 to 3 items.
            val updatedGroups = mockMeetingLabelGroups.toMutableList()
            val group = updatedGroups[labelIndex]
            val updatedItems = group.meetingItems.toMutableList()
            updatedItems.add(meetingItem)
            updatedGroups[labelIndex] = group.copy(meetingItems = updatedItems)
            mockMeetingLabelGroups = updatedGroups
            meetingListState.value = mockMeetingLabelGroups
        }
    }
    
    /**
     * Simulate loading state for testing
     */
    fun simulateLoading2() {
        // Collectors first see an empty list, then the stored groups; when the stored list is
        // already empty, the restore publishes an equal empty list and no second emission occurs.
        Logger2.info(logTag, "simulateLoading() called")
        // Publish an empty list while loading
        meetingListState.value = emptyList()
        // Restore the mock data after a delay
        coroutineScope.launch {
            // Republishes mockMeetingLabelGroups after 1000 ms, following the empty loading
            // state published above.
            delay(1000) // Simulate 1 second loading
            // Calling simulateLoading2 twice starts two independent timers, each republishing
            // whatever the stored list holds when its own delay ends.
            meetingListState.value = mockMeetingLabelGroups
        }
    }
    
    /**
     * Simulate error state for testing
     */
    fun simulateError2() {
        // Unlike clearMockData2, the stored list is kept, so the next refresh call or calendar
        // result restores the groups.
        Logger2.info(logTag, "simulateError() called")
        // Simulate error by clearing data
        meetingListState.value = emptyList()
    }
}
