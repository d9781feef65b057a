/*
 * Handles permission results for request codes 3001 and 3002 by sorting each returned permission
 * into the request's denied or granted list. It then either reports to the request's
 * PermissionCallback or, when the service is an ActivityPermissionHandler, hands everything to
 * that service's onPermissionResult. The lists live on the AnnotationCollector and are changed in
 * place, so they are shared with whoever built the request.
 */
package permissions

import android.app.Application
import android.content.pm.PackageManager
import base.BaseComponent2
import callbacks.PermissionCallback
import handlers.ActivityPermissionHandler
import io.flutter.plugin.common.PluginRegistry
import logging.Log2
import requests.AnnotationCollector

class PermissionResultListener(val request: AnnotationCollector) :
    PluginRegistry.RequestPermissionsResultListener {

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ): Boolean {
        // These casts run for every request code, so the lists must be ArrayLists even when the
        // code is ignored.
        val pendingPermissions = request.pendingPermissions as ArrayList<String>
        val deniedPermissionsList = request.deniedPermissions as ArrayList<String>
        // Only results for this plugin's own request codes are collected and dispatched
        if (requestCode == 3001 || requestCode == 3002) {
            val grantedPermissionsList = request.grantedPermissions as ArrayList<String>
            var i = 0;
            // grantResults is read at the same index as permissions. A result that is neither
            // denied nor granted goes to neither list.
            while(i < permissions.size){

                Log2.debug("Returned permissions: " + permissions[i])
                if(grantResults[i] == PackageManager.PERMISSION_DENIED)
                {
                    deniedPermissionsList.add(permissions[i])
                } else if(grantResults[i] == PackageManager.PERMISSION_GRANTED)
                {
                    grantedPermissionsList.add(permissions[i])
                }
                i++
            }
            Log2.log("dealResult: ")
            Log2.log("  permissions: $permissions")
            Log2.log("  grantResults: $grantResults")
            Log2.log("  deniedPermissionsList: $deniedPermissionsList")
            Log2.log("  grantedPermissionsList: $grantedPermissionsList")

            // The cast runs before the type check, so the service must be a BaseComponent2 on the
            // callback path too.
            val permissionsService = request.permissionService as BaseComponent2
            if (permissionsService !is ActivityPermissionHandler) {
                // The denied list is emptied after each handled call, so here it holds only this
                // call's denials; an empty permissions array leads to onAllGranted.
                if (deniedPermissionsList.isNotEmpty()) {
                    (request.callback as PermissionCallback).onDenied(
                        deniedPermissionsList , grantedPermissionsList, pendingPermissions)
                } else {
                    (request.callback as PermissionCallback).onAllGranted(pendingPermissions)
                }
            } else {
                val activity = request.application as Application
                (request.permissionService as BaseComponent2).onPermissionResult(request,
                    activity, permissions, grantResults, pendingPermissions,
                    deniedPermissionsList, grantedPermissionsList , requestCode
                )
            }
        }
        // Denied and pending lists are cleared after every result for this plugin's request codes;
        // the granted list is not cleared here.
        if ((requestCode == 3001 || requestCode == 3002) && deniedPermissionsList.isNotEmpty()) {
            deniedPermissionsList.clear()
        }
        if ((requestCode == 3001 || requestCode == 3002) && pendingPermissions.isNotEmpty()) {
            pendingPermissions.clear()
        }
        // Returning false tells the plugin registry the result was not consumed, so other
        // listeners still receive it.
        return false
    }



}
