package us.zoom.proguard

import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.service.ISimpleActivityCategeryService
import us.zoom.bridge.core.BridgeRouter
import us.zoom.bridge.core.Fiche
import us.zoom.bridge.core.interfaces.SimpleNavigationCallback
import us.zoom.model.ZmRouterType

/**
 * Opens a page in an activity of its own: an activity route is started as it is; any other page is
 * hosted by the simple activity of the process (the category service names it) with the target's
 * extras as the page's arguments.
 */
object SimpleActivityLauncher {
    private const val PROCESS_COMMON = 1

    @JvmStatic
    fun launch(target: NavActivityTarget) {
        val routePath = target.routePath
        val fiche: Fiche = if (routePath.isNotEmpty() &&
            BridgeRouter.findRoute(routePath)?.type == ZmRouterType.ACTIVITY
        ) {
            BridgeRouter.build(routePath).with(target.extras)
        } else {
            // A page-stack target already carries the path and its arguments in its extras.
            val args = if (target.isPageStack) {
                target.extras.getBundle(SimpleActivity.ARG_FRAGMENT_ROUTE_ARGUMENTS) ?: target.extras
            } else {
                target.extras
            }
            BridgeRouter.build(simpleActivityPath())
                .withString(SimpleActivity.ARG_FRAGMENT_PATH, target.fragmentPath)
                .withBundle(SimpleActivity.ARG_FRAGMENT_ROUTE_ARGUMENTS, args)
        }
        fiche.withTaskRecordFlags(target.taskFlags)
            .navigate(target.context, target.requestCode, object : SimpleNavigationCallback() {
                override fun onArrival(fiche: Fiche) {
                    target.onFound?.invoke()
                }

                override fun onIntercept(fiche: Fiche, throwable: Throwable) {
                    target.onError?.invoke(throwable.message ?: "route intercepted.")
                }

                override fun onLost(fiche: Fiche) {
                    target.onError?.invoke(fiche.errTag?.message ?: "route loss.")
                }
            })
    }

    private fun simpleActivityPath(): String =
        BridgeRouter.getService<ISimpleActivityCategeryService>(ISimpleActivityCategeryService::class.java)
            ?.getSimpleActivityPath(PROCESS_COMMON)
            ?: SimpleActivity.SimpleActivityRouterReplaceService.PATH_SIMPLE_ACTIVITY
}
