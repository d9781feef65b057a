package us.zoom.zimmsg.teamchat.tab.def

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The customize-tabs groups: tabs by key land in the tab bar or the More list, More's order follows the bar's. */
@RunWith(RobolectricTestRunner::class)
class TabGroupHelperTest {

    @Test
    fun tabsByKeyFillBothGroupsInOrder() {
        val groups = TabGroupHelper.getDefaultTabGroups()
        TabGroupHelper.prependTabByKey(groups, "DMs")
        TabGroupHelper.prependTabByKey(groups, "Channels")
        TabGroupHelper.appendTabByKey(groups, "Starred")
        TabGroupHelper.appendTabByKey(groups, "Unknown")

        assertEquals(listOf("DMs" to 0, "Channels" to 1), groups[0].tabs.map { it.descriptor.key to it.sortOrder })
        assertEquals(listOf("Starred" to 2), groups[1].tabs.map { it.descriptor.key to it.sortOrder })
        assertEquals(listOf("tabBar", "moreCategory"), groups.map { it.key })
        assertEquals(0, TabGroupHelper.getTabBarGroup().tabs.size)
    }
}
