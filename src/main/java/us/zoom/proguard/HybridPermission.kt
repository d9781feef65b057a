package us.zoom.proguard

import androidx.lifecycle.LifecycleOwner

/**
 * The host's permission helper for web pages (UnifyWebViewCallback.getUnifyHybridPermission): checks
 * and requests Android permissions for the page shown by the given owner. False: nothing was done
 * and the callback is not called.
 */
interface HybridPermission {
    fun checkPermissions(lifecycleOwner: LifecycleOwner, permissions: Array<String>, callback: PermissionCallback): Boolean
    fun requestPermissions(lifecycleOwner: LifecycleOwner, permissions: Array<String>, callback: PermissionCallback): Boolean
}
