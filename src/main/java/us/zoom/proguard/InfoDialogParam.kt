package us.zoom.proguard

/** What the meeting's info dialog shows (ZmMeetingDialogEvent.InfoDialogEvent). */
class InfoDialogParam
