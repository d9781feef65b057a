package us.zoom.proguard

import android.Manifest
import android.content.Context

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
    }
}
