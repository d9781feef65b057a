/*
 * No-argument callback that forwards each invocation to the controller's start-recording handler.
 */
package us.zoom.meeting.inperson.controller

internal class StartRecordingItemAction(private val controller: ZmPersonalMeetingPageController) : () -> Unit {
    override fun invoke() {
        controller.onStartRecordingClicked()
    }
}
