/*
 * Exposes the tasks feature to the rest of the app as a routed service: it creates and keeps the
 * module, answers feature checks and builds the fragment or argument bundles used to open the
 * tasks screen. createModule has to run before most other calls can do anything useful. The home
 * URL, the enabled flags and link matching all read through the stored module, and they fall back
 * to an empty string or false while it is null. Every bundle built here carries the same root-URL,
 * origin, process and module_type keys. The bundles differ only in whether they mark a link origin
 * and a main-tab origin.
 */
package us.zoom.zoomtasks

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.belrozo.videobox.SimpleActivity
import us.zoom.annotation.ZmRoute
import us.zoom.core.model.ZmMainboardType
import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.module.api.IMainService
import us.zoom.module.api.zoomtasks.IZoomTasksService
import us.zoom.proguard.MessageEvent
import us.zoom.proguard.ModuleServiceProvider
import us.zoom.proguard.ZmModule
import us.zoom.proguard.ZmPTTasksModule
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.zoomtasks.ui.ZmTasksFragment

@ZmRoute(
    group = "zoomtasks",
    name = "IZTasksService",
    path = "/zoomtasks/PTTasksService",
)
class ZmPTTasksServiceImpl : IZoomTasksService {

    companion object {
        const val TAG = "ZmPTTasksServiceImpl"
    }

    /**
     * Set only by createModule and never cleared; a later createModule call replaces the stored
     * instance.
     */
    private var module: ZmPTTasksModule? = null

    /**
     * Tasks require Android 10 (Q) or newer, and both enabled checks test this before they ask the
     * module.
     */
    private fun isWebViewSupportZoomTasks(): Boolean {
        return ZmOsUtils.isAtLeastQ()
    }

    override fun getModuleName(): String = TAG

    /**
     * Opens the tasks screen in a new host activity with the link as root URL, marked as from a
     * link and not from the main tab. It returns silently when there is no front activity, so the
     * link is dropped in that case.
     */
    override fun directShowZoomTasksFromLink(link: String) {
        val bundle = Bundle()
        val activity = ZMActivity.getFrontActivity() ?: return
        bundle.putString("ARG_ROOT_URL", link)
        bundle.putBoolean("IS_LAUNCH_FROM_MAIN_TAB", false)
        bundle.putBoolean("IS_FROM_LINK", true)
        bundle.putInt("PROCESS", 0)
        bundle.putInt(
            "module_type",
            34
        )
        // The fragment is passed by the name from getZoomTasksFragmentClass, so renaming
        // ZmTasksFragment needs no change here.
        SimpleActivity.show(
            activity,
            getZoomTasksFragmentClass(),
            bundle,
            -1,
            3,
            false,
            1
        )
    }

    /**
     * Returns null before createModule has run. If the module exists but has no JNI app, the root
     * URL becomes an empty string rather than null.
     */
    override fun getZoomTasksFragment(): Fragment? {
        if (module == null) {
            return null
        }
        val bundle = Bundle()
        val rootUrl = module?.getJniApp()?.getZoomTasksHomeUrl() ?: ""
        bundle.putString("ARG_ROOT_URL", rootUrl)
        bundle.putBoolean("IS_FROM_LINK", false)
        bundle.putBoolean("IS_LAUNCH_FROM_MAIN_TAB", true)
        bundle.putInt("PROCESS", 0)
        bundle.putInt(
            "module_type",
            34
        )
        val fragment = ZmTasksFragment()
        fragment.arguments = bundle
        return fragment
    }

    override fun getZoomTasksFragmentClass(): String {
        return ZmTasksFragment::class.java.name
    }

    /**
     * Every message event is ignored.
     */
    override fun <T> onMessageReceived(msg: MessageEvent<T>) {

    }

    override fun getModule(): ZmModule? {
        return module
    }

    /**
     * Each call builds a new module for the given mainboard type and stores it, so later calls
     * read this instance.
     */
    override fun createModule(mainboardType: ZmMainboardType): ZmModule {
        val module = ZmPTTasksModule(mainboardType)
        this.module = module
        return module
    }

    /**
     * True only when the OS check passes and the module reports the feature enabled; it is false
     * with no module or no JNI app.
     */
    override fun isZoomTaskEnabled(): Boolean {
        return isWebViewSupportZoomTasks() && (module?.getJniApp()?.isZoomTasksEnabled() ?: false)
    }

    override fun isCreateZoomTasksEnabled(): Boolean {
        return isWebViewSupportZoomTasks() && (module?.getJniApp()?.isCreateZoomTasksEnabled() ?: false)
    }

    /**
     * Delegates to the module's internal-navigation check and passes a null URL through; it gives
     * false when the module or its JNI app is absent.
     */
    override fun isZoomTaskLink(rootUrl: String?): Boolean {
        var isZoomTask = false
        module?.getJniApp()?.let {
            isZoomTask = it.isInternalNavigateUrl(rootUrl)
        }
        return isZoomTask
    }

    /**
     * Unlike the other builders, this one always marks the bundle as from a link and stores
     * rootUrl as given, even when it is null.
     */
    override fun getUiRouteBundle(rootUrl: String?, isFromMainTab: Boolean): Bundle {
        val bundle = Bundle()
        bundle.putString("ARG_ROOT_URL", rootUrl)
        bundle.putBoolean("IS_FROM_LINK", true)
        bundle.putBoolean("IS_LAUNCH_FROM_MAIN_TAB", isFromMainTab)
        bundle.putInt("PROCESS", 0)
        bundle.putInt(
            "module_type",
            34
        )
        return bundle
    }

    /**
     * Settings launches are marked as neither from a link nor from the main tab, and use the
     * module's home URL or an empty string.
     */
    override fun getUiRouteBundleFromSettings(): Bundle {
        val bundle = Bundle()
        val rootUrl = module?.getJniApp()?.getZoomTasksHomeUrl() ?: ""
        bundle.putString("ARG_ROOT_URL", rootUrl)
        bundle.putBoolean("IS_FROM_LINK", false)
        bundle.putBoolean("IS_LAUNCH_FROM_MAIN_TAB", false)
        bundle.putInt("PROCESS", 0)
        bundle.putInt(
            "module_type",
            34
        )
        return bundle
    }

    /**
     * Does nothing if the main service is not registered with the provider.
     */
    override fun cleanTaskSettingsRedDot() {
        ModuleServiceProvider.getInstance()
            .getService(IMainService::class.java)?.cleanTaskTabRedDot()
    }
}
