/*
 * Composes two pause toolbar buttons in a ConstraintLayout scope and captures the resulting
 * constraints. Each composition marks the tracker and the composition source, resets the scope,
 * and creates two references. The first button is pinned to the parent, and the second is placed
 * after it. A side effect then builds a RawConstraintSet from the scope. The first set seeds start
 * and end, and later sets go to the channel.
 */
package us.zoom.meeting.inperson.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import gc.ConstraintChannel
import us.zoom.proguard.ToggleStateHelper
import us.zoom.videomeetings.AppResources

class ToolbarButtonLayoutContent(
    private val contentTracker: MutableState<Unit?>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: ConstraintChannel,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
) {
    @Composable
    operator fun invoke() {
        // Written on every composition, so the tracker is non-null once the content has been
        // composed at least once.
        contentTracker.value = Unit
        // Only an Unknown source is replaced, so a source recorded earlier keeps its value.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears what the previous composition left in the scope before new references and
        // constraints are created.
        scope.reset()
        val (parentPauseButtonRef, ptPauseButtonRef) = scope.createRefs()
        Box(
            modifier = with(scope) {
                Modifier.constrainAs(parentPauseButtonRef, ToolbarParentAnchors)
            },
            contentAlignment = Alignment.TopStart,
            content = {
                ToggleStateHelper.ToolbarButton(
                    Modifier,
                    AppResources.drawable.zm_ic_pause_vector,
                    AppResources.string.zm_record_btn_pause,
                    false,
                    false,
                    AppResources.string.zm_record_btn_pause,
                    NoOpPrimaryAction,
                )
            }
        )
        Box(
            modifier = with(scope) {
                // Unlike the first box, this button passes true as the fifth ToolbarButton
                // argument and uses the secondary no-op action.
                Modifier.constrainAs(ptPauseButtonRef, PreviousButtonAnchors(parentPauseButtonRef))
            },
            contentAlignment = Alignment.TopStart,
            content = {
                ToggleStateHelper.ToolbarButton(
                    Modifier,
                    AppResources.drawable.zm_ic_pause_vector,
                    AppResources.string.zm_record_btn_pause,
                    false,
                    true,
                    AppResources.string.zm_record_btn_pause,
                    NoOpSecondaryAction,
                )
            }
        )
        // SideEffect runs only after this composition is applied, so the set is built from the
        // scope as this pass left it.
        SideEffect {
            // The first pass stores the set as start and end; later passes hand it to the channel.
            val set = RawConstraintSet(scope.containerObject.clone())
            val startV = start.value
            val endV = end.value
            // Both holders must be non-null to forward; if only one is null, both are overwritten.
            // Example: the first pass finds null, null and stores set A in both, and the second
            // pass finds A, A and offers its new set B while start and end stay A.
            if (startV != null && endV != null) {
                channel.offer(set)
            } else {
                start.value = set
                // end reads back start.value, so both hold the same instance.
                end.value = start.value
            }
        }
    }
}
