package us.zoom.proguard

/** The meeting tab's configuration as the tab repository publishes it; the controller starts from the default. */
class MeetingTabConfig
