/*
 * Pins a layout element to the parent's top, start and end edges, each inset by the same margin.
 * The element stretches across the width, and its height follows its content.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal class FillWidthToParentConstraints(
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
        // For example, with a 16 dp margin in a 360 dp wide parent, the width resolves to 360 - 16
        // - 16 = 328 dp.
        scope.width = Dimension.fillToConstraints
        scope.height = Dimension.wrapContent
        return Unit
    }
}
