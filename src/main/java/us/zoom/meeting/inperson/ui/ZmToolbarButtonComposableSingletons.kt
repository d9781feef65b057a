/*
 * Holds a cached composable lambda and a composable that lays out two pause toolbar buttons
 * through ConstraintLayout's multi-measure path. buildToolbarButton remembers a Measurer2, a
 * scope, an inline-DSL constraint set and two state holders, and hands them to a remembered
 * ToolbarMeasurePolicy. Its content lambda constrains the buttons. When a pass changes the scope's
 * helper hash, a side effect flips a boolean state and marks the DSL dirty. showToolbarButton only
 * delegates to the builder.
 */
package us.zoom.meeting.inperson.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Box
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider
import ec.ContentLambdaFactory
import us.zoom.proguard.ToggleStateHelper
import us.zoom.videomeetings.AppResources

object ZmToolbarButtonComposableSingletons {
    /**
     * Created once when the object initializes, so every getCachedLambda call returns the same
     * instance.
     */
    private val cachedLambda: Function2<Composer, Int, Any?> = composableLambdaInstance(
        -773030072,
        false,
        ContentLambdaFactory(17),
    )

    fun getCachedLambda(): Function2<Composer, Int, Any?> = cachedLambda

    @Composable
    private fun buildToolbarButton() {
        // Fills the available width and insets 12dp on every side before the semantics modifier is
        // added below.
        val modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp)

        val density = LocalDensity.current
        // remember has no key, so the measurer keeps the density read in the first composition.
        val measurer = remember { Measurer2(density) }
        val scope = remember { ConstraintLayoutScope() }
        // This boolean is passed to the policy as previousContent, while the Unit state below is
        // the one passed as contentTracker.
        val contentTracker = remember { mutableStateOf(false) }
        val dsl = remember { ConstraintSetForInlineDsl(scope) }
        val state = remember { mutableStateOf(Unit) }

        MultiMeasureLayout(
            measurePolicy = remember(measurer, 257) {
                ToolbarMeasurePolicy(
                    contentTracker = state,
                    measurer = measurer,
                    scope = dsl,
                    measureKey = 257,
                    previousContent = contentTracker,
                )
            },
            modifier = modifier.semantics {
                designInfoProvider = measurer
            },
            content = {
                state.value = Unit
                val helpersHashCode = scope.helpersHashCode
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
                        // Starts at the first button's end and shares its bottom; this button
                        // differs only in passing true and the secondary no-op action.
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
                if (scope.helpersHashCode != helpersHashCode) {
                    // Helpers changed: request a remeasure and mark the constraint set dirty
                    SideEffect {
                        // The compared hash was read before scope.reset(), so this runs only when
                        // a pass produced a different helpers hash. Flipping makes each write
                        // differ from the stored value, for example false to true on the first
                        // change and back to false on the second.
                        contentTracker.value = !contentTracker.value
                        // Set in the same side effect, so the DSL is marked dirty only once a
                        // helper-changing composition is applied.
                        dsl.knownDirty = true
                    }
                }
            }
        )
    }

    /**
     * Public entry point; it adds nothing beyond calling the private builder.
     */
    @Composable
    fun showToolbarButton() {
        buildToolbarButton()
    }
}
