package us.zoom.proguard

/**
 * Why the meeting screen shows its switching cover and rebuilds its pages: a move between conference instances
 * ([switchInfo]) or a reload of the meeting ([reloadInfo]).
 */
class UiSwitchRequest(
    val switchInfo: ConfSwitchInfo? = null,
    val reloadInfo: MeetingReloadInfo? = null,
)
