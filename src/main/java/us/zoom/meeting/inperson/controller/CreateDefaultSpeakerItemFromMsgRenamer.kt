/*
 * Wraps the controller's rename handler as a three-argument function, passing the Int and both
 * Strings through unchanged.
 */
package us.zoom.meeting.inperson.controller

internal class CreateDefaultSpeakerItemFromMsgRenamer(private val controller: ZmPersonalMeetingPageController) : Function3<Int, String, String, Unit> {
    override fun invoke(p1: Int, p2: String, p3: String) {
        controller.onRenameClicked(p1, p2, p3)
    }
}
