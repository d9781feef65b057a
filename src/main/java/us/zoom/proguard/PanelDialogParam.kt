package us.zoom.proguard

/** What the meeting's panel dialog shows (ZmMeetingDialogEvent.PanelDialogEvent). */
class PanelDialogParam
