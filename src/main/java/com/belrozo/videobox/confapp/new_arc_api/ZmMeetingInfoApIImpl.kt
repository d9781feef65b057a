/*
 * Implements MeetingInfoAPI with every SDK hide check returning false, so the meeting ID, invite
 * link and passcode are never hidden.
 */
package com.belrozo.videobox.confapp.new_arc_api

import us.zoom.proguard.MeetingInfoAPI

object ZmMeetingInfoApIImpl : MeetingInfoAPI {
    override fun shouldHideMeetingIdForSdk(): Boolean {
        return false
    }

    override fun shouldHideMeetingInviteLinkForSdk(): Boolean {
        return false
    }

    override fun shouldHideMeetingPasscodeForSdk(): Boolean {
        return false
    }

}
