package us.zoom.meeting.inperson.ui

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Pins the first button to the parent's start, end and bottom.
 */
internal object ToolbarParentAnchors : (ConstrainScope) -> Unit {
    /**
     * No top link, so the button rests on the bottom edge, centred between start and end.
     */
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        bottom.linkTo(parent.bottom)
    }
}
