package us.zoom.proguard

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.uicommon.fragment.ZMDialogFragment

/**
 * Asks for the device location a phone page needs for emergency calling. With location services
 * off the user is taken to the system's location settings; without the permission the system asks
 * for it under the page's request code, and the answer comes back to the page. The first-time
 * check (notify false) clears its flag, so a page asks on its own only once.
 */
class LocationPermissionRequester private constructor() {

    companion object {
        private const val PREF_FIRST_CHECK_SETTINGS = "PBX_FIRST_CHECK_LOCATION_SETTINGS"
        private const val PREF_FIRST_REQUEST_PERMISSION = "PBX_FIRST_REQUEST_LOCATION_PERMISSION"

        private val INSTANCE by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LocationPermissionRequester() }

        @JvmStatic
        fun getInstance(): LocationPermissionRequester = INSTANCE
    }

    fun checkLocationPermission(fragment: ZMDialogFragment, requestCode: Int, isNotify: Boolean) {
        val context = fragment.context ?: return
        if (!isNotify) {
            PreferenceUtil.saveBooleanValue(PREF_FIRST_CHECK_SETTINGS, false)
        }
        if (!ZmDeviceUtils.isLocationServiceOpened(context)) {
            context.startActivity(
                Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            return
        }
        if (fragment.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return
        }
        PreferenceUtil.saveBooleanValue(PREF_FIRST_REQUEST_PERMISSION, false)
        fragment.zm_requestPermissions(
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            requestCode
        )
    }
}
