/*
 * Supplies a CallServiceActionRunnable for action 7, plus a static tick. The tick measures uptime
 * since the call start into the service's callDuration, refreshes the notification and reposts
 * updateTimerThread after 1000 ms.
 */
package com.norroria.flycall.webrtc

import android.os.SystemClock
import com.norroria.flycall.call.utils.CallTimeFormatter
import com.norroria.flycall.call.utils.GroupCallUtils

class CallTimerProvider(private val service: WebRtcCallService) : () -> Runnable {
    // Action 7 runs the call timer update
    override fun invoke() = CallServiceActionRunnable(service, 7)

    companion object {
         @JvmStatic
         fun updateCallTimer(service: WebRtcCallService) {
            service.timeInMilliseconds = SystemClock.uptimeMillis() - GroupCallUtils.getCallStartTime()
            service.callDuration =
                CallTimeFormatter.getFormattedCallDurationTime(service.timeInMilliseconds)
            service.updateNotification()
            // If mServiceHandler is null, no further tick is posted and the one-second repetition
            // stops.
            service.mServiceHandler?.postDelayed(service.updateTimerThread, 1000)
        }
    }
}
