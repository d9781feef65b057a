// The ConstraintLayout members used here are the library's published internals.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.belrozo.videobox.billing

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

/**
 * Placement block handed to layout(): when Compose places the children, it forwards the placement
 * scope, the children and the placeables recorded during measuring to the measurer, which
 * positions each child.
 */
class ConstraintPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: kotlin.collections.MutableMap<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    operator override fun invoke(placementScope: Placeable.PlacementScope) {
        // Relies on placeableMap already holding the results of performMeasure from the same pass.
        measurer.performLayout(placementScope, measurables, placeableMap)
    }
}
