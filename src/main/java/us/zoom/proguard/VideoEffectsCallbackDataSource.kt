package us.zoom.proguard

/** The video effects callbacks the page listens to while it is active: my video switched to another camera. */
class VideoEffectsCallbackDataSource {
    private val switchCameraListeners = LinkedHashSet<SwitchCameraListener>()

    fun registerVECallback(listener: SwitchCameraListener) {
        switchCameraListeners.add(listener)
    }

    fun unregisterVECallback(listener: SwitchCameraListener) {
        switchCameraListeners.remove(listener)
    }

    fun onAfterSwitchCamera(newCameraID: String) {
        switchCameraListeners.toList().forEach { it.onAfterSwitchCamera(newCameraID) }
    }
}
