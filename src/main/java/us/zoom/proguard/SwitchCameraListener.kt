package us.zoom.proguard

/** Told after my video has switched to another camera. */
interface SwitchCameraListener {
    fun onAfterSwitchCamera(newCameraID: String)
}
