/*
 * A separate shared zero-argument action that likewise does nothing and returns Unit.
 */
package us.zoom.meeting.inperson.ui

internal object NoOpSecondaryAction : () -> Unit {
    override fun invoke() = Unit
}
