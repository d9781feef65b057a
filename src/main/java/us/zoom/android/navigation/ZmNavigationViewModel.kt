/*
 * Gives screens one entry point into navigation by forwarding to the supervisor, tabs controller,
 * navigation controller and session controller reached through a NavigationContext. Most calls go
 * through runIfReady and return null, or a default such as false or an empty set, until attach has
 * run. setNavigationContext changes the context without marking it ready. Several members, among
 * them isTablet, the banner calls, the listener calls, onConfigurationChanged and
 * migrateNavigation, only need a non-null context. Current-tab queries cast the tabs controller's
 * current tab to NavigationTab and read its owner.
 */
package us.zoom.android.navigation

import android.content.res.Configuration
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import us.zoom.proguard.BadgeBar
import us.zoom.proguard.BannerConfig
import us.zoom.proguard.ItemTapBar
import us.zoom.proguard.LogConfig
import us.zoom.proguard.Logger2
import us.zoom.proguard.NavigationContext
import us.zoom.proguard.NavigationContextProvider
import us.zoom.proguard.NavigationFilter
import us.zoom.proguard.NavigationItem
import us.zoom.proguard.NavigationListener
import us.zoom.proguard.NavigationTabData
import us.zoom.proguard.NavigationTabListener
import us.zoom.proguard.PageHolder
import us.zoom.proguard.ResultState
import us.zoom.proguard.ZmUserLoginData
import us.zoom.proguard.workWithNavigation

