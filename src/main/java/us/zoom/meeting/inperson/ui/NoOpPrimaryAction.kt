/*
 * A single shared zero-argument action whose invocation does nothing and returns Unit.
 */
package us.zoom.meeting.inperson.ui

internal object NoOpPrimaryAction : () -> Unit {
    override fun invoke() = Unit
}
