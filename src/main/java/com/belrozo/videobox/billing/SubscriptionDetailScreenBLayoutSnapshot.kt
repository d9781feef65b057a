/*
 * Turns the scope's current container into a RawConstraintSet. Once both the start and end states
 * are set, it sends the new set to i on the layout channel; until then, it uses the set to seed
 * them.
 */
package com.belrozo.videobox.billing

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import gc.n

internal class SubscriptionDetailScreenBLayoutSnapshot(
    private val `$scope`: ConstraintLayoutScope,
    private val `$startConstraintSet`: MutableState<RawConstraintSet?>,
    private val `$endConstraintSet`: MutableState<RawConstraintSet?>,
    private val `$layoutChannel`: n
) : Function0<Unit> {
    override fun invoke() {
        val raw = RawConstraintSet(`$scope`.containerObject.clone())

        // If either state is null, both are overwritten so that start and end refer to the same
        // new set.
        if (`$startConstraintSet`.value != null && `$endConstraintSet`.value != null) {
            `$layoutChannel`.i(raw)
        } else {
            `$startConstraintSet`.value = raw
            `$endConstraintSet`.value = `$startConstraintSet`.value
        }

        return Unit
    }
}
