package us.zoom.proguard

import com.belrozo.videobox.SwitchAccountActivity
import com.belrozo.videobox.ptapp.LogoutHandler
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.dialog.ZmAlertDialog
import us.zoom.videomeetings.R

/**
 * Signing out from the settings screen: a confirmation, and the account switcher. With
 * [allowSwitchAccount] the confirmation also offers to switch to another account instead.
 */
object LogoutUiHelper {
    /** The confirmation before signing out. */
    @JvmStatic
    fun show(activity: ZMActivity) {
        confirm(activity, false)
    }

    /** true: the confirmation with "Switch account"; false: straight to the account switcher. */
    @JvmStatic
    fun show(activity: ZMActivity, allowSwitchAccount: Boolean) {
        if (allowSwitchAccount) {
            confirm(activity, true)
        } else {
            openSwitchAccount(activity)
        }
    }

    private fun confirm(activity: ZMActivity, offerSwitch: Boolean) {
        if (activity.isFinishing) return
        val builder = ZmAlertDialog.Builder(activity)
            .setTitle(R.string.zm_signout_account_546560)
            .setMessage(R.string.zm_signout_account_desc_546560)
            .setPositiveButton(R.string.zm_btn_signout) { _, _ -> LogoutHandler.getInstance().startLogout() }
            .setNegativeButton(R.string.zm_btn_cancel, null)
        if (offerSwitch) {
            builder.setNeutralButton(R.string.zm_btn_switch_account) { _, _ -> openSwitchAccount(activity) }
        }
        builder.show()
    }

    private fun openSwitchAccount(activity: ZMActivity) {
        SwitchAccountActivity.show(activity, R.string.zm_btn_switch_account, true)
    }
}
