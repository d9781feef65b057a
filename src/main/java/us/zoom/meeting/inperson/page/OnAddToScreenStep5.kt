package us.zoom.meeting.inperson.page

/**
 * Body of the fifth job launched when the page is added to the screen.
 */
suspend fun ZmPersonalMeetingPage.onAddToScreenStep5() {
    // Adds no work; suspends exactly as long as runFifthAddToScreenJob does.
    runFifthAddToScreenJob()
}
