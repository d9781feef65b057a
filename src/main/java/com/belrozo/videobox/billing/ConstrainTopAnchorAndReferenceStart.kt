/*
 * Constraint block that hangs an element below a horizontal anchor and fills the width from the
 * parent's start up to a reference's start. Its height follows the content.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

private class ConstrainTopAnchorAndReferenceStart(
    private val anchor: ConstraintLayoutBaseScope.HorizontalAnchor,
    private val topMargin: Dp,
    private val startMargin: Dp,
    private val reference: ConstrainedLayoutReference,
    private val endMargin: Dp
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(anchor, margin = topMargin)
            start.linkTo(parent.start, margin = startMargin)
            // Width is the space from parent.start to reference.start minus both margins. For
            // example, 120dp of space with startMargin 16dp and endMargin 4dp gives 100dp.
            end.linkTo(reference.start, margin = endMargin)
            width = Dimension.fillToConstraints
            height = Dimension.wrapContent
        }
    }
}
