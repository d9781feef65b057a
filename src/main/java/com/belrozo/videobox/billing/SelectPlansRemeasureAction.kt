package com.belrozo.videobox.billing

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

/**
 * Requests a remeasure of the plan selection ConstraintLayout
 */
@Suppress("FunctionName")
class SelectPlansRemeasureAction(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    
    /**
     * Flipping the flag changes the value on every call, so repeated requests still invalidate
     * readers. knownDirty makes the constraint set be applied again.
     */
    override fun invoke() {
        // Toggle the remeasure request state to trigger a remeasure
        remeasureRequesterState.value = !remeasureRequesterState.value
        // Mark the constraint set as dirty for reapplication
        constraintSet.knownDirty = true
    }
}
