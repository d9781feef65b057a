package us.zoom.proguard

import android.os.Bundle
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.zmsg.navigation2.Host

/**
 * One page of the app to open from a host activity: its route, hosted by the simple activity, or, for a page that
 * no route names, its own opener.
 */
class PageNavigation(private val route: String, private val host: Host?) {
    private var opener: ((ZMActivity) -> Unit)? = null

    constructor(host: Host?, opener: (ZMActivity) -> Unit) : this("", host) {
        this.opener = opener
    }

    fun start(listener: NavListener?) {
        val activity = host?.activity
        if (activity == null) {
            listener?.onError("no host for $route")
            return
        }
        opener?.let {
            it(activity)
            listener?.onArrival()
            return
        }
        SimpleActivityLauncher.launch(
            NavActivityTarget(activity, "", route, Bundle(), 0, -1,
                { listener?.onArrival() }, { listener?.onError(it) }, false)
        )
    }
}
