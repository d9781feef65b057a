package us.zoom.proguard

import com.belrozo.videobox.SwitchAccountActivity
import com.belrozo.videobox.ptapp.LogoutHandler
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.dialog.ZmAlertDialog
import us.zoom.videomeetings.R

/**
 * Signing out from the settings screen: a confirmation, or the account page (SwitchAccountActivity) as the account
 * switcher or as the sign-out page, where the user picks the saved accounts to sign out of.
 */
object LogoutUiHelper {
    /** The confirmation before signing out. */
    @JvmStatic
    fun show(activity: ZMActivity) {
        if (activity.isFinishing) return
        ZmAlertDialog.Builder(activity)
            .setTitle(R.string.zm_signout_account_546560)
            .setMessage(R.string.zm_signout_account_desc_546560)
            .setPositiveButton(R.string.zm_btn_signout) { _, _ -> LogoutHandler.getInstance().startLogout() }
            .setNegativeButton(R.string.zm_btn_cancel, null)
            .show()
    }

    /** true: the sign-out page (titled Sign out); false: the account switcher (titled Switch account). */
    @JvmStatic
    fun show(activity: ZMActivity, signOutPage: Boolean) {
        SwitchAccountActivity.show(activity, if (signOutPage) R.string.zm_btn_signout else R.string.zm_btn_switch_account, true)
    }
}
