package us.zoom.proguard

/** Told when the device's camera list changes (a camera became available or unavailable). */
interface CameraListUpdateListener {
    fun onCameraListUpdated()
}
