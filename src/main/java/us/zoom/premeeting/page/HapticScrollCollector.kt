/*
 * Takes scroll snapshots shaped as (isScrolling, ((firstIndex, offset), isIdle)), fires throttled
 * haptic feedback and asks controller22 to scroll to the top or bottom. The previous-value states
 * are shared with the caller and refreshed at the end of each call after the first load, so each
 * event is compared with the one before it. Setting isAutoScrolling here blocks more feedback
 * until a non-scrolling event clears it.
 */
package us.zoom.premeeting.page

import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.abs

internal class HapticScrollCollector(
  private val throttleDelayMillis: Long,
  private val haptic: HapticFeedback,
  private val page: ZmPreMeetingPage,
  private val isFirstLoad: MutableState<Boolean>,
  private val previousFirstVisibleItemIndex: MutableState<Int>,
  private val previousFirstVisibleItemOffset: MutableState<Int>,
  private val previousFirstVisibleItemIdle: MutableState<Boolean>,
  private val previousIsScrolling: MutableState<Boolean>,
  private val isAutoScrolling: MutableState<Boolean>,
  private val lastHapticFeedbackTime: MutableState<Long>,
) : FlowCollector<Pair<Boolean, Pair<Pair<Int, Int>, Boolean>>> {
  override suspend fun emit(value: Pair<Boolean, Pair<Pair<Int, Int>, Boolean>>) {
    handleScrollUpdate(value)
  }

  suspend fun handleScrollUpdate(
    scrollEvent: Pair<Boolean, Pair<Pair<Int, Int>, Boolean>>,
  ) {
    val isScrolling = scrollEvent.first
    val firstVisibleItemIndex = scrollEvent.second.first.first
    val firstVisibleItemOffset = scrollEvent.second.first.second
    val isIdle = scrollEvent.second.second

    // While isFirstLoad is set, only the starting position is recorded. previousIsScrolling is not
    // touched.
    if (isFirstLoad.value) {
      previousFirstVisibleItemIndex.value = firstVisibleItemIndex
      previousFirstVisibleItemOffset.value = firstVisibleItemOffset
      previousFirstVisibleItemIdle.value = isIdle
      return
    }

    val isScrollingStarted = !previousIsScrolling.value && isScrolling

    if (!isScrolling) {
      isAutoScrolling.value = false
    }

    val isScrollingAtTopEdge = (firstVisibleItemIndex == 0 &&
            firstVisibleItemOffset == 0)
    // True while the first visible item and its offset (within 5 px) stay the same
    val isScrollTriggeringLabelUpdate = !((firstVisibleItemIndex !=
            previousFirstVisibleItemIndex.value)
            || (abs(firstVisibleItemOffset -
            previousFirstVisibleItemOffset.value) > 5))

    // This fires on the first scrolling event after a non-scrolling one. It also fires while
    // scrolling if the position barely moved, for example the same index with offsets 100 and then
    // 104, a difference of 4.
    if (isScrollingStarted || (isScrolling && isScrollTriggeringLabelUpdate)) {
      if (!isAutoScrolling.value) {
        val currentTime = System.currentTimeMillis()
        // Example: with a throttle of 500 ms, a last feedback at 1000 and now at 1400, the gap is
        // 400, so no feedback is given.
        val timeSinceLastFeedback = currentTime - lastHapticFeedbackTime.value

        // Throttle haptic feedback
        if (timeSinceLastFeedback >= throttleDelayMillis) {
          // At index 0 and offset 0 the top is requested. Otherwise a non-idle event requests the
          // bottom, and an idle event away from the top does nothing.
          if (isScrollingAtTopEdge) {
            haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
            lastHapticFeedbackTime.value = currentTime
            isAutoScrolling.value = true
            page.controller22.scrollToTopOrBottom(true)
          } else if (!isIdle) {
            haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
            lastHapticFeedbackTime.value = currentTime
            isAutoScrolling.value = true
            page.controller22.scrollToTopOrBottom(false)
          }
        }
      }
    }

    previousIsScrolling.value = isScrolling
    previousFirstVisibleItemIndex.value = firstVisibleItemIndex
    previousFirstVisibleItemOffset.value = firstVisibleItemOffset
    previousFirstVisibleItemIdle.value = isIdle
  }
}
