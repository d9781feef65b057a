/*
 * No-argument callback that hands each invocation to the controller's pause handler.
 */
package us.zoom.meeting.inperson.controller

internal class GetLeftItemPauseAction2(private val controller: ZmPersonalMeetingPageController) : () -> Unit {
    override fun invoke() {
        controller.onPauseClicked()
    }
}
