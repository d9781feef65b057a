package us.zoom.proguard

import android.app.Activity
import java.lang.ref.WeakReference

/** The meeting screen this process last started (held weakly, so a destroyed screen is not kept). */
class MeetingActivityTracker {
    private var started: WeakReference<Activity>? = null

    fun onActivityStarted(activity: Activity) {
        started = WeakReference(activity)
    }

    /** The last started meeting screen while it is neither finishing nor destroyed, else null. */
    fun getStartedActivity(): Activity? = started?.get()?.takeIf { !it.isFinishing && !it.isDestroyed }
}
