package us.zoom.proguard

/**
 * How the meeting screen behaves, as the app that embeds the meeting sets it: whether the back key may close the
 * screen, whether closing the screen leaves the meeting, and whether the screen stays transparent (the host draws its
 * own meeting UI) once the meeting is ready.
 */
class MeetingUiConfig {
    @Volatile
    var canCloseUIByBack: Boolean = true

    @Volatile
    var leaveMeetingWhenDestroyed: Boolean = false

    @Volatile
    var hideMeetingUi: Boolean = false
}
