package us.zoom.proguard

/**
 * What the screenshot blocker asks the meeting: whether screen sharing runs, whether the
 * meeting is ready for it, and whether the meeting allows screen capture. The meeting side
 * implements the first three; the blocker reads them through the last three.
 */
interface CapturePreventerApi {
    fun isScreenShareStarted(): Boolean

    fun isSelfCaptureReady(): Boolean

    fun isScreenCaptureAllowed(): Boolean

    /** Windows are touched only while the meeting is ready. */
    fun isEnabled(): Boolean = isSelfCaptureReady()

    fun isScreenSharing(): Boolean = isScreenShareStarted()

    fun shouldPreventCapture(): Boolean = !isScreenCaptureAllowed()
}
