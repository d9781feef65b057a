package us.zoom.proguard

import android.Manifest
import android.content.Context
import androidx.fragment.app.FragmentActivity

/**
 * A host's own handling of a permission the user refused (registered in PermissionRegistry); true
 * when it handled it, so the generic "unable to access" dialog is not shown.
 */
interface PermissionChecker {
    fun handlePermissionDenied(permission: String): Boolean

    companion object {
        /** Whether the app may use the camera. */
        fun hasCameraPermission(context: Context): Boolean =
            PermissionUtil.isPermissionGranted(context, Manifest.permission.CAMERA)

        /** After the camera request [requestCode] comes back: true when the camera may be used now. */
        fun handleResult(requestCode: Int, context: Context): Boolean = hasCameraPermission(context)

        /** Nearby room detection listens for the rooms' ultrasound, so it needs the microphone. */
        val NEARBY_DETECTION_PERMISSIONS: Array<String> = arrayOf(Manifest.permission.RECORD_AUDIO)

        /** Whether nearby room detection may run (its permissions are granted). */
        fun hasRequiredPermissions(context: Context): Boolean =
            PermissionUtil.hasPermissions(context, NEARBY_DETECTION_PERMISSIONS)

        /** Checks permissions a page needs against the activity it shows in. */
        val checker: Checker = Checker()
    }

    class Checker {
        /** Whether every one of [permissions] is granted to the app [activity] belongs to. */
        fun checkPermissions(permissions: Array<String>, activity: FragmentActivity): Boolean =
            PermissionUtil.hasPermissions(activity, permissions)
    }
}
