package us.zoom.proguard

/** What the meeting's request dialog shows (ZmMeetingDialogEvent.RequestDialogEvent). */
class RequestDialogParam
