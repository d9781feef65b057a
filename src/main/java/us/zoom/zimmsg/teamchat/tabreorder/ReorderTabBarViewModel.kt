/*
 * Keeps the user's sidebar tab layout for the reorder screen. It loads SidebarTabItem records,
 * splits them into a tab-bar group (type 1) and a more group (type 0), and emits the result as
 * TabCategory lists. Locally loaded and customized lists go out on tabListFlow, while remote sync
 * results reach reorderFlow through TabListCollector once refreshTabs has started collection.
 * Saving goes the other way: TabData is turned back into items, with "All" forced to the front. A
 * messenger listener is added at construction and removed in onCleared; it reloads the list on
 * sidebar option updates, and two AtomicBoolean flags space those reloads about a second apart.
 */
package us.zoom.zimmsg.teamchat.tabreorder

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.belrozo.videobox.ptapp.IMProtos
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import us.zoom.proguard.ListUtils
import us.zoom.proguard.Logger2
import us.zoom.proguard.TabCategory
import us.zoom.proguard.TabData
import us.zoom.proguard.TabDataService
import us.zoom.proguard.TabDataServiceFactory
import us.zoom.proguard.SidebarTabItem
import us.zoom.proguard.TabListUtils
import us.zoom.proguard.TabVendorHelper
import us.zoom.proguard.VendorNameMapper
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef
import us.zoom.zimmsg.teamchat.tab.def.TabGroupHelper
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener

class ReorderTabBarViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Built on first use and handed viewModelScope, so the service is not created until one of the
     * methods below first needs it.
     */
    private val tabService: TabDataService by lazy { TabDataServiceFactory().create(viewModelScope) }
    /**
     * Both flows have no replay and no buffer, so a list emitted while nobody collects is dropped,
     * and emit suspends until the current collectors have taken it.
     */
    val tabListFlow = MutableSharedFlow<List<TabCategory>>()
    val reorderFlow = MutableSharedFlow<List<TabCategory>>()
    /**
     * Set for one second after each customized list is emitted; a getCustomizeTabList call
     * arriving in that window waits RESET_DELAY_MS once before it reads.
     */
    private val isCustomizing = AtomicBoolean(false)
    /**
     * Set by refreshTabs and cleared by the next getCustomizeTabList, which first waits one delay
     * while it is set.
     */
    private val isSyncing = AtomicBoolean(false)
    private val sidebarListener = SidebarOptionListener()

    init {
        // Added here so option updates can arrive before any method is called; onCleared removes
        // it again.
        ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().addListener(sidebarListener)
    }

    companion object {
        private const val TAG = "ReorderTabBarViewModel"
        private const val RESET_DELAY_MS = 1000L
    }

    /**
     * The first call starts collecting the service's tabsState. Remote results come back through
     * TabListCollector on reorderFlow, not from this call.
     */
    fun refreshTabs() {
        registerObservers()
        isSyncing.set(true)
        tabService.syncSidebarWithRemoteSide()
    }

    fun resetToDefault() {
        Logger2.error(TAG, "[resetToDefault] starts.")
        viewModelScope.launch {
            // Builds from loadTabs rather than the remote list that getCustomizeTabList reads; the
            // result is only emitted, never saved.
            TabListUtils.toMutable(tabService.loadTabs().toMutableList())
                .also { tabList ->
                    tabList.removeIf { isAllTab(it) }
                    val moreGroup = TabGroupHelper.getMoreCategory().copy()
                    val tabGroup = TabGroupHelper.getTabBarGroup().copy()
                    // Items of type 1 with a known tab key go to the tab bar, ordered by their
                    // stored index, so keys at index 3 and 1 come out as 1 then 3; unknown keys
                    // and other types are dropped.
                    val tabBarTabs = tabList.mapNotNull { wr ->
                        val tab = MMCLTabItemDef.findByTabKey(wr.key)?.tab
                        if (wr.type != 1 || tab == null) null
                        else TabData(tabGroup, tab, wr.index.toInt(), false, false, TabVendorHelper.isEnabled(wr.key))
                    }.sortedBy { it.sortOrder }
                    val moreCategoryTabs = tabList.mapNotNull { wr ->
                        val tab = MMCLTabItemDef.findByTabKey(wr.key)?.tab
                        if (wr.type != 0 || tab == null) null
                        else TabData(moreGroup, tab, wr.index.toInt(), false, false, TabVendorHelper.isEnabled(wr.key))
                    }.sortedBy { it.sortOrder }
                    val updatedList = TabGroupHelper.getDefaultTabGroups()
                    TabGroupHelper.appendTabs(TabGroupHelper.prependTabs(updatedList, tabBarTabs), moreCategoryTabs)
                    // An empty result is only logged, so collectors of tabListFlow see no change.
                    if (updatedList.isEmpty()) {
                        Logger2.error(TAG, "[resetToDefault] tab list is null.")
                    } else {
                        tabListFlow.emit(updatedList)
                    }
                }
        }
    }

    /**
     * Unlike updateTabList, keys go through VendorNameMapper, the type comes from the category
     * key, and the save runs in viewModelScope.
     */
    fun reorderTabBar(tabList: List<TabData>) {
        if (tabList.isEmpty()) {
            Logger2.error(TAG, "[reorderTabBar] result list is empty.")
            return
        }
        viewModelScope.launch {
            // error() throws when a tab key has no name. That ends this coroutine, and none of
            // the list is saved.
            tabList.map {
                val vendorName = VendorNameMapper.getVendorName(it.descriptor.key)
                    ?: error("There is no any vendor name matched with ${it.descriptor.key}.")
                SidebarTabItem(
                    key = vendorName,
                    index = it.sortOrder.toLong(),
                    type = VendorNameMapper.getVendorType(it.category.key)
                )
            }.let { tabService.saveTabs(moveAllTabToFront(it.toMutableList())) }
        }
    }

    private fun registerObservers() {
        // Keeps tabsState to a single collector: refreshTabs may run many times, but only the
        // first call starts collection.
        if (observersRegistered) return
        Logger2.error(TAG, "[registerObservers] starts to register observers.")
        viewModelScope.launch {
            // The coroutine stays suspended in collect until tabsState completes or viewModelScope
            // is cancelled.
            tabService.tabsState.collect(TabListCollector(this@ReorderTabBarViewModel))
        }
        observersRegistered = true
    }

    /**
     * countForGettingData is only logged.
     */
    fun getCustomizeTabList(countForGettingData: Int = 0) {
        Logger2.error(TAG, "[getCustomizeTabList] starts $countForGettingData count.")
        viewModelScope.launch {
            // Waits a single RESET_DELAY_MS, not until the flags clear, so a call right after
            // refreshTabs or within a second of the last emit is pushed back 1000 ms.
            if (isCustomizing.get() || isSyncing.get()) delay(RESET_DELAY_MS)
            // Cleared even when the later steps emit nothing.
            isSyncing.set(false)
            val customizedList = tabService.getRemoteTabs()
            // Fall back to the default tab list when no customized list is stored.
            val list = if (!ListUtils.isNotEmpty(customizedList)) {
                tabService.loadTabs()
            } else {
                Logger2.error(TAG, "[getCustomizeTabList] list=${customizedList!!.joinToString(",") { "${it.type}:${it.key}" }}")
                customizedList
            }
            val listCopy = TabListUtils.toMutable(list.toMutableList())
            listCopy.removeIf { isAllTab(it) }
            // Same grouping as resetToDefault, applied to the remote list or its fallback.
            val moreGroup = TabGroupHelper.getMoreCategory().copy()
            val tabGroup = TabGroupHelper.getTabBarGroup().copy()
            val tabBarTabs = listCopy.mapNotNull { wr ->
                val tab = MMCLTabItemDef.findByTabKey(wr.key)?.tab
                if (wr.type != 1 || tab == null) null
                else TabData(tabGroup, tab, wr.index.toInt(), false, false, TabVendorHelper.isEnabled(wr.key))
            }.sortedBy { it.sortOrder }
            val moreCategoryTabs = listCopy.mapNotNull { wr ->
                val tab = MMCLTabItemDef.findByTabKey(wr.key)?.tab
                if (wr.type != 0 || tab == null) null
                else TabData(moreGroup, tab, wr.index.toInt(), false, false, TabVendorHelper.isEnabled(wr.key))
            }.sortedBy { it.sortOrder }
            val updatedList = TabGroupHelper.getDefaultTabGroups()
            TabGroupHelper.appendTabs(TabGroupHelper.prependTabs(updatedList, tabBarTabs), moreCategoryTabs)
            // When no groups result, the flags stay as they are and no customizing window opens.
            if (updatedList.isEmpty()) return@launch
            tabListFlow.emit(updatedList)
            isSyncing.set(false)
            // Opens the one-second window that makes the next call wait.
            isCustomizing.set(true)
            delay(RESET_DELAY_MS)
            isCustomizing.set(false)
        }
    }

    /**
     * Matches the key exactly, so only the literal "All" is removed.
     */
    private fun isAllTab(wr: SidebarTabItem) = wr.key == "All"

    /** Makes sure the "All" tab exists and is placed at the front of the tab bar. */
    private fun moveAllTabToFront(tabList: kotlin.collections.MutableList<SidebarTabItem>): kotlin.collections.MutableList<SidebarTabItem> {
        return if (TabListUtils.containsTabKey(tabList, "All")) {
            val index = tabList.indexOfFirst { it.key == "All" }
            // The All tab is always placed in the tab bar, type 1, wherever it was found.
            if (index > -1) {
                tabList[index].type = 1
            }
            // Example: [A(0), B(1), All(2)] gives A the index 2; All is then removed, given index
            // 0 and reinserted at A's position 0, which yields [All(0), A(2), B(1)]. Only A and
            // All get new indices.
            if (index > -1 && index != 0) {
                val item = tabList.first()
                item.index = index.toLong()
                val target = tabList.indexOf(item)
                tabList.removeAt(index).also { it.index = 0L }.let { tabList.add(target, it) }
            }
            tabList
        } else {
            tabList.apply {
                // "All" must always be added at the first position.
                add(0, SidebarTabItem("All", 0L, 1))
                // When All is missing it is inserted and every item is renumbered from 0, so
                // [A(5), B(9)] becomes [All(0), A(1), B(2)].
                forEachIndexed { index, item -> item.index = index.toLong() }
            }
        }
    }

    private fun handleSidebarOptionUpdate(param: IMProtos.SidebarSettingInfoPara) {
        Logger2.error(TAG, "[notify_SidebarOptionUpdate] try to update the list.")
        // Only update types 0 and 1 reload the list; any other value is ignored.
        if (param.updateType != 0 && param.updateType != 1) return
        getCustomizeTabList()
    }

    /**
     * Maps "tabBar" to type 1 and "moreCategory" to type 0, and skips other categories. The key is
     * the raw tab key, not a mapped vendor name. The save runs on the caller's thread, and
     * nothing is saved when no tabs match.
     */
    fun updateTabList(tabs: kotlin.collections.List<TabCategory>) {
        Logger2.error(TAG, "[updateTabList] starts.")
        // Indices are copied from sortOrder unchanged; only moveAllTabToFront adjusts them.
        val itemList = arrayListOf<SidebarTabItem>()
        for (tabCategory in tabs) {
            if (tabCategory.key == "tabBar") {
                for (tabData in tabCategory.tabs) {
                    itemList.add(
                        SidebarTabItem(
                            key = tabData.descriptor.key,
                            index = tabData.sortOrder.toLong(),
                            type = 1
                        )
                    )
                }
            } else if (tabCategory.key == "moreCategory") {
                for (tabData in tabCategory.tabs) {
                    itemList.add(
                        SidebarTabItem(
                            key = tabData.descriptor.key,
                            index = tabData.sortOrder.toLong(),
                            type = 0
                        )
                    )
                }
            }
        }
        if (itemList.isNotEmpty()) {
            val list = moveAllTabToFront(itemList)
            // The saveTabs result is only logged; nothing is returned to the caller.
            val result = tabService.saveTabs(list)
            Logger2.error(TAG, "[updateTabList] update result=$result")
        }
    }

    public override fun onCleared() {
        // Removes the listener added in init so messenger updates no longer reach this cleared
        // model.
        ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().removeListener(sidebarListener)
    }

    /**
     * Read and set only by registerObservers.
     */
    private var observersRegistered = false

    private inner class SidebarOptionListener : SimpleZoomMessengerUIListener() {
        /**
         * Each sidebar option update goes to handleSidebarOptionUpdate, which decides whether to
         * reload.
         */
        override fun Notify_SidebarOptionUpdate(param: IMProtos.SidebarSettingInfoPara) {
            handleSidebarOptionUpdate(param)
        }
    }
}
