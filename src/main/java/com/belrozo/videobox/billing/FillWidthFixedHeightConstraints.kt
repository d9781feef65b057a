/*
 * Constrains a layout element to span the parent's full width and sit between the parent's top and
 * the footer's top, with a fixed height of 96 dp.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class FillWidthFixedHeightConstraints(
    private val `$footerRef`: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(
            anchor = scope.parent.top
        )
        // Because the height is fixed, linking both top and bottom centers the element between the
        // parent top and the footer top instead of stretching it to fill that span.
        scope.bottom.linkTo(
            anchor = `$footerRef`.top
        )
        scope.start.linkTo(
            anchor = scope.parent.start
        )
        scope.end.linkTo(
            anchor = scope.parent.end
        )
        scope.width = Dimension.fillToConstraints
        scope.height = Dimension.value(96.dp)
        return Unit
    }
}
