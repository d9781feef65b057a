package us.zoom.proguard

/** What the meeting's status dialog shows (ZmMeetingDialogEvent.StatusDialogEvent). */
class StatusDialogParam
