package us.zoom.proguard

/** The time texts of a meeting row: its time and how soon it starts. */
data class MeetingTimeInfo(
    val timeText: String,
    val upcomingTimeText: String,
    val isRecurring: Boolean
) {
    /** Whether the row has a time text to show. */
    val isVisible: Boolean
        get() = upcomingTimeText.isNotEmpty() || timeText.isNotEmpty()
}
