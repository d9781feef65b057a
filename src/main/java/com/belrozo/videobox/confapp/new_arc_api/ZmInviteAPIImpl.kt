package com.belrozo.videobox.confapp.new_arc_api

import android.app.Activity

import com.belrozo.videobox.InviteActivity

import us.zoom.proguard.InviteAPI

/**
 * Each invite screen is opened with 0 as its trailing argument; buddy invites also pass true.
 */
object ZmInviteAPIImpl : InviteAPI {
    override fun inviteCommonAreas(activity: Activity) {
        InviteActivity.showInviteZPA(activity, 0)
    }

    override fun inviteZoomBuddies(activity: Activity) {
        InviteActivity.showInviteBuddies(activity, true, 0)
    }

    override fun inviteZoomRooms(activity: Activity) {
        InviteActivity.showInviteZoomRooms(activity, 0)
    }
}
