package us.zoom.proguard

import androidx.fragment.app.Fragment

/**
 * The unite logic of the workspaces page (ZmSpacesFragment): the main-tab web page logic, plus the
 * stream of the page's events that the page hands to its host (WorkspaceStateListener.getPageEvents).
 */
class HybridDelegate(fragment: Fragment) :
    HybridFragmentDelegate<Fragment>(fragment, HybridFragmentCallback(fragment)) {

    private val pageEvents = EventFlow<FilterEntry>()

    fun pageEvents(): EventFlow<FilterEntry> = pageEvents
}
