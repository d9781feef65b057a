package us.zoom.proguard

/**
 * The meeting a persistent meeting chat (PMC) belongs to. Meeting type 1 (a meeting's own chat)
 * limits messages to 1000 characters.
 */
data class PersistentMeetingInfo(
    val meetingNumber: Long = 0L,
    val meetingType: Int? = null,
    val topic: String? = null
)
