/*
 * Shows the tasks page as a fragment routed at /zoomtasks/fragment/zoomTasksMain. It forwards
 * lifecycle, permission and activity-result callbacks to a HybridFragmentDelegate, which builds
 * the view and handles navigation. The fragment keeps no state beyond the delegate, so behaviour
 * changes belong there. A nested service registers a path-replace rule that maps the exported
 * TASKS page value onto this fragment's route.
 */
package us.zoom.zoomtasks.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import us.zoom.annotation.ZmRoute
import us.zoom.bridge.core.PathReplaceRegistry
import us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService
import us.zoom.module.api.navigation.ExportablePageEnum
import us.zoom.proguard.FileViewerReopenListener
import us.zoom.proguard.HybridFragmentCallback
import us.zoom.proguard.HybridFragmentDelegate
import us.zoom.proguard.HybridNavigationHost
import us.zoom.proguard.NavigationBarProvider
import us.zoom.proguard.PathReplaceInterceptor
import us.zoom.uicommon.fragment.ZMLazyLoadDialogFragment

@ZmRoute(path = "/zoomtasks/fragment/zoomTasksMain")
class ZmTasksFragment : ZMLazyLoadDialogFragment(), FileViewerReopenListener, HybridNavigationHost {

    companion object {
        const val TAG = "ZmTasksFragment"
    }

    /**
     * Created together with the fragment, so it already exists when onCreate and every forwarded
     * callback run.
     */
    private val fragmentDelegate = HybridFragmentDelegate<ZmTasksFragment>(this, HybridFragmentCallback(this))

    override fun getHybridNavigationHandler(): NavigationBarProvider {
        return fragmentDelegate.getNavigationUniteHandler()
    }

    /**
     * Navigation work starts when the lazy-load base class asks for data, not at creation.
     */
    override fun lazyLoadData() {
        fragmentDelegate.executeBusinessForNavigate()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fragmentDelegate.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Setting showsDialog to false makes the dialog-fragment base embed the view instead of
     * showing a dialog. The delegate's onCreate runs before the default navigation callback is
     * installed under the key tasks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showsDialog = false
        fragmentDelegate.onCreate(savedInstanceState)
        fragmentDelegate.getNavigationUniteHandler().useDefaultCallback("tasks")
    }

    /**
     * Dismissal is routed to finishFragment(true) instead of the dialog dismiss path.
     */
    override fun dismiss() {
        finishFragment(true)
    }

    /**
     * The delegate supplies the whole view hierarchy.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return fragmentDelegate.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * This and the other lifecycle overrides call the base class first and then the delegate, so
     * the delegate acts after the fragment's own state has changed.
     */
    override fun onDestroy() {
        super.onDestroy()
        fragmentDelegate.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        fragmentDelegate.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        fragmentDelegate.onHiddenChanged(hidden)
    }

    override fun onPause() {
        super.onPause()
        fragmentDelegate.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        fragmentDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        fragmentDelegate.onResume()
    }

    @ZmRoute(path = "/zoomtasks/service/pathReplaceForZoomTasks")
    class ZoomTasksService : PathReplaceInterceptorRegisterService {
        /**
         * The rule is registered through PathReplaceRegistry, and the passed map is left
         * untouched. The interceptor watches only the exact TASKS value.
         */
        override fun registerPathReplaceInterceptor(pathReplaceInterceptorMap: MutableMap<String, PathReplaceInterceptor>) {
            PathReplaceRegistry.register(
                ExportablePageEnum.TASKS.uiVal,
                object : PathReplaceInterceptor() {
                    // Every watched path maps to one fixed route, so the incoming path is not
                    // inspected.
                    override fun replace(path: String): String {
                        return "/zoomtasks/fragment/zoomTasksMain"
                    }

                    override fun watch(path: String): Boolean {
                        return ExportablePageEnum.TASKS.uiVal == path
                    }
                }
            )
        }
    }
}
