package us.zoom.android.navigation

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.TreeSet
import kotlin.math.max
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.prism.navigationbar.ZMPrismNavigationBar
import us.zoom.proguard.LogConfig
import us.zoom.proguard.MoreSheetTabSelectListener
import us.zoom.videomeetings.databinding.NavigationContainerBinding
import us.zoom.proguard.NavigationContext
import us.zoom.proguard.NavigationItemComparator
import us.zoom.proguard.NavigationMenuItem
import us.zoom.proguard.NavigationTabData
import us.zoom.proguard.NavigationTabListener
import us.zoom.proguard.TabChangeListener
import us.zoom.proguard.TabSelectedEvent
import us.zoom.proguard.ZmEventBus

/**
 * The main screen's tab bar: the tabs of the enabled entries in sort order (highest first), the
 * selected tab and the page it opens. Selecting a tab (by tap or by call) checks it, opens its page
 * in the pager, remembers it in the user session and tells the tab listeners; tapping the selected
 * tab again posts a [TabSelectedEvent] with its id.
 */
class ZmNavigationTabsController(private val navigationContext: NavigationContext) {

    companion object {
        private const val KEY_SELECTED_TAB = "navigation.selected.tab"

        /** Tabs in the bar when the user has not chosen a number (the rest go to the more sheet). */
        private const val DEFAULT_HOME_TAB_COUNT = 4
    }

    private val tabs = TreeSet<NavigationTab>(NavigationItemComparator())
    private val barItems = HashMap<NavigationTab, ZMPrismNavigationBar.NavigationItem>()
    private val tabListeners = LinkedHashSet<NavigationTabListener>()
    private val changeListeners = LinkedHashSet<TabChangeListener>()
    private var selectedTab: NavigationTab? = null
    private var moreTab: NavigationTab? = null

    /** The tab to select once it is added (restored state or the user's last tab). */
    private var pendingSelection: String? = navigationContext.getUserSession().getCheckedUniqueId()

    private val bar: ZMPrismNavigationBar
        get() = navigationContext.getBinding().navigationTabs

    init {
        bar.onNavigationItemSelectListener = object : ZMPrismNavigationBar.OnNavigationItemSelectListener {
            override fun onNavigationItemSelected(item: ZMPrismNavigationBar.NavigationItem, parent: ZMPrismNavigationBar) {
                val tab = item.tag as? NavigationTab ?: return
                if (tab === moreTab) {
                    navigationContext.getMoreSheet().toggle()
                    showSelection()
                    return
                }
                if (tab !== selectedTab) {
                    selectTab(tab)
                } else {
                    ZmEventBus.getInstance().post(TabSelectedEvent(tab.owner.getUniqueId()))
                }
            }
        }
    }

    fun getTabs(): List<NavigationTab> = tabs.toList()

    fun getBinding(): NavigationContainerBinding = navigationContext.getBinding()

    /**
     * How many tabs the bar shows before the "More" tab: the count chosen in this session (reorder
     * sheet), else the signed-in user's stored count, else 4.
     */
    fun getHomeTabCount(): Int {
        val chosen = ZmNavigationInternalViewModel.getInstance().tabCount
        if (chosen > 0) return chosen
        val stored = navigationContext.getUserSession().getHomeTabCount()
        return if (stored > 0) stored else DEFAULT_HOME_TAB_COUNT
    }

    /** Adds the tab in its sorted place; false when a tab of the same entry is already there. */
    fun onTabAdded(tab: NavigationTab): Boolean {
        if (tabs.any { it == tab } || !tabs.add(tab)) {
            return false
        }
        rebuildBar()
        val pending = pendingSelection
        if (selectedTab == null || tab.owner.getUniqueId() == pending) {
            selectTab(tab)
            if (tab.owner.getUniqueId() != pending) pendingSelection = pending
        }
        notifyTabsChanged()
        return true
    }

    /** Removes the tab; when it was the selected one, the first tab left is selected. */
    fun onTabRemoved(tab: NavigationTab): Boolean {
        val present = tabs.firstOrNull { it == tab } ?: return false
        tabs.remove(present)
        barItems.remove(present)
        rebuildBar()
        if (selectedTab == present) {
            present.setChecked(false)
            selectedTab = null
            tabs.firstOrNull()?.let { selectTab(it) }
        }
        notifyTabsChanged()
        return true
    }

