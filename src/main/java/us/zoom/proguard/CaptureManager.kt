package us.zoom.proguard

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr

/**
 * The meeting's own screen capture as the screenshot blocker asks for it: whether this device shares its screen
 * (then capture stays allowed), and whether the core blocks this device's capture.
 */
object CaptureManager {
    /** This device is sending its share in the current conference. */
    @JvmStatic
    fun isShareStarted(): Boolean =
        ZmMeetingSDKMgr.getNativeBridge().getASSharePortMgr().isSendingShare(ZmMeetingSDKMgr.config.confContext.currentConfInstInfo)

    /** The core blocks this device's own capture (the blocker then leaves the windows alone). */
    @JvmStatic
    fun isCaptureBlocked(): Boolean = MainboardGate.isLoaded() && isCaptureBlockedImpl()

    private external fun isCaptureBlockedImpl(): Boolean
}
