package us.zoom.proguard

import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference

/** The activity the share-out screens attach to (RenderApi.attachedActivityMgr): the SDK share view binds its host. */
class AttachedActivityMgr {
    private val activityBinder = ActivityBinder()

    fun getActivityBinder(): ActivityBinder = activityBinder

    class ActivityBinder {
        private var activity: WeakReference<FragmentActivity>? = null

        fun bind(activity: FragmentActivity) {
            this.activity = WeakReference(activity)
        }
    }
}
