package us.zoom.proguard

/** What the meeting topic's edit dialog starts from (ZmMeetingDialogEvent.LParamEvent). */
data class MeetingTopicEditData(val topic: String?, val userDisplayName: String)
