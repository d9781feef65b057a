package us.zoom.proguard

import android.content.Intent
import androidx.core.app.ActivityCompat
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hands the meeting screen's activity results and permission results to the listeners that wait for them (a feature
 * that started a system screen or asked for a permission through the meeting screen).
 */
class ActivityResultDispatcher {
    interface Listener {
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

        fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {}
    }

    private val listeners = CopyOnWriteArrayList<Listener>()

    fun addListener(listener: Listener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    /** Asks for [permission] through the meeting screen now started; false without one. The answer comes to the listeners. */
    fun requestPermission(permission: String, requestCode: Int): Boolean {
        val activity = AppContextProvider.activityTracker.getStartedActivity() ?: return false
        ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
        return true
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        listeners.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        listeners.forEach { it.onRequestPermissionsResult(requestCode, permissions, grantResults) }
    }
}
