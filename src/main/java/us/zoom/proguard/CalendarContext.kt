package us.zoom.proguard

import java.util.HashMap

/**
 * Receives the callbacks that ZmCalendarUISink relays from the native core; each method has an empty default, so an
 * observer overrides only the events it cares about.
 */
interface CalendarContext {
    fun notifyCalendarEventsUpdated(eventType: Int) {}
    fun onRequestCalendarEventsResult(requestId: String, result: Int, maps: HashMap<String, HashMap<String, ByteArray>>?) {}
    fun notifyInMeetingUsersUpdated(jsonResult: String?) {}
    fun onRequestMeetingItemDataResult(requestId: String, result: Int, meetingItemProto: ByteArray?) {}
    fun notifyMeetingLifeCycleUpdated(status: Int, jsonResult: String?) {}
    fun notifyHistoryMeetingUpdated(jsonResult: String) {}
    fun onRequestNoFixTimeMeetingsResult(callId: String, result: Int, data: ByteArray?) {}
    fun onRequestDataFailed(requestId: String, result: Int, errorMsg: String) {}
    fun notifyScheduleMeetingDone(meetingItemProto: ByteArray?) {}
    fun getStartTimeOfDay(time: Long, timeZoneId: String): Long = 0L
}