open class ZmNavigationViewModel(
    stateHandle: SavedStateHandle
) : ViewModel() {

    private val savedStateHandle: SavedStateHandle = stateHandle
    private var navigationContext: NavigationContext? = null
    /**
     * Set only by attach and never cleared. After setNavigationContext(null), ready calls still
     * run but see no context and return null.
     */
    private var isNavigationReady: Boolean = false


    fun getItem(uniqueId: String): NavigationItem? = runIfReady {
        getSupervisor()?.findItem(uniqueId)
    }

    fun navigateToWithDefaults(uniqueId: String) {
        navigateTo(uniqueId)
    }

    /**
     * Null before attach, false when no item has this id, and otherwise the result of
     * selectTabItem.
     */
    fun setCurrentTab(uniqueId: String): Boolean? = runIfReady {
        val item = getItem(uniqueId)
        if (item == null) {
            Logger2.warn(
                LogConfig.TAG,
                "ZmNavigationViewModel.setCurrentTab: navigation item is not found. $uniqueId",
            )
            false
        } else {
            selectTabItem(item.getItemTab())
        }
    }

    fun getCurrentUniqueId(): String? =
        invokeOnCurrentTab("getCurrentUniqueId") { it.owner.getUniqueId() }

    fun getTabState(): ResultState? = getPageHolder()?.getState()

    private fun getSupervisor(): ZmNavigationSupervisor? = navigationContext?.getSupervisor()

    /**
     * Returns the same controller as getTabsController and serves the NavigationListener calls.
     */
    private fun getTabsListener(): ZmNavigationTabsController? = navigationContext?.getTabsController()

    private fun getTabsController(): ZmNavigationTabsController? = navigationContext?.getTabsController()

    private fun getPageHolder(): PageHolder? = navigationContext?.getPageHolder()

    private fun getSessionController(): ZmNavigationUserSession? =
        navigationContext?.getSessionController()

    /**
     * Empty both before attach and when no supervisor is set.
     */
    fun getAllItems(): Set<NavigationItem> =
        runIfReady { getSupervisor()?.getAllItems() } ?: emptySet()

    fun attach(navigationContext: NavigationContext) {
        this.navigationContext = navigationContext
        isNavigationReady = true
    }

    fun setNavigationContext(navigationContext: NavigationContext?) {
        this.navigationContext = navigationContext
    }

    fun getCurrentPage(): ItemTapBar? =
        invokeOnCurrentTab("getCurrentPage") { it.owner.getItemTopBar() }

    fun getCurrentTabItem(): NavigationTabData? = getTabsController()?.getSelectedTab()

    fun getNavigationContext(): NavigationContext? = navigationContext

    fun getResumingFragment(): Fragment? =
        invokeOnCurrentTab("getResumingFragment") { it.owner.getItemPage().getFragment() }

    /**
     * False when there is no context, and otherwise the session's login flag. It skips the
     * readiness check.
     */
    fun isSessionReady(): Boolean = getSessionController()?.hasLoggedIn() ?: false

    fun dismissBanner() {
        getNavigationController()?.clearBanner()
    }

    fun popBackStack(): Unit? = runIfReady {
        navigationContext?.workWithNavigation("popBackStack") {
            getActivity().supportFragmentManager.popBackStack()
        }
    }

    fun isBackAvailable(): Boolean? =
        runWithNavigationContext { it.getEnvironment().getBackHandler().isBackAvailable() }

    fun isTablet(): Boolean =
        navigationContext?.workWithNavigation("isTablet") {
            getScreenState().isTablet()
        } ?: false

    fun isTabletLandscape(): Boolean =
        navigationContext?.workWithNavigation("isTabletLandscape") {
            getScreenState().isTablet() && getScreenState().isLandscape()
        } ?: false

    /**
     * Shares the log label of isTabletLandscape but tests isWideLayout instead of isLandscape.
     */
    fun isTabletLandscapeOnly(): Boolean =
        navigationContext?.workWithNavigation("isTabletLandscape") {
            getScreenState().isTablet() && getScreenState().isWideLayout()
        } ?: false

    /**
     * True as soon as the supervisor reports navigation visible. Otherwise the current page
     * decides, and the result is false when there is no page. The cast throws if the page is not a
     * NavigationPage.
     */
    fun isPageVisible(): Boolean = runIfReady {
        if (getSupervisor()?.isNavigationVisible() == true) {
            true
        } else {
            val fragmentItem = getCurrentBasePage() as NavigationPage?
            if (fragmentItem == null) false else fragmentItem.isPageShown()
        }
    } ?: false

    fun navigateHome(): Unit? = runIfReady {
        getTabsController()?.showTabBar()
    }

    fun navigateBack(): Unit? = runIfReady {
        navigationContext?.workWithNavigation("navigateBack") {
            getActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * The default owner is evaluated on every call, even before attach, and falls back to the root
     * owner when no context is set.
     */
    fun addTabListenerForOwner(
        listener: NavigationTabListener,
        lifecycleOwner: LifecycleOwner = navigationContext?.getOwner()
            ?: NavigationContextProvider.getInstance().getRootOwner().getOwner(),
    ): Unit? =
        runIfReady { getTabsController()?.addListenerWithLifecycle(lifecycleOwner, listener) }

    fun setBannerStatus(status: Int) {
        getNavigationController()?.setStatus(status)
    }

    fun navigateTo(uniqueId: String, extras: Bundle = EMPTY_EXTRAS) {
        // Extras are set before the tab is selected. A null result means only that navigation was
        // not ready. An unknown or disabled tab gives false and is logged inside setCurrentTab or
        // selectTabItem instead.
        val result = runIfReady {
            // The shared empty bundle means no extras were passed.
            if (extras !== EMPTY_EXTRAS) {
                getNavigationController()?.setPendingExtra(uniqueId, extras, true)
            }
            setCurrentTab(uniqueId)
        }
        if (result == null) {
            Logger2.warn(
                LogConfig.TAG,
                "navigateTo ${uniqueId}, but navigation is not ready",
            )
        }
    }

    private fun getNavigationController(): NavigationController? =
        navigationContext?.getNavigationController()

    fun getTabItem(): NavigationTabData? = runIfReady { getTabsController()?.getCurrentTab() }

    fun getCurrentBasePage(): BadgeBar? =
        invokeOnCurrentTab("getCurrentPage") { it.owner.getItemPage() }

    /**
     * Throws when the fragment has no arguments, but only after attach. A missing unique.id
     * argument gives null.
     */
    fun findItemByFragment(fragment: Fragment): NavigationItem? = runIfReady {
        val arguments = fragment.arguments
            ?: throw IllegalArgumentException("fragment should never be null.")
        arguments.getString("unique.id")?.let { getSupervisor()?.findItem(it) }
    }

    fun getFragment(uniqueId: String): Fragment? = runIfReady {
        getItem(uniqueId)?.getItemPage()?.getFragment()
    }

    fun openTab(uniqueId: String): Unit? = runIfReady {
        getNavigationController()?.selectPageById(uniqueId)
    }

    fun addTabListener(listener: NavigationTabListener): Unit? = runIfReady {
        getTabsController()?.addListener(listener)
    }

    fun removeTabListener(listener: NavigationTabListener): Unit? = runIfReady {
        getTabsController()?.removeListener(listener)
    }

    fun selectTabIndex(index: Int): Unit? = runIfReady {
        getTabsController()?.selectTabAt(index)
    }

    fun saveState(outState: Bundle): Unit? = runIfReady {
        getSupervisor()?.saveState(outState)
    }

    /**
     * The cast throws if itemTab is null or not a NavigationTab. Returns true only when a tabs
     * controller exists to receive the selection.
     */
    private fun selectTabItem(itemTab: NavigationTabData?): Boolean? = runIfReady {
        val tab = itemTab as NavigationTab
        if (tab.owner.isEnabled()) {
            getTabsController()?.selectTab(itemTab)
            getTabsController() != null
        } else {
            Logger2.warn(
                LogConfig.TAG,
                "${tab.owner.getUniqueId()} tab is not enabled",
            )
            false
        }
    }

    /**
     * Defers action through the session's login queue for the context owner. When already logged
     * in it runs through runOnLifecycle, and otherwise after the next login. Nothing happens when
     * there is no context.
     */
    fun runOnNavigationContext(action: () -> Unit) {
        val context = navigationContext
        if (context != null) {
            context.getSessionController().observeLogin(context.getOwner()) {
                action()
            }
        }
    }

    /**
     * The block runs only when a navigation controller exists, so no banner config is built
     * otherwise.
     */
    fun configureBanner(block: (BannerConfig) -> Unit) {
        if (getNavigationController() != null) {
            val bannerConfig = BannerConfig().apply(block)
            setBanner(bannerConfig)
        }
    }

    fun <T> runWithNavigationContext(action: (NavigationContext) -> T): T? =
        runIfReady { navigationContext?.let { action(it) } }

    /**
     * The migrator is handed to clearSessionState as its callback, and when it runs is decided
     * there.
     */
    fun migrateNavigation(migrator: (ZmNavigationSupervisor) -> Unit) {
        getSupervisor()?.let { supervisor ->
            supervisor.clearSessionState {
                migrator(supervisor)
            }
        }
    }

    fun <T> runIfReady(action: () -> T): T? =
        if (isNavigationReady) action() else null

    fun setBanner(bannerConfig: BannerConfig) {
        getNavigationController()?.setBanner(bannerConfig)
    }

    /**
     * Dropped before attach. After attach, the session ignores the call if it already holds a
     * logged-in user file.
     */
    fun setUserData(userData: ZmUserLoginData): Unit? = runIfReady {
        getSessionController()?.onUserLoggedIn(userData)
    }

    fun setItemFilter(itemFilter: NavigationFilter): Unit? = runIfReady {
        getSupervisor()?.addFilter(itemFilter)
    }

    fun restoreState(savedInstanceState: Bundle): Unit? = runIfReady {
        getSupervisor()?.restoreState(savedInstanceState)
    }

    /**
     * The handler is notified first. Then only the first resumed fragment in the activity's
     * fragment manager gets the new configuration.
     */
    fun onConfigurationChanged(newConfig: Configuration) {
        navigationContext?.workWithNavigation("ZmNavigationViewModel.onConfigurationChanged") {
            getConfigurationHandler().onConfigurationChanged(newConfig)
            getActivity().supportFragmentManager.fragments
                .firstOrNull { it.isResumed }
                ?.onConfigurationChanged(newConfig)
        }
    }

    fun addListener(listener: NavigationListener) {
        getTabsListener()?.addListener(listener)
    }

    fun removeListener(listener: NavigationListener) {
        getTabsListener()?.removeListener(listener)
    }

    /**
     * Both null cases, not ready and no current tab, return null. Only the second is logged, with
     * the caller's method name.
     */
    private fun <T> invokeOnCurrentTab(
        method: String,
        callback: (NavigationTab) -> T,
    ): T? =
        runIfReady {
            val tab = getTabItem() as NavigationTab?
            if (tab == null) {
                Logger2.warn(
                    LogConfig.TAG,
                    "$method: current tab is null.",
                )
                null
            } else {
                callback(tab)
            }
        }

    /**
     * True whenever the fragment's arguments carry a unique.id string, and false before attach or
     * with no arguments.
     */
    fun isFragmentSelected(fragment: Fragment): Boolean =
        runIfReady { fragment.arguments?.getString("unique.id", null) != null } ?: false

    fun getTabFragments(): List<Fragment> =
        runIfReady { getNavigationController()?.getPageFragments() } ?: emptyList()

    companion object {
        // navigateTo compares against this by identity, so an empty Bundle made elsewhere is still
        // stored as pending extras.
        private val EMPTY_EXTRAS: Bundle = Bundle()

        fun getEmptyExtras(): Bundle = EMPTY_EXTRAS
    }
}
