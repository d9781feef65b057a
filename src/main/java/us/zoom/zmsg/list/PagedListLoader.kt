package us.zoom.zmsg.list

import kotlinx.coroutines.flow.Flow
import us.zoom.proguard.DataSourceState
import us.zoom.proguard.ListItem
import us.zoom.proguard.ListLoadRequest

/** Loads a list page by page; each page's state comes through [getResults]. */
abstract class PagedListLoader<K, V : ListItem<K>> {

    /** A loaded page; [loadMore] when it is a next page (a load that asked for more). */
    class PageResult<V>(val list: List<V>, val loadMore: Boolean)

    abstract fun getResults(): Flow<DataSourceState<PageResult<V>>>?

    /**
     * Loads with [loadArg], or the shown list's [request] when it is null; [loadMore] asks for the
     * next page.
     */
    abstract fun load(request: ListLoadRequest?, loadMore: Boolean, loadArg: ListLoadRequest?)
}
