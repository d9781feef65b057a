/*
 * Open meeting service whose exitProcess override is empty and skips super, so the base exit logic
 * never runs.
 */
package us.zoom.component.businessline.meeting.singleprocess

import us.zoom.component.businessline.meeting.ZmMeetingService

/**
 * Meeting service in single process.
 */
open class ZmMeetingServiceForSP : ZmMeetingService() {

    companion object {
        private const val TAG = "ZmMeetingServiceForSP"
    }

    override fun exitProcess() {
        // 这里什么都不需要做
    }
}
