package us.zoom.proguard

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import java.util.WeakHashMap
import us.zoom.zapp.view.AppsViewContainer

/**
 * The window of an apps screen: pages may change how it takes the keyboard, and under critical
 * memory the meeting's apps screen gives its pages up (released) until it is reset.
 */
object ZappUiUtils {
    private val released = WeakHashMap<Activity, Boolean>()

    /** Back to the apps screen's own window: resized for the keyboard, not released. */
    @JvmStatic
    fun resetWindow(activity: Activity?) {
        activity ?: return
        activity.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        released.remove(activity)
    }

    @JvmStatic
    fun isWindowReleased(activity: Activity): Boolean = released[activity] == true

    /** Drops the app pages of the screen's apps container. */
    @JvmStatic
    fun releaseWindow(activity: Activity) {
        findAppsContainer(activity.window?.decorView)?.zappViewManager?.release()
        released[activity] = true
    }

    private fun findAppsContainer(view: View?): AppsViewContainer? {
        if (view is AppsViewContainer) return view
        if (view !is ViewGroup) return null
        for (i in 0 until view.childCount) {
            findAppsContainer(view.getChildAt(i))?.let { return it }
        }
        return null
    }
}
