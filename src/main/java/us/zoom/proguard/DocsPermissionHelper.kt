package us.zoom.proguard

import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference

/**
 * Runtime permissions a Docs page needs (camera, microphone, photos for the page's media), asked through the
 * docs fragment on display under REQUEST_CODE. The fragment attaches itself while its page logic lives.
 */
class DocsPermissionHelper private constructor() {

    companion object {
        const val REQUEST_CODE = 4113

        private var fragmentRef: WeakReference<Fragment>? = null
        private var pending: ((Boolean) -> Unit)? = null

        @JvmStatic
        fun attach(fragment: Fragment) {
            fragmentRef = WeakReference(fragment)
        }

        @JvmStatic
        fun detach() {
            fragmentRef = null
            pending = null
        }

        /** Asks for permissions; result(true) once all are granted (at once when they are already). */
        @JvmStatic
        fun request(permissions: Array<String>, result: (Boolean) -> Unit) {
            val fragment = fragmentRef?.get()
            val context = fragment?.context
            if (fragment == null || context == null) {
                result(false)
                return
            }
            val missing = permissions.filter { context.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED }
            if (missing.isEmpty()) {
                result(true)
                return
            }
            pending = result
            fragment.requestPermissions(missing.toTypedArray(), REQUEST_CODE)
        }

        /** True when the result answered a request of this helper. */
        @JvmStatic
        fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray): Boolean {
            if (requestCode != REQUEST_CODE) return false
            val cb = pending ?: return false
            pending = null
            cb(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
            return true
        }
    }
}
