package us.zoom.proguard

import androidx.fragment.app.Fragment
import us.zoom.hybrid.protos.ZmHybridProtos
import us.zoom.unite.logic.DefaultUniteLogic

/**
 * The unite logic of a main-tab web app fragment (tasks, workforce management): the page's home URL
 * (ARG_ROOT_URL) and module type (module_type) come from the fragment's arguments, the fragment forwards
 * its lifecycle, and executeBusinessForNavigate puts the web view into the screen and loads the home URL.
 * isReuseView keeps the page's web view for the next time the page opens (a sheet shown again).
 */
open class HybridFragmentDelegate<F : Fragment>(fragment: F, ui: BaseUiCallbacks, isReuseView: Boolean = false) :
    DefaultUniteLogic<F>(fragment, ui, isReuseView) {

    companion object {
        const val ARG_ROOT_URL = "ARG_ROOT_URL"
        const val UNITE_NAME = "HybridFragment"
    }

    /** Read by the base constructor before the fragment is set, so it names the kind of page, not the fragment. */
    override fun getUniteName(): String = UNITE_NAME

    override fun getModuleType(): Int =
        mAttachedFragment.arguments?.getInt(UniteArguments.MODULE_TYPE_KEY, 0) ?: 0

    override fun getHomeUrl(): String? = mAttachedFragment.arguments?.getString(ARG_ROOT_URL)

    override fun createJsClient(): JsClient =
        JsClient.Builder().setWebViewWrapper(safeWebViewWrapper).setFragment(mAttachedFragment).build()

    override fun executeBusinessForNavigate() {
        createAndInitWebViewLayout()
        val url = getHomeUrl()
        if (url.isNullOrEmpty()) {
            Logger2.warn(getUniteName(), "executeBusinessForNavigate, no home url")
            return
        }
        getUniteViewModel().navigate(ZmHybridProtos.NavigateParam.newBuilder().setUrl(url).build())
    }
}