    fun insertTab(tab: NavigationTab, index: Int) {
        LogConfig.log("insert tab ${tab.owner.getUniqueId()} at $index")
        onTabAdded(tab)
    }

    fun containsTab(tab: NavigationTabData): Boolean = tabs.any { it == tab }

    fun indexOfTab(tab: NavigationTabData): Int = tabs.indexOfFirst { it == tab }

    /** The index [tab] takes among the tabs by sort order. */
    fun getSortedIndex(tab: NavigationTab): Int = tabs.headSet(tab).size

    fun hasPinnedTab(): Boolean = tabs.isNotEmpty()

    /** The tab that opens the more sheet; it is not a page of its own. */
    fun setMoreTab(tab: NavigationTab) {
        moreTab = tab
        rebuildBar()
    }

    fun getMoreTab(): NavigationTab? = moreTab

    fun isMoreSheetShown(): Boolean = navigationContext.findMoreSheet()?.isShowing() == true

    fun selectTab(tabData: NavigationTabData?) {
        val tab = tabs.firstOrNull { it == tabData } ?: return
        val previous = selectedTab
        if (previous != null && previous != tab) {
            previous.setChecked(false)
        }
        tab.setChecked(true)
        selectedTab = tab
        pendingSelection = null
        showSelection()
        val page = tab.owner.getItemPage()
        if (page is NavigationPage) {
            navigationContext.getNavigationController().selectPage(page)
        }
        navigationContext.getUserSession().setCheckedUniqueId(tab.owner.getUniqueId())
        tabListeners.toList().forEach { it.onTabSelected(tab) }
    }

    fun selectTabAt(index: Int) {
        tabs.elementAtOrNull(index)?.let { selectTab(it) }
    }

    fun getSelectedTab(): NavigationTabData? = selectedTab

    fun getCurrentTab(): NavigationTabData? = selectedTab

    fun isTabChecked(tab: NavigationTabData): Boolean = selectedTab == tab

    fun hideTabBar() {
        bar.visibility = View.GONE
    }

    fun showTabBar() {
        bar.visibility = View.VISIBLE
    }

    /** Gives the tabs the priorities in [sortDataList] (by unique id) and puts them in the new order. */
    fun reorderTabs(sortDataList: List<NavigationMenuItem>, pinned: List<NavigationMenuItem>) {
        val all = tabs.toList()
        for (tab in all) {
            val sortData = (sortDataList + pinned).find { it.uniqueId == tab.owner.getUniqueId() } ?: continue
            tab.owner.getNavigationState().setPriority(sortData.priority)
        }
        tabs.clear()
        tabs.addAll(all)
        rebuildBar()
        notifyTabsChanged()
    }

    fun saveState(outState: Bundle) {
        outState.putString(KEY_SELECTED_TAB, selectedTab?.owner?.getUniqueId())
    }

    fun restoreState(savedInstanceState: Bundle) {
        val uniqueId = savedInstanceState.getString(KEY_SELECTED_TAB) ?: return
        val tab = tabs.firstOrNull { it.owner.getUniqueId() == uniqueId }
        if (tab != null) selectTab(tab) else pendingSelection = uniqueId
    }

    fun setBadgeStyle(tab: NavigationTab, style: NotifierBadgeStyle) {
        barItems[tab]?.badgeStyle = style
        navigationContext.findMoreSheet()?.refreshPages()
    }

    fun updateBadgeCount(tab: NavigationTab, oldValue: Int, value: Int) {
        barItems[tab]?.badgeCount = max(0, value)
        navigationContext.findMoreSheet()?.onTabChanged(tab, oldValue, value)
        refreshMoreBadge()
        if (oldValue != value) {
            notifyTabsChanged()
        }
    }

    fun isTabVisible(tab: NavigationTab): Boolean = barItems.containsKey(tab) && bar.visibility == View.VISIBLE

    fun getTabView(tab: NavigationTab): View = barItems[tab]?.viewRef?.get() ?: bar

