/*
 * Builds and runs the navigation "more" sheet, which shows the overflow navigation tabs as a
 * four-column grid inside a one-page ViewPager2. A sorted set of tabs is the single source for
 * that grid, and adding or removing a tab also updates the shared view model's pendingItems.
 * show() inflates the sheet through a tablet or phone controller and wires up the pager, the
 * optional banner and the reorder button. It then enables the back callback and registers fragment
 * callbacks, and dismiss()/onDismiss() undo that setup. An int state field of idle, shown or
 * dismissing decides what show, dismiss, toggle and refreshPages do.
 */
package us.zoom.android.navigation

import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate
import androidx.viewpager2.widget.ViewPager2
import java.util.Collections
import java.util.HashSet
import java.util.TreeSet
import us.zoom.proguard.AccessibilityAnnouncer2
import us.zoom.proguard.AppContext3
import us.zoom.proguard.ListUtils
import us.zoom.proguard.LoadingAnimationHelper
import us.zoom.proguard.MoreSheetController
import us.zoom.proguard.MoreSheetDismissListener
import us.zoom.proguard.MoreSheetTabSelectListener
import us.zoom.proguard.NavigationContext
import us.zoom.proguard.NavigationContextProvider
import us.zoom.proguard.NavigationItemComparator
import us.zoom.proguard.NavigationItemMapper
import us.zoom.proguard.NavigationTabData
import us.zoom.proguard.PhoneMoreSheetController
import us.zoom.proguard.TabChangeListener
import us.zoom.proguard.TabletMoreSheetController
import us.zoom.proguard.ZMPrismNavigationView
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.NavigationMoreSheetContentBinding

/**
 * Serves as the pager's page-change callback, so it can keep the page indicator in step, and as
 * the controller's dismiss listener, so the sheet's hide finishes in onDismiss.
 */
