/*
 * Constraint block that pins an element directly under a reference, with no margins, spanning the
 * parent from start to end at a fixed height.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class ConstrainBelowReferenceFixedHeight(
    private val reference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(reference.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
            // Height is set as a fixed value rather than measured from the content, unlike the
            // wrapContent height in the sibling blocks.
            height = Dimension.value(230.dp)
        }
    }
}
