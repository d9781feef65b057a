package us.zoom.proguard

/** What the meeting's detail dialog shows (ZmMeetingDialogEvent.DetailDialogEvent). */
class DetailDialogParam
