package us.zoom.meeting.inperson.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Places the second button after [reference], aligned to its bottom and ending at the parent's end.
 */
internal class PreviousButtonAnchors(
    private val reference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    /**
     * Starting at the reference's end places this button after it, sharing its bottom edge and
     * bounded by the parent's end.
     */
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(reference.end)
        end.linkTo(parent.end)
        bottom.linkTo(reference.bottom)
    }
}
