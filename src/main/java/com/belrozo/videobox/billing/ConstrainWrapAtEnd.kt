/*
 * Puts a content-sized element against the parent's end, inset by margin. Linking its top and
 * bottom to the parent's edges centers it vertically.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal class ConstrainWrapAtEnd(private val margin: Float) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            end.linkTo(parent.end, margin.dp)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            this@with.width = Dimension.wrapContent
            this@with.height = Dimension.wrapContent
        }
    }
}
