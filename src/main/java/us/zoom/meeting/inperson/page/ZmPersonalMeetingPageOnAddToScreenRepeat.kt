/*
 * Runs the page's add-to-screen steps while the activity is at least CREATED, cancels them when it
 * drops below, and suspends until the lifecycle is destroyed.
 */
package us.zoom.meeting.inperson.page

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun onAddToScreenRepeat(activity: FragmentActivity, page: ZmPersonalMeetingPage) {
    activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
        onAddToScreenChildren(page)
    }
}
