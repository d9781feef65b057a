package us.zoom.proguard

/** What the meeting information sheet hides (the SDK's host app can hide them). */
interface MeetingInfoAPI {
    fun shouldHideMeetingIdForSdk(): Boolean
    fun shouldHideMeetingInviteLinkForSdk(): Boolean
    fun shouldHideMeetingPasscodeForSdk(): Boolean
}
