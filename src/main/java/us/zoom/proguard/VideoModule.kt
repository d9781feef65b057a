package us.zoom.proguard

import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper

/**
 * The meeting SDK's video part: the gallery order the user set by dragging videos (the core's layout UI) and the
 * camera the user's video comes from.
 */
class VideoModule(private val bridge: NativeBridge) {
    private val orderState: VideoOrderState = VideoOrderState(bridge)
    private val cameraController: CameraController = CameraController()

    fun getOrderState(): VideoOrderState = orderState

    fun getCameraController(): CameraController = cameraController
}

class CameraController {
    private val cameraState: CameraState = CameraState()

    fun getCameraState(): CameraState = cameraState
}

class CameraState {
    /** Whether the video session of the instance the user is in lets them switch camera. */
    fun isSupportSwitchCamera(): Boolean = ZmVideoMultiInstHelper.getVideoSessionMgr()?.isSupportSwitchCamera() ?: false
}

class VideoOrderState(private val bridge: NativeBridge) {
    fun isCustomOrder(confInstInfo: ConfInstInfo): Boolean = bridge.getLayoutUniversalUI().isDraggedListSet(confInstInfo)
}
