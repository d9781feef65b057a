package us.zoom.proguard

/** What the meeting's sheet dialog shows (ZmMeetingDialogEvent.SheetDialogEvent). */
class SheetDialogParam
