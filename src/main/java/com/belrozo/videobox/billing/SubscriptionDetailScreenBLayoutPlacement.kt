/*
 * Placement block returned by SubscriptionDetailScreenBMeasurePolicy. It passes the measurables,
 * plus the placeables map filled during measurement, to the Measurer2, which lays them out in the
 * scope.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class SubscriptionDetailScreenBLayoutPlacement(
    private val `$measurer`: Measurer2,
    private val `$measurables`: List<Measurable>,
    private val `$placeables`: Map<Measurable, Placeable>
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        `$measurer`.performLayout(scope, `$measurables`, `$placeables`)

        return Unit
    }
}
