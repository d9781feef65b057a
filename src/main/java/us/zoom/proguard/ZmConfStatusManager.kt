package us.zoom.proguard

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import java.util.WeakHashMap

/**
 * One app-wide helper of the pages shown beside a running meeting (home tab, chat list rows): builds their views and
 * keeps the pages attached beside it (NewTaskForPipConfSimpleActivity).
 * The view is inflated against its container's layout params but not attached; the caller adds it.
 */
class ZmConfStatusManager private constructor() {

    companion object {
        private val instance = ZmConfStatusManager()

        @JvmStatic
        fun getInstance(): ZmConfStatusManager = instance
    }

    fun inflate(inflater: LayoutInflater, container: ViewGroup?, @LayoutRes layoutId: Int): View =
        inflater.inflate(layoutId, container, false)

    /** The pages open beside the running meeting, each with the flag it attached with, while they live. */
    private val attachedActivities = WeakHashMap<Activity, Boolean>()

    fun attachActivity(activity: Activity, flag: Boolean) {
        attachedActivities[activity] = flag
    }

    fun detachActivity(activity: Activity) {
        attachedActivities.remove(activity)
    }
}
