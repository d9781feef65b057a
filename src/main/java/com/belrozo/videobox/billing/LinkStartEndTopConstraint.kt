/*
 * Supplies a constrain block that places an element under a reference and stretches it across the
 * parent, using one margin on all three links.
 */
package com.belrozo.videobox.billing

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.Dp

internal class LinkStartEndTopConstraint(
    private val margin: Dp,
    private val reference: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            start.linkTo(parent.start, margin)
            end.linkTo(parent.end, margin)
            top.linkTo(reference.bottom, margin)

            // Width fills between the start and end links, while height follows the content.
            width = Dimension.fillToConstraints
            height = Dimension.wrapContent
        }
    }
}
