package us.zoom.proguard

/** What the meeting's setting dialog shows (ZmMeetingDialogEvent.SettingDialogEvent). */
class SettingDialogParam
