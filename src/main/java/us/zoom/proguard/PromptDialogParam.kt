package us.zoom.proguard

/** What the meeting's prompt dialog shows (ZmMeetingDialogEvent.PromptDialogEvent). */
class PromptDialogParam
