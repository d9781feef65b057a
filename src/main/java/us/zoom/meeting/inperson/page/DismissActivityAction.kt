/*
 * A private extension that passes an activity to the controller's onActivityDismissed, so it can
 * only be called from this file.
 */
package us.zoom.meeting.inperson.page

import androidx.fragment.app.FragmentActivity
import us.zoom.meeting.inperson.controller.ZmPersonalMeetingPageController

private fun ZmPersonalMeetingPageController.dismissActivityAction(
    activity: FragmentActivity,
) {
    onActivityDismissed(activity)
}
