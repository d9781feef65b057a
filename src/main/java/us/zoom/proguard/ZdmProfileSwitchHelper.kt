package us.zoom.proguard

import com.belrozo.videobox.ptapp.LogoutHandler
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.dialog.ZmAlertDialog
import us.zoom.videomeetings.R

/**
 * The profile page's switch button in ZDM profile mode: the device runs the profile device management assigned to it,
 * so another profile is reached by signing out first. A confirmation, then the same sign-out as the settings page's.
 */
object ZdmProfileSwitchHelper {
    @JvmStatic
    fun show(activity: ZMActivity) {
        if (activity.isFinishing) return
        ZmAlertDialog.Builder(activity)
            .setMessage(R.string.zm_pbx_cap_zdm_sign_out_to_switch_profiles_1027440)
            .setPositiveButton(R.string.zm_btn_signout) { _, _ -> LogoutHandler.getInstance().startLogout() }
            .setNegativeButton(R.string.zm_btn_cancel, null)
            .show()
    }
}
