/*
 * Hosts a whiteboard screen as a routable fragment whose work is all done by a WhiteboardPresenter
 * that it creates and owns. The companion either opens it inside a SimpleActivity by class name or
 * builds a bare instance with a root URL and a from-type argument. Each lifecycle, result,
 * permission and menu callback is forwarded to the presenter, with the superclass call made first
 * where one exists. The fragment returns itself as the presenter host, so host calls come back
 * here.
 */
package com.belrozo.videobox.fragment.whiteboard

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.belrozo.videobox.SimpleActivity

import us.zoom.annotation.ZmRoute
import us.zoom.prism.button.ZMPrismButton
import us.zoom.proguard.ActionMenu
import us.zoom.proguard.FileViewerReopenListener
import us.zoom.proguard.FilterEntry
import us.zoom.proguard.NavigationBarProvider
import us.zoom.proguard.PresenterHost
import us.zoom.proguard.PrismMenuItem
import us.zoom.proguard.MoreMenuProvider
import us.zoom.proguard.WhiteboardPresenter
import us.zoom.proguard.HybridFragmentCallback
import us.zoom.proguard.WhiteboardUrlProvider
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMLazyLoadDialogFragment

/**
 * Router path under which this fragment is registered.
 */
@ZmRoute(path = "/videobox/fragment/whiteboard")
class ZMPtWbFragment : ZMLazyLoadDialogFragment(), FileViewerReopenListener, MoreMenuProvider, PresenterHost<FilterEntry> {

    companion object Launcher {
        private var TAG = "ZMPtWbFragment"
        const val ARG_FROM_TYPE = "ARG_WHITEBOARD_FROM_TYPE"
        const val ARG_ROOT_URL = "ARG_ROOT_URL"

        @JvmStatic
        fun show(fragment: Fragment?, args: Bundle?) {
            // A null fragment is ignored silently, so nothing is launched.
            if (fragment == null) {
                return
            }
            // Only the class name and args are passed, with request code 0; no instance is created
            // here.
            SimpleActivity.show(fragment, ZMPtWbFragment::class.java.name, args, 0)
        }

        @JvmStatic
        fun show(activity: ZMActivity, args: Bundle?) {
            SimpleActivity.show(activity, ZMPtWbFragment::class.java.name, args, 0)
        }

        /**
         * Builds an instance without launching it, so the caller must attach it. The root URL is
         * read from WhiteboardUrlProvider at call time and stored under ARG_ROOT_URL, with
         * ARG_FROM_TYPE set to 3.
         */
        @JvmStatic
        fun newInstance(): ZMPtWbFragment {
            val bundle = Bundle()
            bundle.putString(ARG_ROOT_URL, WhiteboardUrlProvider.getRootUrl())
            bundle.putInt(ARG_FROM_TYPE, 3)
            val fragment = ZMPtWbFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    // Handles the fragment's lifecycle, navigation and menu work.
    private val presenter = WhiteboardPresenter(this, HybridFragmentCallback(this))

    /**
     * Returns itself, so the presenter's host callbacks reach this fragment.
     */
    override fun getPresenterHost(): PresenterHost<FilterEntry> {
        return this
    }

    fun refresh() {
        presenter.refresh()
    }

    override fun onViewReleased() {
        presenter.onViewReleased()
    }

    /**
     * Closes through finishFragment instead of a dialog dismiss, which matches
     * setShowsDialog(false) in onCreate.
     */
    override fun dismiss() {
        finishFragment(true)
    }

    override fun getHybridNavigationHandler(): NavigationBarProvider {
        return presenter.getNavigationUniteHandler()
    }

    /**
     * Lazy-load hook of the base class; the presenter's navigation work starts here, not in
     * onCreate.
     */
    override fun lazyLoadData() {
        presenter.executeBusinessForNavigate()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the view is created, so the presenter's view is embedded in the host
        // layout instead of a dialog window.
        setShowsDialog(false)
        presenter.onCreate(savedInstanceState)
    }

    override fun onCreateIconMenu(iconMenuView: ZMPrismButton): PrismMenuItem? {
        return presenter.onCreateIconMenu(iconMenuView)
    }

    override fun onCreateMenuItems(fragment: Fragment, prismMenu: ActionMenu): List<List<FilterEntry>> {
        return presenter.onCreateMenuItems(fragment, prismMenu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return presenter.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        presenter.onHiddenChanged(hidden)
    }

    override fun onMenuItemClick(fragment: Fragment, menuItem: PrismMenuItem) {
        presenter.onMenuItemClick(fragment, menuItem)
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        presenter.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun shouldShowMoreMenu(): Boolean {
        return presenter.shouldShowMoreMenu()
    }
}
