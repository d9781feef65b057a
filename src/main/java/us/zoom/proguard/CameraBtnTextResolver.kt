package us.zoom.proguard

import com.belrozo.nydus.camera.ZMCameraCharacteristic
import com.belrozo.nydus.camera.ZMCameraMgr
import us.zoom.videomeetings.R

/** The spoken text of the preview's camera switch button: which camera (front or back) is in use. */
class CameraBtnTextResolver {
    companion object {
        /** The text naming the camera cameraId as the current one, as the meeting's switch camera button says it. */
        fun getAxTextId(cameraId: String): Int =
            if (ZMCameraMgr.getCameraFacing(cameraId) == ZMCameraCharacteristic.FACING_FRONT) {
                R.string.zm_accessibility_current_front_camera_23059
            } else {
                R.string.zm_accessibility_current_back_camera_23059
            }
    }
}
