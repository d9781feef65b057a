/*
 * Turns each new first-visible index of the meeting list into a date-label update on controller22.
 * This happens only when the user moved the list, not an auto-scroll, and the index lies inside
 * the current items.
 */
package us.zoom.premeeting.page

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector
import us.zoom.proguard.MeetingLabelGroup

internal class FirstVisibleItemCollector(
  private val isAutoScrolling: MutableState<Boolean>,
  private val meetingItems: State<List<MeetingLabelGroup>>,
  private val page: ZmPreMeetingPage,
) : FlowCollector<Int> {
  override suspend fun emit(value: Int) {
    onFirstVisibleItemChanged(value)
  }

  suspend fun onFirstVisibleItemChanged(firstVisibleItemIndex: Int) {
    if (!isAutoScrolling.value &&
      meetingItems.value.isNotEmpty() &&
      firstVisibleItemIndex >= 0 && firstVisibleItemIndex < meetingItems.value.size
    ) {
      val firstVisibleItem = meetingItems.value.getOrNull(firstVisibleItemIndex)
      if (firstVisibleItem != null) {
        val newLabel = firstVisibleItem.label

        // Only a changed label is pushed, so moving between items that share a label does not
        // update it again.
        if (newLabel != page.controller22.getSelectDateLabel()) {
          page.controller22.onCurrentLabelUpdated(newLabel, firstVisibleItem.startTime)
        }
      }
    }
  }
}
