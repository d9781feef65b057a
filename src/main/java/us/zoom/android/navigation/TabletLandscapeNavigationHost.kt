/*
 * Serves the tablet landscape navigation layout by handing out the navigation context's parts,
 * mostly by delegating to navigationContext. The feature set and the tablet landscape view model
 * are fetched once, when the host is built. The conditional and navigation view models are looked
 * up on every call through a ViewModelProvider scoped to the activity.
 */
package us.zoom.android.navigation

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import us.zoom.proguard.NavigationBarLayoutState
import us.zoom.proguard.NavigationContext
import us.zoom.proguard.NavigationFeatureSet
import us.zoom.videomeetings.databinding.NavigationContainerBinding

/**
 * [NavigationBarLayoutState] for the tablet landscape layout, backed by a [NavigationContext].
 */
class TabletLandscapeNavigationHost(
    private val viewModel: NavigationViewModel,
    private val navigationContext: NavigationContext
) : NavigationBarLayoutState {

    private val tabs = navigationContext.getFeatureSet()
    /**
     * This runs during construction, so navigationContext must already return a usable activity
     * when the host is created.
     */
    private val landscapeTablet = ViewModelProvider(
        this.getActivity()
    )[ZmNavigationTabletLandscapeUIViewModel::class.java]
    override fun getActivity(): FragmentActivity = navigationContext.getActivity()

    override fun getNavigationContext(): NavigationContext = navigationContext

    override fun getViewModel(): NavigationViewModel = viewModel

    /**
     * Each call builds a new provider, but the activity's ViewModelStore keeps giving back the
     * same instance for as long as the activity's store lives.
     */
    override fun getConditionalViewModel(): ZmNavigationConditionalViewModel =
        ViewModelProvider(
            this.getActivity()
        )[ZmNavigationConditionalViewModel::class.java]


    override fun getNavigationController(): NavigationController = navigationContext.getNavigationController()

    override fun getTabletLandscapeUIViewModel(): ZmNavigationTabletLandscapeUIViewModel = this.landscapeTablet

    override fun getFeatureSet(): NavigationFeatureSet = this.tabs

    override fun getSupervisor(): ZmNavigationSupervisor = navigationContext.getSupervisor()

    override fun getTabsController(): ZmNavigationTabsController = navigationContext.getTabsController()

    override fun getBinding(): NavigationContainerBinding = navigationContext.getBinding()

    override fun getNavigationViewModel(): ZmNavigationViewModel = ViewModelProvider(
        this.getActivity()
    )[ZmNavigationViewModel::class.java]

    /**
     * Coroutines launched in this scope are cancelled when the activity is destroyed.
     */
    override fun getLifecycleScope(): LifecycleCoroutineScope = this.getActivity().lifecycleScope


    override fun getUserSession(): ZmNavigationUserSession = navigationContext.getUserSession()

    override fun getMoreSheet(): NavigationMoreSheet = navigationContext.getMoreSheet()

    override fun getInternalViewModel(): ZmNavigationInternalViewModel = ZmNavigationInternalViewModel.getInstance()

}
