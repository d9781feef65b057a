/*
 * Sets an element directly after reference on the same row, offset by margin from reference's end.
 * It is sized to its content and centered vertically, because its top and bottom are both linked
 * to the parent's edges.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstrainWrapAfterRef(private val reference: ConstrainedLayoutReference, private val margin: Float) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(reference.end, margin.dp)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            this@with.width = Dimension.wrapContent
            this@with.height = Dimension.wrapContent
        }
    }
}
