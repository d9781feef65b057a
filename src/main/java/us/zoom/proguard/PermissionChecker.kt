package us.zoom.proguard

/**
 * A host's own handling of a permission the user refused (registered in PermissionRegistry); true
 * when it handled it, so the generic "unable to access" dialog is not shown.
 */
interface PermissionChecker {
    fun handlePermissionDenied(permission: String): Boolean
}
