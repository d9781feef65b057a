package us.zoom.proguard

import androidx.fragment.app.Fragment
import com.belrozo.videobox.fragment.settings.MenuItem2
import com.belrozo.videobox.fragment.settings.ZmSettingEnums
import com.belrozo.videobox.fragment.SettingAccessibilityFragment

/** Settings > Accessibility. */
class AccessibilitySettingsItem : MenuItem2 {
    override fun menuName(): ZmSettingEnums.MenuName = ZmSettingEnums.MenuName.ACCESSIBILITY

    override fun onClick(fragment: Fragment) {
        SettingAccessibilityFragment.start(fragment)
    }
}