class NavigationMoreSheet(
    activity: FragmentActivity,
    val navigationContext: NavigationContext,
    val sheetContainer: ViewGroup
) : ViewPager2.OnPageChangeCallback(), MoreSheetDismissListener {

    companion object {
        /**
         * Sheet lifecycle states: IDLE means nothing is on screen, SHOWN is set once show() runs,
         * and DISMISSING lasts from the start of hide until onDismiss or a second dismiss() call.
         */
        private const val STATE_IDLE = 1
        private const val STATE_SHOWN = 2
        private const val STATE_DISMISSING = 3
        /**
         * Column count for the tab grid, so tabs fill the grid in rows of four.
         */
        private const val SPAN_COUNT = 4
        private const val SHEET_MAX_ROWS = 3
        private const val PADDING_TOP_DP = 12
    }

    /**
     * Starts disabled so back presses pass through until show() enables it; onDismiss and the
     * show() hide callback disable it again.
     */
    val backCallback: OnBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            dismiss()
        }
    }

    /**
     * Registered with the activity's fragment manager only while the sheet is shown; it restores
     * the banner after the reorder fragment's view is destroyed.
     */
    val fragmentCallbacks: FragmentManager.FragmentLifecycleCallbacks = ReorderFragmentLifecycleCallbacks(activity)

    /**
     * Set by show() from the controller's inflate; stays null until the first show, so every use
     * outside show() goes through a null check.
     */
    private var binding: NavigationMoreSheetContentBinding? = null

    var onMoreSheetDismissListener: MoreSheetDismissListener? = null

    var onMoreTabSelectListener: MoreSheetTabSelectListener? = null

    /**
     * Read by show() and by the reorder callbacks; with the default lambda the banner is never set
     * up.
     */
    private var shouldShowBanner: () -> Boolean = { false }

    /**
     * The banner is only made visible when this is positive, so the default -1 keeps it hidden
     * even if shouldShowBanner returns true.
     */
    private var bannerLayoutRes: Int = -1

    private val activity: FragmentActivity = navigationContext.getActivity()

    private var bannerClickListener: View.OnClickListener? = null


    /**
     * Changed by show(), dismiss(), onDismiss and the hide callback passed to the controller.
     */
    private var state = STATE_IDLE

    private val internalViewModel by NavigationContextProvider.navigationInternalViewModel()
    /**
     * Ordered and de-duplicated by NavigationItemComparator, so two tabs the comparator ranks
     * equal cannot both be kept, and the grid follows the comparator's order.
     */
    private val tabs = TreeSet<NavigationTab>(NavigationItemComparator())
    /**
     * Built lazily on first use, so the device type is checked only once; only the phone
     * controller is given sheetContainer.
     */
    private val moreSheet by lazy {
        AppContext3.workWithNavigation(this, "moreSheet") {
            if (getDeviceInfo().isTablet()) {
                TabletMoreSheetController(getTabsController())
            } else {
                PhoneMoreSheetController(getTabsController(), sheetContainer)
            }
        } as MoreSheetController
    }
    /**
     * A HashSet, so adding the same listener twice keeps one entry; show() notifies each listener
     * once per call.
     */
    private val tabListeners = HashSet<TabChangeListener>()
    /**
     * Runs the open transition from show() and is stopped by both dismiss paths.
     */
    private val transitionHelper = LoadingAnimationHelper()

    /**
     * Tapping the container outside the sheet content dismisses the sheet.
     */
    init {
        sheetContainer.setOnClickListener {
            dismiss()
        }

        // Tied to the activity's lifecycle, so the dispatcher drops the callback when the activity
        // is destroyed.
        activity.onBackPressedDispatcher.addCallback(activity, backCallback)
        // Drops all tab listeners when the activity is destroyed.
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                tabListeners.clear()
            }
        })

    }

    /**
     * Returns a read-only view of the live set, so callers see later adds and removes but cannot
     * change the set.
     */
    fun getTabs(): Set<NavigationTab> {
        return Collections.unmodifiableSet(tabs)
    }

    fun isShowing(): Boolean {
        return state == STATE_SHOWN
    }

    /**
     * A first call while shown starts the controller's hide and stops page callbacks; a second
     * call before onDismiss forces IDLE; calls in IDLE do nothing.
     */
    fun dismiss() {
        when (state) {
            STATE_SHOWN -> {
                state = STATE_DISMISSING
                moreSheet.hide()
                binding?.moreSheetPages?.unregisterOnPageChangeCallback(this@NavigationMoreSheet)
            }
            // Reached by a second dismiss, for example from another back press, before the
            // controller reports onDismiss.
            STATE_DISMISSING -> {
                state = STATE_IDLE
            }
            else -> {
            }
        }
    }

    /**
     * Returns true only when this call started a dismiss, so a back handler can tell whether the
     * press was consumed.
     */
    fun dismissIfShowing(): Boolean {
        if (state == STATE_SHOWN) {
            dismiss()
            return true
        }
        return false
    }

    /**
     * Fixed at one page, so the pager holds a single grid and the indicator stays hidden.
     */
    private fun getPageCount(): Int {
        return 1
    }

    /**
     * Keeps the tab set and the view model's pendingItems in step; the grid is not refreshed here.
     */
    fun addTab(tab: NavigationTab) {
        tabs.add(tab)
        internalViewModel.pendingItems.add(tab.zmNavigationTabData)
    }

    /**
     * Linear scan in comparator order; returns the first tab with a matching id, or null.
     */
    fun getTabById(tabId: Int): NavigationTab? {
        return tabs.firstOrNull { it.getTabId() == tabId }
    }

    /**
     * The pages are refreshed only when the tab was actually removed, so removing an absent tab
     * costs nothing.
     */
    fun removeTabAndRefresh(tab: NavigationTab): Boolean {
        return removeTab(tab).also {
            if (it)
                refreshPages()
        }
    }

    fun removeListener(listener: TabChangeListener) {
        tabListeners.remove(listener)
    }

    /**
     * True when at least one tab has a badge count above zero; an empty set gives false.
     */
    fun hasBadges(): Boolean {
        return if (tabs.isEmpty()) {
            false
        } else tabs.any { tab -> tab.zmNavigationTabData.getBadgeCount() > 0 }
    }

    /**
     * TreeSet.contains matches through the comparator, not equals, so any NavigationTabData the
     * comparator ranks equal to a stored tab counts as contained.
     */
    fun containsTab(tab: NavigationTabData): Boolean {
        return tabs.contains(tab)
    }

    /**
     * pendingItems is only touched when the set really held the tab.
     */
    private fun removeTab(tab: NavigationTab): Boolean {
        return if (tabs.remove(tab)) {
            internalViewModel.pendingItems.remove(tab.zmNavigationTabData)
            true
        } else false
    }

    /**
     * Only updates the tab objects; the visible grid shows this after the next bind.
     */
    fun clearTabSelection() {
        tabs.forEach { tab ->
            tab.setChecked(false)
        }
    }

    fun getSelectedTab(): NavigationTabData? {
        return tabs.firstOrNull { tab -> tab.isChecked() }
    }

    /**
     * The old and new values are not used; any change to a tab in the set refreshes the whole
     * grid, which only has an effect while the sheet is shown.
     */
    fun onTabChanged(
        tab: NavigationTab,
        oldValue: Int,
        value: Int
    ) {
        if (containsTab(tab)) {
            if (getTabs().firstOrNull { it == tab } != null) {
                refreshPages()
            }
        }
    }

    fun addListener(listener: TabChangeListener) {
        tabListeners.add(listener)
    }

    /**
     * Takes effect on the next show(), which reads these fields when it inflates the sheet.
     */
    fun setBannerConfig(layoutRes: Int, shouldShow: () -> Boolean, onClickListener: View.OnClickListener) {
        bannerLayoutRes = layoutRes
        bannerClickListener = onClickListener
        shouldShowBanner = shouldShow
    }



    private fun getAnnouncer(): AccessibilityAnnouncer2 {
        return navigationContext.getAnnouncerHost().getAnnouncer()
    }

    /**
     * Called by the controller when the hide finishes; it undoes what show() set up: state, back
     * handling, the banner click listener, the transition and the fragment callbacks.
     */
    override fun onDismiss() {
        state = STATE_IDLE
        backCallback.isEnabled = false
        onMoreSheetDismissListener?.onDismiss()
        with(binding)  {
            this?.optionSubscriptionBannerParent?.setOnClickListener(null)
        }
        transitionHelper.stop()
        activity.supportFragmentManager.unregisterFragmentLifecycleCallbacks(
            fragmentCallbacks
        )
    }

    /**
     * With one page the position is always 0, and the indicator is hidden anyway.
     */
    override fun onPageSelected(position: Int) {
        binding?.moreSheetIndicator?.index = position
    }

    /**
     * Notifies the pager adapter, whose bind in turn notifies the inner tab grid; while not shown
     * nothing happens, and show() rebuilds the adapters anyway.
     */
    fun refreshPages() {
        if (state == STATE_SHOWN) {
            binding?.moreSheetPages?.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * With getPageCount() at 1, this sets index 0 and counts 1 and 1, and hides the indicator
     * since 1 <= 1.
     */
    fun resetIndicator() {
        binding?.moreSheetIndicator?.let { indicator ->
            indicator.index = 0
            indicator.setCounts(getPageCount(), getPageCount())
            indicator.visibility = if (getPageCount() <= 1) View.GONE else View.VISIBLE
        }
    }


    /**
     * Each pager page is a FrameLayout around a RecyclerView tab grid.
     */
    inner class PageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int {
            return getPageCount()
        }

        /**
         * Using the position as view type passes the page index to onCreateViewHolder, which gives
         * it to TabAdapter; with one page this is always 0.
         */
        override fun getItemViewType(position: Int): Int {
            return position
        }

        /**
         * Builds the page: a vertical grid of SPAN_COUNT columns with top padding, bottom spacing
         * on every item and, on tablets, side spacing.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val frameLayout = FrameLayout(parent.context)
            val moreSheet = RecyclerView(parent.context)
            moreSheet.layoutManager = GridLayoutManager(activity, SPAN_COUNT, RecyclerView.VERTICAL, false)
            moreSheet.adapter = TabAdapter(viewType)
            // The fixed id lets onBindViewHolder find the grid inside a recycled page.
            moreSheet.id = R.id.navigation_bar_more_sheet_recyclerview
            moreSheet.setPadding(
                AppContext3.toPx(0),
                AppContext3.toPx(PADDING_TOP_DP),
                AppContext3.toPx(0),
                AppContext3.toPx(0)
            )
            moreSheet.setAccessibilityDelegateCompat(RecyclerViewAccessibilityDelegate(moreSheet))
            moreSheet.addItemDecoration(BottomSpacingDecoration())
            AppContext3.workWithNavigation(this@NavigationMoreSheet, "PageAdapter.onCreateViewHolder") {
                // Tablets get extra horizontal spacing between grid items
                if (getDeviceInfo().isTablet()) {
                    moreSheet.addItemDecoration(HorizontalSpacingDecoration())
                }
            }
            // The grid wraps its content height inside a frame that fills the page.
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            frameLayout.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            frameLayout.addView(moreSheet, layoutParams)
            return PageViewHolder(frameLayout)
        }

        /**
         * Rebinding a page only refreshes its grid, since the tab data lives in the outer tabs
         * set.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val moreSheet =
                holder.itemView.findViewById<RecyclerView>(R.id.navigation_bar_more_sheet_recyclerview)
            moreSheet?.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Binds every tab in the set, so each page shows the full list; pageIndex is stored but not
     * used in binding.
     */
    inner class TabAdapter(
        private val pageIndex: Int
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


        override fun getItemCount(): Int {
            return tabs.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val let = holder.itemView as ZMPrismNavigationView
            // Looks up the tab at this position over the sorted set, so grid order follows the
            // comparator.
            val tab = ListUtils.getItem(tabs, position)
            let.apply {
                setBadgeStyle(tab.getBadgeStyle())

                setBadgeCount(tab.getBadgeCount())
                setText(AppContext3.getContext().getString(tab.getName()))
                setIcon(ContextCompat.getDrawable(AppContext3.getContext(), tab.getIcon()))
                clipToPadding = false
                // The tab is kept as the view's tag so it can be found from the view.
                setTag(tab)
                setChecked(tab.isChecked())
                setAccessibilityRole(activity.getString(R.string.zm_prism_acc_role_button))
            }

            // Tapping an unchecked tab unchecks every tab and reports the tapped one to the select
            // listener; the tapped tab itself is not checked here. Tapping the already checked tab
            // does nothing.
            holder.itemView.setOnClickListener {
                if (!tab.isChecked()) {
                    tabs.forEach { other ->
                        other.setChecked(false)
                    }

                    onMoreTabSelectListener?.onTabSelected(tab)
                }
            }
        }

        /**
         * Every cell is a new ZMPrismNavigationView, filled in by onBindViewHolder.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val context = parent.context
            val let = ZMPrismNavigationView(context)
            return TabViewHolder(let)
        }
    }

    private class PageViewHolder(frameLayout: FrameLayout) : RecyclerView.ViewHolder(frameLayout)

    private class TabViewHolder(view: ZMPrismNavigationView) : RecyclerView.ViewHolder(view)

    /**
     * Adds 6 (through AppContext3.toPx) on each side of every cell, so neighbouring tablet cells
     * are 12 apart.
     */
    private class HorizontalSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.left = AppContext3.toPx(6)
            outRect.right = AppContext3.toPx(6)
        }
    }

    /**
     * Adds space below every cell, including the last row.
     */
    private class BottomSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.bottom = AppContext3.toPx(24)
        }
    }


    /**
     * Runs inside the navigation context and does nothing if already shown. Otherwise it refreshes
     * the view model, inflates and wires the sheet, and checks the tab for the current page. It
     * then hands the binding to the controller together with a hide callback.
     */
    fun show() {
        AppContext3.workWithNavigation(this@NavigationMoreSheet, "showMoreSheet") {
            try {
                // This early return still runs the finally block, which keeps state at SHOWN.
                if (this@NavigationMoreSheet.state == STATE_SHOWN) {
                    return@workWithNavigation
                }
                getViewModel().refresh()
                // A new binding replaces the old one on each show, which is why the pager adapter
                // and listeners are set again below.
                val binding = moreSheet.inflate()
                this@NavigationMoreSheet.binding = binding
                val pageCount = getPageCount()
                // With getPageCount() at 1, only the else branch runs, so the indicator is hidden.
                if (pageCount > 1) {
                    binding.moreSheetIndicator.setCounts(pageCount, pageCount)
                    binding.moreSheetIndicator.index = 0
                } else {
                    binding.moreSheetIndicator.visibility = View.GONE
                }
                binding.moreSheetPages.adapter = PageAdapter()
                binding.moreSheetPages.registerOnPageChangeCallback(this@NavigationMoreSheet)
                // The banner is set up only when shouldShowBanner is true at this moment; it is
                // visible only if a positive layout was configured.
                if (shouldShowBanner()) {
                    binding.optionSubscriptionBanner.setLayoutResource(bannerLayoutRes)
                    binding.optionSubscriptionBanner.visibility =
                        if (bannerLayoutRes > 0) View.VISIBLE else View.GONE
                    binding.optionSubscriptionBannerParent.setOnClickListener(bannerClickListener)
                }
                // Clears stale selection first, so at most the tab for the current page ends up
                // checked.
                for (tab in tabs) {
                    tab.setChecked(false)
                }
                val item = getNavigationController().getSelectedPage()

                if (item != null) {
                    AppContext3.toNavigationTab(item)?.setChecked(true)
                }
                // After 200 ms the announcer targets the banner when it is shown, and otherwise
                // the reorder button.
                if (shouldShowBanner()) {
                    getAnnouncer().announceDelayed(binding.optionSubscriptionBannerParent, 200L)
                } else {
                    getAnnouncer().announceDelayed(binding.moreSheetReorder, 200L)
                }
                // Opens the reorder fragment with the view model's items mapped to navigation
                // items, then fades the banner out over 500 ms and sets it to GONE.
                binding.moreSheetReorder.setOnClickListener {

                    val pendingItems = getViewModel().getItems()
                    val itemsList = pendingItems.map { pendingItem ->
                        NavigationItemMapper.map(pendingItem)
                    }
                    val navigationTabsHeight = getTabsController().getBinding().navigationTabs.height
                    // Offset passed to the reorder fragment: sheet height plus tab bar height
                    // minus banner height, for example 600 + 56 - 80 = 576 px.
                    val moreButtonBottom =
                        binding.root.height + navigationTabsHeight - binding.optionSubscriptionBannerParent.height

                    if (getDeviceInfo().isTablet()) {
                        val decorView = getActivity().window.decorView
                        // Create or reuse grey background
                        var background = (decorView as? ViewGroup)?.findViewWithTag<View>("reorder_overlay_background")
                        if (background == null) {
                            background = View(getActivity()).apply {
                                setBackgroundColor(Color.parseColor("#80000000"))
                                tag = "reorder_overlay_background"
                                layoutParams = ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                            }
                            (decorView as? ViewGroup)?.addView(background)
                        }
                        // Both device branches call show with the same arguments; only tablets add
                        // the overlay first.
                        ZmNavigationMoreMenuReorderFragment.show(
                            getActivity().supportFragmentManager,
                            itemsList,
                            moreButtonBottom,
                            getTabsController().getHomeTabCount()
                        )
                    } else {
                        ZmNavigationMoreMenuReorderFragment.show(
                            getActivity().supportFragmentManager,
                            itemsList,
                            moreButtonBottom,
                            getTabsController().getHomeTabCount()
                        )
                    }

                    // On tablets a one-time callback removes the overlay when the reorder
                    // fragment's view is destroyed and then unregisters itself; the sheet is
                    // dismissed right away.
                    if (getDeviceInfo().isTablet()) {
                        getActivity().supportFragmentManager.registerFragmentLifecycleCallbacks(
                            object : FragmentManager.FragmentLifecycleCallbacks() {
                                override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
                                    if (f.javaClass == ZmNavigationMoreMenuReorderFragment::class.java) {
                                        val overlayParent = getActivity().window.decorView as? ViewGroup
                                        overlayParent
                                            ?.findViewWithTag<View>("reorder_overlay_background")
                                            ?.let { overlayParent.removeView(it) }
                                        fm.unregisterFragmentLifecycleCallbacks(this)
                                    }
                                }
                            },
                            false
                        )
                        dismiss()
                    }
                    binding.optionSubscriptionBannerParent.animate().setDuration(500)
                        .alpha(0f)
                        .withEndAction {
                            binding.optionSubscriptionBannerParent.visibility = View.GONE
                        }
                        .start()
                }

                // Registered with false, so only fragments directly in the activity's manager, not
                // nested ones, trigger it.
                getActivity().supportFragmentManager.registerFragmentLifecycleCallbacks(
                    fragmentCallbacks,
                    false
                )
                // From here back presses call dismiss() instead of reaching earlier callbacks.
                backCallback.isEnabled = true
                backCallback.isEnabled = true
                tabListeners.forEach { it.onTabsChanged() }
                // The lambda passed to the controller repeats onDismiss's cleanup against this
                // show's binding.
                moreSheet.show(binding) {
                    this@NavigationMoreSheet.state = STATE_IDLE
                    backCallback.isEnabled = false
                    onMoreSheetDismissListener?.onDismiss()
                    binding.optionSubscriptionBannerParent.setOnClickListener(null)
                    transitionHelper.stop()
                    getActivity().supportFragmentManager.unregisterFragmentLifecycleCallbacks(
                        fragmentCallbacks
                    )
                }
                // The transition covers the sheet content and the navigation tab bar, animated
                // against the root view.
                val grids = setOf(binding.root, getTabsController().getBinding().navigationTabs)
                transitionHelper.start(grids, binding.root.rootView)
            } finally {
                // State becomes SHOWN when the block ends, whether it completes, returns early or
                // throws.
                this@NavigationMoreSheet.state = STATE_SHOWN
            }
        }
    }

    /**
     * Only the SHOWN state counts as open, so during DISMISSING a toggle calls show().
     */
    fun toggle() {
        if (state == STATE_SHOWN) {
            dismiss()
        } else {
            show()
        }
    }


    /**
     * Restores what the reorder tap changed when the reorder fragment's view is destroyed: it
     * removes the tablet overlay and fades the banner back in over 500 ms.
     */
    inner class ReorderFragmentLifecycleCallbacks(
        private val activity: FragmentActivity
    ) : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
            super.onFragmentViewDestroyed(fm, f)
            // Without a binding, meaning show() never ran, there is nothing to restore.
            val binding = binding ?: return
            if (f.javaClass == ZmNavigationMoreMenuReorderFragment::class.java) {
                val decorView = activity.window.decorView as? ViewGroup
                decorView
                    ?.findViewWithTag<View>("reorder_overlay_background")
                    ?.let { decorView.removeView(it) }

                // The banner is made VISIBLE at the start so the fade from the earlier alpha of 0
                // to 1 can be seen.
                if (shouldShowBanner()) {
                    binding.optionSubscriptionBannerParent.animate()
                        .setDuration(500)
                        .alpha(1f)
                        .withStartAction {
                            binding.optionSubscriptionBannerParent.visibility = View.VISIBLE
                        }
                        .start()
                }
            }
        }
    }

}
