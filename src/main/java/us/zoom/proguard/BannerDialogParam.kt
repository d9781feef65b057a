package us.zoom.proguard

/** What the meeting's banner dialog shows (ZmMeetingDialogEvent.BannerDialogEvent). */
class BannerDialogParam
