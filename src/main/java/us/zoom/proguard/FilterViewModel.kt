package us.zoom.proguard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * A chat list tab's filter bar: the tab's filter rows (as the core reports them, see
 * [updateFilter]) and the picked filter and sort rows, which the tab's loads take.
 */
abstract class FilterViewModel : FilterViewModel2<ChatListItem2>() {
    private val filterLive = MutableLiveData<ChatListFilterOption?>()
    private val sortLive = MutableLiveData<ChatListFilterOption?>()
    private var options: List<ChatListFilterOption> = emptyList()
    private var selected: PrismMenuItem? = null

    /** The picked filter row; null while none is. */
    fun getFilterLive(): LiveData<ChatListFilterOption?> = filterLive

    /** The picked sort row; null while none is. */
    fun getSortLive(): LiveData<ChatListFilterOption?> = sortLive

    /** The tab's filter rows changed. */
    fun updateFilter(options: List<ChatListFilterOption>) {
        this.options = options
        val picked = filterLive.value
        if (picked != null && picked !in options) {
            resetFilter()
        }
    }

    /** Reads the tab's filter rows again. */
    fun refreshFilters() {
        updateFilter(loadFilters())
    }

    /** The tab's filter rows. */
    protected open fun loadFilters(): List<ChatListFilterOption> = options

    override fun getFilters(): List<FilterEntry>? {
        if (options.isEmpty()) return null
        return options.mapIndexed { index, option ->
            PrismMenuItem(AppContextHolder.getString(option.getTitle())).apply {
                setId(index)
                this.options.isSingleChoice = true
                this.options.isChecked = filterLive.value === option
            }
        }
    }

    override fun getSelected(): List<FilterEntry>? = selected?.let { listOf(it) }

    override fun addItem(item: PrismMenuItem) {
        val option = options.getOrNull(item.id) ?: return
        selected = item
        filterLive.value = option
        filterLiveData.value = FilterChangedEvent(item.title, option.getTitle(), option.getTitle(), option.getType())
    }

    override fun resetFilter() {
        selected = null
        filterLive.value = null
        super.resetFilter()
    }
}
