/*
 * Fragment hosting the booking hybrid page. It passes each lifecycle callback to
 * UniteFragmentLogic after the superclass call and leaves its first load to LazyLoadHelper. The
 * companion builds an Intent that opens it inside SimpleActivity, with a root URL from
 * ZMBookingApp and an optional jump URL in its arguments. When the lazy load runs, navigation
 * business executes first, then those arguments go through onNewNavigationExtra so the jump URL is
 * opened.
 */
package us.zoom.booking

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belrozo.videobox.SimpleActivity
import us.zoom.booking.jni.ZMBookingApp
import us.zoom.proguard.ActivityProvider
import us.zoom.proguard.HybridFragmentDelegate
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

        /**
         * Opens the booking page on its own screen (a booking notice's tap): the home page the core's booking
         * module names, then [jumpUrl].
         */
        @JvmStatic
        fun buildIntent(context: Context, jumpUrl: String?): Intent {
            val args = Bundle()
            // Stores the root URL even when getHomeUrl returns null, so the hosted page may
            // receive no root URL.
            args.putString(HybridFragmentDelegate.ARG_ROOT_URL, getHomeUrl())
            args.putString(ARG_BOOKING_JUMP_URL, jumpUrl)
            // FLAG_ACTIVITY_NEW_TASK lets this Intent be started from a non-Activity context such
            // as an application context.
            return Intent(context, SimpleActivity::class.java)
                .putExtra(SimpleActivity.ARG_FRAGMENT_CLASS, ZmBookingFragment::class.java.name)
                .putExtra(SimpleActivity.ARG_FRAGMENT_ARGUMENTS, args)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        /** The booking home page the core's booking module names (null while the module is not loaded). */
        @JvmStatic
        fun getHomeUrl(): String? {
            // A fresh ZMBookingApp is made on every call, and getBookingLoadURL is queried only
            // when initialize returns true.
            val bookingApp = ZMBookingApp()
            return if (bookingApp.initialize()) bookingApp.getBookingLoadURL() else null
        }
    }

    /**
     * Both helpers are built while the fragment is constructed, so they exist before any lifecycle
     * callback uses them.
     */
    private val uniteLogic = UniteFragmentLogic(this)
    private val lazyLoadHelper = LazyLoadHelper(this)

    override fun getHybridNavigationHandler(): NavigationBarProvider {
        return uniteLogic.navigationUniteHandler
    }

    override fun getLazyLoadHelper(): LazyLoadHelper {
        return lazyLoadHelper
    }

    override fun lazyLoadData() {
        // Runs before the jump URL is handled, so the default page is set up first. Arguments are
        // null for fragments created without a bundle, and then nothing more happens.
        uniteLogic.executeBusinessForNavigate()
        // A page opened for a booking (buildIntent) goes on to it.
        arguments?.let { onNewNavigationExtra(it) }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        uniteLogic.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uniteLogic.onCreate(savedInstanceState)
        // Registered only after uniteLogic.onCreate, keeping the delegate's own setup first.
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
        // getString returns null when the key is absent, so bundles without a booking jump URL are
        // ignored silently.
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
