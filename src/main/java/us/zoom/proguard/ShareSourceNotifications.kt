package us.zoom.proguard

/** The share source manager's notifications, as the share screens reach them (MeetingDiHolder.notifications). */
class ShareSourceNotifications
