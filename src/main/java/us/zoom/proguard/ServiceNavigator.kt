package us.zoom.proguard

import us.zoom.component.clientbase.uicore.activity.ZmBaseActivity
import us.zoom.proguard.Logger2 as AppLogger

/** Opens the screen of a service the process's services registry holds over the meeting activity. */
object ServiceNavigator {
    private const val TAG = "ServiceNavigator"

    /** A service with a screen of its own: it registers under this type in [ServiceRegistry]. */
    fun interface Target {
        fun open(activity: ZmBaseActivity)
    }

    fun open(service: Target?, activity: ZmBaseActivity) {
        if (service == null) {
            AppLogger.info(TAG, "open: no service registered")
            return
        }
        service.open(activity)
    }
}
