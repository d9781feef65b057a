/*
 * Adapts the page's speaking-language settings UI call into a () -> Unit function object.
 */
package us.zoom.meeting.inperson.page

/**
 * Forwards to [ZmPersonalMeetingPage.showSettingSpeakingLanguageUI].
 */
internal class ShowSpeakingLanguageAction(
    private val receiver: ZmPersonalMeetingPage,
) : () -> Unit {
    override fun invoke() {
        receiver.showSettingSpeakingLanguageUI()
    }
}
