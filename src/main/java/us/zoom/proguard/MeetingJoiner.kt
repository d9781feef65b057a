package us.zoom.proguard

/** One joiner of a meeting row: the name, and the avatar picture when there is one. */
class MeetingJoiner(
    private val name: String,
    private val avatar: String = ""
) {
    fun displayName(): String = name

    fun avatarUrl(): String = avatar
}
