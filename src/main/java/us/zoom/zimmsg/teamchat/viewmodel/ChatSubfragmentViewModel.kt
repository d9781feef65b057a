/*
 * Lets callers request a tab bar refresh by emitting a ResumeState on the given scope; collectors
 * read it from refreshState.
 */
package us.zoom.zimmsg.teamchat.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import us.zoom.proguard.ResumeState

class ChatSubfragmentViewModel(private val scope: CoroutineScope)  {
    /**
     * No replay, so a refresh emitted while nothing collects is dropped.
     */
    private val refreshFlow = MutableSharedFlow<ResumeState>()
    val refreshState get() = refreshFlow

    fun notifyRefreshTabBar(justRefreshMoreTab: Boolean) {
        scope.launch {
            refreshState.emit(ResumeState(true, justRefreshMoreTab))
        }
    }

    /**
     * Equivalent to notifyRefreshTabBar(false).
     */
    fun notifyRefreshTabBar() {
        scope.launch {
            refreshState.emit(ResumeState(true, false))
        }
    }
}
