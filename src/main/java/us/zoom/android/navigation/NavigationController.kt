/*
 * Wraps the ViewPager2 in the navigation context's container binding so callers can add, remove,
 * attach, detach and select navigation pages by object or by unique id. setupViewPager has to run
 * first: it installs the NavigationPagerAdapter that every page method fetches again on each call.
 * Until then those methods return null, false or an empty list, or do nothing. Page selections
 * reach the registered PageSelectionListeners through PageChangeCallback, which also refreshes the
 * newly shown page. Banner config is kept in the view model's dragState and pushed to each page's
 * parent fragment, while per-page argument bundles wait in pendingExtras, keyed by unique id,
 * until they are read or removed.
 */
package us.zoom.android.navigation

import android.os.Bundle
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import us.zoom.proguard.BannerConfig
import us.zoom.proguard.LogConfig
import us.zoom.proguard.NavigationContainer
import us.zoom.proguard.NavigationContext
import us.zoom.proguard.NavigationLogger
import us.zoom.proguard.NavigationPagerAdapter
import us.zoom.proguard.navigationViewModel

class NavigationController(private val navigationContext: NavigationContext) : NavigationContainer {

    /**
     * Obtained through the navigationViewModel delegate; its dragState holds the banner config
     * that setBanner stores, setStatus updates and clearBanner nulls.
     */
    private val internalViewModel: ZmNavigationInternalViewModel by navigationViewModel()

    /**
     * pending pendingExtras for pages. This is useful when you must set the pendingExtras even
     * before the page is created.
     */
    private val pendingExtras = HashMap<String, Bundle>()

    /**
     * The adapter is read from the pager on every call rather than cached, and the nullable cast
     * yields null before setupViewPager has set one, which is why every caller below uses ?.
     */
    private fun getPagerAdapter() =
        navigationContext.getContainerBinding().viewPager.adapter as NavigationPagerAdapter?

    override fun getNavigationContext(): NavigationContext = navigationContext

    /**
     * Pages whose parent fragment has no fragment yet are dropped, so this list can be shorter
     * than getPages(); with no adapter it is empty.
     */
    fun getPageFragments(): List<Fragment> = getPages()?.mapNotNull { it.getFragment() }
        ?: emptyList()

    fun getPages(): Set<NavigationPage>? = getPagerAdapter()?.getPageSet()

    fun addPage(itemPage: NavigationPage) {
        getPagerAdapter()?.addPage(itemPage)
    }

    /**
     * open the page
     */
    fun selectPage(itemPage: NavigationPage) {
        getPagerAdapter()?.selectPage(itemPage)
    }

    /**
     * Only delegates to addPage, so any handling of an already added page is up to the adapter.
     */
    fun ensurePageAdded(itemPage: NavigationPage) {
        addPage(itemPage)
    }

    fun detachPage(itemPage: NavigationPage) {
        getPagerAdapter()?.detachPage(itemPage)
    }

    fun attachPage(itemPage: NavigationPage) {
        getPagerAdapter()?.attachPage(itemPage)
    }

    fun removePage(itemPage: NavigationPage) {
        getPagerAdapter()?.removePage(itemPage)
    }

    fun isPageAdded(itemPage: NavigationPage): Boolean =
        getPagerAdapter()?.isPageAdded(itemPage) ?: false

    /**
     * Nulls dragState first, then hides the banner on each page that has a parent fragment; pages
     * without one are skipped.
     */
    fun clearBanner() {
        internalViewModel.dragState = null
        getPages()?.forEach {
            it.getParentFragment()?.hideNavigationBanner()
        }
    }

    fun notifyPagesChanged() {
        getPagerAdapter()?.notifyDataSetChanged()
    }

    fun getSelectedPage(): NavigationPage? = getPagerAdapter()?.currentPage()

