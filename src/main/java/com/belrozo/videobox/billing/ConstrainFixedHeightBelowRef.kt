/*
 * Places an element under reference, filling the width between margins, with a fixed height in dp.
 * One margin value serves three sides: start, end, and the gap below reference.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstrainFixedHeightBelowRef(private val margin: Float, private val reference: ConstrainedLayoutReference, private val height: Float) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start, margin.dp)
            top.linkTo(reference.bottom, margin.dp)
            end.linkTo(parent.end, margin.dp)
            this@with.width = Dimension.fillToConstraints
            // Inside with, a bare height would resolve to the scope's own height property, so the
            // class field is reached through the labelled this.
            this@with.height = Dimension.value(this@ConstrainFixedHeightBelowRef.height.dp)
        }
    }
}
