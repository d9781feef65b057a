package us.zoom.proguard

/** A message page component told of the page's permission results (every request code). */
interface PermissionListener {
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray)
}
