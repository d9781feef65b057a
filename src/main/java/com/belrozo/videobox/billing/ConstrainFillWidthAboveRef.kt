/*
 * Places an element across the parent's width, inset by margin, in the vertical band between the
 * parent's top and the top of reference. Its height is wrapContent, so it is centered in that band
 * rather than stretched to fill it.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstrainFillWidthAboveRef(private val reference: ConstrainedLayoutReference, private val margin: Float) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            bottom.linkTo(reference.top)
            start.linkTo(parent.start, margin.dp)
            end.linkTo(parent.end, margin.dp)
            this@with.width = Dimension.fillToConstraints
            this@with.height = Dimension.wrapContent
        }
    }
}
