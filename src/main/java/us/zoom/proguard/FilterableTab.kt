package us.zoom.proguard

/** A tab page of a multi-tab list page: it hears the page's filter and sort picks. */
interface FilterableTab<V> : ScrollToTopFragment {
    fun onFilterChanged(filter: FilterChangedEvent<V>?)

    fun onSortChanged(sort: ListRefreshEvent<V>?)
}
