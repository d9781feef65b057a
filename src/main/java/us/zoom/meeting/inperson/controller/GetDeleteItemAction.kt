/*
 * No-argument callback that hands each invocation to the controller's delete handler.
 */
package us.zoom.meeting.inperson.controller

internal class GetDeleteItemAction(private val controller: ZmPersonalMeetingPageController) : () -> Unit {
    override fun invoke() {
        controller.onDeleteClick()
    }
}
