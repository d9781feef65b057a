package us.zoom.proguard

import android.view.View
import android.widget.ImageView
import com.belrozo.nydus.camera.ZMCameraMgr
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper
import us.zoom.uicommon.activity.ZMActivity

/** What the meeting's camera pages do with this device's camera and my video's render. */
object CameraFacingHelper {

    /** Makes cameraId my video's camera in the video session of the instance I am in, before its preview starts. */
    @JvmStatic
    fun prepareCamera(cameraId: String) {
        ZmVideoMultiInstHelper.getVideoSessionMgr()?.nativeSetDefaultDevice(cameraId, CameraSelector.getDeviceName(cameraId))
    }

    /**
     * Which way my video's camera faces (ZMCameraCharacteristic's facing), the camera the user picked; [current] is
     * not read (no line says what else it would ask for).
     */
    @JvmStatic
    fun getCameraFacing(current: Boolean): Int =
        ZMCameraMgr.getCameraFacing(VideoEffectsManager.source.getUserSelectedCamera())

    /**
     * My video moves to the device's next camera (the top bar's switch button); the button, its parent and its id are
     * not read (no line says what the switch does with them).
     */
    @JvmStatic
    fun switchCamera(activity: ZMActivity, button: ImageView?, parent: View?, buttonId: Int) {
        ZmVideoMultiInstHelper.switchToNextCam(true)
    }

    /** Applies my video effects (background, filters) to the render of my video, a preview render or the meeting's. */
    @JvmStatic
    fun refreshBackground(renderInfo: Long, isPreview: Boolean) {
        VideoEffectsManager.updateRender(renderInfo, isPreview)
        VideoEffectsManager.refreshEffects()
    }
}
