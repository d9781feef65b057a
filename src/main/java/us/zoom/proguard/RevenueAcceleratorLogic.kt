package us.zoom.proguard

import androidx.fragment.app.Fragment

/** The unite logic of the sales-call insights tab: a main-tab web app whose back press walks the page's history first. */
class RevenueAcceleratorLogic<F : Fragment>(fragment: F) :
    FragmentLogic<F>(fragment, HybridFragmentCallback(fragment)) {

    override fun getUniteName(): String = "RevenueAccelerator"
}
