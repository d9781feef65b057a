package us.zoom.proguard

/** What the meeting's notice dialog shows (ZmMeetingDialogEvent.NoticeDialogEvent). */
class NoticeDialogParam