    /**
     * Registered by setupViewPager. On each selection it logs the page ids and the selected
     * position, notifies the listeners, then refreshes the selected page.
     */
    class PageChangeCallback(
        private val adapter: NavigationPagerAdapter,
        private val controller: NavigationController,
    ) : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            NavigationLogger.logInfo(
                LogConfig.DEFAULT,
                "onPageSelected.adapter.pages: ${adapter.getPageSet().map { it.owner.getUniqueId() }} | selectedPage:${adapter.getPageAt(position).owner.getUniqueId()}(${position})"
            )
            // Iterates the HashSet directly in unspecified order; listeners must not add or remove
            // listeners from inside this callback, or the iteration fails with
            // ConcurrentModificationException.
            controller.listeners.forEach {
                it.onPageSelected(adapter.getPageAt(position).owner.getUniqueId())
            }
            // Runs after every listener has been told, so listeners see the selection before
            // refreshAic is called on that page.
            adapter.getPageAt(position).refreshPage()
        }
    }

    /**
     * Attached to the pager's inner RecyclerView. Pointer events whose X or hat-X axis exceeds 0.2
     * in magnitude are consumed (true); for example axisX 0.1 and hatX 0 fall through to the
     * scroll check.
     */
    class GenericMotionListener : View.OnGenericMotionListener {
        override fun onGenericMotion(v: View?, event: MotionEvent): Boolean {
            if (event.isFromSource(InputDevice.SOURCE_CLASS_POINTER)) {
                val axisX = event.getAxisValue(MotionEvent.AXIS_X)
                val hatX = event.getAxisValue(MotionEvent.AXIS_HAT_X)

                // consume the event when either axis has moved noticeably
                if (abs(axisX) > 0.2f || abs(hatX) > 0.2f) {
                    return true
                }
            }
            // Events from other sources also reach this line, so any ACTION_SCROLL is consumed
            // whatever its source.
            return event.action == MotionEvent.ACTION_SCROLL
        }
    }

    /**
     * registered [PageSelectionListener]s
     */
    val listeners = HashSet<PageSelectionListener>()

    /**
     * on current page selected callback listeners.
     */
    interface PageSelectionListener {
        fun onPageSelected(uniqueId: String)
    }

    /**
     * Each call creates a new adapter bound to this pager and registers another callback and
     * motion listener, so it is meant to run once before the page methods are used.
     */
    fun setupViewPager() = with(navigationContext.getContainerBinding()) {
        val adapter = NavigationPagerAdapter(navigationContext, viewPager)

        viewPager.adapter = adapter

        // With swiping off, pages change only through selectPage, selectPageSmooth or
        // selectPageById.
        viewPager.isUserInputEnabled = false

        // ViewPager2 keeps its RecyclerView as child 0; this cast depends on that layout.
        val recyclerView = viewPager.getChildAt(0) as RecyclerView
        // A null item animator turns off item change animations when the adapter rebinds pages,
        // for example after notifyDataSetChanged.
        recyclerView.itemAnimator = null

        // on current page selected callback
        viewPager.registerOnPageChangeCallback(
            PageChangeCallback(adapter, this@NavigationController)
        )
        recyclerView.setOnGenericMotionListener(GenericMotionListener())
    }

    /**
     * smoothScroll defaults to false, so selectPageById jumps without animation; the result is
     * null when there is no adapter.
     */
    fun selectPageSmooth(navigationPage: NavigationPage, smoothScroll: Boolean = false) =
        getPagerAdapter()?.selectPageSmooth(navigationPage, smoothScroll)

    fun removeListener(listener: PageSelectionListener) {
        listeners.remove(listener)
    }

    /**
     * Matches on the owner's unique id within the current page set; an unknown id or a missing
     * adapter is ignored without a log.
     */
    fun selectPageById(uniqueId: String) {
        getPages()?.firstOrNull { it.owner.getUniqueId() == uniqueId }?.let {
            selectPageSmooth(it)
        }
    }

    fun removePendingExtra(uniqueId: String) {
        pendingExtras.remove(uniqueId)
    }

    fun getPageById(uniqueId: String?): NavigationPage? =
        getPagerAdapter()?.findPageById(uniqueId)

    fun getPendingExtra(uniqueId: String): Bundle? = pendingExtras[uniqueId]

    fun addListener(listener: PageSelectionListener) {
        listeners.add(listener)
    }

    /**
     * Merges args into the bundle stored for uniqueId, creating one if absent. For example, with
     * stored {a=1} and args {b=2}, clearBefore false gives {a=1, b=2} and true gives {b=2}. The
     * bundle is stored before any check, so it stays pending even when the early returns below are
     * taken.
     */
    fun setPendingExtra(uniqueId: String, args: Bundle, clearBefore: Boolean) {
        var bundle = pendingExtras[uniqueId]
        if (bundle == null) {
            bundle = Bundle()
        }
        if (clearBefore) bundle.clear()
        bundle.putAll(args)
        pendingExtras[uniqueId] = bundle

        val page = getSelectedPage()
        if (page == null) {
            NavigationLogger.logWarning(LogConfig.DEFAULT, "setNavigationPendingExtra: no page is selected yet.")
            return
        }
        page.getParentFragment()?.let {
            // The extra is only acted on now when the selected page is the one with this id and
            // its parent fragment is resumed; otherwise it just waits in pendingExtras.
            if (page.owner.getUniqueId() == uniqueId && it.isResumed) {
                // The action runs from the login handler's callback for this fragment and reads
                // the parent fragment again at that time, so a page whose fragment is gone by then
                // does nothing.
                navigationContext.getLoginHandler().observeLogin(it) {
                    page.getParentFragment()?.executePendingExtraAction()
                }
            }
        } ?: run {
            NavigationLogger.logWarning(LogConfig.DEFAULT, "setNavigationPendingExtra: parent fragment is not created yet.")
        }
    }

    /**
     * Wraps the caller's close listener so that a close tap first runs it, if any, and then
     * clearBanner. The config is then stored in dragState and shown on every page that has a
     * parent fragment.
     */
    fun setBanner(bannerConfig: BannerConfig) {
        val listener = bannerConfig.getCloseClickListener()
        bannerConfig.setCloseClickListener(
            View.OnClickListener { view ->
                listener?.onClick(view)
                clearBanner()
            }
        )
        internalViewModel.dragState = bannerConfig
        getPages()?.forEach {
            it.getParentFragment()?.setBanner(bannerConfig)
        }
    }

    /**
     * The stored banner's status is updated only if one exists, but the status is pushed to every
     * existing parent fragment either way.
     */
    fun setStatus(status: Int) {
        internalViewModel.dragState?.apply {
            setStatus(status)
        }
        getPages()?.forEach {
            it.getParentFragment()?.setBannerActionStatus(status)
        }
    }
}
