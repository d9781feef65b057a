/*
 * Placement block run after measuring. It hands the captured measurables and their placeables map
 * to the Measurer2, so that it positions the children within the given placement scope.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class SelectPlansBLayoutPlacement(
    private val `$measurer`: Measurer2,
    private val `$measurables`: List<Measurable>,
    private val `$placeables`: Map<Measurable, Placeable>
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        `$measurer`.performLayout(scope, `$measurables`, `$placeables`)
        return Unit
    }
}
