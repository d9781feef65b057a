/*
 * Carries a permission request result as an event task and, when run against a
 * SettingMeetingV2Fragment, forwards the code, permissions and grant results to its dispatcher;
 * any other target is ignored.
 */
package com.belrozo.videobox.fragment

import us.zoom.proguard.EventTarget
import us.zoom.proguard.EventTask

class UiApplyTask(
    private val requestCode: Int,
    private val permissions: Array<String>,
    private val grantResults: IntArray
) : EventTask() {

    override fun run(ui: EventTarget) {
        if (ui is SettingMeetingV2Fragment) {
            SettingMeetingV2Fragment.dispatchPermissionResult(
                ui,
                requestCode,
                permissions,
                grantResults
            )
        }
    }
}
