package us.zoom.android.navigation

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import us.zoom.prism.avatar.ZMPrismAvatarView
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout
import us.zoom.prism.topbar.ZMPrismMainScreenTopBar
import us.zoom.proguard.ActionMenu
import us.zoom.proguard.ActivityProvider
import us.zoom.proguard.BannerConfig
import us.zoom.proguard.FloatingActionProvider
import us.zoom.proguard.HybridNavigationHost
import us.zoom.proguard.LogConfig
import us.zoom.proguard.MoreMenuProvider
import us.zoom.proguard.NavigationBarMenuProvider
import us.zoom.proguard.NavigationFloatingActionButtonProvider
import us.zoom.proguard.NavigationContext
import us.zoom.proguard.NavigationExtraListener
import us.zoom.proguard.PrismMenuItem
import us.zoom.proguard.UserStatus
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.NavigationParentFragmentBinding

/**
 * The fragment the navigation pager shows for one page: the page's main-screen top bar, banner and
 * progress bar above the page's own fragment, which it creates from the page's fragment factory
 * (after sign-in for pages that need it) and keeps in its child fragment manager under the owner's
 * tag. The back action pops the page's own back stack while the page is the one on show.
 */
class ZmNavigationParentFragment : Fragment() {

    companion object {
        private const val ARG_PAGE_KEY = "navigation.page.key"

        /** The argument naming a page fragment's navigation entry. */
        const val ARG_UNIQUE_ID = "unique.id"

        /** The fragment result a page fragment gets its pending extras under. */
        const val RESULT_PENDING_EXTRA = "navigation.pending.extra"

        @JvmStatic
        fun newInstance(pageKey: String): ZmNavigationParentFragment =
            ZmNavigationParentFragment().apply {
                arguments = bundleOf(ARG_PAGE_KEY to pageKey)
            }
    }

    private var binding: NavigationParentFragmentBinding? = null
    private var page: NavigationPage? = null
    private var iconButton: ZMPrismButton? = null
    private var moreButton: ZMPrismButton? = null
    private var iconMenuItem: PrismMenuItem? = null
    private var loginStateObserver: LoginStateObserver? = null

    /** The unique id of the page this fragment shows. */
    val pageKey: String?
        get() = arguments?.getString(ARG_PAGE_KEY)

