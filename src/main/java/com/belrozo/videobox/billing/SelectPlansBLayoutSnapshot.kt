/*
 * Captures the scope's current container as a RawConstraintSet. It then either seeds the start and
 * end constraint-set states with it or forwards it to the layout channel.
 */
package com.belrozo.videobox.billing

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import gc.n

internal class SelectPlansBLayoutSnapshot(
    private val `$scope`: ConstraintLayoutScope,
    private val `$startConstraintSet`: MutableState<RawConstraintSet?>,
    private val `$endConstraintSet`: MutableState<RawConstraintSet?>,
    private val `$layoutChannel`: n
) : Function0<Unit> {
    override fun invoke() {
        val container = `$scope`.containerObject.clone()
        val raw = RawConstraintSet(container)

        val start = `$startConstraintSet`.value
        // When start is null, both states are set to the same raw set, so start and end hold one
        // shared instance.
        if (start == null) {
            // initial layout
            `$startConstraintSet`.value = raw
            `$endConstraintSet`.value = `$startConstraintSet`.value
        } else {
            // The new set is passed to i on the layout channel only when both states already hold
            // a set; a start without an end is reseeded as in the first layout.
            if (`$endConstraintSet`.value != null) {
                `$layoutChannel`.i(raw)
            } else {
                // initial layout
                `$startConstraintSet`.value = raw

                `$endConstraintSet`.value = `$startConstraintSet`.value
            }
        }
        return Unit
    }
}
