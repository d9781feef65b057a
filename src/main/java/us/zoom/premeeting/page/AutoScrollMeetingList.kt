/*
 * Watches whether the list is being scrolled and hands each change to a ScrollStateCollector,
 * which handles pending scroll requests and the auto-scroll flag.
 */
package us.zoom.premeeting.page

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import java.util.concurrent.CancellationException
import us.zoom.proguard.Logger2

internal suspend fun autoScrollMeetingList(
  listState: LazyListState,
  page: ZmPreMeetingPage,
  isAutoScrolling: MutableState<Boolean>,
) {
  try {
    snapshotFlow { listState.isScrollInProgress }
      .collect(
        ScrollStateCollector(page, isAutoScrolling))
  } catch (e: CancellationException) {
    Logger2.b("", "Error in scroll logic CancellationException", e)
    // The exception is rethrown so cancellation still reaches the coroutine. Any other exception
    // is only logged, which ends collection.
    throw e
  } catch (e: Exception) {
    Logger2.b("", "Error in scroll logic", e)
  }
}
