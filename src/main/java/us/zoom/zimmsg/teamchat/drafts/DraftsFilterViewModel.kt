package us.zoom.zimmsg.teamchat.drafts

import us.zoom.proguard.AppContextHolder
import us.zoom.proguard.DraftListItem
import us.zoom.proguard.FilterEntry
import us.zoom.proguard.FilterViewModel2
import us.zoom.proguard.ListRefreshEvent
import us.zoom.proguard.PrismMenuItem
import us.zoom.videomeetings.R

/**
 * The drafts page's filter bar: the sort orders of the selected tab (drafts: most recent, oldest, A to Z, Z to A;
 * scheduled: first to send, last to send, A to Z, Z to A), the row ids being the tabs' sort type values. A picked
 * row goes to the tab as a sort event.
 */
class DraftsFilterViewModel : FilterViewModel2<DraftListItem>() {

    private var selectedTabIndex = 0
    private var selected: PrismMenuItem? = null

    /** The page's tab at this index (0 drafts, 1 scheduled) is shown; its sort rows fill the menu. */
    fun onTabSelected(index: Int) {
        if (selectedTabIndex != index) {
            selectedTabIndex = index
            selected = null
        }
    }

    override fun getFilters(): List<FilterEntry> {
        val labels = if (selectedTabIndex == 1) {
            listOf(R.string.zm_schedule_sort_first_to_send, R.string.zm_schedule_sort_last_to_send,
                R.string.zm_draft_sort_a_to_z, R.string.zm_draft_sort_z_to_a)
        } else {
            listOf(R.string.zm_draft_sort_recent, R.string.zm_draft_sort_oldest,
                R.string.zm_draft_sort_a_to_z, R.string.zm_draft_sort_z_to_a)
        }
        return labels.mapIndexed { value, label ->
            PrismMenuItem(AppContextHolder.getString(label)).apply {
                setId(value)
                options.isSingleChoice = true
                options.isChecked = value == (selected?.id ?: 0)
            }
        }
    }

    override fun getSelected(): List<FilterEntry>? = selected?.let { listOf(it) }

    override fun addItem(item: PrismMenuItem) {
        selected = item
        sortLiveData.value = ListRefreshEvent(item.title, item.id)
    }
}
