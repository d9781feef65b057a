/*
 * Measure policy for a constraint layout. It measures the children through the Measurer2 against
 * the inline constraint set, then returns a layout of the resulting size whose placement step is
 * SubscriptionDetailScreenBLayoutPlacement.
 */
package com.belrozo.videobox.billing

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

internal class SubscriptionDetailScreenBMeasurePolicy(
    private val `$remeasureRequesterState`: MutableState<Boolean>,
    private val `$measurer`: Measurer2,
    private val `$constraintSet`: ConstraintSetForInlineDsl,
    private val `$optimization`: Int,
    private val `$contentTracker`: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // The map starts empty and is filled by performMeasure. The same map instance is then
        // handed to the placement block, so the placeables measured here are the ones placed
        // later.
        val map = LinkedHashMap<Measurable, Placeable>()

        // Read the state so that a change to it triggers a new measure pass
        `$remeasureRequesterState`.value

        // The layout direction and optimization value are passed through unchanged, and
        // result.width and result.height become the size reported to the parent.
        val result = `$measurer`.performMeasure(
            constraints,
            layoutDirection,
            `$constraintSet`,
            measurables,
            map,
            `$optimization`
        )

        // Read the state so that a change to it is tracked
        `$contentTracker`.value

        return layout(result.width, result.height, placementBlock = SubscriptionDetailScreenBLayoutPlacement(`$measurer`, measurables, map))
    }
}
