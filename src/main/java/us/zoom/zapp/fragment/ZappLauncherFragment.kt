/*
 * Hosts the apps launcher screen as a fragment that hands its view and lifecycle events to a
 * ZappLauncherComponent, which exists from onCreate to onDestroy. The start page info comes from
 * the fragment arguments, with a launcher start for the default instance as the fallback. It
 * decides which instance's ZappExternalViewModel hears that the launcher is visible between
 * onStart and onStop. A nested registration service routes the exported apps page name to this
 * route.
 */
package us.zoom.zapp.fragment

import android.content.ComponentCallbacks2
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import us.zoom.annotation.ZmRoute
import us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService
import us.zoom.module.api.navigation.ExportablePageEnum
import us.zoom.proguard.PathReplaceInterceptor
import us.zoom.proguard.ZappStartPageInfo
import us.zoom.proguard.ZappStartPageInfoProvider
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.viewmodel.ZappExternalViewModel

/**
 * The apps launcher page (the main screen's "apps" tab, or a page of its own for an invitation):
 * the launcher's web page in ZappLauncherComponent, started as its arguments' start page info says.
 */
@ZmRoute(path = ZappLauncherFragment.ROUTE)
open class ZappLauncherFragment : ZMFragment(), ZappStartPageInfoProvider {

    companion object {
        const val ROUTE = "/zapp/fragment/ZappLauncherFragment"
    }

    private var component: ZappLauncherComponent? = null

    /**
     * Registered on the context in onCreate and removed in onDestroy; only trim-memory levels are
     * forwarded, and configuration and low-memory events are ignored.
     */
    private val trimMemoryCallbacks = object : ComponentCallbacks2 {
        override fun onTrimMemory(level: Int) {
            component?.onTrimMemory(level)
        }

        override fun onConfigurationChanged(newConfig: Configuration) {}

        @Deprecated("Deprecated in Java")
        override fun onLowMemory() {}
    }

    /** The instance a page without start arguments shows. */
    protected open fun getDefaultAppInst(): ZappAppInst = ZappAppInst.PT_INST

    /**
     * Read anew on every call rather than cached, so onStart and onStop resolve the same instance
     * while the arguments are unchanged. Without a parcelable under ZappStartPageInfo.KEY, the
     * page starts the launcher of getDefaultAppInst().
     */
    override fun getStartPageInfo(): ZappStartPageInfo =
        arguments?.getParcelable<ZappStartPageInfo>(ZappStartPageInfo.KEY) ?: ZappStartPageInfo.launcher(getDefaultAppInst())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component = ZappLauncherComponent(this)
        requireContext().registerComponentCallbacks(trimMemoryCallbacks)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        component?.onCreateView(inflater, container, savedInstanceState)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The start page opens only once the component has built the view in onCreateView.
        component?.openStartPage()
    }

    override fun onStart() {
        super.onStart()
        component?.onStart()
        ZappExternalViewModel.getInstance(getStartPageInfo().getZappAppInst()).setLauncherVisible(true)
    }

    override fun onResume() {
        super.onResume()
        component?.onResume()
    }

    override fun onPause() {
        super.onPause()
        component?.onPause()
    }

    override fun onStop() {
        super.onStop()
        // Visibility is cleared before the component stops, the reverse of onStart, where the
        // component starts first.
        ZappExternalViewModel.getInstance(getStartPageInfo().getZappAppInst()).setLauncherVisible(false)
        component?.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The component's destroy follows the view, not the fragment, so a recreated view gets
        // onCreateView from the same component object.
        component?.onDestroy()
    }

    override fun onDestroy() {
        super.onDestroy()
        context?.unregisterComponentCallbacks(trimMemoryCallbacks)
        component = null
    }

    /** The "apps" page asked for by name (ExportablePageEnum.APPS) is this page. */
    @ZmRoute(path = "/zapp/service/pathReplaceForZapp")
    class ZAppLauncherPathReplaceService : PathReplaceInterceptorRegisterService {

        override fun registerPathReplaceInterceptor(pathReplaceInterceptorMap: MutableMap<String, PathReplaceInterceptor>) {
            val alias = ExportablePageEnum.APPS.uiVal
            pathReplaceInterceptorMap[alias] = object : PathReplaceInterceptor() {
                override fun replace(path: String): String = ROUTE

                override fun watch(path: String): Boolean = alias == path
            }
        }
    }
}
