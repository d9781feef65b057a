package us.zoom.proguard

/** Holds a list's items: the loaded pages, their order and the request they were loaded with. */
interface DataLoader<K, V : ListItem<K>> {
    fun refresh()

    /** [list] replaces the items when [replace] (a first page), else it is added after them. */
    fun setResults(list: List<V>, replace: Boolean)

    /** The request of the items shown; null before any load. */
    fun getRequest(): ListLoadRequest?

    fun hasSort(): Boolean

    fun applySort()
}
