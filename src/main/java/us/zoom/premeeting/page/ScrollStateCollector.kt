package us.zoom.premeeting.page

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class ScrollStateCollector(
  private val page: ZmPreMeetingPage,
  private val isAutoScrolling: MutableState<Boolean>,
) : FlowCollector<Boolean> {
  override suspend fun emit(value: Boolean) {
    handleScrollState(value)
  }

  /**
   * A true value drops any pending scroll request in controller22. A false value, while the
   * auto-scroll flag is set, waits shortDelayMs before clearing it.
   */
  suspend fun handleScrollState(isScrolling: Boolean) {
    if (isScrolling) {
      if (page.controller22.hasScrollPending()) {
        page.controller22.clearScrollPending()
      }
    }

    // Once scrolling has stopped, wait before clearing the auto-scroll flag on the main thread
    if (!isScrolling && isAutoScrolling.value) {
      val endDelay = page.controller22.shortDelayMs
      delay(endDelay)

      withContext(Dispatchers.Main) { isAutoScrolling.value = false }
    }
  }
}
