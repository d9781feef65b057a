package us.zoom.meeting.inperson.page

/**
 * Body of the third job launched when the page is added to the screen.
 */
suspend fun ZmPersonalMeetingPage.onAddToScreenStep3() {
    // Adds no work; suspends exactly as long as runThirdAddToScreenJob does.
    runThirdAddToScreenJob()
}
