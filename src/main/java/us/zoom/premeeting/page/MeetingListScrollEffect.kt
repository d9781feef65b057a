/*
 * Hosts the pre-meeting meeting list as a full-screen Compose page added over the activity's
 * content, and supplies that page's overflow menu. showIn adds the fragment under TAG and puts it
 * on the back stack. onCreateView builds a ZmPreMeetingController from ComposeEnvironment
 * repositories and wraps it in a ZmPreMeetingPage, which onViewCreated prepares and onDestroyView
 * clears. Menu items depend on ComposeEnvironment.confActions capabilities, and onMenuItemClick
 * routes their ids back to actions.
 */
package us.zoom.premeeting.page

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.hapticfeedback.HapticFeedback

class MeetingListScrollEffect(
    private val listState: LazyListState,
    private val hapticFeedbackCooldown: Long,
    private val hapticFeedback: HapticFeedback,
    private val page: ZmPreMeetingPage,
    private val isAutoScrolling: MutableState<Boolean>,
    private val previousFirstVisibleIndex: MutableState<Int>,
    private val previousFirstVisibleItemScrollOffset: MutableState<Int>,
    private val previousCanScrollForward: MutableState<Boolean>,
    private val previousIsScrollInProgress: MutableState<Boolean>,
    private val hasProvidedFeedbackForCurrentGesture: MutableState<Boolean>,
    private val lastHapticFeedbackTime: MutableState<Long>
) {
    /**
     * snapshotFlow reruns the lambda whenever a state it reads changes, and emits only when the
     * new value differs from the last one, so the collector sees each change once. The call never
     * returns by itself and ends only when its coroutine is cancelled.
     */
    suspend fun collectScrollState() {
        // 记录滚动相关状态
        snapshotFlow {
            snapshotScrollState(listState)
        }.collect(
            HapticScrollCollector(
                throttleDelayMillis = hapticFeedbackCooldown,
                haptic = hapticFeedback,
                page = page,
                isAutoScrolling = isAutoScrolling,
                previousFirstVisibleItemIndex = previousFirstVisibleIndex,
                previousFirstVisibleItemOffset = previousFirstVisibleItemScrollOffset,
                previousFirstVisibleItemIdle = previousCanScrollForward,
                previousIsScrolling = previousIsScrollInProgress,
                isFirstLoad = hasProvidedFeedbackForCurrentGesture,
                lastHapticFeedbackTime = lastHapticFeedbackTime
            )
        )
    }

    companion object {
        /**
         * Packs the state as (isScrollInProgress, ((firstVisibleItemIndex,
         * firstVisibleItemScrollOffset), canScrollForward)). Pair equality makes two snapshots
         * equal only when all four values match; for example, moving the offset at index 3 from
         * 120 to 121 produces a new emission.
         */
        private fun snapshotScrollState(listState: LazyListState): Pair<Boolean, Pair<Pair<Int, Int>, Boolean>> {
            return Pair(
                listState.isScrollInProgress,
                Pair(
                    Pair(listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset),
                    listState.canScrollForward
                )
            )
        }
    }
}
