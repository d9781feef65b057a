/*
 * Supplies a constrain block that places an element vertically between two references and
 * stretches it across the parent, minus a margin on each side.
 */
package com.belrozo.videobox.billing

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.Dp

internal class ConstrainBetween(
    private val above: ConstrainedLayoutReference,
    private val below: ConstrainedLayoutReference,
    private val margin: Dp,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            // The top and bottom links carry no margin, so with wrapContent height the element
            // sits centred in the space between the two references.
            top.linkTo(above.bottom)
            bottom.linkTo(below.top)
            start.linkTo(parent.start, margin)
            end.linkTo(parent.end, margin)

            width = Dimension.fillToConstraints
            height = Dimension.wrapContent
        }
    }
}
