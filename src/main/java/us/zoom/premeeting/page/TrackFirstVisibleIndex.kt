/*
 * Passes every change of the list's first visible item index to a FirstVisibleItemCollector, which
 * updates controller22's selected date label after user scrolls.
 */
package us.zoom.premeeting.page

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import us.zoom.proguard.MeetingLabelGroup

internal suspend fun trackFirstVisibleIndex(
  listState: LazyListState,
  page: ZmPreMeetingPage,
  isAutoScrolling: MutableState<Boolean>,
  meetingItems: State<List<MeetingLabelGroup>>,
) {
  snapshotFlow { listState.firstVisibleItemIndex }.collect(
    FirstVisibleItemCollector(isAutoScrolling, meetingItems, page))
}
