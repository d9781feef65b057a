package us.zoom.meeting.inperson.controller

import kotlinx.coroutines.delay
import us.zoom.meeting.inperson.ZmPersonalMeetingMgr

// Confirms the user request after a short delay.
internal suspend fun onRequestUserConfirmDelay() {
    // Suspends 100 ms without blocking the thread; if the coroutine is cancelled first, the
    // confirm is never sent.
    delay(100)
    // Nothing happens when no manager instance is available.
    ZmPersonalMeetingMgr.getApi()?.onRequestUserConfirm(true)
}
