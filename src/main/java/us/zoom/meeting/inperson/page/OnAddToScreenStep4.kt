package us.zoom.meeting.inperson.page

/**
 * Body of the fourth job launched when the page is added to the screen.
 */
suspend fun ZmPersonalMeetingPage.onAddToScreenStep4() {
    // Adds no work; suspends exactly as long as runFourthAddToScreenJob does.
    runFourthAddToScreenJob()
}