    private val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            handleBackPressed()
        }
    }

    private val backStackListener = FragmentManager.OnBackStackChangedListener {
        updateBackCallback()
        updateMoreMenuStyle()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = NavigationParentFragmentBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        childFragmentManager.addOnBackStackChangedListener(backStackListener)
        runAction { context ->
            val page = context.getPages().findPage(pageKey)
            if (page == null) {
                LogConfig.log("parent fragment: page is not found: $pageKey")
                return@runAction
            }
            showPage(page, context)
        }
    }

    private fun showPage(page: NavigationPage, context: NavigationContext) {
        val binding = binding ?: return
        this.page = page
        page.setParentFragment(this)
        binding.root.setBackgroundColor(page.backgroundColor)
        binding.topBar.searchBarHideOnScroll = page.isSearchBarHideOnScroll
        binding.topBar.setTitle(page.owner.getTitle())
        context.getTopBar().applyTo(this)
        updateBanner()
        val session = context.getUserSession()
        if (page.isMustCreateFragmentAfterLogin && !session.hasLoggedIn()) {
            showSkeleton(page)
            session.observeLogin(viewLifecycleOwner) { attachPageFragment(page) }
        } else {
            attachPageFragment(page)
        }
    }

    private fun showSkeleton(page: NavigationPage) {
        val container = binding?.skeletonContainer ?: return
        container.removeAllViews()
        if (page.skeletonLayoutId != 0) {
            layoutInflater.inflate(page.skeletonLayoutId, container, true)
            container.visibility = View.VISIBLE
        }
    }

    private fun attachPageFragment(page: NavigationPage) {
        val binding = binding ?: return
        binding.skeletonContainer.removeAllViews()
        binding.skeletonContainer.visibility = View.GONE
        val tag = page.owner.getTag()
        var child = childFragmentManager.findFragmentByTag(tag)
        if (child == null) {
            child = page.fragmentFactory.createFragment()
            val args = child.arguments ?: Bundle()
            args.putString(ARG_UNIQUE_ID, page.owner.getUniqueId())
            child.arguments = args
            childFragmentManager.beginTransaction()
                .replace(R.id.navigation_fragment, child, tag)
                .commitNow()
        }
        val topBarState = page.owner.getNavigationContext().getPageHolder().getState()
        if (topBarState is NavigationTopBarData) {
            binding.topBar.actionListener = TopBarFallbackClickListener(page, topBarState, child)
        }
        if (loginStateObserver == null) {
            val observer = LoginStateObserver(this)
            loginStateObserver = observer
            ZmNavigationInternalViewModel.getInstance().reorderState.lifecycle.addObserver(observer)
        }
        updateMoreMenuStyle()
        updateFloatingActionButtonStyle()
        if (isResumed) {
            executePendingExtraAction()
        }
    }

    override fun onResume() {
        super.onResume()
        executePendingExtraAction()
        updateBackCallback()
    }

    override fun onPause() {
        super.onPause()
        updateBackCallback()
    }

    override fun onDestroyView() {
        loginStateObserver?.let {
            ZmNavigationInternalViewModel.getInstance().reorderState.lifecycle.removeObserver(it)
        }
        loginStateObserver = null
        childFragmentManager.removeOnBackStackChangedListener(backStackListener)
        if (page?.getParentFragment() === this) {
            page?.setParentFragment(null)
        }
        page = null
        iconButton = null
        iconMenuItem = null
        moreButton = null
        binding = null
        super.onDestroyView()
    }

    /** Runs [action] with the navigation context of this fragment's main screen, if there is one. */
    fun <T> runAction(action: (NavigationContext) -> T): T? {
        val activity = activity ?: return null
        val context = ViewModelProvider(activity)[NavigationViewModel::class.java].getNavigationContext()
            ?: return null
        return action(context)
    }

    /** The fragment on show in the page: a screen the page opened over its own fragment (the meeting list), or that fragment. */
    private fun shownFragment(): Fragment? =
        if (isAdded) childFragmentManager.findFragmentById(R.id.navigation_fragment) ?: getFragment() else null

    /** The page's own fragment, once created. */
    fun getFragment(): Fragment? {
        val tag = page?.owner?.getTag() ?: return null
        return if (isAdded) childFragmentManager.findFragmentByTag(tag) else null
    }

    private fun updateBackCallback() {
        backCallback.isEnabled = isResumed && isAdded && childFragmentManager.backStackEntryCount > 0
    }

    /** Goes back within the page's own screens; false when the page has none to go back to. */
    fun handleBackPressed(): Boolean {
        if (!isAdded || childFragmentManager.backStackEntryCount == 0) {
            return false
        }
        childFragmentManager.popBackStack()
        return true
    }

    /** Hands the page fragment the extras set for it while it was not on show. */
    fun executePendingExtraAction() {
        val uniqueId = page?.owner?.getUniqueId() ?: return
        val child = getFragment() ?: return
        runAction { context ->
            val controller = context.getNavigationController()
            val extra = controller.getPendingExtra(uniqueId) ?: return@runAction
            controller.removePendingExtra(uniqueId)
            child.arguments?.putAll(extra)
            childFragmentManager.setFragmentResult(RESULT_PENDING_EXTRA, extra)
            // A page that takes navigation extras (booking, workspaces) gets them now.
            (child as? NavigationExtraListener)?.onNewNavigationExtra(extra)
        }
    }

    fun onPageDestroy() {
        val child = getFragment() ?: return
        childFragmentManager.beginTransaction().remove(child).commitNowAllowingStateLoss()
    }

    // region top bar

    fun getTopBarView(): ZMPrismMainScreenTopBar? = binding?.topBar

    fun getAvatarView(): ZMPrismAvatarView? = binding?.topBar?.avatarView

    fun getTabLayout(): ZMPrismChipTabLayout? = binding?.chipLayout

    fun setTitle(title: String) {
        binding?.topBar?.setTitle(title)
    }

    fun setSubtitle(text: CharSequence) {
        binding?.topBar?.setCustomTitleView(null)
        binding?.topBar?.setTitle(text)
    }

    fun setAvatar(avatar: Int) {
        val avatarView = binding?.topBar?.avatarView ?: return
        if (avatar > 0) {
            avatarView.setProfilePicture(ContextCompat.getDrawable(avatarView.context, avatar))
        } else {
            avatarView.setProfilePicture(null)
        }
    }

    fun setAvatarDrawable(drawable: Drawable?) {
        binding?.topBar?.avatarView?.setProfilePicture(drawable)
    }

    fun setAvatarData(name: String?, colorSeed: String?) {
        binding?.topBar?.avatarView?.setNameAndColor(name, colorSeed)
    }

    fun setPresence(presence: UserStatus) {
        binding?.topBar?.avatarView?.setPresenceStatus(presence)
    }

    fun setIcon(icon: Drawable?) {
        val topBar = binding?.topBar ?: return
        val button = iconButton
        if (button == null) {
            if (icon != null) {
                iconButton = topBar.addIconDrawable(icon)
            }
        } else {
            button.setIcon(icon)
            button.visibility = if (icon == null) View.GONE else View.VISIBLE
        }
    }

    fun setIconRes(resId: Int) {
        val context = context ?: return
        setIcon(if (resId == 0) null else ContextCompat.getDrawable(context, resId))
    }

    /** A dot on the top bar's icon button. */
    fun setBadgeVisible(visible: Boolean) {
        val button = iconButton ?: return
        button.setIconDecoration(if (visible) redDot(button) else null)
    }

    private fun redDot(button: ZMPrismButton): Drawable =
        GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(ContextCompat.getColor(button.context, R.color.zm_v2_txt_desctructive))
        }

    fun setProgress(progress: Int) {
        val progressBar = binding?.progressBar ?: return
        progressBar.setProgress(progress)
        progressBar.visibility = if (progress in 0 until 100) View.VISIBLE else View.GONE
    }

    fun setCustomView(view: View) {
        binding?.topBar?.setCustomTitleView(view)
    }

    fun hideTopBar() {
        binding?.appBar?.visibility = View.GONE
        binding?.topBar?.visibility = View.GONE
    }

    fun showTopBar() {
        binding?.appBar?.visibility = View.VISIBLE
        binding?.topBar?.visibility = View.VISIBLE
    }

    fun setVisible(visible: Boolean) {
        if (visible) showTopBar() else hideTopBar()
    }

    /** Back to the page's own title and no custom view, icon or progress. */
    fun reset() {
        val page = page ?: return
        binding?.topBar?.setCustomTitleView(null)
        setTitle(page.owner.getTitle())
        setIcon(null)
        setProgress(100)
    }

    fun pause() {
        binding?.topBar?.hideSearchBars()
    }

    fun hideAlerts() {
        hideNavigationBanner()
    }

    fun collapse() {
        binding?.appBar?.setExpanded(false, true)
    }

    fun expand() {
        binding?.appBar?.setExpanded(true, true)
    }

    fun showChipTabLayout() {
        binding?.chipLayout?.visibility = View.VISIBLE
    }

    /** A dot on the top bar's more button. */
    fun setMoreMenuBadgeVisible(visible: Boolean) {
        val button = moreButton ?: return
        button.setIconDecoration(if (visible) redDot(button) else null)
    }

    /** A view shown as an alert under the top bar (null removes it). */
    fun setAlertView(view: View?) {
        binding?.topBar?.setBanner(view)
    }

    /** Shows the search top bar in place of the main top bar. */
    fun enterSearchMode() {
        val binding = binding ?: return
        val searchTopBar = binding.searchTopBar ?: return
        binding.topBar.visibility = View.GONE
        searchTopBar.visibility = View.VISIBLE
        searchTopBar.edtSearch.requestFocus()
    }

    fun exitSearchMode() {
        val binding = binding ?: return
        val searchTopBar = binding.searchTopBar ?: return
        searchTopBar.edtSearch.setText("")
        searchTopBar.visibility = View.GONE
        binding.topBar.visibility = View.VISIBLE
    }

    fun isInSearch(): Boolean = binding?.searchTopBar?.visibility == View.VISIBLE

    fun setSearchText(text: CharSequence?) {
        binding?.searchTopBar?.edtSearch?.setText(text)
    }

    /** Shows the top bar's tap-to-search bar (the search top bar opens from it). */
    fun refreshSearchBar() {
        binding?.topBar?.showSearchBar(false)
    }

    /** True while this page is the one on show. */
    fun isPageActive(): Boolean = isResumed

    // endregion

    // region banner

    fun setBanner(bannerConfig: BannerConfig) {
        val banner = binding?.navigationBanner ?: return
        bannerConfig.title?.let { banner.setTitle(it) }
        val subtitle = bannerConfig.subtitle
        banner.setSubtitleVisible(subtitle != null)
        subtitle?.let { banner.setSubtitle(it) }
        val actionText = bannerConfig.actionText
        banner.setActionVisible(actionText != null)
        actionText?.let { banner.setActionText(it) }
        banner.setActionWithDropDown(bannerConfig.isWithDropDown)
        banner.setActionViewStatus(bannerConfig.status)
        banner.setActionClickListener(bannerConfig.actionClickListener)
        banner.setCloseClickListener(bannerConfig.closeClickListener)
        banner.setOnClickListener(bannerConfig.bannerClickListener)
        banner.visibility = View.VISIBLE
    }

    fun hideNavigationBanner() {
        binding?.navigationBanner?.visibility = View.GONE
    }

    fun setBannerActionStatus(status: Int) {
        binding?.navigationBanner?.setActionViewStatus(status)
    }

    /** Shows the banner set for all pages, or hides it when there is none. */
    fun updateBanner() {
        val banner = ZmNavigationInternalViewModel.getInstance().dragState
        if (banner == null) hideNavigationBanner() else setBanner(banner)
    }

    // endregion

    // region page hooks

    /** The page's more menu: the page fragment's own, or the one it hands on (a tablet page's main fragment, a web page's handler). */
    private fun menuProvider(): MoreMenuProvider? {
        val child = shownFragment()
        return (child as? NavigationBarMenuProvider)?.getNavigationBarMenuHandler()
            ?: (child as? HybridNavigationHost)?.getHybridNavigationHandler() ?: child as? MoreMenuProvider
    }

    private fun floatingActionProvider(): FloatingActionProvider? {
        val child = getFragment()
        return (child as? NavigationFloatingActionButtonProvider)?.getNavigationFloatingActionButtonHandler()
            ?: (child as? HybridNavigationHost)?.getHybridNavigationHandler() ?: child as? FloatingActionProvider
    }

    /** Shows the floating action button while the page has one to show; a tap runs the page's action. */
    fun updateFloatingActionButtonStyle() {
        val fab = binding?.fab ?: return
        val provider = floatingActionProvider()
        if (provider == null || !provider.shouldShowFloatingActionButton()) {
            fab.visibility = View.GONE
            return
        }
        fab.setFillColor(ContextCompat.getColor(fab.context, R.color.zm_nav_action))
        fab.setIcon(provider.getFloatingActionIcon() ?: ContextCompat.getDrawable(fab.context, R.drawable.icon_pt_aic_plus_white_dark))
        fab.contentDescription = provider.fabContentDescription()
        fab.setOnClickListener { floatingActionProvider()?.onFloatingActionClicked() }
        fab.visibility = View.VISIBLE
    }

    /** Shows the top bar's more button when the page fragment has a more menu to show; a tap opens that menu. */
    fun updateMoreMenuStyle() {
        val topBar = binding?.topBar ?: return
        val provider = menuProvider()
        updateIconMenu(topBar, provider)
        val show = provider?.shouldShowMoreMenu() == true
        val button = moreButton
        if (show && button == null) {
            moreButton = topBar.addIconRes(R.drawable.zm_ic_more, getString(R.string.zm_btn_more_3943)).also {
                it.setOnClickListener { view -> showMoreMenu(view) }
            }
        } else {
            button?.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    /** Puts the page's icon menu item on the top bar's icon button; a tap hands the item back to the page. */
    private fun updateIconMenu(topBar: ZMPrismMainScreenTopBar, provider: MoreMenuProvider?) {
        val button = iconButton ?: topBar.addIconDrawable(null).also {
            it.visibility = View.GONE
            iconButton = it
        }
        val item = provider?.onCreateIconMenu(button)
        if (item == null) {
            if (iconMenuItem != null) {
                button.setOnClickListener(null)
                button.visibility = View.GONE
            }
        } else {
            button.setIcon(item.icon?.getDrawable(button.context))
            if (button.contentDescription == null) {
                button.contentDescription = item.title
            }
            button.setOnClickListener { shownFragment()?.let { provider.onMenuItemClick(it, item) } }
            button.visibility = View.VISIBLE
        }
        iconMenuItem = item
    }

    /** Builds the page's more menu below [anchor] and hands the chosen row back to the page. */
    private fun showMoreMenu(anchor: View) {
        val provider = menuProvider() ?: return
        val fragment = shownFragment() ?: return
        val menu = ActionMenu.create(anchor.context)
        menu.setItems(provider.onCreateMenuItems(fragment, menu))
        menu.setGravity(Gravity.END)
        menu.setShowDividers(true)
        menu.setOnMenuItemClickListener(ActionMenu.ActionMenuCallback { item -> provider.onMenuItemClick(fragment, item) })
        menu.show(anchor)
    }

    fun updateSearchBarStyle() {
        val page = page ?: return
        binding?.topBar?.searchBarHideOnScroll = page.isSearchBarHideOnScroll
    }

    /** Lets the page fragment refresh what it shows in the top bar. */
    fun refreshAic() {
        (getFragment() as? ActivityProvider)?.refreshActivity()
    }

    // endregion
}
