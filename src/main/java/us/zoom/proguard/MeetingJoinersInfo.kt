package us.zoom.proguard

/** Who has joined a meeting: the count and the joiners' names. */
data class MeetingJoinersInfo(
    val totalJoiners: Int,
    val joiners: List<String> = emptyList()
) {
    /** The first [max] joiners, for their avatars (no avatar URL: the name stands in). */
    fun joiners(max: Int): List<MeetingJoiner> = joiners.take(max).map { MeetingJoiner(it) }

    /** The joiners beyond the first [max]. */
    fun overflowCount(max: Int): Int = (totalJoiners - minOf(max, joiners.size)).coerceAtLeast(0)
}
