/*
 * Returns the placement block that hands the measured placeables back to the measurer, which
 * positions each child.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

inline fun ConstraintLayoutPlacement(
    measurer: Measurer2,
    measurables: List<Measurable>,
    placeableMap: Map<Measurable, Placeable>
): Placeable.PlacementScope.() -> Unit = {
    measurer.performLayout(this, measurables, placeableMap)
}
