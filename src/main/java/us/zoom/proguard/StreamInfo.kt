package us.zoom.proguard

/** One participant's video stream as the meeting's video views list it: the conference instance and the user. */
data class StreamInfo(val confInstInfo: ConfInstInfo, val userId: Long)
