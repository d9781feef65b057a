/*
 * Mirrors each collected Boolean onto the refreshing indicator of the binding's refresh view, and
 * does nothing when that view is not a SwipeRefreshLayout.
 */
package us.zoom.zmsg.fragment.comm

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import kotlinx.coroutines.flow.FlowCollector

internal class RefreshCollector(private val fragment: MMCommMsgListFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        (fragment.binding.refreshView() as? SwipeRefreshLayout)?.isRefreshing = value
    }
}
