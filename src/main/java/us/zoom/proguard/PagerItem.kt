package us.zoom.proguard

import us.zoom.zimmsg.teamchat.pager.SubpageFactory

/** A page the team chat's pager shows: its name, its stable id, and the factory that builds it (null: the default one). */
interface PagerItem {
    val name: String
    val pageId: Long

    fun getPageFactory(): SubpageFactory?
}
