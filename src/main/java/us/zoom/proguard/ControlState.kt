package us.zoom.proguard

/** The meeting controls (top bar and toolbar) over the meeting: shown or hidden. */
data class ControlState(val isVisible: Boolean = false)
