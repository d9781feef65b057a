/*
 * Supplies a ConstraintLayout constrain block that places an element under a reference and
 * stretches it across the parent, less equal start and end margins.
 */
package com.belrozo.videobox.billing

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.Dp

internal class ConstrainBelow(
    private val above: ConstrainedLayoutReference,
    private val verticalMargin: Dp,
    private val horizontalMargin: Dp,
) : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(above.bottom, verticalMargin)
            start.linkTo(parent.start, horizontalMargin)
            end.linkTo(parent.end, horizontalMargin)

            // fillToConstraints makes the width span the gap between the start and end links.
            width = Dimension.fillToConstraints
            height = Dimension.wrapContent
        }
    }
}
