package us.zoom.proguard

/** What the meeting's message dialog shows (ZmMeetingDialogEvent.MessageDialogEvent). */
class MessageDialogParam
