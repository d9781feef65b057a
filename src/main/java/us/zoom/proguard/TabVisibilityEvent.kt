package us.zoom.proguard

import us.zoom.aicplus.pt.data.TabletTabGroup

/**
 * A tab of the tablet home whose AI Companion icon is shown again ([visible]) or hidden while another panel over
 * that tab excludes it (the meeting info dialog over the meetings tab).
 */
data class TabVisibilityEvent(val tab: TabletTabGroup, val visible: Boolean)
