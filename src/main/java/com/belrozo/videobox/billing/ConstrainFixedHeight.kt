/*
 * Supplies a constrain block that puts an element under the reference held as below, full width
 * between the margins, at a fixed height.
 */
package com.belrozo.videobox.billing

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.Dp

internal class ConstrainFixedHeight(
    private val horizontalMargin: Dp,
    private val below: ConstrainedLayoutReference,
    private val fixedHeight: Dp,
) : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            start.linkTo(parent.start, horizontalMargin)
            // The vertical gap reuses horizontalMargin, so one value sets the start, end and top
            // spacing.
            top.linkTo(below.bottom, horizontalMargin)
            end.linkTo(parent.end, horizontalMargin)

            width = Dimension.fillToConstraints
            height = Dimension.value(fixedHeight)
        }
    }
}
