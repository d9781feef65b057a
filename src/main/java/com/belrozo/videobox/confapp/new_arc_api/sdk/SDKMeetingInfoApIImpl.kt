/*
 * Answers whether the SDK should hide the meeting ID, the passcode or the invite link by reading
 * the matching flag from the MeetingConfigHelper singleton on each call, so the answer follows
 * whatever that configuration holds at query time.
 */
package com.belrozo.videobox.confapp.new_arc_api.sdk

import us.zoom.proguard.MeetingConfigHelper
import us.zoom.proguard.MeetingInfoAPI

object SDKMeetingInfoApIImpl : MeetingInfoAPI {

    override fun shouldHideMeetingIdForSdk(): Boolean {
        return MeetingConfigHelper.getInstance().isMeetingIdHidden()
    }

    override fun shouldHideMeetingPasscodeForSdk(): Boolean {
        return MeetingConfigHelper.getInstance().isMeetingPasscodeHidden()
    }

    override fun shouldHideMeetingInviteLinkForSdk(): Boolean {
        return MeetingConfigHelper.getInstance().isMeetingInviteLinkHidden()
    }
}
