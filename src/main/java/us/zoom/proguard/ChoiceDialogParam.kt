package us.zoom.proguard

/** What the meeting's choice dialog shows (ZmMeetingDialogEvent.ChoiceDialogEvent). */
class ChoiceDialogParam
