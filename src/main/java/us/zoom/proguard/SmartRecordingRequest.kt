package us.zoom.proguard

/** An attendee's request that the host start a smart recording, as the core hands it to the meeting screen. */
data class SmartRecordingRequest(val requestId: String?, val requestUserId: Long)
