package us.zoom.proguard

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import us.zoom.uicommon.activity.ZMActivity

/** A piece of the team chat tab's behaviour, run for the tab's page once the page attaches it. */
abstract class TeamChatBizComponent {
    private var host: Fragment? = null

    fun attach(fragment: Fragment) {
        host = fragment
    }

    /** The page's screen while the page is attached to one. */
    fun getAttachedActivity(): ZMActivity? = host?.activity as? ZMActivity

    /** Where the component's dialogs go: the page's own fragments. */
    fun getHostFragmentManager(): FragmentManager? = host?.takeIf { it.isAdded }?.childFragmentManager
}
