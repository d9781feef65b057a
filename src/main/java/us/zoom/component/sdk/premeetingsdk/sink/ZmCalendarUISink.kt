/*
 * Singleton hub for calendar and meeting events: each notify or onRequest method logs its
 * arguments under TAG, then calls dispatchToObservers with a lambda that invokes the same-named
 * method on each CalendarContext observer, passing the arguments through unchanged. Observers join
 * and leave through observe and unobserve. All observer state lives in the single ZmSinkDispatcher
 * held here, so registration and dispatch share one list. getStartTimeOfDay is a separate helper
 * that touches no observers.
 */
package us.zoom.component.sdk.premeetingsdk.sink

import androidx.compose.runtime.internal.StabilityInferred
import java.util.HashMap
import us.zoom.component.sdk.commonsdk.sink.ZmSinkDispatcher
import us.zoom.proguard.CalendarContext
import us.zoom.proguard.Logger2
import us.zoom.proguard.ObservableSink
import us.zoom.proguard.TimeZoneUtils

@StabilityInferred(parameters = 0)
object ZmCalendarUISink : ObservableSink<CalendarContext> {

    private const val TAG = "ZmCalendarUISink"

    /**
     * This one dispatcher owns the observer list, so every observe, unobserve and dispatch call
     * below goes through it.
     */
    private val sinkDelegate = ZmSinkDispatcher<CalendarContext>("ZmCalendarEventsUISink")

    /**
     * Logs the inputs and returns TimeZoneUtils.startOfDay for the GMT timestamp and zone name
     * unchanged; no observer is involved.
     */
    fun getStartTimeOfDay(timeGMT: Long, timeZone: String): Long {
        Logger2.log(
            TAG,
            "getStartTimeOfDay() called with: timeGMT = $timeGMT, timeZone = $timeZone"
        )
        return TimeZoneUtils.startOfDay(timeGMT, timeZone)
    }

    override fun observe(observer: CalendarContext) {
        sinkDelegate.observe(observer)
    }

    override fun unobserve(observer: CalendarContext) {
        sinkDelegate.unobserve(observer)
    }

    /**
     * Declared external, so its body comes from a native library bound through JNI rather than
     * from Kotlin.
     */
    private external fun nativeInit()

    fun notifyCalendarEventsUpdated(eventType: Int) {
        Logger2.log(TAG, "notifyCalendarEventsUpdated() called with: eventType = $eventType")
        dispatchToObservers {
            it.notifyCalendarEventsUpdated(eventType)
        }
    }

    /**
     * maps may be null and is forwarded as-is, so observers must handle the null case themselves.
     */
    fun onRequestCalendarEventsResult(
        requestId: String, result: Int, maps: HashMap<String, HashMap<String, ByteArray>>?
    ) {
        // Unlike the other logs here, this one omits requestId, so requests cannot be matched to
        // results from this log line alone.
        Logger2.log(
            TAG,
            "onRequestCalendarEventsResult() called with: result = $result, maps = $maps"
        )
        dispatchToObservers {
            it.onRequestCalendarEventsResult(requestId, result, maps)
        }
    }

    fun notifyInMeetingUsersUpdated(jsonResult: String?) {
        Logger2.log(
            TAG,
            "notifyInMeetingUsersUpdated() called with: jsonResult = $jsonResult"
        )
        dispatchToObservers {
            it.notifyInMeetingUsersUpdated(jsonResult)
        }
    }

    fun onRequestMeetingItemDataResult(requestId: String, result: Int, meetingItemProto: ByteArray?) {
        // A ByteArray in a string template prints its type and identity hash, not its bytes, so
        // this log shows whether the proto is null but not what it holds.
        Logger2.log(
            TAG,
            "onRequestMeetingItemDataResult() called with: requestId = $requestId, result = $result, meetingItemProto = $meetingItemProto"
        )
        dispatchToObservers {
            it.onRequestMeetingItemDataResult(requestId, result, meetingItemProto)
        }
    }

    fun notifyMeetingLifeCycleUpdated(status: Int, jsonResult: String?) {
        Logger2.log(
            TAG,
            "notifyMeetingLifeCycleUpdated() called with: status = $status, jsonResult = $jsonResult"
        )
        dispatchToObservers {
            it.notifyMeetingLifeCycleUpdated(status, jsonResult)
        }
    }

    fun notifyHistoryMeetingUpdated(jsonResult: String) {
        Logger2.log(
            TAG,
            "notifyHistoryMeetingUpdated() called with: jsonResult = $jsonResult"
        )
        dispatchToObservers {
            it.notifyHistoryMeetingUpdated(jsonResult)
        }
    }

    fun onRequestNoFixTimeMeetingsResult(callId: String, result: Int, data: ByteArray?) {
        Logger2.log(
            TAG,
            "onRequestNoFixTimeMeetingsResult() called with: callId = $callId, result = $result, data = $data"
        )
        dispatchToObservers {
            it.onRequestNoFixTimeMeetingsResult(callId, result, data)
        }
    }

    /**
     * Forwards failures on the same dispatch path as successes; requestId is what lets an observer
     * tell which request failed.
     */
    fun onRequestDataFailed(requestId: String, result: Int, errorMsg: String) {
        Logger2.log(
            TAG,
            "onRequestDataFailed() called with: requestId = $requestId, result = $result, errorMsg = $errorMsg"
        )
        dispatchToObservers {
            it.onRequestDataFailed(requestId, result, errorMsg)
        }
    }

    /**
     * The log line leaves out the proto, so only the fact of the call is recorded.
     */
    fun notifyScheduleMeetingDone(meetingItemProto: ByteArray?) {
        Logger2.log(TAG, "notifyScheduleMeetingDone() called ")
        dispatchToObservers {
            it.notifyScheduleMeetingDone(meetingItemProto)
        }
    }

    /**
     * Public because the interface requires it; the order and threading of observer calls are
     * whatever ZmSinkDispatcher does.
     */
    override fun dispatchToObservers(block: (CalendarContext) -> Unit) {
        sinkDelegate.dispatchToObservers(block)
    }

}
