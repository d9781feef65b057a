package us.zoom.meeting.inperson.controller

import kotlinx.coroutines.delay
import us.zoom.meeting.inperson.ZmPersonalMeetingMgr

// Confirms the terms of service and privacy prompt after a short delay.
internal suspend fun onUserConfirmTosPrivacyDelay() {
    // Suspends 100 ms; cancelling the coroutine during the wait skips the confirmation.
    delay(100)
    // A null manager makes this a silent no-op.
    ZmPersonalMeetingMgr.getApi()?.onUserConfirmTosPrivacy(true)
}
