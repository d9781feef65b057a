/*
 * Subclass of ZmMainMeetingActivity that adds only a TAG constant, giving a distinct activity
 * class.
 */
package us.zoom.component.businessline.meeting.singleprocess

import us.zoom.component.businessline.meeting.ZmMainMeetingActivity

class ZmMainMeetingActivityForSP : ZmMainMeetingActivity() {

    companion object {
        private const val TAG = "ZmMainMeetingActivityForSP"
    }

}
