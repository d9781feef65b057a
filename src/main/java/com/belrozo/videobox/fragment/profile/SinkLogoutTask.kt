/*
 * Reacts to the result of a logout event, run from the fragment's event task queue under the
 * "sinkLogout" name. Unless the sign service reports a common-area login, it finishes the host
 * activity and passes the result to `handleOnWebLogout`. For a common-area login, a zero result
 * either ends the session or keeps it through a cap-token login. A nonzero result clears the
 * stored common-area token and refreshes the menu instead.
 */
package com.belrozo.videobox.fragment.profile

import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.module.api.sign.IZmSignService
import us.zoom.proguard.EventTarget
import us.zoom.proguard.EventTask
import us.zoom.proguard.LoginApp
import us.zoom.proguard.LoginRestrictionUtils
import us.zoom.proguard.ServiceLocator2

internal class SinkLogoutTask(
    private val result: Long,
    private val fragment: ZmSettingsV2Fragment
) : EventTask(
    "sinkLogout"
) {
    override fun run(ui: EventTarget) {
        val iZmSignService: IZmSignService? = ServiceLocator2.getInstance().getService(IZmSignService::class.java)
        val loginApp: LoginApp? = iZmSignService?.loginApp
        if (loginApp == null || !loginApp.isCommonAreaLogin()) {
            val activity = fragment.getActivity()
            if (activity != null) {
                activity.finish()
            }
            fragment.handleOnWebLogout(result)
            return
        }
        if (result == 0L) {
            // The logout handling runs only when the menu is restricted or `loginWithCapToken`
            // returns false. A true return, which includes a failed login that already showed a
            // toast and the welcome screen, leaves the activity open.
            if (loginApp.isMenuRestricted() || !fragment.loginWithCapToken()) {
                val activity = fragment.getActivity()
                if (activity != null) {
                    activity.finish()
                }
                LoginRestrictionUtils.handleLogout(fragment.getFragment().getContext(), false)
            }
        } else {
            PreferenceUtil.removeValue("zm_common_area_token")
            fragment.updateMenuVisibility()
        }
    }
}
