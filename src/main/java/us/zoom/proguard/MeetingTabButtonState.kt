package us.zoom.proguard

/** The meeting tab's button flow state as the tab repository publishes it; the controller starts from the default. */
class MeetingTabButtonState
