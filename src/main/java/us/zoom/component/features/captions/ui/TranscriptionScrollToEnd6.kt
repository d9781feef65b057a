/*
 * Animates the list to the newest caption after a short pause and reports it. isAutoScrolling is
 * reset in finally, so cancellation cannot leave it set.
 */
package us.zoom.component.features.captions.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import us.zoom.proguard.CaptionData

internal suspend fun transcriptionScrollToEnd6(
    messages: List<CaptionData>,
    listState: LazyListState,
    onScrollToBottomProcessed: () -> Unit,
    isAutoScrolling: MutableState<Boolean>
) {
    try {
        delay(50)
        // 100 is the pixel offset applied within the target item.
        listState.animateScrollToItem(messages.size - 1, 100)
        onScrollToBottomProcessed()

        // Give the scroll animation time before clearing the auto-scroll flag
        delay(50)
    } finally {
        // Auto-scrolling is finished
        isAutoScrolling.value = false
    }
}
