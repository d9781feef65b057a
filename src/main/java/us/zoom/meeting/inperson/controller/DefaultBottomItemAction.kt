/*
 * No-argument callback that hands each invocation to the controller's done handler.
 */
package us.zoom.meeting.inperson.controller

internal class DefaultBottomItemAction(private val controller: ZmPersonalMeetingPageController) : () -> Unit {
    override fun invoke() {
        controller.onDoneClicked()
    }
}
