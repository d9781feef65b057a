package us.zoom.proguard

/** The participant list's body: its groups of users (by group key), how each group shows, and each user's actions. */
interface PListBodyApi {
    fun getGroups(): List<Pair<String, List<PListItem>>>

    fun isGroupCollapsible(groupKey: String): Boolean

    fun isGroupHeaderVisible(groupKey: String): Boolean

    /** The user's action sections, in order: primary, hands, check, menu. */
    fun getUserActions(user: PListItem): List<List<PListActionItem>>
}
