package us.zoom.proguard

/** What an app that embeds the meeting (single process) is told of it: the meeting is prepared. */
interface MeetingCallback {
    fun onPrepared()
}
