package us.zoom.proguard

/** Told what happens to the camera that sends this device's video (VideoCapturer's camera). */
interface ConfCallback {
    fun onCameraClose(cameraId: String)
    fun onCameraDisconnected(cameraId: String)
    fun onCameraError(cameraId: String, error: Int)
}
