package us.zoom.proguard

import androidx.fragment.app.Fragment
import com.belrozo.videobox.fragment.settings.MenuItem2
import com.belrozo.videobox.fragment.settings.ZmSettingEnums
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.IModuleBase
import us.zoom.zphone.zpbx.IntergreatedPhoneFragment
import us.zoom.zphone.zpsi.fragment.SipIntergreatedPhoneFragment

/**
 * Settings > Phone: the account's phone settings page, shown when the account has a phone: the app's phone
 * system's page, or the third-party phone system's (SIP) page.
 */
class PhoneSettingsItem : MenuItem2 {
    override fun menuName(): ZmSettingEnums.MenuName = ZmSettingEnums.MenuName.PHONE

    override fun isVisible(fragment: Fragment): Boolean =
        CmmSIPCallManager.getInstance().getSipModuleType() != IModuleBase.SipModuleType.NONE

    override fun onClick(fragment: Fragment) {
        when (CmmSIPCallManager.getInstance().getSipModuleType()) {
            IModuleBase.SipModuleType.PBX -> IntergreatedPhoneFragment.show(fragment)
            IModuleBase.SipModuleType.SipIntegration -> SipIntergreatedPhoneFragment.show(fragment)
            else -> {}
        }
    }
}
