/*
 * Receives the result of the account switch request. On success it stores the returned token on
 * the fragment and starts the logout, whose result SinkLogoutTask handles. On failure it shows the
 * failure dialog, whose retry sends the switch again.
 */
package us.zoom.zphone.zpbx.ui.switchcap

import us.zoom.proguard.Logger2
import us.zoom.proguard.SwitchCAUserDoneCallback

class SwitchCAUserDoneListener(
    private val fragment: PhoneCAPSwitchAccountFragment,
) : SwitchCAUserDoneCallback {

    override fun onSwitchCAUserDone(result: Int, errMsg: String?, loginToken: String?) {
        Logger2.i(TAG, "onSwitchCAUserDone result = $result")
        if (result == 0) {
            // Success work is posted to the root view and is dropped if the binding is gone; the
            // failure dialog is shown directly from the callback.
            fragment.binding?.root?.post { onSwitchCASuccess(fragment, loginToken) }
        } else {
            fragment.showSwitchFailDialog(result.toString()) { retrySwitchRequest(fragment) }
        }
    }

    companion object {
        private const val TAG = "PhoneCAPSwitchAccountFragment"

        private fun onSwitchCASuccess(
            fragment: PhoneCAPSwitchAccountFragment,
            loginToken: String?,
        ) {
            fragment.dismissLoadingView()
            fragment.loginToken = loginToken
            fragment.mainService?.onSwitchCAUserLogout()
        }

        private fun retrySwitchRequest(fragment: PhoneCAPSwitchAccountFragment) {
            fragment.sendSwitchRequest()
        }
    }
}
