/*
 * Handles the login result that ends a profile switch, on the UI thread via the fragment's root
 * view. Success saves the switched userId under ZM_SWITCH_CAP_ACCOUNT_UID and opens the IM
 * activity. A failure after an activation-code login shows an MDM error. Other failures offer one
 * retry of the token login; after that comes either the prompt from checkNeedLoginToMdm or the
 * final failure dialog.
 */
package us.zoom.zphone.zpbx.ui.switchcap

import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.module.api.sign.IZmSignService
import us.zoom.proguard.ActivationCodeFormatter
import us.zoom.proguard.EventTarget
import us.zoom.proguard.EventTask
import us.zoom.proguard.ServiceLocator2
import us.zoom.videomeetings.R
import us.zoom.prism.dialog.ZMPrismAlertDialogBuilder

class SinkLoginTask(
    private val fragment: PhoneCAPSwitchAccountFragment,
    private val loginResult: Long,
) : EventTask("sinkLogin") {

    override fun run(target: EventTarget) {
        // Nothing runs if the binding is already gone.
        fragment.binding?.root?.post { onSinkLoginResult(loginResult, fragment) }
    }

    companion object {
        private fun onSinkLoginResult(result: Long, fragment: PhoneCAPSwitchAccountFragment) {
            if (result == 0L) {
                PreferenceUtil.saveStringValue(
                    "ZM_SWITCH_CAP_ACCOUNT_UID",
                    fragment.switchCAPUserId,
                )
                fragment.dismissLoadingView()
                fragment.mainService?.onSwitchCAUserShowImActivity()
            } else if (fragment.isLoginWithMDM) {
                val context = fragment.context ?: return
                val code = ServiceLocator2.getInstance()
                    .getService(IZmSignService::class.java)?.activationCodeToForceLogin
                ZMPrismAlertDialogBuilder(context).setTitle(R.string.zm_alert_login_failed)
                    .setMessage(
                        fragment.getString(R.string.zm_activation_code_failed_via_mdm_903893, ActivationCodeFormatter.format(code)),
                    )
                    .setPositiveButton(fragment.getString(R.string.zm_btn_ok), MdmErrorListener(fragment)).show()
            } else {
                // First failure: the retry logs in again with the saved loginToken, and
                // RetryFailListener then raises requestCount.
                if (fragment.requestCount < 1) {
                    fragment.showSwitchFailDialog(result.toString()) { loginWithToken(fragment) }
                    return
                }
                // Later failure: checkNeedLoginToMdm returns true when it shows its own prompt, so
                // the final dialog appears only when it does not.
                if (!fragment.checkNeedLoginToMdm(result.toString())) {
                    fragment.showSwitchFailDialog(result.toString(), null)
                }
            }
        }

        private fun loginWithToken(fragment: PhoneCAPSwitchAccountFragment) {
            fragment.showLoadingView()
            fragment.mainService?.onSwitchCAUserLoginWithToken(fragment.loginToken)
        }
    }
}
