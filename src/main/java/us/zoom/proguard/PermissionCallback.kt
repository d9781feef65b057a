package us.zoom.proguard

/** Result of a permission check or request made for a web page: one grant result per permission. */
fun interface PermissionCallback {
    fun onResult(permissions: Array<String>, grantResults: IntArray)
}
