/*
 * A settings entry that opens the activation code sign-in dialog, and is listed only while the
 * user is not web signed on.
 */
package us.zoom.proguard

import androidx.fragment.app.Fragment
import com.belrozo.videobox.fragment.settings.MenuItem2
import com.belrozo.videobox.fragment.settings.ZmSettingEnums
import com.belrozo.videobox.fragment.tablet.settings.ActivationCodeLoginDialogFragment

/** Settings > Sign in with an activation code: shown while signed out. */
class ActivationCodeSettingsItem : MenuItem2 {
    override fun menuName(): ZmSettingEnums.MenuName = ZmSettingEnums.MenuName.ACTIVATION_CODE

    /**
     * With no login app, the result is also true.
     */
    override fun isVisible(fragment: Fragment): Boolean =
        SignServiceHelper.getInstance().findLoginApp()?.isWebSignedOn() != true

    override fun onClick(fragment: Fragment) {
        ActivationCodeLoginDialogFragment.show(fragment.parentFragmentManager)
    }
}
