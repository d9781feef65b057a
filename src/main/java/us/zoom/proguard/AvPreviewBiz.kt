package us.zoom.proguard

/** The audio/video preview of a join-flow page, told when the camera it shows is switched. */
interface AvPreviewBiz {
    fun onCameraChanged(newCameraID: String)
}
