/*
 * Implements InviteAPI as a singleton. Each method wraps the activity and an invite action, passed
 * as the enum constant's ordinal, in ZmPlistShowInviteActionParams and hands it to
 * MeetingInviteHelper.showInviteAction.
 */
package com.belrozo.videobox.confapp.new_arc_api

import android.app.Activity

import us.zoom.module.data.model.ZmPlistShowInviteActionParams
import us.zoom.module.data.model.ZmPlistShowInviteActionParams.ZmInviteAction
import us.zoom.proguard.InviteAPI
import us.zoom.proguard.MeetingInviteHelper

/**
 * Each invite goes through the meeting's invite dispatcher with request code 0; buddy invites list app buddies only.
 */
object ZmInviteAPIImpl : InviteAPI {
    override fun inviteCommonAreas(activity: Activity) {
        // The action is passed as an ordinal Int, so reordering ZmInviteAction's constants would
        // change which action each call requests.
        MeetingInviteHelper.showInviteAction(ZmPlistShowInviteActionParams(activity, ZmInviteAction.INVITE_ZPA.ordinal))
    }

    override fun inviteZoomBuddies(activity: Activity) {
        MeetingInviteHelper.showInviteAction(ZmPlistShowInviteActionParams(activity, ZmInviteAction.INVITE_BUDDIES.ordinal)
            .apply { setZoomBuddiesOnly(true) })
    }

    override fun inviteZoomRooms(activity: Activity) {
        MeetingInviteHelper.showInviteAction(ZmPlistShowInviteActionParams(activity, ZmInviteAction.INVITE_ZOOM_ROOMS.ordinal))
    }
}
