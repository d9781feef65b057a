package us.zoom.proguard

/** What the meeting's option dialog shows (ZmMeetingDialogEvent.OptionDialogEvent). */
class OptionDialogParam
