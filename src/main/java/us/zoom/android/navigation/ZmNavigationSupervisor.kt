/*
 * Keeps the app's bottom navigation in step with a set of registered items, each with a tab, a
 * page and a top bar, kept in a comparator-ordered set. Items come in through addItem, pass any
 * enabled name filters and a login-dependent validity check, and only then reach the tabs and page
 * controllers. Order changes, from the reorder sheet or raiseItemsPriority, are saved as each
 * item's stored priority and passed on to the tabs controller. Lifecycle callbacks and
 * window-layout flows drive periodic refreshes and foldable screen-mode changes, and the host
 * activity must forward configuration changes and state saving.
 */
package us.zoom.android.navigation

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowInfoTracker
import java.util.Collections
import java.util.HashSet
import java.util.TreeSet
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import unnamed.ConfigChange
import unnamed.ConfigSnapshot
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.proguard.CheckableTabData
import us.zoom.proguard.NavigationContext
import us.zoom.proguard.NavigationController
import us.zoom.proguard.NavigationFilter
import us.zoom.proguard.NavigationItem
import us.zoom.proguard.NavigationItemComparator
import us.zoom.proguard.NavigationItemMapper
import us.zoom.proguard.NavigationItemValidator
import us.zoom.proguard.NavigationLogger
import us.zoom.proguard.NavigationSortData
import us.zoom.proguard.NavigationStateHolder
import us.zoom.proguard.debug
import us.zoom.proguard.info
import us.zoom.proguard.initNavigationContext
import us.zoom.proguard.navigationInternalViewModels
import us.zoom.proguard.navigationViewModels
import us.zoom.proguard.warn
import us.zoom.proguard.workWithNavigation
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.NavigationContainerBinding

/**
 * Owns the item set and the navigation context built on the activity's navigation_container view;
 * the constructor runs init, so that view must already be inflated.
 */
