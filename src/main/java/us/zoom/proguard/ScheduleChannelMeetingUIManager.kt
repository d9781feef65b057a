package us.zoom.proguard

import us.zoom.component.sdk.premeetingsdk.sink.ZmScheduleChannelMeetingUISink

/**
 * Where the native core's events about meetings scheduled in a channel can be observed: its
 * callback holder hands out the process-wide ZmScheduleChannelMeetingUISink.
 */
object ScheduleChannelMeetingUIManager {

    val callbackHolder = CallbackHolder()

    class CallbackHolder {
        fun getCallbacks(): ObservableSink<ScheduleContext> = ZmScheduleChannelMeetingUISink
    }
}
