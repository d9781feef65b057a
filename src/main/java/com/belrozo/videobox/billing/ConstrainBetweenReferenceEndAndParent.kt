/*
 * Constraint block that hangs an element below a horizontal anchor and fills the width from a
 * reference's end to the parent's end. There is no bottom link, so only the top edge and the
 * content size decide its vertical extent.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

private class ConstrainBetweenReferenceEndAndParent(
    private val anchor: ConstraintLayoutBaseScope.HorizontalAnchor,
    private val topMargin: Dp,
    private val reference: ConstrainedLayoutReference,
    private val startMargin: Dp,
    private val endMargin: Dp
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(anchor, margin = topMargin)
            start.linkTo(reference.end, margin = startMargin)
            end.linkTo(parent.end, margin = endMargin)
            // fillToConstraints gives the space between reference.end and parent.end minus both
            // margins. For example, 100dp of space with 8dp margins on each side gives 84dp.
            width = Dimension.fillToConstraints
            height = Dimension.wrapContent
        }
    }
}
