package us.zoom.proguard

/** What a chat mail thread's title bar shows: the conversation's title and how many members it has. */
class GroupSummary(private val title: String?, private val memberCount: Int) {
    fun getTitle(): String? = title

    fun getMemberCount(): Int = memberCount
}
