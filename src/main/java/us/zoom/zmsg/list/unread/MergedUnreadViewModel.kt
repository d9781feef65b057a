package us.zoom.zmsg.list.unread

import androidx.lifecycle.ViewModel

/**
 * The tab keys whose list pages are shown in the activity: their unread counts are read on the
 * page itself rather than merged into the tab's badge.
 */
class MergedUnreadViewModel : ViewModel() {
    private val activeTabs = mutableSetOf<String>()

    fun activateTab(key: String?) {
        if (key != null) activeTabs.add(key)
    }

    fun deactivateTab(key: String?) {
        if (key != null) activeTabs.remove(key)
    }
}
