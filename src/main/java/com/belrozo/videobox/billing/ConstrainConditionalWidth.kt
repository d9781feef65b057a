/*
 * Builds the constraints for one item in a vertical sequence as a callback run against a
 * ConstrainScope, choosing between stacking the item under reference or pinning it to the parent's
 * bottom. Both branches give full width between the horizontal margins and a height that follows
 * the content.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstrainConditionalWidth(private val index: Int, private val total: Int, private val margin: Float, private val reference: ConstrainedLayoutReference, private val bottomMargin: Float) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        // Indices below total sit directly under reference with no top gap. For example, index 3
        // with total 4 goes under reference, while index 4 or higher drops to the parent's bottom,
        // offset by bottomMargin.
        if (index < total) {
            with(scope) {
                start.linkTo(parent.start, margin.dp)
                end.linkTo(parent.end, margin.dp)
                top.linkTo(reference.bottom)
                this@with.width = Dimension.fillToConstraints
                this@with.height = Dimension.wrapContent
            }
        } else {
            with(scope) {
                start.linkTo(parent.start, margin.dp)
                end.linkTo(parent.end, margin.dp)
                bottom.linkTo(parent.bottom, bottomMargin.dp)
                this@with.width = Dimension.fillToConstraints
                this@with.height = Dimension.wrapContent
            }
        }
    }
}
