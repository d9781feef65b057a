/*
 * Animates the lazy list to todayIndex, suspending until the scroll animation completes.
 */
package us.zoom.premeeting.page

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollToToday(
    listState: LazyListState,
    todayIndex: Int
) {
    listState.animateScrollToItem(todayIndex)
}
