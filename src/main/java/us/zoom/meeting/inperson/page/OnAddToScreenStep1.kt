package us.zoom.meeting.inperson.page

/**
 * Body of the first job launched when the page is added to the screen.
 */
suspend fun ZmPersonalMeetingPage.onAddToScreenStep1() {
    // Adds no work; suspends exactly as long as runFirstAddToScreenJob does.
    runFirstAddToScreenJob()
}
