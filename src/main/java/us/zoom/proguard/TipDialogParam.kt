package us.zoom.proguard

/** What the meeting's tip dialog shows (ZmMeetingDialogEvent.TipDialogEvent). */
class TipDialogParam
