package us.zoom.proguard

/** What the meeting's note dialog shows (ZmMeetingDialogEvent.NoteDialogEvent). */
class NoteDialogParam
