/*
 * Spans an element across the parent's full width with no margins. The element is content-sized
 * and vertically centered between the parent's top and the top of reference, because both of its
 * vertical edges are linked.
 */
package com.belrozo.videobox.billing

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstrainFullWidthAboveRef(private val reference: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            bottom.linkTo(reference.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            this@with.width = Dimension.fillToConstraints
            this@with.height = Dimension.wrapContent
        }
    }
}
