package us.zoom.proguard

import android.app.Activity

/** Opens the meeting's invite screens. */
interface InviteAPI {
    fun inviteCommonAreas(activity: Activity)
    fun inviteZoomBuddies(activity: Activity)
    fun inviteZoomRooms(activity: Activity)
}
