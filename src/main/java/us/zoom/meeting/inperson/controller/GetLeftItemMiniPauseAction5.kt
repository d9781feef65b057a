/*
 * No-argument callback that forwards each invocation to the controller's mini-pause handler,
 * keeping no state.
 */
package us.zoom.meeting.inperson.controller

internal class GetLeftItemMiniPauseAction5(private val controller: ZmPersonalMeetingPageController) : () -> Unit {
    override fun invoke() {
        controller.onMiniPauseClicked()
    }
}
