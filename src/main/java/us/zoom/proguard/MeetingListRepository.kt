/*
 * Declares the meeting list's data contract: callers read the list as plain lists or as flows, ask
 * for refreshes and pages, and the native layer pushes its answers back through the process… and
 * on… callbacks. Those answers carry a request or call id with an integer result code and raw byte
 * payloads or JSON text, so an implementation has to match each answer to its request. Readiness
 * is a flag that callers set and read through this interface.
 */
package us.zoom.proguard

import com.belrozo.videobox.ptapp.PTAppProtos
import java.util.HashMap
import kotlinx.coroutines.flow.Flow

/**
 * Source of the meeting list: the dated groups, the transfer items and the calendar event waiting
 * for a permission, with the native pre-meeting results and notifications fed back in.
 */
interface MeetingListRepository {
    fun getMeetingStateFlow(): Flow<List<MeetingLabelGroup>?>

    fun getMeetingItems(): List<MeetingListItem>

    fun getMeetings(): List<MeetingItem>

    fun refreshMeetingListData2(): Boolean

    fun refreshBySelectDate(datetime: Long): Boolean

    fun getMeetingDetail(meetingNo: Long, occurrenceTime: Long, originalMeetingNo: Long): MeetingJoinersInfo

    fun getMeetingListUpdates(): Flow<*>

    fun getMeetingItemFlow(): Flow<*>

    fun getCalendarFlow(): Flow<*>

    fun getBannerConfigFlow(): Flow<BannerConfig>

    /**
     * Paging is kept per direction: the flag picks which end of the list the answer concerns, and
     * getPageToken takes the same flag to give that end's token.
     */
    fun hasMorePages(forward: Boolean): Boolean

    fun getPageToken(forward: Boolean): String

    fun getLastRefreshTime(): Long

    fun clearCache()

    fun release()

    fun processRequestNoFixTimeMeetingsResult(callId: String, result: Int, data: ByteArray?)

    /**
     * The payloads arrive as a map of maps of raw bytes, keyed first by user id as the parameter's
     * name says.
     */
    fun processCalendarEventsResult2(
        requestId: String,
        result: Int,
        eventInfoArrayByUserId: HashMap<String, HashMap<String, ByteArray>>?
    )

    fun isReady(): Boolean

    fun setReady(isReady: Boolean)

    fun getCalendarEvent(): PTAppProtos.GoogCalendarEvent?

    fun clearUserData2()

    fun onStatusChanged(status: Int, jsonResult: String?)

    fun onJsonResult(jsonResult: String)

    fun onCalendarEvent(event: PTAppProtos.GoogCalendarEvent)

    fun onTransferMeetingItems(transferMeetingItems: List<MeetingListItem>)

    fun onMeetingItemResult(requestId: String, result: Int, meetingItemProto: ByteArray?)

    fun onRequestError(requestId: String, result: Int, errorMsg: String)

    fun onEvent(eventType: Int)

    fun onCalendarJson(jsonResult: String?)
}
