package us.zoom.proguard

import android.os.Bundle
import us.zoom.zmsg.navigation2.Host

/** One page of the app to open from a host activity: its route, hosted by the simple activity. */
class PageNavigation(private val route: String, private val host: Host?) {

    fun start(listener: NavListener?) {
        val activity = host?.activity
        if (activity == null) {
            listener?.onError("no host for $route")
            return
        }
        SimpleActivityLauncher.launch(
            NavActivityTarget(activity, "", route, Bundle(), 0, -1,
                { listener?.onArrival() }, { listener?.onError(it) }, false)
        )
    }
}
