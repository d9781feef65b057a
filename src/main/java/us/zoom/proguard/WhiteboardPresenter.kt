package us.zoom.proguard

import androidx.fragment.app.Fragment
import us.zoom.hybrid.protos.ZmHybridProtos
import us.zoom.prism.button.ZMPrismButton

/**
 * The whiteboard tab's web page (its home URL in the fragment's ARG_ROOT_URL): the main-tab unite
 * logic, plus the page's more-menu, which the page's navigation handler fills, and a reload.
 */
class WhiteboardPresenter<F : Fragment>(fragment: F, ui: BaseUiCallbacks) : HybridFragmentDelegate<F>(fragment, ui) {

    /** Loads the home page again (the core asks for it after the whiteboard list changed). */
    fun refresh() {
        val url = getHomeUrl()
        if (url.isNullOrEmpty()) {
            return
        }
        getNullableUniteViewModel()?.navigate(ZmHybridProtos.NavigateParam.newBuilder().setUrl(url).build())
    }

    fun onViewReleased() {
        onDestroyView()
    }

    fun onCreateIconMenu(iconMenuView: ZMPrismButton): PrismMenuItem? =
        getNavigationUniteHandler().onCreateIconMenu(iconMenuView)

    fun onCreateMenuItems(fragment: Fragment, prismMenu: ActionMenu): List<List<FilterEntry>> =
        getNavigationUniteHandler().onCreateMenuItems(fragment, prismMenu)

    fun onMenuItemClick(fragment: Fragment, menuItem: PrismMenuItem) {
        getNavigationUniteHandler().onMenuItemClick(fragment, menuItem)
    }

    fun shouldShowMoreMenu(): Boolean = getNavigationUniteHandler().shouldShowMoreMenu()
}