@StabilityInferred(parameters = 0)
class ZmNavigationSupervisor(
    val fragmentActivity: FragmentActivity,
    configure: (NavigationContext) -> Unit
) : NavigationController {

    companion object {
        private const val refreshIntervalMs = 30000 // 30s
    }

    /**
     * Ordered by NavigationItemComparator rather than by uniqueId, so lookups by id scan the whole
     * set.
     */
    private val items = TreeSet<NavigationItem>(NavigationItemComparator())

    override val container = NavigationContext(
        fragmentActivity,
        this,
        NavigationContainerBinding.bind(ActivityCompat.requireViewById(fragmentActivity, R.id.navigation_container)),
        configure
    )

    /**
     * Snapshot of the last seen Configuration, written in init and replaced on every foldable
     * configuration change, so differences are always measured against the previous call.
     */
    private lateinit var configDetector: ConfigSnapshot

    private val viewModel: ZmNavigationViewModel by navigationViewModels(fragmentActivity)
    private val internalViewModel: ZmNavigationInternalViewModel by navigationInternalViewModels()
    private val filters = HashSet<NavigationFilter>()
    /**
     * Starts at -1 so that the first refreshIfExpired after login always finds the interval
     * elapsed.
     */
    private var lastRefreshTime = -1L

    /**
     * Holds the most recent bottom view request so that a posted add can tell whether it has been
     * superseded.
     */
    private var pendingBottomView: View? = null

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            // Each resume may re-poll every item's status, limited by the 30-second window in
            // refreshIfExpired.
            refreshIfExpired()
        }

        override fun onDestroy(owner: LifecycleOwner) {
            // Unregisters itself when the activity is destroyed, so the observer does not outlive
            // the activity.
            fragmentActivity.lifecycle.removeObserver(this)
        }
    }

    init {
        viewModel.attach(container)
        val applicationContext = fragmentActivity.applicationContext
        initNavigationContext(applicationContext)
        workWithNavigation("ZmNavigationSupervisor.init") {
            with(fragmentActivity) {
                val configuration = resources.configuration
                // Copies the current configuration so that later onConfigurationChanged calls have
                // a baseline to compare against.
                configDetector = ConfigSnapshot().apply {
                    this.configuration = configuration
                }
                lifecycle.addObserver(lifecycleObserver)
                val userManager = this@workWithNavigation.userSession
                // Seeds the foldable flag from the value the user session stored earlier; the flow
                // below can only raise it to true.
                getStateStore().setFoldable(userManager.isFoldableDevice())
                val windowInfoTraker = WindowInfoTracker.getOrCreate(this)
                lifecycleScope.launch {
                    windowInfoTraker.windowLayoutInfo(this@with)
                        .collect {
                            NavigationLogger.debug("windowInfo: ${it.displayFeatures}")
                            val foldingFeatures =
                                it.displayFeatures.filterIsInstance<FoldingFeature>()
                            // Any folding feature, reported even once, marks the device foldable
                            // in both the state store and the user session.
                            if (foldingFeatures.isNotEmpty()) {
                                getStateStore().setFoldable(true)
                                userManager.setFoldableDevice()
                            }
                        }
                }
                lifecycleScope.launch {
                    // Collects only while resumed and only after the device is known to be
                    // foldable; mode is 1 when any display feature is reported and 2 otherwise.
                    repeatOnLifecycle(Lifecycle.State.RESUMED) {
                        WindowInfoTracker.getOrCreate(this@with)
                            .windowLayoutInfo(this@with)
                            .filter { userManager.isFoldableDevice() }
                            .collect {
                                // 1: main screen, 2: cover screen
                                val mode = if (it.displayFeatures.isNotEmpty()) 1 else 2
                                NavigationLogger.debug("[foldable] displayFeatures changed: ${it.displayFeatures}")
                                // The log only fires when setScreenMode reports a change, yet
                                // applyScreenMode runs on every emission.
                                if (getStateStore().setScreenMode(mode)) {
                                    NavigationLogger.debug(
                                        "[foldable] enter the ${if (mode == 1) "main" else "cover"} screen"
                                    )
                                }
                                getStateStore().applyScreenMode(mode)
                            }
                    }
                }
            }
        }
        container.pageController.setupViewPager()
        // The reorder sheet's confirmed order becomes the tabs' order and the bar's tab count.
        fragmentActivity.lifecycleScope.launch {
            internalViewModel.reorderEvents().collect { menuItems ->
                container.userSession.setHomeTabCount(internalViewModel.tabCount)
                reorderItems(menuItems)
            }
        }
    }

    override fun findItem(uniqueId: String) = items.find { it.uniqueId == uniqueId }

    fun addItem(
        uniqueId: String,
        name: Int,
        sortStrategy: NavigationItemId = NavigationItemId.defaultSortStrategy,
        sortGroupEnabled: () -> Boolean = { false },
        configure: (
            NavigationItem,
            NavigationItemData
        ) -> Unit
    ) {
        val userSession = container.userSession
        // The item's sort priority is taken from the custom segment stored for this id, so a
        // reordering saved earlier survives recreation.
        sortStrategy.setPriority(userSession.getItemCustomSegment(uniqueId))
        // When logged in the lambda decides; when logged out the stored flag is used. Only a true
        // result is applied and saved, and a false one leaves the strategy untouched.
        val enabled = if (userSession.hasLoggedIn()) sortGroupEnabled() else userSession.isSortGroupEnabled(uniqueId)
        if (enabled) {
            sortStrategy.setEnabled(true)
            userSession.setSortGroupEnabled(uniqueId, true)
        }

        val itemData = NavigationItemData(uniqueId, name, sortStrategy)
        val item = NavigationItem(sortGroupEnabled, itemData, container)
        // The caller fills in tab, page and top bar here, before the default top bar check and
        // before insertion.
        configure(item, itemData)

        // If configure left the default top bar, one is built with a badge and the item's title.
        if (itemData.getItemTopBar() == ZmNavigationTopBarPage.DefaultTopBarData) {
            itemData.setItemTopBar(
                ZmNavigationTopBarPage.ZmNavigationTopBarPageBuilder(item)
                    .withBadge()
                    .withTitle(item.title)
                    .build()
            )
        }
        insertItem(item)
        // The enabled state is stored only for a logged-in session.
        if (userSession.hasLoggedIn()) {
            userSession.setItemEnabled(item.uniqueId, item.isEnabled())
        }
        val loginSession = container.userSession
        val supervisor = this
        // Each login callback refreshes the item and may move its tab into a new sort group.
        loginSession.observeLogin(container.lifecycleOwner) {
            configureItemAfterLogin(
                item,
                loginSession,
                uniqueId,
                sortGroupEnabled,
                sortStrategy,
                supervisor,
                userSession
            )
        }
    }

    /**
     * Listed ids take the top priorities in the given order and all other items follow in set
     * order. With ids [b, a] and items a, b, c, the order becomes b, a, c with priorities highest,
     * highest-1, highest-2. Unknown ids are skipped, but they still count toward the tab count
     * taken from the list size.
     */
    fun raiseItemsPriority(itemUniqueIds: List<String>) {
        NavigationLogger.debug("raiseItemsPriority: ${itemUniqueIds.joinToString("|")}")
        val size = itemUniqueIds.size
        internalViewModel.tabCount = size
        container.userSession.setHomeTabCount(size)

        val sortedItems = ArrayList<NavigationItem>()
        itemUniqueIds.forEach { uniqueId ->
            items.find { it.uniqueId == uniqueId }?.let(sortedItems::add)
        }
        items.forEach {
            if (it !in sortedItems) {
                sortedItems.add(it)
            }
        }
        var priority = NavigationItemId.highestPriority

        val allItems = sortedItems.map { NavigationItemMapper.map(it) }
        allItems.forEach {
            it.priority = priority
            priority--
        }

        NavigationLogger.debug("raiseItemsPriority: ${allItems.joinToString("|")}")
        reorderItems(allItems)
    }

    fun reorderItems(sortDataList: List<NavigationSortData>) {
        NavigationLogger.debug("reorderItems: $sortDataList")
        // Stores the new priority only for items found in the list; the others keep their stored
        // segment, and the whole list still goes to the tabs controller.
        for (item in items) {
            val sortData = sortDataList.find { it.uniqueId == item.uniqueId }
            if (sortData != null) {
                container.userSession.setItemCustomSegment(item.uniqueId, sortData.priority)
            }
        }
        container.tabsController.reorderTabs(sortDataList, emptyList())
    }

    /**
     * Session state is written before tab state, and restoreState reads them in the same order.
     */
    fun saveState(outState: Bundle) {
        container.userSession.saveState(outState)
        container.tabsController.saveState(outState)
    }

    fun restoreState(savedInstanceState: Bundle) {
        container.userSession.restoreState(savedInstanceState)
        container.tabsController.restoreState(savedInstanceState)
    }

    override fun addMoreItem(moreTitle: Int, moreIcon: Int) {
        // The "more" item is never placed in the item set, so findItem, filters and refreshes
        // never see it.
        val data = NavigationItemData("more", moreTitle, NavigationItemId.newLeafItemId())
        val item = NavigationItem(
            { false },
            data,
            container
        )
        data.setItemTab(NavigationTab.NavigationTabBuilder(item).build())
        // Its page is a plain empty Fragment; only the separate tab built below, with the icon and
        // a dot badge, becomes the bar's More tab.
        data.setItemPage(NavigationPage.NavigationPageBuilder(item).build { Fragment() })
        container.tabsController.setMoreTab(
            NavigationTab.NavigationTabBuilder(item)
                .setIcon(moreIcon)
                .setBadgeStyle(NotifierBadgeStyle.DOT)
                .build() as NavigationTab
        )
    }

    /**
     * The filter is kept for later additions, but it removes current tabs only when it is enabled;
     * removed items stay in the set and can return through handleItemEnableStatusChanged.
     */
    fun addFilter(filter: NavigationFilter) {
        filters.add(filter)
        items.filter { it.enabled }
            .forEach {
                if (filter.isEnabled && it.name !in filter.names) {
                    removeTabItem(it)
                }
            }
    }

    /**
     * Taking the item out and putting it back makes the ordered set place it again after its sort
     * key changes; on re-add its page is selected.
     */
    fun refreshItem(item: NavigationItem) {
        if (items.remove(item)) {
            container.tabsController.onTabRemoved(item.tabData as NavigationTab)
            container.pageController.removePage(item.pageData as NavigationPage)
        }
        if (items.add(item)) {
            container.tabsController.onTabAdded(item.tabData as NavigationTab)
            container.pageController.selectPage(item.pageData as NavigationPage)
        }
    }

    fun handleItemEnableStatusChanged(item: NavigationItem, newValue: Boolean) {
        // Does nothing when the tab's presence on the bar already matches the requested state.
        if (container.tabsController.containsTab(item.tabData as NavigationTab) == newValue) {
            NavigationLogger.info("handleItemEnableStatusChanged: item status is not changed.")
            return
        }
        if (newValue) {
            addItemIfAllowed(item)
            return
        }
        removeTabItem(item)
    }

    fun addLoginObserver(observer: ZmNavigationUserSession.ZmNavigationLoginListener) {
        container.userSession.observeLogin(container.lifecycleOwner, observer)
    }

    fun removePage(itemPage: NavigationPage) {
        val tab = itemPage.owner.getItemTab() as CheckableTabData
        // Moves the selection to the first tab before detaching, so the checked tab is never left
        // pointing at a removed page.
        if (tab.isChecked) {
            container.tabsController.selectTabAt(0)
        }
        container.pageController.detachPage(itemPage)
    }

    fun addExtraView(@LayoutRes layoutRes: Int, shouldShow: () -> Boolean, clickListener: View.OnClickListener) {
        container.extraViewController.add(layoutRes, shouldShow, clickListener)
    }

    fun setCustomBottomView(view: View?, updateTabBarStatus: Boolean) {
        val navigationCustomBottomContainer = container.binding.navigationCustomBottomContainer
        // The container is cleared at once, but the new view is added only in a posted callback
        // after the current one.
        navigationCustomBottomContainer.removeAllViews()
        pendingBottomView = view
        if (view != null) {
            container.post(container.lifecycleOwner) {
                // If another call replaced pendingBottomView before this post ran, this view is
                // dropped. For example, after calls with A and then B, only B is added.
                if (pendingBottomView === view) {
                    navigationCustomBottomContainer.addView(view)
                }
            }
        }
        if (updateTabBarStatus) {
            // A null view brings the tab bar back; any other view hides it. Both happen only when
            // updateTabBarStatus is true.
            if (view == null) {
                container.tabsController.showTabBar()
                return
            }
            container.tabsController.hideTabBar()
        }
    }

    fun onConfigurationChanged(newConfig: Configuration) {
        // Change detection runs only on foldable devices, but the tab refresh at the end runs for
        // all devices.
        if (getStateStore().isFoldable()) {
            val detector = configDetector
            val changes = ArrayList<ConfigChange>()
            if (detector.configuration.orientation != newConfig.orientation) {
                changes.add(ConfigChange.ORIENTATION)
            }
            if (detector.configuration.fontScale != newConfig.fontScale) {
                changes.add(ConfigChange.FONT_SCALE)
            }
            if (detector.configuration.uiMode != newConfig.uiMode) {
                changes.add(ConfigChange.UI_MODE)
            }
            if (detector.configuration.locale != newConfig.locale) {
                changes.add(ConfigChange.LOCALE)
            }
            if (detector.configuration.densityDpi != newConfig.densityDpi) {
                changes.add(ConfigChange.DENSITY)
            }
            if (detector.configuration.screenLayout != newConfig.screenLayout) {
                changes.add(ConfigChange.SCREEN_LAYOUT)
            }
            if (detector.configuration.smallestScreenWidthDp != newConfig.smallestScreenWidthDp) {
                changes.add(ConfigChange.SMALLEST_SCREEN_WIDTH)
            }
            val current = detector.configuration
            if (current.screenWidthDp != newConfig.screenWidthDp || current.screenHeightDp != newConfig.screenHeightDp) {
                changes.add(ConfigChange.SCREEN_SIZE)
            }
            if (detector.configuration.colorMode != newConfig.colorMode) {
                changes.add(ConfigChange.COLOR_MODE)
            }
            // A copy is stored, so later changes to newConfig cannot affect the baseline.
            detector.configuration = Configuration(newConfig)
            // Of the detected changes, only a screen layout change recreates the activity.
            if (ConfigChange.SCREEN_LAYOUT in changes) {
                fragmentActivity.recreate()
            }
        }
        workWithNavigation("supervisor.onConfigurationChanged") {
            getTabsController().refresh()
        }
    }

    /**
     * Counts only enabled items, including ones a filter kept off the bar.
     */
    fun countEnabledItems() = items.filter { it.enabled }.size

    fun isNavigationVisible() = container.tabsController.isMoreSheetShown()

    fun refreshIfExpired() {
        if (container.userSession.hasLoggedIn()) {
            NavigationLogger.info("try to force refresh all tabs status")
            // With 30000 ms, a refresh at 10000 followed by a resume at 35000 is skipped, while a
            // resume at 40001 refreshes again.
            if (System.currentTimeMillis() - lastRefreshTime > refreshIntervalMs) {
                forceRefreshTabs()
            }
        }
    }

    /**
     * Read-only view over the live set, so later additions and removals show through it.
     */
    fun getAllItems(): Set<NavigationItem> = Collections.unmodifiableSet(items)

    private fun forceRefreshTabs() {
        NavigationLogger.info("force refresh all tabs status")
        // The timestamp is taken before the refreshes, so the interval counts from when the
        // refresh started.
        lastRefreshTime = System.currentTimeMillis()
        items.forEach { it.refresh() }
    }

    private fun shouldShowTabs() = container.tabsController.hasPinnedTab()

    private fun insertItem(item: NavigationItem) {
        // Duplicates are found by uniqueId; the set's own add below can still reject an item that
        // compares equal.
        if (items.any { it.uniqueId == item.uniqueId }) {
            NavigationLogger.warn("add navigation item: $item is already exists")
            return
        }
        if (items.add(item)) {
            if (item.enabled) {
                addItemIfAllowed(item)
                val index = container.tabsController.indexOfTab(item.tabData)
                NavigationLogger.debug("add navigation item: $index -> $item")
            } else {
                NavigationLogger.debug("add navigation item: $item is not enabled")
            }
        } else {
            NavigationLogger.warn("add navigation item: $item is already exists")
        }
        // Runs for every item that passes the uniqueId check, including one the set rejected.
        item.setEnabledState(true)
    }

    private fun addItemIfAllowed(item: NavigationItem) {
        // Every enabled filter must list the item's name; with no enabled filters the check
        // passes.
        if (!filters.filter { it.isEnabled }
                .all { item.name in it.names }) {
            NavigationLogger.debug(
                "add navigation item: $item is not allow by filters ${filters.filter { it.isEnabled }}"
            )
            return
        }
        // While a pinned tab exists, an item that fails validation is held back and inserted at
        // its sorted position on a later login callback.
        if (shouldShowTabs() && !NavigationItemValidator.isValid(item)) {
            container.userSession.observeLogin(container.lifecycleOwner) { addTabToController(item) }
            return
        }
        // The page is added only when the tabs controller accepts the tab.
        if (container.tabsController.onTabAdded(item.tabData as NavigationTab)) {
            NavigationLogger.debug("add ${item.uniqueId} ${item.title} tab successfully")
            container.pageController.addPage(item.pageData as NavigationPage)
        }

        val jid = container.userSession.getJid()
        // An item whose uniqueId equals the session's jid is selected even if its tab was not
        // newly added.
        if (jid != null && item.uniqueId == jid) {
            container.tabsController.selectTab(item.tabData)
        }
    }

    private fun removeTabItem(item: NavigationItem) {
        // The page is detached only if the tab was actually removed.
        if (container.tabsController.onTabRemoved(item.tabData as NavigationTab)) {
            container.pageController.detachPage(item.pageData as NavigationPage)
            NavigationLogger.debug("remove ${item.uniqueId} tab successfully")
        }
    }

    private fun addTabToController(item: NavigationItem) {
        val tab = item.tabData as NavigationTab
        // Inserted at the index the tabs controller computes from sort order, not appended.
        val index = container.tabsController.getSortedIndex(tab)
        container.tabsController.insertTab(tab, index)
        container.pageController.addPage(item.pageData as NavigationPage)
        NavigationLogger.debug("add ${item.uniqueId} ${item.title} tab successfully")
    }

    /**
     * Indexes the enabled items in set order; an index past the end throws
     * IndexOutOfBoundsException.
     */
    fun addMoreItemSelection(index: Int): NavigationItem = items.filter { it.enabled }[index]

    /**
     * Takes every entry off the bar and out of the supervisor, then runs [onCleared] (which adds
     * the entries of the new navigation).
     */
    fun clearSessionState(onCleared: () -> Unit) {
        // Tabs are removed while iterating and the set is cleared afterwards, because clearing
        // inside the loop would break the iteration.
        items.forEach { removeTabItem(it) }
        items.clear()
        onCleared()
    }

    fun reinsertAllItems() {
        // The set is copied before it is cleared, because insertItem adds back into the same set.
        val allItems = items.toList()
        items.clear()
        allItems.forEach(::insertItem)
    }

    /**
     * The parameter named container is the same user session passed as userSession.
     */
    private fun configureItemAfterLogin(
        item: NavigationItem,
        userSession: ZmNavigationUserSession,
        uniqueId: String,
        sortGroupEnabled: () -> Boolean,
        sortStrategy: NavigationItemId,
        supervisor: ZmNavigationSupervisor,
        container: ZmNavigationUserSession
    ) {
        NavigationLogger.debug("configureItem after login: ${item.uniqueId}, enabled: ${item.enabled}")

        // The item is refreshed first, so the enabled state saved next reflects the logged-in
        // session.
        item.refresh()

        userSession.setItemEnabled(uniqueId, item.enabled)
        if (item.enabled) {
            val enabled = sortGroupEnabled.invoke()
            if (enabled != sortStrategy.isEnabled) {
                // re-add the item so its tab matches the new sort group state
                supervisor.removeTabItem(item)
                sortStrategy.setEnabled(enabled)
                container.setSortGroupEnabled(uniqueId, enabled)
                // Re-adding still goes through the filter and validity checks, so the tab may stay
                // off the bar.
                supervisor.addItemIfAllowed(item)
            }
        }
    }

    /**
     * All foldable and screen-mode state is read and written through the internal view model's
     * gated state.
     */
    private fun getStateStore(): NavigationStateHolder {
        return internalViewModel.gatedState
    }
}
