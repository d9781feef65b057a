package us.zoom.proguard

import us.zoom.zimmsg.teamchat.pager.SubpageFactory

/** A team chat tab page's definition: the factory that builds the tab's subpages. */
class PageInfo(private val factory: SubpageFactory) {
    fun getFactory(): SubpageFactory = factory
}
