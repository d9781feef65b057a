/*
 * Anchors an element to the top, start and end of its parent using one shared margin, filling the
 * width between the insets and sizing the height to its content.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal class FillWidthToParentConstraintsCopy(
    private val `$margin`: Dp
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(
            anchor = scope.parent.top,
            margin = `$margin`
        )
        scope.start.linkTo(
            anchor = scope.parent.start,
            margin = `$margin`
        )
        scope.end.linkTo(
            anchor = scope.parent.end,
            margin = `$margin`
        )
        // No bottom link is set, so the element hangs from the parent's top and grows downward as
        // its wrapContent height grows.
        scope.width = Dimension.fillToConstraints
        scope.height = Dimension.wrapContent
        return Unit
    }
}
