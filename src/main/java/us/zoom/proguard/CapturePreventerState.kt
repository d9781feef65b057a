package us.zoom.proguard

/** State of the screenshot blocker that the enrolled windows follow. */
sealed class CapturePreventerState {
    /** Not running: windows keep the flag they have. */
    object StoppedState : CapturePreventerState()

    /** Screenshots allowed: FLAG_SECURE cleared. */
    object AllowCaptureState : CapturePreventerState()

    /** Screenshots blocked: FLAG_SECURE set. */
    object PreventCaptureState : CapturePreventerState()

    /** The user shares the screen, which must stay capturable: FLAG_SECURE cleared. */
    object ScreenShareState : CapturePreventerState()
}
