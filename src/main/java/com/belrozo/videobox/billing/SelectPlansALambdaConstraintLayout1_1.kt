/*
 * Publishes a ConstraintLayoutScope's constraints after composition, with the same logic as
 * SelectPlansAInlinedConstraintLayout1_1 but holding its captures as constructor properties.
 */
package com.belrozo.videobox.billing

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import gc.n

class SelectPlansALambdaConstraintLayout1_1(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: n<RawConstraintSet>
) : Function0<Unit> {
    override fun invoke() {
        // A clone of the scope's container object is wrapped each time. The first call, while
        // start or end is still null, sets both to that one set; later calls pass it to channel.i
        // instead.
        val constraintset: RawConstraintSet = RawConstraintSet(this.scope.containerObject.clone())
                            if (this.start.value != null && this.end.value != null) {
                                this.channel.i(constraintset)
                            } else {
                                this.start.value = constraintset
                                this.end.value = this.start.value
                            }
    }
}
