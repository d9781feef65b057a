package us.zoom.proguard

/** Who has joined a meeting: the count and the joiners' names. */
data class MeetingJoinersInfo(
    val totalJoiners: Int,
    val joiners: List<String> = emptyList()
)
