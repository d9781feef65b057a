package us.zoom.proguard

/** What the meeting's warning dialog shows (ZmMeetingDialogEvent.WarningDialogEvent). */
class WarningDialogParam
