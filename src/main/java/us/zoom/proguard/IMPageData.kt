package us.zoom.proguard

import us.zoom.zimmsg.teamchat.pager.SubpageData

/** A team chat tab's page: the tab, the subpage that shows it, and the tab's key. */
data class IMPageData(val tab: TabData, val subpage: SubpageData, val tabKey: String)
