// The ConstraintLayout members used here are the library's published internals.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.belrozo.videobox.billing

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

/**
 * Snapshots the scope's current container into a RawConstraintSet. While either start or end is
 * still null, both receive the same snapshot. Once both hold a value, later snapshots go to
 * channel.i instead and the two states are left unchanged.
 */
class ConstraintSetCapture(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: gc.n
) : () -> Unit {
    operator override fun invoke() {
        val capturedSet = RawConstraintSet(scope.containerObject.clone())
        if (start.value != null && end.value != null) {
            channel.i(capturedSet)
        } else {
            start.value = capturedSet
            // end gets the very instance just stored in start, so both begin from one identical
            // set.
            end.value = start.value
        }
    }
}
