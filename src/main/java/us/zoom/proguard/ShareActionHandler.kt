package us.zoom.proguard

import android.content.Intent

/**
 * Starts and stops this device's share-out in the meeting core; the share sheets and the share-out
 * scene hand their choices here.
 */
class ShareActionHandler {

    /** A share sheet item was picked (storage permission already held where the type needs it). */
    fun performShare(type: ShareActionType) {
        if (MainboardGate.isLoaded()) performShareImpl(type.toString())
    }

    fun startShare(type: ShareActionType) {
        if (MainboardGate.isLoaded()) startShareImpl(type.toString())
    }

    fun stopShare() {
        if (MainboardGate.isLoaded()) stopShareImpl()
    }

    /** The user granted the screen capture: [data] is the grant the capture starts from. */
    fun onMediaProjectionReady(data: Intent) {
        if (MainboardGate.isLoaded()) onMediaProjectionReadyImpl(data)
    }

    /** The user turned the screen capture down: [byUser] from the system's prompt, [withoutChoice] when it closed without one. */
    fun onScreenSharePermissionDenied(byUser: Boolean, withoutChoice: Boolean) {
        if (MainboardGate.isLoaded()) onScreenSharePermissionDeniedImpl(byUser, withoutChoice)
    }

    /** The user came back from the system's draw-over-apps setting. */
    fun onSystemAlertWindowResult() {
        if (MainboardGate.isLoaded()) onSystemAlertWindowResultImpl()
    }

    /** This device shares something out now (the core's answer). */
    fun isSharingOut(): Boolean = MainboardGate.isLoaded() && isSharingOutImpl()

    fun onSelfPrimaryShareStart() {
        if (MainboardGate.isLoaded()) onSelfPrimaryShareStartImpl()
    }

    fun onSelfPrimaryShareStop() {
        if (MainboardGate.isLoaded()) onSelfPrimaryShareStopImpl()
    }

    private external fun performShareImpl(type: String)
    private external fun startShareImpl(type: String)
    private external fun stopShareImpl()
    private external fun onMediaProjectionReadyImpl(data: Intent)
    private external fun onScreenSharePermissionDeniedImpl(byUser: Boolean, withoutChoice: Boolean)
    private external fun onSystemAlertWindowResultImpl()
    private external fun isSharingOutImpl(): Boolean
    private external fun onSelfPrimaryShareStartImpl()
    private external fun onSelfPrimaryShareStopImpl()
}
