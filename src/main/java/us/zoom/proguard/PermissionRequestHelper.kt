package us.zoom.proguard

import android.content.pm.PackageManager
import androidx.fragment.app.Fragment

/**
 * Hands a page's permission results to its callback: the request code and whether every permission
 * asked for was granted. Results that arrive after the page left its activity are dropped.
 */
class PermissionRequestHelper(
    private val fragment: Fragment,
    private val callback: (requestCode: Int, granted: Boolean) -> Unit,
) {
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (!fragment.isAdded) {
            return
        }
        val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        callback(requestCode, granted)
    }
}
