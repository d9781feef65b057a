package us.zoom.proguard

/** The meeting whose attendees a search looks at, and which page of results it wants. */
data class ScheduleMeetingBean(
    val meetingId: String? = null,
    val department: String? = null,
    val searchFlag: Long = 0,
    val page: Long = 0
)
