/*
 * Fills the given ConstrainScope by linking all four edges to the parent, which centers a
 * composable in its ConstraintLayout.
 */
package us.zoom.meeting.inperson.ui

import androidx.constraintlayout.compose.ConstrainScope

internal object ParentConstraintSet : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
