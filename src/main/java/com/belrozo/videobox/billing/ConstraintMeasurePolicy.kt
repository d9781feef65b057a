// The ConstraintLayout members used here are the library's published internals.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.belrozo.videobox.billing

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

/**
 * Measures a ConstraintLayout's children by passing them, the inline constraint set and the
 * revision to the measurer. It then reports the computed size and leaves placement to a
 * ConstraintPlacement built over the same children and placeable map. Both state holders are read
 * during measurement, so a write to either one triggers another measure pass.
 */
class ConstraintMeasurePolicy(
    private val contentTracker: MutableState<*>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val revision: Int,
    private val remeasureRequesterState: MutableState<*>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // The map starts empty and performMeasure fills it with each child's placeable; the
        // placement block reads this same map later, so both calls must share this one instance.
        val placeables = linkedMapOf<Measurable, Placeable>()
        // Read only to subscribe this measurement to the state.
        contentTracker.value
        val size: IntSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeables,
            revision
        )
        // Read after measuring, so flipping this state, as ConstraintRemeasureRequest does with
        // its own holder, asks for a fresh measure even when the content has not changed.
        remeasureRequesterState.value
        return layout(size.width, size.height, placementBlock = ConstraintPlacement(measurer, measurables, placeables))
    }
}
