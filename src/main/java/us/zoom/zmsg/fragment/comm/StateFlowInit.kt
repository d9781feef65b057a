/*
 * Combines filterStateFlow and loadingState into one visibility flag, debounces it by 100 ms, and
 * binds it to the empty view and recycler view, with a callback that shows or hides the empty
 * state.
 */
package us.zoom.zmsg.fragment.comm

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce

import us.zoom.zmsg.util.bindVisibilityToggle

suspend fun MMCommMsgListFragment.initStateFlow() {
    @Suppress("RemoveExplicitTypeArguments")
    val stateFlow = combine<Boolean, Boolean, Boolean>(
        filterStateFlow,
        loadingState
    ) { p1, p2 ->
        combineStateFlowVisible(p1, p2)
    }
    stateFlow
    .debounce(100)
    .bindVisibilityToggle(emptyView, binding.recyclerView()) { onScrollStateChanged(it) }
}

private fun MMCommMsgListFragment.onScrollStateChanged(p1: Boolean) {
    if (p1) {
        showEmptyState(emptyView)
    } else {
        hideEmptyState(emptyView)
    }
}
