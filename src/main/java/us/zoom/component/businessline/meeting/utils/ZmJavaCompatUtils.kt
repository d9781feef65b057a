/*
 * Runs a Runnable after a delay by launching a coroutine in the scope from
 * ZmMeetingSDKMgr.getScope() that suspends for delayMs and then calls it.
 */
package us.zoom.component.businessline.meeting.utils

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr

object ZmJavaCompatUtils {

    fun runOnMainThreadDelayed(runnable: Runnable, delayMs: Long) {
        val scope = ZmMeetingSDKMgr.getScope()
        scope.launch {
            delay(delayMs)
            runnable.run()
        }
    }
}
