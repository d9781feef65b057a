/*
 * Represents one page in the navigation pager. Its display settings, cache strategy and fragment
 * factory are fixed at construction, while its navigation state and parent fragment can change
 * later. Most page actions are forwarded to that parent fragment and do nothing while it is null.
 * open, lockPage and unlockPage go through the owner's navigation context to the navigation
 * controller or the tabs controller. Equality and hashing use only the owner's unique id, so pages
 * with the same owner id count as one in the page set. Instances come from NavigationPageBuilder,
 * which takes page data from the data store or creates a fresh NavigationPageData.
 */
package us.zoom.android.navigation

import android.graphics.drawable.Drawable
import android.os.SystemClock
import androidx.annotation.ColorInt
import androidx.fragment.app.Fragment
import us.zoom.proguard.AppContext
import us.zoom.proguard.BadgeBar
import us.zoom.proguard.FragmentFactories
import us.zoom.proguard.NavigationFragmentFactory
import us.zoom.proguard.NavigationHost
import us.zoom.videomeetings.R

class NavigationPage(
    val owner: NavigationHost,
    val pageData: NavigationPageData,
    val skeletonLayoutId: Int,
    val tabBarPadding: Int,
    @ColorInt val backgroundColor: Int,
    val cacheStrategy: PageCacheStrategy,
    val isOpenPageByNewActivity: Boolean,
    val isMustCreateFragmentAfterLogin: Boolean,
    val fragmentFactory: NavigationFragmentFactory,
    val isSearchBarHideOnScroll: Boolean,
) : BadgeBar {

    /**
     * Elapsed-realtime timestamp taken at construction; it is monotonic and includes deep sleep,
     * so wall-clock changes don't affect it.
     */
    val creationTimeNanos = SystemClock.elapsedRealtimeNanos()

    /**
     * Stays null until setParentFragment is called, so the forwarding methods below do nothing and
     * the getters return null before then.
     */
    private var parentFragment: ZmNavigationParentFragment? = null

    /**
     * Copied from the owner at construction; only setState replaces it afterwards, and getState
     * returns this copy.
     */
    private var state = owner.getNavigationState()

    fun setParentFragment(parentFragment: ZmNavigationParentFragment?) {
        this.parentFragment = parentFragment
    }

    override fun setState(state: NavigationItemId) {
        this.state = state
    }

    override fun setIcon(icon: Drawable) {
        getParentFragment()?.setIcon(icon)
    }

    override fun getName(): Int = pageData.getName()

    override fun getState(): NavigationItemId = state

    /**
     * open the page
     */
    override fun open() {
        // Selection goes through the controller by unique id, so it picks whichever pager page
        // equals this one, without smooth scrolling.
        owner.getNavigationContext().getNavigationController().selectPageById(owner.getUniqueId())
    }

    override fun onPageDestroy() {
        getParentFragment()?.onPageDestroy()
    }

    override fun onPageHidden() {
        getParentFragment()?.updateFloatingActionButtonStyle()
    }

    fun activatePage() {
        getParentFragment()?.updateMoreMenuStyle()
    }

    fun deactivatePage() {
        getParentFragment()?.updateSearchBarStyle()
    }

    /** Keeps the user on this page: the tab bar is hidden until [unlockPage]. */
    fun lockPage() {
        owner.getNavigationContext().getTabsController().hideTabBar()
    }

    fun unlockPage() {
        owner.getNavigationContext().getTabsController().showTabBar()
    }

    /**
     * refresh the page
     */
    fun refreshPage() {
        getParentFragment()?.refreshAic()
    }

    fun reloadPage() {
        getParentFragment()?.updateBanner()
    }

    override fun registerPage() {
        owner.getNavigationContext().getPageRegistry().registerPage(this)
    }

    /**
     * Returns true only when a parent fragment exists and its handleBackPressed returns true;
     * calling this therefore runs that back handling.
     */
    fun isPageShown(): Boolean {
        return getParentFragment()?.handleBackPressed() == true
    }

    override fun getFragment(): Fragment? = getParentFragment()?.getFragment()

    override fun getParentFragment(): ZmNavigationParentFragment? = parentFragment

    override fun toString(): String {
        return "ZmNavigationPage(${owner.getUniqueId()}) ${owner.getNavigationState().toDisplayString()}"
    }

    /**
     * Matches equals: both use only owner.getUniqueId(), so changing the state or page data never
     * changes a page's identity.
     */
    override fun hashCode(): Int = owner.getUniqueId().hashCode()

    override fun equals(other: Any?): Boolean {
        if (other !is NavigationPage) return false
        return this.owner.getUniqueId() == other.owner.getUniqueId()
    }

    /**
     * Defaults to skeleton layout 0, tab bar padding 0, the darker neutral background, an LRU
     * cache, the same activity, no login requirement and a search bar that hides on scroll.
     */
    class NavigationPageBuilder(private val owner: NavigationHost) {

        private var skeletonLayoutId = 0
        private var navigationBarHeight = 0
        @ColorInt
        private var backgroundColor = owner.getNavigationContext().getResources().getColor(R.color.background_bg_darker_neutral)
        private var cacheStrategy = PageCacheStrategy.LRU_CACHE
        private var openInNewActivity: Boolean = false
        private var isMustCreateFragmentAfterLogin = false
        private var searchBarHideOnScroll: Boolean = true

        /**
         * Called with no argument it selects the default skeleton container layout; if it is never
         * called, the id stays 0.
         */
        fun setSkeletonLayoutId(skeletonLayoutId: Int = R.layout.navigation_skeleton_container): NavigationPageBuilder {
            this.skeletonLayoutId = skeletonLayoutId
            return this
        }

        /**
         * Becomes the page's tabBarPadding, read in pixels from the application context's
         * resources.
         */
        fun applyNavigationBarHeight(): NavigationPageBuilder {
            this.navigationBarHeight = AppContext.get().resources.getDimensionPixelSize(R.dimen.zm_prism_navigation_bar_height)
            return this
        }

        fun setCacheStrategy(cacheStrategy: PageCacheStrategy): NavigationPageBuilder {
            this.cacheStrategy = cacheStrategy
            return this
        }

        fun setBackgroundColor(@ColorInt backgroundColor: Int): NavigationPageBuilder {
            this.backgroundColor = backgroundColor
            return this
        }

        fun disableSearchBarHideOnScroll(): NavigationPageBuilder {
            this.searchBarHideOnScroll = false
            return this
        }

        fun setMustCreateFragmentAfterLogin(): NavigationPageBuilder {
            this.isMustCreateFragmentAfterLogin = true
            return this
        }

        /**
         * Marks the page to open in a new activity and builds it with the default fragment
         * factory.
         */
        fun buildInNewActivity(): BadgeBar {
            this.openInNewActivity = true
            return build(FragmentFactories.defaultFactory)
        }

        fun build(fragmentFactory: NavigationFragmentFactory): BadgeBar {
            // Page data already stored under the owner's name wins; otherwise a new
            // NavigationPageData with that name is used.
            val pageData = owner.getNavigationContext().getDataStore().findPageData(owner.getName())
                ?: NavigationPageData(owner.getName())
            return NavigationPage(
                owner,
                pageData,
                skeletonLayoutId,
                navigationBarHeight,
                backgroundColor,
                cacheStrategy,
                openInNewActivity,
                isMustCreateFragmentAfterLogin,
                fragmentFactory = fragmentFactory,
                isSearchBarHideOnScroll = searchBarHideOnScroll,
            )
        }
    }
}
