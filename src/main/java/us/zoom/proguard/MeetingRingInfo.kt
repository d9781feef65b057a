package us.zoom.proguard

/** Whether a meeting row is ringing (an incoming meeting call) and the ringtone it rings with. */
data class MeetingRingInfo(
    val isRinging: Boolean = false,
    val ringtoneTag: String = ""
)
