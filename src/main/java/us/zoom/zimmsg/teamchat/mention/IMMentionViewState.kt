package us.zoom.zimmsg.teamchat.mention

import us.zoom.proguard.FilterEntry
import us.zoom.proguard.IMMessageListViewModel
import us.zoom.proguard.PrismMenuItem

/**
 * The mentions page's filter: unread-only is the page's list mode (its default or the filter the page applied).
 * Its menu has no rows of its own.
 */
class IMMentionViewState(private val fragment: IMMentionFragment) : IMMessageListViewModel() {
    override fun isUnreadFilterOn(): Boolean = fragment.mentionAdapter.isUnreadMode()

    override fun getFilters(): List<FilterEntry>? = null

    override fun getSelected(): List<FilterEntry>? = null

    override fun addItem(item: PrismMenuItem) {
    }
}
