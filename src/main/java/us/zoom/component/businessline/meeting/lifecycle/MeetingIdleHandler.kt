package us.zoom.component.businessline.meeting.lifecycle

import android.os.MessageQueue
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr

/** Whenever the meeting process's main thread runs out of work, the meeting's core handles the messages it queued. */
class MeetingIdleHandler : MessageQueue.IdleHandler {
    override fun queueIdle(): Boolean {
        ZmMeetingSDKMgr.getNativeBridge().getConfMeetingOptions()
            .dispatchIdleMessage(ZmMeetingSDKMgr.config.confContext.mainConfInstInfo)
        return true
    }
}
