package us.zoom.proguard

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import us.zoom.android.navigation.NavigationMoreSheet
import us.zoom.android.navigation.NavigationPage
import us.zoom.android.navigation.NavigationTab
import us.zoom.android.navigation.NavigationViewModel

/** Application context and display helpers for the navigation views. */
object AppContext3 {
    @JvmStatic
    fun getContext(): Context = AppContextHolder.requireApplicationContext()

    /** [dp] in pixels on this device. */
    @JvmStatic
    fun toPx(dp: Int): Int = DisplayUtils.dip2px(getContext(), dp)

    /** The tab of the entry [page] belongs to. */
    @JvmStatic
    fun toNavigationTab(page: NavigationPage): NavigationTab? = page.owner.getItemTab() as? NavigationTab

    /** Runs [block] on the navigation bar layout state of [owner]'s main screen; null when it cannot. */
    @JvmStatic
    fun <T> workWithNavigation(owner: NavigationMoreSheet, tag: String, block: NavigationBarLayoutState.() -> T): T? =
        owner.navigationContext.workWithNavigation(tag) { block(getLayoutState()) }

    /**
     * Runs [block] with the navigation bar layout state of the main screen [fragment] is on (or
     * the screen that is up); null when there is no navigation.
     */
    @JvmStatic
    fun <T> workWithNavigation(fragment: Fragment, tag: String, block: (NavigationBarLayoutState) -> T): T? {
        val context = fragment.activity?.let {
            ViewModelProvider(it)[NavigationViewModel::class.java].getNavigationContext()
        } ?: NavigationContextProvider.getCurrent() ?: return null
        return context.workWithNavigation(tag) { block(getLayoutState()) }
    }

    /** Runs [block] on the params of the main-screen tab [fragment] is the page of; skipped off a tab. */
    @JvmStatic
    fun workWithNavigationItem(fragment: Fragment, tag: String, block: DocsUniteParams.() -> Unit) {
        TabHostUtils.runWithTabParams(fragment, tag) { it.block() }
    }
}
