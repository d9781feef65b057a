/*
 * Gates the add-to-screen flow on its host: anything but an active ZMActivity ends the call
 * silently. Otherwise audio is initialised through the manager API, or a permission request goes
 * out with the audio request code.
 */
package us.zoom.meeting.inperson.controller

import androidx.fragment.app.FragmentActivity
import us.zoom.meeting.inperson.ZmPersonalMeetingMgr
import us.zoom.proguard.Logger2
import us.zoom.proguard.AudioPermissionRequest
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.utils.ZmPermissionUIUtils

// Requests the missing permissions, or starts audio right away when none are missing.
internal fun onAddToScreenPermissions(activity: FragmentActivity, controller: ZmPersonalMeetingPageController) {
    if (activity !is ZMActivity || (activity as ZMActivity?)?.isActive() != true) {
        return
    }
    val permissions = ZmPermissionUIUtils.getPermissionsToRequest(activity)
    Logger2.log("ZmPersonalMeetingPageController", "onAddToScreen()->requestPermissions called with: activity = $activity, requestPermissions = ${permissions}, this = ${controller}")
    // A null list and an empty list are both treated as nothing missing.
    if (permissions == null || permissions.isEmpty()) {
        // If getApi() returns null, audio is not started and no permission request is made either.
        ZmPersonalMeetingMgr.getApi()?.initAudio()
    } else {
        activity.zm_requestPermissions(permissions, AudioPermissionRequest.getRequestCode())
    }
}
