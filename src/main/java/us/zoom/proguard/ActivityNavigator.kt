package us.zoom.proguard

import androidx.fragment.app.FragmentActivity

/** Goes back to the meeting screen from a page over it, then runs what the page asked for there. */
object ActivityNavigator {
    /** Brings the open meeting screen to the front and then runs [callback] (on the main thread, after the switch). */
    fun showWithCallback(activity: FragmentActivity, callback: () -> Unit) {
        ConfTextUtil.backToConf(activity)
        activity.window?.decorView?.post { callback() } ?: callback()
    }
}
