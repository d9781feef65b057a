/*
 * Constraint block that places an element in the band between a reference's bottom and a
 * horizontal anchor, stretched across the parent. It is meant to be passed wherever
 * ConstraintLayout expects a (ConstrainScope) -> Unit.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

private class ConstrainBelowReferenceAboveAnchor(
    private val reference: ConstrainedLayoutReference,
    private val topMargin: Dp,
    private val anchor: ConstraintLayoutBaseScope.HorizontalAnchor,
    private val margin: Dp
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(reference.bottom, margin = topMargin)
            // One margin value serves the bottom and both sides; only the gap below the reference
            // uses topMargin.
            bottom.linkTo(anchor, margin = margin)
            start.linkTo(parent.start, margin = margin)
            end.linkTo(parent.end, margin = margin)
            // Width stretches to the space between the parent edges minus the two side margins.
            width = Dimension.fillToConstraints
            height = Dimension.wrapContent
        }
    }
}
