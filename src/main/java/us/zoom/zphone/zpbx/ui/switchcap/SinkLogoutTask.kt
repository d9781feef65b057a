/*
 * Handles the logout that follows a successful switch, on the UI thread via the root view. A
 * successful logout logs in again with the loginToken stored by SwitchCAUserDoneListener. A
 * failure shows the failure dialog, whose retry asks the main service to log out again.
 */
package us.zoom.zphone.zpbx.ui.switchcap

import us.zoom.proguard.EventTarget
import us.zoom.proguard.EventTask

class SinkLogoutTask(
    private val fragment: PhoneCAPSwitchAccountFragment,
    private val logoutResult: Long,
) : EventTask("sinkLogout") {

    override fun run(target: EventTarget) {
        fragment.binding?.root?.post { onSinkLogoutResult(logoutResult, fragment) }
    }

    companion object {
        private fun onSinkLogoutResult(result: Long, fragment: PhoneCAPSwitchAccountFragment) {
            if (result == 0L) {
                fragment.mainService?.onSwitchCAUserLoginWithToken(fragment.loginToken)
            } else {
                fragment.showSwitchFailDialog(result.toString()) { logoutFromService(fragment) }
            }
        }

        private fun logoutFromService(fragment: PhoneCAPSwitchAccountFragment) {
            fragment.mainService?.onSwitchCAUserLogout()
        }
    }
}
