package us.zoom.proguard

/** What the meeting's summary dialog shows (ZmMeetingDialogEvent.SummaryDialogEvent). */
class SummaryDialogParam
