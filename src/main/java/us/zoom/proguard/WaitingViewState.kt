package us.zoom.proguard

/** What the direct share screen shows: its waiting view (animated while connecting), or the sharing icon and the swipe to settings. */
data class WaitingViewState(
    val show: Boolean = false,
    val showAnim: Boolean = false,
    val showSharingViewIcon: Boolean = false,
    val showSwipeToSetting: Boolean = false,
)
