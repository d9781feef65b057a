package us.zoom.proguard

import androidx.fragment.app.Fragment
import us.zoom.hybrid.protos.ZmHybridProtos

/**
 * The unite logic of a main-tab web page that also takes work from outside the page (frontline
 * shifts/today, booking): a tab action's JSON (a native response: result, jsCallId, returnCode) is
 * handed to the page's callback, or kept until the page is resumed when it arrives before; a jump URL
 * is loaded in the page. The home URL comes from the fragment's arguments, as for the other tab pages.
 */
open class UniteFragmentLogic(fragment: Fragment) :
    HybridFragmentDelegate<Fragment>(fragment, HybridFragmentCallback(fragment)) {

    private var pendingAction: String? = null

    /** The page became the active tab: hands on an action kept while it was not resumed. */
    fun activate() {
        if (mAttachedFragment.isResumed) {
            pendingAction?.let {
                pendingAction = null
                handleAction(it)
            }
        }
    }

    /** Keeps an action that arrived while the page was not resumed (the last one wins). */
    fun storeAction(jsonParam: String) {
        pendingAction = jsonParam
    }

    /** Hands the action's JSON to the page's native callback. */
    fun handleAction(jsonParam: String) {
        val viewModel = getNullableUniteViewModel()
        if (viewModel == null) {
            Logger2.warn(getUniteName(), "handleAction before the page exists, kept")
            pendingAction = jsonParam
            return
        }
        viewModel.evaluateJs(JsCallbackFormatter.format(jsonParam))
    }

    /** Loads url in the page. */
    fun handleJumpUrl(url: String) {
        getUniteViewModel().navigate(ZmHybridProtos.NavigateParam.newBuilder().setUrl(url).build())
    }

    override fun onResume() {
        super.onResume()
        activate()
    }
}
