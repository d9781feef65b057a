/*
 * Gives the navigation bar's views everything they lay themselves out with. An implementer
 * supplies the activity, navigation context, controllers, view models, binding, coroutine scope,
 * user session and more sheet. The default members derive the rest from those. Both screen
 * defaults go through the navigation context to the same activity. currentPage follows the
 * controller's selected page to its owner's top bar, and throws IllegalStateException when there
 * is no selected page or its top bar is not a ZmNavigationTopBarPage.
 */
package us.zoom.proguard

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import us.zoom.android.navigation.NavigationController
import us.zoom.android.navigation.NavigationMoreSheet
import us.zoom.android.navigation.NavigationViewModel
import us.zoom.android.navigation.ZmNavigationConditionalViewModel
import us.zoom.android.navigation.ZmNavigationInternalViewModel
import us.zoom.android.navigation.ZmNavigationSupervisor
import us.zoom.android.navigation.ZmNavigationTabletLandscapeUIViewModel
import us.zoom.android.navigation.ZmNavigationTabsController
import us.zoom.android.navigation.ZmNavigationTopBarPage
import us.zoom.android.navigation.ZmNavigationUserSession
import us.zoom.android.navigation.ZmNavigationViewModel
import us.zoom.videomeetings.databinding.NavigationContainerBinding

/**
 * Everything the navigation bar's views lay themselves out with: the main screen's activity,
 * navigation context and its parts, the view models and the screen's size class.
 */
interface NavigationBarLayoutState {
    fun getActivity(): FragmentActivity

    fun getNavigationContext(): NavigationContext

    fun getViewModel(): NavigationViewModel

    fun getConditionalViewModel(): ZmNavigationConditionalViewModel

    fun getNavigationController(): NavigationController

    fun getTabletLandscapeUIViewModel(): ZmNavigationTabletLandscapeUIViewModel

    fun getFeatureSet(): NavigationFeatureSet

    fun getSupervisor(): ZmNavigationSupervisor

    fun getTabsController(): ZmNavigationTabsController

    fun getBinding(): NavigationContainerBinding

    fun getNavigationViewModel(): ZmNavigationViewModel

    fun getLifecycleScope(): LifecycleCoroutineScope

    fun getUserSession(): ZmNavigationUserSession

    fun getMoreSheet(): NavigationMoreSheet

    fun getInternalViewModel(): ZmNavigationInternalViewModel

    /**
     * Through NavigationContext, each call builds a new ScreenState that reads the activity's
     * current configuration, so the answers follow rotation and resizing.
     */
    fun getDeviceInfo(): NavigationContext.ScreenState = getNavigationContext().getDeviceInfo()

    fun getLayoutConfig(): NavigationContext.ScreenState = getNavigationContext().getScreenState()

    /** The top bar of the page on show. */
    val currentPage: ZmNavigationTopBarPage
        get() = checkNotNull(getNavigationController().getSelectedPage()?.owner?.getItemTopBar() as? ZmNavigationTopBarPage) {
            "no page with a top bar is on show"
        }
}
