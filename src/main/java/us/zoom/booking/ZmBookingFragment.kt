package us.zoom.booking

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import us.zoom.proguard.ActivityProvider
import us.zoom.proguard.NavigationBarProvider
import us.zoom.proguard.NavigationExtraListener
import us.zoom.proguard.HybridNavigationHost
import us.zoom.proguard.UniteFragmentLogic
import us.zoom.uicommon.fragment.LazyLoadHelper
import us.zoom.uicommon.fragment.ZMFragment

/**
 * 日程fragment
 */
class ZmBookingFragment : ZMFragment(), LazyLoadHelper.Host, ActivityProvider, HybridNavigationHost, NavigationExtraListener {

    companion object {
        private const val ARG_BOOKING_JUMP_URL = "booking_jump_url"
    }

    /**
     * Both helpers get this fragment at construction. Each lifecycle override below calls super
     * first, then forwards to uniteLogic.
     */
    private val uniteLogic = UniteFragmentLogic(this)
    private val lazyLoadHelper = LazyLoadHelper(this)

    /**
     * Returns the handler owned by uniteLogic, so the host and the logic share one navigation bar
     * state.
     */
    override fun getHybridNavigationHandler(): NavigationBarProvider {
        return uniteLogic.navigationUniteHandler
    }

    override fun getLazyLoadHelper(): LazyLoadHelper {
        return lazyLoadHelper
    }

    /**
     * Navigation business runs when lazyLoadHelper triggers a load, not in onCreate.
     */
    override fun lazyLoadData() {
        uniteLogic.executeBusinessForNavigate()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        uniteLogic.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uniteLogic.onCreate(savedInstanceState)
        // Default handlers are set up only after uniteLogic.onCreate has received the saved state.
        uniteLogic.navigationUniteHandler.useDefaultCallback("scheduler")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return uniteLogic.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        uniteLogic.onDestroy()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        uniteLogic.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        uniteLogic.onHiddenChanged(hidden)
    }

    override fun onNewNavigationExtra(extra: Bundle) {
        // An extra without a booking URL is ignored, leaving the current page untouched.
        val bookingUrl = extra.getString(ARG_BOOKING_JUMP_URL) ?: return
        uniteLogic.handleJumpUrl(bookingUrl)
    }

    override fun onPause() {
        super.onPause()
        uniteLogic.onPause()
    }

    override fun onResume() {
        super.onResume()
        uniteLogic.onResume()
    }
}
