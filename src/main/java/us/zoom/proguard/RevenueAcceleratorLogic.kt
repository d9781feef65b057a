package us.zoom.proguard

import androidx.fragment.app.Fragment
import us.zoom.module.api.zra.IZRAService

/** The unite logic of the sales-call insights tab: a main-tab web app whose back press walks the page's history first. */
class RevenueAcceleratorLogic<F : Fragment>(fragment: F) :
    FragmentLogic<F>(fragment, HybridFragmentCallback(fragment)) {

    override fun getUniteName(): String = "RevenueAccelerator"

    /**
     * The page the screen was opened on (a link from chat, IZRAService.jumpToZRAFragmentWithUrl), else the tab's home
     * page the core names.
     */
    override fun getHomeUrl(): String? = mAttachedFragment.arguments?.getString(IZRAService.ZraKeys.KEY_SOURCE_URL)
        ?: WebAppUrlProvider.getHomeUrl("zra")
}