    fun refreshTab(tab: NavigationTab) {
        barItems[tab]?.let { bindItem(it, tab) }
    }

    /** Shows every tab's name, icon and badge again (e.g. after a configuration change). */
    fun refresh() {
        barItems.forEach { (tab, item) -> bindItem(item, tab) }
    }

    fun addListener(listener: NavigationTabListener) {
        tabListeners.add(listener)
    }

    fun removeListener(listener: NavigationTabListener) {
        tabListeners.remove(listener)
    }

    /** Adds [listener] until [lifecycleOwner] is destroyed. */
    fun addListenerWithLifecycle(lifecycleOwner: LifecycleOwner, listener: NavigationTabListener) {
        tabListeners.add(listener)
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                tabListeners.remove(listener)
                owner.lifecycle.removeObserver(this)
            }
        })
    }

    fun addListener(listener: TabChangeListener) {
        changeListeners.add(listener)
    }

    fun removeListener(listener: TabChangeListener) {
        changeListeners.remove(listener)
    }

    private fun notifyTabsChanged() {
        changeListeners.toList().forEach { it.onTabsChanged() }
    }

    /** The tabs the bar has room for; with a "More" tab, the others go to the more sheet. */
    private fun barTabs(): List<NavigationTab> {
        val all = tabs.toList()
        val count = getHomeTabCount()
        return if (moreTab == null || all.size <= count) all else all.take(count)
    }

    private fun rebuildBar() {
        val inBar = barTabs()
        val inSheet = tabs.filter { it !in inBar }
        val items = inBar.mapTo(ArrayList()) { tab ->
            barItems.getOrPut(tab) { ZMPrismNavigationBar.NavigationItem() }.also { bindItem(it, tab) }
        }
        barItems.keys.retainAll(inBar.toSet())
        val more = moreTab
        if (more != null && inSheet.isNotEmpty()) {
            items.add(moreItem(more))
        }
        if (more != null && (inSheet.isNotEmpty() || navigationContext.findMoreSheet() != null)) {
            val sheet = navigationContext.getMoreSheet()
            sheet.onMoreTabSelectListener = MoreSheetTabSelectListener { tab ->
                selectTab(tab)
                sheet.dismiss()
            }
            sheet.getTabs().filter { it !in inSheet }.forEach { sheet.removeTabAndRefresh(it) }
            inSheet.filter { !sheet.containsTab(it) }.forEach { sheet.addTab(it) }
            sheet.refreshPages()
        }
        bar.setItems(items)
        refreshMoreBadge()
        showSelection()
    }

    /** The "More" tab shows a dot while a tab in the more sheet has a badge. */
    private fun refreshMoreBadge() {
        val item = moreBarItem ?: return
        item.badgeCount = if (navigationContext.findMoreSheet()?.hasBadges() == true) 1 else 0
    }

    private var moreBarItem: ZMPrismNavigationBar.NavigationItem? = null

    private fun moreItem(more: NavigationTab): ZMPrismNavigationBar.NavigationItem =
        (moreBarItem ?: ZMPrismNavigationBar.NavigationItem().also { moreBarItem = it }).also { bindItem(it, more) }

    /** Shows the selected tab in the bar: its own item, or "More" when it is in the more sheet. */
    private fun showSelection() {
        val selected = selectedTab ?: return
        val item = barItems[selected] ?: moreBarItem?.takeIf { moreTab != null } ?: return
        if (bar.selectedTab !== item) {
            bar.selectItem(item, false)
        }
    }

    private fun bindItem(item: ZMPrismNavigationBar.NavigationItem, tab: NavigationTab) {
        val context = navigationContext.getActivity()
        item.tag = tab
        item.itemId = tab.getTabId()
        item.text = if (tab.getName() != 0) context.getString(tab.getName()) else null
        item.icon = if (tab.getIcon() > 0) ContextCompat.getDrawable(context, tab.getIcon()) else null
        item.badgeStyle = tab.getBadgeStyle()
        item.badgeCount = tab.getBadgeCount()
        item.contentDescription = tab.getContentDescription() ?: item.text
        item.customBadgeDesc = tab.getBadgeContentDescription()
    }
}
