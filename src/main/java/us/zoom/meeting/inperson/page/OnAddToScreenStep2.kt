package us.zoom.meeting.inperson.page

/**
 * Body of the second job launched when the page is added to the screen.
 */
suspend fun ZmPersonalMeetingPage.onAddToScreenStep2() {
    // Adds no work; suspends exactly as long as runSecondAddToScreenJob does.
    runSecondAddToScreenJob()
}
