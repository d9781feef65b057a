package us.zoom.proguard

/** What accessibility services hear when a prism bottom sheet changes state ("" says nothing). */
interface StateAnnouncer {
    fun getCollapsedAnnouncement(): String

    fun getExpandedAnnouncement(): String

    fun getHalfExpandedAnnouncement(): String

    fun getHiddenAnnouncement(): String
}
