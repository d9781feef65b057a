/*
 * Places a composable to the right of a given reference: its start links to the reference's end,
 * its end links to the parent's end, and its bottom lines up with the reference's bottom.
 */
package us.zoom.meeting.inperson.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ReferenceConstraintSet(private val reference: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(reference.end)
            end.linkTo(parent.end)
            bottom.linkTo(reference.bottom)
        }
    }
}
