package us.zoom.proguard

/**
 * A controller callback asked for each device resource a page requests (PermissionRequest's
 * RESOURCE_* names): false denies it without asking the user.
 */
interface ResourcePermissionListener : WebViewNavigationListener {
    fun onShouldAskPermission(resource: String): Boolean
}
