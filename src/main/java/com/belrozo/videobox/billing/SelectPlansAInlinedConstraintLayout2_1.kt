/*
 * Serves as the placement block of a layout: it keeps the measurer, measurables and placeables,
 * and when the placement scope calls it, it passes all of them to performLayout.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

class SelectPlansAInlinedConstraintLayout2_1(
    measurer2: Measurer2,
    list: List<Measurable>,
    map: Map<Measurable, Placeable>
) : Function1<Placeable.PlacementScope, Unit> {
    private val measurer = measurer2
    private val measurables = list
    private val placeables = map

    override fun invoke(placementScope: Placeable.PlacementScope) {
        measurer.performLayout(placementScope, measurables, placeables)
    }
}
