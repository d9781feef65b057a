/*
 * Pins an element to the parent's start and stretches it from the parent's top to its bottom,
 * because a fillToConstraints height fills the span between those two links. Nothing constrains
 * its end.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * 这里构造一个宽度为固定width（dp）的约束，左对齐有一定margin
 */
internal class ConstrainFixedWidthAtStart(private val margin: Float) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start, margin.dp)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            this@with.width = Dimension.value(margin.dp)
            this@with.height = Dimension.fillToConstraints
        }
    }
}
