/*
 * A fragment that forwards its lifecycle to a HybridFragmentDelegate. Every override calls the
 * superclass first and the delegate second. The delegate is built once with the fragment and a
 * HybridFragmentCallback wrapping it, and it also supplies the navigation handler the host
 * interface asks for. The nested ZClipsViewerEntry adds a path-replace interceptor keyed by
 * PAGE_ALIAS, which is the same key the page's default navigation callback uses.
 */
package us.zoom.zclips.viewer.entrance

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import us.zoom.annotation.ZmRoute
import us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService
import us.zoom.proguard.FileViewerReopenListener
import us.zoom.proguard.HybridFragmentCallback
import us.zoom.proguard.HybridFragmentDelegate
import us.zoom.proguard.HybridNavigationHost
import us.zoom.proguard.NavigationBarProvider
import us.zoom.proguard.PathReplaceInterceptor
import us.zoom.uicommon.fragment.ZMILazyLoadFragment

/**
 * The clips viewer page: the clips web page (home URL from the fragment's arguments) in the unite
 * container, loaded when the page is first shown. The path-replace service maps the page alias onto ROUTE.
 */
@ZmRoute(path = ZClipsViewerEntryFragment.ROUTE)
class ZClipsViewerEntryFragment : ZMILazyLoadFragment(), FileViewerReopenListener, HybridNavigationHost {

    companion object {
        const val ROUTE = "/clips/fragment/clipsViewer"
        const val PAGE_ALIAS = "clipsViewer"
    }

    /**
     * One delegate per fragment instance; it holds the page's state across the forwarded callbacks
     * below.
     */
    private val delegate = HybridFragmentDelegate(this, HybridFragmentCallback(this))

    override fun getHybridNavigationHandler(): NavigationBarProvider = delegate.navigationUniteHandler

    /**
     * The navigation's business is run from the lazy-load hook, not from onCreate or onCreateView.
     */
    override fun lazyLoadData() {
        delegate.executeBusinessForNavigate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        delegate.onCreate(savedInstanceState)
        // The default callback is registered after delegate.onCreate, under PAGE_ALIAS, the same
        // string the interceptor below watches for.
        delegate.navigationUniteHandler.useDefaultCallback(PAGE_ALIAS)
    }

    /**
     * The fragment has no layout of its own; its view is whatever the delegate returns, possibly
     * null.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        delegate.onCreateView(inflater, container, savedInstanceState)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        delegate.onActivityResult(requestCode, resultCode, data)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        delegate.onHiddenChanged(hidden)
    }

    override fun onResume() {
        super.onResume()
        delegate.onResume()
    }

    override fun onPause() {
        super.onPause()
        delegate.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        delegate.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        delegate.onDestroy()
    }

    @ZmRoute(path = "/clips/service/pathReplaceForclipsViewer")
    class ZClipsViewerEntry : PathReplaceInterceptorRegisterService {

        override fun registerPathReplaceInterceptor(pathReplaceInterceptorMap: MutableMap<String, PathReplaceInterceptor>) {
            // The map entry is keyed by the alias; registering again overwrites that key rather
            // than adding a second entry.
            pathReplaceInterceptorMap[PAGE_ALIAS] = object : PathReplaceInterceptor() {
                // The incoming path is ignored, so "clipsViewer" becomes
                // "/clips/fragment/clipsViewer".
                override fun replace(path: String): String = ROUTE

                // Only an exact, case-sensitive match of "clipsViewer" is watched; "clipsViewer/x"
                // is not.
                override fun watch(path: String): Boolean = PAGE_ALIAS == path
            }
        }
    }
}
