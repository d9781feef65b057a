package us.zoom.proguard

import androidx.lifecycle.LifecycleOwner

/** Permission checks and requests of the unified web view service, through the host's HybridPermission. */
interface PermissionService {
    fun checkPermissions(lifecycleOwner: LifecycleOwner, permissions: Array<String>, permissionManager: HybridPermission, callback: PermissionCallback): Boolean
    fun requestPermissions(lifecycleOwner: LifecycleOwner, permissions: Array<String>, permissionManager: HybridPermission, callback: PermissionCallback): Boolean
}
