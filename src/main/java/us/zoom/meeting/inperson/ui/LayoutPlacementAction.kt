/*
 * Adapts a Measurer2 layout pass into a placement lambda: invoking it hands the placement scope,
 * the stored measurables and the placeable map to performLayout.
 */
package us.zoom.meeting.inperson.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

class LayoutPlacementAction(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable>,
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) {
        measurer.performLayout(scope, measurables, placeableMap)
    }
}
