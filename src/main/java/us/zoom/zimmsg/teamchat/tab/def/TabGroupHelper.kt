/*
 * Builds and edits a two-group tab layout, with the tab bar group first and the More group second.
 * getDefaultTabGroups returns fresh copies with new empty tab lists, while the getters return the
 * shared singleton groups. The append and prepend helpers change the tab list of the last or first
 * group in place and cast it to MutableList, so they rely on mutable lists such as those from
 * getDefaultTabGroups. The key lists come from MMCLTabItemDef entries that
 * TabVendorHelper.isEnabled accepts.
 */
package us.zoom.zimmsg.teamchat.tab.def

import us.zoom.proguard.TabData as ReorderTabEntry
import us.zoom.proguard.TabCategory
import us.zoom.proguard.TabVendorHelper

object TabGroupHelper {
    /**
     * getTabBarGroup returns this shared instance, not a copy.
     */
    private val tabBarGroup = TabCategory("tabBar", MMCLCustomTabGroupInfoDef.TAB_BAR.tabGroupInfo, mutableListOf(), 0)
    private val moreCategoryGroup = TabCategory("moreCategory", MMCLCustomTabGroupInfoDef.MORE.tabGroupInfo, mutableListOf(), 1)
    /**
     * These strings equal the REMINDERS and EXTERNAL keys in MMCLTabItemDef.
     */
    private val hiddenTabKeys = listOf("Reminders", "External")

    /**
     * copy swaps in new empty lists, so callers can fill the result without touching the lists of
     * the shared groups.
     */
    fun getDefaultTabGroups(): List<TabCategory> {
        return mutableListOf(
            tabBarGroup.copy(tabs = mutableListOf()),
            moreCategoryGroup.copy(tabs = mutableListOf())
        )
    }

    fun getTabBarGroup(): TabCategory = tabBarGroup

    fun getMoreCategory(): TabCategory = moreCategoryGroup

    fun getHiddenTabKeys(): List<String> = hiddenTabKeys

    /**
     * Keys of the enabled tabs; [includeDefaultItems] adds ALL and MORE.
     */
    fun collectTabKeys(includeDefaultItems: Boolean = true): List<String> {
        // Keys come out in this list's order, and ALL and MORE are appended last without the
        // isEnabled check. If only CHANNELS and FOLDERS are enabled, the result is ["Channels",
        // "Folders", "All", "More"].
        var list = listOf(
            MMCLTabItemDef.DIRECTION_MESSAGES,
            MMCLTabItemDef.CHANNELS,
            MMCLTabItemDef.MEETING_CHATS,
            MMCLTabItemDef.SHARED_SPACES,
            MMCLTabItemDef.STARRED,
            MMCLTabItemDef.APPS,
            MMCLTabItemDef.Mention,
            MMCLTabItemDef.DRAFTS,
            MMCLTabItemDef.REMINDERS,
            MMCLTabItemDef.EXTERNAL,
            MMCLTabItemDef.FOLDERS
        ).filter { TabVendorHelper.isEnabled(it.tabKey()) }

        if (includeDefaultItems) {
            list = list.plus(MMCLTabItemDef.ALL).plus(MMCLTabItemDef.MORE)
        }
        return list.map { it.tabKey() }
    }

    /**
     * Like [collectTabKeys], over a smaller set of tabs without drafts, reminders and external.
     */
    fun collectFilteredTabKeys(includeDefaultItems: Boolean = true): List<String> {
        var list = listOf(
            MMCLTabItemDef.DIRECTION_MESSAGES,
            MMCLTabItemDef.CHANNELS,
            MMCLTabItemDef.MEETING_CHATS,
            MMCLTabItemDef.SHARED_SPACES,
            MMCLTabItemDef.STARRED,
            MMCLTabItemDef.APPS,
            MMCLTabItemDef.Mention,
            MMCLTabItemDef.FOLDERS
        ).filter { TabVendorHelper.isEnabled(it.tabKey()) }

        if (includeDefaultItems) { list = list.plus(MMCLTabItemDef.ALL).plus(MMCLTabItemDef.MORE) }
        return list.map { it.tabKey() }
    }

    /**
     * Adds the tabs to the end of the last group's list and returns the same groups list. With an
     * empty groups list, the cast of null throws.
     */
    fun appendTabs(
        groups: List<TabCategory>,
        tabs: List<ReorderTabEntry>
    ): List<TabCategory> {
        (groups.lastOrNull()?.tabs as MutableList<ReorderTabEntry>).addAll(tabs)
        return groups
    }

    /**
     * Despite the name, the tabs go to the end of the first group's list, not its front.
     */
    fun prependTabs(
        groups: List<TabCategory>,
        tabs: List<ReorderTabEntry>
    ): List<TabCategory> {
        (groups.firstOrNull()?.tabs as MutableList<ReorderTabEntry>).addAll(tabs)
        return groups
    }

    fun appendTab(
        groups: List<TabCategory>,
        tab: ReorderTabEntry
    ) {
        (groups.lastOrNull()?.tabs as MutableList<ReorderTabEntry>).add(tab)
    }

    fun prependTab(
        groups: List<TabCategory>,
        tab: ReorderTabEntry
    ) {
        (groups.firstOrNull()?.tabs as MutableList<ReorderTabEntry>).add(tab)
    }

    fun appendTabByKey(
        groups: List<TabCategory>,
        tabKey: String
    ) {
        // With 3 tabs in the first group and 2 in the last, the new tab gets sortOrder 5. With a
        // single group, first and last are the same group, so 3 tabs give sortOrder 6. An unknown
        // key adds nothing.
        if (groups.firstOrNull() != null) {
            groups.lastOrNull()?.let { group ->
                val tabs = group.tabs as MutableList<ReorderTabEntry>
                val def = MMCLTabItemDef.findByTabKey(tabKey)
                // orders continue after the tabs of the first group
                def?.tab?.copy()?.let { tab -> tabs.add(ReorderTabEntry(category = group, descriptor = tab, sortOrder = groups.firstOrNull()!!.tabs.size + tabs.size, false, false, true)) }
            }
        }
    }

    fun prependTabByKey(
        groups: List<TabCategory>,
        tabKey: String
    ) {
        groups.firstOrNull()?.let { group ->
            val tabs = group.tabs as MutableList<ReorderTabEntry>
            val def = MMCLTabItemDef.findByTabKey(tabKey)
            // sortOrder equals the current size, so successive adds get 0, 1, 2 and so on.
            def?.tab?.copy()?.let { tab -> tabs.add(ReorderTabEntry(category = group, descriptor = tab, sortOrder = tabs.size, false, false, true)) }
        }
    }

    /**
     * A sortOrder of Int.MAX_VALUE puts this tab after any other in an ascending sort. It belongs
     * to the shared More group and takes a copy of MORE's descriptor.
     */
    fun createMoreTab(): ReorderTabEntry =
        ReorderTabEntry(
            moreCategoryGroup,
            MMCLTabItemDef.MORE.tab.copy(),
            Int.MAX_VALUE,
            false,
            false,
            true,
            false
        )
}
