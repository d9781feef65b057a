/*
 * Runs after the location-service dialog closes. If location service is now on and the target UI
 * is a ZMDialogFragment, it asks the settings fragment to show its location dialog; otherwise it
 * does nothing.
 */
package us.zoom.zphone.zpbx.fragment.tablet

import android.content.Context

import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.proguard.EventTarget
import us.zoom.proguard.EventTask
import us.zoom.uicommon.fragment.ZMDialogFragment

class LocationPermissionTask(
    private val context: Context,
    private val fragment: PhoneSettingEmergencyCallingFragment
) : EventTask("LocationPermission") {

    override fun run(ui: EventTarget) {
        if (!ZmDeviceUtils.isLocationServiceOpened(context)) {
            return
        }

        (ui as? ZMDialogFragment)?.let {
            fragment.showLocationDialog()
        }
    }
}
