/*
 * Holds a permission result as a named event task; when the task runs, it hands the request code,
 * permissions and grant results to onPermissionsResult.
 */
package us.zoom.zphone.zpbx.ui.efax

import us.zoom.proguard.EventTarget
import us.zoom.proguard.EventTask

class PermissionResultTask(
    private val requestCode: Int,
    private val permissions: Array<String>,
    private val grantResults: IntArray
) : EventTask("PBXFaxNewFaxFragmentPermissionResult") {
    override fun run(target: EventTarget) {
        // Any other target, or a fragment that is no longer added, makes the task do nothing, so
        // the result is dropped.
        if (target is PBXFaxCreateFragment && target.isAdded) {
            PBXFaxCreateFragment.onPermissionsResult(
                target,
                requestCode,
                permissions,
                grantResults
            )
        }
    }
}
