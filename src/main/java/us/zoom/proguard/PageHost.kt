package us.zoom.proguard

import androidx.fragment.app.FragmentActivity

/** What hosts a compose page (an activity or a fragment): the activity it is attached to, and closing the page. */
interface PageHost {
    /** The activity the page shows in; null while the host is detached. */
    fun getAttachedActivity(): FragmentActivity?

    /** The page asks its host to close it; [param] is what the page hands back. */
    fun requestClosePage(param: Any? = null)
}
