package us.zoom.proguard

import android.app.Activity
import java.lang.ref.WeakReference
import us.zoom.component.clientbase.uicore.activity.ZmBLLeavingActivity

/** The meeting screen this process last started (held weakly, so a destroyed screen is not kept). */
class MeetingActivityTracker {
    private var started: WeakReference<Activity>? = null

    fun onActivityStarted(activity: Activity) {
        started = WeakReference(activity)
    }

    /** The last started meeting screen while it is neither finishing nor destroyed, else null. */
    fun getStartedActivity(): Activity? = started?.get()?.takeIf { !it.isFinishing && !it.isDestroyed }
}

/** The meeting was left while no meeting screen took it: closes the screen last started and, with [showLeaving], shows leaving. */
fun MeetingActivityTracker.leaveMeetingUi(showLeaving: Boolean) {
    getStartedActivity()?.finish()
    if (showLeaving) {
        ZmBLLeavingActivity.launch(AppContextHolder.getContext(), ZmBLLeavingActivity.ACTION_SHOW_LEAVING)
    }
}
