package us.zoom.proguard

/** What the web whiteboard's pages read about the meeting they are in. */
class ZmWebWbState {
    fun isInBreakoutRoom(): Boolean = MeetingRoleHelper.isInBreakoutRoom()
}
