/*
 * A plain callback that makes the constraint layout measure again and rebuild its inline
 * constraints.
 */
package com.belrozo.videobox.billing

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class SelectPlansConstraintLayoutRemeasure(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl,
) : () -> Unit {

    /**
     * Toggling instead of setting a fixed value makes every call a real change: false to true,
     * then back to false.
     */
    override fun invoke() {
        // Flipping the state triggers a remeasure
        remeasureRequesterState.value = !remeasureRequesterState.value
        // Marking the set dirty makes the next measure apply its constraints again instead of
        // reusing the previous result.
        constraintSet.knownDirty = true
    }
}
