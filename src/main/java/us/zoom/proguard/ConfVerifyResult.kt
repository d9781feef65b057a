package us.zoom.proguard

/** The core's answer to a meeting's verify step (real-name verification): the meeting's number and passcode. */
data class ConfVerifyResult(val meetingNumber: Long, val password: String?)
