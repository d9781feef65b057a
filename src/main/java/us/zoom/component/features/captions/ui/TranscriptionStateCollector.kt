/*
 * Turns each (isScrolling, ignored Int, isAtBottom) triple from a scroll flow into callbacks. A
 * user scroll away from the bottom marks auto-scroll pending and fires onScrollStart once, guarded
 * by the shared notified flag. When scrolling stops, the flag resets, onScrollEnd fires, and
 * pending clears if the list rests at the bottom.
 */
package us.zoom.component.features.captions.ui

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * State collector for checking if there are new scroll events.
 */
internal class TranscriptionStateCollector(
    private val notified: Ref.BooleanRef,
    private val onScrollStart: () -> Unit,
    private val onScrollEnd: () -> Unit,
    private val onStateUpdate: (isAtBottom: Boolean, isUserScrolling: Boolean) -> Unit,
    private val isAutoScrolling: MutableState<Boolean>,
    private val autoScrollPending: MutableState<Boolean>
) : FlowCollector<Triple<Boolean, Int, Boolean>> {

    override suspend fun emit(value: Triple<Boolean, Int, Boolean>) {
        val (isScrolling, _, isAtBottom) = value

        if (isScrolling && !isAutoScrolling.value) {
            if (!isAtBottom && !notified.element) {
                autoScrollPending.value = true
                notified.element = true
                onScrollStart()
            }
        } else if (!isScrolling) {
            notified.element = false
            onScrollEnd()

            if (isAtBottom) {
                autoScrollPending.value = false
            }
        }

        // Called on every emission; during auto-scroll, isUserScrolling is false, so (true, _,
        // false) reports (false, false).
        onStateUpdate(
            isAtBottom,
            isScrolling && !isAutoScrolling.value
        )
    }
}
