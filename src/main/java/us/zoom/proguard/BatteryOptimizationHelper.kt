package us.zoom.proguard

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Battery optimisation holds back the alarms of meeting reminders: this asks the system to leave
 * the app out of it.
 */
object BatteryOptimizationHelper {
    private const val TAG = "BatteryOptimizationHelper"

    /**
     * Opens the system prompt that exempts this app; where the device has no such prompt, the list
     * of optimised apps instead.
     */
    @JvmStatic
    @SuppressLint("BatteryLife")
    fun requestIgnoreBatteryOptimizations(activity: Activity?) {
        if (activity == null) {
            return
        }
        val request = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
            .setData(Uri.parse("package:" + activity.packageName))
        try {
            activity.startActivity(request)
        } catch (e: ActivityNotFoundException) {
            openSettingsList(activity)
        } catch (e: SecurityException) {
            openSettingsList(activity)
        }
    }

    private fun openSettingsList(activity: Activity) {
        try {
            activity.startActivity(Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS))
        } catch (e: ActivityNotFoundException) {
            Logger2.e(TAG, "no battery optimisation settings on this device")
        }
    }
}
