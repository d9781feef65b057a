/*
 * Serves as a SideEffect callback that publishes the constraints built in a ConstraintLayoutScope
 * after composition.
 */
package com.belrozo.videobox.billing

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import gc.n

class SelectPlansAInlinedConstraintLayout1_1(
    constraintLayoutScope: ConstraintLayoutScope,
    startState: MutableState<RawConstraintSet?>,
    endState: MutableState<RawConstraintSet?>,
    constraintChannel: n<RawConstraintSet>
) : Function0<Unit> {
    private val scope = constraintLayoutScope
    private val start = startState
    private val end = endState
    private val channel = constraintChannel

    override fun invoke() {
        // First run: start and end are both null, so both are set to the same new set A. Any later
        // run, once both are non-null, passes each new set to channel.i and leaves start and end
        // unchanged.
        val constraintset: RawConstraintSet = RawConstraintSet(scope.containerObject.clone())
                        if (start.value != null && end.value != null) {
                            channel.i(constraintset)
                        } else {
                            start.value = constraintset
                            end.value = start.value
                        }
    }
}
