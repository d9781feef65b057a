package us.zoom.uicommon.activity

import androidx.fragment.app.Fragment
import us.zoom.proguard.Logger2

/**
 * Asks for runtime permissions on behalf of any fragment (bottom sheets included); the answer comes
 * back to that fragment's onRequestPermissionsResult with the request code.
 */
object PermissionRequester {
    private const val TAG = "PermissionRequester"

    @JvmStatic
    fun requestPermissions(fragment: Fragment, permissions: Array<String>, requestCode: Int) {
        if (permissions.isEmpty() || !fragment.isAdded) {
            return
        }
        try {
            @Suppress("DEPRECATION")
            fragment.requestPermissions(permissions, requestCode)
        } catch (e: Exception) {
            Logger2.error(TAG, e, "requestPermissions failed")
        }
    }
}
