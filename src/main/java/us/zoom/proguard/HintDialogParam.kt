package us.zoom.proguard

/** What the meeting's hint dialog shows (ZmMeetingDialogEvent.HintDialogEvent). */
class HintDialogParam
