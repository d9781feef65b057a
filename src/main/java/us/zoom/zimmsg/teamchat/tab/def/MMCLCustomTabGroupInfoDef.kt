/*
 * Defines the two tab groups, the top bar and the More bar, each holding its title string
 * resource.
 */
package us.zoom.zimmsg.teamchat.tab.def

import us.zoom.proguard.TabGroupInfo
import us.zoom.videomeetings.R

enum class MMCLCustomTabGroupInfoDef(val tabGroupInfo: TabGroupInfo) {
    TAB_BAR(TabGroupInfo(R.string.zm_cl_customize_tab_order_top_bar_868475)),
    MORE(TabGroupInfo(R.string.zm_cl_customize_tab_order_more_bar_868475))
}
