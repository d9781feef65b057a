package us.zoom.proguard

import androidx.fragment.app.Fragment

/** The unite logic of the sales-call insights tab: a main-tab web app whose back press walks the page's history first. */
class RevenueAcceleratorLogic<F : Fragment>(fragment: F) :
    HybridFragmentDelegate<F>(fragment, HybridFragmentCallback(fragment)) {

    override fun getUniteName(): String = "RevenueAccelerator"

    /** True when the page went back in its own history (the back press is used). */
    fun onbackpressed(): Boolean {
        val webView = getSafeWebView() ?: return false
        if (!webView.canGoBack()) {
            return false
        }
        webView.goBack()
        return true
    }
}
