package us.zoom.proguard

/**
 * The camera row of the video effects page: the camera the user selected, whether the preview shows
 * it, whether switching to another camera is offered, and the selected camera's lens facing
 * (CameraCharacteristics.LENS_FACING_*, -1 when unknown).
 */
data class VideoEffectsCameraState(
    val cameraId: String = "",
    val isPreviewOn: Boolean = false,
    val canSwitchCamera: Boolean = false,
    val cameraFacing: Int = -1,
)
