/*
 * A settings menu entry that is visible only when the sign-in service reports a common-area login
 * and the device declares the NFC system feature. Tapping it shows the NFC device sign-in fragment
 * on the parent fragment manager.
 */
package us.zoom.proguard

import androidx.fragment.app.Fragment
import com.belrozo.videobox.fragment.settings.MenuItem2
import com.belrozo.videobox.fragment.settings.ZmSettingEnums
import android.content.pm.PackageManager
import us.zoom.zphone.zpbx.ui.PBXNfcSignDeviceFragment

/** Settings > Sign in with NFC (common-area phones): shown on devices with NFC. */
class NfcSignInSettingsItem : MenuItem2 {
    override fun menuName(): ZmSettingEnums.MenuName = ZmSettingEnums.MenuName.NFC_SIGN_IN

    override fun isVisible(fragment: Fragment): Boolean {
        // Without a login app, the entry stays hidden.
        val loginApp = SignServiceHelper.getInstance().findLoginApp() ?: return false
        return loginApp.isCommonAreaLogin() &&
            fragment.requireContext().packageManager.hasSystemFeature(PackageManager.FEATURE_NFC)
    }

    override fun onClick(fragment: Fragment) {
        PBXNfcSignDeviceFragment.show(fragment.parentFragmentManager)
    }
}
