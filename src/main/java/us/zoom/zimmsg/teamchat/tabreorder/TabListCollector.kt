/*
 * Turns each list emitted by the tab service's tabsState into TabCategory groups and emits them on
 * the model's reorderFlow. ReorderTabBarViewModel creates one instance when registerObservers
 * first runs, and every remote sync result passes through emit and collectTabs.
 */
package us.zoom.zimmsg.teamchat.tabreorder

import kotlinx.coroutines.flow.FlowCollector
import us.zoom.proguard.Logger2
import us.zoom.proguard.TabData
import us.zoom.proguard.SidebarTabItem
import us.zoom.proguard.TabListUtils
import us.zoom.proguard.TabVendorHelper
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef
import us.zoom.zimmsg.teamchat.tab.def.TabGroupHelper

internal class TabListCollector(private val model: ReorderTabBarViewModel): FlowCollector<kotlin.collections.List<SidebarTabItem>?> {

    override suspend fun emit(value: kotlin.collections.List<SidebarTabItem>?) {
        // Because reorderFlow has no buffer, this suspends until its current subscribers take the
        // list, which holds back the next tabsState value.
        collectTabs(value)
    }

    private suspend fun collectTabs(value: kotlin.collections.List<SidebarTabItem>?) {
        // A null or empty list emits nothing, so subscribers keep the groups they last received.
        if (value.isNullOrEmpty()) {
            Logger2.error("ReorderTabBarViewModel", "[tabService_remoteTabList] remote tab is null.")
            return
        }
        TabListUtils.toMutable(value.toMutableList()).also { tabList ->
            val moreGroup = TabGroupHelper.getMoreCategory().copy()
            val tabGroup = TabGroupHelper.getTabBarGroup().copy()
            val tabBarTabs = tabList.mapNotNull { wr ->
                val tab = MMCLTabItemDef.findByTabKey(wr.key)?.tab
                // The All tab, unknown keys and other types are skipped; an item ("X", 2, 1) whose
                // key is known becomes a tab-bar TabData with sortOrder 2.
                if (wr.key == "All" || tab == null || wr.type != 1) null
                else TabData(tabGroup, tab, wr.index.toInt(), false, false, TabVendorHelper.isEnabled(wr.key))
            }.sortedBy { it.sortOrder }
            val moreCategoryTabs = tabList.mapNotNull { wr ->
                val tab = MMCLTabItemDef.findByTabKey(wr.key)?.tab
                if (wr.key == "All" || tab == null || wr.type != 0) null
                else TabData(moreGroup, tab, wr.index.toInt(), false, false, TabVendorHelper.isEnabled(wr.key))
            }.sortedBy { it.sortOrder }
            val updatedList = TabGroupHelper.getDefaultTabGroups()
            TabGroupHelper.appendTabs(TabGroupHelper.prependTabs(updatedList, tabBarTabs), moreCategoryTabs)
            model.reorderFlow.emit(updatedList)
        }
    }
}
