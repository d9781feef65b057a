/*
 * Creates the constraint layout's measure policy. It reads the remeasure flag so that toggling it
 * forces a new measure, has the measurer size every child into a fresh placeable map, then reports
 * that size and places the children through ConstraintLayoutPlacement.
 */
package com.belrozo.videobox.billing

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

inline fun ConstraintLayoutMeasurePolicy(
    remeasureRequesterState: MutableState<Boolean>,
    measurer: Measurer2,
    constraintSet: ConstraintSetForInlineDsl,
    measureKey: Int,
    layoutTracker: MutableState<Unit>,
): MeasurePolicy = MeasurePolicy { measurables, constraints ->
    val placeables = mutableMapOf<Measurable, Placeable>()
    // Track changes to remeasureRequesterState, when they happen
    // re-measure is requested.
    remeasureRequesterState.value

    // performMeasure fills placeables keyed by measurable and returns the layout's own size;
    // placement later reads the same map.
    val size = measurer.performMeasure(
        constraints,
        layoutDirection,
        constraintSet,
        measurables,
        placeables,
        measureKey
    )
    // Reading layoutTracker makes its changes trigger a re-measure as well.
    layoutTracker.value

    layout(size.width, size.height, placementBlock = ConstraintLayoutPlacement(measurer, measurables, placeables))
}
