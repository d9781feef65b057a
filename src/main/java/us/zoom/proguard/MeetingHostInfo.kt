package us.zoom.proguard

/** The host of a meeting row, the recording permission the host gives and how many have joined. */
data class MeetingHostInfo(
    val hostName: String,
    val recordingPermission: Int,
    val joinerCount: Int = 0
)
