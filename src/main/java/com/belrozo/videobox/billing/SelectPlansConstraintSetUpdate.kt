/*
 * Builds a constraint set from a copy of the layout scope's container object, then passes it to
 * channel.i or stores it as both start and end.
 */
package com.belrozo.videobox.billing

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import gc.n

internal class SelectPlansConstraintSetUpdate(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: n<RawConstraintSet>
) : () -> Unit {
    // Sends the new set once both start and end exist, otherwise seeds them with it
    override fun invoke() {
        val set = RawConstraintSet(scope.containerObject.clone())
        // If only one of the two states is set, the else branch overwrites both.
        if (start.value != null && end.value != null) {
            channel.i(set)
        } else {
            start.value = set
            // Both states end up holding the same set instance until one is replaced.
            end.value = start.value
        }
    }
}
