/*
 * Requests a remeasure by inverting the boolean state and by flagging the constraint set as known
 * dirty. Inverting the boolean changes its value on every call, so any measure pass that reads the
 * state runs again.
 */
package com.belrozo.videobox.billing

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class SubscriptionDetailScreenBRemeasure(
    private val `$remeasureRequesterState`: MutableState<Boolean>,
    private val `$constraintSet`: ConstraintSetForInlineDsl
) : Function0<Unit> {
    override fun invoke() {
        val state = `$remeasureRequesterState`
        state.value = !state.value
        `$constraintSet`.knownDirty = true

        return Unit
    }
}
