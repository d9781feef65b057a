/*
 * Delegates the placement phase of the plan selection layout to the measurer, which positions the
 * measurables using their placeables from placeableMap.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

/**
 * Places the measured children of the plan selection ConstraintLayout
 */
@Suppress("FunctionName")
class SelectPlansPlacementAction(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    
    override fun invoke(scope: Placeable.PlacementScope) {
        // Relies on placeableMap already holding the placeables from the measure pass.
        measurer.performLayout(scope, measurables, placeableMap)
    }
}
