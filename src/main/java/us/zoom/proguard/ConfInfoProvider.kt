package us.zoom.proguard

/** What the native core tells about a conference instance's meeting. */
open class ConfInfoProvider {
    /** Whether the instance's meeting is a face-to-face (in-person) meeting. */
    open fun isF2FMeeting(confInstInfo: ConfInstInfo): Boolean = ZmPersonalMeetingHelper.isF2FMeeting(confInstInfo)
}
