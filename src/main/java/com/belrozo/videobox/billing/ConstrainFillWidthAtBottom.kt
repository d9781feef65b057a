/*
 * Anchors an element to the parent's bottom edge with no gap and stretches it horizontally between
 * the margin-inset start and end. Its height follows its content, so it grows upward from the
 * bottom.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal class ConstrainFillWidthAtBottom(private val margin: Float) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start, margin.dp)
            end.linkTo(parent.end, margin.dp)
            this@with.width = Dimension.fillToConstraints
            this@with.height = Dimension.wrapContent
        }
    }
}
