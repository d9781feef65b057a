package us.zoom.proguard

/** The host of a meeting row and the recording permission the host gives. */
data class MeetingHostInfo(
    val hostName: String,
    val recordingPermission: Int
)
