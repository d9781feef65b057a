package com.belrozo.videobox.billing

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

/**
 * Only the toggle matters, not the flag's value: any flip invalidates readers in the measure
 * policy.
 */
inline fun ConstraintLayoutRemeasure(
    remeasureRequesterState: MutableState<Boolean>,
    constraintSet: ConstraintSetForInlineDsl,
): () -> Unit = {
    remeasureRequesterState.value = !remeasureRequesterState.value
    // ConstraintSet has changed and needs to be recalculated, it needs to be dirty.
    constraintSet.knownDirty = true
}
