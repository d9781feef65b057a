/*
 * Places an element below the parent's top by a margin, and horizontally between the title's start
 * and a trailing vertical anchor. The element is sized to its content in both directions.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

internal class WrapWidthBetweenAnchors(
    private val `$margin`: Dp,
    private val `$titleRef`: ConstrainedLayoutReference,
    private val `$horizontalMargin`: Dp,
    private val `$trailing`: ConstraintLayoutBaseScope.VerticalAnchor
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(
            anchor = scope.parent.top,
            margin = `$margin`
        )
        // With wrapContent width and both horizontal sides linked, the element is centered between
        // the title start and the trailing anchor, each inset by horizontalMargin, whenever it is
        // narrower than that gap.
        scope.start.linkTo(
            anchor = `$titleRef`.start,
            margin = `$horizontalMargin`
        )
        scope.end.linkTo(
            anchor = `$trailing`,
            margin = `$horizontalMargin`
        )
        scope.width = Dimension.wrapContent
        scope.height = Dimension.wrapContent
        return Unit
    }
}
