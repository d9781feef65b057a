/*
 * Constraint block for a bar attached below a horizontal anchor, with no margins, at a fixed 36.dp
 * height.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

private class ConstrainTopBarWrapContent(private val anchor: ConstraintLayoutBaseScope.HorizontalAnchor) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(anchor)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // Both sides link to the parent but the width wraps its content, so the element is
            // centered between the edges rather than stretched.
            width = Dimension.wrapContent
            height = Dimension.value(36.dp)
        }
    }
}
