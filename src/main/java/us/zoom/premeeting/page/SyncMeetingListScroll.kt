/*
 * Scrolls the meeting list to the group that matches controller22's selected date label. This
 * happens when a load or pull-refresh finishes, when the item count changes or when the label
 * changes. The caller's previous-value states keep the last loading, refreshing, size and label
 * values and are rewritten at the end of every call. So the function must run on each change for
 * these transitions to be seen.
 */
package us.zoom.premeeting.page

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.delay
import us.zoom.component.sdk.premeetingdef.MeetingLabelType
import us.zoom.proguard.MeetingLabelGroup
import us.zoom.proguard.TimeFormatUtil

internal suspend fun syncMeetingListScroll(
  isLoading: Boolean,
  hasInitialData: Boolean,
  page: ZmPreMeetingPage,
  context: Context,
  listState: LazyListState,
  previousLoading: MutableState<Boolean>,
  previousRefreshing: MutableState<Boolean>,
  isRefreshing: State<Boolean>,
  previousItemsSize: MutableState<Int>,
  meetingItems: State<List<MeetingLabelGroup>>,
  previousLabel: MutableState<String>,
  isAutoScrolling: MutableState<Boolean>,
) {
  val items = meetingItems.value

  val refreshCompleted =
    previousLoading.value && !isLoading && hasInitialData
  val pullRefreshCompleted =
    previousRefreshing.value && !isRefreshing.value && hasInitialData
  val itemsChanged =
    previousItemsSize.value != items.size && items.isNotEmpty()
  // An empty label never counts as a change, and it also blocks the scroll below.
  val labelChanged =
    previousLabel.value != page.controller22.getSelectDateLabel() &&
            page.controller22.getSelectDateLabel().isNotEmpty()

  if ((refreshCompleted || pullRefreshCompleted || itemsChanged || labelChanged) &&
    items.isNotEmpty() &&
    page.controller22.getSelectDateLabel().isNotEmpty()
  ) {

    val todayLabel = TimeFormatUtil.formatDateShortWeekMonth(
      context,
      System.currentTimeMillis()
    )
    val isToday = page.controller22.getSelectDateLabel() == todayLabel

    // An item matches if its label equals the selected one. For today's date, a TODAY-typed group
    // also matches; for other dates, a case-insensitive label prefix or an equal timeLabel does.
    // The first matching item is used.
    val targetIndex = items.indexOfFirst {
      it.label == page.controller22.getSelectDateLabel() || (
              if (isToday) {
                it.labelType == MeetingLabelType.TODAY
              } else {
                it.label.startsWith(
                  page.controller22.getSelectDateLabel(),
                  ignoreCase = true
                ) || it.timeLabel == page.controller22.getSelectDateLabel()
              })
    }

    // Skipped while a scroll is in progress. isAutoScrolling is set before the delay so the
    // first-visible-item tracker ignores this programmatic scroll.
    if (targetIndex != -1 && !listState.isScrollInProgress) {
      isAutoScrolling.value = true
      delay(page.controller22.frameDelayMs)
      // The list may have changed during the delay
      if (targetIndex < meetingItems.value.size) {
        listState.animateScrollToItem(targetIndex)
      }
    }
  }

  previousLoading.value = isLoading
  previousRefreshing.value = isRefreshing.value
  // The size is read again because the list may have changed during the delay.
  previousItemsSize.value = meetingItems.value.size
  previousLabel.value = page.controller22.getSelectDateLabel()
}
