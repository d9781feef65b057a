package us.zoom.proguard

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager

/** The device's cameras as the system camera service lists them. */
class VideoEffectsUtils(private val context: Context) {

    private fun cameraManager(): CameraManager? = context.getSystemService(Context.CAMERA_SERVICE) as? CameraManager

    fun getCameraIds(): List<String> = cameraManager()?.cameraIdList?.toList() ?: emptyList()

    fun getCameraCount(): Int = getCameraIds().size

    /** The lens facing (CameraCharacteristics.LENS_FACING_*) of [cameraId], -1 when the camera is unknown. */
    fun getCameraFacing(cameraId: String): Int {
        if (cameraId !in getCameraIds()) {
            return -1
        }
        return cameraManager()?.getCameraCharacteristics(cameraId)?.get(CameraCharacteristics.LENS_FACING) ?: -1
    }
}
