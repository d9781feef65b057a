package us.zoom.proguard

import androidx.fragment.app.Fragment

/**
 * The unite logic of a main-tab web app whose page loads when first shown (lazyLoadData; later calls - a pull to
 * refresh - reload it) and whose back press walks the page's history first.
 */
open class FragmentLogic<F : Fragment>(fragment: F, ui: BaseUiCallbacks) : HybridFragmentDelegate<F>(fragment, ui) {

    fun lazyLoadData() {
        val webView = getSafeWebView()
        if (webView == null) {
            executeBusinessForNavigate()
        } else {
            webView.reload()
        }
    }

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
