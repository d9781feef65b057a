/*
 * Calls every listener's onCameraListUpdated whenever the system camera service reports a camera
 * becoming available or unavailable. The availability callback is registered only when the first
 * listener joins and unregistered when the last one leaves, so each addListener needs a matching
 * removeListener.
 */
package us.zoom.proguard

import android.content.Context
import android.hardware.camera2.CameraManager
import android.os.Handler
import android.os.Looper
import us.zoom.libtools.ZmBaseApplication

/**
 * Tells its listeners when the device's camera list changes: while anyone listens it follows the
 * system camera service's availability callbacks.
 */
class CameraEventManager private constructor() {

    companion object {
        private const val TAG = "CameraEventManager"
        private val instance = CameraEventManager()

        @JvmStatic
        fun getInstance(): CameraEventManager = instance
    }

    /**
     * The listeners are notified in the order they were added, and each one only once.
     */
    private val listeners = LinkedHashSet<CameraListUpdateListener>()

    private val availabilityCallback = object : CameraManager.AvailabilityCallback() {
        override fun onCameraAvailable(cameraId: String) {
            notifyCameraListUpdated()
        }

        override fun onCameraUnavailable(cameraId: String) {
            notifyCameraListUpdated()
        }
    }

    private fun cameraManager(): CameraManager? =
        ZmBaseApplication.getAppContext()?.getSystemService(Context.CAMERA_SERVICE) as? CameraManager

    fun addListener(listener: CameraListUpdateListener) {
        // A duplicate add leaves the set unchanged and registers nothing. If there is no app
        // context, the callback stays unregistered until the set empties and fills again.
        if (listeners.add(listener) && listeners.size == 1) {
            cameraManager()?.registerAvailabilityCallback(availabilityCallback, Handler(Looper.getMainLooper()))
        }
    }

    fun removeListener(listener: CameraListUpdateListener) {
        if (listeners.remove(listener) && listeners.isEmpty()) {
            cameraManager()?.unregisterAvailabilityCallback(availabilityCallback)
        }
    }

    fun notifyCameraListUpdated() {
        Logger2.d(TAG, "notifyCameraListUpdated called")
        // Iterating over a copy lets a listener add or remove listeners during its callback.
        listeners.toList().forEach { it.onCameraListUpdated() }
    }
}
