/*
 * A settings entry for signing in. It is visible unless the login app reports a web sign-on, and a
 * tap opens the login screen.
 */
package us.zoom.proguard

import androidx.fragment.app.Fragment
import com.belrozo.videobox.fragment.settings.MenuItem2
import com.belrozo.videobox.fragment.settings.ZmSettingEnums
import com.belrozo.videobox.LoginActivity

/** Settings > Sign in: shown while signed out. */
class SignInSettingsItem : MenuItem2 {
    override fun menuName(): ZmSettingEnums.MenuName = ZmSettingEnums.MenuName.SIGN_IN

    /**
     * The != true check makes a missing login app count as signed out, so the item shows then too.
     */
    override fun isVisible(fragment: Fragment): Boolean =
        SignServiceHelper.getInstance().findLoginApp()?.isWebSignedOn() != true

    override fun onClick(fragment: Fragment) {
        LoginActivity.show(fragment.requireContext(), false, false)
    }
}
