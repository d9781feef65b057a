package us.zoom.proguard

/** What the meeting's confirm dialog shows (ZmMeetingDialogEvent.ConfirmDialogEvent). */
class ConfirmDialogParam
